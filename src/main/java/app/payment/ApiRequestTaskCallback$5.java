/*
 * Reports a failed call to the verify context by converting its Throwable with
 * ApiRequestTask.errorFailure; ApiRequestTaskCallback.onFailure builds and configures it.
 */
package app.payment;

class ApiRequestTaskCallback$5 extends AbstractConfigurer {
    private static int stateA;
    private static int stateB = 1;
    final ApiRequestTaskCallback callback;
    final Throwable error;

    @Override
    public void prepare(){
        int state = stateA;
        // next is stateA + 57; from 0 it is 57, which is odd, so the else branch reports once.
        int next = ((state | 0x39) << 1) - (state ^ 0x39);
        stateB = next % 128;
        if (next % 2 == 0) {
            callback.context.onFailure(ApiClient.ApiRequestTask.errorFailure(callback.task, error));
            // deliberately throws an ArithmeticException
            int crash = 33 / 0;
        } else {
            callback.context.onFailure(ApiClient.ApiRequestTask.errorFailure(callback.task, error));
        }
    }

    ApiRequestTaskCallback$5(ApiRequestTaskCallback aeg, Throwable th) {
        this.callback = aeg;
        this.error = th;
    }
}
