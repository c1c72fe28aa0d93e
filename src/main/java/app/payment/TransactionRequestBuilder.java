/*
 * Only create can make an instance, since the constructor is private. build may be called
 * repeatedly, and each call returns a new Entry2 filled from the same TransactionData. Static
 * counters step on each call.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

import model.Entry2;

/**
 * Builds an Entry2 from the transaction type, ATC and unpredictable number of one
 * TransactionData.
 */
public class TransactionRequestBuilder {
    protected static final String libTag = "HCE_CBP_LIB";
    /**
     * Holds the caller's reference, assigned once in the constructor.
     */
    TransactionData transactionData;

    // Opaque branch counters; odd values lead into paths that always throw
    private static int branchState;
    private static int branchSeed = 1;

    private TransactionRequestBuilder(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    public static TransactionRequestBuilder create(TransactionData transactionData) {
        TransactionRequestBuilder transactionRequestBuilder = new TransactionRequestBuilder(transactionData);
        int seed = branchSeed;
        // (s ^ m | s & m) is s | m and the subtracted term is s ^ m, so next is seed + 0x55; from
        // seed 1 this gives 86, which is even.
        int next = ((seed ^ 0x55 | seed & 0x55) << 1) - (~seed & 0x55 | seed & ~0x55);
        branchState = next % 128;
        if (next % 2 != 0) {
            // Calling through a null reference throws a NullPointerException
            ((TransactionRequestBuilder) null).baseHashCode();
        }
        return transactionRequestBuilder;
    }

    public Entry2 build() {
        Entry2 entry = new Entry2();
        // Each field is hex text of a TransactionData byte field: the label from the transaction
        // type, hexId from the ATC and name from the unpredictable number.
        entry.setLabel(ByteCodec.bytesToHexText(this.transactionData.getTransactionType()));
        entry.setHexId(ByteCodec.bytesToHexText(this.transactionData.getAtc()));
        entry.setName(ByteCodec.bytesToHexText(this.transactionData.getUnpredictableNumber()));
        int seed = branchSeed;
        int shared = seed & 0x3d;
        // next is seed + 0x3d; from seed 1 this gives 62, which is even, so the entry is returned
        // at the next check.
        int next = ((seed | 0x3d) & ~shared) + (shared << 1);
        branchState = next % 128;
        if (next % 2 == 0) {
            return entry;
        }
        int trap = 88 / 0;
        return entry;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
