package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentInfo;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.ApplicationInfo2;
import payment.Entry;

public class CardEnrollmentImpl implements ReplenishmentGateway {

	private static char[] alphabet;

	private static int decodeShift;
	private static char separator;
	private static char[] charTable;
	private static boolean enabled;
	private static boolean ready;

	static {
		initStaticState();
		separator = '\u0006';
		charTable = new char[] { };
	}

	protected PaymentProcessor session;
	protected CvmDataStore configProvider;
	protected EntryRequest context;

	public CardEnrollmentImpl() {
		initDependencies();
	}

	public CardEnrollmentImpl(EntryRequest ctx) {
		initDependencies();
		this.context = ctx;
	}

	protected void initDependencies() {
		session = PaymentProcessor.getInstance();
		configProvider = CvmDataStore.getInstance();
	}

	@Override
	public byte[] encryptData(byte[] data, ByteTransform callback) {
		byte[] result = ArrayHelper.encodeShort((short) 27904);
		return result;
	}

	@Override
	public byte[] decryptData(byte[] ciphertext) {
		byte[] result = ArrayHelper.encodeShort((short) 27904);
		return result;
	}

	@Override
	public void selectApplet(String name) {
		if (ServiceLocator.getCardPaymentService().containsStatus(name)) {
			RequestFactory.create(LogTag.TAG, Action.ACTIVATE).builder().withLabel(name).send();
			EventBus.getInstance().post(new CardActionEvent(name, false, ActionType.SELECT));
		}
	}

	@Override
	public void notifyListener(final RequestParams request, final Session2 sess) {
		try {
			String sessionId = context.getId();
			// get string list
			List<String> applets = ByteCodec.collectTexts(ServiceLocator.loadCardStore().listCards(sessionId));

			if (TerminalContext.isCardSessionReady()) {
				applets.add(0, TerminalContext.getCardSession().getLabel());
			}
			// build card entity
			final CardComponent2 card = new CardComponent2(request.getLabel(), request.getValue(), sessionId, applets);

			ServiceLocator.getCardPaymentService().processRequest(context, (CardSessionParams) request, applets, card, (ReportingTracker) sess);
			return;
		} catch (SecurityException ex) {
			// reported below
		}

		sess.onFailure(Failure.GENERIC, context.getId());
	}

	@Override
	public void requestState(String applet, ServiceCallback sess) {
		session.processCard(applet, sess);
	}

	@Override
	public void requestReplenishment(String applet, String data, ServiceCallback sess) {
		session.processCardData(applet, data, sess);
	}

	@Override
	public JsonRecord2 getConfig() {
		String sessionId = context.getId();

		List<CvmRule> rules = null;
		try {
			// list config rules
			rules = ServiceFactory2.getQuaternary().loadProfile(sessionId).toList();
		} catch (SnappydbException | StoreException2 ex) {
			// rules stay unavailable
		}
		// get applications
		final List<String> applications = ByteCodec.collectTexts(ServiceLocator.loadCardStore().listCards(sessionId));
		final List<ApplicationInfo2> appModels = new ArrayList<ApplicationInfo2>();
		for (final String appName : applications) {
			appModels.add(new ApplicationInfo2(appName));
		}

		final MastercardProfile mastercard = new MastercardProfile(sessionId, appModels, rules);
		return mastercard;
	}

	@Override
	public CvmResult createRequest(Transaction3 txn, Map<String, Object> cvmData) {
		final CvmResult result = configProvider.createCvmData(txn, cvmData);
		return result;
	}

	@Override
	public void startReplenishment() {
		final String sessionId = context.getId();
		ServiceFactory2.getQuaternary().discardCard(context);
		EventBus.refresh(sessionId);
	}

	@Override
	public void parseResponse(final JSONObject buffer, final String contextId) {
		// parse fields
		ServiceLocator.storage().putValue(contextId, buffer.toString());
	}

	@Override
	@ServiceMethod
	public void handleResponse(final byte[] buffer, final CardEnrollmentInfo sess) {
		throw new UnsupportedOperationException(decodeString(decodeChars(127,
				new byte[] { }, null, null).intern(), 30, (byte) 43).intern());
	}

	@Override
	@ServiceMethod
	public void onError(final RequestParams record, final Session3 observer) {
		throw new UnsupportedOperationException(decodeString(decodeChars(127,
				new byte[] { }, null, null).intern(), 22, (byte) 126).intern());
	}

	@Override
	public boolean isSupported(final JsonPayload4 inbound, final Session2 transport) {
		return handleResponseChecked(inbound, transport, true);
	}

	@Override
	public boolean canProcess(final JsonPayload4 inbound, final Session2 transport) {
		return handleResponseChecked(inbound, transport, false);
	}

	/**
	 * Handles a server response; returns false for codes 202 and 204, true otherwise.
	 *
	 * @param inbound
	 * @param transport
	 * @param dispatch
	 */
	private boolean handleResponseChecked(final JsonPayload4 inbound, final Session2 transport,
			final boolean dispatch) {
		if (inbound.getCode() != 202 && inbound.getCode() != 204) {
			String sessionId = null;
			try {
				// get payload
				final JSONObject payload = inbound.getPayload();
				int type = payload.optInt(decodeString(decodeChars(127,
						new byte[] { }, null, null).intern(), 21, (byte) 53).intern(), 0);
				if (payload.has(decodeString(decodeChars(127,
						new byte[] { }, null, null).intern(), 24, (byte) 114).intern())) {
					// get entities
					final JSONObject items = payload.getJSONObject(decodeString(decodeChars(127,
							new byte[] { }, null, null).intern(), 24, (byte) 114).intern());
					sessionId = context.getId();

					final Outcome<Failure> outcome = ServiceLocator.getValidator();
					outcome.check(new JsonFieldCheck(items,
							decodeString(decodeChars(127,
									new byte[] { }, null, null).intern(), 7, (byte) 75).intern(), JSONArray.class));
					// check outcome
					if (outcome.isSuccess()) {
						final List<Entry> rawList = ByteCodec.parseList(items.getJSONArray(decodeString(decodeChars(127,
								new byte[] { }, null, null).intern(), 7, (byte) 75).intern()), Entry.class);
						if (type == 2) {
							ServiceLocator.loadCardStore().deleteKey(sessionId);
						}
						final CvmService keyStore = ServiceFactory2.getQuaternary();
						keyStore.containsEntry(sessionId, rawList);
						if (dispatch) {
							SessionBus bus;
							ModelRecord profile;
							bus = EventBus.obtain(sessionId);
							profile = BaseRegistry.getInstance().getCardRecord(5);
							bus.dispatch(ErrorFactory.fromInfo(profile));
						}
					} else {
						// send back failure
						transport.onFailure(outcome.getFailure(), sessionId);
					}
					// post event
					EventBus.getInstance().post(new BusEvent(CardScreen.ENROLLMENT));
					ServiceLocator.cardCache().evict(sessionId);
					ServiceLocator.getPendingResults().completeWith(CardScreen.CARD_LIST, sessionId);
					ServiceLocator.getPendingResults().completeWith(CardScreen.CARD_DETAIL, sessionId);
					ServiceLocator.getPendingResults().completeWith(CardScreen.HOME, sessionId);
				}
			} catch (JSONException oops) {
				transport.onFailure(Failure.INVALID_RESPONSE, sessionId);
			} catch (SnappydbException oops) {
				transport.onFailure(Failure.INTERNAL, sessionId);
			}
			return true;
		}
		ServiceLocator.getCardPaymentService().putStatus(inbound.getMessage(), false);
		return false;
	}

	// Decodes an obfuscated string pairwise through the separator-based table lookup.
	private static String decodeString(String s, int iterations, byte order) {
		char[] stringArgs = (s != null) ? s.toCharArray() : null;
		char[] table = charTable;
		char[] decoded = new char[iterations];

		if (iterations % 2 != 0) {
			iterations--;
			decoded[iterations] = (char) (stringArgs[iterations] - order);
		}

		for (int i = 0, length = (iterations > 1) ? iterations : 0; i < length; i += 2) {
			char a = stringArgs[i];
			char b = stringArgs[i + 1];

			if (a != b) {
				final int pa = CharMath.indexOf(a, separator);
				final int la = CharMath.rowOf(a, separator);
				final int pb = CharMath.indexOf(b, separator);
				final int lb = CharMath.rowOf(b, separator);

				if (la == lb) {
					int xa = CharMath.offsetOf(pa, separator);
					int xb = CharMath.offsetOf(pb, separator);
					int a1 = CharMath.combine(xa, la, separator);
					int b1 = CharMath.combine(xb, lb, separator);
					decoded[i] = table[a1];
					decoded[i + 1] = table[b1];
				} else if (pa == pb) {
					int a2 = CharMath.offsetOf(la, separator);
					int b2 = CharMath.offsetOf(lb, separator);
					int a3 = CharMath.combine(pa, a2, separator);
					int b3 = CharMath.combine(pb, b2, separator);
					decoded[i] = table[a3];
					decoded[i + 1] = table[b3];
				} else {
					int a4 = CharMath.combine(pa, lb, separator);
					int b4 = CharMath.combine(pb, la, separator);
					decoded[i] = table[a4];
					decoded[i + 1] = table[b4];
				}
			} else {
				decoded[i] = (char) (a - order);
				decoded[i + 1] = (char) (b - order);
			}
		}
		return new String(decoded);
	}

	// Decodes an obfuscated string by reversed lookup in the static alphabet.
	private static String decodeChars(final int length, final byte[] payload, final int[] bytes,
			final char[] chars) {
		final char[] dictionary = alphabet;
		final int offset = decodeShift;
		final char[] result;
		if (ready) {
			result = new char[payload.length];

			for (int i = 0, l = result.length; i < l; ++i) {
				result[i] = (char) (dictionary[payload[l - i - 1] + length] - offset);
			}
		} else if (enabled) {
			result = new char[chars.length];

			for (int i = 0, l = result.length; i < l; ++i) {
				result[i] = (char) (dictionary[chars[l - i - 1] - length] - offset);
			}
		} else {
			result = new char[bytes.length];

			for (int i = 0, l = result.length; i < l; ++i) {
				result[i] = (char) (dictionary[bytes[l - i - 1] - length] - offset);
			}
		}
		return new String(result);
	}

	static void initStaticState() {
		decodeShift = 87;
		enabled = true;
		ready = true;
		alphabet = new char[] { };
	}
}
