package vm;

import android.os.Build;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

/**
 * The build's identity as RootDetector reads it: the build fingerprint and tags as text, and
 * their digests as a set, REFERENCE being the digest of a build signed with test keys.
 */
public final class Fingerprints {
    public static final BigInteger REFERENCE = digest("test-keys");

    private Fingerprints() {
    }

    public static String primary(ReflectionHelper.InvokeContext context) {
        return String.valueOf(Build.FINGERPRINT);
    }

    public static String secondary(ReflectionHelper.InvokeContext context) {
        return String.valueOf(Build.TAGS);
    }

    public static Set<BigInteger> collect(ReflectionHelper.InvokeContext context) {
        Set<BigInteger> set = new HashSet<>();
        set.add(digest(primary(context)));
        set.add(digest(secondary(context)));
        return set;
    }

    private static BigInteger digest(String text) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
