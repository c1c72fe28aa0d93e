package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.snappydb.SnappydbException;

import java.io.IOException;
import payment.CardContext;
import java.util.Arrays;

public class CardResponseProcessor extends RequestProcessor {
    private static boolean useTable;
    // counterA, counterB, indexA and indexB are integrity counters advanced on every call
    private static int counterA;
    private static final int LENGTH_A = 35;
    private static final int LENGTH_B = 3;
    private static final int LENGTH_C = 13;
    private static char[] charTable;
    private static int keyOffset;
    private static boolean reverseFlag;

    private static final int LENGTH_D = 45;
    private static final byte[] byteTable;
    private static int seed;
    private static int indexA;
    private static int indexB;
    private static long xorKey;
    private static int counterB;

    static {
        counterB = 1;
        initStatics();
        byteTable = new byte[]{};
        seed = 174;
        indexA = 0;
        indexB = 1;
        xorKey = 1563813808024348451L;
        counterB = (counterA + 33) % 128;
    }

    @Override
    @LookupAnnotation(ids = 7, status = CardScheme.MASTERCARD, sticky = true)
    public byte[] processMessage(final ApduRequest pApduRequest) {
        counterA = (counterB + 33) % 128;
        indexB = (indexA + 111) % 128;
        final byte[] response = super.processMessage(pApduRequest);
        final int next = indexB + 13;
        indexA = next % 128;
        final boolean fail;
        if (next % 2 != 0) {
            counterA = (counterB + 29) % 128;
            fail = true;
        } else {
            final int next2 = counterB + 69;
            counterA = next2 % 128;
            fail = next2 % 2 != 0;
        }
        if (fail) {
            // deliberate ArithmeticException on this counter state
            final int i = 71 / 0;
        }
        return response;
    }

    @Override
    public byte[] buildRequest(final byte[] pRawBytes, final Transaction3 pTransaction) {
        final String appName = pTransaction.getAppName();
        final RequestResult<ResultCode> result = ServiceLocator.newRequestResult();
        result.add(CachedInstance.of(pRawBytes));
        byte[] response;
        if (result.isValid()) {
            final int next = indexB + 3;
            indexA = next % 128;
            try {
                final byte[] data = ServiceLocator.getDataExtractor().extract(pRawBytes);
                final boolean matches = Arrays.equals(data, Constants.getExpectedData());
                if (next % 2 != 0) {
                    // reflective check; a failure is rethrown as its cause
                    try {
                        ((Integer) Object.class.getMethod(decodeBytes(0, (short) 0, 0), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (final Throwable t) {
                        final Throwable cause = t.getCause();
                        throw sneakyThrow(cause != null ? cause : t);
                    }
                }

                if (matches) {
                    response = Dispatcher.getInstance().handleMatchedRequest(pRawBytes, pTransaction);
                    showNotification(appName, 6);
                } else {
                    final KeyStateManager keyState = KeyStateManager.getInstance(data,
                            (CardContext) pTransaction);
                    result.add(keyState);
                    if (!result.isValid()) {
                        response = ArrayHelper.encodeShort((short) 27266);
                        showNotification(appName, 6);
                    } else {
                        final int next2 = counterB + 23;
                        counterA = next2 % 128;
                        SessionHolder2.setConfig(keyState.getKeys());
                        final boolean sessionActive = SessionHolder2.hasSession();
                        if (next2 % 2 != 0) {
                            final int i = 31 / 0;
                        }

                        final boolean needsAuthorization;
                        if (!sessionActive) {
                            counterB = (counterA + 101) % 128;
                            needsAuthorization = true;
                        } else {
                            counterA = (counterB + 15) % 128;
                            needsAuthorization = false;
                        }

                        if (needsAuthorization
                                && !ServiceLocator.getCardValidator().isCardValid(pTransaction)) {
                            EventBus.getInstance().post(new OperationResult(
                                    com.cysafen.cbp.generic.common.model.CardScreen.UNAUTHORIZED,
                                    Failure.NOT_AUTHORIZED, new Object[]{appName}));
                            return ArrayHelper.encodeShort((short) 27013);
                        }
                        response = Dispatcher.getInstance().handleRequest(pRawBytes, pTransaction);
                    }
                }
            } catch (final SnappydbException | SecurityException | IOException se) {
                reportError(pTransaction.hasAlternateName() ? pTransaction.getAlternateName() : appName);
                response = ArrayHelper.encodeShort((short) 27012);
            }
        } else {
            counterA = (counterB + 105) % 128;
            response = ArrayHelper.encodeShort(result.getFailure().getStatusWord());
            showNotification(appName, 6);
        }

        if (response != StringCipher.NO_RESPONSE) {
            if (!ResponseValidator.of(response).isOk()) {
                clearPending(appName);
                final EventNotifier notifier = ServiceLocator.getEventNotifier();
                String name = appName;
                if (pTransaction.hasAlternateName()) {
                    counterA = (counterB + 91) % 128;
                    name = pTransaction.getAlternateName();
                } else {
                    counterB = (counterA + 17) % 128;
                    counterA = (counterB + 97) % 128;
                }
                notifier.notifyError(name);
                final int next = indexB + 91;
                indexA = next % 128;
                if (next % 2 != 0) {
                    counterB = (counterA + 25) % 128;
                } else {
                    counterB = (counterA + 29) % 128;
                }
            }
        } else {
            indexA = (indexB + 69) % 128;
            response = ArrayHelper.encodeShort((short) 27014);
            clearPending(appName);
            final EventNotifier notifier = ServiceLocator.getEventNotifier();
            final EventCause cause = EventCause.INVALID_SCREEN_STATE;
            final String name;
            if (pTransaction.hasAlternateName()) {
                counterB = (counterA + 113) % 128;
                name = pTransaction.getAlternateName();
            } else {
                name = appName;
            }
            notifier.notifyEvent(cause, name);
        }

        return response;
    }

    @Override
    public byte[] buildResponse(final byte[] pRawBytes,
                                final Transaction3 pTransaction) {
        final String appName = pTransaction.getAppName();

        final int format;

        if (ServiceLocator.getDataExtractor().extract(pRawBytes).length == LENGTH_B
                || ServiceLocator.getDataExtractor().extract(pRawBytes).length == LENGTH_A) {
            format = 2;
        } else if (ServiceLocator.getDataExtractor().extract(pRawBytes).length == LENGTH_C) {
            counterB = (counterA + 5) % 128;
            counterA = (counterB + 119) % 128;
            format = 12;
        } else {
            counterA = (counterB + 59) % 128;
            if (ServiceLocator.getDataExtractor().extract(pRawBytes).length == LENGTH_D) {
                counterB = (counterA + 107) % 128;
                format = 12;
            } else {
                counterA = (counterB + 79) % 128;
                format = 0;
            }
        }

        final RequestResult<ResultCode> result = ServiceLocator.newRequestResult();
        final BaseProvider parser;

        if (isSessionActive()) {
            final int next = counterB + 43;
            counterA = next % 128;
            parser = ResultProvider.forBytes(pRawBytes);
            if (next % 2 != 0) {
                final int length = ((Object[]) null).length;
            }
        } else {
            parser = ResponseStatusParser.getInstance(pRawBytes);
        }
        result.add(parser).add(ApduHolder.getInstance(pRawBytes, format));

        byte[] response;
        try {
            if (result.isValid()) {
                if (isSessionActive()) {
                    indexA = (indexB + 35) % 128;
                    SessionHolder2.getConfig().addEntry(extractKey(pRawBytes));
                } else {
                    counterA = (counterB + 5) % 128;
                }
                response = Dispatcher.getInstance().handleResponse(ServiceLocator.getDataExtractor().extract(pRawBytes),
                        pTransaction);
            } else {
                indexB = (indexA + 93) % 128;
                response = ArrayHelper.encodeShort(result.getFailure().getStatusWord());
            }
        } catch (final SnappydbException | SecurityException | IOException se) {
            String rAppName = appName;
            if (pTransaction.hasAlternateName()) {
                rAppName = pTransaction.getAlternateName();
            } else {
                counterA = (counterB + 37) % 128;
            }
            reportError(rAppName);
            response = ArrayHelper.encodeShort((short) 27012);
            indexA = (indexB + 61) % 128;
        }

        notifyOutcome(response, pTransaction);
        return response;
    }

    @Override
    public byte[] buildPayload(final byte[] pRawBytes,
                               final Transaction3 pTransaction) {
        String rAppName = pTransaction.getAppName();

        byte[] response;

        final RequestResult<ResultCode> result = ServiceLocator.newRequestResult();
        result.add(Session.getInstance(pRawBytes));
        try {
            if (!result.isValid()) {
                response = ArrayHelper.encodeShort(result.getFailure().getStatusWord());
            } else {
                final int next = indexB + 21;
                indexA = next % 128;
                final boolean fail;
                if (next % 2 != 0) {
                    counterB = (counterA + 59) % 128;
                    fail = true;
                } else {
                    counterB = (counterA + 23) % 128;
                    fail = false;
                }
                response = Dispatcher.getInstance().handlePayload(pRawBytes, pTransaction);
                if (fail) {
                    final int length = ((Object[]) null).length;
                }
            }
        } catch (final SnappydbException | SecurityException | IOException se) {
            if (pTransaction.hasAlternateName()) {
                counterA = (counterB + 29) % 128;
                rAppName = pTransaction.getAlternateName();
            } else {
                final int next = counterB + 1;
                counterA = next % 128;
                if (next % 2 != 0) {
                    indexA = (indexB >>> 12) >>> 22491;
                } else {
                    indexA = (indexB + 117) % 128;
                }
            }
            reportError(rAppName);
            return ArrayHelper.encodeShort((short) 27012);
        }
        indexB = (indexA + 87) % 128;
        return response;
    }

    private boolean isSessionActive() {
        final int next = indexA + 99;
        indexB = next % 128;
        final boolean fail;
        if (next % 2 == 0) {
            counterA = (counterB + 85) % 128;
            fail = true;
        } else {
            counterB = (counterA + 53) % 128;
            fail = false;
        }
        final boolean st = SessionHolder2.getConfig().getEntries()
                .contains(CardResponseProcessor.decodeString(CardResponseProcessor.decodeChars(127, new byte[]{}, null, null).intern()).intern());
        if (fail) {
            final int length = ((Object[]) null).length;
        }
        final int next2 = indexA + 37;
        indexB = next2 % 128;
        if (next2 % 2 != 0) {
            counterA = (counterB + 59) % 128;
        }
        return st;
    }

    /** The session key entry of a GET PROCESSING OPTIONS command: its data, as hex text. */
    private String extractKey(final byte[] pRawBytes) {
        return ByteCodec.bytesToHexText(ServiceLocator.getDataExtractor().extract(pRawBytes));
    }

    /** Whether the selected card's AIP gives on-device cardholder verification (byte 1, bit 2). */
    private boolean hasPayloadFlag() {
        return (SessionHolder2.getConfig().findValueWithCode()[0] & 0x02) != 0;
    }

    private void notifyOutcome(final byte[] pResponse, final Transaction3 pTrx) {
        counterA = (counterB + 55) % 128;
        final RequestResult<ResultCode> result = ServiceLocator.newRequestResult();
        result.add(ResponseValidator.of(pResponse));
        if (result.isValid()) {
            final int next = indexB + 57;
            indexA = next % 128;
            if (next % 2 != 0) {
                counterA = (counterB + 31) % 128;
            }
            boolean withoutPayload = false;
            if (!SessionHolder2.hasSession()) {
                final int next2 = indexA + 69;
                indexB = next2 % 128;
                if (next2 % 2 == 0) {
                    counterA = (counterB + 79) % 128;
                }
                withoutPayload = !hasPayloadFlag();
            }
            if (withoutPayload) {
                showNotification(pTrx.getAppName(), 10);
            } else {
                showNotification(pTrx.getAppName(), 8);
                counterA = (counterB + 65) % 128;
            }
        }
        final int next3 = indexB + 41;
        indexA = next3 % 128;
        if (next3 % 2 != 0) {
            final int length = ((Object[]) null).length;
        }
    }

    private static String decodeString(final String input) {
        indexB = (indexA + 103) % 128;
        if (input != null) {
            counterB = (counterA + 59) % 128;
        }

        // a null input fails on the first character access
        final char[] cs = input != null ? input.toCharArray() : null;
        final char key = cs[0];
        final char[] result = new char[cs.length - 1];

        int i = 1;
        while (i < cs.length) {
            counterB = (counterA + 21) % 128;
            final int next = indexA + 23;
            indexB = next % 128;
            if (next % 2 != 0) {
                result[i - 1] = (char) (int) (cs[i] ^ i * key ^ xorKey);
                i++;
                continue;
            }

            final long masked = cs[i] & i << key;
            result[i * 0] = (char) (int) (masked + xorKey);
            i += 69;
        }
        return new String(result);
    }

    private static String decodeChars(final int pKey, final byte[] pIndices, final int[] pIndicesAlt, final char[] pChars) {
        counterB = (counterA + 125) % 128;

        final char[] table = CardResponseProcessor.charTable;
        final int offset = CardResponseProcessor.keyOffset;

        if (CardResponseProcessor.reverseFlag) {
            final int len = pIndices.length;
            final char[] buffer = new char[len];
            for (int i = 0; i < len; i++) {
                counterB = (counterA + 57) % 128;
                buffer[i] = (char) (table[pIndices[len - 1 - i] + pKey] - offset);
            }
            return new String(buffer);
        }

        if (CardResponseProcessor.useTable) {
            final int len = pChars.length;
            final char[] buffer = new char[len];
            int i = 0;
            while (i < len) {
                final int next = counterB + 49;
                counterA = next % 128;
                if (next % 2 != 0) {
                    buffer[i] = (char) (table[pChars[(len << 0) + i] - pKey] >>> offset);
                    i += 37;
                } else {
                    buffer[i] = (char) (table[pChars[len - 1 - i] - pKey] - offset);
                    i++;
                }
            }
            return new String(buffer);
        }

        final int len = pIndicesAlt.length;
        final char[] buffer = new char[len];
        for (int i = 0; i < len; i++) {
            buffer[i] = (char) (table[pIndicesAlt[len - 1 - i] - pKey] - offset);
        }
        return new String(buffer);
    }

    private static String decodeBytes(final int pKey, final short pIndex, final int pOffset) {
        final int next = counterA + 71;
        counterB = next % 128;

        final byte[] buffer;
        final byte[] table;
        final int start;
        final int end;
        int tableIndex;
        int pos;
        if (next % 2 != 0) {
            final int size = 8 - pIndex * 3;
            tableIndex = pKey * 2 + 4;
            table = byteTable;
            start = pOffset * 4 + 104;
            buffer = new byte[size];
            end = size - 1;
            pos = 0;
        } else {
            final int size = 27 % (5 >> pIndex);
            tableIndex = (2 >> pKey) + 84;
            table = byteTable;
            start = 5 - pOffset + 79;
            buffer = new byte[size];
            end = size + 3;
            pos = 1;
        }

        int value;
        int step;
        if (table != null) {
            buffer[pos] = (byte) start;
            if (pos == end) {
                return new String(buffer, 0);
            }
            pos++;
            step = table[tableIndex];
            value = start;
        } else {
            final int next2 = counterA + 55;
            counterB = next2 % 128;
            if (next2 % 2 == 0) {
                final int length = ((Object[]) null).length;
            }
            step = start;
            value = end;
        }

        while (true) {
            tableIndex++;
            value = value + step + 3;
            buffer[pos] = (byte) value;
            if (pos == end) {
                break;
            }
            pos++;
            step = table[tableIndex];
        }
        return new String(buffer, 0);
    }

    static void initStatics() {
        keyOffset = 238;
        useTable = true;
        reverseFlag = true;
        charTable = new char[]{};
    }

    // throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable pThrown) throws T {
        throw (T) pThrown;
    }
}
