package app.payment;

/**
 * Keys of the attribute map that a Binding carries.
 */
public enum AttributeKey {
    AMOUNT,
    AMOUNT_BILLING,
    ATC,
    CURRENCY,
    DC_ID,
    FINANCIAL_STATUS,
    HEADER,
    IDENTIFIER,
    KEY,
    MERCHANT_NAME,
    NAME,
    PIN_TRY_COUNTER,
    SCHEME,
    SERIAL,
    SESSION,
    TECHNICAL_STATUS
}
