/*
 * Models an SDK failure as a type from a fixed enum plus a free-text message, along with many
 * shared ready-made instances. Server error codes come in through fromString, which maps a code to
 * a Type by exact, case-sensitive name match and falls back to UNKNOWN, so an unrecognised code
 * still gives a usable failure. Callers then branch on getType or on instanceOf(Category). A
 * failure leaves the process either as JSON from getJsonFormat or as a Parcel written by
 * writeToParcel.
 */
package com.cysafen.cbp.application;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A failure reported by the SDK to the application: its type and a message. It crosses the
 * service binder as a Parcelable ({@link FailureCreator} reads the type name, then the message).
 */
public class Failure implements Parcelable {

    /**
     * Android looks up this static field by name when it reads a Failure from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Failure> CREATOR = new FailureCreator();

    /** Kind of a failure; the application switches on it. */
    public enum Type {
        /**
         * Only a constant's name is used outside the class (in fromString, writeToParcel and
         * getJsonFormat), never its ordinal. Constants can therefore be reordered or added freely,
         * but renaming one changes the string that a server code or a parcel must carry.
         */
        NONE,
        UNKNOWN,
        ALREADY_REGISTERED,
        AUTHENTICATION_ERROR,
        BAD_DECRYPT_DB_ELEMENT,
        BAD_MOBILE_PIN_FORMAT,
        CONDITION_NOT_MET_TO_PAY,
        CVM_ALREADY_ACTIVATED,
        CVM_ALREADY_DEACTIVATED,
        CVM_NOT_AVAILABLE,
        CVM_NOT_AVAILABLE_FOR_THIS_CARD,
        DB_RETRY_STRATEGY,
        DELETE_TOKEN_ERROR,
        FINGERPRINT_ERROR_HARDWARE_UNAVAILABLE,
        FINGERPRINT_ERROR_INVALID_USER,
        FINGERPRINT_ERROR_MAX_FAILED_ATTEMPTS,
        FINGERPRINT_ERROR_NO_USER_ENROLLED,
        FINGERPRINT_ERROR_TIMEOUT,
        FINGERPRINT_ERROR_UNABLE_TO_PROCESS,
        GET_REPLENISHMENT_ERROR,
        HARDWARE_UNAVAILBLE,
        INVALID_KEY_EXCEPTION,
        INVALID_RESPONSE,
        JSON_EXPECTED,
        MESSAGING_FAILURE,
        MISSING_DB_ELEMENT,
        MOBILE_COMPROMISED,
        NFC_FEATURE_OFF,
        NO_CARD_AVAILABLE,
        NO_CREDENTIAL,
        NULL_DATA,
        PAYMENT_TIMEOUT,
        SSL_ERROR,
        TAP_AND_PAY_NEEDED,
        TIMEOUT,
        TOKEN_STATE_CHANGED_ERROR,
        UNAUTHORIZED_OPERATION,
        UNAVAILABLE_NETWORK,
        UNREACHABLE_SERVER,
        WRONG_PIN;
        /** Type of the given name; {@link #UNKNOWN} for a null or unknown name. */
        public static Type fromString(String name) {
            // A null name skips the loop and falls through to UNKNOWN instead of throwing.
            if (name != null) {
                // Linear scan over every constant; unlike Type.valueOf, an unmatched name gives
                // UNKNOWN instead of IllegalArgumentException. Example: "TIMEOUT" gives TIMEOUT,
                // while "timeout" gives UNKNOWN because equals is case-sensitive.
                for (Type type : values()) {
                    if (type.name().equals(name)) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    /** Group of failure types, see {@link #instanceOf(Category)}. */
    public enum Category {
        /**
         * The only category so far. Each new constant needs its own case in instanceOf, or it
         * reaches the default branch and always returns false.
         */
        PIN
    }

    /** Why a biometric authentication ended without success. */
    public enum Reason {
        AUTHENTICATION_ERROR,
        HARDWARE_UNAVAILABLE,
        LOCKOUT,
        NEGATIVE_BUTTON,
        SECURITY_UPDATE_REQUIRED,
        TIMEOUT,
        UNSPECIFIED_ERROR,
        USER_CANCELED
    }

    /** Failures of the fingerprint CVM. */
    public static final class Fingerprint {
        /**
         * LOCKED_OUT and RETRIES_EXHAUSTED share FINGERPRINT_ERROR_MAX_FAILED_ATTEMPTS, so code
         * that branches on type treats them alike; only the message or object identity tells them
         * apart.
         */
        public static final Failure NO_PERMISSION = new Failure(Type.FINGERPRINT_ERROR_HARDWARE_UNAVAILABLE, "NO_PERMISSION");
        public static final Failure LOCKED_OUT = new Failure(Type.FINGERPRINT_ERROR_MAX_FAILED_ATTEMPTS, "LOCKED_OUT");
        public static final Failure RETRIES_EXHAUSTED = new Failure(Type.FINGERPRINT_ERROR_MAX_FAILED_ATTEMPTS, "RETRIES_EXHAUSTED");

        private Fingerprint() {
        }
    }

    /** Failures of the CVM set-up. */
    public static final class Cvm {
        /**
         * Field names and types differ here: NOT_ENABLED carries CVM_ALREADY_DEACTIVATED and
         * NOT_CONFIGURED carries CVM_NOT_AVAILABLE_FOR_THIS_CARD. Check the type, not the field
         * name, to see how a caller that switches on it will branch.
         */
        public static final Failure NOT_AVAILABLE = new Failure(Type.CVM_NOT_AVAILABLE, "NOT_AVAILABLE");
        public static final Failure NOT_ENABLED = new Failure(Type.CVM_ALREADY_DEACTIVATED, "NOT_ENABLED");
        public static final Failure NOT_CONFIGURED = new Failure(Type.CVM_NOT_AVAILABLE_FOR_THIS_CARD, "NOT_CONFIGURED");

        private Cvm() {
        }
    }

    /**
     * Shared instances: each field is one object created when the class loads. Many carry
     * Type.UNKNOWN, so only their message tells ABORTED from CANCELLED, for example. Failure does
     * not override equals, so new Failure(Type.UNKNOWN, "ABORTED") is not equal to ABORTED;
     * compare by type, by message or by identity.
     */
    public static final Failure ABORTED = new Failure(Type.UNKNOWN, "ABORTED");
    public static final Failure ACTIVATION_FAILED = new Failure(Type.UNKNOWN, "ACTIVATION_FAILED");
    public static final Failure ALREADY_SUSPENDED = new Failure(Type.UNKNOWN, "ALREADY_SUSPENDED");
    public static final Failure ALTERNATIVE_CVM_NOT_APPROVED = new Failure(Type.CVM_NOT_AVAILABLE, "ALTERNATIVE_CVM_NOT_APPROVED");
    public static final Failure AUTHENTICATION_FAILED = new Failure(Type.AUTHENTICATION_ERROR, "AUTHENTICATION_FAILED");
    public static final Failure AUTH_FAILED = new Failure(Type.AUTHENTICATION_ERROR, "AUTH_FAILED");
    public static final Failure CANCELLED = new Failure(Type.UNKNOWN, "CANCELLED");
    public static final Failure CARD_DATA_ERROR = new Failure(Type.UNKNOWN, "CARD_DATA_ERROR");
    public static final Failure CARD_NOT_ADDED = new Failure(Type.UNKNOWN, "CARD_NOT_ADDED");
    public static final Failure CARD_NOT_FOUND = new Failure(Type.NO_CARD_AVAILABLE, "CARD_NOT_FOUND");
    public static final Failure CARD_REGISTRATION_FAILED = new Failure(Type.UNKNOWN, "CARD_REGISTRATION_FAILED");
    public static final Failure CARD_UPDATE_FAILED = new Failure(Type.UNKNOWN, "CARD_UPDATE_FAILED");
    public static final Failure CHECK_FAILED = new Failure(Type.UNKNOWN, "CHECK_FAILED");
    public static final Failure CVM_ALREADY_ACTIVE = new Failure(Type.CVM_ALREADY_ACTIVATED, "CVM_ALREADY_ACTIVE");
    public static final Failure CVM_CHECK_ERROR = new Failure(Type.UNKNOWN, "CVM_CHECK_ERROR");
    public static final Failure CVM_FAILED = new Failure(Type.UNKNOWN, "CVM_FAILED");
    public static final Failure CVM_INVALIDATED = new Failure(Type.UNKNOWN, "CVM_INVALIDATED");
    public static final Failure CVM_NOT_ACTIVE = new Failure(Type.CVM_ALREADY_DEACTIVATED, "CVM_NOT_ACTIVE");
    public static final Failure CVM_UNAVAILABLE = new Failure(Type.CVM_NOT_AVAILABLE, "CVM_UNAVAILABLE");
    public static final Failure CVM_VERIFICATION_ERROR = new Failure(Type.UNKNOWN, "CVM_VERIFICATION_ERROR");
    public static final Failure DATABASE_ERROR = new Failure(Type.MISSING_DB_ELEMENT, "DATABASE_ERROR");
    public static final Failure DECODE_FAILED = new Failure(Type.UNKNOWN, "DECODE_FAILED");
    public static final Failure DEFAULT = new Failure(Type.UNKNOWN, "DEFAULT");
    public static final Failure DEFAULT_FAILURE = new Failure(Type.UNKNOWN, "DEFAULT_FAILURE");
    public static final Failure DEFAULT_PAYMENT_NOT_VALID = new Failure(Type.TAP_AND_PAY_NEEDED, "DEFAULT_PAYMENT_NOT_VALID");
    public static final Failure DEVICE_NOT_SUPPORTED = new Failure(Type.UNKNOWN, "DEVICE_NOT_SUPPORTED");
    public static final Failure DISPATCH_FAILED = new Failure(Type.UNKNOWN, "DISPATCH_FAILED");
    public static final Failure DISPLAY_OFF = new Failure(Type.UNKNOWN, "DISPLAY_OFF");
    public static final Failure ERROR_BODY_UNREADABLE = new Failure(Type.INVALID_RESPONSE, "ERROR_BODY_UNREADABLE");
    public static final Failure GENERAL_ERROR = new Failure(Type.UNKNOWN, "GENERAL_ERROR");
    public static final Failure GENERIC = new Failure(Type.UNKNOWN, "GENERIC");
    public static final Failure GENERIC_ERROR = new Failure(Type.UNKNOWN, "GENERIC_ERROR");
    public static final Failure IGNORED = new Failure(Type.UNKNOWN, "IGNORED");
    public static final Failure INTERNAL = new Failure(Type.UNKNOWN, "INTERNAL");
    public static final Failure INTERNAL_ERROR = new Failure(Type.UNKNOWN, "INTERNAL_ERROR");
    public static final Failure INVALID = new Failure(Type.UNKNOWN, "INVALID");
    public static final Failure INVALID_CARD_DATA = new Failure(Type.NULL_DATA, "INVALID_CARD_DATA");
    public static final Failure INVALID_CARD_TYPE = new Failure(Type.UNKNOWN, "INVALID_CARD_TYPE");
    public static final Failure INVALID_DATA = new Failure(Type.NULL_DATA, "INVALID_DATA");
    public static final Failure INVALID_FIELD = new Failure(Type.UNKNOWN, "INVALID_FIELD");
    public static final Failure INVALID_INPUT = new Failure(Type.UNKNOWN, "INVALID_INPUT");
    public static final Failure INVALID_JSON = new Failure(Type.JSON_EXPECTED, "INVALID_JSON");
    public static final Failure INVALID_KEY = new Failure(Type.INVALID_KEY_EXCEPTION, "INVALID_KEY");
    public static final Failure INVALID_PARAMETERS = new Failure(Type.UNKNOWN, "INVALID_PARAMETERS");
    public static final Failure INVALID_REQUEST = new Failure(Type.UNKNOWN, "INVALID_REQUEST");
    public static final Failure INVALID_RESPONSE = new Failure(Type.INVALID_RESPONSE, "INVALID_RESPONSE");
    public static final Failure INVALID_SETTINGS = new Failure(Type.UNKNOWN, "INVALID_SETTINGS");
    public static final Failure INVALID_TOKEN = new Failure(Type.UNKNOWN, "INVALID_TOKEN");
    public static final Failure INVALID_TYPE = new Failure(Type.UNKNOWN, "INVALID_TYPE");
    public static final Failure JSON_ERROR = new Failure(Type.JSON_EXPECTED, "JSON_ERROR");
    public static final Failure KEY_ERROR = new Failure(Type.INVALID_KEY_EXCEPTION, "KEY_ERROR");
    public static final Failure LOOKUP_FAILED = new Failure(Type.UNKNOWN, "LOOKUP_FAILED");
    public static final Failure MALFORMED_JSON = new Failure(Type.JSON_EXPECTED, "MALFORMED_JSON");
    public static final Failure MALFORMED_RESPONSE = new Failure(Type.INVALID_RESPONSE, "MALFORMED_RESPONSE");
    public static final Failure MESSAGING_REGISTRATION_FAILED = new Failure(Type.MESSAGING_FAILURE, "MESSAGING_REGISTRATION_FAILED");
    public static final Failure MESSAGING_TOKEN_EMPTY = new Failure(Type.MESSAGING_FAILURE, "MESSAGING_TOKEN_EMPTY");
    public static final Failure MESSAGING_TOKEN_NOT_FOUND = new Failure(Type.MESSAGING_FAILURE, "MESSAGING_TOKEN_NOT_FOUND");
    public static final Failure MESSAGING_UNAVAILABLE = new Failure(Type.MESSAGING_FAILURE, "MESSAGING_UNAVAILABLE");
    public static final Failure MISSING_CALLBACK = new Failure(Type.UNKNOWN, "MISSING_CALLBACK");
    public static final Failure MISSING_CVM_DATA = new Failure(Type.NULL_DATA, "MISSING_CVM_DATA");
    public static final Failure MISSING_MOBILE_PIN = new Failure(Type.BAD_MOBILE_PIN_FORMAT, "MISSING_MOBILE_PIN");
    public static final Failure MISSING_PARAMETERS = new Failure(Type.NULL_DATA, "MISSING_PARAMETERS");
    public static final Failure MISSING_PAYLOAD = new Failure(Type.NULL_DATA, "MISSING_PAYLOAD");
    public static final Failure NETWORK = new Failure(Type.UNAVAILABLE_NETWORK, "NETWORK");
    public static final Failure NETWORK_ERROR = new Failure(Type.UNAVAILABLE_NETWORK, "NETWORK_ERROR");
    public static final Failure NETWORK_UNAVAILABLE = new Failure(Type.UNAVAILABLE_NETWORK, "NETWORK_UNAVAILABLE");
    public static final Failure NFC_DISABLED = new Failure(Type.NFC_FEATURE_OFF, "NFC_DISABLED");
    public static final Failure NOT_ALLOWED = new Failure(Type.UNAUTHORIZED_OPERATION, "NOT_ALLOWED");
    public static final Failure NOT_AUTHORIZED = new Failure(Type.UNAUTHORIZED_OPERATION, "NOT_AUTHORIZED");
    public static final Failure NOT_AVAILABLE = new Failure(Type.UNKNOWN, "NOT_AVAILABLE");
    public static final Failure NOT_FOUND = new Failure(Type.UNKNOWN, "NOT_FOUND");
    public static final Failure NOT_SUPPORTED = new Failure(Type.UNKNOWN, "NOT_SUPPORTED");
    public static final Failure NOT_SUSPENDED = new Failure(Type.UNKNOWN, "NOT_SUSPENDED");
    public static final Failure NO_ACTIVE_CARD = new Failure(Type.NO_CARD_AVAILABLE, "NO_ACTIVE_CARD");
    public static final Failure NO_CARD_FOUND = new Failure(Type.NO_CARD_AVAILABLE, "NO_CARD_FOUND");
    public static final Failure NO_NETWORK = new Failure(Type.UNAVAILABLE_NETWORK, "NO_NETWORK");
    public static final Failure NO_PENDING_REQUEST = new Failure(Type.UNKNOWN, "NO_PENDING_REQUEST");
    public static final Failure NO_SESSION = new Failure(Type.UNKNOWN, "NO_SESSION");
    public static final Failure NO_SUBSCRIBER = new Failure(Type.UNKNOWN, "NO_SUBSCRIBER");
    public static final Failure PARSE_ERROR = new Failure(Type.INVALID_RESPONSE, "PARSE_ERROR");
    public static final Failure PAYMENT_REJECTED = new Failure(Type.CONDITION_NOT_MET_TO_PAY, "PAYMENT_REJECTED");
    public static final Failure PENDING_TRANSACTION = new Failure(Type.UNKNOWN, "PENDING_TRANSACTION");
    /**
     * PIN_FAILED and VERIFICATION_FAILED both carry WRONG_PIN, so both make
     * instanceOf(Category.PIN) true, as does MISSING_MOBILE_PIN through BAD_MOBILE_PIN_FORMAT.
     */
    public static final Failure PIN_FAILED = new Failure(Type.WRONG_PIN, "PIN_FAILED");
    public static final Failure PROCESSING_ERROR = new Failure(Type.UNKNOWN, "PROCESSING_ERROR");
    public static final Failure REQUEST_ERROR = new Failure(Type.UNKNOWN, "REQUEST_ERROR");
    public static final Failure REQUEST_FAILED = new Failure(Type.UNKNOWN, "REQUEST_FAILED");
    public static final Failure REQUEST_SERIALIZATION = new Failure(Type.UNKNOWN, "REQUEST_SERIALIZATION");
    public static final Failure REQUEST_TIMEOUT = new Failure(Type.TIMEOUT, "REQUEST_TIMEOUT");
    public static final Failure RESPONSE_SERIALIZATION = new Failure(Type.INVALID_RESPONSE, "RESPONSE_SERIALIZATION");
    public static final Failure SECURITY = new Failure(Type.MOBILE_COMPROMISED, "SECURITY");
    public static final Failure SECURITY_ERROR = new Failure(Type.MOBILE_COMPROMISED, "SECURITY_ERROR");
    public static final Failure SERVER_ERROR = new Failure(Type.UNREACHABLE_SERVER, "SERVER_ERROR");
    public static final Failure SERVICE_ERROR = new Failure(Type.UNKNOWN, "SERVICE_ERROR");
    public static final Failure SERVICE_UNAVAILABLE = new Failure(Type.UNREACHABLE_SERVER, "SERVICE_UNAVAILABLE");
    public static final Failure SESSION_FAILURE = new Failure(Type.UNKNOWN, "SESSION_FAILURE");
    public static final Failure STORAGE_ERROR = new Failure(Type.MISSING_DB_ELEMENT, "STORAGE_ERROR");
    public static final Failure TECHNICAL_ERROR = new Failure(Type.UNKNOWN, "TECHNICAL_ERROR");
    public static final Failure TIMEOUT = new Failure(Type.TIMEOUT, "TIMEOUT");
    public static final Failure TRANSACTION_FAILED = new Failure(Type.UNKNOWN, "TRANSACTION_FAILED");
    public static final Failure UNEXPECTED = new Failure(Type.UNKNOWN, "UNEXPECTED");
    /**
     * Same type as the failures fromString builds for unrecognised codes, but a different object,
     * with the fixed message "UNKNOWN".
     */
    public static final Failure UNKNOWN = new Failure(Type.UNKNOWN, "UNKNOWN");
    public static final Failure UNKNOWN_ERROR = new Failure(Type.UNKNOWN, "UNKNOWN_ERROR");
    public static final Failure UNLOCK_FAILED = new Failure(Type.UNKNOWN, "UNLOCK_FAILED");
    public static final Failure UNREADABLE_RESPONSE = new Failure(Type.INVALID_RESPONSE, "UNREADABLE_RESPONSE");
    public static final Failure UNSUPPORTED = new Failure(Type.UNKNOWN, "UNSUPPORTED");
    public static final Failure UNSUPPORTED_CARD = new Failure(Type.UNKNOWN, "UNSUPPORTED_CARD");
    public static final Failure UNSUPPORTED_SCHEME = new Failure(Type.UNKNOWN, "UNSUPPORTED_SCHEME");
    public static final Failure VERIFICATION_BLOCKED = new Failure(Type.UNKNOWN, "VERIFICATION_BLOCKED");
    public static final Failure VERIFICATION_ERROR = new Failure(Type.UNKNOWN, "VERIFICATION_ERROR");
    public static final Failure VERIFICATION_FAILED = new Failure(Type.WRONG_PIN, "VERIFICATION_FAILED");
    public static final Failure VERIFICATION_REJECTED = new Failure(Type.UNKNOWN, "VERIFICATION_REJECTED");

    /**
     * Public as well as settable through setType, so the type can be read or replaced directly,
     * while the message cannot.
     */
    public Type type;
    /**
     * Set only by the constructor. fromString stores the raw server code here, and
     * fromStringWithMessage stores the text the caller chose.
     */
    private final String message;

    /**
     * Neither argument is checked. A null type is accepted, and getJsonFormat and writeToParcel
     * both handle it by writing null instead of a name.
     */
    public Failure(Type type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * The failure of the type that a server error code names (UNKNOWN for another code), with the
     * code as its message.
     */
    public static Failure fromString(String code) {
        // Example: fromString("WRONG_PIN") gives type WRONG_PIN with message "WRONG_PIN";
        // fromString("E42") gives type UNKNOWN but keeps "E42" as the message, so the raw code is
        // not lost; fromString(null) gives UNKNOWN with a null message. Each call returns a new
        // object, never one of the shared constants.
        return new Failure(Type.fromString(code), code);
    }

    /** The failure of the type that a server error code names, with the given message. */
    public static Failure fromStringWithMessage(String code, String message) {
        // Same type lookup as fromString, but the code itself is kept only if the caller passes it
        // in message.
        return new Failure(Type.fromString(code), message);
    }

    public Type getType() {
        return type;
    }

    /**
     * Changes the type in place. Called on one of the shared constants, the change is seen by
     * every holder of that constant.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    /** True when this failure's type belongs to the category. */
    public boolean instanceOf(Category category) {
        // Switching on a null category throws NullPointerException before any case is tested.
        switch (category) {
            case PIN:
                // Example: PIN_FAILED (WRONG_PIN) and MISSING_MOBILE_PIN (BAD_MOBILE_PIN_FORMAT)
                // both return true, while a null type or any other type returns false.
                return type == Type.WRONG_PIN || type == Type.BAD_MOBILE_PIN_FORMAT;
            default:
                return false;
        }
    }

    /** This failure as JSON: its type name and its message. */
    public JSONObject getJsonFormat() {
        JSONObject json = new JSONObject();
        try {
            // In org.json, put with a null value removes the key instead of storing JSON null. A
            // failure with a null type or message therefore yields an object without that key,
            // e.g. {"message":"X"}.
            json.put("type", type == null ? null : type.name());
            json.put("message", message);
        } catch (JSONException e) {
            // put only fails for non-finite numbers
        }
        // Returned even if a put failed, so the object may lack keys but is never null.
        return json;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    /** Writes the type name, then the message, in the order {@link FailureCreator} reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two strings in a fixed order, and a null type is written as a null string. A new field
        // must be added both here and in FailureCreator, in the same position.
        dest.writeString(type == null ? null : type.name());
        dest.writeString(message);
    }

    @Override
    public String toString() {
        // Debug text built from the enum name and the raw message, e.g. Failure{type=TIMEOUT,
        // message=REQUEST_TIMEOUT} for REQUEST_TIMEOUT.
        return "Failure{type=" + type + ", message=" + message + "}";
    }
}
