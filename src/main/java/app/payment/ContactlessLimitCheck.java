/*
 * Decides whether a transaction passes a contactless limit test, and stores a CVM result that can
 * be read back later. One shared instance is reused: getInstance rebinds it to the given request
 * and transaction data on each call, so it must be called before process. process returns true at
 * once when bit 0x20 of the terminal status byte is set. Otherwise it compares the authorized
 * amount, converted from digits, with the ceiling taken from the request payload. run returns
 * whatever setCvmResult last stored.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

public class ContactlessLimitCheck extends BaseProvider {

    /**
     * Shared instance whose context and transaction data are overwritten by every getInstance
     * call, so it only ever reflects the latest caller's arguments.
     */
    private static ContactlessLimitCheck instance;
    private static final byte[] keyBytes = {38, -45, -105, -38, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 146;
    // Call counters driving the parity checks in every method.
    private static int savedIndex = 0;
    private static int index = 1;
    /**
     * Source of the limit ceiling; process dereferences it, so it must be set through getInstance
     * or setContext first.
     */
    private EntryRequest context;
    private ResultCode cvmResult;
    /**
     * Holds the authorized amount that process compares with the ceiling.
     */
    private TransactionData transactionData;

    /**
     * Stores the result later returned by run and getCvmResult; a null result is kept as is.
     */
    public void setCvmResult(ResultCode resultCode) {
        int i = savedIndex + 45;
        index = i % 128;
        this.cvmResult = resultCode;
        savedIndex = (index + 19) % 128;
    }

    @Override
    public Object run() {
        index = (savedIndex + 57) % 128;
        ResultCode resultCode = getCvmResult();
        int i = index + 97;
        savedIndex = i % 128;
        if (i % 2 != 0) {
            int trap = 61 / 0;
        }
        return resultCode;
    }

    public void setContext(EntryRequest entryRequest) {
        try {
            index = (savedIndex + 73) % 128;
            this.context = entryRequest;
            int i = savedIndex + 71;
            index = i % 128;
            if (i % 2 != 0) {
                return;
            }
            try {
                Class<Object> cls = Object.class;
                byte offset = (byte) 0;
                byte count = (byte) offset;
                ((Integer) cls.getMethod(decodeString(offset, count, (byte) count), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void setTransactionData(TransactionData transactionData2) {
        int i = savedIndex + 125;
        index = i % 128;
        this.transactionData = transactionData2;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        savedIndex = (index + 73) % 128;
    }

    /**
     * Creates the shared instance only on first use, then always rebinds it to both arguments
     * before returning it.
     */
    public static ContactlessLimitCheck getInstance(EntryRequest entryRequest, TransactionData transactionData2) {
        savedIndex = (index + 85) % 128;
        if (instance == null) {
            instance = new ContactlessLimitCheck();
        }
        instance.setContext(entryRequest);
        instance.setTransactionData(transactionData2);
        ContactlessLimitCheck contactlessLimitCheck = instance;
        index = (savedIndex + 107) % 128;
        return contactlessLimitCheck;
    }

    @Override
    public boolean process() {
        savedIndex = (index + 55) % 128;
        boolean z = false;
        boolean flagSet;
        // Bit 0x20 of the status byte makes the check pass without looking at the amount; for
        // example, status 0x24 returns true and 0x04 falls through to the comparison.
        if ((TerminalContext.getStatusByte() & 0x20) != 0) {
            savedIndex = (index + 113) % 128;
            flagSet = true;
        } else {
            flagSet = false;
        }
        if (flagSet) {
            return flagSet;
        }
        // The ceiling is read through a chain of getters on the request, and any null link in that
        // chain throws here.
        int ceiling = this.context.getContent().getModel().getPayload().getLimit().getCeiling();
        // The comparison is strict, so an amount equal to the ceiling fails: with a ceiling of
        // 5000, an amount of 4999 returns true and 5000 returns false.
        if (ByteCodec.digitsToInt(this.transactionData.getAmountAuthorized()) < ceiling) {
            savedIndex = (index + 27) % 128;
            z = true;
        }
        return z;
    }

    public ResultCode getCvmResult() {
        int i = index + 35;
        savedIndex = i % 128;
        ResultCode resultCode = this.cvmResult;
        if (i % 2 != 0) {
            int trap = 72 / 0;
        }
        savedIndex = (index + 117) % 128;
        return resultCode;
    }

    // Builds a name from keyBytes.
    private static String decodeString(int seed, byte count, short modifier) {
        int offset = count * 3 + 4;
        int length = 8 - modifier * 4;
        int total = seed * 2 + 104;
        byte[] key = keyBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int j;
        if (key == null) {
            int next = total + offset;
            offset++;
            total = next + 3;
            j = 0;
        } else {
            j = 0;
        }
        while (true) {
            // Each output byte is the total before the next key byte is added, so the first
            // character comes straight from the starting total.
            result[j] = (byte) total;
            int following = j + 1;
            if (j == last) {
                return new String(result, 0);
            }
            byte b = key[offset];
            offset++;
            total = total + b + 3;
            j = following;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
