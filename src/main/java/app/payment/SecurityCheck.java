/*
 * Runs a device check through reflection and reports a fixed failure value. process() resolves
 * class and method names at run time through decodeString and decryptString. It first invokes a
 * no-argument method on the stored Context to get an object, then invokes a method on that object
 * that takes one String, and returns the Boolean it gets back. getInstance keeps one shared
 * instance whose context is replaced on every call, so process() uses whichever Context was passed
 * last. run() and getFailure() always yield DEVICE_NOT_SUPPORTED.
 */
package app.payment;

import android.content.Context;
import android.os.Build;

import com.cysafen.cbp.application.Failure;

import java.io.UnsupportedEncodingException;

import vm.CharArrayShuffler;

public final class SecurityCheck extends BaseChecker {
    private static long xorKey;
    private static char xorChar;
    private static SecurityCheck instance;
    private static int xorInt;
    private static char[] charTable;
    private Context context;

    static {
        // initKeys runs first so that the XOR fields hold their values before any decryptString
        // call reads them.
        initKeys();
        charTable = new char[]{};
    }

    private SecurityCheck(Context context) {
        this.context = context;
    }

    @Override
    public boolean process() {
        // Below API 19 (KitKat) the reflective calls are skipped and the check reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Context context = this.context;
            Object target;
            try {
                target = Class.forName(decodeString(new int[]{},
                        decryptString(227576035, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), true).intern())
                        .getMethod(decodeString(new int[]{},
                        decryptString(-1636827125, new char[]{}, new char[]{}, '\u32d5', new char[]{}).intern(), false).intern(), (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            } catch (Throwable e) {
                // Reflection failures surface the underlying cause when there is one
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
            String argument = decodeString(new int[]{},
                    decryptString(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), false).intern();
            boolean result;
            try {
                // The invoked method must return a Boolean; a null or another type fails inside
                // this try, and the catch below rethrows that failure.
                result = (Boolean) Class.forName(decodeString(new int[]{},
                        decryptString(-1551271688, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), false).intern())
                        .getMethod(decodeString(new int[]{},
                        decryptString(0, new char[]{}, new char[]{}, '\u6bb5', new char[]{}).intern(), false).intern(), String.class)
                        .invoke(target, argument);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
            return result;
        }

        return false;
    }

    public Failure getFailure() {
        return Failure.DEVICE_NOT_SUPPORTED;
    }

         public static SecurityCheck getInstance(final Context context) {
             if (instance == null)
                 instance = new SecurityCheck(context);
             // Because the context is rebound on every call, the existing instance never keeps an
             // earlier Context.
             instance.context = context;
             return instance;
         }
    
         @Override
         public Object run() {
             return getFailure();
         }
    
    private static String decodeString(int[] params, String encodedString, boolean reverse) {
        byte[] shuffleSeed;
        if (encodedString != null) {
            try {
                shuffleSeed = encodedString.getBytes(decryptString(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern());
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            shuffleSeed = null;
        }
        // params needs at least four entries: an offset into charTable, a length, a subtractive
        // shift and a left rotation; seedOffset + length must not exceed charTable.length.
        int seedOffset = params[0];
        int length = params[1];
        int shiftDynamic = params[2];
        int rotation = params[3];
        char[] partition = new char[length];
        System.arraycopy(charTable, seedOffset, partition, 0, length);
        // When present, the seed must hold at least length bytes, and only a byte equal to 1 adds
        // the extra bit.
        if (shuffleSeed != null) {
            // Each seed byte supplies the low bit of a character that is chained to the previous one
            char[] encoded = new char[length];
            char previous = '\0';
            for (int index = 0; index < length; index++) {
                if (shuffleSeed[index] == 1) {
                    encoded[index] = (char) ((partition[index] << 1) + 1 - previous);
                } else {
                    encoded[index] = (char) ((partition[index] << 1) - previous);
                }
                previous = encoded[index];
            }
            partition = encoded;
        }
        // Rotates left by rotation places, which must not exceed length; for example, length 4
        // with rotation 1 turns "abcd" into "bcda".
        if (rotation > 0) {
            char[] tempArray = new char[length];
            System.arraycopy(partition, 0, tempArray, 0, length);
            System.arraycopy(tempArray, 0, partition, length - rotation, rotation);
            System.arraycopy(tempArray, rotation, partition, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = partition[length - index - 1];
            }
            partition = reversed;
        }
        // The shift is subtracted from every char only after rotation and reversal have run.
        if (shiftDynamic > 0) {
            for (int index = 0; index < length; index++) {
                partition[index] -= params[2];
            }
        }
        return new String(partition);
    }
    
         private static String decryptString(int salt, char[] data, char[] temp, char mask, char[] key){
             // The clones leave the caller's arrays unchanged; key needs at least four chars and
             // temp at least three.
             char[] keyCopy = key.clone();
             char[] tempCopy = temp.clone();
             int counter = 0;
             keyCopy[0] = (char) (mask ^ keyCopy[0]);
             tempCopy[2] += (char) salt;
             char[] buffer = new char[data.length];
    
             while (!(counter >= data.length)) {
                 CharArrayShuffler.shuffle(keyCopy, tempCopy, counter);
                 int index = 3;
                 // The key slot (counter + 3) % 4 cycles through 3, 0, 1, 2 and is combined with
                 // the three static keys; the char cast keeps only the low 16 bits of the long
                 // result.
                 buffer[counter] = (char) (data[counter] ^ keyCopy[(counter + index) % 4] ^ xorKey ^ xorInt ^ xorChar);
                 counter++;
             }
             return new String(buffer);
         }

    static void initKeys() {
        xorInt = 0;
        xorChar = '\0';
        xorKey = -946823197166075463L;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so checked exceptions escape without being
        // declared; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
