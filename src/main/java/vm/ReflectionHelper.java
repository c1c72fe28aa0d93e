package vm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and process access for RootDetector: reads a file or a command's output as text and
 * probes paths. Every call goes through one InvokeContext, which maps the detector's results.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** Text of the file at source, or, when runCommand is set, the standard output of the command. */
    public static String readOutput(String source, boolean runCommand, InvokeContext context) throws IOException {
        InputStream in;
        Process process = null;
        if (runCommand) {
            process = Runtime.getRuntime().exec(source);
            in = process.getInputStream();
        } else {
            in = new FileInputStream(source);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
            if (process != null) {
                process.destroy();
            }
        }
    }

    /** Whether something exists at the path. */
    public static boolean probe(String path, InvokeContext context) {
        return new File(path).exists();
    }

    /** Shared state of one detector: maps a finding to the value returned, -1 dropping it. */
    public static final class InvokeContext {
        public int map(int result) {
            return result;
        }
    }
}
