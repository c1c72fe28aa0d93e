/*
 * Decides whether a contactless low value payment may proceed, given raw command data and a card
 * record. create reuses one static instance, so each create resets its status and replaces its
 * data, and create must come before process. process takes the amount and protocol flags from the
 * payload, checks the amount against the currency limit through checkLimit, then applies session
 * and terminal flag rules, reporting risk errors through BootstrapHelper. A CVM list that fails to
 * parse sets status to REJECTED, which run returns.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Low value payment checks for contactless transactions.
 */
public final class ContactlessProcessor extends LimitCheck {
    /**
     * Single shared instance. Each create call overwrites its raw data and configuration and
     * resets its status to DEFAULT.
     */
    private static ContactlessProcessor instance;
    /**
     * Serves as the byte count of the value read at offset 18 and as the offset where the 33-byte
     * protocol record starts, so the payload needs at least 35 bytes or arraycopy throws.
     */
    private static final byte prefixLength = 2;
    private static final int unitLength = 6;
    /**
     * The amount occupies unitLength bytes from this offset, payload bytes 6 to 11.
     */
    private static final int blockLength = 6;
    private static final int aidOffset = 18;
    private static final byte recordLength = 33;
    /**
     * Used as a bit index, not a length: under BitSet.valueOf, bit 6 of a byte is its 0x40 bit.
     */
    private static final int panLength = 6;
    private static final int mediaLength = 2;
    private CardRecord2 config;
    private byte[] rawData;
    private ResultCode status = ResultCode.DEFAULT;
    private ResponseBytes parameters = ResponseBytes.getInstance();
    private static final byte[] lookupTable = {109, -3, -40, -93, -10, 15, -14, -40, 41, -14, -2};
    private static int decodeSeed = 142;
    private static int counterA = 0;
    private static int counterB = 1;

    /**
     * Builds length * 4 + 8 bytes: the first is 104 - offset * 3, and each later byte is the
     * previous one plus the next table entry plus 3, reading the table from index 4 - shift * 2.
     * With all three arguments zero it makes 8 bytes using table entries 4 to 10.
     */
    private static String decodeString(byte shift, byte offset, int length) {
        byte[] table = lookupTable;
        int start = 104 - offset * 3;
        int current = 4 - shift * 2;
        int size = length * 4 + 8;
        byte[] bArr = new byte[size];
        int last = size - 1;
        decode:
        {
            int step;
            int count;
            int index;
            if (table == null) {
                step = start;
                count = 0;
                index = current;
            } else {
                int slot = 0;
                bArr[slot] = (byte) start;
                count = slot + 1;
                if (slot == last) {
                    break decode;
                }
                step = table[current];
                index = current;
                current = start;
            }
            while (true) {
                index++;
                int slot = count;
                current = current + step + 3;
                bArr[slot] = (byte) current;
                count = slot + 1;
                if (slot == last) {
                    break;
                }
                step = table[index];
            }
        }
        // The String(byte[], int) constructor with high byte 0 maps each byte to the char with its
        // unsigned value.
        return new String(bArr, 0);
    }

    /**
     * @return the current {@link ResultCode} of this processor
     */
    @Override
    public Object run() {
        // Both branches return the status read through getStatus; the even branch also invokes, by
        // reflection, a static no-argument method of Object named by decodeString.
        try {
            int next = counterA + 89;
            counterB = next % 128;
            final ResultCode result;
            if (next % 2 != 0) {
                result = getStatus();
            } else {
                result = getStatus();
                // reflective call on a decoded method name
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    ((Integer) type.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Unwraps a reflection failure so the exception thrown by the invoked method
                    // propagates instead of its wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int after = counterA + 119;
            counterB = after % 128;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean process() {
        try {
            // Reads the transaction data from the raw bytes set by create; rawData and config must
            // both be set first.
            final byte[] transactionInfo = parameters.readPayload(rawData);
            final CurrencySetting currencySetting = config.getAccount()
                    .getProduct()
                    .getProfile()
                    .getParameters()
                    .getCurrencySetting();
            final JsonResponseParser session = (JsonResponseParser) config.getSessionData();
            final byte[] km = new byte[unitLength];
            // Copies payload bytes 6 to 11 as the amount; as hex text, bytes 00 00 00 00 12 34
            // become "000000001234".
            System.arraycopy(transactionInfo, blockLength, km, 0, unitLength);
            final String amount = ByteCodec.bytesToHexText(km);
            final String currency = ByteCodec.bytesToHexText(currencySetting.getCode());
            int id = ArrayHelper.readValue(transactionInfo, aidOffset, prefixLength);

            final boolean isLvp = checkLimit(amount, currency, id, config);

            check:
            {
                // Returns false when the session is disabled and the vault is inactive, reporting
                // CARD_LVP_NOT_AUTHORIZED, or when the session is enabled but the amount fails the
                // limit and the vault is inactive, with no report. A disabled session with an
                // active vault leaves the block and goes on to the flag checks.
                if (!session.isEnabled() || !isLvp && !SessionVault.isActive()) {
                    if (!session.isEnabled()) {
                        int next = counterB + 125;
                        counterA = next % 128;
                        if (SessionVault.isActive()) {
                            break check;
                        }
                    }
                    if (!session.isEnabled() && !SessionVault.isActive()) {
                        int next = counterB + 95;
                        counterA = next % 128;
                        if (next % 2 != 0) {
                            BootstrapHelper.report(RiskParameterError.CARD_LVP_NOT_AUTHORIZED);
                            // reflective call on a decoded method name
                            try {
                                Class<Object> type = Object.class;
                                byte zero = (byte) 0;
                                ((Integer) type.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                                        .invoke(null, (Object[]) null)).intValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            BootstrapHelper.report(RiskParameterError.CARD_LVP_NOT_AUTHORIZED);
                        }
                    }
                    return false;
                }
            }
            try {
                // A ModelException while parsing the CVM list from the card record sets status to
                // REJECTED and refuses the payment.
                CvmParser.parse(ByteCodec.textToBytes(SessionVault.resolve(config).getValue())).toCvmFlags();
                final byte[] bProtocolRecord = new byte[recordLength];
                System.arraycopy(transactionInfo, prefixLength, bProtocolRecord, 0, recordLength);
                // Since the record starts at payload offset 2, tcc is the 0x40 bit of payload byte
                // 3 and cac the same bit of payload byte 4.
                final boolean tcc = BitSet.valueOf(new byte[] {bProtocolRecord[1]}).get(panLength);
                final boolean cac = BitSet.valueOf(new byte[] {bProtocolRecord[2]}).get(panLength);
                // With tcc set, the payment is refused with TPE_LVP_NOT_AUTHORIZED only when cac
                // is also set and the vault is inactive; for example, byte 3 = 0x40 and byte 4 =
                // 0x40 with an inactive vault gives false.
                if (tcc) {
                    if (!SessionVault.isActive() && cac) {
                        BootstrapHelper.report(RiskParameterError.TPE_LVP_NOT_AUTHORIZED);
                        return false;
                    }
                    return true;
                }
            } catch (final com.cysafen.cbp.generic.common.model.ModelException ignored) {
                status = ResultCode.REJECTED;
                return false;
            }
            int next = counterA + 27;
            counterB = next % 128;
            if (next % 2 == 0) {
                int crash = 81 / 0;
                return true;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Whether the amount (BCD digits) stays within the low value payment limit of the card's
     * currency setting, the one whose code is given: the risk rule RiskThresholdValidator checks
     * the pair, as SessionManager4 has it check its own.
     */
    private boolean checkLimit(final String amount, final String currency, final int id, final CardRecord2 config) {
        final CurrencySetting setting = config.getAccount().getProduct().getProfile().getParameters().getCurrencySetting();
        final Map<Class, Dimensions> rules = new HashMap<>();
        // Integer.parseInt reads the hex text as decimal, so BCD "000000001234" gives 1234; text
        // with A to F, or a value above 2147483647, throws NumberFormatException, which is not
        // caught here.
        rules.put(RiskThresholdValidator.class, new IntPair(Integer.parseInt(amount), setting.getLimit()));
        try {
            AuthService.getInstance().process(rules);
        } catch (ValidationException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the status field: DEFAULT after create, or REJECTED once process has failed to parse
     * the CVM list.
     */
    public ResultCode getStatus() {
        int next = counterB + 95;
        counterA = next % 128;
        final ResultCode tmp = status;
        int after = counterA + 105;
        counterB = after % 128;
        if (after % 2 != 0) {
            return tmp;
        }
        int length = ((Object[]) null).length;
        return tmp;
    }

    private void setRawData(final byte[] rawData) {
        this.rawData = rawData;
    }

    private void setConfig(final CardRecord2 config) {
        int next = counterB + 5;
        counterA = next % 128;
        boolean odd = next % 2 != 0;
        this.config = config;
        if (odd) {
            int crash = 1 / 0;
        }
        int after = counterB + 125;
        counterA = after % 128;
    }

    /**
     * Returns the shared processor, creating it on first use, after setting its data and
     * configuration.
     */
    public static ContactlessProcessor create(final byte[] parameters, final CardRecord2 config) {
        // A new instance is built only when none exists, so all callers share one processor and a
        // later create replaces the data an earlier caller set.
        try {
            int next = counterA + 21;
            counterB = next % 128;
            if (next % 2 == 0) {
                ContactlessProcessor current = instance;
                // reflective call on a decoded method name
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    ((Integer) type.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (current == null) {
                    instance = new ContactlessProcessor();
                }
            } else if (instance == null) {
                instance = new ContactlessProcessor();
            }
            // A reused instance gets the new data and config, and its status goes back to DEFAULT.
            instance.status = ResultCode.DEFAULT;
            instance.setRawData(parameters);
            instance.setConfig(config);
            ContactlessProcessor result = instance;
            int after = counterA + 67;
            counterB = after % 128;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Private, so create is the only way to obtain an instance.
     */
    private ContactlessProcessor() {
    }

    /**
     * The unchecked cast to T erases to Throwable, so any throwable, checked included, is thrown
     * as is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
