/*
 * isEnabled always returns false; each call only advances the private static counters stateA14 and
 * stateB12, kept modulo 128, and computes parities it then discards.
 */
package app.payment;

public class FeatureGate extends StringDecoder2 {
    private static int stateA14 = 1;
    private static int stateB12;

    public static boolean isEnabled() {
        int state = stateA14;
        int sum = (state ^ 0x5c) + ((state & 0x5c) << 1);
        int next = ~sum + ((sum & ~0) << 1);
        stateB12 = next % 128;
        int parity = next % 2;
        int counter = stateB12;
        int total = ((counter | 0x57) << 1) - (counter ^ 0x57);
        stateA14 = total % 128;
        int totalParity = total % 2;
        return false;
    }

}
