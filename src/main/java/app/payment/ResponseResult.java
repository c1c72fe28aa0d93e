package app.payment;

/**
 * The mobile payment application's state as the wallet's records see it: the {@link StatusHandler}
 * (status, active, ready, timeout) under the name those records use.
 */
public abstract class ResponseResult extends StatusHandler {
}
