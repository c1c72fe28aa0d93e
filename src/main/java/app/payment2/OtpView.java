package app.payment2;

/**
 * Screen contract of the OTP screen.
 */
public interface OtpView extends ViewContract {
}
