package app.payment;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ChainInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        try {
            validateRequest(chain.request());
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after logging, so the caller still sees the failure.
            throw e;
        }
        return response;
    }

    private void closeResponse(Response response) {
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                body.close();
            }
        }
    }

    // Performs no checks on the request.
    private void validateRequest(Request request) {
    }
}
