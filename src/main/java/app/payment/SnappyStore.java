/*
 * Keeps a list of StoredItem objects in SnappyDB under one fixed key and offers a few related
 * operations through StoreApi, with one lazily created instance handed out by getInstance. save,
 * load and hasAnyKeys each build the same key by passing a slice of charTable through
 * unscrambleChars and then the char-pair decodeString, and hand it to putArray, getList or
 * deleteKey2. getDbName builds its name the same way from a different slice, while getValueBytes
 * and ensureOpen call the ServiceLocator singleton. Most methods also update the shared static
 * counters counterLow, counterHigh, checkLow and checkHigh, whose parities pick between branches.
 */
package app.payment;

import com.snappydb.SnappydbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves, loads and deletes the list of {@link StoredItem} entries in SnappyDB.
 */
public class SnappyStore extends SnappyStore2 implements StoreApi {

    /**
     * Holds the single store created by getInstance; stays null until the first call.
     */
    private static SnappyStore instance;
    // Counters that drive the branch checks spread through this class.
    private static int counterLow;
    /**
     * Source chars for unscrambleChars; filled by initStatics, which the static block calls before
     * anything reads it.
     */
    private static char[] charTable;
    /**
     * Steps for the byte-building decodeString; each entry read is added, plus 3, to the previous
     * output byte.
     */
    private static final byte[] byteTable;
    private static int tableOffset;
    private static int checkLow;
    private static int checkHigh;
    /**
     * The four mix keys go to CharMixer.mix in the order mixKey1, mixKey2, mixKey3, mixKey4, not
     * in declaration order.
     */
    private static char mixKey3;
    private static char mixKey2;
    private static char mixKey4;
    private static char mixKey1;
    /**
     * Like the other counters it is reassigned as a sum modulo 128, so with non-negative sums it
     * stays in 0..127.
     */
    private static int counterHigh;

    static {
        counterHigh = 1;
        // Must run before the first unscrambleChars call, since that method copies straight out of
        // charTable.
        initStatics();
        byteTable = new byte[]{19, -75, 120, -111, -10, 15, -14, -40, 41, -14, -2};
        tableOffset = 173;
        checkLow = 0;
        checkHigh = 1;
        mixKey3 = '\uad5a';
        mixKey2 = '\ud8e8';
        mixKey4 = '\u0474';
        mixKey1 = '\u9426';
        // counterLow is still its default 0 here, so seed is 15 and counterHigh becomes 15; 15 is
        // odd, so the check below selects 12.
        int seed = counterLow + 15;
        counterHigh = seed % 128;
        if ((seed % 2 == 0 ? 78 : 12) != 12) {
            int trap = 48 / 0;
        }
    }

    /**
     * Synchronized on the class so concurrent first calls cannot build two instances; a store is
     * created only while instance is null, and later calls return the stored one.
     */
    public static synchronized SnappyStore getInstance() {
        int entry = checkHigh + 46 - 1;
        checkLow = entry % 128;
        int entryParity = entry % 2;
        int branch;
        if (instance == null) {
            branch = 96;
        } else {
            int step = counterHigh + 87;
            counterLow = step % 128;
            if (step % 2 != 0) {
            }
            branch = 28;
        }
        // Both selector paths assign a new SnappyStore to instance.
        if (branch == 96) {
            int state = checkHigh;
            int common = state & 0x5f;
            int doubled = (state ^ 0x5f | common) << 1;
            int negated = -((state | 0x5f) & ~common);
            int sum = (doubled & negated) + (negated | doubled);
            checkLow = sum % 128;
            int selector;
            if (sum % 2 != 0) {
                int step = counterHigh + 7;
                counterLow = step % 128;
                selector = (step % 2 != 0 ? 63 : 53) != 53 ? 89 : 65;
            } else {
                selector = 49;
                int step = counterLow + 13;
                counterHigh = step % 128;
                int stepParity = step % 2;
            }
            if (selector != 65) {
                instance = new SnappyStore();
            } else {
                instance = new SnappyStore();
                int trap = 0 / 0;
            }
        }
        SnappyStore store = instance;
        int exit = checkLow + 52 - 1;
        checkHigh = exit % 128;
        if ((exit % 2 == 0 ? 76 : 71) != 71) {
            int trap = 18 / 0;
            return store;
        }
        return store;
    }

    @Override
    public void save(List<StoredItem> forSave) {
        int step = counterHigh + 25;
        counterLow = step % 128;
        int stepParity = step % 2;
        int state = checkHigh;
        // The expression equals state + 0x2b, since xor gives the sum without carries and the
        // shifted and gives the carries; for state 1 it is 0x2a + 2 = 44.
        int sum = (state ^ 0x2b) + ((state & 0x2b) << 1);
        checkLow = sum % 128;
        int sumParity = sum % 2;
        // Builds the key from the first six charTable chars with flags {0,1,0,0,0,0}, start 0,
        // length 6, no shift, no rotation and no reversal; load and hasAnyKeys build the same key,
        // so all three work on one entry. The list is copied into a StoredItem array, so an empty
        // list gives an empty array.
        putArray(decodeString(unscrambleChars(new byte[] { 0, 1, 0, 0, 0, 0 },
                new int[] { 0, 6, 0, 0 }, false).intern()).intern(),
                (Serializable[]) forSave.toArray(new StoredItem[0]));
        int next = counterLow + 123;
        counterHigh = next % 128;
        int selector = next % 2 == 0 ? 1 : 0;
        int current = checkHigh;
        if (selector != 1) {
            // ((c | 0x53) << 1) - (c ^ 0x53) equals c + 0x53, so checkLow gets (c + 83) % 128.
            int mixed = ((current | 0x53) << 1) - (current ^ 0x53);
            checkLow = mixed % 128;
            if (mixed % 2 == 0) {
                return;
            }
        } else {
            int mixed = ((current ^ 0x1f) >>> 1) + (current | 0x1f);
            checkLow = mixed >> 21330;
            if (mixed + 5 == 0) {
                return;
            }
        }
        int last = counterLow + 93;
        counterHigh = last % 128;
        int lastParity = last % 2;
    }

    @Override
    public List<StoredItem> load() {
        try {
            // A value of 1 makes the catch path return the empty list at once; only the odd-sum
            // branch clears it.
            int fallbackFlag = 1;
            List list;
            try {
                // getList receives the shared key, a new StringDecoder and StoredItem.class, and
                // its result is returned as a raw List.
                list = getList(decodeString(
                        unscrambleChars(new byte[] { 0, 1, 0, 0, 0, 0 },
                                new int[] { 0, 6, 0, 0 }, false).intern())
                        .intern(), new StringDecoder(),
                        StoredItem.class);
            } catch (SnappydbException | StringDecoder e) {
                // Fallback result: a read that fails with SnappydbException or StringDecoder
                // yields a new, mutable empty list instead of an exception.
                ArrayList<StoredItem> emptyList = new ArrayList<>();
                int step = counterHigh + 111;
                counterLow = step % 128;
                int stepParity = step % 2;
                int state = checkHigh;
                // (s & 7) + (s | 7) equals s + 7; for s = 2 that is 9, odd, so the branch below
                // runs and clears fallbackFlag.
                int sum = (state & 7) + (state | 7);
                checkLow = sum % 128;
                if (sum % 2 != 0) {
                    int inner = counterHigh + 51;
                    counterLow = inner % 128;
                    int innerParity = inner % 2;
                    fallbackFlag = 0;
                }
                if (fallbackFlag != 0) {
                    return emptyList;
                }
                int next = counterHigh + 13;
                counterLow = next % 128;
                int nextParity = next % 2;
                try {
                    // Invokes an Object method whose name is built from the byte table.
                    Class<Object> objectClass = Object.class;
                    byte start = 0;
                    byte size = start;
                    ((Integer) objectClass.getMethod(decodeString(start, size, size), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable failure) {
                    // Reflection wraps a thrown exception in InvocationTargetException, so its
                    // cause is rethrown first; failures with no cause, such as a missing method,
                    // are rethrown as they are.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                int last = counterHigh + 29;
                counterLow = last % 128;
                int lastParity = last % 2;
                return emptyList;
            }
            int base = checkHigh + 73 - 1;
            // base & ~0 is base and base | 0xffffffff is -1, so sum is base - 1; with checkHigh 5
            // that is 77 - 1 = 76, even, so the else branch picks the selector.
            int sum = (base & ~0) + (base | 0xffffffff);
            checkLow = sum % 128;
            int selector;
            if (sum % 2 != 0) {
                selector = 36;
            } else {
                int step = counterLow + 11;
                counterHigh = step % 128;
                selector = (step % 2 == 0 ? 0 : 1) != 1 ? 16 : 48;
            }
            // Only selector 36, from an odd sum, skips the direct return.
            if (selector != 36) {
                return list;
            }
            int trap = 42 / 0;
            return list;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves load unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns nothing; it passes the shared key to deleteKey2 between counter updates and may run
     * the reflective step afterwards.
     */
    @Override
    public void hasAnyKeys() {
        try {
            int step = counterHigh + 107;
            counterLow = step % 128;
            int stepParity = step % 2;
            int next = counterHigh + 61;
            counterLow = next % 128;
            if ((next % 2 != 0 ? 21 : 46) != 46) {
                int state = checkLow;
                int masked = state ^ 0x70;
                int quotient = masked / (state & 0x70 & masked);
                checkHigh = quotient / 2514;
                int tripled = quotient * 3;
            } else {
                int state = checkLow;
                int common = state & 0x5d;
                // ((s ^ 0x5d) | common) equals s | 0x5d, and (s & m) + (s | m) equals s + m, so
                // sum is s + 0x5d.
                int sum = common + (state ^ 0x5d | common);
                checkHigh = sum % 128;
                int sumParity = sum % 2;
            }
            // Same six-char key as save and load, so this acts on the entry they use.
            deleteKey2(decodeString(unscrambleChars(new byte[] { 0, 1, 0, 0,
                    0, 0 }, new int[] { 0, 6, 0, 0 }, false).intern())
                    .intern());
            int after = counterLow + 59;
            counterHigh = after % 128;
            int afterParity = after % 2;
            int state = checkHigh;
            int common = state & 0x61;
            int one = 1;
            int doubled = (state ^ 0x61 | common) << 1;
            int negated = -((state | 0x61) & ~common);
            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
            checkLow = sum % 128;
            int selector;
            if (sum % 2 != 0) {
                int inner = counterLow + 91;
                counterHigh = inner % 128;
                int innerParity = inner % 2;
                selector = 55;
            } else {
                selector = 41;
            }
            // Selector 55 comes only from an odd sum; then the reflective call runs whatever
            // innerFlag is, otherwise the method falls through and returns normally.
            if (selector != 41) {
                int inner = counterHigh + 119;
                counterLow = inner % 128;
                int innerFlag = inner % 2 != 0 ? 0 : one;
                try {
                    if (innerFlag != 0) {
                        Class<Object> objectClass = Object.class;
                        byte start = 0;
                        byte size = start;
                        ((Integer) objectClass.getMethod(decodeString(start, size, size), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                        return;
                    }
                    Class<Object> objectClass = Object.class;
                    byte start = 0;
                    byte size = start;
                    ((Integer) objectClass.getMethod(decodeString(start, size, size), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return;
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public byte[] getValueBytes() {
        try {
            int step = counterHigh + 85;
            counterLow = step % 128;
            int stepParity = step % 2;
            int state = checkHigh;
            // (s & 0x35) + (s | 0x35) equals s + 0x35, that is s + 53.
            int sum = (state & 0x35) + (state | 0x35);
            checkLow = sum % 128;
            if (sum % 2 == 0) {
                int inner = counterHigh + 81;
                counterLow = inner % 128;
                int innerParity = inner % 2;
            }
            // The bytes are read once here and returned unchanged on every normal exit.
            final byte[] value = (ServiceLocator.getInstance().getBytes());
            int next = counterLow + 117;
            counterHigh = next % 128;
            int nextParity = next % 2;
            int current = checkHigh;
            int common = current & 0x25;
            int selector = 37;
            int merged = current ^ 0x25 | common;
            // common is a subset of merged, so total is common + merged, which equals current +
            // 0x25; with current 0 that is 37, odd, which sets selector 38 and leads to the
            // reflective step before returning.
            int total = (common & merged) + (merged | common);
            checkLow = total % 128;
            if (total % 2 != 0) {
                int inner = counterLow + 31;
                counterHigh = inner % 128;
                int innerParity = inner % 2;
                selector = 38;
            } else {
                int inner = counterHigh + 75;
                counterLow = inner % 128;
                if ((inner % 2 != 0 ? 1 : 0) == 0) {
                    selector = 76;
                }
            }
            // Selectors 37 and 76 both return directly; only 38 leads on.
            if (selector != 38) {
                return value;
            }
            try {
                Class<Object> objectClass = Object.class;
                byte start = 0;
                byte size = start;
                ((Integer) objectClass.getMethod(decodeString(start, size, size), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return value;
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void ensureOpen() {
        try {
            int step = counterLow + 41;
            counterHigh = step % 128;
            int stepParity = step % 2;
            int state = checkHigh;
            int mixed = ((state | 0x5b) << 1) - (state ^ 0x5b);
            checkLow = mixed % 128;
            if ((mixed % 2 != 0 ? 1 : 0) != 1) {
                // Both parity paths flush through the ServiceLocator singleton.
                ServiceLocator.getInstance().flush();
            } else {
                ServiceLocator.getInstance().flush();
                int trap = 45 / 0;
            }
            int current = checkLow;
            // sum equals current + 0x37; odd sums skip the counter update and reach the end of the
            // method, so it returns either way.
            int sum = (current & 0x37) + (current | 0x37);
            checkHigh = sum % 128;
            if (sum % 2 == 0) {
                int high = counterHigh;
                int next = high + 45;
                int rest = next % 128;
                counterLow = rest;
                int nextParity = next % 2;
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getDbName() {
        try {
            int step = counterLow + 81;
            counterHigh = step % 128;
            int stepParity = step % 2;
            int next = counterHigh + 85;
            counterLow = next % 128;
            int nextParity = next % 2;
            int choice = counterLow + 17;
            counterHigh = choice % 128;
            int namePath;
            // The labeled block sets namePath to 1 when a branch breaks out early and to 0 when it
            // runs to its end.
            pick: {
                if ((choice % 2 == 0 ? 1 : 0) != 0) {
                    int masked = checkLow | 0x65;
                    int quotient = masked / 1 / masked;
                    checkHigh = quotient >> 1522;
                    if (quotient * 3 != 0) {
                        namePath = 1;
                        break pick;
                    }
                } else {
                    int state = checkLow;
                    // ((s | 0x13) << 1) - (s ^ 0x13) equals s + 0x13; an odd result breaks out
                    // with namePath 1.
                    int mixed = ((state | 0x13) << 1) - (state ^ 0x13);
                    checkHigh = mixed % 128;
                    if (mixed % 2 != 0) {
                        namePath = 1;
                        break pick;
                    }
                }
                int inner = counterHigh + 75;
                counterLow = inner % 128;
                int innerParity = inner % 2;
                namePath = 0;
            }
            String name;
            if (namePath != 1) {
                // Name built from charTable chars 6 to 13 with every flag but the first two set to
                // 1, no shift, rotation 2 and reversal; both paths build the same name, and only
                // this one adds the reflective call.
                name = decodeString(
                        unscrambleChars(
                                new byte[] { 0, 0, 1, 1, 1, 1, 1, 1 },
                                new int[] { 6, 8, 0, 2 }, true).intern())
                        .intern();
                try {
                    Class<Object> objectClass = Object.class;
                    byte start = 0;
                    byte size = start;
                    ((Integer) objectClass.getMethod(decodeString(start, size, size), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            } else {
                name = decodeString(
                        unscrambleChars(new byte[] { 0, 0, 1, 1, 1, 1, 1, 1 },
                                new int[] { 6, 8, 0, 2 }, true).intern()).intern();
            }
            int state = checkHigh;
            int sum = (state & 0x61) + (state | 0x61);
            checkLow = sum % 128;
            // An even sum selects 77 and returns the name directly.
            if ((sum % 2 != 0 ? 83 : 77) != 83) {
                return name;
            }
            int trap = 21 / 0;
            return name;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a string whose chars come in pairs: each pair goes through CharMixer.mix with the
     * four mix keys, and the first decoded char then gives how many following chars form the
     * result. Input must be non-null, since a null leaves source null and encrypted.length throws
     * NullPointerException, and of even length, or the second read of a pair runs past the end.
     */
    private static String decodeString(String paramEncrypted) {
        Object source = paramEncrypted;
        int step = checkLow + 69;
        checkHigh = step % 128;
        int stepParity = step % 2;
        int zero = 0;
        if (stepParity == 0) {
            int trap = ((Object[]) null).length;
            int present;
            if (paramEncrypted != null) {
                int inner = counterLow + 37;
                counterHigh = inner % 128;
                int innerParity = inner % 2;
                present = 1;
            } else {
                present = 0;
            }
            if (present == 1) {
                // toCharArray gives a new array, so the input string itself is never changed.
                source = paramEncrypted.toCharArray();
            }
        } else {
            int inner = counterLow + 39;
            counterHigh = inner % 128;
            int innerParity = inner % 2;
            int present;
            if (paramEncrypted != null) {
                int check = counterLow + 93;
                counterHigh = check % 128;
                int checkParity = check % 2;
                present = 1;
            } else {
                present = 0;
            }
            if (present == 1) {
                source = paramEncrypted.toCharArray();
            }
        }
        char[] encrypted = (char[]) source;
        char[] decoded = new char[encrypted.length];
        char[] pair = new char[2];
        int index = 0;
        // Characters are decoded two at a time.
        while (index < encrypted.length) {
            int loopStep = counterLow + 111;
            counterHigh = loopStep % 128;
            int loopParity = loopStep % 2;
            pair[0] = encrypted[index];
            int nextIndex = index + 1;
            pair[1] = encrypted[nextIndex];
            // mix works on pair in place; the two chars are read back right after.
            CharMixer.mix(pair, mixKey1, mixKey2, mixKey3, mixKey4);
            decoded[index] = pair[0];
            decoded[nextIndex] = pair[1];
            index += 2;
            int loopEnd = counterHigh + 101;
            counterLow = loopEnd % 128;
            int loopEndParity = loopEnd % 2;
        }
        // The first decoded char holds the length of the text.
        char textLength = decoded[0];
        // With six decoded chars and a first char of 4, the result is decoded chars 1 to 4; a
        // first char above 5 makes the String constructor throw IndexOutOfBoundsException.
        String result = new String(decoded, 1, textLength);
        int tail = counterHigh + 97;
        counterLow = tail % 128;
        int tailParity = tail % 2;
        int exit = checkHigh + 119;
        checkLow = exit % 128;
        if (exit % 2 != 0) {
            int trap = 62 / 0;
            return result;
        }
        int last = counterHigh + 57;
        counterLow = last % 128;
        if ((last % 2 == 0 ? 1 : zero) != 0) {
            return result;
        }
        int trap = ((Object[]) null).length;
        return result;
    }

    /**
     * Unscramble the chars using parameters.
     */
    private static String unscrambleChars(final byte[] paramEncrypted2,
            final int[] param, final boolean param2) {
        // Steps run in a fixed order: copy a slice of charTable, apply the per-char flag step,
        // rotate left, reverse, then subtract the shift; changing the order changes the output.
        int index = 0;
        // param holds start, length, shift and rotation in that order; start + length must not
        // exceed charTable.length or arraycopy throws.
        int start = param[0];
        int length = param[1];
        int shift = param[2];
        int rotation = param[3];
        char[] table = charTable;
        char[] chars = new char[length];
        System.arraycopy(table, start, chars, 0, length);
        // A null flag array skips this step; otherwise it needs at least length entries.
        if ((paramEncrypted2 != null ? 53 : 26) != 26) {
            char[] expanded = new char[length];
            char previous = '\0';
            for (int position = 0; (position < length ? 0 : 1) != 1; position++) {
                // Each output char is twice the input char minus the previous output char, plus 1
                // when the flag is 1 on the odd-step path; input 10 after previous 3 gives 17 with
                // flag 0 and 18 with flag 1, and the cast keeps it in 16 bits.
                if (paramEncrypted2[position] == 1) {
                    int step = counterLow + 77;
                    counterHigh = step % 128;
                    if (step % 2 == 0) {
                        expanded[position] = (char) (chars[position] / 1 % 0 >> previous);
                    } else {
                        expanded[position] = (char) ((chars[position] << 1) + 1 - previous);
                    }
                } else {
                    expanded[position] = (char) ((chars[position] << 1) - previous);
                    int step = counterHigh + 43;
                    counterLow = step % 128;
                    int stepParity = step % 2;
                }
                // previous feeds the next char, so each output depends on all the ones before it.
                previous = expanded[position];
            }
            chars = expanded;
        }
        // Rotates left by rotation: with length 6 and rotation 2, chars 2..5 move to 0..3 and
        // chars 0..1 go to 4..5.
        if ((rotation > 0 ? 69 : 98) != 98) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int remaining = length - rotation;
            System.arraycopy(copy, 0, chars, remaining, rotation);
            System.arraycopy(copy, rotation, chars, 0, remaining);
        }
        // Reverses the whole array, so the first char becomes the last.
        if (param2) {
            char[] reversed = new char[length];
            for (int position = 0; position < length; position++) {
                reversed[position] = chars[length - position - 1];
            }
            chars = reversed;
        }
        // Subtracts the shift from every char; index still holds the 0 set at the top of the
        // method.
        if ((shift > 0 ? 67 : 68) != 68) {
            for (; index < length; index++) {
                int step = counterHigh + 63;
                counterLow = step % 128;
                int stepParity = step % 2;
                chars[index] -= param[2];
            }
        }
        return new String(chars);
    }

    /**
     * Builds a string from the byte table: each byte is the previous value
     * plus the next table entry plus 3.
     */
    private static String decodeString(int paramRandomizer0,
            short paramRandomizer1, int paramRandomizer2) {
        // Callers pass bytes, which widen to int and short; all-zero arguments start reading at
        // table index 4 and produce 8 output bytes.
        int tableStart = paramRandomizer0 * 4 + 4;
        int current = paramRandomizer2 * 4 + 104;
        byte[] table = byteTable;
        int size = paramRandomizer1 * 4 + 8;
        byte[] output = new byte[size];
        int lastIndex = size - 1;
        int outIndex;
        int tableIndex;
        // Both paths start at output index 0 and tableStart; the null-table path also skips one
        // entry and adds tableStart + 3 to the first value.
        if ((table == null ? 44 : 51) != 44) {
            outIndex = 0;
            tableIndex = tableStart;
        } else {
            int step = counterLow + 61;
            counterHigh = step % 128;
            int stepParity = step % 2;
            outIndex = 0;
            tableIndex = tableStart;
            tableIndex++;
            current = current + tableStart + 3;
        }
        while (true) {
            output[outIndex] = (byte) current;
            int nextIndex = outIndex + 1;
            // The last byte is written before this check, so the loop emits exactly size bytes and
            // reads size - 1 table entries.
            if (outIndex == lastIndex) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte into the char 0..255
                // given by its unsigned value.
                String result = new String(output, 0);
                int step = counterHigh + 47;
                counterLow = step % 128;
                int stepParity = step % 2;
                return result;
            }
            byte delta = table[tableIndex];
            int step = counterLow + 103;
            counterHigh = step % 128;
            int stepParity = step % 2;
            outIndex = nextIndex;
            tableIndex++;
            // The int sum is cut to its low eight bits when stored, so values wrap around the byte
            // range.
            current = current + delta + 3;
        }
    }

    /**
     * Package-private and called from the static block; calling it again replaces charTable with a
     * new array of the same chars.
     */
    static void initStatics() {
        charTable = new char[] { 0x3324, 0x7fad, 0xa07a, 0xc437, 0xee12, 0xd2de,
                0x3743, 0x50e3, 0x93ea, 0xeeaf, 0x9011, 0x86fb, 0xa1b2, 0x988c };
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is while the compiler treats
        // it as unchecked; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }

}
