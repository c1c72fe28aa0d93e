/*
 * Holds one Object used as a shared monitor; the private constructor prevents instances.
 */
package app.payment;

public final class SharedLock3 {

    private static int initState = 1;

    public static final Object lock = new Object();

    private static int initIndex;

    static {
        int currentStep = initState;
        // Equals initState + 0x53, so 84 from the start value 1; initIndex becomes 84.
        int lockState = (currentStep ^ 0x53) + ((currentStep & 0x53) << 1);
        initIndex = lockState % 128;
        if (lockState % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private SharedLock3() {
    }
}
