/*
 * A Room insertion adapter for Item rows. Room compiles the text from createQuery, which
 * decodeString rebuilds from key material and interns, into a statement, then calls bind for each
 * entity. bind casts the entity to Item and passes it to bindParameters. bindParameters binds
 * contract card, expiry date, PAN, dc id and product label, in that order, at positions 1 to 5,
 * with bindNull where a getter returns null. Every method advances the shared static counters
 * opaqueState and opaqueCounter, whose parity picks between paired branches.
 */
package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.Item;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import vm.CharArrayShuffler;

class TransactionDaoImpl$1 extends EntityInsertionAdapter {
    /**
     * Reference to the enclosing DAO, set by the constructor.
     */
    final /* synthetic */ TransactionDaoImpl this$0;
    // Keys mixed into every character by decodeString.
    private static int xorKey = -1568752309;
    // Control-flow state that decides which of the paired branches runs.
    private static int opaqueState;
    private static char charKey;
    private static long longKey;
    /**
     * Starts at 1 while opaqueState starts at 0, so the first parity checks are predictable.
     */
    private static int opaqueCounter = 1;

    TransactionDaoImpl$1(TransactionDaoImpl transactionDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.this$0 = transactionDaoImpl;
    }

    @Override
    public String createQuery() {
        // With opaqueCounter at its initial 1, i is 38 and opaqueState becomes 38, so i is even
        // and the following branch is skipped.
        int i = opaqueCounter + 37;
        opaqueState = i % 128;
        String query = decodeString(1358595340, new char[]{}, new char[]{}, '\0', new char[]{});
        if (i % 2 != 0) {
            ((TransactionDaoImpl$1) null).superHashCode();
        }
        // intern returns the pooled instance, so repeated calls hand Room the same String object.
        query = query.intern();
        opaqueState = (opaqueCounter + 51) % 128;
        return query;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // Both branches hand the entity to bindParameters, and the cast throws ClassCastException
        // unless obj is an Item.
        int i = opaqueState + 25;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
            bindParameters(statement, (Item) obj);
            return;
        }
        bindParameters(statement, (Item) obj);
        i = 9 / 0;
    }

    /**
     * SQLite parameters are 1-based. Each getter runs twice for a non-null value, once for the
     * check and once for the bind.
     */
    public void bindParameters(SupportSQLiteStatement statement, Item item) {
        int i = opaqueState + 103;
        opaqueCounter = i % 128;
        if (item.getContractCard() == null) {
            i = opaqueCounter + 75;
            opaqueState = i % 128;
            if (i % 2 != 0) {
                statement.bindNull(0);
            } else {
                statement.bindNull(1);
            }
            opaqueCounter = (opaqueState + 53) % 128;
        } else {
            statement.bindString(1, item.getContractCard());
            opaqueState = (opaqueCounter + 35) % 128;
        }
        if (item.getExpiryDate() == null) {
            opaqueCounter = (opaqueState + 87) % 128;
            statement.bindNull(2);
            opaqueState = (opaqueCounter + 57) % 128;
        } else {
            statement.bindString(2, item.getExpiryDate());
            opaqueCounter = (opaqueState + 111) % 128;
        }
        if (item.getPan() == null) {
            i = opaqueCounter + 57;
            opaqueState = i % 128;
            if (i % 2 != 0) {
                statement.bindNull(4);
            } else {
                statement.bindNull(3);
            }
        } else {
            statement.bindString(3, item.getPan());
            opaqueState = (opaqueCounter + 101) % 128;
        }
        if (item.getDcId() == null) {
            opaqueCounter = (opaqueState + 73) % 128;
            statement.bindNull(4);
            opaqueState = (opaqueCounter + 23) % 128;
        } else {
            statement.bindString(4, item.getDcId());
            opaqueCounter = (opaqueState + 35) % 128;
        }
        // The test is the reverse of the four above, so the non-null bind comes first here.
        if (item.getProductLabel() != null) {
            statement.bindString(5, item.getProductLabel());
            opaqueCounter = (opaqueState + 87) % 128;
        } else {
            i = opaqueCounter + 75;
            opaqueState = i % 128;
            if (i % 2 != 0) {
                statement.bindNull(3);
            } else {
                statement.bindNull(5);
            }
        }
        i = opaqueState + 81;
        opaqueCounter = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Rebuilds a string from its encoded characters and key material.
    private static String decodeString(int shift, char[] input, char[] stateSeed, char mask, char[] keySeed) {
        // Key and state are cloned, so the shuffles in the loop never alter the caller's arrays.
        int i = opaqueCounter + 31;
        opaqueState = i % 128;
        char[] key = keySeed.clone();
        char[] state = stateSeed.clone();
        // keySeed needs at least one element and stateSeed at least three, or these writes throw
        // ArrayIndexOutOfBoundsException.
        key[0] = (char) (mask ^ key[0]);
        state[2] += (char) shift;
        int length = input.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            int step = opaqueCounter + 29;
            opaqueState = step % 128;
            // The shuffle runs before each character is produced, so the key used at each position
            // depends on its index.
            CharArrayShuffler.shuffle(key, state, index);
            if (step % 2 == 0) {
                result[index] = (char) (int) (input[index] ^ key[(index + 3) % 4] ^ longKey ^ xorKey ^ charKey);
            } else {
                // index >>> 3 >>> 3 is index / 64: positions 0 to 63 read key[0], and position 64
                // reads key[1].
                result[index] = (char) (int) (((input[index] & key[index >>> 3 >>> 3] | longKey) ^ xorKey) + charKey);
            }
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
