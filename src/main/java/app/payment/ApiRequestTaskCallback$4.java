/*
 * Handles a completed HTTP response for the verify flow: a successful one triggers initialize on
 * the callback's context, and any other is turned into a Failure by ApiRequestTask.responseFailure
 * and passed to context.onFailure. ApiRequestTaskCallback.onResponse builds and configures it.
 */
package app.payment;

import retrofit2.Response;

class ApiRequestTaskCallback$4 extends AbstractConfigurer {
    private static int stateA = 1;
    private static int stateB;
    final ApiRequestTaskCallback callback;
    final Response response;

    ApiRequestTaskCallback$4(ApiRequestTaskCallback aeg, Response Response) {
        this.callback = aeg;
        this.response = Response;
    }

    @Override
    public void prepare(){
        // stateB = stateA + 21 through bit operations; from the initial 1 that is 22, and the
        // success path then adds 39 for 61, which is odd, so initialize runs in the first branch.
        int state = stateA;
        int high = state | 0x15;
        int doubled = high << 1;
        int negated = -(~(state & 0x15) & high);
        int next = (doubled & negated) + (negated | doubled);
        stateB = next % 128;
        if (response.isSuccessful()) {
            int current = stateB;
            int low = current & 0x27;
            int sum = ((current | 0x27) & ~low) + (low << 1);
            stateA = sum % 128;
            if (sum % 2 != 0) {
                callback.context.initialize();
            } else {
                callback.context.initialize();
                // deliberately throws an ArithmeticException
                int crash = 96 / 0;
            }
        } else {
            callback.context.onFailure(ApiClient.ApiRequestTask.responseFailure(callback.task, response));
            int current = stateA;
            int sum = ((current | 0x68) << 1) - (current ^ 0x68);
            int adjusted = (sum & ~0) + (sum | 0xffffffff);
            stateB = adjusted % 128;
        }
        int step = stateB + 10 - 1;
        stateA = step % 128;
    }
}
