/*
 * Keeps transaction status records, a list of online pending transactions and one last pending
 * transaction in the store inherited from SnappyStore2, whose failures surface as
 * SnappydbException. Constructing the store registers three keys with ServiceLocator. The list and
 * single getters read through selectValue with a decoder, and the savers write through putValue,
 * putCheckedValue or putLocalValue, each key built by unscrambleString from decodeChars output.
 * The remove, delete and getValueType methods run a read, filter and write cycle under
 * ErrorMessages.LOCK, which ensureOpen also holds while it clears keys and destroys the database.
 * The static counters are shared by every instance and thread, and most methods advance them
 * around their work.
 */
package app.payment;

import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;
import com.cysafen.cbp.wallet.transactions.model.TransactionStatusRecord;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * The storage calls (selectValue, putValue, putCheckedValue, putLocalValue and the hasKey
 * variants) come from SnappyStore2; the methods here only pick the key, the decoder and the write
 * flavour.
 */
public class PendingTransactionStore extends SnappyStore2 {
    /**
     * Pool that decodeChars slices by start and count; the static initializer calls initCharTable
     * first, so the pool is set before any key string is built.
     */
    private static char[] charTable;
    // cursor, stateIndex, stateHold and stateTick are rolling counters whose parity selects the branches below.
    private static int cursor;
    private static int stateIndex = 1;
    /**
     * Subtracted from every character in unscrambleString after keyA is added; the static
     * initializer sets it to 74, so changing it shifts every key the store uses.
     */
    private static int charOffset;
    private static int stateHold;
    private static int stateTick;
    private static int seedValue;
    /**
     * Created lazily by getInstance; the constructor is public, so only callers of getInstance are
     * sure to share this one object.
     */
    private static PendingTransactionStore instance;
    private static final String stringSlotB = null;
    private static final String stringSlotC = null;
    private static final String stringSlotD = null;
    private static final String stringSlotE = null;
    /**
     * Byte table that decodeName reads its deltas from; set once in the static initializer.
     */
    private static final byte[] emptyBytes;

    static {
        initCharTable();
        emptyBytes = new byte[]{};
        seedValue = 41;
        cursor = 0;
        stateTick = 1;
        charOffset = 74;
        // stateIndex still holds its initial 1 here, so step is 68 and stateHold starts at 68.
        int step = stateIndex + 67;
        stateHold = step % 128;
        int parity = step % 2;
    }

    /**
     * Synchronized on the class, so two threads cannot both see a null instance and build two
     * stores, and the counter updates inside run under the same lock.
     */
    public static synchronized PendingTransactionStore getInstance() {
        int step = stateTick + 26;
        // Reduces to step - 1, that is stateTick + 25: step | 0xffffffff is -1, shifting left
        // gives -2, and subtracting ~step adds step + 1.
        int mixed = ((step | 0xffffffff) << 1) - ~step;
        cursor = mixed % 128;
        if (mixed % 2 == 0) {
            int next = stateHold + 59;
            stateIndex = next % 128;
            int nextParity = next % 2;
        }
        // Only the first call gets here, so the constructor's key registration with ServiceLocator
        // runs once through this path.
        if (instance == null) {
            instance = new PendingTransactionStore();
            int tick = stateTick;
            int low = tick ^ 0x6b;
            int carry = -(-((tick & 0x6b) << 1));
            // (a & b) + (a | b) equals a + b, so sum is low + carry, which is tick + 0x6b; for
            // tick 1 cursor becomes 108.
            int sum = (low & carry) + (carry | low);
            cursor = sum % 128;
            int sumParity = sum % 2;
        }
        PendingTransactionStore result = instance;
        int current = cursor;
        // (current & 0x3b) + (current | 0x3b) is current + 59; an odd total returns the instance
        // at once.
        int total = (current & 0x3b) + (current | 0x3b);
        stateTick = total % 128;
        if (total % 2 != 0) {
            return result;
        }
        int trap = 39 / 0;
        int last = stateIndex + 79;
        stateHold = last % 128;
        if (last % 2 != 0) {
            int secondTrap = 82 / 0;
            return result;
        }
        return result;
    }

    /**
     * Registers three keys: the first is the one getTransactions reads, the second the pending
     * list key and the third the single last-pending key, matched by the identical
     * unscrambleString arguments the getters pass. ensureOpen later calls clearKeys on
     * ServiceLocator.getInstance().
     */
    public PendingTransactionStore() {
        ServiceLocator.getInstance().addKey(unscrambleString(181, 17, decodeChars(new byte[]{}, new int[0], true).intern(), 17, false).intern())
                .addKey(unscrambleString(179, 2, decodeChars(new byte[]{}, new int[0], false).intern(), 18, false).intern())
                .addKey(unscrambleString(179, 22, decodeChars(new byte[]{}, new int[0], true).intern(), 25, true).intern());
    }

    /**
     * Reads the status-record list under the first constructor key, decoding it with a new
     * TransactionDecoder; an empty result does not show whether the read failed, because every
     * caught failure also returns a fresh empty ArrayList.
     */
    public List<TransactionStatusRecord> getTransactions() {
        int step = stateHold + 25;
        stateIndex = step % 128;
        int parity = step % 2;
        List<TransactionStatusRecord> list;
        try {
            list = (List<TransactionStatusRecord>) selectValue(unscrambleString(181, 17, decodeChars(new byte[]{}, new int[0], true).intern(), 17, false).intern(),
                    new TransactionDecoder(), false, false);
        } catch (SnappydbException | SecurityException | TransactionDecoder e) {
            return new ArrayList<>();
        }
        int next = stateHold + 39;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int current = cursor;
            // (current & 0x68) + (current | 0x68) - 1 is current + 103; an even total returns the
            // list.
            int total = (current & 0x68) + (current | 0x68) - 0 - 1;
            stateTick = total % 128;
            if (total % 2 == 0) {
                return list;
            }
        } else {
            int current = cursor;
            int total = (current ^ 0) * (current | 0) / 0 / 1;
            stateTick = total / 7240;
            if (total << 2 == 0) {
                return list;
            }
        }
        int last = stateHold + 19;
        stateIndex = last % 128;
        int lastParity = last % 2;
        return list;
    }

    /**
     * Replaces the stored list through putValue. The key depends on the parity of stateTick + 85:
     * an odd sum picks the key built from 31, 0 and 125, an even sum the key getTransactions
     * reads.
     */
    public boolean saveTransactions(List<TransactionStatusRecord> transactions) throws SecurityException {
        int step = stateIndex + 7;
        stateHold = step % 128;
        int parity = step % 2;
        int tick = stateTick;
        int low = tick ^ 0x55;
        int carry = (tick & 0x55) << 1;
        // low + carry written in carry-save form, so sum is tick + 0x55; for tick 0 the sum 85 is
        // odd and the first branch runs.
        int sum = (low ^ carry) + ((carry & low) << 1);
        cursor = sum % 128;
        boolean saved;
        if (sum % 2 != 0) {
            saved = putValue(unscrambleString(31, 0, decodeChars(new byte[]{}, new int[0], true).intern(), 125, false).intern(),
                    transactions);
            int next = stateHold + 115;
            stateIndex = next % 128;
            int nextParity = next % 2;
        } else {
            int next = stateHold + 73;
            stateIndex = next % 128;
            int nextParity = next % 2;
            saved = putValue(unscrambleString(181, 17, decodeChars(new byte[]{}, new int[0], true).intern(), 17, false).intern(),
                    transactions);
        }
        return saved;
    }

    /**
     * Writes the list through putCheckedValue, so a VerifyException reaches the caller; the key is
     * the one getTransactions reads unless stateTick + 81 is odd, in which case it is the key from
     * 8004, 95 and 56.
     */
    public boolean saveTransactionsAll(List<TransactionStatusRecord> transactions) throws SecurityException, VerifyException {
        int step = stateHold + 27;
        stateIndex = step % 128;
        int parity = step % 2;
        int tick = stateTick;
        // (tick ^ 0x51) + ((tick & 0x51) << 1) is tick + 81, the xor plus the doubled carry.
        int sum = (tick ^ 0x51) + ((tick & 0x51) << 1);
        cursor = sum % 128;
        boolean alternate = sum % 2 != 0;
        if (alternate) {
            int next = stateIndex + 29;
            stateHold = next % 128;
            int nextParity = next % 2;
        }
        return putCheckedValue((alternate
                ? unscrambleString(8004, 95, decodeChars(new byte[]{}, new int[0], true).intern(), 56, true)
                : unscrambleString(181, 17, decodeChars(new byte[]{}, new int[0], true).intern(), 17, false)).intern(),
                transactions);
    }

    /**
     * Writes through putLocalValue; choice ends at 45, 12 or 70, and only 70 moves from the key
     * getTransactions reads to the one built from 10911, 72 and 121.
     */
    public boolean saveTransactionsLocal(List<TransactionStatusRecord> transactions) throws SecurityException {
        int step = stateIndex + 79;
        stateHold = step % 128;
        int parity = step % 2;
        int next = stateIndex + 49;
        stateHold = next % 128;
        int choice;
        if (next % 2 == 0) {
            int tick = stateTick;
            int low = tick ^ 0x21;
            int carry = (tick & 0x21) << 1;
            // Reduces to tick + 33; an even sum fixes choice at 45, keeping the first constructor
            // key.
            int sum = (low ^ carry) + ((carry & low) << 1);
            cursor = sum % 128;
            if (sum % 2 == 0) {
                choice = 45;
            } else {
                int more = stateIndex + 31;
                stateHold = more % 128;
                // Only an even stateIndex + 31 gives 70 and with it the other key.
                choice = more % 2 != 0 ? 12 : 70;
            }
        } else {
            int tick = stateTick;
            int high = tick | 0x48;
            int low = (tick ^ 0x48) + 1;
            int sum = (high & low) / ((low ^ high) + 1);
            cursor = sum / 9839;
            if (sum >>> 2 == 0) {
                choice = 45;
            } else {
                int more = stateIndex + 31;
                stateHold = more % 128;
                choice = more % 2 != 0 ? 12 : 70;
            }
        }
        boolean saved = putLocalValue((choice != 70
                ? unscrambleString(181, 17, decodeChars(new byte[]{}, new int[0], true).intern(), 17, false)
                : unscrambleString(10911, 72, decodeChars(new byte[]{}, new int[0], true).intern(), 121, true)).intern(),
                transactions);
        int tick = stateTick;
        int sum = (tick & 0x7e) + (tick | 0x7e);
        // sum is tick + 126, and ~sum + (sum << 1) is sum - 1, so cursor becomes (tick + 125) %
        // 128; for tick 3 that is 0.
        int mixed = ~sum + ((sum & ~0) << 1);
        cursor = mixed % 128;
        int mixedParity = mixed % 2;
        return saved;
    }

    /**
     * Reads the pending list under the second constructor key with a new MessageDecoder3. A
     * SnappydbException, SecurityException or thrown MessageDecoder3 gives a fresh empty
     * ArrayList, which the remove, delete and getValueType methods then filter and save back.
     */
    public List<OnlinePendingTransaction> getPendingTransactions() {
        int step = stateIndex + 109;
        stateHold = step % 128;
        int parity = step % 2;
        List<OnlinePendingTransaction> list;
        try {
            list = (List<OnlinePendingTransaction>) selectValue(unscrambleString(179, 2, decodeChars(new byte[]{}, new int[0], false).intern(), 18, false).intern(),
                    new MessageDecoder3(), true, false);
        } catch (SnappydbException | SecurityException | MessageDecoder3 e) {
            return new ArrayList<>();
        }
        int next = stateHold + 53;
        stateIndex = next % 128;
        int choice;
        if (next % 2 == 0) {
            int shifted = cursor / 113 & ~0;
            int doubled = shifted + shifted;
            stateTick = doubled >>> 23347;
            choice = doubled << 5 != 0 ? 67 : 17;
        } else {
            int shifted = cursor + 18;
            // (shifted & ~0) + (shifted | 0xffffffff) is shifted - 1, so stateTick becomes (cursor
            // + 17) % 128; an odd value sets choice 67 and returns the list.
            int adjusted = (shifted & ~0) + (shifted | 0xffffffff);
            stateTick = adjusted % 128;
            choice = adjusted % 2 != 0 ? 67 : 17;
        }
        if (choice != 17) {
            return list;
        }
        int last = stateIndex + 69;
        stateHold = last % 128;
        try {
            if (last % 2 != 0) {
                byte seed = (byte) 0;
                ((Integer) Object.class.getMethod(decodeName(seed, seed, (byte) (seed % 1)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return list;
            }
            byte seed = (byte) 0;
            ((Integer) Object.class.getMethod(decodeName(seed, seed, (byte) (seed - 1)), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
            return list;
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Replaces the stored pending list through putValue with no verification step;
     * removePendingTransaction writes through here. The key is the pending key unless choice
     * becomes 1, which needs an even stateTick result and then an even stateIndex + 61, and picks
     * the key from 22648, 5 and 113.
     */
    public boolean savePendingTransactions(List<OnlinePendingTransaction> transactions) {
        int step = stateHold + 59;
        stateIndex = step % 128;
        int parity = step % 2;
        int next = stateIndex + 73;
        stateHold = next % 128;
        int nextParity = next % 2;
        int again = stateIndex + 115;
        stateHold = again % 128;
        int againParity = again % 2;
        int current = cursor;
        int toggled = current & ~0x47 | ~current & 0x47;
        int carry = -(-((current & 0x47) << 1));
        // toggled + carry equals current + 0x47, and ((a | b) << 1) - (a ^ b) is a + b, so
        // stateTick becomes (current + 71) % 128.
        int sum = ((toggled | carry) << 1) - (carry ^ toggled);
        stateTick = sum % 128;
        int choice;
        if (sum % 2 == 0) {
            int more = stateIndex + 61;
            stateHold = more % 128;
            choice = more % 2 == 0 ? 1 : 0;
        } else {
            choice = 0;
        }
        return putValue((choice != 1
                ? unscrambleString(179, 2, decodeChars(new byte[]{}, new int[0], false).intern(), 18, false)
                : unscrambleString(22648, 5, decodeChars(new byte[]{}, new int[0], false).intern(), 113, true)).intern(),
                transactions);
    }

    /**
     * Writes the pending list through putCheckedValue, letting a VerifyException reach
     * deletePendingTransaction. Choice 43 picks the key from 5245, 5 and 47, and 65 the pending
     * key; 65 is reached by an odd step with an even sum, or an even step with shifted equal to 4.
     */
    public boolean savePendingTransactionsSecure(List<OnlinePendingTransaction> transactions) throws VerifyException {
        int step = stateHold + 9;
        stateIndex = step % 128;
        int choice;
        choose:
        {
            if (step % 2 != 0) {
                int tick = stateTick;
                // (tick & 0x5e) + (tick | 0x5e) - 1 is tick + 93; an odd result sets choice 43 and
                // leaves the labelled block.
                int sum = (tick & 0x5e) + (tick | 0x5e) - 1;
                cursor = sum % 128;
                if (sum % 2 != 0) {
                    choice = 43;
                    break choose;
                }
            } else {
                int masked = stateTick | 5;
                int shifted = masked >>> masked << 0;
                cursor = shifted + 9039;
                if (shifted - 4 != 0) {
                    choice = 43;
                    break choose;
                }
            }
            int next = stateIndex + 55;
            stateHold = next % 128;
            int nextParity = next % 2;
            choice = 65;
        }
        return putCheckedValue((choice != 43
                ? unscrambleString(179, 2, decodeChars(new byte[]{}, new int[0], false).intern(), 18, false)
                : unscrambleString(5245, 5, decodeChars(new byte[]{}, new int[0], false).intern(), 47, false)).intern(),
                transactions);
    }

    /**
     * Always writes under the pending key through putLocalValue; the counter steps before and
     * after change neither the key nor the result.
     */
    public boolean savePendingTransactionsLocal(List<OnlinePendingTransaction> transactions) {
        int step = stateIndex + 81;
        stateHold = step % 128;
        int parity = step % 2;
        // cursor + 109 - 1 - 1 is cursor + 107; with cursor 21 the sum 128 is even and stateHold
        // is advanced once more.
        int sum = cursor + 109 - 1 - 1;
        stateTick = sum % 128;
        if (sum % 2 == 0) {
            int next = stateIndex + 85;
            stateHold = next % 128;
            int nextParity = next % 2;
        }
        boolean saved = putLocalValue(unscrambleString(179, 2, decodeChars(new byte[]{}, new int[0], false).intern(), 18, false).intern(),
                transactions);
        int tick = stateTick;
        int low = tick ^ 0x73;
        int carry = (tick & 0x73) << 1;
        // (low & carry) + (carry | low) is low + carry, which is tick + 0x73, so cursor becomes
        // (tick + 115) % 128.
        int total = (low & carry) + (carry | low);
        cursor = total % 128;
        int totalParity = total % 2;
        return saved;
    }

    /**
     * Loads the pending list, drops entries matching transactionId and saves the rest with
     * savePendingTransactions, returning that save's result. The list is written back even when
     * nothing matched.
     */
    public boolean removePendingTransaction(String transactionId) {
        // Holding ErrorMessages.LOCK across the read and the write keeps other holders of the
        // lock, ensureOpen among them, from changing the store in between; getPendingTransactions
        // and the save take no lock themselves.
        synchronized (ErrorMessages.LOCK) {
            List<OnlinePendingTransaction> all = getPendingTransactions();
            ListIterator<OnlinePendingTransaction> iterator = all.listIterator();
            while (iterator.hasNext()) {
                OnlinePendingTransaction tx = iterator.next();
                // Every match is removed, not only the first, so duplicate ids all go, and a null
                // transactionId equals no id. If the read failed the list is empty here, and the
                // save writes an empty list.
                if (tx.getTransactionId().equals(transactionId)) {
                    iterator.remove();
                }
            }

            boolean removed = savePendingTransactions(all);
            return removed;
        }
    }

    /**
     * Same locked read, filter and write cycle as removePendingTransaction, but saving through
     * savePendingTransactionsSecure, so a VerifyException propagates and releases the lock on the
     * way out.
     */
    public boolean deletePendingTransaction(String transactionId) throws VerifyException {
        synchronized (ErrorMessages.LOCK) {
            List<OnlinePendingTransaction> all = getPendingTransactions();
            ListIterator<OnlinePendingTransaction> iterator = all.listIterator();
            while (iterator.hasNext()) {
                OnlinePendingTransaction tx = iterator.next();
                if (tx.getTransactionId().equals(transactionId)) {
                    iterator.remove();
                }
            }

            boolean removed = savePendingTransactionsSecure(all);
            return removed;
        }
    }

    /**
     * Removes entries despite its name: the same locked cycle as removePendingTransaction, saving
     * the filtered list through savePendingTransactionsLocal and returning that boolean.
     */
    public boolean getValueType(String transactionId) {
        synchronized (ErrorMessages.LOCK) {
            List<OnlinePendingTransaction> all = getPendingTransactions();
            ListIterator<OnlinePendingTransaction> iterator = all.listIterator();
            while (iterator.hasNext()) {
                OnlinePendingTransaction tx = iterator.next();
                if (tx.getTransactionId().equals(transactionId)) {
                    iterator.remove();
                }
            }

            boolean removed = savePendingTransactionsLocal(all);
            return removed;
        }
    }

    /**
     * Reads the single transaction under the third constructor key, the key savePendingTransaction
     * and addPendingTransaction write; unlike the list getters it lets SnappydbException and
     * MessageDecoder3 reach the caller.
     */
    public OnlinePendingTransaction getLastPendingTransaction() throws MessageDecoder3, SnappydbException {
        int step = stateIndex + 51;
        stateHold = step % 128;
        int parity = step % 2;
        OnlinePendingTransaction transaction = (OnlinePendingTransaction) selectValue(
                unscrambleString(179, 22, decodeChars(new byte[]{}, new int[0], true).intern(), 25, true).intern(),
                new MessageDecoder3(), false, false);
        int current = cursor;
        // ((current | 0xd) << 1) - (current ^ 0xd) is current + 13; an odd sum returns the value
        // read.
        int sum = ((current | 0xd) << 1) - (current ^ 0xd);
        stateTick = sum % 128;
        if (sum % 2 != 0) {
            return transaction;
        }
        int next = stateHold + 47;
        stateIndex = next % 128;
        try {
            if (next % 2 == 0) {
                byte seed = (byte) 1;
                ((Integer) Object.class.getMethod(decodeName(seed, seed, (byte) (seed >> 0)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return transaction;
            }
            byte seed = (byte) 0;
            ((Integer) Object.class.getMethod(decodeName(seed, seed, (byte) (seed - 1)), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
            return transaction;
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Stores one transaction with putValue under the third constructor key, not the key the list
     * methods use, so the stored pending list is left as it is.
     */
    public boolean savePendingTransaction(OnlinePendingTransaction transaction) {
        int step = stateIndex + 21;
        stateHold = step % 128;
        int parity = step % 2;
        int current = cursor;
        int common = current & 0x41;
        int either = -(-(current ^ 0x41 | common));
        // common is current & 0x41 and either is current | 0x41; adding them in carry-save form
        // gives current + 65 for stateTick.
        int sum = (common ^ either) + ((either & common) << 1);
        stateTick = sum % 128;
        int sumParity = sum % 2;
        boolean saved = putValue(unscrambleString(179, 22,
                        decodeChars(new byte[]{}, new int[0], true).intern(), 25, true).intern(),
                transaction);
        int next = stateHold + 109;
        stateIndex = next % 128;
        int nextParity = next % 2;
        int tick = stateTick;
        int total = (tick & 0x3b) + (tick | 0x3b);
        cursor = total % 128;
        int totalParity = total % 2;
        return saved;
    }

    /**
     * Writes one transaction through putCheckedValue, so a VerifyException propagates; choice 2
     * keeps the last-pending key, while 14 switches to the key from 7465, 11 and 80.
     */
    public boolean updatePendingTransaction(OnlinePendingTransaction transaction) throws VerifyException {
        int step = stateIndex + 101;
        stateHold = step % 128;
        int choice;
        choose:
        {
            if (step % 2 != 0) {
                int masked = stateTick & 4;
                int mixed = (masked + 0) % masked | 0xffffffff;
                int squared = mixed * mixed;
                cursor = squared << 21239;
                if (squared / 5 != 0) {
                    choice = 14;
                    break choose;
                }
            } else {
                int tick = stateTick;
                int sum = ((tick | 0x5c) << 1) - (tick ^ 0x5c);
                // sum is tick + 92, and adding (sum | 0xffffffff), which is -1, makes adjusted
                // tick + 91; an odd result picks choice 14.
                int adjusted = (sum & ~0) + (sum | 0xffffffff);
                cursor = adjusted % 128;
                if (adjusted % 2 != 0) {
                    choice = 14;
                    break choose;
                }
            }
            int next = stateHold + 93;
            stateIndex = next % 128;
            int nextParity = next % 2;
            choice = 2;
        }
        boolean ok = putCheckedValue((choice != 2
                ? unscrambleString(7465, 11, decodeChars(new byte[]{}, new int[0], true).intern(), 80, false)
                : unscrambleString(179, 22, decodeChars(new byte[]{}, new int[0], true).intern(), 25, true)).intern(),
                transaction);
        int after = stateTick + 11;
        cursor = after % 128;
        int marker;
        if (after % 2 != 0) {
            marker = 45;
        } else {
            // Here marker becomes 68 or 99, both of which return ok directly.
            int more = stateIndex + 37;
            stateHold = more % 128;
            marker = (more % 2 != 0 ? 15 : 72) != 72 ? 68 : 99;
        }
        if (marker != 45) {
            return ok;
        }
        int trap = 41 / 0;
        return ok;
    }

    /**
     * Stores one transaction under the last-pending key like savePendingTransaction, but through
     * putLocalValue; nothing is appended to the pending list.
     */
    public boolean addPendingTransaction(OnlinePendingTransaction transaction) {
        int step = stateHold + 11;
        stateIndex = step % 128;
        int parity = step % 2;
        int current = cursor;
        int toggled = current & ~0x77 | ~current & 0x77;
        int carry = (current & 0x77) << 1;
        // toggled + carry is current + 0x77, and the ((a | b) << 1) - (a ^ b) form adds them, so
        // stateTick is (current + 119) % 128; its parity picks 69 or 27 as the step for stateHold.
        int sum = ((toggled | carry) << 1) - (carry ^ toggled);
        stateTick = sum % 128;
        int sumParity = sum % 2;
        int next = stateIndex;
        if (sumParity == 0) {
            next += 69;
        } else {
            next += 27;
        }
        stateHold = next % 128;
        int nextParity = next % 2;
        boolean saved = putLocalValue(unscrambleString(179, 22,
                        decodeChars(new byte[]{}, new int[0], true).intern(), 25, true).intern(),
                transaction);
        int again = stateIndex + 9;
        stateHold = again % 128;
        int againParity = again % 2;
        int more = stateIndex + 1;
        stateHold = more % 128;
        int moreParity = more % 2;
        int tick = stateTick;
        int common = tick & 0x63;
        int either = -(-(tick ^ 0x63 | common));
        // common + either is tick + 0x63, so cursor ends as (tick + 99) % 128.
        int total = ((common | either) << 1) - (either ^ common);
        cursor = total % 128;
        int totalParity = total % 2;
        return saved;
    }

    /**
     * Reports hasKey for the last-pending key that getLastPendingTransaction reads; the pending
     * list itself is not consulted.
     */
    public boolean hasAnyPendingTransactions() {
        int step = stateHold + 77;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            int current = cursor;
            int toggled = current ^ 0x1e;
            int mixed = ((current | 0x1e) ^ toggled) - 0 >>> (-toggled | 0xffffffff) << 0;
            stateTick = mixed - 17353;
            int rest = mixed % 4;
        } else {
            int current = cursor;
            int toggled = current ^ 3;
            // ~-toggled is toggled - 1, so this is 2 * (current | 3) - (current ^ 3), which equals
            // current + 3.
            int mixed = ((current & 3 | toggled) << 1) - ~-toggled - 1;
            stateTick = mixed % 128;
            int mixedParity = mixed % 2;
        }
        boolean has = hasKey(unscrambleString(179, 22, decodeChars(new byte[]{}, new int[0], true).intern(), 25, true).intern());
        int next = stateIndex + 113;
        stateHold = next % 128;
        int nextParity = next % 2;
        int current = cursor;
        // current + 0x4e - 1 is current + 77; an odd sum sets marker 48 and has is returned
        // directly.
        int sum = ((current | 0x4e) << 1) - (current ^ 0x4e) - 1;
        stateTick = sum % 128;
        int marker;
        if (sum % 2 == 0) {
            marker = 69;
        } else {
            int more = stateIndex + 55;
            stateHold = more % 128;
            int moreParity = more % 2;
            marker = 48;
        }
        if (marker != 48) {
            try {
                byte seed = (byte) 0;
                ((Integer) Object.class.getMethod(decodeName(seed, seed, (byte) (seed - 1)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return has;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        return has;
    }

    /**
     * Checks one key through hasCheckedKey, which may throw VerifyException: the last-pending key
     * when choice is 1, otherwise the key from 5886, 111 and 40.
     */
    public boolean hasAnyKeys() throws VerifyException {
        int step = stateHold + 87;
        stateIndex = step % 128;
        int choice;
        choose:
        {
            if (step % 2 == 0) {
                int halved = cursor / 1 >> 1;
                int negated = (halved & 0) - (halved ^ 0);
                stateTick = negated << 31984;
                if (negated + 2 == 0) {
                    choice = 0;
                    break choose;
                }
            } else {
                int sum = cursor + 37 - 1;
                // sum is cursor + 36 and adjusted one less, cursor + 35; an even result keeps
                // choice 0 and the other key.
                int adjusted = (sum & ~0) + (sum | 0xffffffff);
                stateTick = adjusted % 128;
                if (adjusted % 2 == 0) {
                    choice = 0;
                    break choose;
                }
            }
            int next = stateHold + 87;
            stateIndex = next % 128;
            int nextParity = next % 2;
            choice = 1;
        }
        boolean has;
        if (choice != 0) {
            has = hasCheckedKey(unscrambleString(179, 22, decodeChars(new byte[]{}, new int[0], true).intern(), 25, true).intern());
            int next = stateIndex + 33;
            stateHold = next % 128;
            int nextParity = next % 2;
        } else {
            has = hasCheckedKey(unscrambleString(5886, 111, decodeChars(new byte[]{}, new int[0], true).intern(), 40, true).intern());
        }
        int after = cursor + 97;
        stateTick = after % 128;
        if (after % 2 == 0) {
            try {
                byte seed = (byte) 0;
                ((Integer) Object.class.getMethod(decodeName(seed, seed, (byte) (seed - 1)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return has;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        return has;
    }

    /**
     * Checks hasLocalKey on the last-pending key when stateTick + 73 is even, otherwise on the key
     * from 19685, 51 and 126; the key getTransactions reads is not checked.
     */
    public boolean hasTransactions() {
        int step = stateHold + 3;
        stateIndex = step % 128;
        int parity = step % 2;
        int next = stateIndex + 21;
        stateHold = next % 128;
        int nextParity = next % 2;
        int tick = stateTick;
        int common = tick & 0x49;
        // (tick | 0x49) & ~common is tick ^ 0x49, and adding common << 1 gives tick + 0x49, that
        // is tick + 73.
        int sum = ((tick | 0x49) & ~common) + (common << 1);
        cursor = sum % 128;
        boolean has;
        int last;
        if (sum % 2 != 0) {
            has = hasLocalKey(unscrambleString(19685, 51, decodeChars(new byte[]{}, new int[0], true).intern(), 126, false).intern());
            last = stateIndex + 9;
        } else {
            has = hasLocalKey(unscrambleString(179, 22, decodeChars(new byte[]{}, new int[0], true).intern(), 25, true).intern());
            last = stateIndex + 121;
        }
        stateHold = last % 128;
        int lastParity = last % 2;
        return has;
    }

    /**
     * Returns the string built from 168, 1 and 14; the counter steps around it never change the
     * value.
     */
    @Override
    public String getDbPath() {
        int step = stateIndex + 59;
        stateHold = step % 128;
        int parity = step % 2;
        int current = cursor;
        int doubled = (current | 0x33) << 1;
        int negated = -(~current & 0x33 | current & ~0x33);
        // doubled + negated is 2 * (current | 0x33) - (current ^ 0x33), which equals current + 51.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        stateTick = sum % 128;
        if (sum % 2 == 0) {
            int next = stateHold + 25;
            stateIndex = next % 128;
            int nextParity = next % 2;
        }
        String path = unscrambleString(168, 1, decodeChars(new byte[]{}, new int[0], true).intern(), 14, false).intern();
        int again = cursor;
        int common = again & 0x37;
        // either here is again | 0x37, and common - ~either - 1 is common + either, so stateTick
        // becomes (again + 55) % 128.
        int total = common - ~(again ^ 0x37 | common) - 1;
        stateTick = total % 128;
        int totalParity = total % 2;
        return path;
    }

    /**
     * Whenever it returns, the result is a new zero-length byte array.
     */
    @Override
    public byte[] getValueBytes() {
        int step = stateIndex + 53;
        stateHold = step % 128;
        int parity = step % 2;
        int tick = stateTick;
        int common = tick & 0x31;
        int either = tick ^ 0x31 | common;
        int sum = (common & either) + (either | common);
        cursor = sum % 128;
        int sumParity = sum % 2;
        byte[] bytes = new byte[0];
        int next = stateIndex + 89;
        stateHold = next % 128;
        if (next % 2 == 0) {
            int shifted = cursor + 103 - 1;
            // shifted & ~0 is shifted and shifted | 0xffffffff is -1, so adjusted is cursor + 101.
            int adjusted = (shifted & ~0) + (shifted | 0xffffffff);
            stateTick = adjusted % 128;
            int adjustedParity = adjusted % 2;
        } else {
            int scaled = cursor * -102 << 0;
            int mixed = (scaled | 0xffffffff) << (scaled & ~0);
            stateTick = mixed >>> 27828;
            int offset = mixed + 5;
        }
        int last = stateIndex + 53;
        stateHold = last % 128;
        if (last % 2 == 0) {
            return bytes;
        }
        int trap = 49 / 0;
        return bytes;
    }

    /** The online payment session under way: the last pending transaction, whose card it is. */
    public OnlinePendingTransaction getSession() throws MessageDecoder3, SnappydbException {
        return getLastPendingTransaction();
    }

    /** Whether an online transaction is pending (the SDK's stop then drops the store). */
    public boolean isActive() {
        return hasAnyPendingTransactions();
    }

    /** Drops the pending transactions and the store's database (ensureOpen). */
    public void reset() {
        ensureOpen();
    }

    /**
     * Tears the store down rather than opening it: under ErrorMessages.LOCK it clears the
     * ServiceLocator keys and the cache, destroys the database when getDb() returns one, and
     * closes it. A SnappydbException from any step is swallowed and ends the sequence, so closeDb
     * is skipped when destroy fails. getInstance keeps returning the same object afterwards, and
     * the constructor's keys are not registered again.
     */
    @Override
    public void ensureOpen() {
        synchronized (ErrorMessages.LOCK) {
            try {
                ServiceLocator.getInstance().clearKeys();
                clearCache();
                if (getDb() != null) {
                    getDb().destroy();
                }
                closeDb();
            } catch (SnappydbException exception) {
            }

        }
    }

    /**
     * Builds a len-character string: each source character gets keyA added and charOffset
     * subtracted, the result is rotated left by keyB when keyB is positive, and reversed when
     * reverse is true. A source char 100 with keyA 181 becomes 100 + 181 - 74 = 207. src must hold
     * at least len characters.
     */
    private static String unscrambleString(int keyA, int keyB, String src, int len, boolean reverse) {
        char[] chars = null;
        if (src != null) {
            int step = stateHold + 23;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                int mixed = cursor << 107;
                stateTick = mixed % 6361;
                int offset = mixed + 5;
            } else {
                int mixed = cursor + 97;
                stateTick = mixed % 128;
                int mixedParity = mixed % 2;
            }
            chars = src.toCharArray();
        }

        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            int step = stateIndex + 23;
            stateHold = step % 128;
            int parity = step % 2;
            out[i] = (char) (chars[i] + keyA);
            // Each step is cast to char, so results wrap modulo 65536 instead of going negative.
            out[i] = (char) (out[i] - charOffset);
        }

        if (keyB > 0) {
            int step = stateHold + 85;
            stateIndex = step % 128;
            int parity = step % 2;
            int mixed = cursor + 65;
            stateTick = mixed % 128;
            int mixedParity = mixed % 2;
            char[] tmpArray = new char[len];
            System.arraycopy(out, 0, tmpArray, 0, len);

            // Left rotation by keyB: with len 5, keyB 2 and abcde, tmp[0..1] land at 3..4 and
            // tmp[2..4] at 0..2, giving cdeab; a keyB above len makes offset negative and
            // arraycopy throws.
            int offset = len - keyB;
            System.arraycopy(tmpArray, 0, out, offset, keyB);
            System.arraycopy(tmpArray, keyB, out, 0, offset);
        }
        if (reverse) {
            char[] temp = new char[len];
            int i = 0;
            while (i < len) {
                int step = stateHold + 61;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    // Odd steps fill temp from the far end, index len - 1 - i.
                    temp[i] = out[len - 1 - i];
                    i += 1;
                } else {
                    temp[i] = out[(len >> i) - 1];
                    i += 107;
                }
            }
            out = temp;
        }
        return new String(out);
    }

    /**
     * offsets must hold at least four entries: start, count, shift and rotation. The steps run in
     * a fixed order (pair decoding when flags is non-null, left rotation by offsets[3], optional
     * reversal, then subtraction of a positive offsets[2]), and reordering them changes every
     * output.
     */
    private static String decodeChars(byte[] flags, int[] offsets, boolean reverse) {
        int start = offsets[0];
        int count = offsets[1];
        int shift = offsets[2];
        int reverseFlag = offsets[3];

        char[] pool = charTable;
        char[] chunk = new char[count];
        System.arraycopy(pool, start, chunk, 0, count);

        if (flags != null) {
            char[] decoded = new char[count];
            char last = 0;
            for (int i = 0; i < count; i++) {
                if (flags[i] != 1) {
                    // Each char is twice the slice char minus the previous decoded char, plus one
                    // where the flag is 1; slice 5, 7 with flags 0, 1 gives 10, then 15 - 10 = 5.
                    // flags needs at least count entries.
                    decoded[i] = (char) (chunk[i] * 2 - last);
                } else {
                    decoded[i] = (char) (chunk[i] * 2 + 1 - last);
                }
                last = decoded[i];
            }
            int step = stateIndex + 57;
            stateHold = step % 128;
            int parity = step % 2;
            chunk = decoded;
        }
        if (reverseFlag > 0) {
            int step = stateHold + 71;
            stateIndex = step % 128;
            int parity = step % 2;
            char[] tmp = new char[count];
            System.arraycopy(chunk, 0, tmp, 0, count);
            // Same left rotation as in unscrambleString, by offsets[3] places.
            int left = count - reverseFlag;
            System.arraycopy(tmp, 0, chunk, left, reverseFlag);
            System.arraycopy(tmp, reverseFlag, chunk, 0, left);
        }
        if (reverse) {
            int step = stateIndex + 121;
            stateHold = step % 128;
            int parity = step % 2;
            char[] tmp = new char[count];
            for (int i = 0; i < count; i++) {
                tmp[i] = chunk[count - i - 1];
            }
            chunk = tmp;
        }
        // Only a positive shift is applied; zero or a negative value leaves the chars as they are.
        if (shift > 0) {
            for (int i = 0; i < count; i++) {
                chunk[i] = (char) (chunk[i] - offsets[2]);
                int step = stateHold + 7;
                stateIndex = step % 128;
                int parity = step % 2;
            }
        }

        return new String(chunk);
    }

    // Decodes a name from the byte table; each byte is derived from the previous one.
    private static String decodeName(byte base, int lengthBase, byte position) {
        int delta = position + 4;
        byte[] table = emptyBytes;
        int start = 104 - base * 2;
        // Output length is 8 - 2 * lengthBase, so lengthBase 0 gives 8 bytes and 1 gives 6; the
        // first byte is 104 - 2 * base, and each later byte is the previous one minus the current
        // delta plus 3.
        int current = 8 - lengthBase * 2;
        byte[] out = new byte[current];
        decode:
        {
            int limit;
            int written;
            int tableIndex;
            if (table == null) {
                limit = current;
                written = 0;
                tableIndex = delta;
            } else {
                written = 1;
                out[0] = (byte) start;
                // The first delta used is read from table[position + 5], one past the index held
                // in delta.
                tableIndex = delta + 1;
                if (written == current) {
                    break decode;
                }
                byte nextDelta = table[tableIndex];
                limit = current;
                current = start;
                delta = nextDelta;
            }
            while (true) {
                current = current + -delta + 3;
                int step = stateHold + 111;
                stateIndex = step % 128;
                int parity = step % 2;
                out[written++] = (byte) current;
                tableIndex++;
                if (written == limit) {
                    break;
                }
                delta = table[tableIndex];
            }
        }
        // new String(bytes, 0) makes each char from a zero high byte and the unsigned byte, so
        // values run from 0 to 255.
        String name = new String(out, 0);
        int step = stateIndex + 23;
        stateHold = step % 128;
        int parity = step % 2;
        return name;
    }

    /**
     * Package-private and static, so calling it again replaces the pool decodeChars copies from.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }

    /**
     * T is inferred as an unchecked type at each call, so any Throwable, checked or not, leaves
     * the caller without a throws clause; the RuntimeException return type lets callers write
     * throw sneakyThrow(e), which ends the path for the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original object is
        // thrown as it is.
        throw (T) thrown;
    }
}
