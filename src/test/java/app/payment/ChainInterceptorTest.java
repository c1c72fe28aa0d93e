package app.payment;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

import org.junit.Test;

/** ChainInterceptor, the HTTP clients' interceptor: hands the chain's response on to the caller. */
public class ChainInterceptorTest {

    /** A chain that answers every request with a 200 whose body is the given text, read from a stream. */
    private static Interceptor.Chain answering(final String text) {
        final Request request = new Request.Builder().url("http://localhost/").build();
        return new Interceptor.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public Response proceed(Request request) {
                byte[] bytes = text.getBytes();
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(null, bytes.length,
                                Okio.buffer(Okio.source(new ByteArrayInputStream(bytes)))))
                        .build();
            }

            @Override
            public Connection connection() {
                return null;
            }

            @Override
            public Call call() {
                return null;
            }

            @Override
            public int connectTimeoutMillis() {
                return 0;
            }

            @Override
            public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
                return this;
            }

            @Override
            public int readTimeoutMillis() {
                return 0;
            }

            @Override
            public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
                return this;
            }

            @Override
            public int writeTimeoutMillis() {
                return 0;
            }

            @Override
            public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
                return this;
            }
        };
    }

    @Test
    public void responseBodyReachesTheCaller() throws Exception {
        Response response = new ChainInterceptor().intercept(answering("{\"status\":\"ok\"}"));

        assertEquals("{\"status\":\"ok\"}", response.body().string());
    }
}
