package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;
import java.util.UUID;

import vm.ArrayMixer;
import vm.CharCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequestSender {

	private static ServerRequestSender instance;
	private static int[] keyTable;
	private static char keyChar3 = '\u7497';
	private static char keyChar2 = '\u53f5';
	private static char keyChar4 = '\u7d42';
	private static char keyChar1 = '\ufee8';

	static {
		initKeyTable();
	}

	private ServerRequestSender() {

	}

	public static ServerRequestSender getInstance() {
		if (instance == null)
			instance = new ServerRequestSender();
		return instance;
	}

	@ServiceMethod
	public void submitRequest(String payloadKey, String action, ContactInfo contactInfo, ResponseHandler3 handler) {
		try {
			// Both checks post a default-screen event and return without calling the handler.
			if (NetworkChecker.isEnvironmentValid(AppContext.getContext())) {
				ServiceEvent event0 = new ServiceEvent(CardScreen.DEFAULT);
				EventBus.getInstance().postEvent(event0);
				return;
			}
			if (DeviceSupportChecker.isSupported(AppContext.getContext())) {
				ServiceEvent event1 = new ServiceEvent(CardScreen.DEFAULT);
				EventBus.getInstance().postEvent(event1);
				return;
			}
			JSONObject paramsAsJson = new PayloadRecord(action, contactInfo.toJson(), UUID.randomUUID().toString(), ServiceLocator.loadMessagingInterface().getDeviceId(),
					ServiceLocator.loadAccount().getDeviceInfo().toJson(), ServiceLocator.loadAccount().getAppInfo().toJson()).toJson();

			Map<String, String> tmp = EventBus.getInstance().obtain(new MapModel(ServiceLocator.loadPayloadStore().getHeaders(payloadKey))).getPayloadAs(Map.class);

			if (!app.payment2.Validator.isNull(new Object[]{tmp})) {
				// Payload entries overwrite request fields of the same name; a null map adds
				// nothing.
				for (Map.Entry<String, String> entry : tmp.entrySet()) {
					paramsAsJson.put(entry.getKey(), tmp.get(entry.getKey()));
				}
			}

			// The session id is put after the payload entries, so it replaces any payload entry
			// with the same key.
			String sessionKey = decodeString(decodeBlocks(30, ENCODED_SESSION_KEY).intern()).intern();

			paramsAsJson.put(sessionKey, ServiceLocator.loadMessagingInterface().getToken());

			RequestApi.PaymentRequest.getInstance().createInstance().send(handler, paramsAsJson);
		} catch (JSONException e) {
			handler.handleFailure(Failure.UNKNOWN);
		}
	}

	@ResponseMethod
	public void processResponse(ResponseHandler3 handler, JSONObject data) {
		try {
			RequestResult<Failure> results = ServiceLocator.loadRequestResult();

			String firstField = decodeString(decodeBlocks(6, ENCODED_FIRST_FIELD).intern()).intern();
			results.add(new JsonFieldCheck(data, firstField, String.class));
			String secondField = decodeString(decodeBlocks(12, ENCODED_SECOND_FIELD).intern()).intern();
			results.add(new JsonFieldCheck(data, secondField, String.class));

			// Both fields must be present as strings before anything is stored.
			if (!results.execute()) {
				handler.handleFailure(results.getResult());
			} else {
				// The JSON is posted even when saving fails; event code 7 is posted only after a
				// successful save.
				boolean cacheStatus = ServiceLocator.loadRecordStore().save(new NameValuePair().readFields(data));

				EventBus.getInstance().post(new JsonWrapper(data));

				if (cacheStatus) {
					CachedModel eventBus = EventBus.getInstance();
					int eventCode = 7;
					RequestContext event = ErrorFactory.fromLookupWith(eventCode, handler.getParameters());
					eventBus.postEvent(event);
				} else {
					handler.handleFailure(Failure.UNKNOWN);
				}
			}
		} catch (JSONException e) {
			// A JSON error while reading the response is reported as a network failure.
			handler.handleFailure(Failure.NETWORK);
		}
	}

	// Decodes a string stored as pairs of packed ints, keeping the first "length" chars.
	private static String decodeBlocks(int length, int[] data) {
		char[] block = new char[4];
		char[] out = new char[data.length << 1];
		// Each call mixes with its own copy of keyTable, so calls never share key state.
		int[] key = (int[]) keyTable.clone();
		for (int i = 0; i < data.length; i += 2) {
			block[0] = (char) (data[i] >> 16);
			block[1] = (char) data[i];
			int next = i + 1;
			block[2] = (char) (data[next] >> 16);
			block[3] = (char) data[next];
			ArrayMixer.mix(block, key, false);
			int pos = i << 1;
			out[pos] = block[0];
			out[pos + 1] = block[1];
			out[pos + 2] = block[2];
			out[pos + 3] = block[3];
		}
		return new String(out, 0, length);
	}

	// Decodes char pairs; the first decoded char holds the length of the result.
	private static String decodeString(String b) {
		char[] input = b.toCharArray();
		char[] output = new char[input.length];
		char[] pair = new char[2];
		for (int i = 0; i < input.length; i += 2) {
			pair[0] = input[i];
			int next = i + 1;
			pair[1] = input[next];
			CharCipher.apply(pair, keyChar1, keyChar2, keyChar3, keyChar4);
			output[i] = pair[0];
			output[next] = pair[1];
		}
		// The first decoded char is the length of the result, so it must be at most input.length -
		// 1. The input length must be even, or input[next] throws.
		return new String(output, 1, output[0]);
	}

	static void initKeyTable() {
		keyTable = new int[]{813011448, 381537187, 1379887409, -1904837538, -1991299862, -1562024830, -1233616947, -1315256917, -12709170, -1337524667, -638741437, -2028031523, 686687283, -2018217404, -1507178435, 1014541778, 970900125, -1214157581};
	}

	private static final int[] ENCODED_FIRST_FIELD = {-853904288, -400616469, -495980133, 925519340};
	private static final int[] ENCODED_SECOND_FIELD = {1296433962, 2052578942, -1422238649, -1012561872, -1290859880, 565003536};
	private static final int[] ENCODED_SESSION_KEY = {753064957, -628379652, -1964756840, 399084183, -1041216206, -481606842, -46531247, 352469494, -1826347606, -1870400902, 1012268017, -981923124, 391268118, -1862712882, 92629962, -1879217580};

}
