package com.cysafen.lclpaiementmobile.data.db;

import model.Item;

import vm.u29fu279;
import vm.u3b6;
import vm.u406u17f;
import vm.CharArrayShuffler;

class TransactionDaoImpl$1 extends u29fu279 {
    final /* synthetic */ TransactionDaoImpl this$0;
    // Keys mixed into every character by decodeString.
    private static int xorKey = -1568752309;
    // Control-flow state that decides which of the paired branches runs.
    private static int opaqueState;
    private static char charKey;
    private static long longKey;
    private static int opaqueCounter = 1;

    TransactionDaoImpl$1(TransactionDaoImpl transactionDaoImpl, u3b6 roomDatabase) {
        super(roomDatabase);
        this.this$0 = transactionDaoImpl;
    }

    @Override
    public String createQuery() {
        int i = opaqueCounter + 37;
        opaqueState = i % 128;
        String query = decodeString(1358595340, new char[]{}, new char[]{}, '\0', new char[]{});
        if (i % 2 != 0) {
            ((TransactionDaoImpl$1) null).superHashCode();
        }
        query = query.intern();
        opaqueState = (opaqueCounter + 51) % 128;
        return query;
    }

    @Override
    public void bind(u406u17f statement, Object obj) {
        int i = opaqueState + 25;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
            bindParameters(statement, (Item) obj);
            return;
        }
        bindParameters(statement, (Item) obj);
        i = 9 / 0;
    }

    public void bindParameters(u406u17f statement, Item item) {
        int i = opaqueState + 103;
        opaqueCounter = i % 128;
        if (item.getContractCard() == null) {
            i = opaqueCounter + 75;
            opaqueState = i % 128;
            if (i % 2 != 0) {
                statement.ɩ(0);
            } else {
                statement.ɩ(1);
            }
            opaqueCounter = (opaqueState + 53) % 128;
        } else {
            statement.Ι(1, item.getContractCard());
            opaqueState = (opaqueCounter + 35) % 128;
        }
        if (item.getExpiryDate() == null) {
            opaqueCounter = (opaqueState + 87) % 128;
            statement.ɩ(2);
            opaqueState = (opaqueCounter + 57) % 128;
        } else {
            statement.Ι(2, item.getExpiryDate());
            opaqueCounter = (opaqueState + 111) % 128;
        }
        if (item.getPan() == null) {
            i = opaqueCounter + 57;
            opaqueState = i % 128;
            if (i % 2 != 0) {
                statement.ɩ(4);
            } else {
                statement.ɩ(3);
            }
        } else {
            statement.Ι(3, item.getPan());
            opaqueState = (opaqueCounter + 101) % 128;
        }
        if (item.getDcId() == null) {
            opaqueCounter = (opaqueState + 73) % 128;
            statement.ɩ(4);
            opaqueState = (opaqueCounter + 23) % 128;
        } else {
            statement.Ι(4, item.getDcId());
            opaqueCounter = (opaqueState + 35) % 128;
        }
        if (item.getProductLabel() != null) {
            statement.Ι(5, item.getProductLabel());
            opaqueCounter = (opaqueState + 87) % 128;
        } else {
            i = opaqueCounter + 75;
            opaqueState = i % 128;
            if (i % 2 != 0) {
                statement.ɩ(3);
            } else {
                statement.ɩ(5);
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
        int i = opaqueCounter + 31;
        opaqueState = i % 128;
        char[] key = keySeed.clone();
        char[] state = stateSeed.clone();
        key[0] = (char) (mask ^ key[0]);
        state[2] += (char) shift;
        int length = input.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            int step = opaqueCounter + 29;
            opaqueState = step % 128;
            CharArrayShuffler.shuffle(key, state, index);
            if (step % 2 == 0) {
                result[index] = (char) (int) (input[index] ^ key[(index + 3) % 4] ^ longKey ^ xorKey ^ charKey);
            } else {
                result[index] = (char) (int) (((input[index] & key[index >>> 3 >>> 3] | longKey) ^ xorKey) + charKey);
            }
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
