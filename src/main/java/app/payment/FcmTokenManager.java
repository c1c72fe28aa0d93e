/*
 * Keeps one shared instance that registers, refreshes and submits the device's Firebase Cloud
 * Messaging token, storing it through an ApiPath wrapper. initFirebaseApp builds a named
 * FirebaseApp once, with its option strings rebuilt at runtime by decodeChars and decryptString.
 * fetchInstanceToken asks FirebaseMessaging for a token and hands the result to a PinCallback
 * through TokenSuccessListener or TokenFailureForwarder. registerToken stores whatever token
 * arrives, fetchToken stores a fetched token only when it differs from the stored one, and
 * submitRegistration posts the stored token to the server. registerToken and fetchToken first run
 * network and Play services checks and report a Failure instead of fetching.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.tasks.RuntimeExecutionException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.ApiPath;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.FirebaseOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages FCM token registration and refresh with the backend.
 * Singleton.
 */
public class FcmTokenManager {

	public static final String EMPTY_TOKEN = null;
	private static FcmTokenManager instance;
	private static long decodeKey;
	private static char[] keyTable;
	/**
	 * Every method that reads this field first reloads it from messagingService, so no method
	 * relies on a value left by another call.
	 */
	private String cachedToken;
	/**
	 * Set by the first successful initFirebaseApp and returned by later calls; it stays null after
	 * a failure, so the next call tries again.
	 */
	private FirebaseApp firebaseApp;
	static {
		// Must run before any decodeChars call, because decodeChars reads keyTable and decodeKey.
		init();
	}

	private final ApiPath messagingService;
	private Context context;

	// ========== XOR Decoding Methods ==========

	static void init(){keyTable = new char[]{};decodeKey = 1238776072235342378L;}

	/**
	 * Builds a string of length chars from keyTable[startIdx] onward, so keyTable must hold at
	 * least startIdx + length entries. At i = 0, decodeKey * i is 0, so the first char is just
	 * keyTable[startIdx] ^ channelSeed.
	 */
	private static String decodeChars(char channelSeed, int startIdx, int length) {
		char[] chars = new char[length];
		int i = 0;
		while (i < length) {
			// Multiplication binds tighter than ^, so the XOR is done in long and then narrowed to
			// its low 16 bits.
			chars[i] = (char) (keyTable[startIdx + i] ^ decodeKey * i ^ channelSeed);
			i++;
		}
		return new String(chars);
	}

	/**
	 * encrypted1 gives a working array that needs at least four chars, and encrypted3 gives a
	 * second array that needs at least three. The output has one char per char of encrypted2. A
	 * null encrypted1, encrypted2 or encrypted3 throws NullPointerException at clone or length.
	 */
	private static String decryptString(String encrypted1, int constant1, String encrypted2,
			char state1, String encrypted3) {
		char[] seed = encrypted3 != null ? encrypted3.toCharArray() : null;
		char[] table160 = encrypted2 != null ? encrypted2.toCharArray() : null;
		char[] encChars = encrypted1 != null ? encrypted1.toCharArray() : null;
		char[] tables = encChars.clone();
		char[] tables2 = seed.clone();
		tables[0] = (char) (state1 ^ tables[0]);
		// The compound assignment narrows constant1 to its low 16 bits and wraps the addition
		// modulo 65536.
		tables2[2] += (char) constant1;
		int len = table160.length;
		char[] result = new char[len];
		int ri = 0;
		while (ri < len) {
			// CharMixer updates both working arrays for this index before the output char is
			// formed.
			CharMixer.mix(tables, tables2, ri);
			// The state char cycles by index: ri 0 uses tables[3], ri 1 uses tables[0] and ri 4
			// uses tables[3] again.
			result[ri] = (char) (table160[ri] ^ tables[(ri + 3) % 4] ^ stateE ^ stateC
					^ stateD);
			ri++;
		}
		return new String(result);
	}

	/**
	 * These three values are XORed into every char decryptString produces. They are initialised
	 * after the static block, which is fine because init does not use them.
	 */
	private static int stateC = 0;
	private static char stateD = 0;
	private static long stateE = 6263016276671005881L;

	/**
	 * Returns the singleton instance.
	 */
	public static FcmTokenManager getInstance() {
		if (instance == null) {
			instance = new FcmTokenManager();
		}
		return instance;
	}

	private FcmTokenManager() {
		this.messagingService = new ApiPath();
		// The context is captured once, so AppContext must already hold one when getInstance is
		// first called.
		this.context = AppContext.getContext();
	}

	// ========== FirebaseApp Initialization ==========

	/**
	 * Initializes FirebaseApp on demand.
	 */
	public FirebaseApp initFirebaseApp() throws FirebaseInitException {
		// This string is the seed argument for every decryptString call below.
		String encTable137 = decodeChars((char) 24467, 43, 4).intern();
		if (firebaseApp != null) {
			return firebaseApp;
		}
		try {
			// The slices of keyTable follow each other: 0–3 and 4–42 feed the API key, 43–46 the
			// seed, and so on up to 150–179 for the error prefix. The final argument is the name
			// of the FirebaseApp. Any exception from building the options or initialising the app
			// is wrapped below.
			firebaseApp = FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
					.setApiKey(decryptString(
							decodeChars((char) 41896, 0, 4).intern(),
							1194491144,
							decodeChars((char) 4814, 4, 39).intern(),
							(char) 18102, encTable137)
							.intern()).setProjectId(
									decryptString(decodeChars((char) 0, 47, 4).intern(), 0,
											decodeChars((char) 19161, 51, 14).intern(),
											(char) 6876, encTable137).intern())
							.setApplicationId(decryptString(decodeChars((char) 40814, 65, 4).intern(), 141177957,
									decodeChars((char) 0, 69, 45).intern(),
									(char) 37386, encTable137).intern())
							.setGcmSenderId(decryptString(decodeChars((char) 55151, 114, 4).intern(), 0,
									decodeChars((char) 0, 118, 12).intern(), (char) 0, encTable137)
									.intern())
					.build(),
					decryptString(decodeChars((char) 43369, 130, 4).intern(), 0,
							decodeChars((char) 0, 134, 12).intern(), (char) 0, encTable137)
							.intern());
			return firebaseApp;
		} catch (Exception e) {
			// The message is a decoded prefix followed by the cause's message.
			throw new FirebaseInitException(
					decryptString(decodeChars((char) 0, 146, 4).intern(), 0,
							decodeChars((char) 23157, 150, 30).intern(), (char) 37687, encTable137)
							.intern()
							+ e.getMessage());
		}
	}

	// ========== Public Methods ==========

	/**
	 * Fetches a new token and stores it when the preconditions are met; otherwise reports the failure.
	 */
	public void registerToken(String otpRequestId, ErrorReporter errorHandler) {
		Context ctx = AppContext.getContext();

		// Both checks run on the same result object, and its isSuccess decides which branch runs.
		RequestResult<Failure> connectionResult = ServiceLocator.loadRequestResult();
		connectionResult.check(NetworkChecker.getInstance())
				.check(PlayServicesChecker.getInstance(ctx));

		if (connectionResult.isSuccess()) {
			// The old value is dropped before an asynchronous fetch that does not read it.
			cachedToken = null;
			fetchAndStore(errorHandler);
		} else {
			Failure failure = connectionResult.getFailure();
			errorHandler.reportFailure(failure);

			// Besides reporting the failure, sends an analytics event tied to the request found by
			// otpRequestId and to the current session's token and value.
			Analytics.create(EventCategory.MESSAGING, Action.VIEW).withRequest(
					ServiceLocator.loadRequestRegistry().find(otpRequestId))
					.put(EventField.TOKEN, ServiceLocator.loadSession().getCurrent().getToken())
					.put(EventField.VALUE, ServiceLocator.loadSession().getCurrent().getValue())
					.withFailure(connectionResult.getFailure()).send();
		}
	}

	/**
	 * Fetches token and notifies on change. Calls onTokenChanged if new.
	 */
	public void fetchToken(TokenChangeListener onTokenChanged) {
		cachedToken = messagingService.readPrimaryValue(context);

		// No stored token
		if (cachedToken.isEmpty()) {
			onTokenChanged.onFailure(Failure.MESSAGING_TOKEN_NOT_FOUND);
			return;
		}

		// Check preconditions
		RequestResult<Failure> connectionResult = ServiceLocator.loadRequestResult();
		connectionResult.check(NetworkChecker.getInstance())
				.check(PlayServicesChecker.getInstance(context));

		if (connectionResult.isSuccess()) {
			refreshToken(onTokenChanged);
		} else {
			onTokenChanged.onFailure(connectionResult.getFailure());
		}
	}

	/**
	 * Submits registration to server and caches token.
	 */
	public void submitRegistration(RequestParams requestParams, ResponseCallback2 callback) {
		try {
			// The secondary stored value takes priority, and the primary one is used only when the
			// secondary is empty.
			cachedToken = messagingService.readSecondaryValue(context);
			if (cachedToken.isEmpty()) {
				cachedToken = messagingService.readPrimaryValue(context);
			}

			JSONObject body = new SendRequest(
					requestParams.getKey(),
					requestParams.getValue(),
					ServiceLocator.loadUserProfile().getIdentifier(),
					cachedToken)
							.toJson();

			HttpApi2.ServiceCaller.getFactory().createService().execute(
					ServiceLocator.loadUserProfile().getIdentifier(),
					requestParams,
					callback,
					body);

		} catch (JSONException e) {
			// A RegistrationException, unlike this case, leaves the callback uncalled.
			callback.onFailure(Failure.MESSAGING_REGISTRATION_FAILED);
		} catch (RegistrationException e) {
			// Not reported to the callback
		}
	}

	/**
	 * Returns the stored token, or an empty string if there is none.
	 */
	public String getToken() {
		cachedToken = messagingService.readPrimaryValue(context);
		if (cachedToken.isEmpty()) {
			return "";
		}
		return cachedToken;
	}

	// ========== Private Methods ==========

	@SuppressLint("StaticFieldLeak")
	private void fetchAndStore(ErrorReporter errorHandler) {
		// The token is saved before it is checked, so a null or empty token is still passed to
		// saveValue before the failure is reported. Only a non-empty token leads to flush.
		PinCallback tokenHandler = new PinCallback() {
			@Override
			public void onSuccess(String fcmToken) {
				try {
					messagingService.saveValue(AppContext.getContext(), fcmToken);
					if (fcmToken == null) {
						errorHandler.reportFailure(Failure.MESSAGING_TOKEN_EMPTY);
					} else if (fcmToken.length() > 0) {
					errorHandler.flush();
					} else {
						errorHandler.reportFailure(Failure.MESSAGING_TOKEN_EMPTY);
					}
				} catch (NullPointerException | RuntimeExecutionException e) {
					errorHandler.reportFailure(new Failure(Failure.Type.MESSAGING_FAILURE, e.getMessage()));
				}
			}

			@Override
			public void onFailure(Failure failure) {
				errorHandler.reportFailure(failure);
			}
		};
		// The result arrives later on the ThreadHelper executor, not before this method returns.
		this.fetchInstanceToken(tokenHandler);
	}

	/** Fetches the messaging token for the handler (fetchInstanceToken), as the sync manager asks. */
	public void fetchToken(PinCallback tokenHandler) {
		fetchInstanceToken(tokenHandler);
	}

	/** Fetches the stored token and tells the listener when it changed (fetchToken). */
	public void sync(TokenChangeListener onTokenChanged) {
		fetchToken(onTokenChanged);
	}

	/** Submits the registration to the server (submitRegistration). */
	public void submit(RequestParams requestParams, ResponseCallback2 callback) {
		submitRegistration(requestParams, callback);
	}

	/** Refreshes the stored token (refreshToken). */
	public void refresh() {
		// Calls the public no-argument refreshToken, not the private overload that takes a
		// listener.
		refreshToken();
	}

	/**
	 * Refreshes the stored token; a changed token is submitted to the backend by the sync manager.
	 */
	public void refreshToken() {
		fetchToken(new SyncCallback(SyncManager.getInstance()));
	}

	@SuppressLint("StaticFieldLeak")
	private void refreshToken(TokenChangeListener onTokenChanged) {
		// When the fetched token equals the stored one, the listener gets no callback at all.
		PinCallback tokenHandler = new PinCallback() {
			@Override
			public void onSuccess(String fcmToken) {
				try {
					Context context = AppContext.getContext();
					String cached = messagingService.readPrimaryValue(context);

					// A null fcmToken counts as changed. The listener is told before the new value
					// is saved, and an exception thrown by the listener is turned into onFailure.
					if (!cached.equals(fcmToken)) {
						onTokenChanged.onTokenChanged();
						messagingService.saveNamedValue(context, fcmToken);
					}
				} catch (Exception e) {
					onTokenChanged
							.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, e.getMessage()));
				}
			}

			@Override
			public void onFailure(Failure failure) {
				onTokenChanged.onFailure(failure);
			}
		};
		this.fetchInstanceToken(tokenHandler);
	}

	/**
	 * Fetches FCM token asynchronously and invokes callback.
	 */
	@SuppressLint("StaticFieldLeak")
	public void fetchInstanceToken(PinCallback tokenHandler) {
		try {
			// A failure in initFirebaseApp lands in the catch below, so the handler hears about it
			// through onFailure.
			FirebaseMessaging messaging = initFirebaseApp().get(FirebaseMessaging.class);
			// The success listener runs on the ThreadHelper executor, while the failure listener,
			// registered without an executor, runs on the Tasks main-thread default.
			messaging.getToken()
					.addOnSuccessListener(ThreadHelper.getExecutor(),
							new TokenSuccessListener(this, tokenHandler))
					.addOnFailureListener(new TokenFailureForwarder(this, tokenHandler));
		} catch (Exception e) {
			tokenHandler.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, e.getMessage()));
		}
	}

	/**
	 * Clears the stored token.
	 */
	public void clearToken() {
		messagingService.clearStoredValues(context);
	}

	/**
	 * Removes the stored token.
	 */
	public void unregister() {
		// Does exactly what clearToken does.
		messagingService.clearStoredValues(context);
	}

}
