package app.payment;

import com.cysafen.cbp.application.Failure;

public final class SessionGuard extends BaseChecker {

    public static final int LIMIT = 4;
    private static SessionGuard instance;
    private static final byte[] nameBytes = {};
    private static int reserved = 114;
    private static int round = 0;
    private static int sequence = 1;
    private static char[] encodedChars = {};
    private static long xorKey = 720395640563284549L;
    private String token;

    @Override
    public Object run() {
        int seq = sequence;
        int xor = seq ^ 0x3f;
        int carry = -(-((seq & 0x3f) << 1));
        int next = (xor ^ carry) + ((carry & xor) << 1);
        round = next % 128;
        int parity = next % 2;
        Failure failure = getFailure();
        int current = round;
        int sum = (current & 0x36) + (current | 0x36);
        int result = (sum & ~0) + (sum | 0xffffffff);
        sequence = result % 128;
        int resultParity = result % 2;
        return failure;
    }

    private SessionGuard() {
    }

    public static SessionGuard getInstance(String token) {
        try {
            int seq = sequence;
            int next = (seq ^ 7) + ((seq & 7) << 1);
            round = next % 128;
            create: {
                if ((next % 2 != 0 ? 77 : 16) != 77) {
                    if (instance != null) {
                        break create;
                    }
                } else {
                    SessionGuard existing = instance;
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (existing != null) {
                        break create;
                    }
                }
                instance = new SessionGuard();
                int current = round;
                int both = current & 0x3b;
                int either = current | 0x3b;
                int sum = ((both | either) << 1) - (either ^ both);
                sequence = sum % 128;
                int parity = sum % 2;
            }
            instance.setToken(token);
            SessionGuard result = instance;
            int current = round;
            int either = current | 5;
            int mixed = (either << 1) - ~-(~(current & 5) & either) - 1;
            sequence = mixed % 128;
            if ((mixed % 2 == 0 ? 4 : 88) != 4) {
                return result;
            }
            // Invokes a static method whose name is rebuilt from nameBytes.
            try {
                Class<Object> type = Object.class;
                byte first = (byte) (nameBytes[10] + 1);
                byte second = (byte) (first + 1);
                ((Integer) type.getMethod(buildName(first, second, (byte) second), null).invoke(null, null)).intValue();
                return result;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean process() {
        int seq = sequence;
        int next = (seq ^ 0x14) + ((seq & 0x14) << 1) - 1;
        round = next % 128;
        int parity = next % 2;
        int branch = token != null ? 23 : 84;
        boolean valid = false;
        done: {
            invalid: {
                if (branch == 23) {
                    int current = round;
                    int both = current & 1;
                    int either = current ^ 1 | both;
                    int sum = (both ^ either) + ((either & both) << 1);
                    sequence = sum % 128;
                    int sumParity = sum % 2;
                    // A non-empty token must match the decoded pattern.
                    if ((!token.isEmpty() ? 1 : 0) == 1) {
                        int seqValue = sequence;
                        int low = seqValue & 0x1b;
                        int high = seqValue ^ 0x1b | low;
                        int total = ((low | high) << 1) - (high ^ low);
                        round = total % 128;
                        int totalParity = total % 2;
                        if ((token.matches(decodeString(0, '\0', 8).intern()) ? 98 : 2) != 98) {
                            break invalid;
                        }
                    }
                    int seqValue = sequence;
                    int added = (seqValue ^ 0x7c) + ((seqValue & 0x7c) << 1);
                    int total = (added & ~0) + (added | 0xffffffff);
                    round = total % 128;
                    int totalParity = total % 2;
                    valid = true;
                    break done;
                }
            }
            int seqValue = sequence;
            int total = (seqValue & 0x33) + (seqValue | 0x33);
            round = total % 128;
            int totalParity = total % 2;
        }
        int seqValue = sequence;
        int total = (seqValue ^ 0x45) + ((seqValue & 0x45) << 1);
        round = total % 128;
        int totalParity = total % 2;
        return valid;
    }

    public Failure getFailure() {
        int current = round;
        int both = current & 0x61;
        int either = current ^ 0x61 | both;
        int next = ((both | either) << 1) - (either ^ both);
        sequence = next % 128;
        Failure failure;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            failure = Failure.INVALID_TOKEN;
            try {
                int quotient = 29 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            failure = Failure.INVALID_TOKEN;
        }
        return failure;
    }

    public void setToken(String token) {
        try {
            int next = round + 13;
            sequence = next % 128;
            int parity = next % 2;
            this.token = token;
            int seq = sequence;
            int sum = (seq & 0x22) + (seq | 0x22);
            int mixed = ~sum + ((sum & ~0) << 1);
            round = mixed % 128;
            if ((mixed % 2 != 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> type = Object.class;
                    byte first = (byte) (nameBytes[10] + 1);
                    byte second = (byte) (first + 1);
                    ((Integer) type.getMethod(buildName(first, second, (byte) second), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String decodeString(int start, char mask, int length) {
        int next = sequence + 31;
        round = next % 128;
        int parity = next % 2;
        char[] values = new char[length];
        for (int index = 0; (index < length ? 0 : 1) == 0; index++) {
            int step = sequence + 107;
            round = step % 128;
            int stepParity = step % 2;
            values[index] = (char) (int) (encodedChars[start + index] ^ index * xorKey ^ mask);
        }
        String str = new String(values);
        int last = sequence + 125;
        round = last % 128;
        int lastParity = last % 2;
        return str;
    }

    private static String buildName(int offset, byte base, int size) {
        int value = 104 - base * 2;
        int index = offset + 4;
        int length = 8 - size * 2;
        byte[] table = nameBytes;
        byte[] temp = new byte[length];
        int limit = length - 1;
        int position;
        if (table == null) {
            position = 0;
            value = value + index + 3;
        } else {
            position = 0;
        }
        while (true) {
            temp[position] = (byte) value;
            index++;
            if (position == limit) {
                return new String(temp, 0);
            }
            byte delta = table[index];
            position++;
            value = value + delta + 3;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
