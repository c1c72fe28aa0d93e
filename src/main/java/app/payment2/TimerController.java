package app.payment2;

/**
 * Whether a PIN retry is pending on the home screen: while enabled, a wrong-PIN event resets the
 * screen once.
 */
public final class TimerController {

    private static TimerController instance;
    private Boolean enabled = Boolean.FALSE;

    private TimerController() {
    }

    public static synchronized TimerController getInstance() {
        if (instance == null) {
            instance = new TimerController();
        }
        return instance;
    }

    public boolean getEnabled() {
        return Boolean.TRUE.equals(enabled);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
