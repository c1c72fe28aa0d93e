/*
 * Keeps a process-wide map from a key read off a PackageInfo by reflection to the signer public
 * keys of that package's APK, encoded as strings. getSignatures reuses an entry while the APK
 * file's last-modified time equals the stored one. Otherwise loadSignatures verifies the file
 * through ApkSigner, keeps the keys of signers listed as valid, and stores the result. When
 * verification yields nothing, it stores an entry without signature info. Checked exceptions leave
 * unchecked through sneakyThrow.
 */
package com.huawei.updatesdk.cache;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.ArraySet;

import com.huawei.updatesdk.base.common.utils.EncodeUtil;

import java.io.File;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignatureCache {
    /**
     * Byte table read by decodeString to build the class and field names used to get the cache
     * key.
     */
    private static final byte[] keyBytes = {26, -125, 67, -104, 13, -4, -10, 8, -8, 0, 21, -21, -14, 6, -15, 8, -16, 1, 4, 3, 52, -55, -14, -1, -8, 13, -11, -8, 68, -68, 1, 61, -36, -19, -4, -10, 8, -8, 0, 26, -39, 6, -11};

    private static SignatureCache instance;
    private static int seed = 150;
    private final Map<String, CacheEntry> cache = new HashMap<>();

    private SignatureCache() {
    }

    public static synchronized SignatureCache getInstance() {
        if (instance == null) {
            instance = new SignatureCache();
        }
        return instance;
    }

    /**
     * A put under an existing key replaces the old entry, so a reload after the APK changes
     * overwrites stale data.
     */
    private static void putCache(CacheEntry entry) {
        getInstance().cache.put(entry.getKey(), entry);
    }

    private static ArrayList<String> loadSignatures(PackageInfo packageInfo) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        CacheEntry entry = new CacheEntry();
        // The key is built exactly as in getSignatures, so stores and lookups hit the same map
        // slot.
        entry.setKey((String) Class.forName(decodeString((short) keyBytes[17], (byte) (keyBytes[17] | 8), (byte) keyBytes[9])).getField(
                decodeString((byte) keyBytes[9], (byte) keyBytes[23], (byte) keyBytes[17])).get(packageInfo));
        File file = new File(packageInfo.applicationInfo.sourceDir);
        // A missing APK returns null without caching anything, so the next call tries again.
        if (!file.exists()) {
            return null;
        }
        // The time is stored before verifying, so even an entry for a failed verification matches
        // later lookups of this file version.
        entry.setLastModified(file.lastModified());
        ApkSigner.VerifyResult result = ApkSigner.verify(file);
        // A result with no signers or no valid names is cached with no SignatureInfo, so
        // getSignatures returns null for this file version without verifying it again.
        if (result.signers == null || result.signers.isEmpty() || result.validNames == null || result.validNames.isEmpty()) {
            putCache(entry);
            return null;
        }
        ArrayList<String> signatures = new ArrayList<>();
        for (Map.Entry<String, ArraySet<PublicKey>> pubkeys : result.signers.entrySet()) {
            String name = pubkeys.getKey();
            // Only signers named in validNames contribute; a signer holding two keys adds two
            // strings.
            if (result.validNames.contains(name)) {
                for (PublicKey key : pubkeys.getValue()) {
                    signatures.add(EncodeUtil.encode(key.getEncoded()));
                }
            }
        }
        CacheEntry.SignatureInfo info = new CacheEntry.SignatureInfo();
        info.setSignatures(signatures);
        entry.setSignatureInfo(info);
        putCache(entry);
        return signatures;
    }

    // Decodes an obfuscated string from the byte table.
    private static String decodeString(short length, int index, byte value) {
        // The output has length * 19 + 11 bytes. The first byte is value * 15 + 97, and each later
        // byte is the previous byte minus keyBytes[position] minus 2, with position starting at
        // index + 5.
        int position = index + 4;
        int size = length * 19 + 11;
        byte[] secured = keyBytes;
        int current = value * 15 + 97;
        byte[] retval = new byte[size];
        int written;
        if (secured == null) {
            current = size + -position - 2;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            retval[written] = (byte) current;
            position++;
            if (next == size) {
                // The hibyte constructor turns each byte into one char whose high 8 bits are zero.
                return new String(retval, 0);
            }
            current = current + -secured[position] - 2;
            written = next;
        }
    }

    public List<String> getSignatures(PackageInfo packageInfo) {
        try {
            // Below API 21, or with no package or source path, the method returns null before any
            // reflection or file access.
            if (Build.VERSION.SDK_INT < 21 || packageInfo == null || packageInfo.applicationInfo.sourceDir == null) {
                return null;
            }
            long permission = new File(packageInfo.applicationInfo.sourceDir).lastModified();
            Map<String, CacheEntry> cache = getInstance().cache;
            CacheEntry entry = cache.get(Class.forName(decodeString((short) keyBytes[17], (byte) (keyBytes[17] | 8), (byte) keyBytes[9])).getField(
                    decodeString((byte) keyBytes[9], (byte) keyBytes[23], (byte) keyBytes[17])).get(packageInfo));
            // A hit needs an equal timestamp; a hit on an entry cached after failed verification
            // returns null.
            if (entry != null && entry.getLastModified() == permission) {
                if (entry.getSignatureInfo() == null) {
                    return null;
                }
                return entry.getSignatureInfo().getSignatures();
            }
            return loadSignatures(packageInfo);
        } catch (Throwable throwable) {
            // The original throwable, including checked reflection exceptions, is rethrown
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at run time; the exception propagates as it
        // is.
        throw (T) thrown;
    }
}
