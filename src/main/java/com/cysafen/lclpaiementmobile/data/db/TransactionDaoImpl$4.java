/*
 * Provides the SQL text for a reusable Room statement. The text is rebuilt on demand by
 * decodeChars from a char table, a shift, a left rotation and an optional reversal. The static
 * counters advance on every call, and their parity picks which argument set createQuery uses.
 */
package com.cysafen.lclpaiementmobile.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TransactionDaoImpl$4 extends SharedSQLiteStatement {
    // Counters whose parity selects the branches below.
    private static int branchCounter = 0;
    private static int branchState = 1;
    /**
     * Subtracted after msgb is added, so the net shift per char is msgb minus 135; for example,
     * 211 gives +76.
     */
    private static int charOffset = 135;
    final TransactionDaoImpl this$0;

    TransactionDaoImpl$4(TransactionDaoImpl transactionDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.this$0 = transactionDaoImpl;
    }

    @Override
    public String createQuery() {
        int next = branchCounter + 21;
        branchState = next % 128;
        int parity = next % 2;
        // This result is discarded; only the return statements below produce the query.
        decodeChars(9, new char[0], false, 16, 211).intern();
        // From the initial counter 0, after is 99, which is odd, so the first argument set is
        // returned.
        int after = branchCounter + 99;
        branchState = after % 128;
        if (after % 2 == 0) {
            return decodeChars(124, new char[0], true, 40, 10284).intern();
        }
        return decodeChars(9, new char[0], false, 16, 211).intern();
    }

    /**
     * values must hold at least length chars, and key must not exceed length, or the copies go out
     * of range.
     */
    private static String decodeChars(int key, char[] values, boolean isReverseOrder, int length, int msgb) {
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            chars[i] = (char) (values[i] + msgb);
            char shifted = chars[i];
            chars[i] = (char) (shifted - charOffset);
            i++;
            int next = branchState + 45;
            branchCounter = next % 128;
            int parity = next % 2;
        }
        // Rotate left by key positions.
        if (key > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Worked case: length 16 and key 9 give split 7; the first nine chars move to
            // positions 7 to 15 and the rest move to positions 0 to 6.
            int split = length - key;
            System.arraycopy(copy, 0, chars, split, key);
            System.arraycopy(copy, key, chars, 0, split);
        }
        // Applied after the rotation, so the order of the two steps matters.
        if (isReverseOrder) {
            int next = branchCounter + 89;
            branchState = next % 128;
            int parity = next % 2;
            char[] reversed = new char[length];
            int j = 0;
            while (j < length) {
                int step = branchCounter + 101;
                branchState = step % 128;
                int stepParity = step % 2;
                reversed[j] = chars[length - j - 1];
                j++;
                int after = branchCounter + 53;
                branchState = after % 128;
                int afterParity = after % 2;
            }
            chars = reversed;
        }
        return new String(chars);
    }
}
