package com.cysafen.lclpaiementmobile.data.db;

import static org.junit.Assert.assertEquals;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.payment2.Item;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.TreeMap;

/**
 * The card database's DAO binds a card as the first commit's binders did: the contract card,
 * expiry date, PAN, dcId and product label, keyed (delete, update) by the contract card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDatabaseTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    private static Map<Integer, Object> bound(String adapter, Item card) throws Exception {
        Map<Integer, Object> values = new TreeMap<>();
        SupportSQLiteStatement statement = (SupportSQLiteStatement) Proxy.newProxyInstance(
                CardDatabaseTest.class.getClassLoader(), new Class<?>[] {SupportSQLiteStatement.class},
                (proxy, method, args) -> values.put((Integer) args[0], args.length > 1 ? args[1] : null));
        Field field = TransactionDaoImpl.class.getDeclaredField(adapter);
        field.setAccessible(true);
        Object binder = field.get(new TransactionDaoImpl(null));
        Method bind = binder.getClass().getMethod("bind", SupportSQLiteStatement.class, Item.class);
        bind.setAccessible(true);
        bind.invoke(binder, statement, card);
        return values;
    }

    @Test
    public void aCardIsBoundInTheFirstCommitsColumnOrderUnderItsContractCard() throws Exception {
        Item card = new Item("contract-1", "12/29", "4970 **** 0001", "dc-1", "card");
        assertEquals("{1=contract-1, 2=12/29, 3=4970 **** 0001, 4=dc-1, 5=card}",
                bound("__insertionAdapterOfTransaction", card).toString());
        assertEquals("{1=contract-1}", bound("__deletionAdapterOfTransaction", card).toString());
        assertEquals("contract-1", bound("__updateAdapterOfTransaction", card).get(6));
    }
}
