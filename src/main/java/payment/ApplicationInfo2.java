package payment;

import app.payment.JsonModel;
import app.payment.XorCipher;

import vm.CharCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationInfo2 extends JsonModel {
    private static char cipherKey1;
    private static char cipherKey3;
    private static int stepSeed = 1;
    private static final String NO_VALUE = null;
    private static char cipherKey2;
    private static char cipherKey4;
    private static final byte[] NAME_TABLE;
    private static int nameOffset;
    private static int mixSeed;
    private static int mixState;
    private static long xorKey;
    private static int stepState;
    private String value;

    public void setValue(String value) {
        try {
            int step = stepState + 99;
            stepSeed = step % 128;
            int parity = step % 2;
            int step2 = stepSeed + 101;
            stepState = step2 % 128;
            int parity2 = step2 % 2;
            int seed = mixSeed;
            int mixed = (seed & 0x33) + (seed | 0x33);
            mixState = mixed % 128;
            int branch;
            if (mixed % 2 == 0) {
                int step3 = stepSeed + 71;
                stepState = step3 % 128;
                int parity3 = step3 % 2;
                try {
                    int step4 = stepSeed + 109;
                    stepState = step4 % 128;
                    branch = (step4 % 2 != 0 ? 0 : 1) != 1 ? 59 : 69;
                } catch (Exception e) {
                    throw e;
                }
            } else {
                branch = 46;
            }
            if (branch != 69) {
                this.value = value;
            } else {
                this.value = value;
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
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
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static {
        initKeys();
        NAME_TABLE = new byte[]{};
        nameOffset = 230;
        mixSeed = 0;
        mixState = 1;
        xorKey = 8604964698514909169L;
        int step = stepSeed + 39;
        stepState = step % 128;
        if ((step % 2 != 0 ? 14 : 54) == 14) {
            try {
                ((ApplicationInfo2) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public ApplicationInfo2(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        try {
            int seed = mixSeed;
            boolean result = true;
            int mixed = (seed ^ 0x77) + ((seed & 0x77) << 1);
            mixState = mixed % 128;
            int marker = 2;
            identity: {
                if ((mixed % 2 == 0 ? 1 : 0) != 0) {
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        ((Integer) objectClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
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
                    int branch;
                    if (o == this) {
                        branch = 20;
                    } else {
                        int step = stepState + 47;
                        stepSeed = step % 128;
                        branch = (step % 2 == 0 ? 1 : 0) != 1 ? 48 : 94;
                    }
                    if (branch == 48) {
                        break identity;
                    }
                } else {
                    int branch;
                    if (o == this) {
                        int step = stepSeed + 93;
                        stepState = step % 128;
                        if (step % 2 == 0) {
                            branch = 1;
                        } else {
                            branch = 0;
                        }
                    } else {
                        int step = stepState + 25;
                        stepSeed = step % 128;
                        int parity = step % 2;
                        branch = 0;
                    }
                    if (branch == 0) {
                        break identity;
                    }
                }
                int step = stepState + 47;
                stepSeed = step % 128;
                int parity = step % 2;
                int seed2 = mixSeed;
                int mixed2 = (seed2 & ~0x2d | ~seed2 & 0x2d) - ~-(-((seed2 & 0x2d) << 1)) - 1;
                mixState = mixed2 % 128;
                int exitBranch;
                if (mixed2 % 2 == 0) {
                    exitBranch = 10;
                } else {
                    int step2 = stepState + 119;
                    stepSeed = step2 % 128;
                    int parity2 = step2 % 2;
                    exitBranch = 62;
                }
                if (exitBranch != 10) {
                    return true;
                }
                try {
                    int length = ((Object[]) null).length;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((!(o instanceof ApplicationInfo2) ? 1 : 0) != 0) {
                int seed3 = mixSeed;
                int low = seed3 & 0x3b;
                int high = -(-(seed3 ^ 0x3b | low));
                int mixed3 = (low & high) + (high | low);
                mixState = mixed3 % 128;
                int exitBranch;
                if (mixed3 % 2 == 0) {
                    int step = stepState + 41;
                    stepSeed = step % 128;
                    exitBranch = (step % 2 == 0 ? 42 : 68) != 42 ? 70 : 124;
                } else {
                    exitBranch = 28;
                }
                return exitBranch != 70 ? false : result;
            }
            ApplicationInfo2 applicationInfo2 = (ApplicationInfo2) o;
            int comparable;
            if (applicationInfo2.canEqual(this)) {
                int step = stepState + 61;
                stepSeed = step % 128;
                if ((step % 2 == 0 ? 0 : 1) == 1) {
                    comparable = 1;
                } else {
                    comparable = 0;
                }
            } else {
                comparable = 0;
            }
            if (comparable != 0) {
                String value = getValue();
                String value2 = applicationInfo2.getValue();
                // Leaving this block by break means both values are equal
                sameValues: {
                    if ((value == null ? 1 : 0) != 0) {
                        int state = mixState;
                        int mixed4 = ((state | 0x69) << 1) - (state ^ 0x69);
                        mixSeed = mixed4 % 128;
                        if ((mixed4 % 2 != 0 ? 89 : 39) != 39) {
                            try {
                                Class<Object> objectClass = Object.class;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                ((Integer) objectClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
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
                            if (value2 == null) {
                                break sameValues;
                            }
                        } else if (value2 == null) {
                            break sameValues;
                        }
                        int seed4 = mixSeed;
                        int mixed5 = (seed4 ^ 0x34) + ((seed4 & 0x34) << 1);
                        int mixed6 = ((mixed5 | 0xffffffff) << 1) - ~mixed5;
                        mixState = mixed6 % 128;
                        if (mixed6 % 2 == 0) {
                            int step = stepState + 27;
                            stepSeed = step % 128;
                            int parity = step % 2;
                        }
                    } else {
                        int seed4 = mixSeed;
                        int low = seed4 & 0x5d;
                        int mixed5 = low + (seed4 ^ 0x5d | low);
                        mixState = mixed5 % 128;
                        int parity = mixed5 % 2;
                        int sameBranch;
                        try {
                            Object[] arguments = {value2};
                            sameBranch = !((Boolean) Object.class
                                    .getMethod(decodeString(decodeChars(new char[]{}).intern())
                                    .intern(), Object.class).invoke(value, arguments)).booleanValue() ? 73 : 39;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (sameBranch == 39) {
                            break sameValues;
                        }
                    }
                    int seed5 = mixSeed;
                    int low5 = seed5 & 0xf;
                    int mixed7 = low5 + (seed5 ^ 0xf | low5);
                    mixState = mixed7 % 128;
                    if (mixed7 % 2 != 0) {
                        int step = stepState + 99;
                        stepSeed = step % 128;
                        int parity = step % 2;
                        marker = 48;
                    }
                    if (marker != 48) {
                        try {
                            Class<Object> objectClass = Object.class;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            ((Integer) objectClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                            return false;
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
                    return false;
                }
                int step = stepSeed + 29;
                stepState = step % 128;
                int exitBranch;
                if (step % 2 != 0) {
                    int masked = mixSeed & 0x74;
                    int squared = masked * masked;
                    mixState = squared * 27555;
                    if (squared << 4 != 0) {
                        exitBranch = 57;
                    } else {
                        exitBranch = 39;
                    }
                } else {
                    int seed6 = mixSeed;
                    int mixed8 = (seed6 & 0x57) + (seed6 | 0x57);
                    mixState = mixed8 % 128;
                    if (mixed8 % 2 != 0) {
                        exitBranch = 57;
                    } else {
                        exitBranch = 39;
                    }
                }
                if (exitBranch != 39) {
                    return true;
                }
                try {
                    int quotient = 1 / 0;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int state = mixState;
            int mixed9 = (state ^ 0x46) + ((state & 0x46) << 1);
            int mixed10 = ~mixed9 + ((mixed9 & ~0) << 1);
            mixSeed = mixed10 % 128;
            int parity = mixed10 % 2;
            int step = mixSeed + 87 - 1 - 1;
            mixState = step % 128;
            if (step % 2 != 0 ? false : result) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                    return false;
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
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int seed = mixSeed;
            int guard = 1;
            int mixed = ((seed ^ 0x63 | seed & 0x63) << 1) - ~-(~seed & 0x63 | seed & ~0x63) - 1;
            mixState = mixed % 128;
            int branch;
            if (mixed % 2 == 0) {
                int step = stepState + 5;
                stepSeed = step % 128;
                branch = step % 2 == 0 ? 29 : 65;
            } else {
                branch = 93;
            }
            int prime;
            int valueHash;
            computed: {
                String current;
                nonNull: {
                    if (branch != 93) {
                        current = getValue();
                        int present;
                        if (current == null) {
                            present = 0;
                        } else {
                            int step = stepState + 113;
                            stepSeed = step % 128;
                            int parity = step % 2;
                            present = 1;
                        }
                        if (present != 0) {
                            prime = 0;
                            break nonNull;
                        }
                        prime = 0;
                    } else {
                        current = getValue();
                        prime = 59;
                        if ((current == null ? 0 : 1) == 1) {
                            break nonNull;
                        }
                    }
                    valueHash = 43;
                    int state = mixState;
                    int mixed2 = (state ^ 0x19) + ((state & 0x19) << 1);
                    mixSeed = mixed2 % 128;
                    if (mixed2 % 2 != 0) {
                        int step = stepSeed + 49;
                        stepState = step % 128;
                        if (step % 2 != 0) {}
                    }
                    break computed;
                }
                int step = stepState + 11;
                stepSeed = step % 128;
                if (step % 2 == 0) {
                    int quotient = mixState / -1;
                    int sum = (quotient | 0) + ((quotient ^ 0) << 0);
                    mixSeed = sum >> 30677;
                    int product = sum * 5;
                } else {
                    int shifted = mixState + 38;
                    int sum = ~shifted + ((shifted & ~0) << 1);
                    mixSeed = sum % 128;
                    int parity = sum % 2;
                }
                int state = mixState;
                int high = state | 0x6d;
                int mixed3 = (high << 1) - (~(state & 0x6d) & high);
                mixSeed = mixed3 % 128;
                int trapFlag;
                if (mixed3 % 2 != 0) {
                    int step2 = stepState + 27;
                    stepSeed = step2 % 128;
                    if (step2 % 2 == 0) {}
                    trapFlag = 1;
                } else {
                    trapFlag = 0;
                }
                try {
                    if (trapFlag != 0) {
                        valueHash = (Integer) Object.class
                                .getMethod(decodeString(decodeChars(new char[]{})
                                .intern()).intern(), null).invoke(current, null);
                        int quotient = 97 / 0;
                    } else {
                        valueHash = (Integer) Object.class
                                .getMethod(decodeString(decodeChars(new char[]{})
                                .intern()).intern(), null).invoke(current, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        int step3 = stepState + 75;
                        stepSeed = step3 % 128;
                        int parity = step3 % 2;
                        throw e;
                    }
                    throw cause;
                }
                int state2 = mixState;
                int low = state2 & 0x53;
                int rest = (state2 | 0x53) & ~low;
                int carry = low << 1;
                int mixed4 = (rest & carry) + (rest | carry);
                mixSeed = mixed4 % 128;
                int parity = mixed4 % 2;
            }
            // Obfuscated form of prime + valueHash
            int both = prime & valueHash;
            int either = valueHash ^ prime | both;
            int hash = ((both | either) << 1) - (either ^ both);
            int step = stepSeed + 75;
            stepState = step % 128;
            int parity = step % 2;
            int state = mixState;
            int mixed5 = ((state | 0xb) << 1) - ~-(~state & 0xb | state & ~0xb) - 1;
            mixSeed = mixed5 % 128;
            if (mixed5 % 2 != 0) {
                int step2 = stepSeed + 109;
                stepState = step2 % 128;
                int parity2 = step2 % 2;
            } else {
                int step2 = stepSeed + 71;
                stepState = step2 % 128;
                int parity2 = step2 % 2;
                int step3 = stepSeed + 35;
                stepState = step3 % 128;
                int parity3 = step3 % 2;
                guard = 0;
            }
            if (guard != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                    return hash;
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
            return hash;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    protected boolean canEqual(Object other) {
        int state = mixState;
        int mixed = (state ^ 0x60) + ((state & 0x60) << 1) - 1;
        mixSeed = mixed % 128;
        if (mixed % 2 != 0) {
            int step = stepSeed + 95;
            stepState = step % 128;
            int parity = step % 2;
        }
        boolean z = other instanceof ApplicationInfo2;
        int step = stepState + 37;
        stepSeed = step % 128;
        int parity = step % 2;
        int state2 = mixState;
        int mixed2 = (state2 & 0x13) + (state2 | 0x13);
        mixSeed = mixed2 % 128;
        int exitBranch;
        if (mixed2 % 2 != 0) {
            exitBranch = 77;
        } else {
            int step2 = stepSeed + 103;
            stepState = step2 % 128;
            int parity2 = step2 % 2;
            exitBranch = 83;
        }
        if (exitBranch != 77) {
            int step2 = stepSeed + 47;
            stepState = step2 % 128;
            int parity2 = step2 % 2;
            return z;
        }
        try {
            int length = ((Object[]) null).length;
            return z;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getValue() {
        try {
            int step = stepSeed + 121;
            stepState = step % 128;
            int parity = step % 2;
            int state = mixState;
            int low = state & 0x49;
            int either = state ^ 0x49 | low;
            int mixed = ((low | either) << 1) - (either ^ low);
            mixSeed = mixed % 128;
            int parity2 = mixed % 2;
            String current;
            try {
                current = this.value;
            } catch (Exception e) {
                throw e;
            }
            int step2 = stepSeed + 91;
            stepState = step2 % 128;
            int exitBranch;
            chosen: {
                if ((step2 % 2 != 0 ? 68 : 80) != 80) {
                    int state2 = mixState;
                    int flipped = state2 ^ 0x2c;
                    int masked = (state2 & 0x2c | flipped) ^ flipped;
                    int squared = masked * masked;
                    mixSeed = squared - 22172;
                    if (squared << 3 == 0) {
                        exitBranch = 36;
                        break chosen;
                    }
                } else {
                    int state2 = mixState;
                    int low2 = state2 & 0x35;
                    int either2 = state2 ^ 0x35 | low2;
                    int mixed2 = (low2 & either2) + (either2 | low2);
                    mixSeed = mixed2 % 128;
                    if (mixed2 % 2 == 0) {
                        exitBranch = 36;
                        break chosen;
                    }
                }
                int step3 = stepSeed + 121;
                stepState = step3 % 128;
                int parity3 = step3 % 2;
                exitBranch = 30;
            }
            if (exitBranch != 36) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                    return current;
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
            return current;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        int step = stepSeed + 19;
        stepState = step % 128;
        if ((step % 2 != 0 ? 9 : 80) != 80) {
            int scaled = (mixState - 21) * 0;
            mixSeed = scaled << 11554;
            int offset = scaled - 3;
        } else {
            int sum = mixState + 126 - 1;
            mixSeed = sum % 128;
            int parity = sum % 2;
        }
        JSONObject object = super.toJson()
                .put(decodeString(decodeChars(new char[]{})
                .intern()).intern(), this.value);
        int state = mixState;
        int mixed = (state ^ 0x51) + ((state & 0x51) << 1);
        mixSeed = mixed % 128;
        int exitBranch;
        if (mixed % 2 != 0) {
            int step2 = stepSeed + 87;
            stepState = step2 % 128;
            int parity = step2 % 2;
            exitBranch = 20;
        } else {
            int step2 = stepSeed + 53;
            stepState = step2 % 128;
            int parity = step2 % 2;
            exitBranch = 49;
        }
        if (exitBranch != 20) {
            int step2 = stepSeed + 103;
            stepState = step2 % 128;
            int parity = step2 % 2;
            return object;
        }
        try {
            int length = ((Object[]) null).length;
            return object;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Undoes the XOR layer; the first four chars form the key block
    private static String decodeString(String str) {
        try {
            Object source = str;
            int branch;
            Exception failure;
            try {
                int step = stepSeed + 105;
                stepState = step % 128;
                branch = step % 2 != 0 ? 13 : 27;
            } catch (Exception e) {
                failure = e;
                throw failure;
            }
            skipConversion: {
                convert: {
                    recheck: {
                        if (branch != 27) {
                            int sum = mixSeed + 27;
                            mixState = sum - 29709;
                            if (sum - 4 != 0) {
                                break recheck;
                            }
                        } else {
                            int sum = mixSeed + 47;
                            mixState = sum % 128;
                            if (sum % 2 != 0) {
                                break recheck;
                            }
                        }
                        int zero = 0;
                        int isNull;
                        try {
                            int quotient = 15 / 0;
                            isNull = str == null ? 1 : zero;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (isNull != 0) {
                            break skipConversion;
                        }
                        break convert;
                    }
                    int present;
                    if (str != null) {
                        try {
                            int step = stepState + 95;
                            stepSeed = step % 128;
                            int parity = step % 2;
                            present = 72;
                        } catch (Exception e) {
                            throw e;
                        }
                    } else {
                        int step = stepSeed + 89;
                        stepState = step % 128;
                        int parity = step % 2;
                        present = 31;
                    }
                    if (present == 31) {
                        break skipConversion;
                    }
                }
                int sum = mixSeed + 79;
                mixState = sum % 128;
                int parity = sum % 2;
                source = str.toCharArray();
                try {
                    int sum2 = mixSeed + 3;
                    mixState = sum2 % 128;
                    int parity2 = sum2 % 2;
                } catch (Exception e) {
                    failure = e;
                    throw failure;
                }
            }
            char[] chars = (char[]) source;
            char[] decoded = XorCipher.decode(xorKey, chars);
            for (int index = 4; index < decoded.length; index++) {
                decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * xorKey);
            }
            return new String(decoded, 4, decoded.length - 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decrypts the chars pairwise; the first decrypted char holds the length
    private static String decodeChars(char[] cArr) {
        try {
            int state;
            Exception failure;
            try {
                state = stepState;
            } catch (Exception e) {
                failure = e;
                throw failure;
            }
            int step = state + 39;
            int reduced = step % 128;
            try {
                stepSeed = reduced;
            } catch (Exception e) {
                failure = e;
                throw failure;
            }
            int parity = step % 2;
            char[] cArr2 = new char[cArr.length];
            char[] cArr3 = new char[2];
            int i = 0;
            Exception loopFailure;
            while (true) {
                if ((i < cArr.length ? 98 : 25) != 98) {
                    char length = cArr2[0];
                    return new String(cArr2, 1, length);
                }
                int current;
                try {
                    current = stepState;
                } catch (Exception e) {
                    loopFailure = e;
                    break;
                }
                int step2 = current + 41;
                int reduced2 = step2 % 128;
                try {
                    stepSeed = reduced2;
                } catch (Exception e) {
                    loopFailure = e;
                    break;
                }
                int parity2 = step2 % 2;
                cArr3[0] = cArr[i];
                int next = i + 1;
                cArr3[1] = cArr[next];
                CharCipher.decode(cArr3, cipherKey1, cipherKey2, cipherKey3, cipherKey4);
                cArr2[i] = cArr3[0];
                cArr2[next] = cArr3[1];
                i += 2;
            }
            throw loopFailure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static void initKeys() {
        cipherKey3 = '\u8932';
        cipherKey2 = '\u12f6';
        cipherKey4 = '\u5455';
        cipherKey1 = '\u45da';
    }

    private static String buildName(int i, int i2, int i3) {
        int step = stepState + 93;
        stepSeed = step % 128;
        int parity = step % 2;
        int position = -1;
        int tableIndex;
        byte[] table;
        int current;
        byte[] bytes;
        int last;
        seeded: {
            if (parity == 0) {
                tableIndex = (5 >>> i) + 49;
                int size = 61 >>> 3 - i2;
                try {
                    table = NAME_TABLE;
                    current = 2 % i3 + 122;
                    bytes = new byte[size];
                } catch (Exception e) {
                    throw e;
                }
                last = size + 64;
                if (table != null) {
                    break seeded;
                }
            } else {
                tableIndex = i * 3 + 4;
                int size = 8 - i2 * 2;
                table = NAME_TABLE;
                current = i3 * 3 + 104;
                bytes = new byte[size];
                last = size - 1;
                if ((table == null ? 0 : 1) == 1) {
                    break seeded;
                }
            }
            int step2 = stepSeed + 55;
            stepState = step2 % 128;
            int parity2 = step2 % 2;
            current = tableIndex + current + 3;
            tableIndex++;
        }
        while (true) {
            position++;
            bytes[position] = (byte) current;
            if (position == last) {
                return new String(bytes, 0);
            }
            current = current + table[tableIndex] + 3;
            tableIndex++;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
