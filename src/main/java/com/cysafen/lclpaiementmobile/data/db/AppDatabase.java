/*
 * Keeps one shared Room database of Item records, built lazily by getInstance under a name that
 * decode assembles from the tables initStrings fills. Writes and deletes go to
 * MainThreadRunner.runInBackground. Reads go through executeBlocking with runnables that query the
 * DAO while holding lock, the same lock destroyInstance holds while it closes and clears the
 * instance.
 */
package com.cysafen.lclpaiementmobile.data.db;

import android.content.Context;

import app.payment2.Item;
import app.payment2.LogHelper;
import app.payment2.MainThreadRunner;
import app.payment2.Validator;

import com.cysafen.lclpaiementmobile.app.App;

import java.util.List;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    private static final String tag;
    private static int indexOffset;
    private static short[] encodedShorts;
    private static byte[] encodedBytes;
    private static int valueOffset;
    private static int charOffset;
    /**
     * Null until getInstance builds it, and null again after destroyInstance.
     */
    static AppDatabase instance;
    static final Object lock;

    static {
        // Runs before anything else because decode reads the tables this fills, and getInstance
        // calls decode.
        initStrings();
        tag = LogHelper.tagFor(AppDatabase.class);
        lock = new Object();
    }

    public abstract EntityDao getDao();

    public static AppDatabase getInstance() {
        // Builds the database whenever instance is null, so a call after destroyInstance opens it
        // again.
        if (Validator.isNull(new Object[]{instance})) {
            Context context = App.getAppContext();
            String name = decode((byte) -76, 791944801, -423888040, (short) 97, -89);
            instance = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, name.intern()).build();
        }
        return instance;
    }

    /**
     * Only updates a record that already exists: it finds the stored Item by the argument's
     * contract card, copies the argument's dcId onto it and inserts it again in the background. If
     * no record matches, nothing is written. The lookup runs on the calling thread.
     */
    public void save(Item cardInfo2) {
        Item byName = instance.getDao().getByName(cardInfo2.getContractCard());
        if (byName != null) {
            byName.setDcId(cardInfo2.getDcId());
            MainThreadRunner.runInBackground(() -> insertCard(byName));
        }
    }

    static void deleteCard(Item cardInfo2) {
        instance.getDao().delete(cardInfo2);
    }

    static void insertCards(Item[] cardInfo2Arr) {
        instance.getDao().insertAll(cardInfo2Arr);
    }

    public void saveAll(Item[] cardInfo2Arr) {
        MainThreadRunner.runInBackground(() -> insertCards(cardInfo2Arr));
    }

    static void insertCard(Item cardInfo2) {
        instance.getDao().insert(cardInfo2);
    }

    public void remove(Item cardInfo2) {
        MainThreadRunner.runInBackground(() -> deleteCard(cardInfo2));
    }

    @SuppressWarnings("unchecked")
    public List<Item> getAll() {
        return (List<Item>) MainThreadRunner.executeBlocking(new ItemsRunnable(this));
    }

    public Item findByIdentifier(String str) {
        return (Item) MainThreadRunner.executeBlocking(new ItemByIdentifierRunnable(this, str));
    }

    public Item findByKey(String str) {
        return (Item) MainThreadRunner.executeBlocking(new ItemByKeyRunnable(this, str));
    }

    public void flushPending() {
        // Deletes every stored Item in the background by reading the full list and passing it to
        // deleteAll.
        MainThreadRunner.runInBackground(AppDatabase::deleteAllCards);
    }

    private static void deleteAllCards() {
        List<Item> all = instance.getDao().getAll();
        Item[] cardInfo2Arr = all.toArray(new Item[all.size()]);
        instance.getDao().deleteAll(cardInfo2Arr);
    }

    /** Closes the database; the next getInstance builds it again. */
    static void destroyInstance() {
        // Holding lock keeps the runnable queries from running between close and the clearing of
        // instance.
        synchronized (lock) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }

    // Decodes an obfuscated string constant from the tables set up in initStrings().
    private static String decode(byte mask, int index, int firstChar, short delta, int length) {
        StringBuilder builder = new StringBuilder();
        // When the sum is -1, the length is read from the table entry at the start index.
        // Otherwise a sum of zero or less gives an empty string.
        int count = length + valueOffset;
        boolean fromTable = count == -1;
        if (fromTable) {
            if (encodedBytes != null) {
                count = (byte) (encodedBytes[indexOffset + index] + valueOffset);
            } else {
                count = (short) (encodedShorts[indexOffset + index] + valueOffset);
            }
        }
        if (count > 0) {
            // Table entries are read backwards from the end of the run. The extra step skips the
            // length entry when the length came from the table.
            int position = index + count - 2 + indexOffset + (fromTable ? 1 : 0);
            char current = (char) (firstChar + charOffset);
            builder.append(current);
            for (int i = 1; i < count; i++) {
                short value;
                if (encodedBytes != null) {
                    value = (byte) (encodedBytes[position] + delta);
                } else {
                    value = (short) (encodedShorts[position] + delta);
                }
                position--;
                // Each character is the previous one plus the masked table value, so the result is
                // a running sum that starts from firstChar shifted by charOffset.
                current += value ^ mask;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    static void initStrings() {
        valueOffset = 101;
        encodedBytes = new byte[]{-27, 69, -22, 84, -8, 70, -24, 34, -88, 83, 90, 0};
        indexOffset = -791944801;
        charOffset = 423888137;
    }
}
