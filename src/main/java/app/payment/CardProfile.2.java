package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardProfile extends JsonModel implements Serializable {
	private static final short DEFAULT_CAPACITY = 10;
	private static final long serialVersionUID = 6627617584085724673L;

	private static long unscrambleKey;
	private static int charOffset = 293;
	private static boolean decodeChars = true;
	private static boolean decodeBytes = true;
	private static char[] charTable = new char[] {};

	short nextIndex = 0;
	short size = 0;
	private CvmRule[] items;

	static {
		initKey();
	}

	public CardProfile() {
		this.items = new CvmRule[DEFAULT_CAPACITY];
	}

	public CardProfile(Parcel parcel) {
		Parcelable[] parcelables = parcel.readParcelableArray(CardProfile.class.getClassLoader());
		if (parcelables != null) {
			this.items = Arrays.copyOf(parcelables, parcelables.length, CvmRule[].class);
		}
	}

	/**
	 * Appends the rule while there is room; once full, overwrites the oldest
	 * entry in ring-buffer order. Returns the slot that was written.
	 */
	public short add(CvmRule cvmRule) {
		if (this.size < DEFAULT_CAPACITY) {
			short s = this.size;
			this.items[s] = cvmRule;
			this.size = (short) (s + 1);
			return s;
		}
		short s = this.nextIndex;
		this.items[s] = cvmRule;
		this.nextIndex = (short) ((short) (s + 1) % this.size);
		return s;
	}

	/**
	 * Returns the n-th most recent rule, where 1 is the newest.
	 */
	public CvmRule get(short n) {
		short n2;
		if (this.size < DEFAULT_CAPACITY) {
			n2 = (short) ((short) (this.size - n) + 1);
			if (n2 < 1) {
				return null;
			}
			return this.items[n2 - 1];
		}
		int offset = this.nextIndex - n;
		n2 = (short) ((short) ((short) (offset + this.size) % this.size) + 1);
		return this.items[n2 - 1];
	}

	public List<CvmRule> toList() {
		List<CvmRule> list = new ArrayList<CvmRule>(this.size);
		for (short n = 1; n <= this.size; ++n) {
			CvmRule k = this.get(n);
			list.add(k);
		}
		return list;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject h = super.toJson();
		return h.put(decryptString(null, unscramble(new char[] {}).intern(), null, 127).intern(),
				toJsonArray(this.items));
	}

	@Override
	public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
		super.fromJson(jsonObject);
		this.items = this.parseItems(jsonObject.getJSONArray(
				decryptString(null, unscramble(new char[] {}).intern(), null, 127).intern()));
		return this;
	}

	@SuppressWarnings("unchecked")
	private CvmRule[] parseItems(JSONArray jsonArray) throws JSONException {
		List list = new ArrayList<>();
		for (int index = 0; index < jsonArray.length(); index++) {
			list.add(new CardProfile().fromJson(jsonArray.getJSONObject(index)));
		}
		return (CvmRule[]) list.toArray(new CardProfile[0]);
	}

	private static String decryptString(String encodedChars, String encodedBytes, int[] encodedInts, int shift) {
		try {
			byte[] bytes = null;
			if (encodedBytes != null) {
				bytes = encodedBytes.getBytes(unscramble(new char[] {}).intern());
			}
			char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
			char[] table = charTable;
			int offset = charOffset;
			if (decodeBytes) {
				int length = bytes.length;
				char[] result = new char[length];
				for (int i = 0; i < length; i++) {
					result[i] = (char) (table[bytes[length - 1 - i] + shift] - offset);
				}
				return new String(result);
			}
			if (!decodeChars) {
				int length = encodedInts.length;
				char[] result = new char[length];
				for (int i = 0; i < length; i++) {
					result[i] = (char) (table[encodedInts[length - 1 - i] - shift] - offset);
				}
				return new String(result);
			}
			int length = chars.length;
			char[] result = new char[length];
			for (int i = 0; i < length; i++) {
				result[i] = (char) (table[chars[length - 1 - i] - shift] - offset);
			}
			return new String(result);
		} catch (UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		}
	}

	private static String unscramble(char[] scrambled) {
		char key = scrambled[0];
		char[] result = new char[scrambled.length - 1];
		for (int i = 1; i < scrambled.length; i++) {
			result[i - 1] = (char) (int) (scrambled[i] ^ i * key ^ unscrambleKey);
		}
		return new String(result);
	}

	static void initKey() {
		unscrambleKey = -8276111208326927090L;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
