/*
 * Keeps one shared PendingTransactionHolder whose transaction is replaced on each getInstance
 * call, and checks that transaction. process can report true only when the transaction and its
 * metadata list are present and the list has exactly one entry; a null transaction, null list or
 * any other size gives false. run reports Failure.PENDING_TRANSACTION. Along some paths a method
 * is invoked reflectively and any failure is rethrown as its underlying cause, and rethrow lets
 * checked throwables leave methods that declare none.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransactionMetadata;

import java.util.List;

public final class PendingTransactionHolder extends BaseChecker {

    /**
     * Created on the first getInstance call and kept for all later calls; nothing here resets it.
     */
    private static PendingTransactionHolder instance;
    private static final int MARKER = 1;
    // encoded data for the name looked up by reflection
    private static final byte[] NAME_TABLE = {51, -32, -79, -95, -10, 15, -14, -40, 41, -14, -2};
    private static int decoderBase = 1;
    private static int branchState = 0;
    private static int branchCounter = 1;
    /**
     * Replaced by setTransaction; may be null, which makes process return false.
     */
    private OnlinePendingTransaction transaction;

    private PendingTransactionHolder() {}
    public Failure getFailure() {
        int i = branchState + 57;
        branchCounter = i % 128;
        int i2 = i % 2;
        // The result is always this constant, whatever the counters hold.
        Failure failure = Failure.PENDING_TRANSACTION;
        int i3 = branchCounter;
        // Adds 0x67 to branchCounter: the xor part is the sum without carries and the shifted and
        // part supplies the carries.
        int i4 = (i3 & ~0x67 | ~i3 & 0x67) + ((i3 & 0x67) << 1);
        branchState = i4 % 128;
        int i5 = i4 % 2;
        return failure;
    }
    public void setTransaction(OnlinePendingTransaction transaction) {
        int i = branchState;
        int i1 = i & 0x6f;
        int i2 = (i | 0x6f) & ~i1;
        int i3 = i1 << 1;
        int i4 = (i2 & i3) + (i2 | i3);
        branchCounter = i4 % 128;
        boolean even = i4 % 2 == 0;
        this.transaction = transaction;
        if (even) {
            int length = ((Object[]) null).length;
        }
    }
    /**
     * Returns the shared holder, creating it if absent, after storing the given transaction in it.
     */
    public static PendingTransactionHolder getInstance(OnlinePendingTransaction transaction) {
        try {
            int i = branchState;
            int i1 = (i | 0x6d) << 1;
            int i2 = -(~i & 0x6d | i & ~0x6d);
            int i3 = (i1 & i2) + (i2 | i1);
            branchCounter = i3 % 128;
            resolved: {
                if (i3 % 2 != 0) {
                    if (instance != null) {
                        break resolved;
                    }
                } else {
                    PendingTransactionHolder current = instance;
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) (decoderBase - 1);
                        ((Integer) c.getMethod(decodeName(b, b, b), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        // A failure inside the reflectively invoked method arrives wrapped, so its
                        // cause is rethrown to surface the original exception rather than the
                        // wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (current != null) {
                        break resolved;
                    }
                }
                instance = new PendingTransactionHolder();
                int i4 = branchCounter;
                int i5 = i4 & 0x5f;
                int i6 = i4 | 0x5f;
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                branchState = i7 % 128;
                int i8 = i7 % 2;
            }
            // Every call overwrites the transaction of the shared instance, so a holder obtained
            // earlier sees the newer transaction.
            instance.setTransaction(transaction);
            PendingTransactionHolder checker = instance;
            int i4 = branchState;
            int i5 = (i4 & 0x50) + (i4 | 0x50) - 1;
            branchCounter = i5 % 128;
            if (i5 % 2 != 0) {
                return checker;
            }
            int length = ((Object[]) null).length;
            return checker;
        } catch (Throwable undeclared) {
            // Any throwable from the body, checked or not, leaves unchanged through rethrow, so
            // this method needs no throws clause.
            throw rethrow(undeclared);
        }
    }
    @Override
    public Object run() {
        // Always returns the result of getFailure; the branch only picks between two paths that
        // both call it.
        int i = branchCounter + 92 - 1;
        branchState = i % 128;
        Failure failure;
        if (i % 2 != 0) {
            failure = getFailure();
            int length = ((Object[]) null).length;
        } else {
            failure = getFailure();
        }
        return failure;
    }
    @Override
    public boolean process() {
        try {
            int i = branchCounter + 91 - 1;
            int i2 = i - 1;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            boolean z;
            decided: {
                noSingleMetadata: {
                    // A null transaction goes straight to the false result below.
                    if (this.transaction != null) {
                        int i4 = branchState;
                        int i5 = i4 & 0x2b;
                        int i6 = (i4 | 0x2b) & ~i5;
                        int i7 = i5 << 1;
                        int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
                        branchCounter = i8 % 128;
                        if (i8 % 2 != 0) {
                            if (this.transaction.getMetadatas() == null) {
                                break noSingleMetadata;
                            }
                        } else {
                            List<OnlinePendingTransactionMetadata> metadatas = this.transaction.getMetadatas();
                            try {
                                Class<Object> c = Object.class;
                                byte b = (byte) (decoderBase - 1);
                                ((Integer) c.getMethod(decodeName(b, b, b), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (metadatas == null) {
                                break noSingleMetadata;
                            }
                        }
                        int i9 = branchCounter;
                        int i10 = (i9 ^ 0x54) + ((i9 & 0x54) << 1);
                        int i11 = ~i10 + ((i10 & ~0) << 1);
                        branchState = i11 % 128;
                        int i12 = i11 % 2;
                        // Only a metadata list with exactly one entry reaches this path; zero, two
                        // or more entries fall through to false.
                        if (this.transaction.getMetadatas().size() == 1) {
                            int i13 = branchCounter;
                            int i14 = i13 ^ 0x31;
                            int i15 = (i13 & 0x31 | i14) << 1;
                            int i16 = -i14;
                            int i17 = (i15 ^ i16) + ((i15 & i16) << 1);
                            branchState = i17 % 128;
                            z = i17 % 2 == 0;
                            break decided;
                        }
                    }
                }
                int i4 = branchState;
                int i5 = (i4 ^ 0x27) + ((i4 & 0x27) << 1);
                branchCounter = i5 % 128;
                int i6 = i5 % 2;
                // Reached when the transaction or its metadata list is null or the list size is
                // not one.
                z = false;
            }
            int i4 = branchCounter;
            int i5 = i4 & 0x53;
            int i6 = (i4 | 0x53) & ~i5;
            int i7 = i5 << 1;
            int i8 = (i6 & i7) + (i6 | i7);
            branchState = i8 % 128;
            if (i8 % 2 == 0) {
                return z;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) (decoderBase - 1);
                ((Integer) c.getMethod(decodeName(b, b, b), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return z;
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
    /**
     * Builds a byte string of length 8 - 4*i from NAME_TABLE: the first byte comes from 104 - 3*i1
     * and each following byte adds the next table entry plus 3 to the previous value, reading the
     * table from index 4 - 4*b. With all arguments zero it yields eight bytes and reads table
     * indices 4 through 10.
     */
    private static String decodeName(byte b, int i, int i1) {
        int i2 = 104 - i1 * 3;
        int i3 = 8 - i * 4;
        int i4 = 4 - b * 4;
        byte[] table = NAME_TABLE;
        byte[] bs = new byte[i3];
        int i5 = i3 - 1;
        int i6;
        if (table == null) {
            int i7 = i4;
            i7++;
            i6 = 0;
            i2 = i2 + i4 + 3;
            i4 = i7;
        } else {
            i6 = 0;
        }
        while (true) {
            // The byte cast keeps only the low 8 bits, so sums past the byte range wrap around.
            bs[i6] = (byte) i2;
            if (i6 == i5) {
                // This String constructor puts each byte in the low half of a char, with the high
                // half taken from the second argument, here zero.
                return new String(bs, 0);
            }
            byte b1 = table[i4];
            i6++;
            i4++;
            i2 = i2 + b1 + 3;
        }
    }
    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrow(e); T is erased
        // to Throwable, so the cast always succeeds and the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
