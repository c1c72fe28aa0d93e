package app.payment;

import android.util.Base64;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.snappydb.SnappydbException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import vm.CharCipher;

import org.json.JSONException;
import org.json.JSONObject;

@Annotated
public class BaseRequest {
    private static char unscrambleKeyA;
    private static char unscrambleKeyB;
    private static char unscrambleKeyC;
    private static char unscrambleKeyD;
    private static char decodeKeyA;
    private static char decodeKeyB;
    private static char decodeKeyC;
    private static char decodeKeyD;
    protected static final int TIMEOUT_MS = 5000;
    protected static final int MAX_RETRIES = 8;
    protected static final int ZERO_RETRIES = 0;
    protected Map<String, String> extraParams;
    protected CardScheme session;
    /**
     * URL.
     */
    protected String baseUrl;
    protected boolean secured;
    protected RequestParams credentials;
    protected String resourcePath;
    /**
     * Number of retries left.
     */
    protected int retryCount = 0;

    static {
        initUnscrambleKeys();
        decodeKeyC = '\u6807';
        decodeKeyB = '\ube29';
        decodeKeyD = '\u6feb';
        decodeKeyA = '\uc01f';
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public CardScheme getSession() {
        return session;
    }

    /**
     * Indicates if the resources are on new secured URL (TLS and base64 encoded request).
     *
     * @return {@code true} if the request is secured.
     */
    public boolean isSecured() {
        return secured;
    }

    public RequestParams getCredentials() {
        return credentials;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseRequest> T withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return (T) this;
    }

    /**
     * Sets request parameters and marks the request as secured.
     *
     * @param baseUrl
     * @param resourcePath
     * @param credentials
     */
    public void configure(String baseUrl, String resourcePath, RequestParams credentials) {
        this.baseUrl = baseUrl;
        this.resourcePath = resourcePath;
        this.credentials = credentials;
        this.secured = true;
    }

    /**
     * Sets request parameters and marks the request as secured.
     *
     * @param baseUrl
     * @param resourcePath
     * @param session
     * @param credentials
     */
    public void configureWithSession(String baseUrl, String resourcePath, CardScheme session, RequestParams credentials) {
        this.baseUrl = baseUrl;
        this.resourcePath = resourcePath;
        this.session = session;
        this.credentials = credentials;
        this.secured = true;
    }

    public void setBaseUrlAndCredentials(String url, RequestParams credentials) {
        baseUrl = url;
        this.credentials = credentials;
        this.secured = true;
    }

    /** The callback that the request's outcome goes to. */
    protected ApiCallback callback;

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
        this.secured = false;
    }

    /**
     * Sets the resource path to the text of a screen and returns it.
     */
    protected String setResourcePath(CardScreen screen) {
        this.resourcePath = requestText(screen);
        return this.resourcePath;
    }

    /**
     * Sets the resource path to the text of a screen for the given card scheme, and the scheme,
     * and returns the path.
     */
    protected String setResourcePath(CardScreen screen, CardScheme session) {
        this.resourcePath = requestTextWithSession(screen, session);
        this.session = session;
        return this.resourcePath;
    }

    public void setResourcePathAndSession(String resourcePath, CardScheme session) {
        this.resourcePath = resourcePath;
        this.session = session;
        this.secured = false;
    }

    /**
     * Applies the default request headers.
     *
     * @param jsonParams
     */
    protected void applyDefaultHeaders(ParameterHolder jsonParams) {
        jsonParams.setParameters(extraParams = ServiceLocator.getHeaderStore().getDefaultHeaders());
    }

    protected void applyDefaultHeaders(PaymentFlowBase task) {
        task.setParameters(extraParams = ServiceLocator.getHeaderStore().getDefaultHeaders());
    }

    /**
     * Applies the request headers of the given component.
     *
     * @param jsonParams
     * @param componentId
     */
    protected void applyHeaders(ParameterHolder jsonParams, String componentId) {
        jsonParams.setParameters(extraParams = ServiceLocator.getHeaderStore().getHeaders(componentId));
    }

    /**
     * Indicates if a retry is still possible.
     *
     * @return {@code true} if retries are left, {@code false} otherwise.
     */
    protected boolean canRetry() {
        return retryCount > 0;
    }

    /**
     * Retries the call if retries are left.
     *
     * @param compat
     * @param callback
     * @return {@code true} if the call was enqueued again, {@code false} otherwise.
     */
    public boolean execute(Call compat, Callback callback) {
        if (canRetry()) {
            waitBeforeRetry();
            retryCount = retryCount - 1;
            compat.clone().enqueue(callback);
            return true;
        }
        return false;
    }

    /**
     * Make a wait before the retry is performed.
     */
    private void waitBeforeRetry() {
        RetryDelay retryInterval = RetryDelay.forAttempt(retryCount);
        try {
            switch (retryInterval) {
                case SHORT:
                    TimeUnit.SECONDS.sleep(1L);
                    break;
                case MEDIUM:
                    TimeUnit.SECONDS.sleep(3L);
                    break;
                case LONG:
                    TimeUnit.SECONDS.sleep(5L);
                    break;
                default:
                    break;
            }
        } catch (InterruptedException e) {
            // an interruption only shortens the wait
        }
    }

    /**
     * Gets the text of a screen.
     *
     * @param screen The requested screen
     * @return The text.
     */
    protected String requestText(CardScreen screen) {
        return ServiceLocator.getTextProvider().lookup(screen);
    }

    /**
     * Gets the text of a screen for the given card scheme.
     *
     * @param screen The requested screen
     * @param session The card scheme
     * @return The text.
     */
    protected String requestTextWithSession(CardScreen screen, CardScheme session) {
        return ServiceLocator.getTextProvider().buildKey(screen, session);
    }

    /**
     * Encrypts the request body, an empty body when encryption fails.
     */
    protected RequestBody encodeRequest(JSONObject params) {
        RequestBody body;
        try {
            body = ByteCodec.toBody(ServiceLocator.getCryptoEngine().encrypt(ServiceLocator.getKeyStore().getKey(credentials.getType()), params));
        } catch (SnappydbException | CryptoException e) {
            return ByteCodec.toBody(new byte[0]);
        }
        return body;
    }

    /**
     * Stores the response headers and returns the JSON response.
     *
     * @param response The response
     * @param headers The response headers
     * @return JSON response
     * @throws FailureException
     */
    @Annotated
    public JSONObject readResponse(Response response, Map<String, String> headers) throws FailureException {
        ServiceLocator.getHeaderStore().putHeaders(ServiceLocator.getHeaderStore().getCurrentKey(), headers);
        return parseResponse(response);
    }

    /**
     * Reads the response body as JSON.
     *
     * @param response The response
     * @return JSON response, empty when there is no content
     * @throws FailureException
     */
    protected JSONObject parseResponse(Response response) throws FailureException {
        try {
            Object body = response.body();
            int code = response.code();
            if (code == 204 || ArrayHelper.anyNull(new Object[]{body})) {
                return new JSONObject();
            }
            int status = response.code();
            byte[] payload;
            if (body instanceof JSONObject) {
                payload = body.toString().getBytes();
            } else {
                payload = ((ResponseBody) body).bytes();
            }
            return decodeResponse(status, payload);
        } catch (IOException e) {
            throw new FailureException(Failure.UNREADABLE_RESPONSE);
        }
    }

    /**
     * Builds request headers for the components found in the data.
     *
     * @param data Request
     * @return Request headers as map
     */
    protected Map<String, String> buildParams(JSONObject data) {
        Map<String, String> components = ComponentIdentifier.findComponentIdentifiers(data);
        Map<String, String> headers = new HashMap<>();
        if (secured) {
            headers.put(decode(unscramble(new char[]{}).intern()).intern(),
                    baseUrl + decode(unscramble(new char[]{}).intern()).intern() + credentials.getExtra());
        }
        String componentId;
        if (components != null && !components.isEmpty()) {
            if (components.size() == 1) {
                componentId = components.get(components.keySet().toArray()[0]);
            } else if (components.keySet().contains(ComponentIdentifier.CO_BRANDING_GROUP.getValue())) {
                componentId = components.get(ComponentIdentifier.CO_BRANDING_GROUP.getValue());
            } else if (components.keySet().contains(ComponentIdentifier.CARD.getValue())) {
                componentId = components.get(ComponentIdentifier.CARD.getValue());
            } else {
                componentId = "";
            }
        } else {
            componentId = ServiceLocator.getCardStore().getDefaultCardId();
        }
        headers.putAll(ServiceLocator.getHeaderStore().getHeaders(componentId));
        return headers;
    }

    /**
     * Merges the request headers with the given parameters.
     *
     * @param data
     * @param params
     * @return The merged headers
     */
    public Map<String, String> mergeParams(JSONObject data, Map<String, String> params) {
        Map<String, String> headers = new HashMap<>();
        if (secured) {
            headers.put(decode(unscramble(new char[]{}).intern()).intern(),
                    baseUrl + decode(unscramble(new char[]{}).intern()).intern() + credentials.getExtra());
        }
        if (!ArrayHelper.anyNull(new Object[]{params})) {
            headers.putAll(params);
        }
        return headers;
    }

    /**
     * Builds request headers.
     *
     * @param jsonParams
     * @return The headers
     */
    protected Map<String, String> buildHeaders(JSONObject jsonParams) {
        Map<String, String> headers = new HashMap<>();
        if (secured) {
            headers.put(decode(unscramble(new char[]{}).intern()).intern(),
                    baseUrl + decode(unscramble(new char[]{}).intern()).intern() + credentials.getExtra());
        }
        if (!ArrayHelper.anyNull(new Object[]{extraParams})) {
            headers.putAll(extraParams);
        }
        return headers;
    }

    /**
     * Converts an {@link Throwable} to a {@link Failure}.
     *
     * @param e The exception.
     * @return The corresponding failure.
     */
    public Failure toFailure(Throwable e) {
        Failure failure = new Failure(Failure.Type.NONE, e == null ? "" : e.getMessage());
        if (!NetworkChecker.getInstance().process()) {
            failure.setType(Failure.Type.UNAVAILABLE_NETWORK);
            return failure;
        }
        if (ArrayHelper.anyNull(new Object[]{e})) {
            return failure;
        }
        if (e instanceof SocketTimeoutException) {
            failure.setType(Failure.Type.TIMEOUT);
            return failure;
        }
        if (e instanceof SSLHandshakeException) {
            failure.setType(Failure.Type.SSL_ERROR);
            return failure;
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            failure.setType(Failure.Type.UNREACHABLE_SERVER);
            return failure;
        }
        failure.setType(Failure.Type.UNKNOWN);
        return failure;
    }

    /**
     * Converts an {@link Response} to a {@link Failure}.
     *
     * @param call The response.
     * @return The corresponding failure.
     */
    public Failure executeFailure(Response call) {
        return failureFromResponse(call, false);
    }

    /**
     * Converts an {@link Response} to a {@link Failure} carrying the error payload.
     *
     * @param httpResponse the response when failed
     * @return {@link Failure} - the failure object
     */
    protected Failure requestFailure(Response httpResponse) {
        return failureFromResponse(httpResponse, true);
    }

    /**
     * Converts an {@link Response} to a {@link Failure}.
     *
     * @param call        The response.
     * @param withMessage Indicates if the error payload is kept in the failure.
     * @return The corresponding failure.
     */
    private Failure failureFromResponse(Response call, boolean withMessage) {
        try {
            return failureFromPayload(call.code(), call.errorBody().bytes(), withMessage);
        } catch (IOException e) {
            return Failure.ERROR_BODY_UNREADABLE;
        }
    }

    /**
     * Decrypts a payload: the last 8 bytes are split from the data before decryption.
     *
     * @param bytes The encrypted payload.
     * @return The clear bytes, empty when decryption fails.
     */
    protected byte[] decryptBytes(byte[] bytes) {
        byte[] clearBytes;
        try {
            int dataLength = bytes.length - 8;
            CipherParams params = new CipherParams(ArrayHelper.encodeSlice(bytes, 0, dataLength), ArrayHelper.encodeSlice(bytes, dataLength, 8));
            CipherKey key = ServiceLocator.getKeyStore().getKey(credentials.getType());
            clearBytes = ServiceLocator.getCryptoEngine().decrypt(key, params);
        } catch (CryptoException | SecurityException | SnappydbException e) {
            return new byte[0];
        }
        return clearBytes;
    }

    /**
     * Decodes a response payload to JSON, decrypting it first when the request is secured.
     *
     * @param status     The HTTP status code.
     * @param cipherText The payload.
     * @return The corresponding JSON payload
     * @throws FailureException If the payload cannot be decrypted or parsed.
     */
    private JSONObject decodeResponse(int status, byte[] cipherText) throws FailureException {
        try {
            if (secured && hasMinimumLength(cipherText)) {
                if (isBase64Encoded(cipherText)) {
                    byte[] clearBytes = decryptBytes(Base64.decode(cipherText, 0));
                    if (isNotEmpty(clearBytes)) {
                        return new JSONObject(new String(clearBytes));
                    }
                }
                throw new FailureException(Failure.UNREADABLE_RESPONSE);
            }
            if (!ArrayHelper.anyNull(new Object[]{cipherText}) && cipherText.length != 0) {
                return new JSONObject(new String(cipherText));
            }
            return new JSONObject();
        } catch (JSONException e) {
            throw new FailureException(Failure.MALFORMED_JSON);
        }
    }

    /**
     * Converts a HTTP status code and its error payload to a failure.
     *
     * @param httpCode    The HTTP status code.
     * @param payload     The error payload.
     * @param withMessage Indicates if the error payload is kept in the failure.
     * @return The corresponding failure
     */
    private Failure failureFromPayload(int httpCode, byte[] payload, boolean withMessage) {
        if (httpCode == 408 || httpCode == 504) {
            return Failure.REQUEST_TIMEOUT;
        }
        if (payload != null) {
            if (secured && hasMinimumLength(payload) && isBase64Encoded(payload)) {
                byte[] clearBytes = decryptBytes(Base64.decode(payload, 0));
                if (isNotEmpty(clearBytes)) {
                    return failureFromBody(httpCode, new String(clearBytes), withMessage);
                }
            }
            return failureFromBody(httpCode, new String(payload), withMessage);
        }
        return new Failure(Failure.Type.INVALID_RESPONSE,
                decode(unscramble(new char[]{}).intern()).intern() + httpCode + decode(unscramble(new char[]{}).intern()).intern());
    }

    /**
     * Logs the error body and converts it to a failure.
     *
     * @param httpCode    The HTTP status code.
     * @param body        The error body.
     * @param withMessage Indicates if the error body is kept in the failure.
     * @return The corresponding failure
     */
    private Failure failureFromBody(int httpCode, String body, boolean withMessage) {
        RequestFactory.create(LogTag.HTTP_ERROR, LogLevel.ERROR)
                .withFailure(new Failure(Failure.Type.UNKNOWN,
                        body + decode(unscramble(new char[]{}).intern()).intern() + httpCode))
                .send();
        boolean networkAvailable = NetworkChecker.getInstance().process();
        if (httpCode != 400 && httpCode != 409) {
            return networkAvailable ? Failure.SERVER_ERROR : Failure.NO_NETWORK;
        }
        ErrorBody errorBody = new ErrorBody();
        try {
            errorBody.fromJson(new JSONObject(body));
            if (ArrayHelper.anyNull(new Object[]{errorBody}) || ArrayHelper.anyNull(new Object[]{errorBody.getValue()})) {
                return new Failure(Failure.Type.INVALID_RESPONSE,
                        decode(unscramble(new char[]{}).intern()).intern());
            }
        } catch (JSONException | MappingException e) {
            return new Failure(Failure.Type.INVALID_RESPONSE, e.getMessage());
        }
        if (!withMessage) {
            return Failure.fromString(errorBody.getValue());
        }
        return Failure.fromStringWithMessage(errorBody.getValue(), body);
    }

    private boolean isBase64Encoded(byte[] bytes) {
        return Pattern.compile(decode(unscramble(new char[]{}).intern()).intern()).matcher(new String(bytes)).matches();
    }

    /**
     * Indicates if the payload is longer than the 8 trailing bytes split off before decryption.
     */
    private boolean hasMinimumLength(byte[] bytes) {
        return bytes != null && bytes.length - 8 > 0;
    }

    private boolean isNotEmpty(byte[] bytes) {
        return bytes != null && bytes.length > 0;
    }

    private static String decode(String text) {
        char[] input = text != null ? text.toCharArray() : null;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        for (int i = 0; i < input.length; i += 2) {
            pair[0] = input[i];
            pair[1] = input[i + 1];
            CharMixer.mix(pair, decodeKeyA, decodeKeyB, decodeKeyC, decodeKeyD);
            output[i] = pair[0];
            output[i + 1] = pair[1];
        }
        // the first decoded char holds the text length
        return new String(output, 1, output[0]);
    }

    private static String unscramble(char[] input) {
        char[] output = new char[input.length];
        char[] pair = new char[2];
        for (int i = 0; i < input.length; i += 2) {
            pair[0] = input[i];
            pair[1] = input[i + 1];
            CharCipher.apply(pair, unscrambleKeyA, unscrambleKeyB, unscrambleKeyC, unscrambleKeyD);
            output[i] = pair[0];
            output[i + 1] = pair[1];
        }
        // the first unscrambled char holds the text length
        return new String(output, 1, output[0]);
    }

    static void initUnscrambleKeys() {
        unscrambleKeyC = '\u2638';
        unscrambleKeyB = '\u0e62';
        unscrambleKeyD = '\ue772';
        unscrambleKeyA = '\u14a1';
    }

    public class FailureException extends Exception {
        private Failure failure;

        public FailureException(Failure failure) {
            this.failure = failure;
        }

        /**
         * Gets the failure.
         *
         * @return The failure.
         */
        public Failure getFailure() {
            return failure;
        }
    }
}
