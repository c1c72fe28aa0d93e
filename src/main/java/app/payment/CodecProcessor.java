package app.payment;

import payment.CardContext;

/**
 * Checks response status bytes against the payment data of the card context.
 */
public final class CodecProcessor extends BaseProvider {
    private static final byte BYTE_ZERO = 0x00;
    private static final byte BYTE_FLAG = (byte) 0xC0;
    private static CodecProcessor activeInstance;
    private static final byte[] KEY_FRAGMENT = {};
    private static int seed = 0x0C;
    private static int anchorCounter = 0;
    private static int nextSeed = 0x01;

    private CardContext previousContext;
    private ResultCode processorResult;

    @Override
    public Object run() {
        int counter = nextSeed + 31;
        anchorCounter = counter % 128;
        ResultCode status;
        if ((counter % 2 != 0 ? 0 : 1) != 1) {
            status = getStatus();
            int length = ((Object[]) null).length;
        } else {
            status = getStatus();
        }
        return status;
    }

    public static CodecProcessor getInstance(byte[] data, CardContext context) {
        int counter = anchorCounter + 123;
        nextSeed = counter % 128;
        if (activeInstance == null) {
            activeInstance = new CodecProcessor();
        }
        activeInstance.setData(data);
        activeInstance.setContext(context);
        CodecProcessor instance = activeInstance;
        int nextCounter = nextSeed + 73;
        anchorCounter = nextCounter % 128;
        return instance;
    }

    @Override
    public boolean process() {
        try {
            processorResult = null;
            byte tag = ApduFields.readHeader(data);
            boolean isCorrect = false;
            evaluate: {
                if (tag != -128) {
                    int counter = nextSeed + 73;
                    anchorCounter = counter % 128;
                    processorResult = ResultCode.INVALID;
                } else if ((ApduFields.readType(data) != -64 ? 1 : 0) == 1) {
                    int counter = anchorCounter + 27;
                    nextSeed = counter % 128;
                    if ((counter % 2 == 0 ? 47 : 65) != 47) {
                        if ((ApduFields.readCheck(data) == 0 ? 0 : 1) != 0) {
                            processorResult = ResultCode.DECLINED;
                            break evaluate;
                        }
                    } else {
                        byte third = ApduFields.readCheck(data);
                        try {
                            Class<Object> objectClass = Object.class;
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            ((Integer) objectClass.getMethod(decodeText(zero, minusOne, (byte) (minusOne + 1)), null)
                                    .invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (third != 0) {
                            processorResult = ResultCode.DECLINED;
                            break evaluate;
                        }
                    }
                    if ((ApduFields.readType(data) & 0xf) == 0) {
                        try {
                            byte[] expected = ByteCodec.textToBytes(previousContext
                                    .getPaymentData().getValue());
                            byte fragment = ApduFields.readFlags(data);
                            if (expected.length == 1) {
                                int compareCounter = anchorCounter + 75;
                                nextSeed = compareCounter % 128;
                                if (compareCounter % 2 != 0) {
                                    if (expected[0] == fragment) {
                                        break evaluate;
                                    }
                                } else {
                                    if (expected[1] == fragment) {
                                        break evaluate;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // a failed comparison counts as a mismatch
                        }
                        processorResult = ResultCode.UNKNOWN;
                    } else {
                        processorResult = ResultCode.DECLINED;
                    }
                } else {
                    processorResult = ResultCode.DECLINED;
                }
            }
            if (processorResult == null) {
                int counter = anchorCounter + 91;
                nextSeed = counter % 128;
                isCorrect = true;
            }
            return isCorrect;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public ResultCode getStatus() {
        int counter = anchorCounter + 79;
        nextSeed = counter % 128;
        ResultCode status = processorResult;
        int nextCounter = anchorCounter + 11;
        nextSeed = nextCounter % 128;
        return status;
    }

    public void setContext(CardContext context) {
        int counter = anchorCounter + 63;
        nextSeed = counter % 128;
        int marker = counter % 2 == 0 ? 39 : 61;
        previousContext = context;
        if (marker != 61) {
            int length = ((Object[]) null).length;
        }
        int nextCounter = anchorCounter + 35;
        nextSeed = nextCounter % 128;
    }

    private static String decodeText(byte lengthFactor, byte indexStart, short valueStart) {
        int index = indexStart + 4;
        byte[] key = KEY_FRAGMENT;
        int value = valueStart * 2 + 104;
        int length = lengthFactor * 3 + 8;
        byte[] decoded = new byte[length];
        int position;
        if (key == null) {
            position = 0;
            value = length + -index + 3;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            index++;
            if (next == length) {
                return new String(decoded, 0);
            }
            byte step = key[index];
            position = next;
            value = value + -step + 3;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
