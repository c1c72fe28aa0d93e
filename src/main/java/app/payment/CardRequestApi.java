/*
 * Sends a card request as a POST and decodes strings from character data. CardRequestTask.execute
 * stores a URL and credentials through its base class, gets this interface from ServiceLocator,
 * and enqueues one call whose outcome reaches ErrorHandler2 through CardRequestCallback.
 * StringCipher builds strings in two stages: decipher decrypts char pairs with CharCipher and four
 * static keys, and decode rearranges a slice of a shared static table. Static int counters in each
 * class are rewritten modulo 128 as methods run, and some of them pick branches.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import vm.CharCipher;

import org.json.JSONObject;

public interface CardRequestApi {
	@POST
	Call<ResponseBody> postRequest(@Url String str, @HeaderMap Map<String, String> map, @Body RequestBody requestBody);

	public static class CardRequestTask extends BaseRequest {
		private static int counter = 1;
		private static int state = 0;

		CardRequestTask() {
		}

		public static StringCipher createCipher() {
			StringCipher cipher = new StringCipher();
			int i = state;
			// Each expression reduces to plain addition, so counter ends up as (state + 63) % 128.
			// With state 0, i1 is 64, i2 is 63 and counter is 63.
			int i1 = (i ^ 64) + ((i & 64) << 1);
			int i2 = ((i1 | -1) << 1) - ~i1;
			counter = i2 % 128;
			if (i2 % 2 == 0) {
				int length = ((Object[]) null).length;
			}
			return cipher;
		}

		public void execute(String str, RequestParams requestParams, ErrorHandler2 errorHandler2, JSONObject jSONObject) {
			super.setBaseUrlAndCredentials(str, requestParams);
			try {
				// Runs after setBaseUrlAndCredentials. The URL, the headers and the encoded body
				// all come from the same JSON object. The call is only enqueued, so execute
				// returns before any response and the result arrives later on CardRequestCallback.
				ServiceLocator.getInstance().create(CardRequestApi.class).postRequest(requestText(CardScreen.CARD_REQUEST), buildParams(jSONObject), encodeRequest(jSONObject)).enqueue(new CardRequestCallback(this, errorHandler2));
				int i = state + 104;
				int i2 = i - 1;
				int i3 = i2 % 128;
				counter = i3;
				boolean z = i2 % 2 == 0;
			} catch (ServiceNotFoundException ServiceLocatorException) {
				// A failed service lookup is reported at once on the calling thread. In that case
				// no callback is ever enqueued.
				errorHandler2.onError(toFailure(ServiceLocatorException));
			}
			int i4 = counter;
			// Equals counter + 93. For example, counter 63 gives 156, which stores 28 in state.
			int i5 = ((i4 & 94) + (i4 | 94)) - 1;
			int i6 = i5 % 128;
			state = i6;
			boolean z2 = i5 % 2 == 0;
		}

		public static class StringCipher {
			/**
			 * The four keys go to CharCipher.decrypt in the order key0, key1, key2, key3. initKeys
			 * sets them once in the static initializer, before any method can read them.
			 */
			private static char key2;
			private static char key1;
			private static char key3;
			private static char key0;
			private static int counter = 1;
			private static int auxCounter;
			private static int auxParity;
			private static char[] table;
			private static int parity;

			static {
				initKeys();
				auxCounter = 0;
				auxParity = 1;
				// decode copies its slice from this table, so the offset plus the length in iArr
				// must stay within the table's length.
				table = new char[]{};
				int i = counter + 79;
				parity = i % 128;
				if (i % 2 != 0) {
					try {
						((StringCipher) null).hashCode();
					} catch (Throwable th) {
						throw th;
					}
				}
			}

			StringCipher() {
			}

			/* Decodes a string from the character table; iArr holds offset, length, shift and rotation. */
			private static String decode(int[] iArr, String str, boolean z) {
				// A non-null str is replaced by its bytes, encoded in the charset whose name
				// decipher returns. A null str leaves bArr null, so the byte-driven step below is
				// skipped.
				Object value = str;
				if (str != null) {
					int i = parity + 33;
					counter = i % 128;
					if (i % 2 == 0) {
						int i1 = auxParity * 116;
						auxCounter = i1 - 15680;
						int i2 = i1 % 4;
					} else {
						int i1 = auxParity + 69;
						auxCounter = i1 % 128;
						int i2 = i1 % 2;
					}
					try {
						value = str.getBytes(decipher(new char[]{}).intern());
					} catch (UnsupportedEncodingException e) {
						// Passes the checked exception on unchanged, even though decode does not
						// declare it.
						throw sneakyThrow(e);
					}
				}
				byte[] bArr = (byte[]) value;
				int i = iArr[0];
				int i2 = iArr[1];
				int i3 = iArr[2];
				int i4 = iArr[3];
				// iArr[1] is the output length. The first i2 chars of the table from offset
				// iArr[0] form the working array.
				char[] cArr = new char[i2];
				System.arraycopy(table, i, cArr, 0, i2);
				boolean useBytes = false;
				if (bArr != null) {
					int i5 = counter + 97;
					parity = i5 % 128;
					useBytes = i5 % 2 == 0;
				}
				if (useBytes) {
					char[] cArr2 = new char[i2];
					char c2 = 0;
					for (int i5 = 0; i5 < i2; i5++) {
						int i6 = auxCounter + 15;
						auxParity = i6 % 128;
						if (i6 % 2 != 0) {
							int i7 = counter + 63;
							parity = i7 % 128;
							int i8 = i7 % 2;
						}
						if (bArr[i5] == 1) {
							int i7 = parity + 17;
							counter = i7 % 128;
							if (i7 % 2 == 0) {
								cArr2[i5] = (char) (cArr[i5] / 0 - 0 >> c2);
							} else {
								cArr2[i5] = (char) ((cArr[i5] << 1) + 1 - c2);
							}
						} else {
							cArr2[i5] = (char) ((cArr[i5] << 1) - c2);
						}
						c2 = cArr2[i5];
					}
					int i5 = counter + 17;
					parity = i5 % 128;
					int i6 = i5 % 2;
					cArr = cArr2;
				}
				// Rotates left by i4 places. With length 5 and i4 2, "abcde" becomes "cdeab". i4
				// must not exceed the length, or a copy gets a negative length and throws.
				if (i4 > 0) {
					int i5 = parity + 7;
					counter = i5 % 128;
					char[] cArr3 = new char[i2];
					System.arraycopy(cArr, 0, cArr3, 0, i2);
					int i8 = i2 - i4;
					System.arraycopy(cArr3, 0, cArr, i8, i4);
					System.arraycopy(cArr3, i4, cArr, 0, i8);
					int i9 = parity + 109;
					counter = i9 % 128;
					int i10 = i9 % 2;
				}
				// When z is true, the chars are reversed.
				if (z) {
					int i5 = auxParity + 107;
					auxCounter = i5 % 128;
					int i10 = i5 % 2;
					char[] cArr4 = new char[i2];
					for (int i11 = 0; i11 < i2; i11++) {
						cArr4[i11] = cArr[(i2 - i11) - 1];
					}
					int i12 = parity + 21;
					counter = i12 % 128;
					int i13 = i12 % 2;
					cArr = cArr4;
				}
				// Subtracts the shift from every char. The char cast wraps values below zero, so
				// 97 - 100 becomes 65533.
				if (i3 > 0) {
					int i5 = auxParity + 119;
					auxCounter = i5 % 128;
					int i13 = i5 % 2;
					int i6 = parity + 89;
					counter = i6 % 128;
					int i14 = i6 % 2;
					int i7 = auxCounter + 77;
					auxParity = i7 % 128;
					int i15 = i7 % 2;
					for (int i16 = 0; i16 < i2; i16++) {
						cArr[i16] = (char) (cArr[i16] - iArr[2]);
					}
					int i8 = counter + 65;
					parity = i8 % 128;
					int i17 = i8 % 2;
				}
				return new String(cArr);
			}

			/* Decrypts the characters in pairs; the first result character holds the length. */
			private static String decipher(char[] cArr) {
				char[] cArr2 = new char[cArr.length];
				char[] cArr3 = new char[2];
				int i = parity + 119;
				counter = i % 128;
				int i1 = i % 2;
				int i2 = 0;
				// Reads chars in pairs, so the input length must be even. An odd length reads past
				// the end.
				while (i2 < cArr.length) {
					cArr3[0] = cArr[i2];
					int i3 = i2 + 1;
					cArr3[1] = cArr[i3];
					CharCipher.decrypt(cArr3, key0, key1, key2, key3);
					cArr2[i2] = cArr3[0];
					cArr2[i3] = cArr3[1];
					i2 += 2;
					int i4 = parity + 121;
					counter = i4 % 128;
					int i5 = i4 % 2;
				}
				char c = cArr2[0];
				// The first decrypted char is the text length, and the text starts at index 1. For
				// example, {3,'a','b','c'} gives "abc". The length must be at most cArr.length -
				// 1.
				return new String(cArr2, 1, c);
			}

			static void initKeys() {
				key2 = '\u69ee';
				key1 = '\u3328';
				key3 = '\u988c';
				key0 = '\u5c3a';
			}

			/**
			 * A public way to create a CardRequestTask, whose constructor is package-private. The
			 * counter updates around it do not affect the returned task.
			 */
			public CardRequestTask newTask() {
				int i = counter + 7;
				parity = i % 128;
				boolean z = i % 2 == 0;
				CardRequestTask cardRequestTask = new CardRequestTask();
				int i1 = counter + 97;
				parity = i1 % 128;
				if (i1 % 2 != 0) {
					int i2 = auxCounter ^ 3;
					int i3 = -(-(i2 ^ i2));
					int i4 = (i2 | i3) % (i2 ^ i3);
					auxParity = i4 + 21523;
					int i5 = i4 >>> 5;
				} else {
					int i2 = auxCounter;
					int i3 = i2 & 3;
					int i4 = -(-(i2 ^ 3 | i3));
					int i5 = (i3 & i4) + (i4 | i3);
					auxParity = i5 % 128;
					int i6 = i5 % 2;
				}
				int i7 = counter + 5;
				parity = i7 % 128;
				int i8 = i7 % 2;
				return cardRequestTask;
			}

			@Override
			public String toString() {
				int i = parity + 55;
				counter = i % 128;
				if (i % 2 == 0) {
					int i1 = auxCounter & 1;
					int i2 = (i1 + i1) * 0;
					auxParity = i2 / 26071;
					int i3 = i2 >> 2;
				} else {
					int i1 = auxCounter;
					int i2 = ((i1 & 120) + (i1 | 120)) - 1;
					auxParity = i2 % 128;
					int i3 = i2 % 2;
				}
				// The counter arithmetic before and after this line does not change the returned
				// text.
				String str = decode(new int[]{}, decipher(new char[]{}).intern(), true).intern();
				int i4 = counter + 115;
				parity = i4 % 128;
				int i5 = i4 % 2;
				int i6 = parity + 63;
				counter = i6 % 128;
				boolean fail;
				if (i6 % 2 == 0) {
					int i7 = auxParity / 18;
					auxCounter = i7 - 29733;
					fail = i7 >>> 5 != 0;
				} else {
					int i7 = auxParity + 83;
					auxCounter = i7 % 128;
					fail = i7 % 2 != 0;
				}
				if (fail) {
					int length = ((Object[]) null).length;
				}
				return str;
			}

			/* Rethrows a checked exception without wrapping it. */
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				// The cast to T is erased at runtime, so a checked exception escapes without being
				// wrapped. Returning RuntimeException lets callers write throw sneakyThrow(e), so
				// the compiler sees that path end.
				throw (T) thrown;
			}
		}
	}
}
