/*
 * A Room update-or-delete adapter for Item rows whose only bound value is the item's contract
 * card. createQuery decodes and interns the statement text. bind casts the entity and calls
 * bindArgs. decodeString undoes CharCipher two characters at a time with four static char keys,
 * and the first decoded character gives the string's length. Shared static counters opaqueState
 * and opaqueCounter are advanced on each call.
 */
package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.Item;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import vm.CharCipher;

/**
 * Room compiles createQuery once and calls bind per entity before running the statement.
 */
class TransactionDaoImpl$2 extends EntityDeletionOrUpdateAdapter {
    final /* synthetic */ TransactionDaoImpl this$0;
    // Keys handed to CharCipher by decodeString, named by argument position.
    private static char thirdKey = '\u18de';
    private static char firstKey = '\u466e';
    private static char secondKey = '\u8159';
    private static char fourthKey = '\ua6b0';
    // Control-flow state that decides which of the paired branches runs.
    private static int opaqueState;
    private static int opaqueCounter = 1;

    TransactionDaoImpl$2(TransactionDaoImpl transactionDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.this$0 = transactionDaoImpl;
    }

    @Override
    public String createQuery() {
        int i = opaqueState + 49;
        opaqueCounter = i % 128;
        String query = decodeString(new char[]{}).intern();
        i = opaqueState + 79;
        opaqueCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 89 / 0;
        }
        return query;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        int i = opaqueState + 69;
        opaqueCounter = i % 128;
        // Throws ClassCastException if obj is not an Item.
        bindArgs(statement, (Item) obj);
        i = opaqueState + 1;
        opaqueCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 18 / 0;
        }
    }

    /**
     * The decoded statement is expected to take the contract card as its first parameter.
     */
    public void bindArgs(SupportSQLiteStatement statement, Item item) {
        int i = opaqueState + 51;
        opaqueCounter = i % 128;
        boolean isNull;
        if (i % 2 != 0) {
            isNull = item.getContractCard() == null;
        } else {
            String contractCard = item.getContractCard();
            ((TransactionDaoImpl$2) null).superHashCode();
            isNull = contractCard == null;
        }
        if (isNull) {
            i = opaqueState + 75;
            opaqueCounter = i % 128;
            if (i % 2 == 0) {
                statement.bindNull(0);
            } else {
                statement.bindNull(1);
            }
        } else {
            // Position 1 is the first SQLite parameter.
            statement.bindString(1, item.getContractCard());
            opaqueCounter = (opaqueState + 111) % 128;
        }
        opaqueState = (opaqueCounter + 41) % 128;
    }

    // Decodes the input two characters at a time; the first decoded character holds the length.
    private static String decodeString(char[] input) {
        // The loop reads input[i + 1], so input needs an even length or the last pass throws
        // ArrayIndexOutOfBoundsException.
        char[] output = new char[input.length];
        char[] pair = new char[2];
        for (int i = 0; i < input.length; i += 2) {
            int step = opaqueState + 7;
            opaqueCounter = step % 128;
            pair[0] = input[i];
            int next = i + 1;
            pair[1] = input[next];
            // Each pair is decoded in place and then copied out, so pair is reused across
            // iterations.
            CharCipher.decode(pair, firstKey, secondKey, thirdKey, fourthKey);
            output[i] = pair[0];
            output[next] = pair[1];
        }
        // If output[0] decodes to 5, the result is output[1] through output[5]. A length above
        // input.length - 1 throws IndexOutOfBoundsException.
        char length = output[0];
        String result = new String(output, 1, length);
        opaqueCounter = (opaqueState + 33) % 128;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
