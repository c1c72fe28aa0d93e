/*
 * Holds a record of thirteen fields (eight strings, a list of JsonRecord3 and four nested models)
 * and converts it to and from org.json objects. toJson and fromJson name each field by a key that
 * decodeChars builds from a slice of charTable, and for every field the two methods pass identical
 * slice arguments, so a record written by one is read back by the other. equals and hashCode walk
 * the same thirteen fields in the same order through the getters, calling Object's methods by
 * reflection, and route any throwable through rethrow. joinItems renders the item list between a
 * decoded prefix and suffix.
 */
package app.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry no state beyond the fields declared here that equals or hashCode look at; there
 * is no call to super in either, so anything held in JsonModel is not part of equality or hashing.
 */
public class JsonRecord7 extends JsonModel implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class changes; keyLong and
     * charTable are static and so are not part of the serialized form.
     */
    private static final long serialVersionUID = 7365511566908407604L;

    /**
     * items starts as an empty list so that joinItems and toJson can be called on a fresh record.
     * setItems and fromJson replace it, and a null list there makes joinItems throw
     * NullPointerException.
     */
    public JsonRecord7() {
        this.items = new ArrayList();
    }

    private String tag;
    private String code;
    private String notes;
    /**
     * Mixed into every decoded character; it is not final, so changing it changes every key and
     * name that decodeChars produces.
     */
    private static long keyLong = 6534220128985502863L;
    /**
     * Read only by decodeChars, which indexes it up to position pos plus length minus one; the
     * calls in this class reach index 224, so any call past the table's end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] charTable = {};

    public String getCode() {
        return code;
    }

    /**
     * Serialized element by element through listToJsonArray and rendered element by element by
     * joinItems.
     */
    private List<JsonRecord3> items;
    private String title;
    private String summary;
    private String author;
    private String date;
    /**
     * owner, detail, meta and extra are cast to JsonModel in toJson, so any non-null value stored
     * here must be a JsonModel subtype or toJson throws ClassCastException.
     */
    private ValuePair owner;
    private String source;
    private BookInfo detail;
    private JsonRecord6 meta;
    private AuthToken2 extra;

    public void setAuthor(String str) {
        this.author = str;
    }

    public void setNotes(String str) {
        this.notes = str;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    /**
     * The list is stored as given, not copied, so later changes through the caller's reference
     * show up in this record, its JSON and its hash.
     */
    public void setItems(List<JsonRecord3> itemRecord3s) {
        this.items = itemRecord3s;
    }

    public void setSource(String str) {
        this.source = str;
    }

    public void setSummary(String str) {
        this.summary = str;
    }

    public void setOwner(ValuePair ft) {
        this.owner = ft;
    }

    public void setDetail(BookInfo bookInfo) {
        this.detail = bookInfo;
    }

    public void setMeta(JsonRecord6 jsonRecord14) {
        this.meta = jsonRecord14;
    }

    public void setExtra(AuthToken2 authToken2) {
        this.extra = authToken2;
    }

    public void setCode(String str) {
        this.code = str;
    }

    /**
     * Called by equals on the other object with this as argument; a subclass that overrides it to
     * refuse JsonRecord7 makes equality fail in both directions, keeping equals symmetric.
     */
    protected boolean canEqual(Object o) {
        return o instanceof JsonRecord7;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public List<JsonRecord3> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public ValuePair getOwner() {
        return owner;
    }

    public String getTag() {
        return tag;
    }

    public BookInfo getDetail() {
        return detail;
    }

    public JsonRecord6 getMeta() {
        return meta;
    }

    public AuthToken2 getExtra() {
        return extra;
    }

    public String getNotes() {
        return notes;
    }

    public String getSource() {
        return source;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Each put returns the same JSONObject, so the calls chain. In org.json, putting a null
        // value removes the key, so null fields are left out of the output. The nested models go
        // through toJsonObject and the items through listToJsonArray. Each key comes from a
        // charTable slice that fromJson reuses for the same field: for example, title uses
        // position 7 with length 19, the same as in fromJson.
        JSONObject object = new JSONObject().put(decodeChars(0, '\0', 7).intern(), listToJsonArray(items))
                .put(decodeChars(7, '\0', 19).intern(), title)
                .put(decodeChars(26, '\0', 15).intern(), summary)
                .put(decodeChars(41, '\0', 26).intern(), author)
                .put(decodeChars(67, '\0', 16).intern(), date)
                .put(decodeChars(83, '\u79fe', 7).intern(), toJsonObject((JsonModel) owner))
                .put(decodeChars(90, '\u9d4d', 4).intern(), tag)
                .put(decodeChars(94, '\ud773', 9).intern(), toJsonObject((JsonModel) detail))
                .put(decodeChars(103, '\ub2fb', 13).intern(), toJsonObject((JsonModel) meta))
                .put(decodeChars(116, '\ua23a', 16).intern(), toJsonObject((JsonModel) extra))
                .put(decodeChars(132, '\0', 28).intern(), code)
                .put(decodeChars(160, '\0', 30).intern(), notes)
                .put(decodeChars(190, '\uc2ca', 8).intern(), source);
        // The returned object is freshly built on each call; changing it does not touch this
        // record.
        return object;
    }

    @Override
    public JsonModel fromJson(JSONObject object) throws JSONException {
        // The reads below are given only keys, not object, so this call comes first and the source
        // they read from is held by JsonModel.
        super.fromJson(object);
        // The false argument is passed the same way to getList and getObject for every field read
        // here.
        items = getList(decodeChars(0, '\0', 7).intern(), false, JsonRecord3.class);
        title = getString(decodeChars(7, '\0', 19).intern());
        summary = getString(decodeChars(26, '\0', 15).intern());
        author = getString(decodeChars(41, '\0', 26).intern());
        date = getString(decodeChars(67, '\0', 16).intern());
        // Nested models are rebuilt as the named classes (ValuePair, BookInfo, JsonRecord6,
        // AuthToken2), matching the four toJsonObject calls in toJson.
        owner = getObject(decodeChars(83, '\u79fe', 7).intern(), false, ValuePair.class);
        tag = getString(decodeChars(90, '\u9d4d', 4).intern());
        detail = getObject(decodeChars(94, '\ud773', 9).intern(), false, BookInfo.class);
        meta = getObject(decodeChars(103, '\ub2fb', 13).intern(), false, JsonRecord6.class);
        extra = getObject(decodeChars(116, '\ua23a', 16).intern(), false, AuthToken2.class);
        // notes, code and source are read with an empty-string default, unlike title, summary,
        // author, date and tag, which go through getString. The order of these three reads differs
        // from toJson, but each uses the same slice as its write.
        notes = optStringWithDefault(decodeChars(160, '\0', 30).intern(), false, "");
        code = optStringWithDefault(decodeChars(132, '\0', 28).intern(), false, "");
        source = optStringWithDefault(decodeChars(190, '\uc2ca', 8).intern(), false, "");
        // Returns this record itself, filled in place, typed as JsonModel.
        return this;
    }

    public String joinItems() {
        StringBuilder sbq = new StringBuilder(decodeChars(198, '\ub3c1', 12).intern());

        // Items are appended back to back with no separator, each by its own toString; an empty
        // list yields just the prefix followed by the suffix.
        for (JsonRecord3 item : items) {
            sbq.append(item.toString());
        }
        // The suffix is the single character at position 210, decoded with key '\0', so its mask
        // at k = 0 is zero and it equals the table entry itself.
        return sbq.append(decodeChars(210, '\0', 1).intern()).toString();

    }

    @Override
    public int hashCode() {
        // The whole body is wrapped so that checked exceptions from reflection, such as
        // NoSuchMethodException, leave through rethrow without being declared.
        try {
            // Each value is hashed through a method of Object looked up by a decoded name
            String methodName = decodeChars(217, '\uf023', 8).intern();
            // The standard 59-multiplier fold: a null field adds 43. With every field null, the
            // result runs 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 = 357642, and so
            // on; int overflow wraps silently.
            int result = 1;

            Object value = getItems();
            // 43 stands for a null field, so a null title and an empty one hash differently as
            // long as the no-argument method returns something other than 43 for the empty value.
            int hash = 43;
            if (value != null) {
                try {
                    // Null parameter types and null arguments select and invoke a no-argument
                    // method of Object on the value; the result is cast to Integer, so a method
                    // returning another type throws ClassCastException here.
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    // An InvocationTargetException carries the exception thrown inside the invoked
                    // method as its cause, so that cause is rethrown in its place. Any other
                    // throwable without a cause is rethrown unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Field order matters: swapping two fields in this sequence changes the hash for most
            // records, so it must stay in step with equals.
            result = result * 59 + hash;

            // Same pattern as above for each remaining field, in the order title, summary, author,
            // date, owner, tag, detail, meta, extra, code, notes and source.
            value = getTitle();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getSummary();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getAuthor();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getDate();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getOwner();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getTag();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getDetail();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getMeta();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getExtra();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getCode();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getNotes();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            value = getSource();
            hash = 43;
            if (value != null) {
                try {
                    hash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + hash;

            // Equal records give equal results only if each field's own hashing agrees with its
            // equality, since the same reflective approach drives both methods.
            return result;
        } catch (Throwable undeclared) {
            // rethrow never returns; writing it as a throw lets this branch end without a return
            // value.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the character table
    private static String decodeChars(int pos, char ky, int offset) {
        // The third parameter is the number of characters produced, not an end index: pos 26 with
        // 15 reads entries 26 to 40, and the next call starts at 41.
        char[] cv = new char[offset];

        for (int k = 0; k < offset; k++) {
            // k * keyLong is a long; XOR with ky and with the table entry stays a long, and the
            // cast keeps only its low 16 bits. For k = 0 the product is zero, so the mask is just
            // ky.
            cv[k] = (char) (charTable[pos + k] ^ ((k * keyLong) ^ ky));
        }
        // A new String every call; the callers intern it so that repeated decodes of the same
        // slice share one instance.
        return new String(cv);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable x) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is,
        // including checked ones; callers write throw rethrow(x) so the RuntimeException return
        // type satisfies the flow of control.
        throw (T) x;
    }

    @Override
    public boolean equals(final Object o) {
        try {
            // Values are compared through a method of Object looked up by a decoded name
            String methodName = decodeChars(211, '\u67ea', 6).intern();
            // Identity short-circuit: a record equals itself without any reflective call.
            if (o == this) {
                return true;
            }
            // A null o also fails this test, so equals(null) returns false.
            if (!(o instanceof JsonRecord7)) {
                return false;
            }
            JsonRecord7 jSon1 = (JsonRecord7) o;
            // Asks the other object, not this one, so a subclass that narrows canEqual can refuse
            // equality with a plain JsonRecord7.
            if (!jSon1.canEqual(this)) {
                return false;
            }

            Object mine = this.getItems();
            Object theirs = jSon1.getItems();
            // Both null counts as equal; this null with other non-null is unequal. The reverse
            // case, this non-null with other null, is left to the invoked method.
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    // Looks up a one-argument method of Object taking Object and invokes it on
                    // this record's value with the other's; the result is cast to Boolean.
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    // Unwraps an InvocationTargetException to the exception thrown inside the
                    // compared value's method; throwables without a cause go out unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            // The same null check and reflective comparison repeat for each remaining field, in
            // the same order hashCode uses, returning false at the first mismatch.
            mine = this.getTitle();
            theirs = jSon1.getTitle();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getSummary();
            theirs = jSon1.getSummary();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getAuthor();
            theirs = jSon1.getAuthor();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getDate();
            theirs = jSon1.getDate();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getOwner();
            theirs = jSon1.getOwner();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getTag();
            theirs = jSon1.getTag();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getDetail();
            theirs = jSon1.getDetail();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getMeta();
            theirs = jSon1.getMeta();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getExtra();
            theirs = jSon1.getExtra();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getCode();
            theirs = jSon1.getCode();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getNotes();
            theirs = jSon1.getNotes();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            mine = this.getSource();
            theirs = jSon1.getSource();
            if (mine == null) {
                if (theirs != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(mine, new Object[]{theirs});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            // Reached only when all thirteen fields matched.
            return true;
        } catch (Throwable undeclared) {
            // Same undeclared rethrow as in hashCode, so reflection failures surface from equals
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }
}
