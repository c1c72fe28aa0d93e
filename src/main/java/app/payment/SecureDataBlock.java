package app.payment;

import android.util.Base64;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureDataBlock extends JsonModel implements Serializable {

    private static final long serialVersionUID = -2821415483831780232L;

    private byte[] firstBlock;

    private byte[] secondBlock;

    private byte[] thirdBlock;

    private byte[] fourthBlock;

    public SecureDataBlock() {
        super();
    }

    public SecureDataBlock(final byte[] firstBlockIn, final byte[] secondBlockIn, final byte[] thirdBlockIn, final byte[] fourthBlockIn) {

        this.firstBlock = firstBlockIn;
        this.secondBlock = secondBlockIn;


        this.thirdBlock = thirdBlockIn;
        this.fourthBlock = fourthBlockIn;
    }

    public byte[] getFirstBlock() {
        int state = primaryState;
        int sum = (state & 0x34) + (state | 0x34);
        int next = (sum & ~0) + (sum | 0xffffffff);
        secondaryState = next % 128;
        byte[] firstBlockVal;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            firstBlockVal = this.firstBlock;
        } else {
            firstBlockVal = this.firstBlock;
            int trap = 48 / 0;
        }
        int counter = secondaryState;
        int low = counter & 0xf;
        int high = counter ^ 0xf | low;
        int nextState = (low & high) + (high | low);
        primaryState = nextState % 128;
        if ((nextState % 2 != 0 ? 0 : 1) != 1) {
            int trap = 56 / 0;
            return firstBlockVal;
        }
        return firstBlockVal;
    }

    public byte[] getSecondBlock() {
        int counter = secondaryState;
        int next = ((counter | 0x69) << 1) - (counter ^ 0x69);
        primaryState = next % 128;
        byte[] secondBlockVal;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            secondBlockVal = this.secondBlock;
            int trap = 20 / 0;
        } else {
            secondBlockVal = this.secondBlock;
        }
        int sum = primaryState + 124;
        int nextCounter = ((sum | 0xffffffff) << 1) - ~sum;
        secondaryState = nextCounter % 128;
        int parity = nextCounter % 2;
        return secondBlockVal;
    }

    public byte[] getThirdBlock() {
        int next = secondaryState + 119;
        primaryState = next % 128;
        int parity = next % 2;
        byte[] thirdBlockVal = this.thirdBlock;
        int counter = secondaryState;
        int both = counter & 0x2d;
        int doubled = (counter ^ 0x2d | both) << 1;
        int negated = -((counter | 0x2d) & ~both);
        int nextState = (doubled & negated) + (negated | doubled);
        primaryState = nextState % 128;
        if ((nextState % 2 != 0 ? 0 : 1) != 0) {
            return thirdBlockVal;
        }
        int trap = 52 / 0;
        return thirdBlockVal;
    }

    public byte[] getFourthBlock() {
        int state = primaryState;
        int both = state & 0x31;
        int either = state ^ 0x31 | both;
        int next = ((both | either) << 1) - (either ^ both);
        secondaryState = next % 128;
        byte[] fourthBlockVal;
        if ((next % 2 == 0 ? 46 : 26) != 46) {
            fourthBlockVal = this.fourthBlock;
        } else {
            fourthBlockVal = this.fourthBlock;
            int length = ((Object[]) null).length;
        }
        int currentState = primaryState;
        int nextCounter = (currentState & 0x13) + (currentState | 0x13);
        secondaryState = nextCounter % 128;
        int parity = nextCounter % 2;
        return fourthBlockVal;
    }

    /**
     * The data-encryption key block as Base64 text: the third block (the first two are the card
     * registration keys that CardCommand hands to the card service).
     */
    public String getEncodedKey() {
        return Base64.encodeToString(getThirdBlock(), Base64.DEFAULT);
    }

    // Serialization

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject()
                .put(unscrambleString(0, '\u0000', 6).intern(), this.firstBlock == null ? null : Base64.encodeToString(this.firstBlock, Base64.DEFAULT))
                .put(unscrambleString(6, '\u0c0c', 6).intern(), this.secondBlock == null ? null : Base64.encodeToString(this.secondBlock, Base64.DEFAULT))
                .put(unscrambleString(12, '\u853e', 6).intern(), this.thirdBlock == null ? null : Base64.encodeToString(this.thirdBlock, Base64.DEFAULT))
                .put(unscrambleString(18, '\u0000', 10).intern(), this.fourthBlock == null ? null : Base64.encodeToString(this.fourthBlock, Base64.DEFAULT))
                ;
        int counter = secondaryState;
        int diff = counter ^ 0x37;
        int doubled = (counter & 0x37 | diff) << 1;
        int negated = -diff;
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        primaryState = next % 128;
        if ((next % 2 != 0 ? 45 : 26) != 45) {
            return o;
        }
        // Opaque branch: reflective call on a decoded method name
        try {
            byte zero = 0;
            ((Integer) Object.class.getMethod(decodeBytesToString(zero, zero, zero), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
            return o;
        } catch (Throwable thr) {
            Throwable cause = thr.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thr);
        }
    }

    @Override
    public JsonModel fromJson(JSONObject bodyJson) throws JSONException {
        int counter = secondaryState;
        int mixed = counter & ~0x1d | ~counter & 0x1d;
        int carry = (counter & 0x1d) << 1;
        int next = ((mixed | carry) << 1) - (carry ^ mixed);
        primaryState = next % 128;
        int parity = next % 2;
        SecureDataBlock operationResultInSecureDataBlock2 = decodeFromJson(bodyJson);
        int state = primaryState;
        int nextCounter = ((state | 0x49) << 1) - (state ^ 0x49);
        secondaryState = nextCounter % 128;
        if ((nextCounter % 2 == 0 ? 0 : 1) != 1) {
            // Opaque branch: reflective call on a decoded method name
            try {
                byte zero = 0;
                ((Integer) Object.class.getMethod(decodeBytesToString(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return operationResultInSecureDataBlock2;
            } catch (Throwable thr) {
                Throwable cause = thr.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(thr);
            }
        }

        return operationResultInSecureDataBlock2;
    }

    public SecureDataBlock decodeFromJson(JSONObject bodyJson) throws JSONException {
        int counter = secondaryState;
        int sum = ((counter | 0x76) << 1) - (counter ^ 0x76);
        int next = ~sum + ((sum & ~0) << 1);
        primaryState = next % 128;
        int parity = next % 2;
        super.fromJson(bodyJson);
        this.firstBlock = Base64.decode(getString(unscrambleString(0, '\u0000', 6).intern()), Base64.DEFAULT);
        this.secondBlock = Base64.decode(getString(unscrambleString(6, '\u0c0c', 6).intern()), Base64.DEFAULT);
        this.thirdBlock = Base64.decode(getString(unscrambleString(12, '\u853e', 6).intern()), Base64.DEFAULT);
        this.fourthBlock = Base64.decode(getString(unscrambleString(18, '\u0000', 10).intern()), Base64.DEFAULT);
        int currentCounter = secondaryState;
        int doubled = (currentCounter ^ 0x13 | currentCounter & 0x13) << 1;
        int negated = -(~currentCounter & 0x13 | currentCounter & ~0x13);
        int nextState = ((doubled | negated) << 1) - (negated ^ doubled);
        primaryState = nextState % 128;
        if ((nextState % 2 != 0 ? 0 : 1) != 0) {
            return this;
        }
        int length = ((Object[]) null).length;
        return this;
    }

    // Decodes a key from encodedChars by XOR with a position-dependent seed
    private static String unscrambleString(int offset, char key, int length) {

        char[] stringBuilder = new char[length];

        int count = 0;

        while ((count < length ? 1 : 0) != 0) {
            stringBuilder[count] = (char) (int) (encodedChars[offset + count] ^ count * xorSeed ^ key);
            count++;
            int next = primaryState + 119;
            secondaryState = next % 128;
            int parity = next % 2;
        }
        String result = new String(stringBuilder);
        int next = secondaryState + 69;
        primaryState = next % 128;
        int parity = next % 2;
        return result;
    }

    private static String decodeBytesToString(byte valueSeed, byte lengthSeed, int offsetSeed) {
        int value = valueSeed * 4 + 104;
        byte[] payloadCopy = encodedBytes;
        int position = offsetSeed * 3 + 3;
        int length = lengthSeed * 4 + 8;
        byte[] whileExpression = new byte[length];
        int lastIndex = length - 1;
        int index;
        if (payloadCopy == null) {
            value = position++ + -value + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            whileExpression[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == lastIndex) {
                return new String(whileExpression, 0);
            }
            byte delta = payloadCopy[position];
            position++;
            value = value + -delta + 3;
            index = nextIndex;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Obfuscation state counters driving the opaque branches
    private static int seedValue = 16;
    private static int primaryState = 0;
    private static int secondaryState = 1;
    private static final byte[] encodedBytes = {26, 91, -24, 10, -15, 14, 40, -41, 14, 2};

    private static char[] encodedChars = {
            'e', '\u9fcf', '\u3f21', '\udea8', '\u7ee1', '\u1e5c',
            '\u0c61', '\u93cc', '\u332d', '\ud2a4', '\u72ed', '\u1250',
            '\u854e', '\u1af6', '\uba12', '\u5b96', '\ufbdf', '\u9b62',
            'p', '\u9fc8', '\u3f2c', '\uded0', '\u7ec0', '\u1e40',
            '\ubdb5', '\u5d2c', '\ufd6d', '\u9cd0'
    };

    private static long xorSeed = 8397351842725273505L;

    private static final String FIRST_BLOCK_KEY = null;

    private static final String SECOND_BLOCK_KEY = null;

    private static final String THIRD_BLOCK_KEY = null;

    private static final String FOURTH_BLOCK_KEY = null;

}
