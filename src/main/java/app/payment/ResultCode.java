package app.payment;

/**
 * Outcome codes shared by the card checks, the session states and the request results, each with
 * the status word that the card answers with.
 */
public enum ResultCode {
    DEFAULT(0x9000),
    OK(0x9000),
    APPROVED(0x9000),
    DECLINED(0x6985),
    REJECTED(0x6985),
    PENDING(0x6300),
    FAILED(0x6F00),
    FAILURE(0x6F00),
    INVALID(0x6A80),
    INVALIDATED(0x6983),
    UNKNOWN(0x6F00),
    UNSUPPORTED(0x6A81),
    EMPTY(0x6A88),
    FLAGGED(0x6985),
    FLAG_SET(0x9000),
    FLAG_NOT_SET(0x6985),
    LIMIT_EXCEEDED(0x6985),
    CERTIFICATE_CHECK(0x6982),
    DATA_ERROR(0x6A80),
    FORMAT_ERROR(0x6A80),
    HEADER_ERROR(0x6A86),
    INVALID_HEADER(0x6A86),
    INVALID_LENGTH(0x6700),
    INVALID_STATUS(0x6985),
    INVALID_TAG(0x6A80),
    KEY_MISMATCH(0x6982),
    LENGTH_MISMATCH(0x6700),
    MARKER_MISMATCH(0x6A80),
    UNEXPECTED_FORMAT(0x6A80),
    UNEXPECTED_STATUS(0x6985),
    PRIMARY(0x9000),
    SECONDARY(0x9000),
    /** Cryptogram type 0x00 (AAC). */
    CODE_00(0x9000),
    /** Cryptogram type 0x10 (TC). */
    CODE_10(0x9000),
    /** Cryptogram type 0x80 (ARQC). */
    CODE_80(0x9000);

    private final short statusWord;

    ResultCode(int statusWord) {
        this.statusWord = (short) statusWord;
    }

    /**
     * The ISO 7816-4 status word that answers a command ending with this code.
     */
    public short getStatusWord() {
        return statusWord;
    }

    /** PureResponseHandler's name for the status word. */
    public short getValue() {
        return statusWord;
    }
}
