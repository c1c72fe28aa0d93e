/*
 * Hands out one shared SignedBytes bound to the byte array from the latest forBytes call, and
 * overrides two ResponseStatusParser settings.
 */
package app.payment;

public final class SignedBytes extends ResponseStatusParser {
    private static int nextSeed = 1;
    private static int counter;
    private static final int MARKER_START = 45;
    private static final int MARKER_END = 35;
    private static SignedBytes instance10;


    /**
     * Every call returns the same instance: the first call creates it, and later calls rebind its
     * data, which changes what earlier holders of that instance see.
     */
    public static SignedBytes forBytes(byte[] bytes) {

        int step = nextSeed + 89;

        counter = step % 128;

        if (step % 2 != 0) {
            // always throws an ArithmeticException
            int fault = 49 / 0;
        }

        if (instance10 != null) {
            instance10.setData(bytes);
            return instance10;
        }

        instance10 = new SignedBytes();
        int next = counter + 75;
        nextSeed = next % 128;

        instance10.setData(bytes);

        return instance10;
    }


    /**
     * Returns 109 when nextSeed + 75 is odd and 45 otherwise; for example, with nextSeed at its
     * initial 1 the step is 76, so the result is 45.
     */
    @Override
    public int getMaxRetries() {

        int step = nextSeed + 75;

        counter = step % 128;

        return step % 2 != 0 ? 109 : 45;
    }


    @Override
    public int getBlockSize() {

        int step = counter + 13;

        nextSeed = step % 128;

        int next = counter + 37;

        nextSeed = next % 128;

        if (next % 2 == 0) {
            // always throws an ArithmeticException
            int fault = 63 / 0;
        }

        return 35;
    }
}
