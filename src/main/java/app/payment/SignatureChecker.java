/*
 * Decides whether any signing certificate of the running app's own package matches an expected
 * value built from a decoded string. The expected object is built first, then the package's
 * signatures are read through an object obtained from the Context. Each signature's bytes become a
 * certificate through a factory, and a value drawn from that certificate is compared with the
 * expected one, stopping at the first match. A missing package or certificate error yields false,
 * and other failures propagate unchanged.
 */
package app.payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;

public abstract class SignatureChecker {
    private static final String padding = null;
    private static int seedValue = 1;
    private static char[] blocks = {};
    /**
     * Multiplied by the character position to form each XOR mask in decodeStringInternal; only the
     * low 16 bits of that product reach the output character.
     */
    private static long counterSeed = 216645028429560368L;
    private static int offset;

    protected SignatureChecker() {}

    /**
     * Checks the app's signing certificates against an expected value; all class and method names
     * used here are resolved reflectively from encoded strings.
     */
    protected static boolean hasValidSignature(Context context) {
        try {
            boolean matched = false;
            FieldStore.setField(decodeStringInternal(0, '\0', 6).intern());
            // The expected object comes from a one-String constructor of a decoded class, so the
            // final comparison can call a method of that same class with it.
            String expectedValue = decodeStringInternal(6, '\u7c18', 31).intern();
            Object expected;
            try {
                Object[] args = {expectedValue};
                expected = Class.forName(decodeStringInternal(37, '\u2793', 38).intern())
                        .getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                // A constructor failure arrives wrapped, so its cause is rethrown; it is outside
                // the two lookup catches and leaves through the outer handler.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object packageManager;
            Exception error;
            try {
                packageManager = Class.forName(decodeStringInternal(75, '\0', 23).intern())
                        .getMethod(decodeStringInternal(98, '\u61d6', 17).intern(), null)
                        .invoke(context, null);
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (PackageManager.NameNotFoundException | CertificateException lookupError) {
                    error = lookupError;
                    return matched;
                }
            }
            try {
                String packageName = context.getPackageName();
                PackageInfo packageInfo;
                try {
                    // The arguments are the app's own package name and the flag 64, in the order
                    // of the (String, int) parameters requested from the decoded method.
                    Object[] args = new Object[2];
                    args[1] = 64;
                    args[0] = packageName;
                    packageInfo = (PackageInfo) Class.forName(decodeStringInternal(115, '\u1221', 33).intern())
                            .getMethod(decodeStringInternal(148, '\0', 14).intern(), String.class, int.class)
                            .invoke(packageManager, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // An empty signature array skips the loop and returns false.
                Signature[] signatures = packageInfo.signatures;
                matched = false;
                int next;
                // The update works out to index + 1: the loop body sets next to index + 46, and
                // (next ^ ~0x2c) + 2*(next & ~0x2c) is next + ~0x2c, that is next - 45; from index
                // 0 that gives 46 and then 1.
                for (int index = 0; index < signatures.length; index = (next ^ 0xffffffd3) + ((next & ~0x2c) << 1)) {
                    // A new factory is fetched for every signature from a static decoded method
                    // that takes one decoded String.
                    String factoryArgument = decodeStringInternal(162, '\0', 5).intern();
                    Object factory;
                    try {
                        Object[] args = {factoryArgument};
                        factory = Class.forName(decodeStringInternal(167, '\0', 37).intern())
                                .getMethod(decodeStringInternal(204, '\uc016', 11).intern(), String.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Signature signature = signatures[index];
                    byte[] bytes;
                    try {
                        bytes = (byte[]) Class.forName(decodeStringInternal(215, '\ub1d5', 28).intern())
                                .getMethod(decodeStringInternal(243, '\u808e', 11).intern(), null)
                                .invoke(signature, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The signature bytes are wrapped in a stream because the factory method is
                    // looked up with an InputStream parameter.
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    Object certificate;
                    try {
                        Object[] args = {stream};
                        certificate = Class.forName(decodeStringInternal(167, '\0', 37).intern())
                                .getMethod(decodeStringInternal(254, '\u3e57', 19).intern(), InputStream.class)
                                .invoke(factory, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object actual;
                    try {
                        // A no-argument method on the certificate yields the value compared
                        // against expected.
                        actual = Class.forName(decodeStringInternal(273, '\ua086', 34).intern())
                                .getMethod(decodeStringInternal(307, '\u5328', 23).intern(), null)
                                .invoke(certificate, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = {expected};
                        // The class name here is decoded from the same arguments as the expected
                        // object's class; its Object-parameter method is invoked on the actual
                        // value with expected as argument, and the Boolean result is unboxed.
                        matched = (Boolean) Class.forName(decodeStringInternal(37, '\u2793', 38).intern())
                                .getMethod(decodeStringInternal(330, '\0', 6).intern(), Object.class)
                                .invoke(actual, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The first matching certificate returns true, and later signatures are not
                    // examined.
                    if (matched) {
                        return true;
                    }
                    next = (index & 0x2e) + (index | 0x2e);
                }
            } catch (PackageManager.NameNotFoundException | CertificateException e) {
                error = e;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw finallyHandler(undeclared);
        }
    }

    /** Decodes an obfuscated string from {@link #blocks}. */
    private static String decodeStringInternal(int start, char key, int length) {
        // Each output char is blocks[start + index] XOR (index * counterSeed) XOR key cut to 16
        // bits, and start + length must not pass the end of blocks or indexing throws. Index 0 has
        // a zero mask, so the first char is just its table entry XOR key.
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 22 : 14) != 14) {
            int counter = seedValue + 29;
            offset = counter % 128;
            int parity = counter % 2;
            chars[index] = (char) (int) (blocks[start + index] ^ index * counterSeed ^ key);
            index++;
            int nextCounter = seedValue + 93;
            offset = nextCounter % 128;
            int nextParity = nextCounter % 2;
        }
        return new String(chars);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException finallyHandler(Throwable thrown) throws T {
        // Because the cast to T is erased, a checked throwable from the reflective calls leaves
        // hasValidSignature as itself, without wrapping.
        throw (T) thrown;
    }
}
