package app.payment;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads, from the app's own package file, the CRC of the entry whose name the calling check has just
 * stored with ClassLoaderHelper.setValue; 0 when there is no name, no such entry, or the package
 * cannot be read.
 */
public final class ZipCrcReader {

    private ZipCrcReader() {
    }

    public static int getOffset(Context context) {
        String name = ClassLoaderHelper.getValue();
        if (name == null || name.isEmpty()) {
            return 0;
        }
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            ZipEntry entry = apk.getEntry(name);
            return entry == null ? 0 : (int) entry.getCrc();
        } catch (IOException | SecurityException e) {
            return 0;
        }
    }
}
