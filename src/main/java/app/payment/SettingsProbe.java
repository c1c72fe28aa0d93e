/*
 * Reports whether a global system setting or the default debug flag is on, using decryptText to
 * rebuild the setting name from a lookup table and two seeds. decryptText also rebuilds a string
 * that is passed to ClassLoaderHelper.setValue. isSystemSettingOn reads the setting through the
 * content resolver, asks DebuggableChecker for its flag, records the chosen string, then combines
 * the two checks. Both methods advance the shared counter and savedCounter modulo 128, and that
 * parity steers several branches, including whether a set value counts.
 */
package app.payment;

import android.content.Context;
import android.provider.Settings;

public abstract class SettingsProbe {
    private static int counter = 0;
    private static byte[] byteTable = {};
    private static final String unusedText = null;
    /**
     * seedA is added to each position argument to form a table index, and seedB to charBase to
     * form the first character.
     */
    private static int seedA = -2076915385;
    private static int shift = 55;
    private static short[] shortTable = null;
    private static int savedCounter = 1;
    private static final String nullText = null;
    private static int seedB = 1239916113;

    protected SettingsProbe() {}

    // Decodes a string as running character deltas read backwards from the lookup table.
    private static String decryptText(int lengthBase, byte mask, int position, short delta, int charBase) {
        StringBuilder builder = new StringBuilder();
        // With shift 55, the lengthBase of -56 used in isSystemSettingOn gives -1, which means the
        // length is read from the table; a lengthBase of 0 gives a length of 55 directly.
        int length = lengthBase + shift;
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            if ((byteTable != null ? 1 : 0) != 1) {
                // The entry at seedA + position, plus shift, becomes the length; position
                // 2076915385 gives index 0. shortTable is read only when byteTable is null.
                length = (short) (shortTable[seedA + position] + shift);
            } else {
                length = (byte) (byteTable[seedA + position] + shift);
            }
        }
        // A length of zero or less leaves the builder empty, so an empty string is returned.
        if ((length > 0 ? 0 : 51) != 51) {
            // Reading starts at the far end of the span and walks backward. The extra adjust of 1
            // applies only to lengths read from the table, and only when the counter step is even.
            int start = position + length - 2 + seedA;
            int adjust;
            if (fromTable != 0) {
                int step = savedCounter + 19;
                counter = step % 128;
                if ((step % 2 != 0 ? 1 : 0) != 1) {
                    adjust = 1;
                } else {
                    adjust = 0;
                }
            } else {
                adjust = 0;
            }
            int cursor = start + adjust;
            // The first character comes from charBase alone. Each later one adds (entry + delta)
            // XOR mask to the previous character, so one wrong entry shifts every character after
            // it.
            char current = (char) (charBase + seedB);
            builder.append(current);
            int count = 1;
            while ((count < length ? 1 : 0) == 1) {
                byte[] bytes = byteTable;
                int nextCursor;
                short value;
                if (bytes != null) {
                    nextCursor = cursor - 1;
                    value = (byte) (bytes[cursor] + delta);
                } else {
                    short[] shorts = shortTable;
                    nextCursor = cursor - 1;
                    value = (short) (shorts[cursor] + delta);
                }
                current += value ^ mask;
                cursor = nextCursor;
                builder.append(current);
                count++;
                int step = counter + 37;
                savedCounter = step % 128;
                int parity = step % 2;
            }
        }
        String result = builder.toString();
        int step = savedCounter + 45;
        counter = step % 128;
        int parity = step % 2;
        return result;
    }

    // Reads a global setting and the debug flag check, and reports whether either is on.
    protected static boolean isSystemSettingOn(Context context) {
        int state = counter;
        boolean enabled = false;
        int mix = (state ^ 0x68) + ((state & 0x68) << 1) - 0 - 1;
        savedCounter = mix % 128;
        int parity = mix % 2;
        int settingOn;
        // Reads the global setting named by the decoded string, with 0 as the default when it is
        // absent.
        if ((Settings.Global.getInt(context.getContentResolver(),
                decryptText(-56, (byte) 0, 2076915385, (short) 0, -1239916016).intern(), 0) != 0 ? 1 : 0) != 0) {
            int step = counter;
            // (a & b) + (a | b) equals a + b, so stepMix is counter + 41. settingOn becomes 1 only
            // when that sum is odd: counter 0 gives 41 and so 1, while counter 1 gives 42 and
            // leaves 0 even though the setting is on.
            int stepMix = (step & 0x29) + (step | 0x29);
            savedCounter = stepMix % 128;
            if ((stepMix % 2 == 0 ? 1 : 0) != 1) {
                settingOn = 1;
            } else {
                settingOn = 0;
            }
            int other = savedCounter;
            int otherXor = other ^ 3;
            int otherMix = ((other & 3 | otherXor) << 1) - otherXor;
            counter = otherMix % 128;
            int otherParity = otherMix % 2;
        } else {
            int step = counter;
            int doubled = (step | 0x57) << 1;
            int negated = -(~step & 0x57 | step & ~0x57);
            int stepMix = (doubled & negated) + (negated | doubled);
            savedCounter = stepMix % 128;
            int stepParity = stepMix % 2;
            settingOn = 0;
        }
        int flagOn;
        // flagOn is 1 exactly when DebuggableChecker.getDebugFlagDefault returns non-zero.
        if ((DebuggableChecker.getDebugFlagDefault() != 0 ? 0 : 1) != 0) {
            int step = counter;
            int stepXor = step ^ 9;
            int stepMix = ((step & 9 | stepXor) << 1) - ~-stepXor - 1;
            savedCounter = stepMix % 128;
            int stepParity = stepMix % 2;
            flagOn = 0;
        } else {
            int step = counter;
            int stepSum = (step ^ 0x12) + ((step & 0x12) << 1);
            int stepMix = ~stepSum + ((stepSum & ~0) << 1);
            savedCounter = stepMix % 128;
            int stepParity = stepMix % 2;
            int next = counter + 16 - 1;
            savedCounter = next % 128;
            int nextParity = next % 2;
            flagOn = 1;
        }
        String value;
        // The string sent to ClassLoaderHelper.setValue depends on settingOn and, when that is
        // set, on the parity of counter. The three candidates differ in table position, length
        // source, mask and delta.
        if ((settingOn != 0 ? 0 : 1) != 0) {
            value = decryptText(-56, (byte) 0, 2076915402, (short) 0, -1239916064).intern();
            int step = counter + 117;
            savedCounter = step % 128;
            int stepParity = step % 2;
        } else {
            int step = savedCounter;
            int low = step & 0x17;
            int high = -(-(step | 0x17));
            int stepMix = (low & high) + (high | low);
            counter = stepMix % 128;
            value = (stepMix % 2 != 0 ? 0 : 1) != 1 ? decryptText(0, (byte) 1, 2076915396, (short) 1, -1239916064).intern()
                    : decryptText(-56, (byte) 0, 2076915396, (short) 0, -1239916064).intern();
        }
        ClassLoaderHelper.setValue(value);
        result: {
            // Returns false only when settingOn and flagOn are both 0; every other combination
            // reaches enabled = true.
            if ((settingOn == 0 ? 15 : 69) != 69) {
                int step = counter;
                int stepXor = step ^ 0x31;
                int doubled = (step & 0x31 | stepXor) << 1;
                int negated = -stepXor;
                int stepMix = (doubled & negated) + (doubled | negated);
                savedCounter = stepMix % 128;
                int stepParity = stepMix % 2;
                if ((flagOn != 0 ? 11 : 59) == 59) {
                    int inner = counter;
                    int low = inner & 0x43;
                    int innerMix = low - ~(inner ^ 0x43 | low) - 1;
                    savedCounter = innerMix % 128;
                    int innerParity = innerMix % 2;
                    break result;
                }
            }
            int step = savedCounter + 9;
            counter = step % 128;
            int stepParity = step % 2;
            enabled = true;
        }
        int step = counter;
        // Bitwise form of counter + 0x37, stored in savedCounter on the single return path.
        int stepMix = (step ^ 0x37) + ((step & 0x37) << 1);
        savedCounter = stepMix % 128;
        int stepParity = stepMix % 2;
        return enabled;
    }
}
