package app.payment2;

/**
 * Callback of a card-service bind whose success loads data for a screen (PaymentPresenterImpl$1,
 * $3); CardManager.bind reports to it like to any ErrorCallback.
 */
interface LoadCallback extends ErrorCallback {
}
