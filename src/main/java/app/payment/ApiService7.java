/*
 * Posts a JSON body through a Retrofit interface and reports the outcome to a ResultHandler3.
 * ServiceRequest sets the base URL and credentials on its base class, builds the service from
 * ServiceLocator's client and resolves the path from CardScreen.ENDPOINT. It then sends headers
 * from buildParams and a body from encodeRequest, and enqueues the call so the listener hears back
 * asynchronously. Unsuccessful responses and transport errors become Failure objects through
 * inherited helpers. StringDecoder creates ServiceRequest instances and turns packed int arrays
 * into text through ArrayMixer and a per-character XOR, while static counters in both classes are
 * advanced modulo 128 and shared by every instance and thread.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;


import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

import vm.ArrayMixer;

public interface ApiService7 {

	@POST
	Call<ResponseBody> sendRequest(
		@Url String url,
		@HeaderMap Map<String,String> params,
		@Body RequestBody requestBody
	);

	/**
	 * Sets the base URL and credentials, posts the JSON body to CardScreen.ENDPOINT and reports
	 * through ResultHandler3 with either onSuccess or onFailure.
	 */
	class ServiceRequest extends BaseRequest {
		// Control-flow counters
		static int checkpoint = 1;
		/**
		 * These counters are also written by createDecoder and executeRequest. Each update takes a
		 * value modulo 128, which keeps it in 0..127.
		 */
		static int sequence = 0;
		/**
		 * These counters are written only from the enqueued call's callbacks, which can run on a
		 * different thread from executeRequest.
		 */
		private static int callbackCounter = 1;
		private static int callbackShadow;

		/**
		 * StringDecoder.newRequest creates instances through this package-private constructor.
		 */
		ServiceRequest() {
		}

		/**
		 * With sequence at 0, next is 111 and checkpoint becomes 111; with sequence at 20, next is
		 * 131 and checkpoint becomes 3.
		 */
		public static StringDecoder createDecoder() {
			StringDecoder decoder = new StringDecoder();
			int next = sequence + 111;
			checkpoint = next % 128;
			return decoder;
		}

		/**
		 * The method is static and takes the request explicitly, so the anonymous callback can
		 * pass ServiceRequest.this and reach the inherited executeFailure.
		 */
		static Failure failureFromResponse(ServiceRequest request, Response<ResponseBody> response) {
			int n = checkpoint + 39;
			sequence = n % 128;
			Failure failure = request.executeFailure(response);
			int n2 = sequence + 17;
			checkpoint = n2 % 128;
			if (n2 % 2 == 0) {
				int x = 93 / 0;
			}
			return failure;
		}

		/**
		 * This is the counterpart of failureFromResponse for transport errors, converting the
		 * Throwable through the inherited toFailure.
		 */
		static Failure failureFromError(ServiceRequest request, Throwable error) {
			int n = checkpoint + 113;
			sequence = n % 128;
			Failure failure = request.toFailure(error);
			int n2 = sequence + 19;
			checkpoint = n2 % 128;
			if (n2 % 2 == 0) {
				int x = ((Object[]) null).length;
			}
			return failure;
		}

		/**
		 * resultListener must be non-null because both callbacks and the catch block call it. The
		 * base URL and credentials are set before the URL, headers and body are built.
		 */
		public void executeRequest(String baseUrl, RequestParams params, final ResultHandler3 resultListener, JSONObject body) {
			super.setBaseUrlAndCredentials(baseUrl, params);
			try {
				// A new service proxy is created from ServiceLocator's client on every call.
				ApiService7 service = ServiceLocator.getClient().create(ApiService7.class);
				String url = setResourcePath(CardScreen.ENDPOINT);
				Call<ResponseBody> call = service.sendRequest(
					url,
					buildParams(body),
					encodeRequest(body)
				);

				// enqueue returns at once, so executeRequest finishes before either callback runs.
				call.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						int prev = callbackCounter + 15;
						callbackShadow = prev % 128;
						if (prev % 2 != 0) {
							response.isSuccessful();
							int x = ((Object[]) null).length;
						}
						// isSuccessful is true only for 2xx codes; any other code is turned into a
						// Failure from the response.
						if (!response.isSuccessful()) {
							resultListener.onFailure(failureFromResponse(ServiceRequest.this, response));
							int seq = callbackShadow + 93;
							callbackCounter = seq % 128;
						} else {
							int step = callbackShadow + 113;
							callbackCounter = step % 128;
							if (step % 2 == 0) {
								resultListener.onSuccess();
								int x = 19 / 0;
							} else {
								resultListener.onSuccess();
							}
						}
						int adv = callbackCounter + 31;
						callbackShadow = adv % 128;
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						int n = callbackCounter + 111;
						callbackShadow = n % 128;
						if (n % 2 == 0) {
							resultListener.onFailure(failureFromError(ServiceRequest.this, t));
						} else {
							resultListener.onFailure(failureFromError(ServiceRequest.this, t));
							int x = ((Object[]) null).length;
						}
					}
				});

				int n = sequence + 39;
				checkpoint = n % 128;
			} catch (ApiException e) {
				resultListener.onFailure(toFailure(e));
			}
			int n2 = sequence + 59;
			checkpoint = n2 % 128;
			if (n2 % 2 == 0) {
				int x = ((Object[]) null).length;
			}
		}
		public static class StringDecoder {
			private static int outerCounter = 1;
			private static int[] keyTable;
			private static int innerCounter;
			private static int innerShadow;
			private static long xorKey;
			private static int outerShadow;
			StringDecoder() {}

			static {
				// decodeChunks clones keyTable, so this must run before the first decode. The
				// static initializer guarantees that ordering.
				initKeyTable();
				innerCounter = 0;
				innerShadow = 1;
				xorKey = -7198024152337434320L;
				int next = outerCounter + 73;
				outerShadow = next % 128;
			}
			@Override
			public String toString() {
				int n = outerShadow + 27;
				outerCounter = n % 128;
				int n2 = innerCounter + 83;
				innerShadow = n2 % 128;
				// decodeChunks turns the 38 ints into 76 chars, four per pair. decode then drops
				// the leading key char, leaving 75.
				String out = decode(decodeChunks(76, new int[]{-1666228105, 2006059680, 2072857404, 862684342, 995060714, -777650872, 972885099, -1858487430, 1406474792, 840656157, -46993521, 31771430, 692614572, 1064506239, -599705917, -1195373498, 1250566065, -776865763, -1267084950, -933542892, 1709877901, -51798952, -1193089585, 1977504710, 1559213042, -211485258, 779990296, -1491215288, -1295054757, 1394005072, -1323093246, -112230132, 1935916556, -1217506564, -1047961473, 1487578914, 1058669729, 1928078801}).intern()).intern();
				int n3 = innerCounter + 9;
				innerShadow = n3 % 128;
				boolean valid;
				if (n3 % 2 == 0) {
					int k2 = outerShadow + 79;
					outerCounter = k2 % 128;
					int m = outerShadow + 77;
					outerCounter = m % 128;
					valid = false;
				} else {
					int k3 = outerCounter + 83;
					outerShadow = k3 % 128;
					valid = k3 % 2 == 0;
				}
				if (!valid) {
					int x = 28 / 0;
				}
				return out;
			}

			/**
			 * Returns a fresh ServiceRequest each time.
			 */
			public ServiceRequest newRequest() {
				int n = outerCounter + 9;
				outerShadow = n % 128;
				ServiceRequest request = new ServiceRequest();
				int seq = outerShadow + 89;
				outerCounter = seq % 128;
				if (seq % 2 == 0) {
					int fault = innerShadow % 0;
				} else {
					int j = innerShadow + 101;
					innerCounter = j % 128;
					if (j % 2 != 0) {
						return request;
					}
				}
				int seq3 = outerCounter + 75;
				outerShadow = seq3 % 128;
				return request;
			}

			// The first char is the key; every further char is XORed with index * key and the long key.
			private static String decode(String input) {
				int n = outerCounter + 41;
				outerShadow = n % 128;
				int n2 = innerCounter + 17;
				innerShadow = n2 % 128;
				if (n2 % 2 == 0) {
					int ii = outerShadow + 101;
					outerCounter = ii % 128;
					int q = 36 % 0;
				}
				if (input != null) {
					int m2 = outerShadow + 91;
					outerCounter = m2 % 128;
				}
				// input must be non-null and at least one char long, since arr[0] is read as the
				// key.
				char[] arr = input.toCharArray();
				char key = arr[0];
				char[] out = new char[arr.length - 1];
				for (int i = 1; i < arr.length; i++) {
					int n3 = outerShadow + 27;
					outerCounter = n3 % 128;
					if (n3 % 2 == 0) {
						return new String(out);
					}
					int n4 = innerCounter + 77;
					innerShadow = n4 % 128;
					// The XOR result is a long, and the casts keep only its low 16 bits as the
					// output char.
					out[i - 1] = (char) (int) (arr[i] ^ (i * key) ^ xorKey);
					int n5 = outerShadow + 125;
					outerCounter = n5 % 128;
					int n6 = outerCounter + 19;
					outerShadow = n6 % 128;
				}
				String result = new String(out);
				return result;
			}

			// Each pair of ints holds four chars that are deciphered in place with the key table.
			private static String decodeChunks(int length, int[] chunks) {
				char[] first = new char[4];
				// Two chars are stored per int. chunks must have an even length, because chunks[i
				// + 1] is read for every even i.
				char[] second = new char[chunks.length << 1];
				// Working on a copy keeps any changes made by ArrayMixer.mix out of the shared
				// static table.
				int[] table = (int[]) keyTable.clone();

				for (int i = 0; !(i >= chunks.length); i += 2) {
					int n = outerShadow + 9;
					outerCounter = n % 128;

					first[0] = (char) (chunks[i] >> 16);
					first[1] = (char) chunks[i];
					first[2] = (char) (chunks[i + 1] >> 16);
					first[3] = (char) chunks[i + 1];

					ArrayMixer.mix(first, table, false);

					int x = i << 1;

					second[x] = first[0];
					second[x + 1] = first[1];
					second[x + 2] = first[2];
					second[x + 3] = first[3];

					int n2 = outerCounter + 5;
					outerShadow = n2 % 128;
				}

				// length must not exceed twice chunks.length, or the String constructor throws
				// IndexOutOfBoundsException.
				String out = new String(second, 0, length);
				return out;
			}

			/**
			 * Replaces keyTable with a new 18-entry array.
			 */
			static void initKeyTable() {
				keyTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
			}
		}
	}
}
