package app.payment;

/**
 * The same analytics event builder as {@link Analytics}, under the name that its device-unlock caller uses.
 */
public abstract class Analytics2 extends Analytics {
}
