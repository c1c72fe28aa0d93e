package app.payment;

/**
 * A RequestResult step that passes when the card's secure bundle gives access to the card's keys
 * (a bundle with its cipher key); otherwise it leaves CERTIFICATE_CHECK (security status not
 * satisfied).
 */
public final class AccessChecker extends CheckStep<ResultCode> {
    private final SecureBundle bundle;

    private AccessChecker(SecureBundle bundle) {
        this.bundle = bundle;
    }

    public static AccessChecker check(SecureBundle bundle) {
        return new AccessChecker(bundle);
    }

    @Override
    public boolean process() {
        return bundle != null && bundle.getCipherKey() != null && bundle.getCipherKey().length > 0;
    }

    @Override
    public ResultCode run() {
        return ResultCode.CERTIFICATE_CHECK;
    }
}
