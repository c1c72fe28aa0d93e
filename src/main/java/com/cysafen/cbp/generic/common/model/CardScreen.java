/*
 * Names the screens, texts, paths and keys an event or request can be about, and gives a set of
 * static varargs helpers that all forward to of, which hands back the array Java built for the
 * call. No helper copies, sorts, filters or removes duplicates, so the result keeps the order and
 * repeats the caller gave. A caller that passes its own array gets that same array back and shares
 * it. The two static fields both hold PATH, so comparing with either one is comparing with PATH.
 */
package com.cysafen.cbp.generic.common.model;

/**
 * Screens (and the texts, paths and keys looked up per screen) that an SDK event or request is
 * about. Events carry one screen or an array of them; the static helpers below build that array.
 */
public enum CardScreen {
    ADD_CARD,
    ALL_SCHEMES_TEXT,
    API_PATH,
    BALANCE_VIEW,
    CALLBACK,
    CARDS,
    CARD_ACTION,
    CARD_ACTIVATED,
    CARD_DETAIL,
    CARD_DETAILS,
    CARD_LIST,
    CARD_LOOKUP,
    CARD_PATH,
    CARD_REQUEST,
    CARD_SCHEME_TEXT,
    CARD_STATUS,
    CHECK_WALLET_CVM,
    CHIP,
    CONFIRM_SCREEN,
    CVM,
    CVM_CHECK,
    DEFAULT,
    DEFAULT_CODE,
    DEFAULT_SCREEN,
    DEFAULT_VARIANT_DETAIL_TEXT,
    DETAILS,
    DETAIL_SCREEN_1,
    DETAIL_SCREEN_2,
    DETAIL_SCREEN_3,
    DETAIL_SCREEN_4,
    DETAIL_VIEW,
    DEVICE_ERROR,
    EIGHTEENTH_TEXT,
    EIGHTH_TEXT,
    ELEVENTH_TEXT,
    EMPTY_TEXT,
    EMPTY_TEXT_SCREEN,
    ENDPOINT,
    ENROLLMENT,
    ERROR,
    ERROR_SCREEN_1,
    /**
     * ERROR_SCREEN_10 sits between ERROR_SCREEN_1 and ERROR_SCREEN_2, so the numeric suffix does
     * not give the ordinal order; values() and ordinal() follow this written order.
     */
    ERROR_SCREEN_10,
    ERROR_SCREEN_2,
    ERROR_SCREEN_3,
    ERROR_SCREEN_4,
    ERROR_SCREEN_5,
    ERROR_SCREEN_6,
    ERROR_SCREEN_7,
    ERROR_SCREEN_8,
    ERROR_SCREEN_9,
    FIFTEENTH_TEXT,
    FIFTH_TEXT,
    FINGERPRINT,
    FINGERPRINT_ACTIVE,
    FINGERPRINT_CHECK,
    FINGERPRINT_CVM,
    FINGERPRINT_INACTIVE,
    FINGERPRINT_METHOD,
    FINGERPRINT_OTP,
    FINGERPRINT_PAYMENT,
    FINGERPRINT_RESET_CHECK,
    FOURTEENTH_TEXT,
    FOURTH_TEXT,
    FOURTH_WARNING,
    HCE_APPROVAL,
    HISTORY,
    HISTORY_VIEW,
    HOME,
    ID,
    LAUNCH,
    LIST_CHANGED,
    MAIN,
    METADATA_KEY,
    MMI,
    MOBILE_PIN,
    MOBILE_PIN_PAYMENT,
    NINETEENTH_TEXT,
    NINTH_TEXT,
    NOTICE_SCREEN_1,
    NOTICE_SCREEN_2,
    ONLINE_PAYMENT,
    OPENING_TEXT,
    OPENING_WARNING,
    OPERATION_FAILURE,
    PART_A,
    PART_B,
    PART_C,
    PART_D,
    PATH,
    PAYMENT,
    PAYMENT_MODE_CHANGED,
    PAYMENT_PATH,
    PAYMENT_REQUEST,
    PAYMENT_RESULT,
    PIN,
    PIN_ALT,
    PIN_CHANGE,
    PIN_CHECK,
    PIN_ENTRY,
    PIN_PAYMENT,
    PIN_PROCESS,
    PIN_REGISTRATION,
    PIN_RESET,
    PIN_RESULT,
    PIN_SCREEN,
    PIN_STATUS,
    PIN_VERIFICATION,
    PRIMARY,
    PRIMARY_VARIANT_DETAIL_TEXT,
    PRIMARY_VARIANT_EXTRA_TEXT,
    PRIMARY_VARIANT_TEXT,
    REGISTRATION,
    REMOTE_PATH,
    REPEATED_TEXT,
    REQUEST_PATH,
    RESOURCE,
    RESOURCE_PATH,
    RESULT_SCREEN,
    SCHEME_SCREEN_1,
    SCHEME_SCREEN_2,
    SCHEME_SCREEN_3,
    SCHEME_SCREEN_4,
    SCHEME_SCREEN_5,
    SCHEME_TEXT,
    SCREEN_A,
    SCREEN_B,
    SCREEN_C,
    SCREEN_KEY,
    SECONDARY,
    SECOND_TEXT,
    SECOND_WARNING,
    SEND_REQUEST,
    SESSION_PATH,
    SEVENTEENTH_TEXT,
    SEVENTH_TEXT,
    SHARED_SCHEME_TEXT,
    SIXTEENTH_TEXT,
    SIXTH_TEXT,
    SUBMIT_FAILED,
    SUBMIT_ORIGIN,
    SUBMIT_STEP,
    TENTH_TEXT,
    THIRD_TEXT,
    THIRD_WARNING,
    THIRTEENTH_TEXT,
    TOKEN_PATH,
    TRANSACTION_REQUEST,
    TWELFTH_TEXT,
    UNAUTHORIZED,
    UNLOCK_DEVICE,
    VARIANT_TEXT,
    VISA_DETAIL_SCREEN,
    VISA_OVERRIDE_TEXT,
    VISA_SCREEN_1,
    VISA_SCREEN_2,
    VISA_SCREEN_3,
    VISA_SCREEN_4,
    VISA_SCREEN_5,
    VISA_SCREEN_6,
    VTS_DETAIL_TEXT,
    VTS_TEXT,
    WALLET,
    WALLET_ERROR_SCREEN,
    WALLET_PIN,
    /**
     * BASE and each constant after it are declared after WALLET_PIN, so they have the highest
     * ordinals; a constant inserted anywhere above shifts each of their ordinals by one.
     */
    BASE,
    BIOMETRIC_CHECK,
    CVM_REQUEST,
    KEY,
    LENGTH,
    OFFSET,
    REQUEST,
    SEED,
    SERVICE_5,
    SUBMIT,
    CARD_LIST_CHANGED,
    TOKEN_REQUEST,
    FAILURE,
    WALLET_REQUEST,
    /**
     * AuthenticationScreen is the only mixed-case constant; name() and valueOf use exactly this
     * spelling, so valueOf("AUTHENTICATION_SCREEN") throws IllegalArgumentException.
     */
    AuthenticationScreen;

    /** Path of the resource that the requests named after it post to. */
    public static final CardScreen path = PATH;
    /** Path of the screen request. */
    public static final CardScreen screenPath = PATH;

    /** The screens, in the given order, as the array an event carries. */
    public static CardScreen[] of(CardScreen... screens) {
        // Returns the varargs array itself, with no copy: of(A, B) gives a new array [A, B], of()
        // a zero-length array, and of(arr) returns arr, so a later write through either reference
        // is seen through the other. An explicit null array comes back as null.
        return screens;
    }

    /**
     * This helper and each one below it only forward to of and share its result; the name changes
     * nothing, e.g. failureOf(ERROR) is the same one-element array [ERROR] that of(ERROR) gives.
     */
    public static CardScreen[] build(CardScreen... screens) {
        return of(screens);
    }

    public static CardScreen[] compose(CardScreen... screens) {
        return of(screens);
    }

    public static CardScreen[] combine(CardScreen... screens) {
        return of(screens);
    }

    /**
     * resolve maps no screen to another: resolve(PATH) returns [PATH].
     */
    public static CardScreen[] resolve(CardScreen... screens) {
        return of(screens);
    }

    /**
     * normalize keeps duplicates and order: normalize(PIN, PIN) returns [PIN, PIN].
     */
    public static CardScreen[] normalize(CardScreen... screens) {
        return of(screens);
    }

    public static CardScreen[] label(CardScreen... screens) {
        return of(screens);
    }

    public static CardScreen[] statusOf(CardScreen... screens) {
        return of(screens);
    }

    public static CardScreen[] from(CardScreen... screens) {
        return of(screens);
    }

    /**
     * fromCode takes screens, not a code or a string, and does no lookup: fromCode(PIN) returns
     * [PIN].
     */
    public static CardScreen[] fromCode(CardScreen... screens) {
        return of(screens);
    }

    public static CardScreen[] keyOf(CardScreen... screens) {
        return of(screens);
    }

    public static CardScreen[] failureOf(CardScreen... screens) {
        return of(screens);
    }

    public static CardScreen[] create(CardScreen... screens) {
        return of(screens);
    }
}
