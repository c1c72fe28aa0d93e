package app.payment;

import java.util.List;

/** The owner of the shell request LineCollector, which collects lines of the request's output. */
public class ConfigLoader {
    static class LineCollector extends AbstractRequest {
        private static char[] chars;
        private static int counter = 1;
        private static final byte[] BYTES;
        private static int SEED_INT;
        private static int zeroIndex;
        private static int oneIndex;
        private static long SEED_LONG;
        private static int cursor;
        final ConfigLoader outer;
        final List results;

        static {
            initChars();
            BYTES = new byte[]{};
            SEED_INT = 145;
            zeroIndex = 0;
            oneIndex = 1;
            SEED_LONG = 2869603162662283852L;
            int step = counter + 69;
            cursor = step % 128;
            int parity;
            if ((step % 2 != 0 ? 73 : 32) == 73) {
                parity = 0;
            } else {
                parity = 1;
            }
            if (parity != 1) {
                try {
                    ((LineCollector) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        LineCollector(ConfigLoader loader, int n, boolean q, String[] type, List stack) {
            super(n, q, type);
            outer = loader;
            results = stack;
        }

        @Override
        public void onTextEvent(int code, String line) {
            try {
                int step1 = cursor + 63;
                counter = step1 % 128;
                int parity = step1 % 2;
                int step2 = zeroIndex + 44;
                boolean verify = true;
                int step5 = ((step2 | 0xFFFFFFFF) << 1) - ~step2;
                oneIndex = step5 % 128;
                parity = step5 % 2;
                boolean skip;
                if (code == 3) {
                    skip = false;
                } else {
                    int step6 = counter + 107;
                    cursor = step6 % 128;
                    parity = step6 % 2;
                    skip = true;
                }
                // Collects non-blank lines of kind 3 that pass both marker checks
                filter:
                {
                    if (!skip) {
                        int step6 = oneIndex;
                        int low = step6 & 0x3f;
                        int high = step6 ^ 0x3f | low;
                        int step7 = ((low | high) << 1) - (high ^ low);
                        zeroIndex = step7 % 128;
                        if (step7 % 2 != 0) {
                            boolean empty = line.trim().equals("");
                            boolean keep;
                            try {
                                int unused = 96 / 0;
                                keep = !empty;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (!keep) {
                                break filter;
                            }
                        } else if (line.trim().equals("")) {
                            break filter;
                        }

                        int step8 = zeroIndex;
                        int masked = step8 ^ 0xf;
                        int carry = -(-((step8 & 0xf) << 1));
                        int step9 = (masked ^ carry) + ((carry & masked) << 1);
                        oneIndex = step9 % 128;
                        if (step9 % 2 != 0) {
                            if (line.trim().contains(decodeString(unscramble(new byte[]{}, new int[]{}, true).intern()).intern())) {
                                break filter;
                            }
                        } else {
                            boolean found =
                                    line.trim().contains(decodeString(unscramble(new byte[]{}, new int[]{}, true).intern()).intern());
                            try {
                                int unused = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                            boolean pass;
                            if (!found) {
                                pass = true;
                            } else {
                                int step10 = cursor + 121;
                                counter = step10 % 128;
                                pass = step10 % 2 == 0;
                                int step11 = cursor + 73;
                                counter = step11 % 128;
                                parity = step11 % 2;
                            }
                            if (!pass) {
                                break filter;
                            }
                        }

                        if (!line.trim().contains(decodeString(unscramble(null, new int[]{}, true).intern()).intern())) {
                            int step10 = oneIndex + 123;
                            zeroIndex = step10 % 128;
                            parity = step10 % 2;
                            results.add(line);
                            int step11 = zeroIndex + 100 - 1;
                            oneIndex = step11 % 128;
                            parity = step11 % 2;
                        }
                    }
                }

                super.onTextEvent(code, line);
                int step12 = oneIndex;
                int low2 = step12 & 0x43;
                int high2 = -(-(step12 ^ 0x43 | low2));
                int step13 = ((low2 | high2) << 1) - (high2 ^ low2);
                zeroIndex = step13 % 128;
                if (step13 % 2 != 0) {
                    int step14 = cursor + 71;
                    counter = step14 % 128;
                    parity = step14 % 2;
                } else {
                    int step14 = cursor + 61;
                    counter = step14 % 128;
                    parity = step14 % 2;
                    verify = false;
                }
                if (verify) {
                    try {
                        byte base = (byte) 0;
                        byte lower = (byte) (base - 1);
                        ((Integer) Object.class.getMethod(buildKey(base, lower, (byte) (lower + 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }

                    int step15 = counter + 75;
                    cursor = step15 % 128;
                    parity = step15 % 2;
                    return;
                }

            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        private static String decodeString(String text) {
            Object source = text;
            int step = cursor + 99;
            counter = step % 128;
            int parity = step % 2;
            if (text != null) {
                source = text.toCharArray();
                step = cursor + 93;
                counter = step % 128;
                parity = step % 2;
            }

            char[] input = (char[]) source;
            char[] decoded = CharDecoder.decode(SEED_LONG, input);
            step = cursor + 119;
            counter = step % 128;
            boolean even = step % 2 == 0;
            if (even) {
                int rest = zeroIndex % 52;
                oneIndex = rest / 13442;
                if (rest / 5 == 0) {
                    step = cursor + 75;
                    counter = step % 128;
                    parity = step % 2;
                }
            } else {
                int rest = zeroIndex + 77;
                oneIndex = rest % 128;
                if (rest % 2 == 0) {
                    step = cursor + 75;
                    counter = step % 128;
                    parity = step % 2;
                }
            }

            for (int i = 4; i < decoded.length; i++) {
                step = zeroIndex + 121;
                oneIndex = step % 128;
                parity = step % 2;
                decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * SEED_LONG);
                step = counter + 5;
                cursor = step % 128;
                parity = step % 2;
            }

            String result = new String(decoded, 4, decoded.length - 4);
            step = oneIndex + 103;
            zeroIndex = step % 128;
            if (step % 2 != 0) {
                try {
                    int unused = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }

            return result;
        }

        private static String unscramble(byte[] seed, int[] code, boolean shift) {
            int index = 0;
            int offset = code[0];
            int length = code[1];
            int delta = code[2];
            int rotation = code[3];
            char[] source = chars;
            char[] out = new char[length];
            System.arraycopy(source, offset, out, 0, length);
            if ((seed != null ? 26 : 34) == 26) {
                char[] mixed = new char[length];
                int step = cursor + 81;
                counter = step % 128;
                int parity = step % 2;
                char prev = '\0';
                for (int i = 0; i < length; i++) {
                    if (seed[i] == 1) {
                        int next = cursor + 61;
                        counter = next % 128;
                        parity = next % 2;
                        mixed[i] = (char) ((out[i] << 1) + 1 - prev);
                    } else {
                        mixed[i] = (char) ((out[i] << 1) - prev);
                    }
                    prev = mixed[i];
                }
                out = mixed;
            }

            if (rotation > 0) {
                int step = counter + 47;
                cursor = step % 128;
                int parity = step % 2;
                char[] copy = new char[length];
                System.arraycopy(out, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, out, split, rotation);
                System.arraycopy(copy, rotation, out, 0, split);
            }

            if (shift) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    int step = counter + 121;
                    cursor = step % 128;
                    int parity = step % 2;
                    reversed[i] = out[length - i - 1];
                }
                out = reversed;
            }

            if ((delta > 0 ? 66 : 21) == 66) {
                for (; index < length; index++) {
                    out[index] -= code[2];
                }
            }

            return new String(out);
        }

        static void initChars() {
            chars = new char[]{};
        }

        private static String buildKey(int size, short start, int seed) {
            int value = 104 - seed * 2;
            int length = size * 2 + 8;
            int index = start + 4;
            byte[] table = BYTES;
            byte[] out = new byte[length];
            int pos;
            if ((table == null ? 18 : 40) != 18) {
                pos = 0;
            } else {
                int step = cursor + 65;
                counter = step % 128;
                int parity = step % 2;
                pos = 0;
                value = value + -index + 3;
            }

            while (true) {
                index++;
                int next = pos + 1;
                out[pos] = (byte) value;
                if (next == length) {
                    String key = new String(out, 0);
                    int step = counter + 119;
                    cursor = step % 128;
                    int parity = step % 2;
                    return key;
                }
                byte diff = table[index];
                pos = next;
                value = value + -diff + 3;
            }
        }

        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
