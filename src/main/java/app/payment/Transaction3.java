package app.payment;

import com.cysafen.cbp.card.common.model.CardVisibility;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Transaction3 extends JsonModel implements Serializable {

    private static final long serialVersionUID = -6756594818464365350L;

    private static final String lookupKey01 = null;

    private static final String lookupKey02 = null;
    private static final String lookupKey03 = null;
    private static final String lookupKey04 = null;
    private static final String lookupKey05 = null;
    private static final String lookupKey06 = null;
    private static final String lookupKey07 = null;
    private static final String lookupKey08 = null;
    private static final String lookupKey09 = null;
    private static final String lookupKey10 = null;
    public static final int STATE_NONE      = 0;
    protected static final String lookupKey11 = null;
    public static final int STATE_READY     = 1;
    private static final String lookupKey12 = null;
    private static final String lookupKey13 = null;
    private static final String lookupKey14 = null;
    private static final String lookupKey15 = null;
    private static final String lookupKey16 = null;
    private static final String lookupKey17 = null;
    private static final String lookupKey18 = null;

    private static final byte[] encodedBytes = {};

    private static int xorMask = 65;
    private static int callIndex = 0;
    private static int callMark = 1;

    private static char[] encodedChars = {};

    private static long keyMix = -8841913048518520857L;




    private String title;
    private String reference;
    private int count;
    private String description;
    private String nickname;
    private String label;
    private String code;
    private boolean locked;
    private String subtitle;
    private String issuer;
    private String brand;
    private String serial;
    private long timestamp;
    private String display;
    private String expiry;
    private String note;
    private CryptoObject category;
    private boolean enabled;
    private boolean active = false;
    private CardVisibility visibility;
    protected BaseJsonRecord holder;


    @Override
    public JsonModel fromJson(final JSONObject jsonObject) throws JSONException {
        return parseFields(jsonObject);
    }


    /**
     * Sets nickname.
     *
     * @param nickname the nickname
     */
    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    /**
     * Sets code.
     *
     * @param code the code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets description.
     *
     * @param description the description
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Sets note.
     *
     * @param note the note
     */
    public void setNote(final String note) {
        this.note = note;
    }

    /**
     * Sets serial.
     *
     * @param serial the serial
     */
    public void setSerial(final String serial) {
        this.serial = serial;
    }

    /**
     * Sets count.
     *
     * @param count the count
     */
    public void setCount(final int count) {
        this.count = count;
    }

    /**
     * Sets holder.
     *
     * @param baseJsonRecord the base json record
     */
    public void setHolder(final BaseJsonRecord baseJsonRecord) {
        this.holder = baseJsonRecord;
    }

    /**
     * Sets visibility.
     *
     * @param visibility the visibility
     */
    public void setVisibility(final CardVisibility visibility) {
        this.visibility = visibility;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Sets active.
     *
     * @param active the active
     */
    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * Sets label.
     *
     * @param label the label
     */
    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     */
    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets issuer.
     *
     * @param issuer the issuer
     */
    public void setIssuer(final String issuer) {
        this.issuer = issuer;
    }

    /**
     * Sets reference.
     *
     * @param reference the reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Sets locked.
     *
     * @param locked the locked
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Sets expiry.
     *
     * @param expiry the expiry
     */
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * Sets subtitle.
     *
     * @param subtitle the subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Sets category.
     *
     * @param category the category
     */
    public void setCategory(CryptoObject category) {
        this.category = category;
    }

    /**
     * Sets enabled.
     *
     * @param result the result
     */
    public void setEnabled(boolean result) {
        this.enabled = result;
    }

    /**
     * Sets display.
     *
     * @param display the display
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * Sets brand.
     *
     * @param brand the brand
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Override
    public boolean equals(final Object other) {
        try {
            String key = decodeString(6, '\ucaac', 240).intern();
            if (other == this) {
                return true;
            }
            if (!(other instanceof Transaction3)) {
                return false;
            }
            final Transaction3 other0 = (Transaction3) other;
            if (!other0.canEqual((Object) this)) {
                return false;
            }

            final String title = this.getTitle();
            final String title2 = other0.getTitle();
            if (title == null ? title2 != null : !reflectEquals(key, title, title2)) {
                return false;
            }

            final String reference = this.getReference();
            final String reference2 = other0.getReference();
            if (reference == null ? reference2 != null : !reflectEquals(key, reference, reference2)) {
                return false;
            }

            if (this.getCount() != other0.getCount()) {
                return false;
            }

            final String description = this.getDescription();
            final String description2 = other0.getDescription();
            if (description == null ? description2 != null : !reflectEquals(key, description, description2)) {
                return false;
            }

            final String nickname = this.getNickname();
            final String nickname2 = other0.getNickname();
            if (nickname == null ? nickname2 != null : !reflectEquals(key, nickname, nickname2)) {
                return false;
            }

            final String label = this.getLabel();
            final String label2 = other0.getLabel();
            if (label == null ? label2 != null : !reflectEquals(key, label, label2)) {
                return false;
            }

            final String code = this.getCode();
            final String code2 = other0.getCode();
            if (code == null ? code2 != null : !reflectEquals(key, code, code2)) {
                return false;
            }

            if (this.isLocked() != other0.isLocked()) {
                return false;
            }

            final String subtitle = this.getSubtitle();
            final String subtitle2 = other0.getSubtitle();
            if (subtitle == null ? subtitle2 != null : !reflectEquals(key, subtitle, subtitle2)) {
                return false;
            }

            final String issuerId = this.getIssuer();
            final String issuerId2 = other0.getIssuer();
            if (issuerId == null ? issuerId2 != null : !reflectEquals(key, issuerId, issuerId2)) {
                return false;
            }

            final String brand = this.getBrand();
            final String brand2 = other0.getBrand();
            if (brand == null ? brand2 != null : !reflectEquals(key, brand, brand2)) {
                return false;
            }

            final String serialId = this.getSerial();
            final String serialId2 = other0.getSerial();
            if (serialId == null ? serialId2 != null : !reflectEquals(key, serialId, serialId2)) {
                return false;
            }

            if (this.getTimestamp() != other0.getTimestamp()) {
                return false;
            }

            final String display = this.getDisplay();
            final String display2 = other0.getDisplay();
            if (display == null ? display2 != null : !reflectEquals(key, display, display2)) {
                return false;
            }

            final String expiration = this.getExpiry();
            final String expiration2 = other0.getExpiry();
            if (expiration == null ? expiration2 != null : !reflectEquals(key, expiration, expiration2)) {
                return false;
            }

            final BaseJsonRecord profile = this.getHolder();
            final BaseJsonRecord profile2 = other0.getHolder();
            if (profile == null ? profile2 != null : !reflectEquals(key, profile, profile2)) {
                return false;
            }

            if (this.isActive() != other0.isActive()) {
                return false;
            }

            final String note = this.getNote();
            final String note2 = other0.getNote();
            if (note == null ? note2 != null : !reflectEquals(key, note, note2)) {
                return false;
            }

            if (this.isEnabled() != other0.isEnabled()) {
                return false;
            }

            final CardVisibility visibility = this.visibility;
            final CardVisibility visibility2 = other0.visibility;
            if (visibility == null ? visibility2 != null : !reflectEquals(key, visibility, visibility2)) {
                return false;
            }

            final CryptoObject cryptoObject = this.category;
            final CryptoObject cryptoObject2 = other0.category;
            if (cryptoObject == null ? cryptoObject2 != null : !reflectEquals(key, cryptoObject, cryptoObject2)) {
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int hashCode() {
        try {
            String key = decodeString(8, '\0', 246).intern();
            int result = 1;
            final String title = this.getTitle();
            result = result * 59 + (title == null ? 43 : reflectHashCode(key, title));
            final String reference = this.getReference();
            result = result * 59 + (reference == null ? 43 : reflectHashCode(key, reference));
            result = result * 59 + this.getCount();
            final String description = this.getDescription();
            result = result * 59 + (description == null ? 43 : reflectHashCode(key, description));
            final String nickname = this.getNickname();
            result = result * 59 + (nickname == null ? 43 : reflectHashCode(key, nickname));
            final String label = this.getLabel();
            result = result * 59 + (label == null ? 43 : reflectHashCode(key, label));
            final String code = this.getCode();
            result = result * 59 + (code == null ? 43 : reflectHashCode(key, code));
            result = result * 59 + (this.isLocked() ? 79 : 97);
            final String subtitle = this.getSubtitle();
            result = result * 59 + (subtitle == null ? 43 : reflectHashCode(key, subtitle));
            final String issuerId = this.getIssuer();
            result = result * 59 + (issuerId == null ? 43 : reflectHashCode(key, issuerId));
            final String brand = this.getBrand();
            result = result * 59 + (brand == null ? 43 : reflectHashCode(key, brand));
            final String serialId = this.getSerial();
            result = result * 59 + (serialId == null ? 43 : reflectHashCode(key, serialId));
            final long timestamp = this.getTimestamp();
            result = result * 59 + (int) (timestamp >>> 32 ^ timestamp);
            final String display = this.getDisplay();
            result = result * 59 + (display == null ? 43 : reflectHashCode(key, display));
            final String expiry = this.getExpiry();
            result = result * 59 + (expiry == null ? 43 : reflectHashCode(key, expiry));
            final BaseJsonRecord profile = this.getHolder();
            result = result * 59 + (profile == null ? 43 : reflectHashCode(key, profile));
            result = result * 59 + (this.isActive() ? 79 : 97);
            final String note = this.getNote();
            result = result * 59 + (note == null ? 43 : reflectHashCode(key, note));
            result = result * 59 + (this.isEnabled() ? 79 : 97);
            final CardVisibility visibility = this.visibility;
            result = result * 59 + (visibility == null ? 43 : reflectHashCode(key, visibility));
            final CryptoObject cryptoObject = this.category;
            result = result * 59 + (cryptoObject == null ? 43 : reflectHashCode(key, cryptoObject));
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Can equal boolean.
     *
     * @param other the other
     * @return the boolean
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Transaction3;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets reference.
     *
     * @return the reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * Gets count.
     *
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets nickname.
     *
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Gets label.
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Is locked boolean.
     *
     * @return the boolean
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Gets subtitle.
     *
     * @return the subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Gets issuer.
     *
     * @return the issuer
     */
    public String getIssuer() {
        return issuer;
    }

    /**
     * Gets brand.
     *
     * @return the brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Gets serial.
     *
     * @return the serial
     */
    public String getSerial() {
        return serial;
    }

    /**
     * Gets timestamp.
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Gets display.
     *
     * @return the display
     */
    public String getDisplay() {
        return display;
    }

    /**
     * Gets expiry.
     *
     * @return the expiry
     */
    public String getExpiry() {
        return expiry;
    }

    /**
     * Gets holder.
     *
     * @return the holder
     */
    public BaseJsonRecord getHolder() {
        return holder;
    }

    /**
     * Is active boolean.
     *
     * @return the boolean
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Gets note.
     *
     * @return the note
     */
    public String getNote() {
        return note;
    }

    /**
     * Is enabled boolean.
     *
     * @return the boolean
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets scheme.
     *
     * @return the scheme
     */
    public CardScheme getScheme() {
        return CardScheme.NONE;
    }

    /** The scheme of the card, under the name the payment flows read it by. */
    public CardScheme getStatus() {
        return getScheme();
    }

    public String resolveBrand() {
        return getBrand();
    }

    /** True once the card has an activation time. */
    public boolean isTimestamped() {
        return getTimestamp() > 0L;
    }

    /** The key material of the card, which also identifies it in the session index. */
    public List<byte[]> getChunks() {
        return getRawData();
    }

    public List<byte[]> getKeyBuffers() {
        return getRawData();
    }

    /**
     * Is available boolean.
     *
     * @return the boolean
     */
    public boolean isAvailable() {
        boolean matches = Credentials.hasUsername();
        if (hasNote() && matches) {
            matches = false;
            try {
                matches = ServiceLocator.getInstance().lookup(Credentials.getUsername()).getNote().equals(getNote());
            } catch (LookupException ex) {
                // a failed lookup counts as no match
            }
        }
        if (count == STATE_READY && !matches) {
            return true;
        }
        return Credentials.getUsername() == title;
    }

    /**
     * Gets visibility, falling back to the default one when unset.
     *
     * @return the visibility
     */
    public CardVisibility getVisibility() {
        if (visibility == null) {
            visibility = CardVisibility.DEFAULT;
        }
        return visibility;
    }

    /**
     * Gets category, falling back to the default one when unset.
     *
     * @return the category
     */
    public CryptoObject getCategory() {
        if (category == null) {
            category = CryptoObject.DEFAULT;
        }
        return category;
    }

    /**
     * Has note boolean.
     *
     * @return whether the note is set and not empty
     */
    public boolean hasNote() {
        return note != null && !note.isEmpty();
    }

    /**
     * Is supported boolean.
     *
     * @return the boolean
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * Gets raw data.
     *
     * @return never returns normally
     */
    public List<byte[]> getRawData() {
        throw new UnsupportedOperationException(decodeString(22, '\0', 0).intern());
    }

    /**
     * Gets the brand to show, or a fixed placeholder when the device checks forbid it.
     *
     * @return the brand to show
     */
    public String getDisplayBrand() {
        if (!PinType.shouldMask() && !PinType.shouldHide()) {
            return brand;
        }
        return decodeString(10, '\u9413', 22).intern();
    }

    /**
     * Gets raw value.
     *
     * @return never returns normally
     */
    public String getRawValue() {
        throw new UnsupportedOperationException(decodeString(15, '\0', 32).intern());
    }

    // The names the wallet flows read the card's fields by.
    public String getId() { return title; }
    public String getDcId() { return title; }
    public String getSecondaryDcId() { return reference; }
    public String getTokenNumber() { return description; }
    public String getProfileId() { return nickname; }
    public String getAppName() { return title; }
    public String getAid() { return code; }
    public boolean isSecondary() { return locked; }
    public String getAlternateName() { return note; }
    public boolean hasAlternateName() { return hasNote(); }
    public String getExternalContractId() { return serial; }
    public String getGroupId() { return note; }
    public boolean isGrouped() { return hasNote(); }
    public boolean isSecondaryEnabled() { return active; }

    /** The id of the card the entry belongs to: its group's (a co-branded card) or its own. */
    public String getCardId() { return hasNote() ? note : title; }

    private transient State state;

    /** The card's state as its activation sees it (pending, then current), and whether it is in the store. */
    public synchronized State getState() {
        if (state == null) {
            state = new State();
        }
        return state;
    }

    /** The state of a card: the one in force, the one waiting for activation, and whether it is stored. */
    public static final class State {
        private CardStatus current;
        private CardStatus pending;
        private boolean inStore;

        public void setCurrent(CardStatus current) { this.current = current; }
        public CardStatus getPending() { return pending; }
        public void setInStore(boolean inStore) { this.inStore = inStore; }
    }

    /** Whether the card's data is complete; a plain card is, the card kinds that carry more override this. */
    public boolean isValid() { return true; }

    /** True once the card's state is STATE_READY; the card kinds that know more override this. */
    public boolean isReady() { return count == STATE_READY; }

    /** The card's preview label; the card kinds that keep one override this. */
    public String getPreview() { return null; }

    private boolean pinSet;
    public boolean isPinSet() { return pinSet; }
    public void setPinSet(boolean pinSet) { this.pinSet = pinSet; }

    /**
     * Parses the fields of this record from the given json object.
     *
     * @param jsonObject the json object
     * @return this record
     * @throws JSONException on malformed json
     */
    public Transaction3 parseFields(JSONObject jsonObject) throws JSONException {
        super.fromJson(jsonObject);
        title = getString(decodeString(4, '\0', 47).intern());
        reference = getString(decodeString(13, '\u41f4', 51).intern());
        count = getInt(decodeString(6, '\0', 64).intern(), true);
        description = getString(decodeString(11, '\u3597', 70).intern());
        nickname = getString(decodeString(9, '\u919c', 81).intern());
        label = getString(decodeString(7, '\u92d8', 90).intern());
        code = getString(decodeString(9, '\0', 97).intern());
        locked = getBoolean(decodeString(11, '\uc6cf', 106).intern(), false);
        subtitle = getString(decodeString(11, '\u1c08', 117).intern());
        issuer = getString(decodeString(11, '\ue041', 128).intern());
        serial = getString(decodeString(18, '\0', 139).intern());
        timestamp = getLong(decodeString(17, '\uc931', 157).intern(), false);
        brand = optStringWithDefault(decodeString(14, '\0', 174).intern(), false, decodeString(10, '\u9413', 22).intern());
        note = getString(decodeString(7, '\0', 188).intern());
        active = getBoolean(decodeString(14, '\0', 195).intern(), false);
        visibility = CardVisibility.fromValue(optStringWithDefault(decodeString(14, '\u335f', 209).intern(), true, CardVisibility.DEFAULT.getValue()));
        category = CryptoObject.fromValue(optStringWithDefault(decodeString(17, '\0', 223).intern(), true, CryptoObject.DEFAULT.getValue()));
        return this;
    }

    /**
     * Chooses between this record and the given one.
     *
     * @param other the other record
     * @return this record when it is enabled, or when the scheme is pure and the other is not enabled; the other otherwise
     */
    public Transaction3 resolve(Transaction3 other) {
        if (enabled) {
            return this;
        }
        if (getScheme().equals(CardScheme.PURE) && !other.enabled) {
            return this;
        }
        return other;
    }

    // Decodes a string from the shared character table.
    private static String decodeString(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * keyMix ^ key);
        }
        return new String(chars);
    }

    // Calls the named one-argument method reflectively, unwrapping the cause of a failed call.
    private static boolean reflectEquals(String methodName, Object target, Object argument) throws Throwable {
        try {
            return (Boolean) Object.class.getMethod(methodName, Object.class).invoke(target, new Object[]{argument});
        } catch (Throwable throwable) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw cause;
            }
            throw throwable;
        }
    }

    // Calls the named no-argument method reflectively, unwrapping the cause of a failed call.
    private static int reflectHashCode(String methodName, Object target) throws Throwable {
        try {
            return (Integer) Object.class.getMethod(methodName).invoke(target);
        } catch (Throwable throwable) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw cause;
            }
            throw throwable;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public Transaction3() {
    }
}
