/*
 * Sends a card request tagged with a session token and handles the reply, which carries an
 * encrypted data element that is verified, decrypted and stored before wallet-state events are
 * posted. sendRequest builds the token with a fresh session key from encryptWithSessionKey and
 * passes it to a payment requester. handleResponse then validates the reply fields, decrypts the
 * element with the session manager's decryption key, and either posts events on the EventBus or
 * reports a Failure on the request. JSON field names come from decryptString applied to
 * decodeChars output, and both use keys set in the static initializer. Four static int counters
 * are advanced by constants modulo 128 throughout, and their parity selects branches.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance; the private constructor keeps other classes from creating
 * instances.
 */
public class WalletRequestHandler {
    private static WalletRequestHandler instance;
    /**
     * flowIndex, flowStateA, flowStateB and flowMarker are shared counters that every method,
     * static or not, reads and rewrites.
     */
    private static int flowIndex;
    /**
     * Mixed into every character by decodeChars; assigned by initKeys.
     */
    private static long decodeKey;
    private static int flowStateA;
    private static int flowStateB;
    /**
     * Passed to StringCipher.decode and mixed into each character after the fourth in
     * decryptString.
     */
    private static long xorKey;
    private static int flowMarker;

    static {
        flowMarker = 1;
        // initKeys runs here, before any decode call can read decodeKey.
        initKeys();
        flowStateA = 0;
        flowStateB = 1;
        xorKey = 5462081282984448503L;
        // flowIndex still holds its default 0 here, so flowMarker becomes 17.
        int i = flowIndex + 17;
        flowMarker = i % 128;
    }

    private WalletRequestHandler() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object on later calls;
     * the counter updates around it never change the returned value.
     */
    public static WalletRequestHandler getInstance() {
        int i = flowIndex + 65;
        flowMarker = i % 128;
        int a = flowStateA;
        // XOR plus twice the AND equals the sum, so these steps compute flowStateA + 43; with
        // flowStateA at 0, flowStateB becomes 43.
        int i3 = a & 0x2b;
        int i4 = (a | 0x2b) & ~i3;
        int i5 = i3 << 1;
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        flowStateB = i6 % 128;
        if (instance == null) {
            instance = new WalletRequestHandler();
            int i8 = flowStateA;
            // Twice the OR minus the XOR is again the sum, giving flowStateA + 93; from 0 that is
            // 93, which is odd, so flowMarker keeps its value.
            int i9 = i8 ^ 0x5d;
            int i10 = (i8 & 0x5d | i9) << 1;
            int i11 = -i9;
            int i12 = (i10 ^ i11) + ((i10 & i11) << 1);
            flowStateB = i12 % 128;
            if (i12 % 2 == 0) {
                int i13 = flowIndex + 61;
                flowMarker = i13 % 128;
            }
        }
        WalletRequestHandler result = instance;
        int i9 = flowIndex + 65;
        flowMarker = i9 % 128;
        if (i9 % 2 == 0) {
            int i8 = flowStateA;
            int i10 = (i8 | 0x28) / (i8 ^ 0x28);
            // Java uses only the low five bits of an int shift count, so this shifts right by 7.
            flowStateB = i10 >>> 22375;
            return result;
        }
        int i8 = flowStateA;
        // AND plus OR of the same operands equals their sum, so this is flowStateA + 15.
        int i10 = (i8 & 0xf) + (i8 | 0xf);
        flowStateB = i10 % 128;
        return result;
    }

    /**
     * Builds the token body and hands request and body to a newly created requester; failures are
     * reported through request.notifyFailure instead of being thrown.
     */
    @ServiceMethod
    public void sendRequest(String partnerId, BaseCardRequest request) {
        int i = flowMarker + 101;
        flowIndex = i % 128;
        try {
            NameValuePair sub = ServiceLocator.getSessionManager().getIdentity();
            // encryptWithSessionKey runs while the arguments are evaluated, so a new session key
            // is stored on the session manager before the request is sent.
            JSONObject body = new SessionToken(partnerId, sub.getName(), sub.getValue(), encryptWithSessionKey(),
                    ServiceLocator.getConfiguration().getApplication().getIdentifier(),
                    ServiceLocator.getConfiguration().getDevice().getIdentifier(),
                    WalletState.isRegistered()).toJson();
            PaymentService.PaymentRequester.createFactory().create().sendRequest(request, body);
            int i2 = flowStateB + 101;
            flowStateA = i2 % 128;
        } catch (JSONException e) {
            request.notifyFailure(new Failure(Failure.Type.UNKNOWN, e.getMessage()));
        } catch (SessionException e) {
            // Session errors map to the fixed SESSION_FAILURE; the clause below wraps any other
            // exception's message in an UNKNOWN failure.
            request.notifyFailure(Failure.SESSION_FAILURE);
        } catch (Exception e) {
            request.notifyFailure(new Failure(Failure.Type.UNKNOWN, e.getMessage()));
        }
        int i2 = flowIndex + 95;
        flowMarker = i2 % 128;
        if (i2 % 2 != 0) {
            int i6 = flowStateB;
            int i7 = i6 & 0x29;
            // Negating twice changes nothing, and the next line adds AND and OR, so flowStateA
            // becomes flowStateB + 41.
            int i8 = -(-(i6 ^ 0x29 | i7));
            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
            flowStateA = i9 % 128;
            if (i9 % 2 != 0) {
                int i5 = flowIndex + 101;
                flowMarker = i5 % 128;
            }
        } else {
            int i6 = flowStateB & 0x5b;
            // i6 ^ i6 is 0, so i7 equals i6; with flowStateB at 0 the shift gives 0, flowStateA
            // becomes 2377 and the inner branch is skipped.
            int i7 = i6 | -(-(i6 ^ i6));
            int i8 = i7 << i7 + 1;
            flowStateA = i8 + 2377;
            if (i8 >>> 4 != 0) {
                int i5 = flowIndex + 101;
                flowMarker = i5 % 128;
            }
        }
        int i6 = flowIndex + 117;
        flowMarker = i6 % 128;
        if (i6 % 2 != 0) {
            return;
        }
        ((WalletRequestHandler) null).hashCode();
    }

    /**
     * Reads the nested payload object, checks the required fields, and on success verifies and
     * decrypts the data element before choosing which events to post; JSON and decryption errors
     * become Failures on the request.
     */
    @ResponseMethod
    public void handleResponse(BaseCardRequest request, JSONObject data) {
        try {
            JSONObject payload = data.getJSONObject(decryptString(decodeChars(new char[]{}).intern()).intern());
            RequestResult<Failure> validation = ServiceLocator.newRequestResult();
            // The checks are chained: data must hold an object under the first name and payload a
            // String under the second, with FailureResult added last.
            validation.add(new JsonFieldCheck(data,
                    decryptString(decodeChars(new char[]{}).intern()).intern(), JSONObject.class))
                    .add(new JsonFieldCheck(payload,
                    decryptString(decodeChars(new char[]{}).intern()).intern(),
                    String.class));
            validation.add(new FailureResult());
            boolean valid = validation.isValid();
            if (!valid) {
                int i2 = flowIndex + 49;
                flowMarker = i2 % 128;
            }
            if (valid) {
                String encryptedDbElement = payload.getString(decryptString(decodeChars(new char[]{}).intern()).intern());
                // verify decides whether the element counts as active; decryption below runs
                // either way, so a DecryptionException can arise even for an inactive element.
                boolean active = ServiceLocator.getSessionManager().verify(encryptedDbElement);
                SecureDataBlock element = new SecureDataBlock()
                        .decodeFromJson(new JSONObject(payload.getString(decryptString(decodeChars(new char[]{}).intern()).intern())));
                SecureDataBlock decrypted = ServiceLocator.getCryptoService().decrypt(element, ServiceLocator.getSessionManager().getDecryptionKey());
                // && short-circuits, so the key store is written only when the element is active.
                boolean decryptSucceeded = active && ServiceLocator.getKeyStore().store(decrypted);
                Map<String, String> params = request.getParameters();
                boolean accepted = false;
                if (active) {
                    int i2 = flowStateB;
                    int i3 = ((i2 | 0x23) << 1) - (i2 ^ 0x23);
                    flowStateA = i3 % 128;
                    if (i3 % 2 != 0) {
                        int trap = 43 / 0;
                    }
                    accepted = decryptSucceeded;
                }
                if (accepted) {
                    // When the wallet is not ready and not registered, the request is sent back to
                    // card lookup; otherwise only the error with code 11 is posted.
                    boolean initialized = WalletState.isReady();
                    if (!initialized) {
                        int i5 = flowIndex + 105;
                        flowMarker = i5 % 128;
                    } else {
                        int i5 = flowIndex + 27;
                        flowMarker = i5 % 128;
                    }
                    boolean notRegistered = false;
                    if (!initialized) {
                        int i5 = flowStateB;
                        int i6 = (i5 ^ 0x27) + ((i5 & 0x27) << 1);
                        flowStateA = i6 % 128;
                        if (i6 % 2 == 0) {
                            notRegistered = !WalletState.isRegistered();
                        } else {
                            WalletState.isRegistered();
                            int trap = 28 / 0;
                        }
                    }
                    if (notRegistered) {
                        // Posts error code 8 and then the CARD_LOOKUP screen event, both carrying
                        // the request's parameters.
                        EventBus.getInstance().post(ErrorFactory.fromLookupWith(8, params));
                        EventBus.getInstance().post(new BusEvent(CardScreen.CARD_LOOKUP, params));
                        int i8 = flowStateB;
                        int i9 = i8 & 0x17;
                        int i10 = -(-(i8 ^ 0x17 | i9));
                        int i11 = (i9 & i10) + (i10 | i9);
                        flowStateA = i11 % 128;
                    } else {
                        EventBus.getInstance().post(ErrorFactory.fromLookupWith(11, params));
                        int i5 = flowMarker + 9;
                        flowIndex = i5 % 128;
                        int i7 = flowStateA;
                        int i8 = (i7 ^ 0x40) + ((i7 & 0x40) << 1);
                        // ~x equals -x - 1, so this yields i8 - 1 and flowStateB becomes
                        // flowStateA + 63.
                        int i9 = ~i8 + ((i8 & ~0) << 1);
                        flowStateB = i9 % 128;
                        if (i9 % 2 != 0) {
                            int i10 = flowMarker + 123;
                            flowIndex = i10 % 128;
                        }
                    }
                } else {
                    // Reached when the element was inactive or the key store did not accept it.
                    request.notifyFailure(Failure.INVALID_RESPONSE);
                    int i2 = flowStateA;
                    int i3 = (i2 & 0x20) + (i2 | 0x20) - 0 - 1;
                    flowStateB = i3 % 128;
                }
            } else {
                int i2 = flowStateB;
                int i3 = i2 & 0x13;
                int i4 = (i2 ^ 0x13 | i3) << 1;
                int i5 = -((i2 | 0x13) & ~i3);
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                flowStateA = i6 % 128;
                boolean trap;
                if (i6 % 2 != 0) {
                    int i8 = flowIndex + 99;
                    flowMarker = i8 % 128;
                    trap = true;
                } else {
                    int i8 = flowIndex + 101;
                    flowMarker = i8 % 128;
                    trap = false;
                }
                // The validation result supplies its own Failure for a missing or mistyped field.
                request.notifyFailure(validation.getFailure());
                if (trap) {
                    ((WalletRequestHandler) null).hashCode();
                }
            }
            int i2 = flowStateA;
            int i3 = i2 | 0x2d;
            int i4 = (i3 << 1) - (~(i2 & 0x2d) & i3);
            flowStateB = i4 % 128;
        } catch (JSONException e) {
            // Any JSON access or parse error, including parsing the inner payload string, is
            // reported as a malformed response.
            request.notifyFailure(Failure.MALFORMED_RESPONSE);
        } catch (DecryptionException e) {
            request.notifyFailure(new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, e.getMessage()));
        }
        int i1 = flowStateA;
        // The OR/XOR identity gives flowStateA + 47.
        int i2 = ((i1 | 0x2f) << 1) - (i1 ^ 0x2f);
        flowStateB = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 69 / 0;
        } else {
            int i4 = flowMarker + 5;
            flowIndex = i4 % 128;
        }
    }

    /**
     * Each call generates a new key, stores it as the session key and returns SessionPayload
     * encrypted under it.
     */
    private byte[] encryptWithSessionKey() {
        int i = flowMarker + 31;
        flowIndex = i % 128;
        int a = flowStateA;
        int i3 = a & 1;
        // Twice the OR minus the XOR gives flowStateA + 1.
        int i4 = ((a ^ 1 | i3) << 1) - ((a | 1) & ~i3);
        flowStateB = i4 % 128;
        boolean trap = false;
        if (i4 % 2 == 0) {
            int i7 = flowMarker + 43;
            flowIndex = i7 % 128;
            trap = true;
        }
        SecretKey key = ServiceLocator.getCryptoService().generateKey();
        ServiceLocator.getSessionManager().setSessionKey(key);
        byte[] encrypted = ServiceLocator.getCryptoService().encrypt(SessionPayload.get(), key);
        if (trap) {
            int length = ((Object[]) null).length;
        }
        return encrypted;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String string) {
        int i = flowStateA + 85;
        flowStateB = i % 128;
        char[] raw = null;
        // A null argument leaves raw null, and that null is passed on to StringCipher.decode.
        if (string != null) {
            int i1 = flowIndex + 123;
            flowMarker = i1 % 128;
            int i2 = flowStateB + 69;
            flowStateA = i2 % 128;
            raw = string.toCharArray();
            int i3 = flowStateA + 53;
            flowStateB = i3 % 128;
        }
        char[] chars = StringCipher.decode(xorKey, raw);
        int i1 = flowMarker + 47;
        flowIndex = i1 % 128;
        // The first four decoded characters act as a key: each later character is XORed with the
        // key character at index % 4 and with (index - 4) times xorKey, then cut to 16 bits by the
        // char cast.
        int index = 4;
        while (index < chars.length) {
            chars[index] = (char) (chars[index] ^ chars[index % 4] ^ (index - 4) * xorKey);
            index++;
            int i4 = flowStateA + 25;
            flowStateB = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = flowMarker + 89;
                flowIndex = i5 % 128;
                int i7 = flowIndex + 97;
                flowMarker = i7 % 128;
            }
        }
        // The result leaves out the four key characters.
        String decodedString = new String(chars, 4, chars.length - 4);
        int i4 = flowStateB + 17;
        flowStateA = i4 % 128;
        return decodedString;
    }

    private static String decodeChars(char[] encoded) {
        int i = flowMarker + 87;
        flowIndex = i % 128;
        // The first element is the per-string key: character i (counting from 1) is XORed with i
        // times that key and with decodeKey, keeping the low 16 bits, so the result is one
        // character shorter than the input.
        char initialKey = encoded[0];
        char[] out = new char[encoded.length - 1];
        for (int index = 1; index < encoded.length; index++) {
            int i3 = flowMarker + 125;
            flowIndex = i3 % 128;
            out[index - 1] = (char) (encoded[index] ^ index * initialKey ^ decodeKey);
        }
        return new String(out);
    }

    /**
     * Package-private and called from the static initializer before flowStateA and xorKey are
     * assigned.
     */
    static void initKeys() {
        decodeKey = -5736493113692782578L;
    }
}
