/*
 * Web socket streams whose close marks the Exchange's body complete. The call passes -1 for the
 * byte count, true for both completion flags and no IOException.
 */
package app.payment;

import okhttp3.internal.connection.Exchange;
import okhttp3.internal.ws.RealWebSocket;
import okio.BufferedSink;
import okio.BufferedSource;

public final class ExchangeCloseSink extends RealWebSocket.Streams
{

    /**
     * The first source and sink are kept in this class's own fields, while the delegate pair and
     * responseClosed go to the Streams superclass.
     */
    ExchangeCloseSink(Exchange exchange, BufferedSource source, BufferedSink sink2, boolean responseClosed, BufferedSource delegateSource, BufferedSink delegateSink)
    {
        super(responseClosed, delegateSource, delegateSink);
        this.exchange = exchange;
        this.source = source;
        this.sink = sink2;
    }

    @Override
    public void close()
    {
        // bodyComplete is package-private in the served okhttp
        try {
            java.lang.reflect.Method bodyComplete = Exchange.class.getDeclaredMethod("bodyComplete", long.class, boolean.class, boolean.class, java.io.IOException.class);
            // Required because the method is not public. A missing or inaccessible method surfaces
            // as IllegalStateException, wrapping the reflective failure.
            bodyComplete.setAccessible(true);
            bodyComplete.invoke(exchange, -1L, true, true, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    final Exchange exchange;
    final BufferedSource source;
    final BufferedSink sink;
}
