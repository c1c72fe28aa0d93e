package app.payment;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import vm.ArrayMixer;

import org.json.JSONException;
import org.json.JSONObject;

public class CredentialRecord extends JsonModel implements Serializable {
    private static final long serialVersionUID = -2001875481237546046L;
    private static int guardCounterA = 0;
    private static final String placeholderA = null;
    private static final String placeholderB = null;
    private static final String placeholderC = null;
    private static int keyTable[];
    private static final byte[] dataBytes;
    private static int initialSeed;
    private static int guardCounterB = 1;
    private static int tempState = 0;
    private static int opState = 1;
    private static char[] charTable;

    static {
        initKeyTable();
        dataBytes = new byte[]{};
        initialSeed = 180;
        charTable = new char[]{};
        guardCounterB = (guardCounterA + 1) % 128;
    }

    public String getLabel() {
        guardCounterB = (guardCounterA + 29) % 128;
        int sum = ((tempState & 0x73 | tempState ^ 0x73) << 1) - (tempState ^ 0x73);
        opState = sum % 128;
        boolean trap;
        if (sum % 2 == 0) {
            guardCounterA = (guardCounterB + 49) % 128;
            trap = guardCounterA % 2 == 0;
        } else {
            guardCounterB = (guardCounterA + 35) % 128;
            trap = false;
        }
        String label = this.label;
        if (trap) {
            int length = ((Object[]) null).length;
        }
        guardCounterB = (guardCounterA + 53) % 128;
        if (guardCounterB % 2 == 0) {
            int quotient = 28 / 0;
        }
        return label;
    }

    private int level;
    private int code;
    private String keyValue;
    private String valueText;
    private String label;
    private byte[] payload;

    public String getValueText() {
        guardCounterA = (guardCounterB + 53) % 128;
        int masked = opState & 0x2f;
        int sum = ((opState ^ 0x2f | masked) << 1) - ((opState | 0x2f) & ~masked);
        tempState = sum % 128;
        String valueText = this.valueText;
        guardCounterB = (guardCounterA + 107) % 128;
        int next = ((opState | 0x23) << 1) - (opState ^ 0x23);
        tempState = next % 128;
        if (next % 2 != 0) {
            int quotient = 17 / 0;
            return valueText;
        }
        guardCounterB = (guardCounterA + 11) % 128;
        guardCounterA = (guardCounterB + 105) % 128;
        if (guardCounterA % 2 != 0) {
            int quotient = 56 / 0;
        }
        return valueText;
    }

    public int getCode() {
        guardCounterB = (guardCounterA + 39) % 128;
        int doubled = (tempState | 0x49) << 1;
        int negated = -(tempState ^ 0x49);
        int sum = (doubled & negated) + (negated | doubled);
        opState = sum % 128;
        if (sum % 2 == 0) {
            guardCounterA = (guardCounterB + 37) % 128;
        }
        int code = this.code;
        int left = (tempState ^ 0x21 | tempState & 0x21) << 1;
        int right = -(~tempState & 0x21 | tempState & ~0x21);
        int total = (left ^ right) + ((right & left) << 1);
        opState = total % 128;
        if (total % 2 == 0) {
            guardCounterA = (guardCounterB + 61) % 128;
        }
        return code;
    }

    public String getKeyValue() {
        guardCounterB = (guardCounterA + 27) % 128;
        int sum = ((opState | 0x4c) << 1) - (opState ^ 0x4c) - 1;
        tempState = sum % 128;
        boolean trap;
        if (sum % 2 != 0) {
            guardCounterB = (guardCounterA + 67) % 128;
            trap = true;
        } else {
            guardCounterA = (guardCounterB + 15) % 128;
            trap = false;
        }
        String keyValue = this.keyValue;
        if (trap) {
            int length = ((Object[]) null).length;
        }
        int next = (opState ^ 0x58) + ((opState & 0x58) << 1) - 1;
        tempState = next % 128;
        return keyValue;
    }

    public int getLevel() {
        int sum = ((opState | 0x29) << 1) - (opState ^ 0x29);
        tempState = sum % 128;
        boolean trap;
        if (sum % 2 != 0) {
            guardCounterB = (guardCounterA + 111) % 128;
            trap = true;
        } else {
            guardCounterB = (guardCounterA + 103) % 128;
            guardCounterA = (guardCounterB + 93) % 128;
            trap = false;
        }
        int level = this.level;
        if (trap) {
            int length = ((Object[]) null).length;
        }
        guardCounterB = (guardCounterA + 25) % 128;
        if (guardCounterB % 2 == 0) {
            int quotient = 23 / 0;
        }
        return level;
    }

    public void setLevel(int level) {
        guardCounterB = (guardCounterA + 103) % 128;
        int sum = tempState + 38 - 1;
        opState = sum % 128;
        boolean trap;
        if (sum % 2 == 0) {
            guardCounterB = (guardCounterA + 49) % 128;
            trap = guardCounterB % 2 != 0;
        } else {
            guardCounterB = (guardCounterA + 69) % 128;
            trap = false;
        }
        this.level = level;
        if (trap) {
            int length = ((Object[]) null).length;
        }
    }

    public void setLabel(String label) {
        guardCounterB = (guardCounterA + 37) % 128;
        int masked = tempState & 0x7b;
        int mixed = tempState ^ 0x7b | masked;
        int sum = ((masked | mixed) << 1) - (mixed ^ masked);
        opState = sum % 128;
        this.label = label;
        guardCounterB = (guardCounterA + 109) % 128;
        int step = guardCounterB + 89;
        guardCounterA = step % 128;
        int current = opState;
        boolean trap;
        check: {
            if (step % 2 != 0) {
                int product = (current & 0x2c) * (current ^ 0x2c);
                tempState = product << 27489;
                if (product >>> 3 != 0) {
                    trap = true;
                    break check;
                }
            } else {
                int total = (current & 0x2b) + (current | 0x2b);
                tempState = total % 128;
                if (total % 2 != 0) {
                    trap = true;
                    break check;
                }
            }
            trap = false;
            guardCounterA = (guardCounterB + 21) % 128;
        }
        if (trap) {
            int length = ((Object[]) null).length;
        }
    }

    public void setValueText(String valueText) {
        guardCounterB = (guardCounterA + 111) % 128;
        guardCounterB = (guardCounterA + 63) % 128;
        int sum = (tempState & ~0x39 | ~tempState & 0x39) - ~-(-((tempState & 0x39) << 1)) - 1;
        opState = sum % 128;
        this.valueText = valueText;
        int masked = tempState & 0x37;
        int left = (tempState ^ 0x37 | masked) << 1;
        int right = -((tempState | 0x37) & ~masked);
        int total = (left ^ right) + ((right & left) << 1);
        opState = total % 128;
        if (total % 2 == 0) {
            guardCounterA = (guardCounterB + 103) % 128;
        }
    }

    public void setPayload(byte[] payload) {
        int sum = (opState & 0x49) - ~(opState | 0x49) - 1;
        tempState = sum % 128;
        boolean earlyCall;
        if (sum % 2 != 0) {
            guardCounterA = (guardCounterB + 11) % 128;
            earlyCall = true;
        } else {
            guardCounterA = (guardCounterB + 1) % 128;
            earlyCall = false;
        }
        this.payload = payload;
        if (earlyCall) {
            invokeDecoded((byte) 0);
        }
        int next = (tempState & 0x39) + (tempState | 0x39);
        opState = next % 128;
        if (next % 2 != 0) {
            guardCounterB = (guardCounterA + 9) % 128;
            return;
        }
        guardCounterA = (guardCounterB + 59) % 128;
        if (guardCounterA % 2 != 0) {
            invokeDecoded((byte) 1);
        } else {
            invokeDecoded((byte) 0);
        }
    }

    public void setKeyValue(String keyValue) {
        guardCounterA = (guardCounterB + 67) % 128;
        int sum = (tempState ^ 3) - ~((tempState & 3) << 1) - 1;
        opState = sum % 128;
        boolean trap = false;
        if (sum % 2 == 0) {
            guardCounterA = (guardCounterB + 73) % 128;
            trap = guardCounterA % 2 == 0;
        }
        this.keyValue = keyValue;
        if (trap) {
            invokeDecoded((byte) 0);
        }
    }

    public void setCode(int code) {
        guardCounterB = (guardCounterA + 59) % 128;
        guardCounterB = (guardCounterA + 37) % 128;
        int mixed = opState ^ 0x2b;
        int carry = (opState & 0x2b) << 1;
        int sum = (mixed ^ carry) + ((carry & mixed) << 1);
        tempState = sum % 128;
        if (sum % 2 == 0) {
            guardCounterB = (guardCounterA + 45) % 128;
            this.code = code;
        } else {
            this.code = code;
            invokeDecoded((byte) 0);
            guardCounterA = (guardCounterB + 113) % 128;
        }
    }

    @Override
    public boolean equals(Object o) {
        int step = opState + 86 - 1;
        tempState = step % 128;
        boolean viaReflection;
        if (step % 2 != 0) {
            guardCounterB = (guardCounterA + 53) % 128;
            viaReflection = true;
        } else {
            guardCounterA = (guardCounterB + 73) % 128;
            viaReflection = guardCounterA % 2 != 0;
        }
        identical: {
            if (viaReflection) {
                invokeDecoded((byte) 0);
                if (o == this) {
                    break identical;
                }
            } else {
                if (o == this) {
                    break identical;
                }
                guardCounterA = (guardCounterB + 83) % 128;
            }
            if (!(o instanceof CredentialRecord)) {
                int sum = (tempState & 0x18) + (tempState | 0x18) - 1;
                opState = sum % 128;
                boolean result = sum % 2 == 0;
                int current = opState;
                int left = (current ^ 0x73 | current & 0x73) << 1;
                int right = -(~current & 0x73 | current & ~0x73);
                int total = (left & right) + (right | left);
                tempState = total % 128;
                if (total % 2 != 0) {
                    invokeDecoded((byte) 0);
                }
                return result;
            }
            CredentialRecord other = (CredentialRecord) o;
            if (other.matchesType(this)) {
                String label = getLabel();
                String otherLabel = other.getLabel();
                labels: {
                    if (label != null) {
                        int mixed = tempState & ~0x29 | ~tempState & 0x29;
                        int carry = (tempState & 0x29) << 1;
                        int sum = ((mixed | carry) << 1) - (carry ^ mixed);
                        opState = sum % 128;
                        int current = opState;
                        int flipped = current ^ 7;
                        int doubled = (current & 7 | flipped) << 1;
                        int negated = -flipped;
                        int total = (doubled & negated) + (doubled | negated);
                        tempState = total % 128;
                        boolean matches;
                        try {
                            matches = (Boolean) Object.class
                                    .getMethod(decodeString(true,
                                    decodeTable(6, new int[]{}).intern(),
                                    new int[]{}).intern(), Object.class).invoke(label, new Object[]{otherLabel});
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            guardCounterA = (guardCounterB + 95) % 128;
                            if (guardCounterA % 2 != 0) {
                                int quotient = 29 / 0;
                            }
                            throw rethrow(e);
                        }
                        boolean proceed;
                        if (!matches) {
                            guardCounterB = (guardCounterA + 93) % 128;
                            proceed = guardCounterB % 2 == 0;
                        } else {
                            proceed = true;
                        }
                        if (proceed) {
                            break labels;
                        }
                    } else {
                        int sum = (tempState & 0x7d) + (tempState | 0x7d);
                        opState = sum % 128;
                        if (sum % 2 == 0) {
                            int quotient = 83 / 0;
                        }
                        if (otherLabel == null) {
                            break labels;
                        }
                        int mixed = tempState ^ 0x4b;
                        int carry = -(-((tempState & 0x4b) << 1));
                        int total = ((mixed | carry) << 1) - (carry ^ mixed);
                        opState = total % 128;
                    }
                    int sum = (tempState & ~0x7b | ~tempState & 0x7b) + ((tempState & 0x7b) << 1);
                    opState = sum % 128;
                    if (sum % 2 == 0) {
                        invokeDecoded((byte) 0);
                    }
                    return false;
                }
                if (!Arrays.equals(getPayload(), other.getPayload())) {
                    guardCounterB = (guardCounterA + 83) % 128;
                    int current = opState;
                    int sum = (current ^ 0x21) + ((current & 0x21) << 1);
                    tempState = sum % 128;
                    int mixed = tempState & ~7 | ~tempState & 7;
                    int carry = -(-((tempState & 7) << 1));
                    int total = (mixed ^ carry) + ((carry & mixed) << 1);
                    opState = total % 128;
                    if (total % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    return false;
                }
                String text = getValueText();
                String otherText = other.getValueText();
                texts: {
                    if (text != null) {
                        int sum = opState + 21;
                        tempState = sum % 128;
                        int shifted = opState + 4;
                        int next = ~shifted + ((shifted & ~0) << 1);
                        tempState = next % 128;
                        boolean matches;
                        try {
                            matches = ((Boolean) Object.class
                                    .getMethod(decodeString(true,
                                    decodeTable(6, new int[]{}).intern(),
                                    new int[]{}).intern(), Object.class).invoke(text, new Object[]{otherText})).booleanValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(e);
                        }
                        if (matches) {
                            break texts;
                        }
                    } else {
                        int mixed = opState & ~0x5d | ~opState & 0x5d;
                        int carry = -(-((opState & 0x5d) << 1));
                        int sum = (mixed & carry) + (carry | mixed);
                        tempState = sum % 128;
                        if (sum % 2 != 0) {
                            int quotient = 71 / 0;
                        }
                        if (otherText == null) {
                            break texts;
                        }
                        guardCounterB = (guardCounterA + 43) % 128;
                        int total = (opState & 5) + (opState | 5);
                        tempState = total % 128;
                    }
                    int sum = (opState & 0x12) + (opState | 0x12);
                    int total = (sum & ~0) + (sum | 0xffffffff);
                    tempState = total % 128;
                    return false;
                }
                if (getCode() == other.getCode()) {
                    String key = getKeyValue();
                    String otherKey = other.getKeyValue();
                    boolean keyPresent;
                    if (key == null) {
                        guardCounterB = (guardCounterA + 25) % 128;
                        keyPresent = false;
                    } else {
                        keyPresent = true;
                    }
                    keys: {
                        if (!keyPresent) {
                            int mixed = tempState ^ 0x15;
                            int carry = (tempState & 0x15) << 1;
                            int sum = (mixed ^ carry) + ((carry & mixed) << 1);
                            opState = sum % 128;
                            if (otherKey == null) {
                                break keys;
                            }
                            int next = tempState + 92 - 0 - 1;
                            opState = next % 128;
                        } else {
                            int current = opState;
                            int sum = ((current ^ 0x7d | current & 0x7d) << 1) - (0x7d & ~current | current & ~0x7d);
                            tempState = sum % 128;
                            boolean matches;
                            try {
                                matches = (Boolean) Object.class
                                        .getMethod(decodeString(true,
                                        decodeTable(6, new int[]{}).intern(),
                                        new int[]{}).intern(), Object.class).invoke(key, new Object[]{otherKey});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw rethrow(cause);
                                }
                                throw rethrow(e);
                            }
                            if (matches) {
                                break keys;
                            }
                            guardCounterA = (guardCounterB + 87) % 128;
                        }
                        int low = tempState & 1;
                        int sum = low + (tempState ^ 1 | low);
                        opState = sum % 128;
                        return false;
                    }
                    if (getLevel() == other.getLevel()) {
                        guardCounterB = (guardCounterA + 125) % 128;
                        int next = tempState + 116 - 1;
                        opState = next % 128;
                        return true;
                    }
                    int current = opState;
                    int masked = current & 0x73;
                    int sum = masked - ~-(-(current ^ 0x73 | masked)) - 1;
                    tempState = sum % 128;
                    int low = tempState & 0xf;
                    int rest = (tempState | 0xf) & ~low;
                    int carry = -(-(low << 1));
                    int total = (rest ^ carry) + ((rest & carry) << 1);
                    opState = total % 128;
                    return false;
                }
                int masked = tempState & 0x61;
                int left = (tempState ^ 0x61 | masked) << 1;
                int right = -((tempState | 0x61) & ~masked);
                int sum = (left & right) + (right | left);
                opState = sum % 128;
                int current = opState;
                int low = current & 0x25;
                int total = ((current | 0x25) & ~low) + (low << 1);
                tempState = total % 128;
                return false;
            }
            int current = opState;
            int sum = (current & 0x79) - ~(current | 0x79) - 1;
            tempState = sum % 128;
            int masked = tempState & 0x51;
            int left = (tempState ^ 0x51 | masked) << 1;
            int right = -((tempState | 0x51) & ~masked);
            int total = (left ^ right) + ((right & left) << 1);
            opState = total % 128;
            return false;
        }
        int current = opState;
        int sum = ((current | 0x3b) << 1) - (current ^ 0x3b);
        tempState = sum % 128;
        return true;
    }

    @Override
    public int hashCode() {
        int step = tempState + 85;
        opState = step % 128;
        int seed;
        int labelHash;
        labelPart: {
            missingLabel: {
                String label;
                if (step % 2 == 0) {
                    label = getLabel();
                    seed = 268435456;
                    if (label == null) {
                        break missingLabel;
                    }
                } else {
                    label = getLabel();
                    seed = 59;
                    if (label == null) {
                        break missingLabel;
                    }
                }
                int shifted = opState + 4;
                int next = ~shifted + ((shifted & ~0) << 1);
                tempState = next % 128;
                if (next % 2 == 0) {
                    guardCounterB = (guardCounterA + 11) % 128;
                }
                int sum = tempState + 108 - 1;
                opState = sum % 128;
                try {
                    labelHash = (Integer) Object.class
                            .getMethod(decodeString(false,
                            decodeTable(8, new int[]{}).intern(),
                            new int[]{}).intern(), (Class<?>[]) null).invoke(label, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(e);
                }
                int raised = opState + 62;
                int total = (raised & ~0) + (raised | 0xffffffff);
                tempState = total % 128;
                break labelPart;
            }
            guardCounterB = (guardCounterA + 107) % 128;
            if (guardCounterB % 2 != 0) {
                int current = opState;
                int sum = (current & 0xb) + (current | 0xb);
                tempState = sum % 128;
            } else {
                int current = opState;
                int shifted = (current ^ 0x26) << (current | 0x26);
                tempState = shifted + 607;
            }
            labelHash = 43;
        }
        int incremented = -(~labelHash & ~0 | labelHash & 0);
        int withLabel = ((seed & incremented) + (seed | incremented) - 1) * 59;
        int payloadHash = -(-Arrays.hashCode(getPayload()));
        int common = withLabel & payloadHash;
        int merged = payloadHash ^ withLabel | common;
        String valueText = getValueText();
        int withPayload = ((common ^ merged) + ((merged & common) << 1)) * 59;
        int textHash;
        if (valueText != null) {
            guardCounterB = (guardCounterA + 81) % 128;
            int current = opState;
            int sum = (current & 0x6f) + (current | 0x6f);
            tempState = sum % 128;
            int masked = tempState & 0x17;
            int next = masked - ~(tempState ^ 0x17 | masked) - 1;
            opState = next % 128;
            try {
                textHash = (Integer) Object.class
                        .getMethod(decodeString(false,
                        decodeTable(8, new int[]{}).intern(),
                        new int[]{}).intern(), (Class<?>[]) null).invoke(valueText, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    guardCounterB = (guardCounterA + 85) % 128;
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            int after = opState;
            int total = ((after | 0x41) << 1) - (after ^ 0x41);
            tempState = total % 128;
        } else {
            int masked = tempState & 0x3d;
            int sum = masked + (tempState ^ 0x3d | masked);
            opState = sum % 128;
            guardCounterA = (guardCounterB + 93) % 128;
            if (guardCounterA % 2 != 0) {
                int current = opState;
                int either = current | 0x19;
                int unit = -(current ^ 0x19 | 0xffffffff | either) ^ (current & 0x19 & either) >>> 0;
                int remainder = unit % (unit + 0);
                tempState = remainder >>> 19511;
            } else {
                int current = opState;
                int low = current & 0x51;
                int left = (current ^ 0x51 | low) << 1;
                int right = -((current | 0x51) & ~low);
                int total = (left ^ right) + ((right & left) << 1);
                tempState = total % 128;
            }
            textHash = 43;
        }
        int negated = -(-textHash);
        int shared = withPayload & negated;
        int joined = -(-(negated ^ withPayload | shared));
        int withText = ((shared & joined) + (joined | shared)) * 59;
        int code = getCode();
        String keyValue = getKeyValue();
        int withCode = (((withText | code) << 1) - (withText ^ code)) * 59;
        boolean keyMissing = keyValue == null;
        if (!keyMissing) {
            guardCounterA = (guardCounterB + 25) % 128;
        }
        int keyHash;
        if (keyMissing) {
            int flag = 0;
            int sum = (tempState & ~0x2d | ~tempState & 0x2d) + ((tempState & 0x2d) << 1);
            opState = sum % 128;
            if (sum % 2 != 0) {
                guardCounterB = (guardCounterA + 25) % 128;
                if (guardCounterB % 2 == 0) {
                    flag = 1;
                }
            } else {
                flag = 1;
            }
            keyHash = flag != 0 ? 23 : 43;
            int next = opState + 20 - 1;
            tempState = next % 128;
        } else {
            guardCounterA = (guardCounterB + 15) % 128;
            int current = opState;
            int mixed = ~current & 0x59 | current & ~0x59;
            int carry = -(-((current & 0x59) << 1));
            int sum = ((mixed | carry) << 1) - (carry ^ mixed);
            tempState = sum % 128;
            guardCounterA = (guardCounterB + 73) % 128;
            int latest = opState;
            int low = latest & 0x77;
            int next = ((latest ^ 0x77 | low) << 1) - ((latest | 0x77) & ~low);
            tempState = next % 128;
            boolean reverse;
            if (next % 2 != 0) {
                reverse = true;
            } else {
                guardCounterA = (guardCounterB + 27) % 128;
                reverse = false;
            }
            try {
                keyHash = !reverse
                        ? ((Integer) Object.class
                        .getMethod(decodeString(false,
                        decodeTable(8, new int[]{}).intern(),
                        new int[]{}).intern(), (Class<?>[]) null).invoke(keyValue, (Object[]) null)).intValue()
                        : ((Integer) Object.class
                        .getMethod(decodeString(true,
                        decodeTable(8, new int[]{}).intern(),
                        new int[]{}).intern(), (Class<?>[]) null).invoke(keyValue, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            int after = opState;
            int total = (after ^ 0xb) + ((after & 0xb) << 1);
            tempState = total % 128;
        }
        int keyPart = -(-keyHash);
        int overlap = withCode & keyPart;
        int withKey = (overlap - ~-(-(keyPart ^ withCode | overlap)) - 1) * 59;
        int level = getLevel();
        int levelPart = -(~level & ~0 | level & 0);
        int combined = (withKey & levelPart) + (levelPart | withKey);
        int current = opState;
        int total = ((current | 0x27) << 1) - (current ^ 0x27);
        tempState = total % 128;
        return ~combined + ((combined & ~0) << 1);
    }

    public CredentialRecord(String keyValue, String valueText) {
        this.keyValue = keyValue;
        this.valueText = valueText;
    }
    public CredentialRecord(){}

    public byte[] getPayload() {
        int sum = (opState & 8) + (opState | 8);
        int step = ((sum | 0xffffffff) << 1) - ~sum;
        tempState = step % 128;
        resolved: {
            if (step % 2 == 0) {
                byte[] current = payload;
                if (current != null) {
                    break resolved;
                }
                guardCounterA = (guardCounterB + 71) % 128;
            } else {
                byte[] current = payload;
                guardCounterB = (guardCounterA + 69) % 128;
                invokeDecoded((byte) 0);
                if (current != null) {
                    break resolved;
                }
            }
            int masked = tempState & 0x59;
            int next = masked + (tempState ^ 0x59 | masked);
            opState = next % 128;
            try {
                decodeFields();
            } catch (JSONException e) {
                break resolved;
            }
            guardCounterA = (guardCounterB + 57) % 128;
            int latest = opState;
            int low = latest & 0x35;
            int mixed = latest ^ 0x35 | low;
            int total = (low & mixed) + (mixed | low);
            tempState = total % 128;
            if (total % 2 == 0) {
                guardCounterA = (guardCounterB + 99) % 128;
            }
        }
        byte[] payload = this.payload;
        int end = (opState ^ 0x6b) + ((opState & 0x6b) << 1);
        tempState = end % 128;
        if (end % 2 == 0) {
            return payload;
        }
        guardCounterB = (guardCounterA + 33) % 128;
        invokeDecoded((byte) 0);
        return payload;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        guardCounterB = (guardCounterA + 29) % 128;
        JSONObject json = new JSONObject()
                .put(CredentialRecord.decodeString(true, null, new int[]{}).intern(), label)
                .put(CredentialRecord.decodeString(false, decodeTable(3, new int[]{}).intern(), new int[]{}).intern(), valueText)
                .put(CredentialRecord.decodeString(true, decodeTable(12, new int[]{}).intern(), new int[]{}).intern(), keyValue);
        int masked = tempState & 0x3d;
        int mixed = -(-(tempState ^ 0x3d | masked));
        int sum = (masked ^ mixed) + ((mixed & masked) << 1);
        opState = sum % 128;
        if (sum % 2 == 0) {
            guardCounterB = (guardCounterA + 65) % 128;
        }
        return json;
    }

    @Override
    public JsonModel fromJson(JSONObject object) throws JSONException {
        guardCounterA = (guardCounterB + 75) % 128;
        boolean trap;
        checks: {
            if (guardCounterA % 2 == 0) {
                int sum = ((tempState | 0x4d) << 1) - (tempState ^ 0x4d);
                opState = sum % 128;
                if (sum % 2 != 0) {
                    trap = false;
                    break checks;
                }
            } else {
                int mixed = tempState | 0x1e;
                int zero = mixed * 0 >>> mixed;
                opState = zero >>> 3549;
                if (zero >>> 4 != 0) {
                    trap = false;
                    break checks;
                }
            }
            guardCounterA = (guardCounterB + 5) % 128;
            trap = true;
        }
        CredentialRecord record = populate(object);
        if (!trap) {
            guardCounterA = (guardCounterB + 35) % 128;
        } else {
            int length = ((Object[]) null).length;
        }
        return record;
    }

    // Reads label, valueText and keyValue from the JSON; fromJson delegates here.
    public CredentialRecord populate(JSONObject jsonObject) throws JSONException {
        int mixed = tempState ^ 0x7b;
        int carry = -(-((tempState & 0x7b) << 1));
        int sum = ((mixed | carry) << 1) - (carry ^ mixed);
        opState = sum % 128;
        super.fromJson(jsonObject);
        label = getString(CredentialRecord.decodeString(true, null, new int[]{}).intern());
        valueText = getString(CredentialRecord.decodeString(false, decodeTable(3, new int[]{}).intern(), new int[]{}).intern());
        keyValue = getString(CredentialRecord.decodeString(true, decodeTable(12, new int[]{}).intern(), new int[]{}).intern());
        int current = opState;
        int added = (current ^ 0x14) + ((current & 0x14) << 1);
        int next = ((added | 0xffffffff) << 1) - ~added;
        tempState = next % 128;
        if (next % 2 != 0) {
            guardCounterB = (guardCounterA + 113) % 128;
            int quotient = 34 / 0;
        } else {
            guardCounterB = (guardCounterA + 51) % 128;
        }
        return this;
    }

    // Derives payload, code and level from the string fields.
    public void decodeFields() throws JSONException {
        guardCounterA = (guardCounterB + 23) % 128;
        int raised = opState + 104;
        int step = ((raised | 0xffffffff) << 1) - ~raised;
        tempState = step % 128;
        boolean hex = true;
        if (step % 2 != 0) {
            guardCounterB = (guardCounterA + 27) % 128;
            hex = guardCounterB % 2 == 0;
        }
        if (!hex) {
            payload = ByteCodec.textToBytes(label);
            code = Integer.parseInt(getValueText(), 72);
            level = Integer.parseInt(getKeyValue(), 23);
            guardCounterB = (guardCounterA + 29) % 128;
        } else {
            payload = ByteCodec.textToBytes(label);
            code = Integer.parseInt(getValueText(), 16);
            level = Integer.parseInt(getKeyValue(), 16);
        }
    }

    protected boolean matchesType(Object o) {
        int sum = (tempState ^ 0x23) + ((tempState & 0x23) << 1);
        opState = sum % 128;
        boolean trap;
        if (sum % 2 == 0) {
            guardCounterA = (guardCounterB + 65) % 128;
            guardCounterB = (guardCounterA + 115) % 128;
            trap = guardCounterB % 2 != 0;
        } else {
            guardCounterB = (guardCounterA + 99) % 128;
            trap = false;
        }
        boolean result = o instanceof CredentialRecord;
        if (!trap) {
            guardCounterA = (guardCounterB + 25) % 128;
        } else {
            int length = ((Object[]) null).length;
        }
        int current = opState;
        int next = (current & 0x7e) + (current | 0x7e) - 1;
        tempState = next % 128;
        return result;
    }

	static void initKeyTable()
	{
		CredentialRecord.keyTable = new int[]{};
	}

	private static String decodeBytes(byte sizeSelector, short baseSelector, byte offsetSelector) {
        int value = 104 - baseSelector * 2;
        byte[] source = CredentialRecord.dataBytes;
        int index = 4 - offsetSelector * 2;
        int length = 8 - sizeSelector * 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (source != null) {
            position = 0;
        } else {
            guardCounterA = (guardCounterB + 81) % 128;
            if (guardCounterA % 2 != 0) {
                int missing = ((Object[]) null).length;
            }
            position = 0;
            value = last + value + 3;
            index++;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                String text = new String(out, 0);
                guardCounterB = (guardCounterA + 75) % 128;
                return text;
            }
            byte delta = source[index];
            position++;
            value = value + delta + 3;
            index++;
        }
    }

    private static String decodeTable(int length, int[] array)
{
	guardCounterB = (guardCounterA + 37) % 128;
	char[] input;
	char[] output;
	int[] tempKey;
	int i;
	if (guardCounterB % 2 != 0)
	{
		input = new char[4];
		output = new char[array.length << 1];
		tempKey = (int[]) CredentialRecord.keyTable.clone();
		i = 0;
	}
	else
	{
		input = new char[2];
		output = new char[array.length / 1];
		tempKey = (int[]) CredentialRecord.keyTable.clone();
		i = 1;
	}
	for (; i<array.length; i+=2)
	{
		guardCounterB = (guardCounterA + 31) % 128;
		input[0] = (char)(array[i] >> 16);
		input[1] = (char)array[i];
		input[2] = (char)(array[i+1] >> 16);
		input[3] = (char)array[i+1];
		ArrayMixer.mix(input, tempKey, false);
		output[(i<<1)+0] = input[0];
		output[(i<<1)+1] = input[1];
		output[(i<<1)+2] = input[2];
		output[(i<<1)+3] = input[3];
	}
	String result = new String(output, 0, length);
	guardCounterB = (guardCounterA + 81) % 128;
	return result;
}

    private static String decodeString(boolean reverse, String str, int[] array){
        guardCounterB = (guardCounterA + 87) % 128;
        if (guardCounterB % 2 != 0) {
            tempState = (opState + 1) % 128;
        } else {
            int scaled = opState * 1;
            tempState = scaled * 27819;
        }
        byte[] bits = null;
        if (str != null) {
            guardCounterA = (guardCounterB + 29) % 128;
            tempState = (opState + 109) % 128;
            try {
                bits = str.getBytes(decodeTable(10, new int[]{}).intern());
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        }

        int offset = array[0];
        int len = array[1];
        int dec = array[2];
        int permutateOffset = array[3];

        char[] buffer = CredentialRecord.charTable;
        char[] result = new char[len];
        System.arraycopy(buffer, offset, result, 0, len);

        // Each bit selects whether the doubled character gains one, relative to the previous output
        if (bits != null){
            char[] decoded = new char[len];
            guardCounterA = (guardCounterB + 29) % 128;
            opState = (tempState + 87) % 128;
            char last = 0;
            for(int i = 0; i < len; i++)
            {
                guardCounterB = (guardCounterA + 17) % 128;
                int step = opState + 107;
                tempState = step % 128;
                if (step % 2 != 0 ? bits[i] == 0 : bits[i] == 1) {
                    decoded[i] = (char)((result[i] << 1) + 1 - last);
                } else {
                    decoded[i] = (char)((result[i] << 1) - last);
                    guardCounterB = (guardCounterA + 107) % 128;
                }
                last = decoded[i];
            }
            result = decoded;
        }

        // Rotate the characters by permutateOffset
        if(permutateOffset > 0)
        {
            int step = tempState + 29;
            opState = step % 128;
            if (step % 2 != 0) {
                char[] copy = new char[len];
                System.arraycopy(result, 0, copy, 0, len);
                int split = len - permutateOffset;
                System.arraycopy(copy, 0, result, split, permutateOffset);
                System.arraycopy(copy, permutateOffset, result, 0, split);
            } else {
                char[] copy = new char[len];
                System.arraycopy(result, 1, copy, 0, len);
                System.arraycopy(copy, 1, result, len + permutateOffset, permutateOffset);
                System.arraycopy(copy, permutateOffset, result, 0, len % permutateOffset);
            }
        }

        if (reverse) {
            int step = opState + 89;
            tempState = step % 128;
            if (step % 2 == 0) {
                guardCounterA = (guardCounterB + 71) % 128;
            }
            char[] reversed = new char[len];
            for (int i = 0; i < len; i++) {
                reversed[i] = result[len - i - 1];
            }
            result = reversed;
        }

        if (dec > 0) {
            tempState = (opState + 47) % 128;
            int i = 0;
            while (i < len) {
                int step = tempState + 99;
                opState = step % 128;
                if (step % 2 == 0) {
                    guardCounterA = (guardCounterB + 99) % 128;
                    result[i] >>>= array[4];
                    i += 123;
                    continue;
                }
                guardCounterA = (guardCounterB + 105) % 128;
                if (guardCounterA % 2 == 0) {
                    result[i] -= array[2];
                    i++;
                } else {
                    result[i] += array[3];
                    i += 70;
                }
                guardCounterA = (guardCounterB + 7) % 128;
            }
        }

        return new String(result);
    }

    // Calls a method found by a decoded name; a failure's cause is rethrown unchanged.
    private static void invokeDecoded(byte selector) {
        try {
            ((Integer) Object.class.getMethod(decodeBytes(selector, selector, selector), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
