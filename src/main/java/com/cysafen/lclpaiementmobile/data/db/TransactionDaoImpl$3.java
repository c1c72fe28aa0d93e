/*
 * Binds an Item's fields into a Room update or delete statement and supplies that statement's SQL
 * text. Room calls bind for each entity; bind casts the object to Item and passes it to
 * bindParams, which binds six nullable String values by index with bindString or bindNull.
 * createQuery builds its SQL through decode. The static branchCounter and branchState are shared
 * by every instance and every call, and are advanced modulo 128 throughout, so their parity
 * decides which path each call takes.
 */
package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.Item;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TransactionDaoImpl$3 extends EntityDeletionOrUpdateAdapter {
    // Counters whose parity selects the branches below.
    private static int branchCounter = 0;
    private static int branchState = 1;
    /**
     * XOR mask used in decode; the char cast there keeps only its low 16 bits.
     */
    private static long decodeKey = -8074972322166858409L;
    /**
     * Enclosing DAO, set once in the constructor and not read anywhere in this class.
     */
    final TransactionDaoImpl this$0;

    TransactionDaoImpl$3(TransactionDaoImpl transactionDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.this$0 = transactionDaoImpl;
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        // Worked case: with branchCounter at its initial 0, next is 43, which is odd, so the plain
        // bindParams call below runs.
        int next = branchCounter + 43;
        branchState = next % 128;
        if (next % 2 == 0) {
            bindParams(supportSQLiteStatement, (Item) item);
            throw null;
        }
        bindParams(supportSQLiteStatement, (Item) item);
    }

    @Override
    public String createQuery() {
        // From the initial counter 0, next is 121, which is odd, so the query is taken from the
        // else branch.
        int next = branchCounter + 121;
        branchState = next % 128;
        String query;
        if (next % 2 == 0) {
            decode(new char[]{}).intern();
            throw null;
        } else {
            query = decode(new char[]{}).intern();
        }
        // Only refreshes branchState, for example 0 + 65 = 65; the returned query does not depend
        // on it.
        int after = branchCounter + 65;
        branchState = after % 128;
        int parity = after % 2;
        return query;
    }

    /**
     * Fills placeholders 1 to 6 in order: contract card, expiry date, PAN, dcId, product label,
     * then contract card again. The statement from createQuery therefore needs at least six
     * parameters.
     */
    public void bindParams(SupportSQLiteStatement supportSQLiteStatement, Item item) {
        // From the initial counter 0, entry is 39, which is odd, so contract-card presence is
        // tested without the division.
        int entry = branchCounter + 39;
        branchState = entry % 128;
        boolean hasContractCard;
        if (entry % 2 == 0) {
            String contractCard = item.getContractCard();
            // Always throws ArithmeticException.
            int trap = 40 / 0;
            hasContractCard = contractCard != null;
        } else {
            hasContractCard = item.getContractCard() != null;
        }
        if (hasContractCard) {
            supportSQLiteStatement.bindString(1, item.getContractCard());
            // This branch reads branchState and writes branchCounter, the reverse of most updates;
            // for example, branchState 39 gives 44.
            int next = branchState + 5;
            branchCounter = next % 128;
            int parity = next % 2;
        } else {
            supportSQLiteStatement.bindNull(1);
            int next = branchCounter + 47;
            branchState = next % 128;
            int parity = next % 2;
        }
        // Placeholder 2 carries the expiry date, or SQL NULL when it is absent.
        if (item.getExpiryDate() != null) {
            supportSQLiteStatement.bindString(2, item.getExpiryDate());
            int next = branchCounter + 123;
            branchState = next % 128;
            int parity = next % 2;
        } else {
            int next = branchCounter + 17;
            branchState = next % 128;
            int parity = next % 2;
            supportSQLiteStatement.bindNull(2);
            int after = branchCounter + 91;
            branchState = after % 128;
            int afterParity = after % 2;
        }
        // Placeholder 3 carries the PAN; with the usual odd parity, a null PAN binds NULL at 3.
        if (item.getPan() == null) {
            int next = branchCounter + 51;
            branchState = next % 128;
            if (next % 2 != 0) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindNull(2);
            }
            int after = branchCounter + 91;
            branchState = after % 128;
            int afterParity = after % 2;
        } else {
            supportSQLiteStatement.bindString(3, item.getPan());
            int next = branchState + 1;
            branchCounter = next % 128;
            int parity = next % 2;
        }
        // Placeholder 4 carries dcId.
        if (item.getDcId() != null) {
            supportSQLiteStatement.bindString(4, item.getDcId());
            int next = branchState + 77;
            branchCounter = next % 128;
            int parity = next % 2;
        } else {
            int next = branchState + 63;
            branchCounter = next % 128;
            int parity = next % 2;
            supportSQLiteStatement.bindNull(4);
            int after = branchCounter + 121;
            branchState = after % 128;
            int afterParity = after % 2;
        }
        // Placeholder 5 carries the product label.
        if (item.getProductLabel() == null) {
            int next = branchCounter + 37;
            branchState = next % 128;
            if (next % 2 != 0) {
                supportSQLiteStatement.bindNull(5);
            } else {
                supportSQLiteStatement.bindNull(3);
            }
        } else {
            supportSQLiteStatement.bindString(5, item.getProductLabel());
            int next = branchCounter + 99;
            branchState = next % 128;
            int parity = next % 2;
        }
        // The contract card is read again and bound a second time, at placeholder 6.
        if (item.getContractCard() == null) {
            int next = branchCounter + 79;
            branchState = next % 128;
            int parity = next % 2;
            supportSQLiteStatement.bindNull(6);
            int after = branchState + 85;
            branchCounter = after % 128;
            int afterParity = after % 2;
        } else {
            supportSQLiteStatement.bindString(6, item.getContractCard());
            int next = branchCounter + 93;
            branchState = next % 128;
            int parity = next % 2;
        }
        // Last counter update before returning.
        int exit = branchCounter + 35;
        branchState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
    }

    /**
     * Uses the first char as a per-string key. The output is one char shorter than the input, and
     * output char i-1 is input char i XORed with i times that key and with decodeKey. The loop
     * index starts at 1 on the even path, so the key char never reaches the output.
     */
    private static String decode(char[] encoded) {
        int next = branchState + 19;
        branchCounter = next % 128;
        char key;
        char[] decoded;
        int i;
        if (next % 2 != 0) {
            key = encoded[0];
            decoded = new char[encoded.length / 0];
            i = 0;
        } else {
            key = encoded[0];
            decoded = new char[encoded.length - 1];
            i = 1;
        }
        int after = branchCounter + 65;
        branchState = after % 128;
        int parity = after % 2;
        for (; i < encoded.length; i++) {
            decoded[i - 1] = (char) (encoded[i] ^ i * key ^ decodeKey);
        }
        return new String(decoded);
    }
}
