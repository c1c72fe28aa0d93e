package app.payment;

import android.os.Parcel;

import com.cysafen.cbp.wallet.common.model.CvmType;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CvmRule extends JsonModel implements Serializable {
	public Object resolveCvm() {
		return getCvmMethod();
	}

	private ResultCode cvmMethod;

	private byte flags;

	private static CvmRule instance;

	public static CvmRule getInstance(byte flags) {
		if (instance == null) {
			instance = new CvmRule();
		}
		instance.setFlags(flags);
		return instance;
	}

	public static CvmRule getInstance() {
		if (instance == null) {
			instance = new CvmRule();
		}
		instance.setFlags((byte)0x10);
		return instance;
	}
	
	public boolean isPinRequired() {
		boolean result = ((flags & 0x10) != 0 && TerminalContext.isCardSessionReady() && TerminalContext
				.getCardSession().getCvmType().equals(CvmType.MOBILE_PIN));
		return result;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	public ResultCode getCvmMethod() {
		return cvmMethod;
	}

	CvmRule() {
	}

    static final long serialVersionUID = 8117229521222389211L;

    private static final byte[] keyBytes = {};
    private static final char[] keyChars = {};
    private static final long keyMultiplier = 5158230117519346879L;

    private String uri;

    private String label;

    private String location;

    private int count;

    private byte[] data;

    private boolean enabled;

    private boolean locked;

    private String tag;

    public final static int FLAG_ONE = 0x2;
    public final static int FLAG_TWO = 0x1;

    public CvmRule(String label, String uri, String location, int count, byte[] data, boolean enabled, boolean locked) {
        super();
        this.label = label;
        this.uri = uri;
        this.location = location;
        this.count = count;
        this.data = data.clone();
        this.enabled = enabled;
        this.locked = locked;
    }

    public CvmRule(String label, String uri, String location, int count, byte[] data, boolean enabled, boolean locked, String tag) {
        super();
        this.label = label;
        this.uri = uri;
        this.location = location;
        this.count = count;
        this.data = data.clone();
        this.enabled = enabled;
        this.locked = locked;
        this.tag = tag;
    }

    public CvmRule(Parcel parcel) {
        this.label = parcel.readString();
        this.uri = parcel.readString();
        this.location = parcel.readString();
        this.count = parcel.readInt();
        this.data = parcel.createByteArray();
        this.enabled = parcel.readByte() != 0;
        this.locked = parcel.readByte() != 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setData(byte[] newData) {
        data = newData.clone();
    }

    public String getLabel() {
        return label;
    }

    public String getUri() {
        return uri;
    }

    public String getLocation() {
        return location;
    }

    public int getCount() {
        return count;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CvmRule)) {
            return false;
        }
        CvmRule other = (CvmRule) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String label = getLabel();
        String otherLabel = other.getLabel();
        if (label == null ? otherLabel != null : !reflectEquals(label, otherLabel)) {
            return false;
        }
        String uri = getUri();
        String otherUri = other.getUri();
        if (uri == null ? otherUri != null : !reflectEquals(uri, otherUri)) {
            return false;
        }
        String location = getLocation();
        String otherLocation = other.getLocation();
        if (location == null ? otherLocation != null : !reflectEquals(location, otherLocation)) {
            return false;
        }
        if (getCount() != other.getCount()) {
            return false;
        }
        if (!Arrays.equals(getData(), other.getData())) {
            return false;
        }
        if (isEnabled() != other.isEnabled()) {
            return false;
        }
        if (isLocked() != other.isLocked()) {
            return false;
        }
        String tag = getTag();
        String otherTag = other.getTag();
        return tag == null ? otherTag == null : reflectEquals(tag, otherTag);
    }

    @Override
    public int hashCode() {
        int result = 1;
        String label = getLabel();
        result = result * 59 + (label == null ? 43 : reflectHashCode(label));
        String uri = getUri();
        result = result * 59 + (uri == null ? 43 : reflectHashCode(uri));
        String location = getLocation();
        result = result * 59 + (location == null ? 43 : reflectHashCode(location));
        result = result * 59 + getCount();
        result = result * 59 + Arrays.hashCode(getData());
        result = result * 59 + (isEnabled() ? 79 : 97);
        result = result * 59 + (isLocked() ? 79 : 97);
        String tag = getTag();
        result = result * 59 + (tag == null ? 43 : reflectHashCode(tag));
        return result;
    }

    protected boolean canEqual(Object o) {
        return o instanceof CvmRule;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson()
                .put(decodeChars(0, '\0', 4).intern(), label)
                .put(decodeChars(4, '\u38a5', 2).intern(), uri)
                .put(decodeChars(6, '\0', 3).intern(), location)
                .put(decodeChars(9, '\u8f29', 12).intern(), count)
                .put(decodeChars(21, '\u04fd', 2).intern(), toJsonArray(data))
                .put(decodeChars(23, '\u4f55', 10).intern(), enabled)
                .put(decodeChars(33, '\ufe38', 14).intern(), isLocked());
    }

    private JSONArray toJsonArray(byte[] data) {
        JSONArray jsonArray = new JSONArray();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            jsonArray.put(data[i]);
        }
        return jsonArray;
    }

    /** Invokes the method named by an encoded string on {@code target} with {@code other}, unwrapping invocation failures. */
    private static boolean reflectEquals(Object target, Object other) {
        try {
            return (Boolean) Object.class.getMethod(decodeChars(47, '\0', 6).intern(), Object.class)
                    .invoke(target, other);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /** Invokes the no-argument method named by an encoded string on {@code target}, unwrapping invocation failures. */
    private static int reflectHashCode(Object target) {
        try {
            return (Integer) Object.class.getMethod(decodeChars(53, '\ue5f0', 8).intern()).invoke(target);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Decodes an obfuscated string from keyBytes. */
    private static String decodeText(int i, byte b, byte b2) {
        int value = 104 - i * 2;
        int index = b2 + 4;
        int size = b * 3 + 8;
        byte[] bArr2 = keyBytes;
        byte[] bArr = new byte[size];
        int last = size - 1;
        int i3 = 0;
        if (bArr2 == null) {
            value = value + (-last) + 3;
        }
        while (true) {
            bArr[i3] = (byte) value;
            if (i3 == last) {
                return new String(bArr, 0);
            }
            i3++;
            index++;
            value = value + (-bArr2[index]) + 3;
        }
    }

    /** Decodes an obfuscated string of {@code i2} chars from keyChars, starting at {@code i}. */
    private static String decodeChars(int i, char c, int i2) {
        char[] cArr = new char[i2];
        for (int i5 = 0; i5 < i2; i5++) {
            cArr[i5] = (char) (keyChars[i + i5] ^ (i5 * keyMultiplier) ^ c);
        }
        return new String(cArr);
    }
}
