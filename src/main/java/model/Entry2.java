/*
 * Holds an entry with a name, a hex ID, a label and a timestamp in seconds, and writes it to and
 * reads it from JSON through the JsonModel base. equals and hashCode both cover timestamp, name,
 * hexId and label, and they call each field's methods by reflection, using method names that
 * decodeString builds at run time. decodeString also builds the four JSON keys, so toJson and
 * fromJson use the same key strings. Exceptions from reflective calls are unwrapped to their cause
 * and rethrown unchecked through sneakyThrow.
 */
package model;

import app.payment.JsonModel;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Entry2 extends JsonModel
        implements Serializable
{

    public Entry2() {
        // The timestamp defaults to the current time in whole seconds, with milliseconds dropped:
        // 1500 ms becomes 1. Two entries built within the same second with equal string fields
        // therefore compare equal.
        this.timestamp = TimeUnit.MILLISECONDS
                .toSeconds(System.currentTimeMillis());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // Set the hex ID.
    public void setHexId(String hexId) {
        String value = hexId;
        this.hexId = value;
    }

    /**
     * Subclasses can override this to refuse equality with a plain Entry2, which keeps equals
     * symmetric across the class hierarchy.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Entry2;
    }

    @Override
    public boolean equals(Object other) {
        try {
            if (other == this) {
                return true;
            } else if (!(other instanceof Entry2)) {
                return false;
            } else {
                Entry2 that = (Entry2) other;
                // canEqual is asked of the other object, not this one, so a subclass on either
                // side can veto the match.
                if (!that.canEqual(this)) {
                    return false;
                } else if (this.getTimestamp() != that.getTimestamp()) {
                    return false;
                } else {
                    Object thisName = this.getName();
                    Object thatName = that.getName();
                    // Nulls are handled before the reflective call, because Method.invoke on a
                    // null receiver for an instance method throws NullPointerException. Two null
                    // names count as equal.
                    if(thisName == null) {
                        if(thatName != null) {
                            return false;
                        }
                    } else {
                        boolean same;
                        try {
                            // Looks up a public method of Object that takes one Object, calls it
                            // on thisName with thatName, and unboxes the Boolean it returns.
                            same = ((Boolean) Object.class.getMethod(decodeString(-111, (byte)0, -1872231925, (short)0, -24629270).intern(),
                                    Object.class).invoke(thisName, new Object[]{thatName})).booleanValue();
                        } catch (Throwable ourException) {
                            // Method.invoke wraps an exception thrown by the target in
                            // InvocationTargetException, so the cause is rethrown to surface the
                            // target's own exception. Lookup failures, which have no cause, are
                            // rethrown as they are.
                            Throwable theCause = ourException.getCause();

                            if (theCause != null) {
                                throw theCause;
                            }
                            throw ourException;
                        }
                        if (!same) {
                            return false;
                        }
                    }

                    // hexId follows the same null-then-reflective comparison as name.
                    Object thisHex = this.getHexId();
                    Object thatHex = that.getHexId();
                    if(thisHex == null) {
                        if(thatHex != null) {
                            return false;
                        }
                    } else {
                        boolean same;
                        try {
                            same = ((Boolean) Object.class.getMethod(decodeString(-111, (byte)0, -1872231925, (short)0, -24629270).intern(),
                                    Object.class).invoke(thisHex, new Object[]{thatHex})).booleanValue();
                        } catch (Throwable ourException) {
                            Throwable theCause = ourException.getCause();

                            if (theCause != null) {
                                throw theCause;
                            }
                            throw ourException;
                        }
                        if (!same) {
                            return false;
                        }
                    }

                    // label is compared last, and only if timestamp, name and hexId all matched.
                    Object thisLabel = this.getLabel();
                    Object thatLabel = that.getLabel();
                    if(thisLabel == null) {
                        if(thatLabel != null) {
                            return false;
                        }
                    } else {
                        boolean same;
                        try {
                            same = ((Boolean) Object.class.getMethod(decodeString(-111, (byte)0, -1872231925, (short)0, -24629270).intern(),
                                    Object.class).invoke(thisLabel, new Object[]{thatLabel})).booleanValue();
                        } catch (Throwable ourException) {
                            Throwable theCause = ourException.getCause();

                            if (theCause != null) {
                                throw theCause;
                            }
                            throw ourException;
                        }
                        if (!same) {
                            return false;
                        }
                    }

                }

            }

            return true;
        } catch (Throwable undeclared) {
            // This converts any checked Throwable into an unchecked throw, so equals needs no
            // throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int prime = 59;
            long theTime = this.getTimestamp();
            // The 64-bit timestamp is folded into an int by XOR-ing its high half into its low
            // half, since shift binds tighter than XOR.
            int result = prime + (int)(theTime ^ theTime >>> 32);

            int fieldHash;
            String thisName = this.getName();
            if (thisName == null) {
                // A null field contributes 43, so null fields still change the hash.
                fieldHash = 43;
            } else {
                try {
                    // Calls a no-argument public method of Object on the field and unboxes its
                    // Integer result as the field's hash.
                    fieldHash = (Integer) Object.class.getMethod(decodeString(-109, (byte)0, -1872231920, (short)0, -24629267).intern(),
                            new Class[0]).invoke(thisName, new Object[0]);
                } catch (Throwable ourException) {
                    Throwable theCause = ourException.getCause();

                    if (theCause != null) {
                        throw theCause;
                    }
                    throw ourException;
                }
            }
            result = result * 59 + fieldHash;

            String thisHex = this.getHexId();
            if (thisHex == null) {
                fieldHash = 43;
            } else {
                try {
                    fieldHash = (Integer) Object.class.getMethod(decodeString(-109, (byte)0, -1872231920, (short)0, -24629267).intern(),
                            new Class[0]).invoke(thisHex, new Object[0]);
                } catch (Throwable ourException) {
                    Throwable theCause = ourException.getCause();

                    if (theCause != null) {
                        throw theCause;
                    }
                    throw ourException;
                }
            }
            result = result * 59 + fieldHash;

            String thisLabel = this.getLabel();
            if (thisLabel == null) {
                fieldHash = 43;
            } else {
                try {
                    fieldHash = (Integer) Object.class.getMethod(decodeString(-109, (byte)0, -1872231920, (short)0, -24629267).intern(),
                            new Class[0]).invoke(thisLabel, new Object[0]);
                } catch (Throwable ourException) {
                    Throwable theCause = ourException.getCause();

                    if (theCause != null) {
                        throw theCause;
                    }
                    throw ourException;
                }
            }
            // With timestamp 0 and all three strings null, the result goes 59, then 3524, then
            // 207959, and returns 12269624.
            return result * 59 + fieldHash;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getName() {
        return this.name;
    }

    public String getHexId() {
        return this.hexId;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The hexId is parsed as base-16 and written in decimal, so "ff" is written as "255". A
        // null or non-hexadecimal value, or one above 7fffffff, makes Integer.parseInt throw
        // NumberFormatException.
        return super.toJson()
                .put(decodeString(-86,(byte)0, -1872232015,(short)0, -24629253).intern(), this.timestamp)
                .put(decodeString(-98,(byte)0, -1872231985,(short)0, -24629254).intern(), this.name)
                .put(decodeString(-88,(byte)0, -1872231967,(short)0, -24629274).intern(), String.valueOf(Integer.parseInt(this.hexId, 16)))
                .put(decodeString(-102,(byte)0, -1872231939,(short)0, -24629255).intern(), this.label);
    }

    @Override
    public JsonModel fromJson(JSONObject jo) throws JSONException {
        // super.fromJson(jo) runs before the fields are read. The fields are read through the
        // inherited getLong and getString helpers, not from jo directly.
        super.fromJson(jo);

        this.timestamp = this.getLong(decodeString(-86,(byte)0, -1872232015,(short)0, -24629253).intern(), false);
        this.name = this.getString(decodeString(-98,(byte)0, -1872231985,(short)0, -24629254).intern());
        // The value is stored as read, with no base conversion back to hexadecimal.
        this.hexId = this.getString(decodeString(-88,(byte)0, -1872231967,(short)0, -24629274).intern());
        this.label = this.getString(decodeString(-102,(byte)0, -1872231939,(short)0, -24629255).intern());

        return this;
    }
    String name;
    String hexId;
    String label;
    /**
     * Seconds since the epoch, not milliseconds, as set by the constructor.
     */
    long timestamp;
    /**
     * buildKeyString walks this array from a computed start index, adding each byte plus 3 to a
     * running value.
     */
    private static final byte[] keyBytes = {(byte)23, (byte)-128, (byte)2, (byte)84, (byte)-10, (byte)15, (byte)-14, (byte)-40, (byte)41, (byte)-14, (byte)-2, (byte)-8, (byte)-31, (byte)30, (byte)-5, (byte)-12, (byte)2, (byte)-10};
    private static  int keySeed = 126+50;
    private static short[] shortTable = null;
    /**
     * decodeString adds this to lengthBase to get the output length.
     */
    private static int bias = 108+9;
    /**
     * decodeString reads this backward from a computed position; each entry is a delta added to
     * the previous character.
     */
    private static byte[] encodedBytes = {3, 12, -19, 1, 14, -8, 4, 21, -26, -1, 6, -11, 17, 2, -18, 5, 13, -17, 30, -17, -17, 21,
            -22, -2, 24, 17, -17, -18, 10, -13, 13, 3, -11, -8, 39, -23, -7, 10, 1, -19, 17, -6, 5, -1, -13, 2, 2, -7,
            13, -15, 6, -7, 6, 44, -43, -1, 6, -11, 17, 2, -18, 5, 13, -17, 30, -26, -1, 6, -11, 19, -2, -6, -3, -4, 0,
            15, -11, -9, 37, -26, -1, 6, -11, 17, 2, -18, 5, 13, -17, -2, 7, 11, -20, 4, 12, 1, -11, 44, -37, -11, 18,
            -7, 0, 0, 0, 0, 0, 0};
    private static int indexBase = 1872232015;
    private static int charOffset = 24629371;
    private static final String unusedNameA = null;
    private static final String unusedNameB = null;
    private static final String unusedNameC = null;
    private static final String unusedNameD = null;
    private static final long serialVersionUID = 5936395015411005453L;

    /**
     * T is inferred as an unchecked type at each call site, so checked throwables pass without a
     * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(...) so
     * the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    /**
     * The length is 8 - index*3, the first byte is 116 - shift*12, and reading starts at
     * keyBytes[11 - worker*7]. Each later byte is the previous one plus the next table byte plus
     * 3.
     */
    private static String buildKeyString(byte worker, short index, byte shift) {
        int seed = 116-shift*12;
        int mask = 11-worker*7;
        byte[] table = Entry2.keyBytes;
        int length = 8-index*3;
        byte[] keyArray = new byte[length];
        int k;

        if(table == null) {
            seed = length + mask + 3;
            mask++;
            k = 0;
        } else {
            k = 0;
        }

        while(true) {
            int next = k + 1;
            keyArray[k] = (byte)seed;
            if (next == length) {
                // The String constructor that takes a hibyte of 0 maps each byte to the char of
                // the same low 8 bits.
                return new String(keyArray, 0);
            }

            seed = seed + table[mask] + 3;
            mask++;
            k = next;
        }
    }

    /**
     * Builds a string whose length is lengthBase + bias. The first char is charShift + charOffset,
     * and each later char adds (encodedBytes[j] + offset) XOR xorKey, with j moving downward.
     */
    private static String decodeString(int lengthBase, byte xorKey, int index, short offset, int charShift) {
        try {
            StringBuilder sb = new StringBuilder();
            int len = lengthBase + bias;
            int target;
            // A computed length of -1 means the real length is stored in the table at indexBase +
            // index, and reading then starts one slot later.
            if(len == -1) {
                target = 1;
            } else {
                target = 0;
            }

            if(target != 0) {
                // the length itself is stored in the table
                if(encodedBytes == null) {
                    // shortTable is read only while encodedBytes is null; otherwise the byte table
                    // is used.
                    len = (short)(shortTable[indexBase + index] + bias);
                } else {
                    len = (byte)(encodedBytes[indexBase + index] + bias);
                }
            }

            if(len > 0) {
                // Reading begins at the highest slot the string uses and counts down one slot per
                // character after the first.
                int j = index + len - 2 + indexBase + (target != 0 ? 1 : 0);

                char data = (char)(charShift + charOffset);
                sb.append(data);

                for(int i = 1; i < len; ++i) {
                    short step;
                    if(encodedBytes == null) {
                        step = (short)(shortTable[j] + offset);
                    } else {
                        step = (byte)(encodedBytes[j] + offset);
                    }
                    --j;

                    // char arithmetic wraps modulo 65536, so negative steps move the character
                    // code downward.
                    data += step ^ xorKey;
                    sb.append(data);
                }
            }

            try {
                // The finished builder is turned into a String by a no-argument Object method,
                // whose name buildKeyString produces. Failures are unwrapped and rethrown as in
                // equals.
                return (String)Object.class.getMethod(buildKeyString((byte)0, (short)0, (byte)0), new Class[0]).invoke(sb, new Object[0]);
            } catch (Throwable invokeException) {
                Throwable theCause = invokeException.getCause();
                if(theCause != null) {
                    throw theCause;
                } else {
                    throw invokeException;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
}
