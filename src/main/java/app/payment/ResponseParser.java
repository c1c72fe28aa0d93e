package app.payment;

import android.content.Context;
import android.util.Base64;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.common.model.Env;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an {@link MessageAction} from a command name and its JSON body.
 *
 * <p>The command selects a {@link HandlerRegistry}, which supplies the action class.
 * Depending on {@link MessageAction#involvesCard()} the action is filled in either as a
 * {@link CardAction} or as an {@link ActivationAction}.
 *
 * @see HandlerRegistry
 * @see MessageAction
 * @see ActivationAction
 */
@Service2
public class ResponseParser {

    // ── Singleton ────────────────────────────────────────────────────────

    private static ResponseParser instance;

    private ResponseParser() {}

    public static ResponseParser getInstance() {
        if (instance == null) {
            instance = new ResponseParser();
        }
        return instance;
    }

    // ── Public API ───────────────────────────────────────────────────────

    /**
     * Parses a JSON body and returns the matching {@link MessageAction}.
     *
     * @param command the command name used to look up the registry
     * @param json    the JSON body
     * @return the filled-in {@link MessageAction}, or a {@link NoOpAction} if it could not be built
     */
    @Service2
    public MessageAction parse(String command, JSONObject json) {
        try {
            HandlerRegistry registry = HandlerRegistry.forCommand(command);
            // Instantiation and access failures from the registry's action class are turned into a
            // NoOpAction by the catch below.
            MessageAction action = (MessageAction) registry.getActionClass().newInstance();
            // The data key is required: getString throws JSONException when it is missing, so
            // parse returns a NoOpAction. A missing label only becomes an empty string.
            String commandName = json.getString(ExtraKeys.DATA.getKey());
            String defaultParams = json.optString(ExtraKeys.LABEL.getKey());
            // The casts in the two populate methods depend on this flag. The class must be an
            // ActivationAction when it is true, and a CardAction otherwise.
            boolean involvesCard = action.involvesCard();
            if (involvesCard) {
                return populateWithCard(action, defaultParams, registry, commandName, json);
            }
            return populateSimple(action, defaultParams, registry, commandName, json);
        } catch (InstantiationException | IllegalAccessException | SecurityException | JSONException e) {
            return new NoOpAction();
        }
    }

    // ── Internal helpers ─────────────────────────────────────────────────

    /**
     * Fills in a {@link CardAction}: label, registry, name, attributes and headers,
     * then runs the registry's request with the payload.
     *
     * @param action    the action instance to populate.
     * @param params    the label value from the JSON.
     * @param registry  the handler registry.
     * @param name      the data value from the JSON.
     * @param json      the parsed JSON body.
     * @return the populated {@link MessageAction}.
     * @throws JSONException if the JSON structure is malformed.
     */
    private MessageAction populateSimple(MessageAction action, String params, HandlerRegistry registry, String name, JSONObject json) throws JSONException {
        CardAction cardAction = (CardAction) action;
        cardAction.setLabel(params);
        cardAction.setPayload(registry);
        cardAction.setName(name);
        cardAction.setAttributes(new HashMap<>(parseParams(json)));
        // Attributes are keyed by the ExtraKeys enum, not by the JSON string. HEADERS is only
        // present when the attributes object held a non-empty headers value, so this can be null.
        String rawHeaders = (String) cardAction.getAttributes().get(ExtraKeys.HEADERS);
        Map<String, String> headerMap = HeaderUtils.parseMap(rawHeaders);
        cardAction.setHeaders(headerMap);
        // parseParams always stores PAYLOAD, so this is never null, but it is an empty string when
        // the body has no payload.
        String payload = (String) cardAction.getAttributes().get(ExtraKeys.PAYLOAD);
        // The request is started during parsing, before the action is handed back to the caller.
        registry.createRequest(action.involvesCard(), payload, headerMap).execute();
        return cardAction;
    }

    /**
     * Fills in an {@link ActivationAction}: label, registry, properties and headers,
     * runs the registry's request with the payload, then completes it via
     * {@link #buildResult}.
     *
     * @param action    the action instance to populate.
     * @param params    the label value from the JSON.
     * @param registry  the handler registry.
     * @param name      the data value from the JSON.
     * @param json      the parsed JSON body.
     * @return the populated {@link MessageAction}.
     * @throws JSONException if the JSON structure is malformed.
     */
    private MessageAction populateWithCard(MessageAction action, String params, HandlerRegistry registry, String name, JSONObject json) throws JSONException {
        ActivationAction activationAction = (ActivationAction) action;
        activationAction.setLabel(params);
        activationAction.setSource(registry);
        activationAction.setProperties(parseParams(json));
        String rawHeaders = (String) activationAction.getProperties().get(ExtraKeys.HEADERS);
        Map<String, String> headerMap = HeaderUtils.parseMap(rawHeaders);
        activationAction.setHeaders(headerMap);
        String encodedName = (String) activationAction.getProperties().get(ExtraKeys.PAYLOAD);
        registry.createRequest(action.involvesCard(), encodedName, headerMap).execute();
        // REFERENCE is read only after the request has been executed. If it is missing, the
        // JSONException reaches parse and yields a NoOpAction even though the request already ran.
        String rawParams = json.getString(ExtraKeys.REFERENCE.getKey());
        // The data value from the JSON is passed on as the encoded card data.
        MessageAction result = buildResult(activationAction, rawParams, name);
        return result;
    }

    /**
     * Runs the card command, checks the device for compromise and, if it is clean,
     * attaches the encrypted enrollment data to the action.
     *
     * @param action the activation action.
     * @param data   the reference value from the JSON.
     * @param params the encoded card data.
     * @return the action, or a {@link NoOpAction} if any step fails.
     */
    private MessageAction buildResult(ActivationAction action, String data, String params) {
        Packet cardData = Packet.parse(ByteCodec.textToBytes(params));
        Context context = AppContext.getContext();
        Outcome<Failure> outcome = ServiceLocator.createOutcome();
        // The card command must succeed before any device checks or key work happen.
        outcome.run(CardCommand.forCard(cardData, data));
        if (!outcome.isSuccess()) {
            return new NoOpAction();
        }
        // Any positive check reports the device as compromised and aborts.
        if (DeviceProbeUtil.isSupported(context)
                || FeatureGate.isEnabled()
                || CapabilityCheck.isAvailable(context)
                || ConnectivityChecker.isReady(context)
                || NetworkChecker.isEnvironmentValid(context)
                || IntegrityChecker.checkContext(context) != 0) {
            // The || chain stops at the first positive check, so later checks are skipped. The
            // event is sent once either way.
            reportCompromise();
            return new NoOpAction();
        }
        try {
            DeviceStore deviceStore = ServiceLocator.getDeviceStore();
            CryptoEngine cryptoEngine = ServiceLocator.getCryptoEngine();
            String deviceId = deviceStore.getDeviceId();
            String identifier = ByteCodec.bytesToHexText(cardData.getHeader());
            KeyMaterial keyMaterial = deviceStore.getKeyMaterial();
            // The wrapped bytes are used twice: as input to encrypt below and, encoded, inside the
            // enrollment data.
            byte[] wrapped = cryptoEngine.wrap(keyMaterial.getKey(), keyMaterial.getParameters(), cardData.getBody());
            // Flag 0 is Base64.DEFAULT.
            byte[] configKey = Base64.decode(ServiceLocator.getKeyConfig().getEncodedKey(), 0);
            String encrypted = ByteCodec.bytesToHexText(cryptoEngine.encrypt(decodeUuidBytes(deviceId), wrapped, configKey));
            // Argument order is identifier, encrypted blob, wrapped content, then the reference
            // value.
            action.setEnrollmentData(new EnrollmentData(identifier, encrypted, ByteCodec.bytesToHexText(wrapped), data));
        } catch (RequestException | CardException | SecurityException e) {
            // On any of these failures no enrollment data is attached and the action is dropped.
            return new NoOpAction();
        }
        return action;
    }

    /**
     * Turns a UUID string into its bytes and decodes them with the key decoder.
     * Falls back to decoding the string itself if that fails.
     *
     * @param idMappingFileName the UUID string.
     * @return the decoded bytes.
     */
    private byte[] decodeUuidBytes(String idMappingFileName) {
        byte[] rawIdBytes;
        try {
            // A device id that is not a valid UUID string throws here. The broad catch then
            // decodes the raw string instead; decoder failures take the same path.
            byte[] uuidBytes = uuidToBytes(UUID.fromString(idMappingFileName));
            rawIdBytes = ServiceLocator.getKeyDecoder().decode(uuidBytes, CipherConfig.Mode.DEFAULT);
        } catch (Exception e) {
            return ByteCodec.textToBytes(idMappingFileName);
        }
        return rawIdBytes;
    }

    /**
     * Converts a {@link UUID} to a 16-byte big-endian array.
     *
     * @param uuid the UUID to convert.
     * @return the 16-byte representation.
     */
    private static byte[] uuidToBytes(UUID uuid) {
        // Most significant half first. For example, 00112233-4455-6677-8899-aabbccddeeff gives the
        // bytes 00 11 22 … ee ff.
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[16]);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        byte[] array = byteBuffer.array();
        return array;
    }

    /**
     * Builds a map keyed by {@link ExtraKeys} from the JSON: the payload, plus every
     * non-empty value of the nested attributes object, its string list and its
     * string-to-integer map.
     *
     * @param json the JSON object to read from.
     * @return the parsed values.
     * @throws JSONException if parsing fails.
     */
    private Map<ExtraKeys, Object> parseParams(JSONObject json) throws JSONException {
        HashMap<ExtraKeys, Object> hashMap = new HashMap<>();
        // PAYLOAD is always put, as an empty string when absent.
        hashMap.put(ExtraKeys.PAYLOAD, json.optString(ExtraKeys.PAYLOAD.getKey()));
        // isNull is true both for a missing key and for JSON null. In either case the map holds
        // only PAYLOAD.
        if (!json.isNull(ExtraKeys.ATTRIBUTES.getKey())) {
            JSONObject innerParams = json.optJSONObject(ExtraKeys.ATTRIBUTES.getKey());
            // These four keys are excluded because they are handled separately. Every other key is
            // copied as a string only when non-empty, so absent or blank values never enter the
            // map.
            List<ExtraKeys> allKeys = new ArrayList<>(Arrays.asList(ExtraKeys.values()));
            allKeys.remove(ExtraKeys.STRING_LIST);
            allKeys.remove(ExtraKeys.INTEGER_MAP);
            allKeys.remove(ExtraKeys.PAYLOAD);
            allKeys.remove(ExtraKeys.ATTRIBUTES);
            Iterator<ExtraKeys> it = allKeys.iterator();
            while (it.hasNext()) {
                ExtraKeys key = it.next();
                String value = innerParams.optString(key.getKey());
                if (!value.isEmpty()) {
                    hashMap.put(key, value);
                }
            }
            if (!innerParams.isNull(ExtraKeys.STRING_LIST.getKey())) {
                // The list value is read as text and parsed again as a JSON array of strings.
                List nfcProperties = ByteCodec.parseList(new JsonParser().parse(innerParams.optString(ExtraKeys.STRING_LIST.getKey())).getAsJsonArray(), String.class);
                hashMap.put(ExtraKeys.STRING_LIST, nfcProperties);
            }
            if (!innerParams.isNull(ExtraKeys.INTEGER_MAP.getKey())) {
                JsonObject nfcProperties2 = new JsonParser().parse(innerParams.optString(ExtraKeys.INTEGER_MAP.getKey())).getAsJsonObject();
                // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type
                // available to the converter at runtime.
                Type type = new TypeToken<HashMap<String, Integer>>() {
                }.getType();
                Map<String, Integer> properties = (Map) new com.google.gson.Gson().fromJson(nfcProperties2, type);
                hashMap.put(ExtraKeys.INTEGER_MAP, properties);
            }
        }
        return hashMap;
    }

    /**
     * Picks the code string according to the environment value in the JSON:
     * for {@link Env#INLINE} the payload from the JSON, for {@link Env#CONFIGURED}
     * the code from the app info, otherwise {@code null}.
     *
     * @param params the parsed JSON object.
     * @return the code string, or {@code null}.
     */
    private String extractCode(JSONObject params) {
        String env = params.optString(ExtraKeys.ENVIRONMENT.getKey());
        if (env.equals(Env.INLINE.getValue())) {
            String code = params.optString(ExtraKeys.PAYLOAD.getKey());
            return code;
        }
        if (env.equals(Env.CONFIGURED.getValue())) {
            return ServiceLocator.getAppInfo().getCode();
        }
        return null;
    }

    /**
     * Sends the mobile-compromised event to analytics.
     */
    private void reportCompromise() {
        Analytics.event(EventCategory.SECURITY, Action.DETECTED).with(EventField.ORIGIN, ClassLoaderHelper.getValue()).with(EventField.EVENT, Event.MOBILE_COMPROMISED.name()).build().execute();
    }
}
