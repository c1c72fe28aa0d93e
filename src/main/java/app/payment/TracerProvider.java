/*
 * Returns the process-wide OpenTracing tracer and registers a Jaeger tracer into GlobalTracer the
 * first time none is registered. Tag keys and values come from decodeChars, which mixes each char
 * with its index, a seed char and decodeKey. Both methods step the static counters nextIndex and
 * stateIndex modulo 128, and their parity steers branches in decodeChars.
 */
package app.payment;

import android.os.NetworkOnMainThreadException;

import io.jaegertracing.internal.reporters.RemoteReporter;
import io.jaegertracing.internal.samplers.ConstSampler;
import io.opentracing.Tracer;
import io.opentracing.util.GlobalTracer;

public class TracerProvider {

    /**
     * The isRegistered check means later calls skip building a tracer and return the one already
     * held by GlobalTracer.
     */
    public static Tracer getTracer() throws NetworkOnMainThreadException, IllegalStateException {
        int next = nextIndex + 97;
        stateIndex = next % 128;
        if (!GlobalTracer.isRegistered()) {
            // Uses the string from StorageBackend.getEndpoint() as the builder's service name. It
            // reports through a RemoteReporter whose sender is the TracingHub instance, and
            // ConstSampler(true) samples every trace.
            GlobalTracer.register(new io.jaegertracing.internal.JaegerTracer.Builder(StorageBackend.getEndpoint())
                .withTag(decodeChars(new char[]{}).intern(), decodeChars(new char[]{}).intern())
                .withTag(decodeChars(new char[]{}).intern(), decodeChars(new char[]{}).intern())
                .withReporter(new RemoteReporter.Builder().withSender(exporter.TracingHub.getInstance()).build())
                .withSampler(new ConstSampler(true))
                .build());
            next = nextIndex + 87;
            stateIndex = next % 128;
        }
        return GlobalTracer.get();
    }


    /**
     * Treats chars[0] as a seed and needs at least one element. Each remaining char becomes index
     * * seed ^ decodeKey ^ char, and the char cast keeps only the low 16 bits of that long.
     */
    private static String decodeChars(char chars[]) {
        char seed = chars[0];
        char[] out = new char[chars.length - 1];
        int m = 1;
        while (m < chars.length) {
            int next = stateIndex + 61;
            nextIndex = next % 128;
            // only taken if the counter parity is broken
            if (next % 2 == 0) {
                out[m] = (char) ((chars[m] ^ m >>> seed) + decodeKey);
                m += 75;
                continue;
            }
            out[m - 1] = (char) (m * seed ^ decodeKey ^ chars[m]);
            m++;
        }
        String result = new String(out);
        int next = stateIndex + 27;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            int ignored = 64 / 0;
        }
        return result;
    }


/**
 * Only the low 16 bits of this key affect decodeChars output.
 */
private static long decodeKey = -533523066713647545L ;
private static int nextIndex = 1;
private static int stateIndex = 0;
}
