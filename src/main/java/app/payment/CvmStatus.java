package app.payment;

/**
 * State of the alternative CVM that CvmFailureChecker checks in order: available on the device,
 * enabled (not deactivated) and configured for the card. ServiceLocator.getCvmStatus() gives it.
 */
public interface CvmStatus {
    boolean isAvailable();

    boolean isEnabled();

    boolean isConfigured();
}
