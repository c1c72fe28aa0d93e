/*
 * Exception-type JSON record whose toString returns the parent's toString text unchanged, while
 * stepping two static counters kept within 0 to 127 by modulo 128.
 */
package app.payment;

public class AppException extends BaseJsonRecord {

    @Override
    public String toString() {
        int step = counterOffset + 51;
        counter = step % 128;
        int parity = step % 2;
        String text = super.toString();
        int nextStep = counterOffset + 81;
        counter = nextStep % 128;
        int nextParity = nextStep % 2;
        return text;
    }

    private static final long serialVersionUID = 1487949445320039836L;

    private static int counter = 1;

    private static int counterOffset = 0;
}
