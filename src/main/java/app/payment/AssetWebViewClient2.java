/*
 * Serves WebView requests whose URL starts with a configured prefix from the app's assets, and
 * hands every other request to the Cordova SystemWebViewClient default handling. interceptRequest
 * strips the prefix, looks up a MIME type from the text after the last dot with MimeTypeMap, and
 * wraps the stream from the AssetLoader in a WebResourceResponse. A failed open returns null, so
 * the WebView loads the URL itself. The static counters are shared by all instances and are
 * stepped on most calls to choose between branches. Checked exceptions leave through rethrow
 * unwrapped.
 */
package app.payment;

import android.content.res.AssetManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class AssetWebViewClient2 extends SystemWebViewClient {
	private static int primaryCount = 1;
	private static long charKey;
	private static int secondaryMod;
	private static int secondaryCount;
	private static final byte[] encodingBytes;
	private static int primaryMod;
	/**
	 * Asset source passed to the loader for each matched request; it is kept for the object's
	 * lifetime.
	 */
	private AssetManager assetManager;
	/**
	 * Compared with startsWith, so it must match the exact leading text of request URLs, scheme
	 * included.
	 */
	private String urlPrefix;
	/**
	 * Opens the stream for each matched path; the three-argument constructor supplies
	 * AssetStreamOpener.
	 */
	private AssetLoader loader;


	static {
		// Runs first so that charKey is set before any later static step or decodeChars call.
		initKey();
		secondaryMod = 0;
		secondaryCount = 1;
		encodingBytes = new byte[]{};
		int step = primaryCount + 21;
		primaryMod = step % 128;
		if (step % 2 != 0) {
			((AssetWebViewClient2) null).superHashCode();
		}
	}

	/**
	 * All three asset fields are set here and never reassigned, so interceptRequest can read them
	 * without null checks beyond what callers pass.
	 */
	public AssetWebViewClient2(SystemWebViewEngine engine, AssetManager assetManager, String assetUrlPrefix, AssetLoader loader) {
		super(engine);
		int step = primaryMod + 19;
		primaryCount = step % 128;

		this.assetManager = assetManager;
		this.urlPrefix = assetUrlPrefix;
		this.loader = loader;
	}

	public AssetWebViewClient2(SystemWebViewEngine engine, AssetManager assetManager, String assetUrlPrefix) {
		// The byte argument only selects the package-visible constructor, because the nested
		// class's no-argument constructor is private.
		this(engine, assetManager, assetUrlPrefix, new AssetStreamOpener((byte) 0));
	}

	public WebResourceResponse interceptRequest(WebView view, String url) {
		try {
			int step = primaryCount + 105;
			primaryMod = step % 128;
			int check = secondaryCount + 47;
			secondaryMod = check % 128;

			boolean isAsset;
			if (check % 2 != 0) {
				// Both branches make the same prefix test, so which branch runs does not change
				// whether the URL counts as an asset.
				isAsset = url.startsWith(this.urlPrefix);
				try {
					((Integer) Object.class.getMethod(decodeChars(new char[]{}).intern(), null).invoke(null, null)).intValue();
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				if (isAsset) {
					int matched = primaryCount + 83;
					primaryMod = matched % 128;
				}
			} else {
				isAsset = url.startsWith(this.urlPrefix);
			}

			if (!isAsset) {
				// Non-asset URLs get exactly what the Cordova client would return, so plugin and
				// whitelist handling stays in force.
				WebResourceResponse response = super.shouldInterceptRequest(view, url);
				int passed = primaryCount + 95;
				primaryMod = passed % 128;
				if (passed % 2 != 0) {
					int mixed = secondaryCount | 0x55;
					int shifted = mixed << mixed;
					secondaryMod = shifted >>> 5874;
				} else {
					int sum = secondaryCount + 0x5f;
					secondaryMod = sum % 128;
				}
				return response;
			}

			MimeTypeMap map;
			String mimeTypeFromExtension = null;
			int pick = secondaryCount + 33;
			secondaryMod = pick % 128;

			String subUrl;
			boolean hasExtension;
			if (pick % 2 != 0) {
				map = MimeTypeMap.getSingleton();
				subUrl = url.substring(this.urlPrefix.length());
				hasExtension = subUrl.lastIndexOf(73) >= 0;
			} else {
				map = MimeTypeMap.getSingleton();
				subUrl = url.substring(this.urlPrefix.length());
				hasExtension = subUrl.lastIndexOf(46) >= 0;
			}
			// With no dot in the path the MIME type stays null and the response is built without
			// one.
			if (hasExtension) {
				int lookup = secondaryMod + 21;
				secondaryCount = lookup % 128;

				// Takes the text after the last '.' (code 46), "css" in the example above;
				// MimeTypeMap returns null for an extension it does not know.
				mimeTypeFromExtension = map.getMimeTypeFromExtension(subUrl.substring(subUrl.lastIndexOf(46) + 1));
				int looked = secondaryCount + 123;
				secondaryMod = looked % 128;
			}

			WebResourceResponse webResourceResponse;
			try {
				// The opened stream is handed to the WebResourceResponse, so the WebView reads and
				// closes it, not this method.
				InputStream openAsset = this.loader.openAsset(this.assetManager, subUrl);
				webResourceResponse = new WebResourceResponse(mimeTypeFromExtension, decodeString(), openAsset);
			} catch (IOException e) {
				// Returning null rather than an error response lets the WebView fall back to its
				// normal load, which for a missing asset shows the usual failure.
				return null;
			}

			int served = primaryMod + 49;
			primaryCount = served % 128;
			int tail = secondaryMod + 59;
			secondaryCount = tail % 128;
			if (tail % 2 == 0) {
				int extra = primaryCount + 61;
				primaryMod = extra % 128;
			}
			return webResourceResponse;
		} catch (Throwable thrown) {
			// Passes any Throwable on unchanged, including checked ones that the signature does
			// not declare.
			throw rethrow(thrown);
		}
	}

	// Decodes a character array keyed by its first element and the static key.
	private static String decodeChars(char[] charArray) {
		int step = primaryCount + 103;
		primaryMod = step % 128;
		// The first element is the per-string key and is not part of the output, which is why the
		// result is one char shorter than the input.
		char c = charArray[0];

		char[] chArr = new char[charArray.length - 1];
		int i = 1;
		while (i < charArray.length) {
			int round = primaryMod + 29;
			primaryCount = round % 128;
			if (round % 2 != 0) {
				// Each output char is the input char XORed with its index times the key char and
				// with the low bits of charKey.
				chArr[i - 1] = (char) (int) (charArray[i] ^ i * c ^ charKey);
				i++;
				continue;
			}
			long j = charArray[i] | i << c;
			chArr[i >>> 1] = (char) (int) (j * charKey);
			i += 45;
		}
		return new String(chArr);
	}

	/**
	 * Called from the static initializer; decodeChars reads charKey, so it must run before any
	 * decoding.
	 */
	static void initKey() {
		charKey = -8712674158527286226L;
	}

	// Builds the response encoding name from the byte table.
	private static String decodeString() {
		int step = primaryMod + 93;
		primaryCount = step % 128;
		int check = secondaryMod + 15;
		secondaryCount = check % 128;

		byte[] array = encodingBytes;
		// The result is always five bytes long; the loop stops when the fifth byte is written.
		byte[] bytes = new byte[5];
		int count = primaryCount;
		boolean missing;
		if (array == null) {
			count += 101;
			primaryMod = count % 128;
			missing = true;
		} else {
			count += 91;
			primaryMod = count % 128;
			missing = false;
		}

		int index;
		int pos;
		int value;
		if (!missing) {
			index = 4;
			pos = 0;
			value = 85;
		} else {
			int next = secondaryMod + 109;
			secondaryCount = next % 128;
			int delta = next % 2 == 0 ? 3 : 5;
			index = 5;
			pos = 0;
			value = 4 - delta - 7;
		}

		while (true) {
			int nextPos = pos + 1;
			// The first byte comes from the starting value; each later one is the previous value
			// minus the next table byte minus 7.
			bytes[pos] = (byte) value;
			if (nextPos == 5) {
				// This String constructor uses 0 as the high byte of each char, so each byte maps
				// directly to one char without a charset.
				String s = new String(bytes, 0);
				int done = secondaryMod + 41;
				secondaryCount = done % 128;
				return s;
			}
			int round = primaryMod + 123;
			primaryCount = round % 128;
			byte b = array[index];
			pos = nextPos;
			index++;
			value = value - b - 7;
		}
	}

	/**
	 * Because T is erased, the cast is unchecked and the original Throwable propagates as is; the
	 * RuntimeException return type lets callers write throw rethrow(...) to end a branch.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Default loader: opens an asset by calling, through reflection, a static method taking an
	 * AssetManager and a String on the class that ClassResolver.resolve returns, with the name
	 * built by decodeText.
	 */
	static final class AssetStreamOpener implements AssetLoader {
		private static int lengthOffset;
		private static short[] shortTable;
		private static int indexOffset;
		private static byte[] byteTable;
		private static int charOffset;
		private static int openMod;
		private static int lookupMod;
		private static int lookupCount;
		private static int phaseMod;
		private static int phaseCount;
		private static int openCount;

		static {
			openCount = 1;
			initTables();
			lookupMod = 0;
			lookupCount = 1;
			phaseMod = 0;
			phaseCount = 1;
			int step = openMod + 73;
			openCount = step % 128;
		}

		private AssetStreamOpener() {
			int step = openCount + 11;
			openMod = step % 128;
		}

		/**
		 * Lets the outer class create instances while the no-argument constructor stays private.
		 */
		AssetStreamOpener(byte unused) {
			this();
		}

		@Override
		public final InputStream openAsset(AssetManager assetManager, String subPath) throws IOException {
			try {
				int step = openCount + 85;
				openMod = step % 128;
				int step2 = openMod + 103;
				openCount = step2 % 128;
				int lookup = lookupMod + 103;
				lookupCount = lookup % 128;
				int phase = phaseMod + 67;
				phaseCount = phase % 128;

				boolean safePath;
				if (phase % 2 == 0) {
					int next = openCount + 35;
					openMod = next % 128;
					int nextLookup = lookupCount + 3;
					lookupMod = nextLookup % 128;
					if (nextLookup % 2 != 0) {
						int extra = openMod + 51;
						openCount = extra % 128;
					}
					safePath = false;
				} else {
					int next = openMod + 41;
					openCount = next % 128;
					safePath = next % 2 != 0;
				}

				InputStream stream;
				if (safePath) {
					int next = openMod + 91;
					openCount = next % 128;
					try {
						// Both branches make the same reflective call with the asset manager and
						// the relative path, so the branch choice does not change which stream is
						// opened.
						stream = (InputStream) ((Class) ClassResolver.resolve('\ue502', 0, 3)).getMethod(decodeText((byte) 0, -1632636988, -1602332951, (short) 0, -53).intern(), new Class[]{AssetManager.class, String.class}).invoke(null, new Object[]{assetManager, subPath});
					} catch (Throwable throwable) {
						// Reflection wraps the target method's own exception, such as an
						// IOException for a missing asset, so the cause is rethrown to reach
						// interceptRequest's IOException handler.
						Throwable cause = throwable.getCause();
						if (cause != null) {
							throw cause;
						}
						throw throwable;
					}
					int after = lookupCount + 33;
					lookupMod = after % 128;
				} else {
					try {
						stream = (InputStream) ((Class) ClassResolver.resolve('\ue502', 0, 3)).getMethod(decodeText((byte) 0, -1632636988, -1602332951, (short) 0, -53).intern(), new Class[]{AssetManager.class, String.class}).invoke(null, new Object[]{assetManager, subPath});
					} catch (Throwable throwable) {
						Throwable cause = throwable.getCause();
						if (cause != null) {
							throw cause;
						}
						throw throwable;
					}
					int trap = 9 / 0;
					int after = lookupMod + 73;
					lookupCount = after % 128;
				}
				return stream;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		/**
		 * Builds a string from numeric arguments plus the static offsets: the length is lengthBase
		 * plus lengthOffset, read from the table instead when that sum is -1; the first char is
		 * charBase plus charOffset, and each later char adds the table entry plus addend, XORed
		 * with xorKey, walking the table index downward.
		 */
		private static String decodeText(byte xorKey, int indexBase, int charBase, short addend, int lengthBase) {
			StringBuilder builder = new StringBuilder();
			int length = lengthBase + lengthOffset;
			boolean fromTable = length == -1;
			if (fromTable) {
				if (byteTable != null) {
					int step = openMod + 117;
					openCount = step % 128;
					length = (byte) (byteTable[indexOffset + indexBase] + lengthOffset);
				} else {
					length = (short) (shortTable[indexOffset + indexBase] + lengthOffset);
				}
			}
			// A zero or negative length yields an empty string.
			if (length > 0) {
				int start = indexBase + length - 2 + indexOffset;
				int shift;
				if (fromTable) {
					shift = 1;
				} else {
					int step = openMod + 85;
					openCount = step % 128;
					shift = 0;
				}
				int index = start + shift;
				char c = (char) (charBase + charOffset);
				builder.append(c);
				int step = openCount + 1;
				openMod = step % 128;
				for (int i = 1; i < length; i++) {
					short value;
					if (byteTable == null) {
						value = (short) (shortTable[index] + addend);
					} else {
						int round = openCount + 21;
						openMod = round % 128;
						value = (byte) (byteTable[index] + addend);
					}
					index--;
					c += value ^ xorKey;
					builder.append(c);
				}
			}
			return builder.toString();
		}

		/**
		 * Sets the offsets that decodeText adds to its arguments; it runs from the static
		 * initializer, so they are in place before any call.
		 */
		static void initTables() {
			lengthOffset = 54;
			byteTable = new byte[]{0};
			indexOffset = 1632636988;
			charOffset = 1602333670;
		}

		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Returns Object's identity-based hash, bypassing any override in this class or its parents.
	 */
	private int superHashCode() {
		return super.hashCode();
	}

}
