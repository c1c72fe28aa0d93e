/*
 * Wraps a CVM key state as a limit check. Its run always yields ResultCode.OK, and its process
 * reports true only for a state other than DEFAULT or SKIPPED, and then only when a sum over
 * shared counters is odd.
 */
package app.payment;

public class StatusWrapper extends LimitCheck {

    private static int stateIndex;
    private static int counterState = 1;

    private CvmKeyState status;

    /**
     * @param result Status to check
     */
    public StatusWrapper(CvmKeyState result) {
        status = result;
    }

    /**
     * Provide the value contained in this object
     *
     * @return The value provided
     */
    @Override
    public Object run() {
        int stateStep = stateIndex + 79;
        counterState = stateStep % 128;
        ResultCode result = defaultResult();
        int nextStep = counterState + 43;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    public boolean process() {
        int stateStep = counterState + 107;
        stateIndex = stateStep % 128;
        // With the counters at their initial values, stateIndex becomes 108 and nextStep 225,
        // which is odd, so a state that is neither default nor skipped returns true.
        if (!status.equals(CvmKeyState.DEFAULT) && !status.equals(CvmKeyState.SKIPPED)) {
            int nextStep = stateIndex + 117;
            counterState = nextStep % 128;
            if (nextStep % 2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compute final state
     *
     * @return A result code
     */
    public ResultCode defaultResult() {
        int stateStep = stateIndex + 39;
        counterState = stateStep % 128;
        ResultCode result = ResultCode.OK;
        int nextStep = counterState + 125;
        stateIndex = nextStep % 128;
        return result;
    }
}
