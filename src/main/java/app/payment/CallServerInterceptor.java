/*
 * Runs the last network step of an OkHttp interceptor chain. It writes the request headers through
 * the chain's Exchange and, when the method permits one, the request body. It then reads response
 * headers and attaches a response body. If the request carries a header value compared in
 * intercept, headers are flushed and a reply is read before the body is sent. A 100 status makes
 * the code read the headers a second time. Header names, header values and message text come from
 * decodeString and the class's static tables, not from literals.
 */
package app.payment;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;

public final class CallServerInterceptor implements Interceptor {
    private static int flagA;
    private static short[] decodeShorts;
    /**
     * offset, base and delta feed decodeString: offset is added to the length argument, base
     * shifts every table index, and delta is added to the seed to form the first character.
     */
    private static int offset = 58;
    private static int flagB = 1;
    private static byte[] decodeBytes = {};
    private static int base = 510644116;
    private static int delta = -641185656;
    /**
     * When true, a response that passes the status test in intercept gets the shared empty body
     * instead of the exchange's response stream.
     */
    private final boolean forWebSocket;

    public CallServerInterceptor(boolean z) {
        this.forWebSocket = z;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        vm.Errors.checkNotNull(chain, decodeString((byte) 0, -510644116, 641185755, (short) -103, -53).intern());
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Exchange exchange = realInterceptorChain.exchange();
        vm.Errors.checkNotNull(exchange);
        Request request = realInterceptorChain.request();
        RequestBody body = request.body();
        // Captured before the headers are written, so sentRequestAtMillis covers the whole send.
        long sentRequestMillis = System.currentTimeMillis();
        exchange.writeRequestHeaders(request);
        Response.Builder responseBuilder = null;
        boolean invokeStartEvent;
        // The labeled block lets the no-body cases jump straight to finishing the request.
        // invokeStartEvent records whether responseHeadersStart still has to be reported later.
        writeBody: {
            if (okhttp3.internal.http.HttpMethod.permitsRequestBody(request.method())) {
                int n = flagA + 109;
                flagB = n % 128;
                if (n % 2 == 0) {
                    int zero = 51 / 0;
                }
                if (body == null) {
                    exchange.noRequestBody();
                    invokeStartEvent = true;
                    break writeBody;
                }
                // When the request header matches the decoded value, the headers are flushed and a
                // reply is read at once. A non-null builder afterwards means the server answered
                // before the body, so the body is not written.
                if (decodeString((byte) 0, -510644112, 641185705, (short) 110, -46).intern().equalsIgnoreCase(
                        request.header(decodeString((byte) 0, -510644101, 641185725, (short) -27, -52).intern()))) {
                    exchange.flushRequest();
                    responseBuilder = exchange.readResponseHeaders(true);
                    exchange.responseHeadersStart();
                    invokeStartEvent = false;
                } else {
                    invokeStartEvent = true;
                }
                if (responseBuilder == null) {
                    // A duplex body is written to a sink that is left open, so writing can go on
                    // while the response is read. Any other body is written in full and its sink
                    // is closed.
                    if (body.isDuplex()) {
                        exchange.flushRequest();
                        body.writeTo(Okio.buffer(exchange.createRequestBody(request, true)));
                    } else {
                        BufferedSink bufferedSinkBuffer = Okio.buffer(exchange.createRequestBody(request, false));
                        body.writeTo(bufferedSinkBuffer);
                        bufferedSinkBuffer.close();
                    }
                } else {
                    exchange.noRequestBody();
                    // After an early reply with the body unsent, a connection that is not
                    // multiplexed is barred from carrying further exchanges.
                    if (!exchange.connection().isMultiplexed()) {
                        int n2 = flagB + 71;
                        flagA = n2 % 128;
                        exchange.noNewExchangesOnConnection();
                    }
                }
            } else {
                exchange.noRequestBody();
                invokeStartEvent = true;
            }
        }
        // Duplex requests stay open. Every other request is marked finished before the response
        // headers are awaited.
        if (body == null || !body.isDuplex()) {
            exchange.finishRequest();
            int n = flagA + 7;
            flagB = n % 128;
        }
        // Reached when no early reply was read. responseHeadersStart is reported here only if the
        // early path did not report it already.
        if (responseBuilder == null) {
            responseBuilder = exchange.readResponseHeaders(false);
            vm.Errors.checkNotNull(responseBuilder);
            if (invokeStartEvent) {
                int n = flagA + 21;
                flagB = n % 128;
                if (n % 2 != 0) {
                    exchange.responseHeadersStart();
                    invokeStartEvent = false;
                } else {
                    exchange.responseHeadersStart();
                    invokeStartEvent = true;
                }
            }
        }
        Response response = responseBuilder.request(request).handshake(exchange.connection().handshake())
                .sentRequestAtMillis(sentRequestMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
        int code = response.code();
        // A 100 status is an interim reply with the real headers still to come. The headers are
        // read again and the response is rebuilt with the same send time. For example, if the
        // server sends 100 and then 200, code ends up as 200.
        if (code == 100) {
            int n = flagA + 1;
            flagB = n % 128;
            Response.Builder continueBuilder = exchange.readResponseHeaders(false);
            vm.Errors.checkNotNull(continueBuilder);
            if (invokeStartEvent) {
                int n2 = flagA + 39;
                flagB = n2 % 128;
                exchange.responseHeadersStart();
                if (n2 % 2 == 0) {
                    int zero = 41 / 0;
                }
            }
            response = continueBuilder.request(request).handshake(exchange.connection().handshake())
                    .sentRequestAtMillis(sentRequestMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
            code = response.code();
        }
        // Reported with the final response, after any interim 100 has been replaced.
        exchange.responseHeadersEnd(response);
        Response result;
        if (this.forWebSocket) {
            int n = flagB + 41;
            flagA = n % 128;
            if (n % 2 != 0 ? code == 74 : code == 101) {
                result = response.newBuilder().body(Util.EMPTY_RESPONSE).build();
            } else {
                result = response.newBuilder().body(exchange.openResponseBody(response)).build();
            }
        } else {
            result = response.newBuilder().body(exchange.openResponseBody(response)).build();
        }
        // If either the request or the response carries the decoded header value, the connection
        // takes no new exchanges after this one.
        if (decodeString((byte) 0, -510644096, 641185755, (short) 67, -53).intern().equalsIgnoreCase(
                result.request().header(decodeString((byte) 0, -510644092, 641185723, (short) 32, -48).intern()))
                || decodeString((byte) 0, -510644096, 641185755, (short) 67, -53).intern().equalsIgnoreCase(
                result.header(decodeString((byte) 0, -510644092, 641185723, (short) 32, -48).intern()))) {
            exchange.noNewExchangesOnConnection();
        }
        // A 204 or 205 response must carry no content. A body whose contentLength is positive
        // raises ProtocolException, with the code and the length in the message. A null body, or a
        // length of -1 or 0, passes.
        if (code == 204 || code == 205) {
            ResponseBody responseBody = result.body();
            long contentLength;
            if (responseBody != null) {
                int n = flagA + 89;
                flagB = n % 128;
                contentLength = responseBody.contentLength();
                if (n % 2 == 0) {
                    int zero = 34 / 0;
                }
            } else {
                contentLength = -1L;
            }
            if (contentLength > 0L) {
                StringBuilder message = new StringBuilder()
                        .append(decodeString((byte) 0, -510644083, 641185728, (short) -128, -53).intern()).append(code)
                        .append(decodeString((byte) 0, -510644079, 641185688, (short) -126, -28).intern());
                ResponseBody currentBody = result.body();
                Long length;
                if (currentBody != null) {
                    length = currentBody.contentLength();
                    int n = flagB + 51;
                    flagA = n % 128;
                } else {
                    length = null;
                }
                throw new ProtocolException(message.append(length).toString());
            }
        }
        return result;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(byte mask, int index, int seed, short adjust, int lengthOffset) {
        StringBuilder sb = new StringBuilder();
        int length = lengthOffset + offset;
        int step = 0;
        boolean fromTable;
        // A computed length of -1 switches to reading the length from the table itself, at base +
        // index.
        if (length != -1) {
            fromTable = false;
        } else {
            int n = flagB + 11;
            flagA = n % 128;
            fromTable = true;
        }
        if (fromTable) {
            int n = flagA + 103;
            flagB = n % 128;
            if (n % 2 == 0) {
                throw null;
            }
            if (decodeBytes == null) {
                length = (short) (decodeShorts[base + index] + offset);
            } else {
                length = (byte) (decodeBytes[base + index] + offset);
            }
        }
        if (length > 0) {
            int position = index + length - 2 + base;
            if (fromTable) {
                int n = flagA + 89;
                flagB = n % 128;
                step = 1;
            }
            position += step;
            char c = (char) (seed + delta);
            sb.append(c);
            for (int i = 1; i < length; i++) {
                short value;
                if (decodeBytes != null) {
                    value = (byte) (decodeBytes[position] + adjust);
                } else {
                    value = (short) (decodeShorts[position] + adjust);
                }
                position--;
                c += value ^ mask;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
