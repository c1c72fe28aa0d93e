/*
 * Keeps a process-wide map of values addressed by a key and a store key, which are joined around a
 * separator string that decode returns. Callers reach it through a singleton that getInstance
 * creates on first use. put, get, remove and contains all build the same composite key, so callers
 * must read with the pair they wrote. put skips any store key that was passed to ignore earlier.
 * get returns ArrayList values as shallow copies, and clear empties both maps but keeps the
 * ignored list.
 */
package app.payment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScopedStore {
    /**
     * These three decode parameters are set once by initTables and are only read afterward.
     */
    private static int keyBase;
    private static int keyShift;
    private static byte[] keyBytes;

    private static final String prefix = null;

    private static int opCounter = 1;

    private static ScopedStore instance;
    private static int shift;
    private static short[] shortKeys;

    /**
     * Store keys that put will not write; ignore appends to it, duplicates included, and nothing
     * in this class removes entries, not even clear.
     */
    private static final List<String> ignored;

    /**
     * Keyed by key + separator + storeKey; string concatenation turns a null key or store key into
     * the text "null", so null pairs still form usable keys.
     */
    private static final Map<String, Object> values;
    /**
     * This map is only cleared here; no other method in the class reads or writes it.
     */
    private static final Map<String, ModelRecord> handles;

    private static int stateIndex;


    static {
        // initTables has to run before anything else, because decode reads the fields it sets, and
        // every map method calls decode.
        initTables();
        ignored = new ArrayList<>();
        values = new HashMap<>();
        handles = new HashMap<>();

        int step = opCounter + 29;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            // always throws a NullPointerException
            ((ScopedStore) null).hashCode();
        }
    }


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ScopedStore getInstance() {
        int step = opCounter + 17;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            // always throws a NullPointerException
            ((ScopedStore) null).hashCode();
        }
        if (instance == null) {
            instance = new ScopedStore();
            int created = opCounter + 81;
            stateIndex = created % 128;
        }

        ScopedStore result = instance;
        int next = stateIndex + 33;
        opCounter = next % 128;
        return result;
    }


    private ScopedStore() {

    }


    /**
     * A missing key yields null, which copyList returns unchanged. The cast to T is unchecked, so
     * a type mismatch shows up as a ClassCastException where the caller assigns the result.
     */
    public <T> T get(String key, String storeKey) {

        Object value = values.get(key + decode(-39, (byte) 0, -1503602995, (short) 0, -105177930).intern() + storeKey);

        Object val = copyList(value);

        int step = stateIndex + 19;
        opCounter = step % 128;

        return (T) val;
    }


    public void remove(String key, String storeKey) {

        values.remove(key + decode(-39, (byte) 0, -1503602995, (short) 0, -105177930).intern() + storeKey);

        int step = opCounter + 31;
        stateIndex = step % 128;
    }


    /**
     * When storeKey is ignored, the map is left untouched. Otherwise an existing value under the
     * same composite key is replaced.
     */
    public <T> void put(String key, String storeKey, T value) {

        int step = stateIndex + 125;
        opCounter = step % 128;

        // contains does a linear scan of the list using equals, so its cost grows with the number
        // of ignore calls.
        if (!ignored.contains(storeKey)) {
            values.put(key + decode(-39, (byte) 0, -1503602995, (short) 0, -105177930).intern() + storeKey, value);

            int stored = opCounter + 11;
            stateIndex = stored % 128;
        }

        int next = stateIndex + 61;
        opCounter = next % 128;
    }


    public boolean contains(String key, String storeKey) {

        boolean contains = values.containsKey(key + decode(-39, (byte) 0, -1503602995, (short) 0, -105177930).intern() + storeKey);

        int step = stateIndex + 107;
        opCounter = step % 128;

        if (step % 2 == 0) {
            // always throws a NullPointerException
            int length = ((Object[]) null).length;
        }

        return contains;
    }


    /**
     * Returns this so calls can be chained, as in getInstance().ignore(a).ignore(b). It only stops
     * later puts: values already stored under that store key can still be read.
     */
    public ScopedStore ignore(String storeKey) {

        int step = stateIndex + 95;
        opCounter = step % 128;

        if (step % 2 == 0) {
            ignored.add(storeKey);
            // always throws a NullPointerException
            int length = ((Object[]) null).length;
        } else {
            ignored.add(storeKey);
        }

        int next = stateIndex + 1;
        opCounter = next % 128;

        return this;
    }


    /**
     * ignored is not cleared, so a store key that was ignored before clear stays ignored
     * afterward.
     */
    public void clear() {

        int step = opCounter + 21;
        stateIndex = step % 128;

        values.clear();

        handles.clear();

        int next = opCounter + 21;
        stateIndex = next % 128;
    }


    /**
     * Only an ArrayList is copied, and ArrayList.clone is shallow: the copy holds the same element
     * objects. Other List types, such as LinkedList, come back as the stored object itself.
     */
    private <T> T copyList(T obj) {

        int step = opCounter + 31;
        stateIndex = step % 128;

        if (!(obj instanceof ArrayList)) {
            int next = stateIndex + 1;
            opCounter = next % 128;
            return obj;
        }

        int next = opCounter + 23;
        stateIndex = next % 128;
        Object value = ((ArrayList<?>) obj).clone();
        if (next % 2 != 0) {
            // always throws an ArithmeticException
            int fault = 44 / 0;
        }

        return (T) value;
    }


    /**
     * Builds a string of count characters. The first character is seed + keyBase, and each later
     * one adds a value from keyBytes (or from shortKeys when keyBytes is null), shifted by gap and
     * XORed with offset, as cursor moves downward. The tables replace count only when key + shift
     * equals -1, and a count of zero or less returns an empty string.
     */
    private static String decode(int key, byte offset, int pos, short gap, int seed) {

        StringBuilder sb = new StringBuilder();

        int count = key + shift;
        int appended = 1;
        boolean fromTable;

        if (count != -1) {
            fromTable = false;
        } else {
            int step = stateIndex + 79;
            opCounter = step % 128;
            fromTable = true;
        }

        if (fromTable) {
            byte[] bytes = keyBytes;
            if (bytes != null) {
                int step = opCounter + 63;
                stateIndex = step % 128;
                count = (byte) (step % 2 != 0 ? bytes[pos - keyShift] << shift : bytes[keyShift + pos] + shift);
            } else {
                count = (short) (shortKeys[keyShift + pos] + shift);
            }
        }

        if (count > 0) {
            int step = opCounter + 17;
            stateIndex = step % 128;

            int start;
            int adjust;
            if (step % 2 != 0) {
                start = (pos / count >>> 5) + keyShift;
                adjust = fromTable ? 1 : 0;
            } else {
                start = pos + count - 2 + keyShift;
                adjust = fromTable ? 1 : 0;
            }

            int cursor = start + adjust;
            char ch = (char) (seed + keyBase);
            sb.append(ch);

            while (appended < count) {
                byte[] bytes = keyBytes;
                int nextCursor;
                if (bytes != null) {
                    nextCursor = cursor - 1;
                    ch += (byte) (bytes[cursor] + gap) ^ offset;
                    int loopStep = stateIndex + 95;
                    opCounter = loopStep % 128;
                } else {
                    nextCursor = cursor - 1;
                    ch += (short) (shortKeys[cursor] + gap) ^ offset;
                }
                cursor = nextCursor;
                sb.append(ch);
                appended++;
                int loopStep = stateIndex + 35;
                opCounter = loopStep % 128;
            }
        }

        String s = sb.toString();

        int step = stateIndex + 81;
        opCounter = step % 128;

        if (step % 2 == 0) {
            // always throws a NullPointerException
            int length = ((Object[]) null).length;
        }

        return s;
    }


    /**
     * After this runs, keyBytes is non-null, so decode takes its byte branches and does not read
     * shortKeys.
     */
    static void initTables() {

        shift = 38;

        keyBytes = new byte[]
                {
                        -37
                };
        keyShift = 1503602995;
        keyBase = 105178054;
    }
}
