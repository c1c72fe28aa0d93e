/*
 * Provides the Firebase Cloud Messaging side of MessagingInterface as one shared instance. That
 * instance takes the SyncManager and FcmTokenManager singletons once, when it is built. register
 * checks the context's Firebase apps for a name match and drops the token when none matches.
 * sendMessage, connect, unregister and getName go through the token manager, while handleEvent and
 * release go to the sync manager. dispatch passes incoming payloads to a new
 * FirebaseBroadcastReceiver. Most failures are logged as MESSAGING_FAILURE through RequestFactory
 * rather than thrown, and the log texts and the app name come from decodeString.
 */
package com.cysafen.cbp.messaging.fcm;

import app.payment.LogTag;
import app.payment.RequestFactory;
import app.payment.LogLevel;
import app.payment.CharBlockCipher;
import app.payment.CardSessionParams;
import app.payment.TransactionCallback;
import app.payment.InitialisationException;
import app.payment.SyncManager;
import app.payment.MessagingType;
import app.payment.ErrorReporter;
import app.payment.FcmTokenManager;

import android.content.Context;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;
import com.cysafen.cbp.messaging.fcm.receiver.FirebaseBroadcastReceiver;
import com.google.firebase.FirebaseApp;

import java.util.Iterator;
import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Firebase based implementation of {@link MessagingInterface}.
 */

public class MessagingService extends MessagingInterface {

	/**
	 * Key bytes read by decodeBytes, one per output byte after the first, starting from the index
	 * that decodeBytes derives from its second argument.
	 */
	private static final byte[] encodedKey = {54, 44, 118, -111, 10, -15, 14, 40, -41, 14, 2};
	private static int seedValue = 77;
	// Obfuscation state counters; some of their states deliberately throw.
	private static int stateSeed = 0;
	private static int stateCounter = 1;
	/**
	 * Key table of the string decoder.
	 */
	private static int[] encodedStrings = {-2678433, 216968844, -252938296, -453983996, -112416580, 18116833, 961652132, -251946131, -963802655, 997049356, -1521656711, -2088776843, -1313494177, 194181745, 1844988429, 462027398, -240379726, -1237154522};

	/**
	 * The singleton instance of the Messaging Service
	 */
	private static MessagingInterface instance;

	/**
	 * Taken from the SyncManager singleton in an instance initializer, so it is fixed for the life
	 * of this object.
	 */
	private final SyncManager syncManager;

	{
		// Instance initializers run before the constructor body, so both managers are set by the
		// time the protected constructor finishes.
		syncManager = SyncManager.getInstance();
	}

	/**
	 * FCM token manager.
	 */
	private final FcmTokenManager tokenManager;

	{
		tokenManager = FcmTokenManager.getInstance();
	}

	/**
	 * Gets the single instance of MessagingService.
	 *
	 * @return single instance of MessagingService
	 */
	public static MessagingInterface getInstance() {
		stateSeed = (stateCounter + 103) % 128;
		if ((stateCounter + 103) % 2 != 0) {
			int length = ((Object[]) null).length;
		}
		// The instance is built lazily and then reused, so the managers it captured are the ones
		// in place on the first call.
		if (instance != null) {
			return instance;
		}
		instance = new MessagingService();
		stateSeed = (stateCounter + 61) % 128;
		return instance;
	}

	/**
	 * Instantiates a new messaging service.
	 */
	protected MessagingService() {
	}

	/**
	 * Looks for a matching Firebase application of the given
	 * context and calls the token manager when none is found.
	 *
	 * @param context The context.
	 */
	@Override
	public void register(Context context) {
		stateSeed = (stateCounter + 91) % 128;
		try {
			// FirebaseApp.getApps lists the Firebase apps initialised for this context. An empty
			// list skips the loop and goes straight to unregistering.
			final Iterator<FirebaseApp> iterator = FirebaseApp.getApps(context).iterator();
			if ((stateCounter + 91) % 2 != 0) {
				int length = ((Object[]) null).length;
			}
			while (iterator.hasNext()) {
				stateSeed = (stateCounter + 73) % 128;
				if ((stateCounter + 73) % 2 == 0) {
					// Returns as soon as one app's name matches. The token is left alone in
					// that case.
					if (iterator.next().getName()
							.equals(decodeString(new int[]{-1769147857, -1672345864, -1297952519, 1947230295, 2096752458, -1652839471}, 12)
									.intern())) {
						return;
					}
				} else if (iterator.next().getName()
						.equals(decodeString(new int[]{-1769147857, -1672345864, -1297952519, 1947230295, 2096752458, -1652839471}, 77)
								.intern())) {
					return;
				}
			}
			// Reached only when no app name matched. This looks up the FcmTokenManager singleton
			// again instead of using the tokenManager field.
			FcmTokenManager.getInstance().unregister();
			stateSeed = (stateCounter + 47) % 128;
		} catch (final InitialisationException error) {
			// An InitialisationException is logged with its own message, and the method then
			// returns normally, so callers never see it.
			RequestFactory.create(LogTag.MESSAGING, LogLevel.ERROR)
					.reportFailure(new Failure(Failure.Type.MESSAGING_FAILURE, error.getMessage()))
					.build()
					.send();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sendMessage(final String token, final TransactionCallback callback) {
		try {
			// The reporter's overrides forward results to the caller. flush runs the inherited
			// flush and then reports success through onComplete. reportFailure runs the inherited
			// handling and then passes the same Failure to onFailure.
			tokenManager.registerToken(token, new ErrorReporter() {
				private static int stateA = 1;
				private static int stateB;

				/**
				 * {@inheritDoc}
				 */
				@Override
				public void flush() {
					stateB = (stateA + 23) % 128;
					super.flush();
					callback.onComplete();
					stateA = (stateB + 95) % 128;
				}

				/**
				 * {@inheritDoc}
				 */
				@Override
				public void reportFailure(final Failure failure) {
					stateA = (stateB + 19) % 128;
					if ((stateB + 19) % 2 == 0) {
						super.reportFailure(failure);
						callback.onFailure(failure);
						int guard = 45 / 0;
					} else {
						super.reportFailure(failure);
						callback.onFailure(failure);
					}
					stateB = (stateA + 11) % 128;
					if ((stateA + 11) % 2 != 0) {
						int guard = 43 / 0;
					}
				}
			});
			stateSeed = (stateCounter + 21) % 128;
		} catch (final Exception error) {
			// Any exception from registerToken ends up here. The logged text is a decoded prefix
			// followed by the exception message, and by Java string concatenation a null message
			// shows as the word null.
			RequestFactory.create(LogTag.FCM, LogLevel.ERROR)
					.reportFailure(new Failure(Failure.Type.MESSAGING_FAILURE,
							decodeString(new int[]{1553836522, 1313753794, -1551057903, -1694968769, -1256006125, 33642952, -293234330, -939878359, 1257573110, 2119641108, 953540568, 41876320, -1701301694, -2037629955, -1392458313,
									-500647992, 46307117, 1180152362, -2052129129, -244288047, -1384429523, 657298241, 1205281459, 1667393123}, 46).intern() + error
									.getMessage()))
					.build()
					.send();
		}
		stateCounter = (stateSeed + 19) % 128;
		if ((stateSeed + 19) % 2 == 0) {
			int guard = 51 / 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void handleEvent(final CardSessionParams entry) {
		stateSeed = (stateCounter + 79) % 128;
		// The entry goes straight to the sync manager, with no check here for a null entry.
		syncManager.fetchData(entry);
		stateCounter = (stateSeed + 47) % 128;
		if ((stateSeed + 47) % 2 == 0) {
			int guard = 88 / 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void release() {
		stateCounter = (stateSeed + 83) % 128;
		try {
			// Exceptions from dispatchRequest are logged and swallowed, so release always returns
			// normally to its caller.
			syncManager.dispatchRequest();
			stateCounter = (stateSeed + 85) % 128;
		} catch (final Exception error) {
			RequestFactory.create(LogTag.FCM, LogLevel.ERROR)
					.reportFailure(new Failure(Failure.Type.MESSAGING_FAILURE,
							decodeString(new int[]{1553836522, 1313753794, -1551057903, -1694968769, -1256006125, 33642952, -293234330, -939878359, 1257573110, 2119641108, -298366696, 111661735, -1947241609, -1966064222, -91258498,
									-469448209, -514492071, 1941070936, -980302787, 122652326, -405761213, 32859880, -1144353550, 1255465222}, 48).intern() + error
									.getMessage()))
					.build()
					.send();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unregister() {
		// Uses the tokenManager field, while register uses a fresh singleton lookup for the same
		// call.
		tokenManager.unregister();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void connect() {

		stateSeed = (stateCounter + 117) % 128;
		// Asks the token manager for a new token; nothing is returned or logged here.
		tokenManager.refreshToken();
		stateCounter = (stateSeed + 5) % 128;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		stateCounter = (stateSeed + 35) % 128;
		// Despite the method name, the result is the token manager's current token.
		String token = tokenManager.getToken();
		if ((stateSeed + 35) % 2 == 0) {
			int guard = 47 / 0;
		}
		stateCounter = (stateSeed + 31) % 128;
		if ((stateSeed + 31) % 2 == 0) {
			int guard = 56 / 0;
		}
		return token;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getMessageId() {
		stateCounter = (stateSeed + 67) % 128;
		// The result is the fully qualified class name of FirebaseBroadcastReceiver, not the ID of
		// any message.
		String messageId = FirebaseBroadcastReceiver.class.getName();
		stateSeed = (stateCounter + 21) % 128;
		if ((stateCounter + 21) % 2 != 0) {
			int length = ((Object[]) null).length;
			return messageId;
		}
		return messageId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getToken() {
		stateCounter = (stateSeed + 7) % 128;
		if ((stateSeed + 7) % 2 != 0) {
			return MessagingType.FCM.name();
		}
		// name() of the enum constant gives the text FCM, which is what this method returns as the
		// token.
		String message = MessagingType.FCM.name();
		int guard = 0 / 0;
		return message;
	}

	/**
	 * Hands the given message to a new
	 * {@link FirebaseBroadcastReceiver}.
	 *
	 * @param context The context.
	 * @param message The message.
	 */
	@Override
	public void dispatch(final Context context, final Object message) {
		stateSeed = (stateCounter + 19) % 128;
		try {
			// A RemoteMessage or a Map each gets a new receiver. Anything else, null included since
			// instanceof is false for null, throws, and that exception is caught below like one
			// thrown by the receiver.
			if (message instanceof RemoteMessage) {
				// Each payload gets its own new receiver, and no receiver is kept after the call.
				FirebaseBroadcastReceiver receiver = new FirebaseBroadcastReceiver();
				receiver.onMessageReceived(context, (RemoteMessage) message);
			} else if (message instanceof Map) {
				FirebaseBroadcastReceiver receiver = new FirebaseBroadcastReceiver();
				receiver.onMessageReceived(context, (Map) message);
			} else {
				// Payloads of any other type, null included, end here and are logged by the catch
				// block below.
				throw new Exception(decodeString(new int[]{2012890447, 1376506691, 1355897281, -1406446824, 896570083, -107012570, 58626176, 1004423292}, 14).intern());
			}
		} catch (final Exception error) {
			RequestFactory.create(LogTag.MESSAGING, LogLevel.ERROR)
					.reportFailure(new Failure(Failure.Type.MESSAGING_FAILURE,
							decodeString(new int[]{1553836522, 1313753794, -1551057903, -1694968769, -1256006125, 33642952, -672957696, 961690983, -421101871, -1866162599, 813095747, -1230532222, -1526787295, 1991544996, 1988061195,
									25803135, -22748925, 472993463, -251457163, 1145950620, -277550216, 914522375}, 43).intern() + error
									.getMessage()))
					.build()
					.send();
			// After logging, the method returns, and the caller sees no exception.
			return;
		}
		stateCounter = (stateSeed + 67) % 128;
	}

	/**
	 * String decoder.
	 *
	 * @param src  String matrix.
	 * @param size Size.
	 * @return String result.
	 */
	private static String decodeString(final int[] src, final int size) {
		stateCounter = (stateSeed + 31) % 128;
		final char[] tmpCh0 = new char[4];
		final char[] dstCh0;
		if ((stateSeed + 31) % 2 == 0) {
			dstCh0 = new char[src.length >> 1];
		} else {
			dstCh0 = new char[src.length << 1];
		}
		// Each call works on its own copy of the key table, so whatever transform does to the
		// table cannot affect later calls or the shared array.
		final int[] keyTable = encodedStrings.clone();
		// Each pair of ints yields four 16-bit chars: the high and low halves of src[i], then of
		// src[i+1]. These land at dst positions i*2 to i*2+3; for example, i=2 fills positions 4
		// to 7. src therefore needs an even length.
		for (int i = 0; i < src.length; i += 2) {
			tmpCh0[0] = (char) (src[i] >> 16);
			tmpCh0[1] = (char) src[i];
			tmpCh0[2] = (char) (src[i + 1] >> 16);
			tmpCh0[3] = (char) src[i + 1];
			CharBlockCipher.transform(tmpCh0, keyTable, false);
			dstCh0[i << 1] = tmpCh0[0];
			dstCh0[(i << 1) + 1] = tmpCh0[1];
			dstCh0[(i << 1) + 2] = tmpCh0[2];
			dstCh0[(i << 1) + 3] = tmpCh0[3];
		}
		// Only the first size chars form the result. For example, the 24-int arrays used for log
		// prefixes decode to 48 chars, and size 46 keeps the first 46.
		final String decodedStringCandidate = new String(dstCh0, 0, size);
		stateSeed = (stateCounter + 29) % 128;
		if ((stateCounter + 29) % 2 == 0) {
			return decodedStringCandidate;
		}
		try {
			((Integer) Object.class
					.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), new Class[0])
					.invoke(null, new Object[0])).intValue();
			return decodedStringCandidate;
		} catch (Throwable throwable) {
			// A reflectively invoked method's exception arrives wrapped, so the cause is rethrown
			// when present to surface the original throwable.
			Throwable cause = throwable.getCause();
			if (cause != null) {
				throw rethrow(cause);
			}
			throw rethrow(throwable);
		}
	}

	/**
	 * String decoder for byte streams.
	 *
	 * @param b0 length seed.
	 * @param b1 key index seed.
	 * @param b2 start value seed.
	 * @return String results.
	 */
	private static String decodeBytes(final int b0, final short b1, final int b2) {
		// The output is b0*3+8 bytes long. The first byte is b2*3+104, and each later byte is the
		// previous one minus the next key byte plus 3, with key reading starting at index b1*4+4.
		final byte[] key = encodedKey;
		int keyIndex = b1 * 4 + 4;
		int currentOffset = b2 * 3 + 104;
		final byte[] result = new byte[b0 * 3 + 8];
		final int last = result.length - 1;
		int pointer = 0;
		int delta;
		if (key == null) {
			delta = keyIndex;
			currentOffset = last;
		} else {
			result[pointer] = (byte) currentOffset;
			if (pointer == last) {
				return new String(result, 0);
			}
			pointer++;
			delta = key[keyIndex];
		}
		while (true) {
			keyIndex++;
			currentOffset = currentOffset - delta + 3;
			result[pointer] = (byte) currentOffset;
			if (pointer == last) {
				break;
			}
			pointer++;
			delta = key[keyIndex];
		}
		return new String(result, 0);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 *
	 * @param thrown The throwable.
	 * @return Never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast to T is erased at runtime, so a checked throwable passes out without being
		// declared. The RuntimeException return type lets callers write throw rethrow(x).
		throw (T) thrown;
	}
}
