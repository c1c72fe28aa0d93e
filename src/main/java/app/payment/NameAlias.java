/*
 * Holds a name and an alias as a CvmTask, with value equality and hashing over both strings. Every
 * method advances two static counters, capacityBase and screenStack, kept in 0..127 by % 128, and
 * the parity of a counter sum picks which branch runs, so all instances and threads share and
 * change that state. equals and hashCode reach the String methods they need through reflection on
 * Object, with method names built at run time by decodeString and decodeName. A reflective failure
 * is unwrapped to its cause and rethrown unchecked through sneakyThrow. The four-argument
 * constructor also fills the inherited id, callback and card screen.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

public class NameAlias extends CvmTask {

    private static final byte decodeTable[] = {};

    private static int cardState = 16;

    // Control-flow counters; the throwing branches below only run if their parity is broken
    private static int capacityBase = 0;

    private static int screenStack = 1;

    private static int[] decodeVal = {};

    private String name2;

    private String alias;

    /**
     * With the starting values capacityBase 0 and screenStack 1, the first call computes 1 + 69 =
     * 70 and stores it in capacityBase. It then computes 70 + 87 = 157, stores 157 % 128 = 29 in
     * screenStack, and returns early because 157 is odd.
     */
    public void setAlias(String alias) {
        int next = screenStack + 69;
        capacityBase = next % 128;
        this.alias = alias;
        next = capacityBase + 87;
        screenStack = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int ignored = 90 / 0;
    }

    /**
     * Stores the name between two screenStack updates; only the second sum's parity is tested.
     */
    public void setName2(String name2) {
        int next = capacityBase + 65;
        screenStack = next % 128;
        this.name2 = name2;
        next = capacityBase + 109;
        screenStack = next % 128;
        if (next % 2 == 0) {
            int size = ((Object[]) null).length;
        }
    }

    /**
     * Leaves the inherited id, callback and cards unset, unlike the four-argument constructor
     * below.
     */
    public NameAlias(String name2, String alias) {
        this.name2 = name2;
        this.alias = alias;
    }

    /**
     * Equality holds for the same reference, or for another NameAlias whose canEqual accepts this
     * object and whose name2 and alias both match. Two nulls match, and a non-null own value is
     * compared by a reflective call on it that takes the other value.
     */
    @Override
    public boolean equals(Object param1) {
        try {
            int next = capacityBase + 9;
            screenStack = next % 128;
            boolean same;
            if (next % 2 != 0) {
                same = param1 == this;
            } else {
                try {
                    ((Integer) Object.class.getMethod(decodeName((short) 0, (short) 0, 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    same = param1 == this;
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            if (same) {
                next = screenStack + 25;
                capacityBase = next % 128;
                next = capacityBase + 91;
                screenStack = next % 128;
                return true;
            }
            // Also rejects null, since instanceof is false for null.
            if (!(param1 instanceof NameAlias)) {
                next = screenStack + 19;
                capacityBase = next % 128;
                next = screenStack + 47;
                capacityBase = next % 128;
                return false;
            }
            NameAlias param2 = (NameAlias) param1;
            // Asks the other object, not this one, so a subclass that narrows canEqual can refuse
            // a plain NameAlias and keep equals symmetric.
            if (!param2.canEqual(this)) {
                next = capacityBase + 83;
                screenStack = next % 128;
                next = screenStack + 15;
                capacityBase = next % 128;
                if (next % 2 == 0) {
                    return false;
                }
                int size = ((Object[]) null).length;
                return false;
            }

            String ownName = getName2();
            String otherName = param2.getName2();
            boolean namesMatch;
            // A null own name matches only a null other name, so the reflective call below is
            // never made on null.
            if (ownName == null) {
                next = capacityBase + 55;
                screenStack = next % 128;
                if (next % 2 == 0) {
                    int size = ((Object[]) null).length;
                }
                if (otherName != null) {
                    next = screenStack + 35;
                    capacityBase = next % 128;
                    namesMatch = false;
                } else {
                    namesMatch = true;
                }
            } else {
                next = screenStack + 59;
                capacityBase = next % 128;
                next = capacityBase + 99;
                screenStack = next % 128;
                try {
                    if (next % 2 != 0) {
                        // Looks up a one-argument Object method by a decoded name, invokes it on
                        // ownName with otherName, and takes its Boolean result as the match.
                        namesMatch = (Boolean) Object.class
                                .getMethod(decodeString(new int[]{}, 6).intern(), Object.class)
                                .invoke(ownName, new Object[]{otherName});
                    } else {
                        Object[] arguments = new Object[0];
                        arguments[1] = otherName;
                        String methodName = decodeString(new int[]{}, 40).intern();
                        Class<?>[] parameterTypes = new Class<?>[0];
                        parameterTypes[1] = Object.class;
                        namesMatch = (Boolean) Object.class.getMethod(methodName, parameterTypes)
                                .invoke(ownName, arguments);
                    }
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            if (!namesMatch) {
                next = screenStack + 71;
                capacityBase = next % 128;
                if (next % 2 == 0) {
                    return false;
                }
                try {
                    ((Integer) Object.class.getMethod(decodeName((short) 0, (short) 0, 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return false;
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }

            String ownAlias = getAlias();
            String otherAlias = param2.getAlias();
            boolean aliasesMatch;
            // Same null rule as for the name: a null alias equals only a null alias.
            if (ownAlias == null) {
                next = screenStack + 81;
                capacityBase = next % 128;
                aliasesMatch = otherAlias == null;
                if (!aliasesMatch) {
                    next = screenStack + 119;
                    capacityBase = next % 128;
                }
            } else {
                next = screenStack + 91;
                capacityBase = next % 128;
                next = capacityBase + 39;
                screenStack = next % 128;
                try {
                    aliasesMatch = (Boolean) Object.class
                            .getMethod(decodeString(new int[]{}, 6).intern(), Object.class)
                            .invoke(ownAlias, new Object[]{otherAlias});
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            if (!aliasesMatch) {
                next = capacityBase + 39;
                screenStack = next % 128;
                return false;
            }
            next = capacityBase + 115;
            screenStack = next % 128;
            // An odd sum returns true directly.
            if (next % 2 != 0) {
                return true;
            }
            try {
                ((Integer) Object.class.getMethod(decodeName((short) 0, (short) 0, 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return true;
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // Every failure, including causes unwrapped above, leaves through sneakyThrow, so
            // equals declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Combines both fields as (nameHash + 59) * 59 + aliasHash. The hash of each non-null string
     * comes from a no-argument method looked up by a decoded name and invoked reflectively, and a
     * null field contributes a constant chosen by counter parity.
     */
    @Override
    public int hashCode() {
        try {
            int next = screenStack + 119;
            capacityBase = next % 128;
            String ownName = getName2();
            int nameHash;
            if (ownName == null) {
                next = screenStack + 55;
                capacityBase = next % 128;
                // Picks 69 for an odd counter sum and 43 for an even one.
                nameHash = next % 2 != 0 ? 69 : 43;
                next = screenStack + 95;
                capacityBase = next % 128;
            } else {
                next = capacityBase + 27;
                screenStack = next % 128;
                next = screenStack + 67;
                capacityBase = next % 128;
                try {
                    nameHash = (Integer) Object.class
                            .getMethod(decodeString(new int[]{}, 8).intern(), (Class<?>[]) null)
                            .invoke(ownName, (Object[]) null);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                next = capacityBase + 103;
                screenStack = next % 128;
            }
            String ownAlias = getAlias();
            // Example: a nameHash of 43 gives (43 + 59) * 59 = 6018, and adding an aliasHash of 43
            // yields 6061. Int overflow wraps silently.
            int result = (nameHash + 59) * 59;
            int aliasHash;
            if (ownAlias == null) {
                next = screenStack + 13;
                capacityBase = next % 128;
                // Picks 49 for an odd counter sum and 43 for an even one.
                aliasHash = next % 2 != 0 ? 49 : 43;
            } else {
                next = capacityBase + 19;
                screenStack = next % 128;
                try {
                    aliasHash = (Integer) Object.class
                            .getMethod(decodeString(new int[]{}, 8).intern(), (Class<?>[]) null)
                            .invoke(ownAlias, (Object[]) null);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                next = capacityBase + 3;
                screenStack = next % 128;
            }
            int hash = result + aliasHash;
            next = capacityBase + 107;
            screenStack = next % 128;
            return hash;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns whether other is a NameAlias or a subclass; equals calls it on the other object.
     */
    protected boolean canEqual(Object other) {
        int next = screenStack + 7;
        capacityBase = next % 128;
        boolean odd = next % 2 != 0;
        boolean result = other instanceof NameAlias;
        if (odd) {
            int size = ((Object[]) null).length;
        }
        next = capacityBase + 91;
        screenStack = next % 128;
        return result;
    }

    /**
     * Returns the name2 field. On the odd-counter branch it first makes the reflective call and
     * rethrows that call's cause if it fails.
     */
    public String getName2() {
        try {
            int next = screenStack + 63;
            capacityBase = next % 128;
            String value;
            if (next % 2 == 0) {
                value = this.name2;
            } else {
                value = this.name2;
                try {
                    ((Integer) Object.class.getMethod(decodeName((short) 0, (short) 0, 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            next = screenStack + 29;
            capacityBase = next % 128;
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the alias field after advancing screenStack from capacityBase.
     */
    public String getAlias() {
        int next = capacityBase + 9;
        screenStack = next % 128;
        String value = this.alias;
        if (next % 2 == 0) {
            int size = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Sets the inherited id, callback and a default card screen through the CvmTask setters before
     * storing the two strings.
     */
    public NameAlias(String id, String name2, String alias, Callback callback) {
        setId(id);
        setCallback(callback);
        setCards(CardScreen.of(CardScreen.DEFAULT));
        this.name2 = name2;
        this.alias = alias;
    }

    /**
     * Each int carries two chars, high 16 bits first, and each pair of ints forms a four-char
     * block that is passed to CharBlockCipher.process with false as its third argument. Requires
     * an even-length data array, since index + 1 is read, and a length of at most twice
     * data.length.
     */
    private static String decodeString(int[] data, int length) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        // Works on a copy of decodeVal, so the static array itself is never passed to process.
        int[] key = decodeVal.clone();
        int index = 0;
        while (true) {
            if (index >= data.length) {
                // Only the first length chars of out become the result.
                String result = new String(out, 0, length);
                int next = capacityBase + 81;
                screenStack = next % 128;
                if (next % 2 == 0) {
                    int size = ((Object[]) null).length;
                }
                return result;
            }
            int next = screenStack + 31;
            capacityBase = next % 128;
            // Example: data[index] = 0x00410042 yields block[0] = 0x0041 and block[1] = 0x0042,
            // because the char cast keeps the low 16 bits.
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            block[2] = (char) (data[index + 1] >> 16);
            block[3] = (char) data[index + 1];
            CharBlockCipher.process(block, key, false);
            // Block n goes to out[4n..4n+3], since index advances by 2 per block and position is
            // index * 2.
            int position = index << 1;
            out[position] = block[0];
            out[position + 1] = block[1];
            out[position + 2] = block[2];
            out[position + 3] = block[3];
            index += 2;
            next = screenStack + 45;
            capacityBase = next % 128;
        }
    }

    /**
     * Builds a byte string whose first byte is seed * 2 + 104. Each following byte adds
     * table[position] + 3 to the previous running value, with position starting at 3 - offset * 2
     * and incremented before every read. Example: count 0 and offset 0 give 8 bytes, built from
     * table entries 4 through 10.
     */
    private static String decodeName(short seed, short offset, int count) {
        int value = seed * 2 + 104;
        byte[] table = decodeTable;
        int length = 8 - count * 4;
        int position = 3 - offset * 2;
        byte[] result = new byte[length];
        int index = 0;
        // With no table, the first byte instead derives from the length and the start position.
        if (table == null) {
            value = length + position + 3;
        }
        while (true) {
            position++;
            int following = index + 1;
            // The cast keeps the low 8 bits, while the running int value keeps growing.
            result[index] = (byte) value;
            if (following == length) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each byte
                // becomes the char with its unsigned value.
                return new String(result, 0);
            }
            byte step = table[position];
            index = following;
            value = value + step + 3;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
