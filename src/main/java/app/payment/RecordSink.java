/*
 * Holds one record of a title, a base-16 code, a tag and a list of Entry2 children, and converts
 * it to and from JSON through the JsonModel base. equals and hashCode both go over the four fields
 * in the order title, hexCode, children, tag, and compare or hash each non-null field through a
 * reflected method whose name decodeString produces at runtime. The JSON keys come from
 * decodeString as well, and toJson and fromJson use the same encoded arrays and lengths, so a
 * written object reads back under the same keys. Almost every method also updates the static
 * counters flowState and flowStep, which all instances share. When a reflected call fails, its
 * unwrapped cause is passed to rethrow.
 */
package app.payment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import model.Entry2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so the four instance fields are written with the object, while the static counters
 * and tables stay with the class.
 */
public class RecordSink extends JsonModel implements Serializable {
    private static final long serialVersionUID = -4676832682226280494L;
    /**
     * Delta table that buildMethodName walks from a starting index. Each entry plus 3 is added to
     * the previous character.
     */
    private static final byte[] NAME_TABLE = {11, 7, 18, -112, -10, 15, -14, -40, 41, -14, -2};
    private static int flowSeed = 138;

    // Counters driving the obfuscated control flow.
    private static int flowState = 0;
    /**
     * Every update takes a sum modulo 128, so both counters stay in 0..127 after any method runs.
     * Some methods branch on whether such a sum is odd. Because the counters are static, calls on
     * any instance change what later calls on other instances see.
     */
    private static int flowStep = 1;

    // Key for decoding the encrypted string constants.
    private static int[] stringKey = {-476650141, -212565602, -2077811333, 278189193, -124750967, -24255477, 1462794690, 229113405, -1723739997, -187286099, -1888553848, 243645024, -570745907, -790719489, 284220144, -1160479668, -1410178010, -1165312571};

    String title;
    /**
     * Meant to hold base-16 digits, since toJson runs this value through Integer.parseInt with
     * radix 16.
     */
    String hexCode;
    /**
     * Stored and returned as the same reference with no copying, so removeDuplicates changes the
     * list the caller passed in.
     */
    List<Entry2> children;
    String tag;

    /**
     * Accepts null. A null title counts as equal only to another null title, hashes as 43, and is
     * put into JSON as given.
     */
    public void setTitle(String str) {
        flowStep = (flowState + 121) % 128;
        this.title = str;
        flowStep = (flowState + 93) % 128;
    }

    /**
     * The list must support Iterator.remove if removeDuplicates is going to be called. An
     * unmodifiable list would make that call throw UnsupportedOperationException.
     */
    public void setChildren(List<Entry2> list) {
        flowState = (flowStep + 51) % 128;
        this.children = list;
        int i = flowStep + 55;
        flowState = i % 128;
        if (i % 2 != 0) {
            int trap = 46 / 0;
        }
    }

    /**
     * For example, "ff" here later appears in JSON as "255". Text that is not base-16, or that
     * goes above Integer.MAX_VALUE, makes toJson throw NumberFormatException.
     */
    public void setHexCode(String str) {
        flowState = (flowStep + 101) % 128;
        this.hexCode = str;
        int i = flowStep + 3;
        flowState = i % 128;
        if (i % 2 != 0) {
            int trap = 74 / 0;
        }
    }

    /**
     * Plain assignment. The tag is compared last in equals and is the only field hashCode adds
     * without the final multiply by 59.
     */
    public void setTag(String str) {
        flowStep = (flowState + 69) % 128;
        this.tag = str;
        flowState = (flowStep + 83) % 128;
    }

    /**
     * Value equality over title, hexCode, children and tag. It returns false at the first field
     * that differs, so later getters are not reached once a mismatch is found.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        try {
            flowStep = (flowState + 107) % 128;
            // Identity short-cut. The same instance is equal without reading any field.
            if (obj == this) {
                int i = flowStep + 33;
                flowState = i % 128;
                boolean same = true;
                flowStep = (flowState + 115) % 128;
                return same;
            }
            if (!(obj instanceof RecordSink)) {
                flowStep = (flowState + 85) % 128;
                int i = flowState + 85;
                flowStep = i % 128;
                if (i % 2 != 0) {
                    return false;
                }
                try {
                    ((Integer) Object.class.getMethod(buildMethodName((short) 0, 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return false;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            RecordSink recordSink = (RecordSink) obj;
            // The argument's canEqual is asked about this object, so the comparison is rejected
            // when the other side narrows what it accepts. This keeps equals symmetric with
            // subclasses.
            if (!recordSink.canEqual(this)) {
                flowState = (flowStep + 79) % 128;
                flowStep = (flowState + 119) % 128;
                return false;
            }
            String title = getTitle();
            String title2 = recordSink.getTitle();
            boolean titleDiffers;
            // A non-null title is compared by invoking a one-argument method, found by a decoded
            // name, on this title with the other title as the argument. The result is negated to
            // give titleDiffers.
            if (title != null) {
                flowState = (flowStep + 73) % 128;
                int i = flowStep + 97;
                flowState = i % 128;
                try {
                    if (i % 2 != 0) {
                        Object[] args = new Object[0];
                        args[1] = title2;
                        Class<?>[] types = new Class<?>[0];
                        types[1] = Object.class;
                        titleDiffers = !((Boolean) Object.class.getMethod(decodeString(new int[]{-1326018330, -782064205, -1501461299, -1746892428}, 44).intern(), types).invoke(title, args));
                    } else {
                        titleDiffers = !((Boolean) Object.class.getMethod(decodeString(new int[]{-1326018330, -782064205, -1501461299, -1746892428}, 6).intern(), Object.class).invoke(title, new Object[]{title2}));
                    }
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the target in an exception whose cause
                    // is the real one. The cause is thrown instead, so callers see the original
                    // failure. The wrapper itself is thrown only when there is no cause, such as a
                    // lookup failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                flowState = (flowStep + 23) % 128;
                // With this title null, the titles differ only when the other one is non-null. Two
                // null titles count as equal.
                titleDiffers = title2 != null;
                if (titleDiffers) {
                    flowState = (flowStep + 59) % 128;
                }
            }
            if (titleDiffers) {
                flowState = (flowStep + 69) % 128;
                return false;
            }
            // Same null rules as the title: both null match, exactly one null differs, and
            // otherwise the reflected one-argument call decides.
            String hexCode = getHexCode();
            String hexCode2 = recordSink.getHexCode();
            boolean hexCodeDiffers;
            if (hexCode != null) {
                flowStep = (flowState + 105) % 128;
                try {
                    hexCodeDiffers = !((Boolean) Object.class.getMethod(decodeString(new int[]{-1326018330, -782064205, -1501461299, -1746892428}, 6).intern(), Object.class).invoke(hexCode, new Object[]{hexCode2}));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                flowStep = (flowState + 99) % 128;
                hexCodeDiffers = hexCode2 != null;
                if (hexCodeDiffers) {
                    flowStep = (flowState + 29) % 128;
                }
            }
            if (hexCodeDiffers) {
                int i = flowState + 63;
                flowStep = i % 128;
                if (i % 2 != 0) {
                    return false;
                }
                int length = ((Object[]) null).length;
                return false;
            }
            // The children lists are compared through the same reflected call, so element order
            // and each Entry2's own comparison decide the outcome.
            List<Entry2> children = getChildren();
            List<Entry2> children2 = recordSink.getChildren();
            boolean childrenDiffer;
            if (children != null) {
                flowState = (flowStep + 49) % 128;
                try {
                    childrenDiffer = !((Boolean) Object.class.getMethod(decodeString(new int[]{-1326018330, -782064205, -1501461299, -1746892428}, 6).intern(), Object.class).invoke(children, new Object[]{children2}));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int i = flowStep + 87;
                flowState = i % 128;
                if (i % 2 != 0) {
                    int trap = 56 / 0;
                }
                childrenDiffer = children2 != null;
                if (childrenDiffer) {
                    flowStep = (flowState + 57) % 128;
                }
            }
            if (childrenDiffer) {
                int i = flowState + 109;
                flowStep = i % 128;
                if (i % 2 != 0) {
                    return false;
                }
                int length = ((Object[]) null).length;
                return false;
            }
            String tag = getTag();
            String tag2 = recordSink.getTag();
            boolean tagDiffers;
            // The tag check is mirrored, with the null case first, but it uses the same rules as
            // the other fields.
            if (tag == null) {
                flowStep = (flowState + 117) % 128;
                tagDiffers = tag2 != null;
                if (tagDiffers) {
                    flowStep = (flowState + 103) % 128;
                }
            } else {
                flowStep = (flowState + 29) % 128;
                flowStep = (flowState + 29) % 128;
                try {
                    tagDiffers = !((Boolean) Object.class.getMethod(decodeString(new int[]{-1326018330, -782064205, -1501461299, -1746892428}, 6).intern(), Object.class).invoke(tag, new Object[]{tag2}));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Reaching this point means all four fields matched, so this is the only path in
            // equals that returns true after field checks.
            if (!tagDiffers) {
                flowStep = (flowState + 31) % 128;
                return true;
            }
            int i = flowState + 125;
            flowStep = i % 128;
            if (i % 2 != 0) {
                return false;
            }
            int length = ((Object[]) null).length;
            return false;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Mixes the four field hashes with multiplier 59 and uses 43 for any null field. With all
     * fields null the result is ((((59+43)*59+43)*59+43)*59)+43 = 21100921. Objects that equals
     * accepts produce the same result, because both methods read the same fields through the same
     * getters.
     */
    @Override // java.lang.Object
    public int hashCode() {
        try {
            int i = flowStep + 77;
            flowState = i % 128;
            String title = getTitle();
            int result = 59;
            int titleHash;
            if (title == null) {
                flowState = (flowStep + 73) % 128;
                titleHash = 43;
            } else {
                flowStep = (flowState + 121) % 128;
                try {
                    // Field hash from a reflected no-argument method found by a decoded name and
                    // invoked on the title. The returned Integer is unboxed.
                    titleHash = (Integer) Object.class.getMethod(decodeString(new int[]{1767798794, 80041450, 1474728568, 28577185}, 8).intern(), (Class<?>[]) null).invoke(title, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                flowState = (flowStep + 71) % 128;
            }
            // Each step adds the field hash to the running value and then multiplies by 59, so
            // swapping values between fields usually changes the result. Int overflow just wraps.
            result = (result + titleHash) * 59;
            String hexCode = getHexCode();
            int hexCodeHash;
            if (hexCode == null) {
                int j = flowState + 57;
                flowStep = j % 128;
                hexCodeHash = 43;
            } else {
                flowStep = (flowState + 75) % 128;
                int j = flowStep + 105;
                flowState = j % 128;
                try {
                    hexCodeHash = (Integer) Object.class.getMethod(decodeString(new int[]{1767798794, 80041450, 1474728568, 28577185}, j % 2 != 0 ? 24 : 8).intern(), (Class<?>[]) null).invoke(hexCode, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = (result + hexCodeHash) * 59;
            List<Entry2> children = getChildren();
            int childrenHash;
            if (children == null) {
                // Unlike the other null branches, this one advances flowStep from its own value,
                // not from flowState.
                flowStep = (flowStep + 125) % 128;
                flowState = (flowStep + 113) % 128;
                childrenHash = 43;
            } else {
                flowState = (flowStep + 57) % 128;
                flowStep = (flowState + 79) % 128;
                try {
                    childrenHash = (Integer) Object.class.getMethod(decodeString(new int[]{1767798794, 80041450, 1474728568, 28577185}, 8).intern(), (Class<?>[]) null).invoke(children, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                flowState = (flowStep + 7) % 128;
            }
            result = (result + childrenHash) * 59;
            String tag = getTag();
            int tagHash;
            if (tag != null) {
                flowStep = (flowState + 79) % 128;
                flowState = (flowStep + 9) % 128;
                try {
                    tagHash = (Integer) Object.class.getMethod(decodeString(new int[]{1767798794, 80041450, 1474728568, 28577185}, 8).intern(), (Class<?>[]) null).invoke(tag, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                flowState = (flowStep + 105) % 128;
            } else {
                flowStep = (flowState + 37) % 128;
                flowStep = (flowState + 43) % 128;
                tagHash = 43;
            }
            // The tag hash is added last and not multiplied, which matches the worked all-null
            // example above.
            result = result + tagHash;
            int j = flowStep + 95;
            flowState = j % 128;
            if (j % 2 != 0) {
                try {
                    ((Integer) Object.class.getMethod(buildMethodName((short) 0, 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return result;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Accepts any RecordSink, including subclasses. A subclass that adds fields can override this
     * to refuse plain RecordSink instances in equals.
     */
    protected boolean canEqual(Object obj) {
        int i = flowStep + 15;
        flowState = i % 128;
        boolean result = obj instanceof RecordSink;
        if (i % 2 != 0) {
            int trap = 97 / 0;
        }
        return result;
    }

    /**
     * Returns the stored reference and may return null. equals and hashCode read the title through
     * this getter, so an override changes both.
     */
    public String getTitle() {
        int i = flowState + 109;
        flowStep = i % 128;
        String str = this.title;
        if (i % 2 == 0) {
            int trap = 42 / 0;
        }
        int j = flowStep + 57;
        flowState = j % 128;
        if (j % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public String getHexCode() {
        flowState = (flowStep + 59) % 128;
        String str = this.hexCode;
        int i = flowStep + 87;
        flowState = i % 128;
        if (i % 2 != 0) {
            int trap = 32 / 0;
        }
        return str;
    }

    /**
     * Returns the live list, not a copy. Changing it changes this record's equality, hash and JSON
     * output.
     */
    public List<Entry2> getChildren() {
        flowStep = (flowState + 55) % 128;
        List<Entry2> list = this.children;
        flowState = (flowStep + 101) % 128;
        return list;
    }

    /**
     * Returns the tag as stored. The surrounding try hands any Throwable to rethrow, which lets
     * checked exceptions pass out of a method that declares none.
     */
    public String getTag() {
        try {
            int i = flowStep + 95;
            flowState = i % 128;
            String str = this.tag;
            if (i % 2 != 0) {
                try {
                    ((Integer) Object.class.getMethod(buildMethodName((short) 0, 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return str;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Adds this class's four fields to the object built by super.toJson, so base-class entries
     * come first and share the same JSONObject.
     */
    @Override // app.payment.JsonModel
    public JSONObject toJson() throws JSONException {
        flowStep = (flowState + 17) % 128;
        // JSONObject.put returns the same object, which lets the four puts chain. hexCode goes out
        // as a decimal string, so "1A" becomes "26". Children pass through listToJsonArray. title
        // and tag are written as stored.
        JSONObject put = super.toJson().put(decodeString(new int[]{-14655907, -671347415, 1319008094, 1745147226, -1826140689, -928423904, -872785387, 1802887349, -2111087035, 931351135, 215678736, -732205225}, 22).intern(), this.title).put(decodeString(new int[]{-740786420, 694111443, 1669167369, -1407510459, -786039643, -623406017, -706592072, -11457356}, 15).intern(), String.valueOf(Integer.parseInt(this.hexCode, 16))).put(decodeString(new int[]{1180067370, -157454432, -2139549781, 1534092888, -1097217929, -563432346, -914666035, -330773096, -414551094, 1989970543, -1423615187, 65282419, -1385469442, 851879997}, 26).intern(), listToJsonArray(this.children)).put(decodeString(new int[]{562396486, 18453936}, 3).intern(), this.tag);
        flowState = (flowStep + 5) % 128;
        return put;
    }

    /**
     * Base fields are read first, then title, hexCode, children and tag under the same decoded
     * keys that toJson writes. hexCode is read back as a string, so after a round trip it holds
     * the decimal text toJson produced.
     */
    @Override // app.payment.JsonModel
    public JsonModel fromJson(JSONObject json) throws JSONException {
        flowStep = (flowState + 55) % 128;
        super.fromJson(json);
        this.title = getString(decodeString(new int[]{-14655907, -671347415, 1319008094, 1745147226, -1826140689, -928423904, -872785387, 1802887349, -2111087035, 931351135, 215678736, -732205225}, 22).intern());
        this.hexCode = getString(decodeString(new int[]{-740786420, 694111443, 1669167369, -1407510459, -786039643, -623406017, -706592072, -11457356}, 15).intern());
        this.children = getList(decodeString(new int[]{1180067370, -157454432, -2139549781, 1534092888, -1097217929, -563432346, -914666035, -330773096, -414551094, 1989970543, -1423615187, 65282419, -1385469442, 851879997}, 26).intern(), false, Entry2.class);
        this.tag = getString(decodeString(new int[]{562396486, 18453936}, 3).intern());
        flowStep = (flowState + 121) % 128;
        // Returns this same instance, filled in place, not a new object.
        return this;
    }

    /**
     * Keeps the first child for each getHexId value and removes later children with the same id.
     * The order of the survivors stays the same. For example, children with ids [a, b, a, c, b]
     * become [a, b, c]. A null children list is left as is.
     */
    public void removeDuplicates() {
        flowState = (flowStep + 105) % 128;
        if (this.children != null) {
            HashMap hashMap = new HashMap();
            Iterator<Entry2> it = this.children.iterator();
            flowStep = (flowState + 115) % 128;
            while (it.hasNext()) {
                flowState = (flowStep + 103) % 128;
                Entry2 next = it.next();
                // The map records ids already seen. An absent key returns null, and
                // Boolean.TRUE.equals(null) is false, so the first occurrence is always kept. A
                // null id is also a valid HashMap key. A null element throws NullPointerException
                // at getHexId.
                if (Boolean.TRUE.equals(hashMap.get(next.getHexId()))) {
                    int i = flowState + 51;
                    flowStep = i % 128;
                    // Removal goes through the iterator. Calling the list's own remove inside this
                    // loop would make the next call to next throw ConcurrentModificationException
                    // on standard lists.
                    it.remove();
                    if (i % 2 == 0) {
                        int trap = 20 / 0;
                    }
                    flowStep = (flowState + 47) % 128;
                } else {
                    // The id is marked only when the child is kept, so each id is entered at most
                    // once.
                    hashMap.put(next.getHexId(), true);
                    flowState = (flowStep + 55) % 128;
                }
                flowStep = (flowState + 33) % 128;
            }
        }
        flowState = (flowStep + 43) % 128;
    }

    // Decodes an encrypted string constant and keeps the first length characters.
    private static String decodeString(int[] encoded, int length) {
        // Reads the ints in pairs, splits each int into its high and low 16 bits, and gets four
        // chars per pair. The encoded length must be even. The output buffer holds twice as many
        // chars as there are ints, and length must not exceed that, or new String throws
        // StringIndexOutOfBoundsException. For example, 4 ints give 8 chars, and length 6 keeps
        // the first 6.
        char[] block = new char[4];
        char[] out = new char[encoded.length << 1];
        // CharBlockCipher.process receives a clone, so each call starts from the same key values
        // whatever process does to its key argument.
        int[] key = (int[]) stringKey.clone();
        flowState = (flowStep + 53) % 128;
        int i2 = 0;
        while (i2 < encoded.length) {
            flowStep = (flowState + 103) % 128;
            // The high half needs a shift right by 16 before the narrowing cast. The low half is
            // just the cast, which drops the upper 16 bits.
            block[0] = (char) (encoded[i2] >> 16);
            block[1] = (char) encoded[i2];
            block[2] = (char) (encoded[i2 + 1] >> 16);
            block[3] = (char) encoded[i2 + 1];
            // Four chars are processed together, and the results overwrite the block in place
            // before being copied out.
            CharBlockCipher.process(block, key, false);
            int i3 = i2 << 1;
            out[i3] = block[0];
            out[i3 + 1] = block[1];
            out[i3 + 2] = block[2];
            out[i3 + 3] = block[3];
            i2 += 2;
        }
        return new String(out, 0, length);
    }

    // Builds a method name from the byte table, each byte being a delta to the previous character.
    private static String buildMethodName(short s, int i, byte b) {
        // The output length is 8 minus 2*b, the first char is 104 minus 2*i, and the table walk
        // starts just after index 3 minus 3*s. Each later char is the previous one plus the next
        // table byte plus 3, narrowed to a byte. With all-zero arguments the name has 8 chars and
        // reads table entries 4 through 10.
        int length = 8 - (b * 2);
        int value = 104 - (i * 2);
        byte[] table = NAME_TABLE;
        int index = 3 - (s * 3);
        byte[] out = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value = last + index + 3;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // This String constructor takes a byte array and a high byte. With 0 as the high
                // byte, each char is the byte's low 8 bits.
                return new String(out, 0);
            }
            pos++;
            index++;
            value = value + table[index] + 3;
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is thrown
     * unchanged. The method never returns. The RuntimeException return type lets callers write
     * throw rethrow(th), so the compiler sees a terminating statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
