package app.payment;

public class Checker extends CardPaymentService {

    private static CardPaymentService instance = null;

    public static CardPaymentService getInstance10() {
        if (Checker.instance == null) {
            Checker.instance = new Checker();
        }
        return Checker.instance;
    }

    private Checker() { }

    @Override
    public boolean rejectKey(final String key) {
        final boolean result = Dispatcher.getInstance().rejectKey(key);
        return result;
    }
}
