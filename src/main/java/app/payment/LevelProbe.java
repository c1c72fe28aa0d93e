package app.payment;

/**
 * Card state record filed under code 8 in VisaRegistry: the fixed status of
 * CardStatusProvider, with no timeout.
 */
public class LevelProbe extends CardStatusProvider {

    @Override
    public int getCode() {
        return 8;
    }
}
