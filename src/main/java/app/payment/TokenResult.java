package app.payment;

/**
 * The new payment token that a session's token request yields; RetryCallback hands it to the
 * dispatcher as the token of a PaymentSdk.Response.
 */
public class TokenResult {
}
