package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class EncodedRecord extends JsonModel {

    // Counters that drive the opaque branch conditions.
    private static int counter = 1;
    private static int counterAlt;
    private static int runCounter = 0;
    private static int runCounterAlt = 1;

    private static final String emptyKey = null;
    private static final String emptyLabel = null;
    private static final String emptyTag = null;
    private static int reserved = 196;

    public EncodedRecord(String alias, byte[] left, byte[] right) {
        this.name = alias;
        this.first = left;
        this.second = right;
    }


    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int entry = counterAlt + 57;
            counter = entry % 128;
            int entryParity = entry % 2;
            int alt = runCounterAlt;
            int solveCheck = ((alt | 121) << 1) - (alt ^ 121);
            runCounter = solveCheck % 128;

            int keyFlag;
            if (solveCheck % 2 != 0) {
                int step = counter + 5;
                counterAlt = step % 128;
                int stepParity = step % 2;
                keyFlag = 0;
            } else {
                keyFlag = 1;
            }

            JSONObject result;
            String keyName;
            String valueName;
            firstDone:
            {
                firstMissing:
                {
                    if (keyFlag != 0) {
                        result = super.toJson().put(decodeLookup(buildString(3, new char[]{}, true, 6, 43082).intern()).intern(), name);
                        keyName = decodeLookup(buildString(10, new char[]{}, false, 10, 20356).intern()).intern();
                        int missing;
                        if (first != null) {
                            missing = 0;
                        } else {
                            int step = counter + 73;
                            counterAlt = step % 128;
                            missing = (step % 2 != 0 ? 88 : 92) != 88 ? 1 : 0;
                            int step2 = counter + 27;
                            counterAlt = step2 % 128;
                            int step2Parity = step2 % 2;
                        }
                        if (missing == 1) {
                            break firstMissing;
                        }
                    } else {
                        result = super.toJson().put(decodeLookup(buildString(3, new char[]{}, true, 6, 43082).intern()).intern(), name);
                        keyName = decodeLookup(buildString(10, new char[]{}, false, 10, 20356).intern()).intern();
                        byte[] left = first;
                        int presence;
                        try {
                            Class<Object> type = Object.class;
                            byte b0 = (byte) 0;
                            byte b1 = (byte) (b0 - 1);
                            ((Integer) type.getMethod(decodeName(b0, b1, (byte) (b1 + 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                            presence = left != null ? 38 : 35;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (presence == 35) {
                            break firstMissing;
                        }
                    }
                    valueName = ByteCodec.bytesToHexText(first);
                    int solveFin = runCounterAlt + 19 - 1;
                    int solveMix = ~solveFin + ((solveFin & ~0) << 1);
                    runCounter = solveMix % 128;
                    int solveParity = solveMix % 2;
                    break firstDone;
                }
                int condVal = runCounter;
                int condMask = ((condVal ^ 17 | condVal & 17) << 1) - ~-(~condVal & 17 | condVal & ~17) - 1;
                runCounterAlt = condMask % 128;
                int condParity = condMask % 2;
                valueName = null;
            }

            JSONObject withFirst = result.put(keyName, valueName);
            String aliasKey = decodeLookup(buildString(6, new char[]{}, true, 12, 22576).intern()).intern();
            int secondFlag;
            if (second != null) {
                int step = counterAlt + 113;
                counter = step % 128;
                int stepParity = step % 2;
                secondFlag = 43;
            } else {
                int step = counter + 87;
                counterAlt = step % 128;
                int stepParity = step % 2;
                secondFlag = 66;
            }

            String aliasValue;
            if (secondFlag != 43) {
                int passOn = runCounter;
                int shared = passOn & 123;
                int done = ((passOn | 123) & ~shared) - ~-(-(shared << 1)) - 1;
                runCounterAlt = done % 128;
                if (done % 2 == 0) {
                    int step = counter + 11;
                    counterAlt = step % 128;
                    int stepParity = step % 2;
                }
                aliasValue = null;
            } else {
                int passOn = runCounterAlt;
                int done = ((passOn | 92) << 1) - (92 ^ passOn) - 1;
                runCounter = done % 128;
                int doneParity = done % 2;
                aliasValue = ByteCodec.bytesToHexText(second);
                int after = runCounter;
                int afterMix = (after & 19) + (after | 19);
                runCounterAlt = afterMix % 128;
                int afterParity = afterMix % 2;
            }
            JSONObject result2 = withFirst.put(aliasKey, aliasValue);

            int finalCheck = runCounter;
            int ok = (finalCheck | 31) << 1;
            int ack = -(finalCheck ^ 31);
            int theres = (ok ^ ack) + ((ack & ok) << 1);
            runCounterAlt = theres % 128;
            if (theres % 2 == 0) {
                try {
                    Class<Object> type = Object.class;
                    byte b0 = (byte) 0;
                    byte b1 = (byte) (b0 - 1);
                    ((Integer) type.getMethod(decodeName(b0, b1, (byte) (b1 + 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return result2;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result2;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void wipe() {
        int start = runCounterAlt + 109;
        runCounter = start % 128;
        if (start % 2 == 0) {
            int noop = counterAlt + 61;
            counter = noop % 128;
            int noopParity = noop % 2;
        }
        ArrayHelper.wipe(first);
        ArrayHelper.wipe(second);
        int extra = counterAlt + 97;
        counter = extra % 128;
        int extraParity = extra % 2;

        int p2 = runCounter;
        int g0 = p2 | 19;
        int g1 = g0 << 1;
        int g2 = -(~(p2 & 19) & g0);
        int mixxed = (g1 & g2) + (g2 | g1);
        runCounterAlt = mixxed % 128;
        int mixxedParity = mixxed % 2;
    }

    // Decodes an encoded lookup string two chars at a time with the static key chars.
    private static String decodeLookup(String encoded) {
        char[] src = null;
        int xb = runCounter + 61;
        runCounterAlt = xb % 128;

        if (xb % 2 == 0) {
            int p = counterAlt + 95;
            counter = p % 128;
            int pParity = p % 2;
        }

        int present;
        if (encoded != null) {
            present = 44;
        } else {
            int q = counterAlt + 39;
            counter = q % 128;
            int qParity = q % 2;
            present = 82;
        }
        if (present != 82) {
            int r = runCounterAlt + 125;
            runCounter = r % 128;
            int rParity = r % 2;
            src = encoded.toCharArray();
        }

        char[] buf = new char[src.length];
        char[] window = new char[2];

        for (int idx = 0; idx < src.length; idx += 2) {
            window[0] = src[idx];
            window[1] = src[idx + 1];
            CharMixer.mix(window, keyD, keyB, keyA, keyC);
            buf[idx] = window[0];
            buf[idx + 1] = window[1];
        }

        // The first decoded char holds the length of the text that follows.
        int length = buf[0];
        return new String(buf, 1, length);
    }


    private static final byte[] keyBytes = new byte[]{};

    static void initShift() {
        shift = 30;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static char keyA = 0x50A6;
    private static char keyB = 0x7BB2;
    private static char keyC = 0x2c95;
    private static char keyD = 0xEAC7;

    private static int shift;

    static {
        initShift();
        int start = counterAlt + 59;
        counter = start % 128;
        if (start % 2 == 0) {
            try {
                Object[] none = null;
                int length = none.length;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    // Shifts the chars by the key, rotates them left and optionally reverses them.
    private static String buildString(int shiftValue, char[] inBuf, boolean reverse, int size, int key) {
        char[] chars = new char[size];
        int i = 0;

        while (i < size) {
            int c1 = counterAlt + 55;
            counter = c1 % 128;
            int c1Parity = c1 % 2;

            int v = inBuf[i];
            chars[i] = (char) (((v + key) - shift));
            i++;
        }

        if (shiftValue > 0) {
            char[] tmp = new char[size];
            System.arraycopy(chars, 0, tmp, 0, size);
            System.arraycopy(tmp, 0, chars, size - shiftValue, shiftValue);
            System.arraycopy(tmp, shiftValue, chars, 0, size - shiftValue);
        }

        if (reverse) {
            int x2 = counterAlt + 29;
            counter = x2 % 128;
            int x2Parity = x2 % 2;

            char[] tmp2 = new char[size];
            int j = 0;
            while (j < size) {
                int z2 = counter + 101;
                counterAlt = z2 % 128;
                if (z2 % 2 != 0) {
                    tmp2[j] = chars[(size * j) >>> 1];
                    j += 26;
                } else {
                    tmp2[j] = chars[size - j - 1];
                    j++;
                }
            }
            chars = tmp2;
        }

        return new String(chars);
    }

    // Builds a name from keyBytes, each byte derived from the previous one.
    private static String decodeName(byte b0, byte b1, short s) {
        int entry = counterAlt + 83;
        counter = entry % 128;
        int entryParity = entry % 2;
        int t = b0 * 2 + 104;
        int arrLen = 8 - s * 2;
        int idx = b1 + 4;
        byte[] table = keyBytes;
        byte[] workArr = new byte[arrLen];

        int i;
        if (table == null) {
            int step = counter + 39;
            counterAlt = step % 128;
            int stepParity = step % 2;
            t = idx + -t + 3;
            i = 0;
        } else {
            i = 0;
        }

        while (true) {
            int next = i + 1;
            idx++;
            workArr[i] = (byte) t;

            if (next == arrLen) {
                return new String(workArr, 0);
            }

            t = t + -table[idx] + 3;
            i = next;
        }
    }

    private String name;
    private byte[] first;
    private byte[] second;
}
