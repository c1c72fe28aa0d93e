package app.payment;

/**
 * Push messaging service the app registers with.
 */
public enum MessagingType {
    FCM
}
