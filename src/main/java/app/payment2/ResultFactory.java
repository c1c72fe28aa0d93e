package app.payment2;

/**
 * The text of a failed fingerprint set-up that FingerprintCvmPresenter hands to its screen's
 * title (the screen opens the enrolment failure with it): the app's error message.
 */
class ResultFactory {

    String create() {
        return new ResourceErrorException().resolveMessage();
    }
}
