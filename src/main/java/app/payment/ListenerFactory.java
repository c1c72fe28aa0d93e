/*
 * Supplies the EventListener for each call: create checks that the call is non-null, with a
 * message from decodeString, and then returns the listener given to the constructor. Every call
 * therefore shares that one listener instance.
 */
package app.payment;

import okhttp3.Call;
import okhttp3.EventListener;

import vm.CharArrayShuffler;
import vm.Errors;

final class ListenerFactory implements EventListener.Factory {
    private static int seed;
    private static int offset = 1;
    private static char keyChar = '\u66b2';
    private static int mask;
    private static long keyLong;
    /**
     * This listener is returned for every call, so any per-call state it keeps is shared across
     * calls.
     */
    final EventListener listener;

    ListenerFactory(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public final EventListener create(Call call) {
        int next = offset + 89;
        seed = next % 128;
        Errors.requireNonNull(call, decodeString(0, new char[]{}, new char[]{}, '\u902b', new char[]{}).intern());
        EventListener result = this.listener;
        next = offset + 63;
        seed = next % 128;
        if (next % 2 != 0) {
            int quotient = 55 / 0;
        }
        return result;
    }

    // Decodes an obfuscated string using a shuffled key state.
    private static String decodeString(int add, char[] source, char[] counters, char key, char[] state) {
        int next = offset + 85;
        seed = next % 128;
        // Cloning leaves the caller's arrays unchanged and lets each decode start from the same
        // state.
        char[] stateCopy = (char[]) state.clone();
        char[] countersCopy = (char[]) counters.clone();
        stateCopy[0] = (char) (key ^ stateCopy[0]);
        // The code writes counters[2] and reads state at indices 0 to 3, so those arrays need at
        // least three and four entries.
        countersCopy[2] += (char) add;
        int length = source.length;
        char[] result = new char[length];
        int index = 0;
        while (true) {
            if (index >= length) {
                String decoded = new String(result);
                next = seed + 7;
                offset = next % 128;
                if (next % 2 != 0) {
                    return decoded;
                }
                ((ListenerFactory) null).superHashCode();
                return decoded;
            }
            // The shuffle runs before each char is produced, so the key changes with position and
            // the steps cannot be reordered.
            CharArrayShuffler.shuffle(stateCopy, countersCopy, index);
            // (index + 3) % 4 cycles through state slots 3, 0, 1, 2; each char is the source char
            // XORed with that slot and with the three static key values.
            result[index] = (char) (int) (source[index] ^ stateCopy[(index + 3) % 4] ^ keyLong ^ mask ^ keyChar);
            index++;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
