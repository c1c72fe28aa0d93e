/*
 * Intercepts WebView resource loads and fetches matching ones through ResourceInterceptor, using a
 * ConnectionFilter built from a PinningTrustManager and passing along the listeners registered
 * with addListener. The API 21 overload routes through RequestInterceptor, which checks the URL
 * scheme and forwards the request's method and headers. The String overload checks a URL prefix
 * and passes no method or headers. Loads that do not match return null. Static counters are shared
 * by every instance and by the nested class, and each update keeps them modulo 128.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedList;
import java.util.List;

import vm.CharCipher;

/**
 * {@code WebViewClient} which serves matching requests through {@link ResourceInterceptor}.
 */
public class InterceptingWebViewClient extends WebViewClient {

	// Keys passed to CharCipher.decrypt.
	private static char fourthKey;
	private static char secondKey;
	// Opaque predicate counters.
	private static int outerState = 1;
	private static char firstKey;
	private static char thirdKey;
	/**
	 * These counters are static, so every instance updates the same values, and each update keeps
	 * them between 0 and 127.
	 */
	private static int innerStep;
	private static int innerState;
	/**
	 * Source bytes from which the String overload of shouldInterceptRequest rebuilds the URL
	 * prefix it compares against.
	 */
	private static final byte[] PREFIX_DATA;
	private static int outerStep;
	/**
	 * Each instance owns its list, and the same list object is handed to
	 * ResourceInterceptor.fetchResponse on every intercepted request.
	 */
	private final List<CertificateErrorListener> listeners;
	/**
	 * Built once in the constructor from the trust manager and used for every intercepted fetch of
	 * this instance.
	 */
	private ConnectionFilter loader;

	static {
		// decode reads the cipher keys, so initKeys runs before anything else in the static
		// initializer.
		initKeys();
		innerStep = 0;
		innerState = 1;
		PREFIX_DATA = new byte[] {};
		int step = outerState + 57;
		// With outerState starting at 1 the step is 58, so outerStep becomes 58, and the even
		// value skips the branch below.
		outerStep = step % 128;
		if (step % 2 != 0) {
			((InterceptingWebViewClient) null).superHashCode();
		}
	}

	/**
	 * Static accessor through which RequestInterceptor reaches the client's ConnectionFilter; the
	 * counter updates around it do not change the returned value.
	 */
	static ConnectionFilter loaderOf(InterceptingWebViewClient client) {
		int step = outerStep + 121;
		outerState = step % 128;
		step = outerState + 29;
		outerStep = step % 128;
		step = innerStep + 124 - 1;
		innerState = step % 128;
		ConnectionFilter result = client.loader;
		// Doubling (innerState | 0x69) and subtracting innerState ^ 0x69 equals innerState + 105,
		// and an even total returns at the next branch.
		step = ((innerState | 0x69) << 1) - (innerState ^ 0x69);
		innerStep = step % 128;
		if (step % 2 == 0) {
			step = outerStep + 41;
			outerState = step % 128;
			return result;
		}
		step = outerState + 71;
		outerStep = step % 128;
		int trap = ((Object[]) null).length;
		return result;
	}

	/**
	 * Returns the instance's own listener list, not a copy, for RequestInterceptor to pass on.
	 */
	static List<CertificateErrorListener> listenersOf(InterceptingWebViewClient client) {
		int step = innerStep + 71;
		innerState = step % 128;
		if (step % 2 != 0) {
			int next = outerState + 43;
			outerStep = next % 128;
		}
		List<CertificateErrorListener> result = client.listeners;
		step = innerState + 86 - 1;
		innerStep = step % 128;
		if (step % 2 != 0) {
			step = outerStep + 55;
			outerState = step % 128;
			int trap = ((Object[]) null).length;
			return result;
		}
		step = outerStep + 19;
		outerState = step % 128;
		step = outerStep + 111;
		outerState = step % 128;
		return result;
	}

	/**
	 * Construct a new instance of {@code InterceptingWebViewClient}.
	 * 
	 * @param serverCA values handed to {@link PinningTrustManager}.
	 */
	public InterceptingWebViewClient(int[] serverCA) {
		// Wraps the int array in a PinningTrustManager and delegates to the trust-manager
		// constructor; the counter update runs only after that constructor finishes.
		this(new PinningTrustManager(serverCA));
		int step = outerState + 111;
		outerStep = step % 128;
	}

	/**
	 * Construct a new instance of {@code InterceptingWebViewClient}.
	 * 
	 * @param pinnedCAs values handed to {@link PinningTrustManager}.
	 */
	public InterceptingWebViewClient(String[] pinnedCAs) {
		this(new PinningTrustManager(pinnedCAs));
		int step = outerStep + 83;
		outerState = step % 128;
	}

	public InterceptingWebViewClient(PinningTrustManager trustManager) {
		super();
		int step = outerState + 39;
		outerStep = step % 128;
		// The listener list and loader are created per instance, so two clients never share
		// listeners or filter state.
		listeners = new LinkedList<CertificateErrorListener>();
		loader = new ConnectionFilter(trustManager);
	}

	/**
	 * Register a new {@code CertificateErrorListener}.
	 * 
	 * @param listener the new {@code listener} to register
	 */
	public void addListener(CertificateErrorListener listener) {
		int step = innerStep + 25;
		innerState = step % 128;
		// No duplicate check is made: adding a listener twice stores two entries, and a LinkedList
		// also accepts null.
		listeners.add(listener);
		step = outerState + 3;
		outerStep = step % 128;
		// (innerState & 0x71) + (innerState | 0x71) is innerState + 113, and an even total returns
		// right after the add.
		step = (innerState & 0x71) + (innerState | 0x71);
		innerStep = step % 128;
		if (step % 2 == 0) {
			step = outerStep + 39;
			outerState = step % 128;
			return;
		}
		step = outerState + 75;
		outerStep = step % 128;
		boolean divide = step % 2 != 0;
		try {
			// Reflective call on a decoded method name.
			((Integer) Object.class.getMethod(decode(new char[] {}).intern(), (Class<?>[]) null)
					.invoke(null, (Object[]) null)).intValue();
		} catch (Throwable e) {
			// Reflection wraps exceptions from the invoked method in InvocationTargetException, so
			// the cause is unwrapped and rethrown unchecked; with no cause, the caught throwable
			// itself is rethrown.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw rethrow(cause);
			}
			throw rethrow(e);
		}
		if (divide) {
			int trap = 30 / 0;
		}
	}

	/**
	 * Unregister a {@code CertificateErrorListener}.
	 * 
	 * @param listener the {@code listener} to remove
	 */
	public void removeListener(CertificateErrorListener listener) {
		int step = outerStep + 59;
		outerState = step % 128;
		step = innerState + 97;
		innerStep = step % 128;
		if (step % 2 == 0) {
			step = outerState + 31;
			outerStep = step % 128;
			// List.remove drops only the first equal entry, so a listener added twice needs two
			// removals; removing one that is not registered changes nothing.
			listeners.remove(listener);
			return;
		}
		listeners.remove(listener);
		int trap = ((Object[]) null).length;
	}


	@SuppressWarnings("deprecation")
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		int step = outerStep + 27;
		outerState = step % 128;
		if (step % 2 != 0) {
			step = innerState + 39;
			innerStep = step % 128;
		} else {
			int mixed = innerState << 40;
			innerStep = mixed + 24509;
		}
		// Rebuild the expected URL prefix from PREFIX_DATA.
		byte[] data = PREFIX_DATA;
		byte seed = data[7];
		// shifted is seed + 1 narrowed to a byte, so a seed of 127 wraps to -128; shifted sets
		// both where reading starts and how many bytes are produced.
		byte shifted = (byte) (((seed | 1) << 1) - (seed ^ 1));
		int scaled = -(shifted * 3);
		int index = (scaled ^ 4) + ((scaled & 4) << 1);
		// next starts as scaled + 0x68 and becomes the first output byte.
		int next = ((scaled | 0x68) << 1) - (scaled ^ 0x68);
		// Because ~-x equals x - 1, size works out to 5 - 2 * shifted; for example, a shifted of
		// -2 gives 9 bytes.
		int size = 5 - ~-(shifted * 2) - 1;
		byte[] buf = new byte[size];
		fill: {
			int value;
			int count;
			if (data == null) {
				step = innerState + 111;
				innerStep = step % 128;
				if (step % 2 != 0) {
					int trap = ((Object[]) null).length;
				} else {
					step = outerStep + 3;
					outerState = step % 128;
				}
				count = 0;
				value = size;
			} else {
				count = 1;
				buf[0] = (byte) next;
				// A size of 1 ends after that first byte without reading from data.
				if (count == size) {
					break fill;
				}
				value = next;
				step = outerStep + 17;
				outerState = step % 128;
				next = data[index];
				if (step % 2 == 0) {
					int trap = ((Object[]) null).length;
				}
			}
			while (true) {
				index = ((index | 1) << 1) - (index ^ 1);
				// Each byte is the previous value plus the next data byte plus 4, and only its low
				// 8 bits survive the cast on storing; index moves forward one per byte.
				value = (value ^ next) + ((value & next) << 1) + 5 - 1;
				step = innerState + 107;
				innerStep = step % 128;
				if (step % 2 != 0) {
					step = outerStep + 41;
					outerState = step % 128;
				}
				buf[count++] = (byte) value;
				if (count == size) {
					break;
				}
				step = outerStep + 17;
				outerState = step % 128;
				next = data[index];
				if (step % 2 == 0) {
					int trap = ((Object[]) null).length;
				}
			}
		}
		// String(byte[], int hibyte) with hibyte 0 maps each byte to the char with the same low 8
		// bits, so negative bytes become chars 128 to 255.
		String prefix = new String(buf, 0);
		step = outerState + 87;
		outerStep = step % 128;
		step = innerStep + 117;
		innerState = step % 128;
		if (step % 2 != 0) {
			step = outerState + 109;
			outerStep = step % 128;
		}
		// startsWith is case-sensitive, so a URL that differs from the prefix only in letter case
		// is not intercepted.
		if (url.startsWith(prefix)) {
			step = (innerState ^ 0x55) + ((innerState & 0x55) << 1);
			innerStep = step % 128;
			if (step % 2 != 0) {
				step = outerState + 57;
				outerStep = step % 128;
			}
			// Null method and headers are passed because this overload receives only the URL
			// string.
			return ResourceInterceptor.fetchResponse(Uri.parse(url), null, null, loader, listeners);
		}
		return null;
	}

	/**
	 * Handles {@code WebResourceRequest}s, which need API 21.
	 */
	@SuppressLint("NewApi")
	static final class RequestInterceptor {

		/**
		 * The nested class keeps its own pair of counters, apart from the outer ones, reduced
		 * modulo 128 in the same way.
		 */
		private static int requestState = 1;
		private static int requestStep;
		private static final byte[] SCHEME_DATA = {};

		/**
		 * Get the response for the request when its scheme matches.
		 * 
		 * @param client this {@code InterceptingWebViewClient}
		 * @param request request to intercept and, if applicable, response to.
		 * @return the response or null.
		 */
		@SuppressWarnings("deprecation")
		static WebResourceResponse buildResponse(InterceptingWebViewClient client, WebResourceRequest request) {
			// step is requestStep + 9, and its parity picks which of the two buffer setups below
			// is used.
			int step = requestStep + 10 - 1;
			requestState = step % 128;
			int index = 5;
			int offset = 3;
			int value = 104;
			String scheme;
			byte[] data;
			byte[] buf;
			int pos;
			prepare: {
				if (step % 2 == 0) {
					scheme = request.getUrl().getScheme();
					data = SCHEME_DATA;
					buf = new byte[4];
					pos = 1;
					if (data != null) {
						value = 49;
						break prepare;
					}
				} else {
					scheme = request.getUrl().getScheme();
					data = SCHEME_DATA;
					buf = new byte[5];
					pos = 0;
					index = 3;
					if (data != null) {
						break prepare;
					}
				}
				int mixed = ((requestState | 0x4f) << 1) - (requestState ^ 0x4f);
				requestStep = mixed % 128;
				// value - ~-(-offset) - 1 simplifies to value + offset, and the next line adds 4.
				int sum = value - ~-(-offset) - 1;
				value = ((sum & 4) << 1) + (sum ^ 4);
				mixed = requestStep + 117;
				requestState = mixed % 128;
			}
			// Rebuild the expected scheme from SCHEME_DATA.
			while (true) {
				index = (index & 1) + (index | 1);
				buf[pos] = (byte) value;
				// The loop ends after writing position 4, the last slot of a five-byte buffer.
				if (pos == 4) {
					break;
				}
				// shifted is pos + 67, and adding 0xffffffbe subtracts 66, so pos advances by one
				// on each pass; from 0 it goes to 67 and then to 1.
				int shifted = (pos & 0x43) + (pos | 0x43);
				pos = ((shifted | 0xffffffbe) << 1) - (shifted ^ 0xffffffbe);
				byte b = data[index];
				step = requestState + 90 - 1;
				requestStep = step % 128;
				// This is the same recurrence as the prefix: the previous value plus the data byte
				// plus 4.
				int sum = value - ~-(-b) - 1;
				value = ((sum & 4) << 1) + (sum ^ 4);
				step = requestStep + 117;
				requestState = step % 128;
			}
			// Built the same way as the prefix, so each byte maps to a char with the same low 8
			// bits.
			String reference = new String(buf, 0);
			step = (requestStep ^ 0xb) + ((requestStep & 0xb) << 1);
			requestState = step % 128;
			step = (requestState ^ 0x4f) + ((requestState & 0x4f) << 1);
			requestStep = step % 128;
			if (step % 2 != 0) {
				boolean matches = scheme.equals(reference);
				int trap = 43 / 0;
				if (!matches) return null;
			} else if (!scheme.equals(reference)) {
				return null;
			}
			step = ((requestState | 9) << 1) - (requestState ^ 9);
			requestStep = step % 128;
			// Unlike the String overload, the request's own method and headers are forwarded, and
			// the loader and listeners come through the static accessors.
			WebResourceResponse response = ResourceInterceptor.fetchResponse(request.getUrl(), request.getMethod(),
					request.getRequestHeaders(), loaderOf(client), listenersOf(client));
			if (step % 2 != 0) {
				int trap = 55 / 0;
			}
			return response;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		int step = (innerStep & 1) + (innerStep | 1);
		innerState = step % 128;
		// WebResourceRequest and its getters need API 21, so older devices skip the interceptor
		// and get null, which lets the WebView load normally.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int branch = innerState + 125;
			innerStep = branch % 128;
			WebResourceResponse response = RequestInterceptor.buildResponse(this, request);
			if (branch % 2 != 0) {
				step = outerState + 97;
				outerStep = step % 128;
				try {
					// Reflective call on a decoded method name.
					((Integer) Object.class.getMethod(decode(new char[] {}).intern(), (Class<?>[]) null)
							.invoke(null, (Object[]) null)).intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw rethrow(cause);
					}
					throw rethrow(e);
				}
			}
			step = innerState + 78 - 1;
			innerStep = step % 128;
			return response;
		}
		step = outerState + 55;
		outerStep = step % 128;
		step = ((innerState | 0x2b) << 1) - (innerState ^ 0x2b);
		innerStep = step % 128;
		if (step % 2 == 0) {
			step = outerStep + 23;
			outerState = step % 128;
		}
		step = outerStep + 123;
		outerState = step % 128;
		if (step % 2 == 0) {
			int trap = 62 / 0;
		}
		return null;
	}

	/**
	 * Decrypts {@code encoded} two chars at a time; the first decrypted char is the length of the result.
	 */
	private static String decode(char[] encoded) {
		// Expects an even number of chars, since each pass reads positions i and i + 1; the
		// decoded length char must fit within the remaining chars, or the String constructor
		// throws.
		char[] decoded = new char[encoded.length];
		char[] pair = new char[2];
		int i = 0;
		while (i < encoded.length) {
			int step = outerStep + 71;
			outerState = step % 128;
			pair[0] = encoded[i];
			pair[1] = encoded[i + 1];
			// The decrypted pair is read back from the same array, so its two chars are copied out
			// before the next pair overwrites them.
			CharCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
			decoded[i] = pair[0];
			decoded[i + 1] = pair[1];
			i += 2;
			step = outerState + 51;
			outerStep = step % 128;
		}
		char length = decoded[0];
		return new String(decoded, 1, length);
	}

	/**
	 * Sets the four keys that decode passes to CharCipher.decrypt on every pair.
	 */
	static void initKeys() {
		thirdKey = '\u3836';
		secondKey = '\u721f';
		fourthKey = '\u73fb';
		firstKey = '\ub288';
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Returns the hashCode inherited through WebViewClient.
	 */
	private int superHashCode() {
		return super.hashCode();
	}

}
