package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;

import com.snappydb.SnappydbException;

import java.io.IOException;
import java.util.Arrays;

public class PureResponseHandler extends RequestProcessor {

    private static final byte[] encodedBytes = {100, 39, 47, 53, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 136;
    private static int counterA = 0;
    private static int counterB = 1;

    @Override
    @LookupAnnotation(ids = 6, status = CardScheme.PURE, sticky = true)
    public byte[] processMessage(ApduRequest apduRequest) {
        try {
            int next = counterA + 35;
            counterB = next % 128;
            int marker = next % 2 == 0 ? 0 : 1;
            // The parent handler's bytes are returned unchanged on every path that returns.
            byte[] response = super.processMessage(apduRequest);
            if (marker != 1) {
                int quotient = 4 / 0;
            }
            int step = counterB + 93;
            counterA = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte arg = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, arg, (byte) (arg - 1)), null).invoke(null, null)).intValue();
                    return response;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return response;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public byte[] buildRequest(byte[] data, Transaction3 entryRequest) {
        String title = entryRequest.getTitle();
        RequestResult<ResultCode> statusResult = ServiceLocator.statusResult();
        statusResult.setData(ValidatedStatus.fromData(data));

        byte[] response;
        handled: {
            // When the status is not ready, its own value is encoded as the response and no
            // decryption happens.
            if ((statusResult.isReady() ? 0 : 1) != 1) {
                try {
                    byte[] decrypted = ServiceLocator.initStatics().decrypt(data);
                    // Decrypted bytes equal to the success constant skip the signature check and
                    // go straight to the tertiary buildRequest.
                    if (Arrays.equals(decrypted, Constants.getSuccessBytes())) {
                        resetState();
                        response = ServiceFactory2.getTertiary().buildRequest(data, entryRequest);
                    } else if ((CertificateVerifier.getInstance(decrypted, (EntryRequest) entryRequest).isSignatureValid() ? 1 : 0) != 1) {
                        // 27266 (0x6A82) is returned when the signature check fails. State is not
                        // reset on this path.
                        response = ArrayHelper.encodeShort((short) 27266);
                    } else {
                        resetState();
                        // With no ready card session and no policy approval, the pending note is
                        // recorded and 27013 (0x6985) is returned at once, skipping the cleanup at
                        // the end of the method.
                        if (!TerminalContext.isCardSessionReady() && !ServiceLocator.accessPolicy().isAllowed(entryRequest)) {
                            // The note falls back to the title when the request has none.
                            notifyPending(title, entryRequest.hasNote() ? entryRequest.getNote() : title);
                            return ArrayHelper.encodeShort((short) 27013);
                        }
                        response = ServiceFactory2.getTertiary().processResponse(data, entryRequest);
                        if ((ReflectiveBytes.wrap(response).isValid() ? 73 : 45) == 73) {
                            int next = counterB + 5;
                            counterA = next % 128;
                            // Property 7 is set for the title only when the tertiary response is
                            // valid.
                            setIntProperty(title, 7);
                        }
                    }
                } catch (SecurityException | IOException | SnappydbException e) {
                    // SecurityException, IOException and SnappydbException map to 27012 (0x6984) after the error is
                    // recorded. Other exceptions propagate.
                    recordError(title);
                    response = ArrayHelper.encodeShort((short) 27012);
                    break handled;
                }
                int next = counterB + 25;
                counterA = next % 128;
            } else {
                response = ArrayHelper.encodeShort(statusResult.getData().getValue());
            }
        }

        // Compares references, so only the PAYLOAD array itself matches, not an equal copy. It
        // becomes 24637 (0x603D) or 27014 (0x6986) by counter parity, and the screen-state event
        // is reported.
        if (response == ResponseConstants.PAYLOAD) {
            int next = counterA + 67;
            counterB = next % 128;
            response = ArrayHelper.encodeShort(next % 2 == 0 ? (short) 24637 : (short) 27014);
            clearPending(title);
            ServiceLocator.eventBroadcaster().report(EventCause.INVALID_SCREEN_STATE, title);
        } else if (!ReflectiveBytes.wrap(response).isValid()) {
            int next = counterA + 123;
            counterB = next % 128;
            clearPending(title);
            ServiceLocator.eventBroadcaster().clear(title);
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        return response;
    }

    @Override
    public byte[] buildResponse(byte[] data, Transaction3 entryResponse) {
        try {
            int next = counterB + 95;
            counterA = next % 128;
            // A zero from validate yields 27904 (0x9000). Any other value yields 27013 (0x6985).
            if (next % 2 != 0) {
                byte status = ServiceLocator.initStatics().validate(data);
                int length = ((Object[]) null).length;
                if (status == 0) {
                    return ArrayHelper.encodeShort((short) 27904);
                }
            } else if ((ServiceLocator.initStatics().validate(data) == 0 ? 42 : 79) != 79) {
                return ArrayHelper.encodeShort((short) 27904);
            }
            byte[] failure = ArrayHelper.encodeShort((short) 27013);
            int step = counterA + 51;
            counterB = step % 128;
            if ((step % 2 == 0 ? 26 : 12) != 26) {
                return failure;
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte arg = (byte) zero;
                ((Integer) type.getMethod(decodeString(zero, arg, (byte) (arg - 1)), null).invoke(null, null)).intValue();
                return failure;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public byte[] resetSession(byte[] data, Transaction3 transaction) {
        int next = counterA + 113;
        counterB = next % 128;
        // Same mapping as buildResponse: zero from validate gives 27904, anything else gives
        // 27013.
        if ((ServiceLocator.initStatics().validate(data) == 0 ? 0 : 1) != 0) {
            return ArrayHelper.encodeShort((short) 27013);
        }
        byte[] success = ArrayHelper.encodeShort((short) 27904);
        int step = counterB + 91;
        counterA = step % 128;
        if ((step % 2 != 0 ? 58 : 57) != 57) {
            int quotient = 4 / 0;
            return success;
        }
        return success;
    }

    // Rebuilds an obfuscated string from the byte table.
    private static String decodeString(byte base, int length, byte start) {
        // Called with base 0, length 0 and start −1: offset 3, size 8, first byte 104, and the
        // reads cover encoded indices 4 to 10.
        int offset = start + 4;
        byte[] encoded = PureResponseHandler.encodedBytes;
        int size = length * 4 + 8;
        int value = 104 - base * 3;
        byte[] bytes = new byte[size];
        int count = -1;
        int last = size - 1;
        if (encoded == null) {
            value = value + offset + 3;
            count = -1;
        }

        while (true) {
            count++;
            bytes[count] = (byte) value;
            if (count == last) {
                return new String(bytes, 0);
            }
            offset++;
            value = value + encoded[offset] + 3;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
