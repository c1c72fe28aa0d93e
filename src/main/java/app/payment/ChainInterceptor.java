/*
 * OkHttp interceptor that calls a request validation hook, then forwards the request down the
 * chain, printing any exception's stack trace before rethrowing it.
 */
package app.payment;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChainInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        try {
            validateRequest(chain.request());
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing after logging means the caller still receives the original failure.
            throw e;
        }
        return response;
    }

    // Performs no checks on the request.
    private void validateRequest(Request request) {
    }
}
