/*
 * Holds a record's flags, counters and an attribute map, and converts it to and from JSON on top
 * of JsonModel. populate (reached through fromJson) first lets the superclass read its part and
 * then fills seven fields. toJson extends the superclass output with those same seven keys. Each
 * key and label is rebuilt at run time by decodeString from the shared keyChars table. equals and
 * hashCode compare the scalar fields directly and handle the attribute map through a reflective
 * call.
 */
package app.payment;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * PURPOSE: Base record with flags, counters and attributes that is read from and written to JSON
 * </p>
 *
 */
public abstract class BaseJsonRecord extends JsonModel implements Serializable {

    private static final long serialVersionUID = -7577273655100971526L;
    /**
     * Shared source table for decodeString; every call reads the slice from offset up to
     * offset+len, which must lie inside this array.
     */
    private static char[] keyChars = new char[] {};
    /**
     * Mixed into each decoded character as i*keyMask, so the character at position 0 depends only
     * on its table entry and the salt.
     */
    private static long keyMask = -4815567335246463167L;

    protected boolean enabled;
    protected boolean active;

    protected int count;
    protected int level;
    protected int total;
    protected int index;
    protected int size;

    /**
     * Neither read by populate nor written by toJson, but still part of equals and hashCode.
     */
    protected boolean visible;

    /**
     * Only ever set through setAttributes; it may stay null, which equals and hashCode treat as a
     * distinct case.
     */
    protected Map<String, Object> attributes;

    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        return populate(jsonObject);
    }

    /**
     * Returns this, so fromJson and chained callers get the same instance back; fields not covered
     * by the superclass or by the seven keys here, such as visible and attributes, keep their
     * current values.
     */
    public BaseJsonRecord populate(JSONObject jsonObject) throws JSONException {
        super.fromJson(jsonObject);
        enabled = getBoolean(decodeString(16, 89, '\u53f9').intern(), false);
        active = getBoolean(decodeString(15, 0, '\u9197').intern(), false);
        count = getInt(decodeString(18, 15, '\u1d31').intern(), false);
        level = getInt(decodeString(28, 33, '\u199c').intern(), false);
        total = getInt(decodeString(26, 105, '\ua4ff').intern(), false);
        index = getInt(decodeString(28, 61, '\ua860').intern(), false);
        size = getInt(decodeString(26, 131, '\u0fb8').intern(), false);

        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // Uses the same decodeString arguments as populate, so a record written here reads back
        // into the same fields; a changed pair must be changed in both methods.
        json.put(decodeString(16, 89, '\u53f9').intern(),enabled)
            .put(decodeString(15, 0, '\u9197').intern(),active)
            .put(decodeString(18, 15, '\u1d31').intern(),count)
            .put(decodeString(28, 33, '\u199c').intern(),level)
            .put(decodeString(26, 105, '\ua4ff').intern(),total)
            .put(decodeString(28, 61, '\ua860').intern(),index)
            .put(decodeString(26, 131, '\u0fb8').intern(),size)
            ;

        return json;
    }

    // Nothing to check at this level.
    public void validate() throws JSONException {
    }

    @Override
    public String toString() {
        // The separator opens the text and follows every value, so the result begins and ends with
        // it.
        String separator = decodeString(1, 157, '\ueb6e').intern();

        StringBuilder builder = new StringBuilder()
                .append(separator)
                .append(decodeString(19, 158, '\u4731').intern()).append(enabled).append(separator)
                .append(decodeString(18, 177, '\ufc00').intern()).append(active).append(separator)
                .append(decodeString(21, 195, '\0').intern()).append(count).append(separator)
                .append(decodeString(31, 216, '\u4b2e').intern()).append(level).append(separator)
                .append(decodeString(31, 247, '\0').intern()).append(index).append(separator)
                .append(decodeString(29, 278, '\ubbaa').intern()).append(total).append(separator)
                .append(decodeString(29, 307, '\u42fb').intern()).append(size).append(separator);

        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof BaseJsonRecord)) {
            return false;
        }
        BaseJsonRecord that = (BaseJsonRecord) o;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse equality
        // with a plain BaseJsonRecord.
        if(!that.canEqual(this)) {
            return false;
        }
        // initKeys returns the enabled flag, so this compares enabled.
        if(this.initKeys() != that.initKeys()) {
            return false;
        }
        if(this.isVisible() != that.isVisible()) {
            return false;
        }
        if(this.isActive() != that.isActive()) {
            return false;
        }
        if(this.getCount() != that.getCount()) {
            return false;
        }
        if(this.getLevel() != that.getLevel()) {
            return false;
        }
        if(this.getIndex() != that.getIndex()) {
            return false;
        }
        if(this.getTotal() != that.getTotal()) {
            return false;
        }
        if(this.getSize() != that.getSize()) {
            return false;
        }

        Map<String, Object> thisAttributes = this.getAttributes();
        Map<String, Object> thatAttributes = that.getAttributes();
        // With a null map here, the records are equal only if the other map is null too.
        if(thisAttributes == null) {
            return thatAttributes == null;
        }

        // The comparison method is looked up reflectively by its encoded name.
        try {
            // Looks up a public Object method taking one Object by its decoded name, invokes it on
            // this map with the other map as argument, and returns its Boolean result.
            return (Boolean) Object.class.getMethod(decodeString(6, 336, '\u4a8d').intern(), Object.class)
                    .invoke(thisAttributes, new Object[] {thatAttributes});
        } catch (Throwable e) {
            // An exception thrown inside the invoked method arrives wrapped, with the original as
            // its cause; unwrapping rethrows that original, and a lookup failure without a cause
            // is rethrown as is.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;

        int result = 1;
        // Booleans add 79 or 97; for example, starting from 1 with enabled false gives 59*1+97 =
        // 156, and with it true, 138.
        result = (PRIME * result) + (initKeys() ? 79 : 97);
        result = (PRIME * result) + (isVisible() ? 79 : 97);
        result = (PRIME * result) + (isActive() ? 79 : 97);
        result = (PRIME * result) + getCount();
        result = (PRIME * result) + getLevel();
        result = (PRIME * result) + getIndex();
        result = (PRIME * result) + getTotal();
        result = (PRIME * result) + getSize();

        Map<String, Object> attributes = getAttributes();
        int attributesHash;
        if(attributes == null) {
            // Fixed value for a missing map, so records that differ only in having no map still
            // hash consistently.
            attributesHash = 43;
        } else {
            // The hash method is looked up reflectively by its encoded name.
            try {
                // Invokes a public no-argument Object method, found by decoded name, on the map
                // and takes its Integer result as the map's share of the hash.
                attributesHash = (Integer) Object.class.getMethod(decodeString(8, 342, '\ude35').intern(), (Class<?>[]) null)
                        .invoke(attributes, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        result = (PRIME * result) + attributesHash;

        return result;
    }

    protected boolean canEqual(Object o) {
        return o instanceof BaseJsonRecord;
    }

    public boolean initKeys() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isActive() {
        return active;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    /**
     * resetTotal and setTotal(0) have the same effect; addTotal accumulates onto whatever value is
     * current.
     */
    public void resetTotal() {
        total = 0;
    }

    public void addTotal(int add) {
        total += add;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void clearSize() {
        this.size = 0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public void incrementSize() {
        this.size++;
    }

    // Decodes an embedded string from the key table.
    private static String decodeString(int len, int offset, char salt) {
        char[] r = new char[len];
        for(int i = 0; i < len; i++) {
            // The long XOR is cut to its low 16 bits by the char cast; with i = 0 the result is
            // just the table entry XOR salt.
            r[i] = (char)(keyChars[offset + i] ^ (i*keyMask) ^ salt);
        }

        String r2 = new String(r);
        return r2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so a checked throwable passes
        // without a throws clause; the RuntimeException return type lets callers write throw to
        // end the method.
        throw (T) thrown;
    }
}
