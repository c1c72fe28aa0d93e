package app.payment2;

/**
 * Drives a PIN screen (a CarouselState): execute starts its entry timer, and the verification
 * callbacks (PinController$2, PinController$3) report back to the attached screen.
 */
public class PinController extends BasePresenter<CarouselState> {

    private static final long TICK_MS = 1_000L;

    private PinController$1 timer;

    public CarouselState getConnection() {
        return getView();
    }

    static CarouselState access$2100(PinController controller) {
        return controller.getView();
    }

    /**
     * (Re)starts the PIN entry timer.
     */
    public void execute() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new PinController$1(this, ConfigConstants.timeoutMillis, TICK_MS);
        timer.start();
    }
}
