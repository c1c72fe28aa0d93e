/*
 * Holds one pair of strings, key and value, with JSON conversion through JsonModel and equality
 * and hashing over both fields. Every method also moves three shared static counters, step, phase
 * and cursor, mostly as sums reduced % 128, and their parity only picks between branches; where a
 * method returns normally, its result does not depend on them. The JSON field names and the names
 * of methods called by reflection are built at run time by the private helpers unmaskChars,
 * decodeString and decodeBytes, not written as literals. Exceptions from the reflective calls are
 * unwrapped from InvocationTargetException and passed on unchecked through rethrow. Class
 * initialization runs initTables first, so the char table and seed exist before any helper reads
 * them.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JsonModel for toJson and fromJson and is Serializable; only the two instance fields key
 * and value take part in equality, hashing and serialization.
 */
public class KeyValuePair2 extends JsonModel implements Serializable {

    /**
     * Fixed stream version for Java serialization; only key and value are written, because static
     * fields such as the counters and tables are never part of a serialized object.
     */
    private static final long serialVersionUID = -3459690553662556843L;

    /**
     * Multiplier that unmaskChars mixes into each char as index * seed; set once by initTables.
     * Because it is a long, the XOR there runs in 64 bits before the char cast keeps the low 16
     * bits.
     */
    private static long seed;
    private static final String nullStr = null;
    private static final String nullMsg = null;
    /**
     * Source chars that unmaskChars reads from its offset onward; assigned by initTables during
     * class initialization, before any method of this class can call a helper.
     */
    private static char[] charTable;
    private static int spareCounter;
    /**
     * Step table for decodeBytes: the entry at bytes[position] is added, plus 3, to the previous
     * output byte to form the next one. It is final and set once in the static initializer.
     */
    private static final byte[] byteTable;
    private static int stateIndex11;
    /**
     * One of the three shared counters; methods rewrite it as another counter plus a constant,
     * usually reduced % 128, and test its parity to choose a branch. It is static, so every
     * instance moves the same value.
     */
    private static int cursor;
    /**
     * Second shared counter, updated the same way as cursor; its starting value 1 feeds the last
     * sum in the static initializer.
     */
    private static int step;
    /**
     * The four chars passed to CharMixer.mix for every char pair decodeString handles; the call
     * passes them in the order 4, 2, 1, 3, so changing a value or that order changes every name
     * built from decodeString.
     */
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey3;
    private static char cipherKey4;
    /**
     * Third shared counter; it is set to 1 first and to 106 by the end of the static initializer.
     */
    private static int phase;

    /**
     * First half of the pair, stored as given with null allowed; equals, hashCode and toJson each
     * have a separate path for a null key.
     */
    private String key;
    /**
     * Second half of the pair, with the same null handling as key.
     */
    private String value;

    static {
        // This first value of phase is replaced at the end of the block, so methods only ever see
        // the later one.
        phase = 1;
        // Must come before anything that reads charTable or seed; as the first call of class
        // initialization it runs before any method of the class.
        initTables();
        byteTable = new byte[]{};
        stateIndex11 = 21;
        cursor = 0;
        step = 1;
        cipherKey1 = '\u7650';
        cipherKey2 = '\ub82f';
        cipherKey3 = '\u84c3';
        cipherKey4 = '\ubbb3';
        // With step just set to 1 this is 106, so phase starts at 106 % 128 = 106; the parity
        // computed next is never read.
        int next = step + 105;
        phase = next % 128;
        int parity = next % 2;
    }

    /**
     * Stores the argument as key. The counter steps around the store choose between two branches,
     * and both assign this.key before anything else in them can throw, so the field is set on
     * every path that reaches that point.
     */
    public void setKey(String key) {
        try {
            // phase + 25 reduced % 128 becomes step; with phase at 106 right after class
            // initialization that is 131 % 128 = 3.
            int next = phase + 25;
            step = next % 128;
            int parity = next % 2;
            Exception error;
            try {
                // step + 89 becomes phase; continuing the example, 3 + 89 gives 92.
                int inner = step + 89;
                phase = inner % 128;
                int innerParity = inner % 2;
            } catch (Exception e) {
                error = e;
                throw error;
            }
            int base = cursor;
            int fallback = 85;
            // 2 * (base | 0x55) minus (base ^ 0x55) is the same as base + 85; with cursor still 0
            // this gives 85, which is odd, so marker becomes 12 and the branch that only stores
            // the key runs.
            int mixed = ((base | 0x55) << 1) - ~-(~base & 0x55 | base & ~0x55) - 1;
            step = mixed % 128;
            int marker;
            if (mixed % 2 == 0) {
                int inner = step + 35;
                phase = inner % 128;
                int innerParity = inner % 2;
                marker = 48;
            } else {
                marker = 12;
            }
            // marker only records which parity came out; both branches store the same key.
            if (marker != 48) {
                this.key = key;
            } else {
                try {
                    this.key = key;
                } catch (Exception e) {
                    error = e;
                    throw error;
                }
                int inner = phase + 51;
                step = inner % 128;
                int choice = inner % 2 != 0 ? 70 : 43;
                try {
                    if (choice != 43) {
                        // The method is looked up on Object.class under a name from decodeBytes;
                        // selector 1 asks for a 4-byte name starting at 101 and selector 0 in the
                        // other branch for an 8-byte name starting at 104.
                        Class<Object> type = Object.class;
                        byte selector = (byte) 1;
                        byte selectorCopy = (byte) selector;
                        ((Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                                .invoke(null, null)).intValue();
                    } else {
                        Class<Object> type = Object.class;
                        byte selector = (byte) 0;
                        byte selectorCopy = (byte) selector;
                        ((Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                                .invoke(null, null)).intValue();
                    }
                } catch (Throwable failure) {
                    try {
                        // Method.invoke wraps whatever the invoked method throws in an
                        // InvocationTargetException; getCause hands the caller that original
                        // exception, while a failure with no cause, such as a lookup error, is
                        // thrown unchanged.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            int last = step + 9;
            cursor = last % 128;
            if ((last % 2 == 0 ? 37 : fallback) != 37) {
                try {
                    int trap = 56 / 0;
                    return;
                } catch (Throwable failure) {
                    throw failure;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow passes on any Throwable, checked ones included, without a throws clause; the
            // throw keyword here only tells the compiler the method ends.
            throw rethrow(undeclared);
        }
    }

    /**
     * Stores the argument as value; the shared counters move before and after, but the store
     * itself has no condition.
     */
    public void setValue(String value) {
        int snapshot = step;
        int low = snapshot ^ 0x33;
        int carry = -(-((snapshot & 0x33) << 1));
        // low is snapshot ^ 0x33 and carry holds the shared bits doubled, so their sum is snapshot
        // + 51; for snapshot 3 that is 54, which is even, so phase is also set to (3 + 77) % 128 =
        // 80.
        int mixed = (low ^ carry) + ((carry & low) << 1);
        cursor = mixed % 128;
        if (mixed % 2 == 0) {
            int inner = snapshot + 77;
            phase = inner % 128;
            int innerParity = inner % 2;
        }
        this.value = value;
        // Uses the step read on entry rather than any later value; with snapshot 3 phase becomes
        // 48, which is even and so selects the else branch below.
        int next = snapshot + 45;
        phase = next % 128;
        if ((next % 2 == 0 ? 35 : 96) != 35) {
            // In this branch common + (base | 0xb) equals base + 11, so a cursor of 54 would give
            // step 65.
            int base = cursor;
            int common = base & 0xb;
            int either = -(-(base ^ 0xb | common));
            int sum = (common & either) + (either | common);
            step = sum % 128;
            if (sum % 2 == 0) {
                return;
            }
        } else {
            // Here diff and either share no bits, so diff ^ either is base | 0x2b, which is
            // nonzero and is taken modulo itself; sum is 0 for any cursor, step becomes 0 and the
            // % 3 test returns.
            int base = cursor;
            int diff = base ^ 0x2b;
            int either = -(-((base | 0x2b) ^ diff));
            int sum = (diff ^ either) % (either | diff);
            step = sum % 17478;
            if (sum % 3 == 0) {
                return;
            }
        }
        // Only the local snapshot is written here, so the shared counters keep what the branch
        // above set.
        int last = phase + 15;
        snapshot = last % 128;
        int lastParity = last % 2;
    }

    /**
     * Leaves both fields null, the state that fromJson then fills in.
     */
    public KeyValuePair2() {}

    /**
     * Stores both arguments directly, without touching the shared counters.
     */
    public KeyValuePair2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Two pairs are equal when the other object is a KeyValuePair2 whose canEqual accepts this one
     * and both keys and both values match. A null own field matches only a null other field; a
     * non-null own field is compared by a method looked up on Object under a run-time name, called
     * on it with the other field as argument. The same instance gives true at once, and null or
     * another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        try {
            int next = step + 123;
            phase = next % 128;
            int parity = next % 2;
            int snapshot = step;
            boolean result = true;
            // 2 * (s | 0x6b) minus (s ^ 0x6b) is snapshot + 107 written with bitwise parts.
            int mixed = ((snapshot ^ 0x6b | snapshot & 0x6b) << 1) - (~snapshot & 0x6b | snapshot & ~0x6b);
            cursor = mixed % 128;
            int mixedParity = mixed % 2;
            int markerA = 20;
            // The identity test comes before any cast, so an object compared with itself goes
            // straight to the last block and gets true.
            if ((o == this ? 2 : 81) != 2) {
                Exception error;
                Exception otherError;
                // instanceof is false for null, so a null argument skips to the block that returns
                // false.
                if ((!(o instanceof KeyValuePair2) ? 60 : 17) != 60) {
                    KeyValuePair2 other = (KeyValuePair2) o;
                    // canEqual is asked on the other object with this as argument, so a subclass
                    // that narrows canEqual can refuse equality even when this side would accept;
                    // a refusal returns false.
                    if ((!other.canEqual(this) ? 34 : 48) != 48) {
                        int base = cursor;
                        // (base ^ 4) + ((base & 4) << 1) alone is base + 4, so with the - 1 step
                        // becomes base + 3.
                        int sum = (base ^ 4) + ((base & 4) << 1) - 1;
                        step = sum % 128;
                        if (sum % 2 == 0) {}
                        int current = step;
                        int common = current & 0x79;
                        int either = -(-(current ^ 0x79 | common));
                        // common ^ either plus their doubled AND is common + either, which here is
                        // current + 121.
                        int total = (common ^ either) + ((either & common) << 1);
                        cursor = total % 128;
                        if ((total % 2 != 0 ? 0 : 1) != 1) {
                            try {
                                int trap = 36 / 0;
                                return false;
                            } catch (Throwable failure) {
                                throw failure;
                            }
                        }
                        return false;
                    }
                    // Both keys are read through getKey, so an override in a subclass decides what
                    // is compared.
                    String ownKey = getKey();
                    String otherKey = other.getKey();
                    // The labels replace flags: breaking keysMatch or leaving it normally goes on
                    // to the value checks, while breaking keyMismatch jumps to the block that
                    // returns false.
                    keyMismatch: {
                        keysMatch: {
                            // Own key null: the pair can only match when the other key is null as
                            // well, whichever parity branch runs.
                            if ((ownKey == null ? 1 : 0) != 0) {
                                int current = step;
                                int diff = current & ~0xd | ~current & 0xd;
                                int carry = (current & 0xd) << 1;
                                int sum = (diff ^ carry) + ((carry & diff) << 1);
                                cursor = sum % 128;
                                if ((sum % 2 == 0 ? 24 : markerA) != 24) {
                                    try {
                                        Class<Object> type = Object.class;
                                        byte selector = (byte) 0;
                                        byte selectorCopy = (byte) selector;
                                        ((Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                                                .invoke(null, null)).intValue();
                                    } catch (Throwable failure) {
                                        try {
                                            Throwable cause = failure.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw failure;
                                        } catch (Throwable rethrown) {
                                            throw rethrown;
                                        }
                                    }
                                    if (otherKey == null) {
                                        break keysMatch;
                                    }
                                } else if (otherKey == null) {
                                    break keysMatch;
                                }
                                // Reached only when the own key is null and the other is not;
                                // total is base + 25 before the jump to the false result.
                                int base = cursor;
                                int total = ((base | 0x1a) << 1) - (base ^ 0x1a) - 0 - 1;
                                step = total % 128;
                                int totalParity = total % 2;
                                break keyMismatch;
                            }
                            // Own key non-null: the comparison below runs on it with the other key
                            // as its only argument, even when that other key is null.
                            int current = step;
                            int diff = current ^ 0x4b;
                            int carry = (current & 0x4b) << 1;
                            // diff & carry plus carry | diff is diff + carry, so cursor becomes
                            // current + 75.
                            int sum = (diff & carry) + (carry | diff);
                            cursor = sum % 128;
                            int sumParity = sum % 2;
                            try {
                                int base = cursor;
                                // (base ^ 0x17) plus the doubled shared bits gives base + 23.
                                int total = (base ^ 0x17) + ((base & 0x17) << 1);
                                step = total % 128;
                                int totalParity = total % 2;
                            } catch (Exception e) {
                                error = e;
                                throw error;
                            }
                            boolean matches;
                            try {
                                Object[] arguments = {otherKey};
                                // The name comes from unmaskChars and decodeString at run time,
                                // and the lookup asks for a single Object parameter; the Boolean
                                // result decides the key match.
                                matches = (Boolean) Object.class
                                        .getMethod(decodeString(unmaskChars('\ufa99', 12, 8).intern()).intern(), Object.class)
                                        .invoke(ownKey, arguments);
                            } catch (Throwable failure) {
                                // Same unwrapping as in setKey, so a failure inside the looked-up
                                // comparison reaches the caller as itself rather than wrapped.
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            int matchFlag;
                            // matchFlag turns the Boolean into 0 or 1; 0 breaks keyMismatch toward
                            // false, 1 leaves keysMatch and reaches the value checks.
                            if (!matches) {
                                matchFlag = 0;
                            } else {
                                int inner = phase + 41;
                                snapshot = inner % 128;
                                if (inner % 2 != 0) {}
                                matchFlag = 1;
                            }
                            if (matchFlag == 0) {
                                break keyMismatch;
                            }
                        }
                        // Values follow the same rules as keys and are read through getValue on
                        // both objects.
                        String ownValue = getValue();
                        String otherValue = other.getValue();
                        valuesMatch: {
                            // The condition is written inverted and holds when ownValue is null.
                            if ((ownValue == null ? 0 : 1) != 1) {
                                int inner = step + 49;
                                cursor = inner % 128;
                                if ((inner % 2 != 0 ? 1 : 0) != 1) {
                                    // Both values null ends the check as a match and leads to the
                                    // true result.
                                    if (otherValue == null) {
                                        break valuesMatch;
                                    }
                                } else {
                                    try {
                                        int length = ((Object[]) null).length;
                                    } catch (Throwable failure) {
                                        throw failure;
                                    }
                                    if (otherValue == null) {
                                        break valuesMatch;
                                    }
                                }
                                int after = phase + 121;
                                snapshot = after % 128;
                                int afterParity = after % 2;
                                int current = step;
                                int common = current & 0x71;
                                int either = current ^ 0x71 | common;
                                // With either equal to current | 0x71, twice either minus (current
                                // ^ 0x71) is current + 113.
                                int total = ((common | either) << 1) - (either ^ common);
                                cursor = total % 128;
                                if (total % 2 != 0) {
                                    int last = phase + 17;
                                    snapshot = last % 128;
                                    if (last % 2 != 0) {}
                                }
                            } else {
                                try {
                                    int current = step;
                                    // (current ^ 0x10) plus the doubled shared bits is current +
                                    // 16, minus 1 gives current + 15.
                                    int sum = (current ^ 0x10) + ((current & 0x10) << 1) - 1;
                                    cursor = sum % 128;
                                    int sumParity = sum % 2;
                                } catch (Exception e) {
                                    otherError = e;
                                    throw otherError;
                                }
                                int matchFlag;
                                try {
                                    Object[] arguments = {otherValue};
                                    // Same looked-up comparison as for the keys, called on
                                    // ownValue with otherValue; a true result breaks valuesMatch
                                    // and so reaches the true result.
                                    matchFlag = !((Boolean) Object.class
                                            .getMethod(decodeString(unmaskChars('\ufa99', 12, 8).intern()).intern(), Object.class)
                                            .invoke(ownValue, arguments)).booleanValue() ? 0 : 1;
                                } catch (Throwable failure) {
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                }
                                if (matchFlag == 1) {
                                    break valuesMatch;
                                }
                            }
                            // Reached when the values do not match; from here the method never
                            // returns true.
                            int inner = phase + 113;
                            snapshot = inner % 128;
                            int follow;
                            if (inner % 2 != 0) {
                                int current = step;
                                int shifted = ((current ^ 1) >> (current | 1) / 0) * 0;
                                cursor = shifted + 28545;
                                if (shifted << 5 == 0) {
                                    follow = snapshot + 125;
                                    phase = follow % 128;
                                    int followParity = follow % 2;
                                } else {
                                    result = false;
                                }
                            } else {
                                int current = step;
                                // As in the lines above, the sum reduces to current + 9.
                                int sum = (current ^ 0xa) + ((current & 0xa) << 1) - 1;
                                cursor = sum % 128;
                                if (sum % 2 == 0) {
                                    follow = snapshot + 125;
                                    phase = follow % 128;
                                    int followParity = follow % 2;
                                } else {
                                    result = false;
                                }
                            }
                            if (result) {
                                return false;
                            }
                            try {
                                int length = ((Object[]) null).length;
                                return false;
                            } catch (Throwable failure) {
                                throw failure;
                            }
                        }
                        // Reached only by breaking valuesMatch, after both keys and both values
                        // matched.
                        int inner = snapshot + 91;
                        phase = inner % 128;
                        int innerParity = inner % 2;
                        int base = cursor;
                        // Twice (base | 0x7b) minus (base ^ 0x7b) is base + 123.
                        int total = ((base | 0x7b) << 1) - (base ^ 0x7b);
                        step = total % 128;
                        int totalParity = total % 2;
                        return true;
                    }
                    // Target of break keyMismatch; sum works out to base + 5, and every way out of
                    // this block returns false or throws.
                    int base = cursor;
                    int sum = (base ^ 5) - ~-(-((base & 5) << 1)) - 1;
                    step = sum % 128;
                    if ((sum % 2 == 0 ? 7 : 65) != 7) {
                        return false;
                    }
                    try {
                        Class<Object> type = Object.class;
                        byte selector = (byte) 0;
                        byte selectorCopy = (byte) selector;
                        ((Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                                .invoke(null, null)).intValue();
                        return false;
                    } catch (Throwable failure) {
                        try {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        } catch (Throwable rethrown) {
                            throw rethrown;
                        }
                    }
                }
                // Reached for null or an object that is not a KeyValuePair2; cursor moves to
                // current + 75 and the result is false.
                int current;
                try {
                    current = step;
                } catch (Exception e) {
                    otherError = e;
                    throw otherError;
                }
                int common = current & 0x4b;
                int either = current ^ 0x4b | common;
                int sum = (common & either) + (either | common);
                int reduced = sum % 128;
                try {
                    cursor = reduced;
                } catch (Exception e) {
                    error = e;
                    throw error;
                }
                return false;
            }
            // Same-instance path; the sum here is current + 121, and cursor + 7 then becomes step.
            int current = step;
            int common = current & 0x79;
            int sum = common - ~-(-(current ^ 0x79 | common)) - 1;
            cursor = sum % 128;
            if (sum % 2 != 0) {
                int inner = snapshot + 23;
                phase = inner % 128;
                if ((inner % 2 == 0 ? 1 : 0) != 1) {}
            }
            int after = cursor + 7;
            step = after % 128;
            int marker;
            if (after % 2 == 0) {
                marker = 62;
            } else {
                int inner = phase + 121;
                snapshot = inner % 128;
                marker = (inner % 2 == 0 ? 16 : markerA) != 16 ? 51 : 70;
            }
            // Any marker other than 62 returns true directly; 62 makes one reflective call and
            // then also returns true.
            if (marker != 62) {
                return true;
            }
            int last = phase + 37;
            snapshot = last % 128;
            int lastParity = last % 2;
            try {
                Class<Object> type = Object.class;
                byte selector = (byte) 0;
                byte selectorCopy = (byte) selector;
                ((Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                        .invoke(null, null)).intValue();
                return true;
            } catch (Throwable failure) {
                try {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns (keyHash + 59) * 59 + valueHash, where a null field counts as 43 and a non-null one
     * as the Integer from a no-argument method looked up under a run-time name; with both fields
     * null that is 102 * 59 + 43 = 6061. The int arithmetic wraps on overflow instead of failing.
     */
    @Override
    public int hashCode() {
        try {
            int next = step + 3;
            phase = next % 128;
            int parity = next % 2;
            // cursor + 112 - 1 is cursor + 111; the parity of the result is not read.
            int shifted = cursor + 112 - 1;
            step = shifted % 128;
            int shiftedParity = shifted % 2;
            String ownKey = getKey();
            int keyMarker;
            // keyMarker records a null key as 86 and a non-null one as 9, so the key hash can be
            // picked below.
            if (ownKey == null) {
                int inner = step + 95;
                phase = inner % 128;
                int innerParity = inner % 2;
                keyMarker = 86;
            } else {
                int inner = phase + 33;
                step = inner % 128;
                int innerParity = inner % 2;
                keyMarker = 9;
            }
            int valueHash = 43;
            int keyHash;
            Exception error;
            if (keyMarker != 86) {
                int base = cursor;
                int common = base & 0x27;
                // common + (base ^ 0x27 | common) is base + 39.
                int sum = common + (base ^ 0x27 | common);
                step = sum % 128;
                int sumParity = sum % 2;
                int flag;
                try {
                    int current = step;
                    int diff = current ^ 0x4f;
                    int doubled = (current & 0x4f | diff) << 1;
                    int negated = -diff;
                    // doubled is twice (current | 0x4f) and negated is -(current ^ 0x4f), so total
                    // is current + 79.
                    int total = (doubled ^ negated) + ((doubled & negated) << 1);
                    cursor = total % 128;
                    flag = total % 2;
                } catch (Exception e) {
                    error = e;
                    throw error;
                }
                int choice;
                if (flag != 0) {
                    int inner = phase + 111;
                    step = inner % 128;
                    int innerParity = inner % 2;
                    choice = 0;
                } else {
                    choice = 1;
                }
                // Both choices look up and call the same method on ownKey, so keyHash does not
                // depend on choice.
                try {
                    if (choice != 1) {
                        keyHash = (Integer) Object.class
                                .getMethod(decodeString(unmaskChars('\0', 20, 10).intern()).intern(), null)
                                .invoke(ownKey, null);
                        try {
                            Class<Object> type = Object.class;
                            byte selector = (byte) 0;
                            byte selectorCopy = (byte) selector;
                            ((Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                                    .invoke(null, null)).intValue();
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                    } else {
                        keyHash = (Integer) Object.class
                                .getMethod(decodeString(unmaskChars('\0', 20, 10).intern()).intern(), null)
                                .invoke(ownKey, null);
                    }
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                int after = cursor;
                // (after & 3) + (after | 3) is after + 3.
                int total = (after & 3) + (after | 3);
                step = total % 128;
                int totalParity = total % 2;
            } else {
                int current = step;
                int sum = (current & 0x57) + (current | 0x57);
                cursor = sum % 128;
                int sumParity = sum % 2;
                int base = cursor;
                int diff = base ^ 0x73;
                // Twice (base | 0x73) minus (base ^ 0x73) is base + 115.
                int total = ((base & 0x73 | diff) << 1) - diff;
                step = total % 128;
                int totalParity = total % 2;
                // A null key counts as 43, the same constant as a null value; then seeded is 102
                // and scaled is 6018.
                keyHash = 43;
            }
            int seeded = keyHash + 59;
            String ownValue = getValue();
            // Scaling the key part by 59 before adding the value part means swapping key and value
            // usually changes the hash.
            int scaled = seeded * 59;
            valueDone: {
                if ((ownValue == null ? 0 : 1) != 0) {
                    int raised = step + 69 - 1;
                    // ~raised is -raised - 1, so adding twice raised leaves raised - 1, that is
                    // step + 67.
                    int adjusted = ~raised + ((raised & ~0) << 1);
                    cursor = adjusted % 128;
                    int adjustedParity = adjusted % 2;
                    int inner = phase + 79;
                    step = inner % 128;
                    int choice;
                    chosen: {
                        if ((inner % 2 != 0 ? 0 : 1) != 0) {
                            int current = step;
                            int common = current & 0x23;
                            // (current | 0x23) with the shared bits cleared is current ^ 0x23, and
                            // the rest adds twice the shared bits, giving current + 35.
                            int total = ((current | 0x23) & ~common) - ~-(-(common << 1)) - 1;
                            cursor = total % 128;
                            if (total % 2 == 0) {
                                choice = 1;
                                break chosen;
                            }
                        } else {
                            int current = step;
                            int total = ((current | 0x2e) & ~0 ^ current & 0x2e) >> (-(-((current ^ 0x2e) >>> 1)) & ~0) << 1;
                            cursor = total * 19368;
                            if (total * 4 == 0) {
                                choice = 1;
                                break chosen;
                            }
                        }
                        int fallback = phase + 89;
                        step = fallback % 128;
                        int fallbackParity = fallback % 2;
                        choice = 0;
                    }
                    try {
                        if (choice != 0) {
                            // The value hash comes from the same looked-up method as the key hash,
                            // called on ownValue.
                            valueHash = (Integer) Object.class
                                    .getMethod(decodeString(unmaskChars('\0', 20, 10).intern()).intern(), null)
                                    .invoke(ownValue, null);
                        } else {
                            valueHash = (Integer) Object.class
                                    .getMethod(decodeString(unmaskChars('\0', 20, 10).intern()).intern(), null)
                                    .invoke(ownValue, null);
                            int length = ((Object[]) null).length;
                        }
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    int current = step;
                    // The sum of the XOR and the doubled AND gives current + 89.
                    int total = (current ^ 0x59) + ((current & 0x59) << 1);
                    cursor = total % 128;
                    if ((total % 2 != 0 ? 0 : 1) != 1) {
                        int last = phase + 41;
                        current = last % 128;
                        int lastParity = last % 2;
                    }
                } else {
                    int current;
                    try {
                        current = step;
                    } catch (Exception e) {
                        error = e;
                        throw error;
                    }
                    // Twice (current | 0x1b) minus (current ^ 0x1b) is current + 27.
                    int sum = ((current | 0x1b) << 1) - (current ^ 0x1b);
                    int reduced = sum % 128;
                    try {
                        cursor = reduced;
                    } catch (Exception e) {
                        error = e;
                        throw error;
                    }
                    int sumParity = sum % 2;
                    int base;
                    try {
                        base = phase;
                    } catch (Exception e) {
                        error = e;
                        throw error;
                    }
                    int raised = base + 51;
                    int raisedReduced = raised % 128;
                    int marker;
                    try {
                        current = raisedReduced;
                        marker = raised % 2 != 0 ? 27 : 60;
                    } catch (Exception e) {
                        throw e;
                    }
                    if (marker != 27) {
                        int after = cursor;
                        int common = after & 0x3b;
                        int either = -(-(0x3b ^ after | common));
                        // With common as after & 0x3b and either as after | 0x3b, the result is
                        // after + 59.
                        int total = ((common | either) << 1) - (either ^ common);
                        step = total % 128;
                        if (total % 2 == 0) {
                            break valueDone;
                        }
                    } else {
                        int after = cursor;
                        int either = after | 0x63;
                        int mixed = -(-(after ^ 0x63 | after & 0x63));
                        int total = ((either & mixed) >>> 1) + (mixed ^ either);
                        // Java uses only the low five bits of an int shift count, so >> 6358
                        // shifts by 22.
                        step = total >> 6358;
                        if (total >>> 3 == 0) {
                            break valueDone;
                        }
                    }
                    int last = current + 69;
                    phase = last % 128;
                    if (last % 2 == 0) {}
                }
            }
            // result = scaled + valueHash, written with bit arithmetic
            int positive = -(-valueHash);
            // The bitwise part is just ~positive, so inverted is -(~positive), which equals
            // valueHash + 1, and combined below is scaled + valueHash + 1.
            int inverted = -(~positive & ~0 | positive & 0);
            int combined = (scaled ^ inverted) + ((scaled & inverted) << 1);
            // combined | 0xffffffff is -1, so the first part is -2 and subtracting ~combined adds
            // combined + 1, leaving combined - 1; with both fields null this is 6061.
            int hash = ((combined | 0xffffffff) << 1) - ~combined;
            int inner = phase + 25;
            step = inner % 128;
            int marker;
            if (inner % 2 != 0) {
                // The shift count 79 is cut to its low five bits, 15, so any step from 0 to 32767
                // gives 0 and marker becomes 40.
                int dropped = step >>> 79;
                cursor = dropped * 18630;
                if (dropped * 5 == 0) {
                    marker = 40;
                } else {
                    marker = 20;
                }
            } else {
                int dropped = step + 13;
                cursor = dropped % 128;
                if (dropped % 2 == 0) {
                    marker = 40;
                } else {
                    marker = 20;
                }
            }
            // marker 40 returns hash at once; 20 first makes a reflective call and then returns
            // the same hash.
            if (marker != 20) {
                return hash;
            }
            try {
                Class<Object> type = Object.class;
                byte selector = (byte) 0;
                byte selectorCopy = (byte) selector;
                ((Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                        .invoke(null, null)).intValue();
                return hash;
            } catch (Throwable failure) {
                try {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Accepts any KeyValuePair2, subclasses included, and rejects null and other types; equals
     * calls it on the other object, so a subclass can override it to narrow equality.
     */
    protected boolean canEqual(Object other) {
        int snapshot;
        try {
            snapshot = step;
        } catch (Exception e) {
            throw e;
        }
        int next = snapshot + 15;
        int reduced = next % 128;
        try {
            phase = reduced;
            int parity = next % 2;
        } catch (Exception e) {
            throw e;
        }
        int base = cursor;
        // The XOR part plus the doubled shared bits is base + 91.
        int sum = (base & ~0x5b | ~base & 0x5b) + ((base & 0x5b) << 1);
        step = sum % 128;
        if (sum % 2 != 0) {
            int inner = step + 85;
            phase = inner % 128;
            int innerParity = inner % 2;
        }
        boolean matches = other instanceof KeyValuePair2;
        int current = step;
        int diff = current ^ 0x13;
        // Twice (current | 0x13) minus (current ^ 0x13) is current + 19.
        int total = ((current & 0x13 | diff) << 1) - ~-diff - 1;
        cursor = total % 128;
        int totalParity = total % 2;
        return matches;
    }

    /**
     * Returns the stored key, null included, after moving cursor and step.
     */
    public String getKey() {
        // step + 117 - 1 - 1 is step + 115, reduced into cursor.
        int next = step + 117 - 1 - 1;
        cursor = next % 128;
        if (next % 2 != 0) {
            int inner = step + 123;
            phase = inner % 128;
            int innerParity = inner % 2;
        }
        String result = key;
        int flag;
        try {
            int base = cursor;
            // (base & 0x53) + (base | 0x53) is base + 83.
            int sum = (base & 0x53) + (base | 0x53);
            step = sum % 128;
            flag = sum % 2;
        } catch (Exception e) {
            throw e;
        }
        if (flag != 0) {
            int inner = phase + 9;
            step = inner % 128;
            int innerParity = inner % 2;
        }
        return result;
    }

    /**
     * Returns the stored value as it is; both parity branches read the same field.
     */
    public String getValue() {
        try {
            // phase + 87 becomes step, and step + 59 then becomes cursor.
            int next = phase + 87;
            step = next % 128;
            int parity = next % 2;
            int shifted = step + 59;
            cursor = shifted % 128;
            String result;
            if ((shifted % 2 != 0 ? 65 : 42) != 42) {
                result = value;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable failure) {
                    throw failure;
                }
            } else {
                result = value;
            }
            // cursor + 63 becomes step; an even sum makes one reflective call before the same
            // result is returned.
            int after = cursor + 63;
            step = after % 128;
            if ((after % 2 == 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> type = Object.class;
                    byte selector = (byte) 0;
                    byte selectorCopy = (byte) selector;
                    ((Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                            .invoke(null, null)).intValue();
                    return result;
                } catch (Throwable failure) {
                    try {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            int last = phase + 19;
            step = last % 128;
            if ((last % 2 != 0 ? 81 : 16) != 16) {
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable failure) {
                    throw failure;
                }
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Puts key and value under two names built at run time by decodeString from unmaskChars
     * output. With org.json, put with a null value removes that name, so a null field leaves its
     * entry out rather than storing JSON null.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // The object is built before any counter work, so the same instance is returned on
            // every path that completes.
            JSONObject jsonObj = new JSONObject()
                    .put(decodeString(unmaskChars('\ucbd2', 0, 4).intern()).intern(), key)
                    .put(decodeString(unmaskChars('\0', 4, 8).intern()).intern(), value);
            int snapshot;
            Exception error;
            try {
                snapshot = step;
            } catch (Exception e) {
                error = e;
                throw error;
            }
            int next = snapshot + 91;
            int reduced = next % 128;
            try {
                phase = reduced;
            } catch (Exception e) {
                error = e;
                throw error;
            }
            int flag;
            checked: {
                if (next % 2 == 0) {
                    int base = cursor;
                    // The shift count is multiplied by 0, so shifted is base & 0x71; 0x71 has no
                    // bit for 4, so it can never equal 5, the test always holds and flag becomes
                    // 0.
                    int shifted = (base & 0x71) << (base | 0x71) * 0;
                    snapshot = shifted * 4091;
                    if (shifted - 5 != 0) {
                        flag = 0;
                        break checked;
                    }
                } else {
                    int base = cursor;
                    // The XOR plus the doubled shared bits is base + 57.
                    int sum = (base ^ 0x39) + ((base & 0x39) << 1);
                    snapshot = sum % 128;
                    if (sum % 2 != 0) {
                        flag = 0;
                        break checked;
                    }
                }
                int inner = phase + 63;
                step = inner % 128;
                if ((inner % 2 != 0 ? 66 : 95) != 66) {
                    flag = 1;
                } else {
                    flag = 0;
                }
            }
            // flag 1 makes one extra reflective call before returning the same jsonObj.
            if (flag != 0) {
                int inner = phase + 121;
                step = inner % 128;
                int innerParity = inner % 2;
                int after = step + 3;
                phase = after % 128;
                int selectorFlag = after % 2 == 0 ? 1 : 0;
                try {
                    Integer probe;
                    if (selectorFlag != 0) {
                        Class<Object> type = Object.class;
                        byte selector = (byte) 1;
                        byte selectorCopy = (byte) selector;
                        probe = (Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                                .invoke(null, null);
                    } else {
                        Class<Object> type = Object.class;
                        byte selector = (byte) 0;
                        byte selectorCopy = (byte) selector;
                        probe = (Integer) type.getMethod(decodeBytes(selector, selectorCopy, (byte) selectorCopy), null)
                                .invoke(null, null);
                    }
                    probe.intValue();
                    return jsonObj;
                } catch (Throwable failure) {
                    try {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            return jsonObj;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs JsonModel.fromJson first, then sets key and value from getString under the same two
     * run-time names toJson writes, and returns this so the caller gets the filled instance back.
     */
    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        try {
            // phase + 5 becomes step; its parity picks one of the two counter updates that follow.
            int next = phase + 5;
            step = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                try {
                    int base = cursor;
                    int common = base & 9;
                    int either = -(-(base ^ 9 | common));
                    // With common as base & 9 and either as base | 9, the total is base + 9.
                    int total = ((common | either) << 1) - (either ^ common);
                    step = total % 128;
                    int totalParity = total % 2;
                } catch (Exception e) {
                    throw e;
                }
            } else {
                int base = cursor;
                int common = base & 0x6d;
                int diff = base ^ 0x6d;
                int masked = -(-(diff & diff));
                int total = (common ^ masked) % 0 * (masked & common);
                step = total + 8416;
                int quarter = total >>> 2;
            }
            // The superclass step runs before the two fields of this class are assigned.
            super.fromJson(jsonObject);

            // Uses the same mask, offset and length as toJson, so a round trip reads back the name
            // that toJson wrote.
            this.key = getString(decodeString(unmaskChars('\ucbd2', 0, 4).intern()).intern());
            this.value = getString(decodeString(unmaskChars('\0', 4, 8).intern()).intern());
            int snapshot;
            Exception error;
            try {
                snapshot = step;
            } catch (Exception e) {
                error = e;
                throw error;
            }
            // The XOR plus the doubled shared bits is snapshot + 51.
            int sum = (snapshot ^ 0x33) + ((snapshot & 0x33) << 1);
            int reduced = sum % 128;
            try {
                cursor = reduced;
            } catch (Exception e) {
                error = e;
                throw error;
            }
            if (sum % 2 == 0) {
                int inner = phase + 93;
                snapshot = inner % 128;
                int innerParity = inner % 2;
            }
            // Returns this same instance, typed as JsonModel.
            return this;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Turns an encoded string into text: chars are taken in pairs, each pair goes through
     * CharMixer.mix with the four cipher keys, and the first resulting char gives how many
     * following chars form the result. The input length must be even, and that first char must not
     * exceed the number of chars after it.
     */
    private static String decodeString(String encodedString) {
        try {
            // newData starts as the String itself and is replaced by its char array only once the
            // null checks below pass.
            Object newData = encodedString;
            int snapshot;
            Exception error;
            try {
                snapshot = step;
            } catch (Exception e) {
                error = e;
                throw error;
            }
            int next = snapshot + 37;
            int reduced = next % 128;
            Exception otherError;
            try {
                phase = reduced;
            } catch (Exception e) {
                otherError = e;
                throw otherError;
            }
            int parity = next % 2;
            // snapshot + 21 becomes cursor, and its parity chooses which of the two null checks
            // below runs.
            int shifted = snapshot + 21;
            cursor = shifted % 128;
            converted: {
                if (shifted % 2 != 0) {
                    try {
                        int trap = 97 / 0;
                    } catch (Throwable failure) {
                        throw failure;
                    }
                    if (encodedString == null) {
                        break converted;
                    }
                } else {
                    int base;
                    try {
                        base = phase;
                    } catch (Exception e) {
                        error = e;
                        throw error;
                    }
                    int inner = base + 65;
                    int innerReduced = inner % 128;
                    int selector;
                    try {
                        step = innerReduced;
                        selector = inner % 2 != 0 ? 1 : 0;
                    } catch (Exception e) {
                        otherError = e;
                        throw otherError;
                    }
                    int marker;
                    present: {
                        // marker 54 marks a non-null input and leads to the conversion; 30 leaves
                        // newData unchanged.
                        if (selector != 1) {
                            if (encodedString != null) {
                                marker = 54;
                                break present;
                            }
                        } else {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable failure) {
                                throw failure;
                            }
                            if (encodedString != null) {
                                marker = 54;
                                break present;
                            }
                        }
                        int fallback = step + 75;
                        phase = fallback % 128;
                        int fallbackParity = fallback % 2;
                        marker = 30;
                    }
                    if (marker == 30) {
                        break converted;
                    }
                }
                // toCharArray returns a new array, so nothing below writes into the String's own
                // chars.
                newData = encodedString.toCharArray();
                int after = phase + 23;
                step = after % 128;
                int afterParity = after % 2;
            }

            char[] tempChars;
            char[] decChars;
            char[] tmpTwo;
            int i;
            try {
                tempChars = (char[]) newData;
                // decChars has the same length as the input, and tmpTwo is a two-char buffer
                // reused for every pair.
                decChars = new char[tempChars.length];
                tmpTwo = new char[2];
                i = 0;
            } catch (Exception e) {
                otherError = e;
                throw otherError;
            }
            // Each pass takes two chars, so i goes 0, 2, 4 and so on; an input of 6 chars runs the
            // loop three times.
            while (i < tempChars.length) {
                tmpTwo[0] = tempChars[i];
                int nextIndex = i + 1;
                tmpTwo[1] = tempChars[nextIndex];
                // decrypt the pair in place
                CharMixer.mix(tmpTwo, cipherKey4, cipherKey2, cipherKey1, cipherKey3);
                // The pair is copied out of the buffer before the next pass overwrites it.
                decChars[i] = tmpTwo[0];
                decChars[nextIndex] = tmpTwo[1];
                i += 2;
                // Built from the snapshot taken on entry, so cursor gets the same value on every
                // pass.
                int loopNext = snapshot + 69;
                cursor = loopNext % 128;
                if (loopNext % 2 != 0) {
                    int loopInner = step + 83;
                    phase = loopInner % 128;
                    if (loopInner % 2 == 0) {}
                }
            }
            // the first decoded char holds the length of the text that follows
            int len = decChars[0];
            // Chars after position len are dropped, so any padding that makes the length even is
            // not returned; with 6 decoded chars and a first char of 3, the result is chars 1 to
            // 3.
            return new String(decChars, 1, len);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds length chars by XOR-ing charTable from offset with index * seed and the mask. When
     * the first counter test gives an odd sum, the loop starts at 1, so char 0 keeps the default
     * value 0.
     */
    private static String unmaskChars(char mask, int offset, int length) {
        int selector;
        try {
            // phase + 3 becomes step, and its parity sets selector.
            int next = phase + 3;
            step = next % 128;
            selector = next % 2 != 0 ? 1 : 0;
        } catch (Exception e) {
            throw e;
        }
        char[] chars;
        int index;
        if (selector != 0) {
            chars = new char[length];
            index = 1;
        } else {
            chars = new char[length];
            index = 0;
        }
        try {
            int inner = phase + 113;
            step = inner % 128;
            int innerParity = inner % 2;
        } catch (Exception e) {
            throw e;
        }
        while ((index < length ? 1 : 0) == 1) {
            // index * seed is a long product, so the XOR runs in 64 bits and the char cast keeps
            // only the low 16 bits; a mask of '\0' leaves the other two terms unchanged.
            chars[index] = (char) (int) (charTable[offset + index] ^ index * seed ^ mask);
            index++;
            // Moves phase once per char; the loop itself depends only on index and length.
            int loopNext = step + 109;
            phase = loopNext % 128;
            int loopParity = loopNext % 2;
        }
        return new String(chars);
    }

    /**
     * Builds a byte string whose first byte is start and whose later bytes are each the previous
     * one plus bytes[position] plus 3, with position moving up by one per byte. Callers pass one
     * selector three times: 0 gives position 4, start 104 and length 8, while 1 gives position 6,
     * start 101 and length 4.
     */
    private static String decodeBytes(int lengthSelector, int startSelector, short valueSelector) {
        int next = phase + 39;
        step = next % 128;
        int parity = next % 2;
        int position = startSelector * 2 + 4;
        int start = 104 - valueSelector * 3;
        int length = 8 - lengthSelector * 4;
        int index;
        int current;
        int hasTable;
        byte[] bytes;
        byte[] result;
        try {
            bytes = byteTable;
            result = new byte[length];
            index = -1;
            current = length - 1;
            hasTable = bytes == null ? 0 : 1;
        } catch (Exception e) {
            throw e;
        }
        filled: {
            int lastIndex;
            int written;
            int increment;
            // With a table, byte 0 is set to start, and the method finishes there only when length
            // is 1.
            if (hasTable != 0) {
                lastIndex = current;
                current = start;
                written = index + 1;
                result[written] = (byte) current;
                if (written == lastIndex) {
                    break filled;
                }
                increment = bytes[position];
            } else {
                int inner = step + 13;
                phase = inner % 128;
                int innerParity = inner % 2;
                written = -1;
                lastIndex = current;
                increment = position;
            }
            while (true) {
                position++;
                // current grows as an int, and only its low eight bits are kept when it is stored
                // as a byte, so large sums wrap in the output.
                current = current + increment + 3;
                int loopNext = phase + 119;
                step = loopNext % 128;
                int loopParity = loopNext % 2;
                written++;
                result[written] = (byte) current;
                if (written == lastIndex) {
                    break;
                }
                increment = bytes[position];
            }
        }
        // The String(byte[], int) constructor uses each byte as the low eight bits of a char, with
        // the given high byte, here 0, so bytes map to chars 0 to 255 without any charset.
        return new String(result, 0);
    }

    /**
     * Sets the char table and seed that unmaskChars reads; the static initializer calls it, and a
     * second call would only store the same values again.
     */
    static void initTables() {
        charTable = new char[]{};
        seed = 1481016166830242256L;
    }

    /**
     * Throws the given Throwable as it is: the cast to T is unchecked and erased at run time, so
     * the compiler accepts a checked exception without a throws clause. It never returns; the
     * RuntimeException return type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
