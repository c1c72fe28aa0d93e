/*
 * Holds a playlist name and a list of Track items, with value-based equals and hashCode and a JSON
 * form. toString and toJson get their fixed text by passing int arrays to decode, which turns them
 * back into strings through CharBlockCipher keyed by KEY_TABLE. toJson writes the name and hands
 * the items to collectionToJsonArray from JsonBase.
 */
package app.payment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Playlist extends JsonBase {

	/**
	 * Each decode call clones this table, so the shared array itself is never handed to transform.
	 */
	private static final int[] KEY_TABLE = new int[]{725452275, -1388661565, -1772743644, -695775776, -1798378689, -44066213, 133563270, 20932188, 951778221, -1370913916, -1339969395, 1127220426, -1990570331, -518499445, 2073943328, 529521310, -1749190473, 1237444249};

	private String name;
	private List<Track> items;

	public Playlist() {
	}

	public Playlist(String name, List<Track> items) {
		this.name = name;
		this.items = items;
	}

	@Override
	public String toString() {
		return decode(new int[]{-1818891346, 925853990, -603351393, -823343295, 1177082364, 1247115615, -267313501, 632153722, 1494160111, -988936505, 2082840525, -246842170, 1923561527, 1862194755, 1081091733, -1676706826, -1670044717, 869229531, -1608919770, -2059378067, 1632469279, -159806763, -231536489, 1939466459, -267593941, 1662897817, 1086448016, -818659065}, 55).intern() + getName() + decode(new int[]{-1687662752, 389067872, -1306324662, -1703128987, 1208113031, 1379359211, -535404523, -963882744}, 15).intern() + getItems() + decode(new int[]{-449217019, 1682954642}, 1).intern();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setItems(List<Track> items) {
		this.items = items;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof Playlist)) return false;
		final Playlist other = (Playlist) o;
		// Asking the other object's canEqual lets a subclass that overrides it refuse equality, so
		// equals stays symmetric.
		if (!other.canEqual((Object) this)) return false;
		final Object this$name = getName();
		final Object other$name = other.getName();
		if (this$name == null) { if (other$name != null) return false; }
		else { if (!this$name.equals(other$name)) return false; }
		final Object this$items = getItems();
		final Object other$items = other.getItems();
		if (this$items == null) { if (other$items != null) return false; }
		else { if (!this$items.equals(other$items)) return false; }
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof Playlist;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $name = getName();
		// A null field adds 43, so a playlist with both fields null hashes to (1*59+43)*59+43 =
		// 6061.
		result = result * PRIME + (($name == null) ? 43 : $name.hashCode());
		final Object $items = getItems();
		result = result * PRIME + (($items == null) ? 43 : $items.hashCode());
		return result;
	}

	public String getName() {
		return this.name;
	}

	public List<Track> getItems() {
		return this.items;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return new JSONObject().put(decode(new int[]{-1715032245, -1194223134, 810637322, 516309330}, 8).intern(), this.name).put(decode(new int[]{1425426564, -839067751, -267313501, 632153722, -989967262, -1668366237}, 12).intern(), collectionToJsonArray(this.items));
	}

	// Decodes an obfuscated string constant: each int pair yields four chars run through the block cipher.
	private static String decode(final int[] data, final int length) {
		final char[] buffer = new char[4];
		// Each int yields two chars, its high and low 16 bits, so the buffer holds twice
		// data.length chars before trimming.
		char[] cArr = new char[data.length << 1];
		final int[] virtualKey = KEY_TABLE.clone();
		int i = 0;
		// Ints are read in pairs, so data.length must be even, or data[i + 1] throws
		// ArrayIndexOutOfBoundsException.
		while (i < data.length) {
			int ci = data[i];
			buffer[0] = (char) (ci >> 16);
			buffer[1] = (char) ci;
			ci = data[i + 1];
			buffer[2] = (char) (ci >> 16);
			buffer[3] = (char) ci;
			// The four chars are transformed in place with this call's key copy, and only then
			// copied out.
			CharBlockCipher.transform(buffer, virtualKey, false);
			cArr[i << 1] = buffer[0];
			cArr[(i << 1) + 1] = buffer[1];
			cArr[(i << 1) + 2] = buffer[2];
			cArr[(i << 1) + 3] = buffer[3];
			i += 2;
		}
		// length keeps only the leading chars, for example 1 of the 4 decoded from a two-int
		// array, and must not exceed twice data.length.
		return new String(cArr, 0, length);
	}
}
