/*
 * Handles a finished metadata POST for a MetadataCallback, inside the AbstractConfigurer prepare
 * hook. A successful response with a body is stored under the callback's path, which is the etag
 * given to fetchMetadata. Its JSON text is then passed to the notifier. A successful empty
 * response reports an empty string, and any other response is turned into a Failure by the
 * repository and reported as an error. Static counters shared by every instance are stepped
 * between these steps.
 */
package app.payment;

import retrofit2.Response;


import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

class ApplyMetadataTask extends AbstractConfigurer {

    private static final byte[] EMPTY_BYTES = new byte[]{};
    private static int lastValue = 0;
    private static int nextValue = 1;
    private static int retries = 60;
    /**
     * Raw Retrofit response; its body is cast to JSONObject, matching the Call<JSONObject> the
     * request was made with.
     */
    final Response response;
    final MetadataCallback parent;

    ApplyMetadataTask(MetadataCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void prepare() {
        nextValue = (lastValue + 81) % 128;
        boolean successful = response.isSuccessful();
        if (nextValue % 2 == 0) {
            try {
                ((Integer) Object.class.getMethod(decodeString((short) 0, 0, -1), null).invoke(null, null)).intValue();
            } catch (Throwable t) {
                throw rethrow(t.getCause() != null ? t.getCause() : t);
            }
        }
        if (successful) {
            nextValue = (lastValue + 1) % 128;
            if (response.body() != null) {
                lastValue = (nextValue + 110 -1) % 128;
                // Stored before the notifier is told, so a listener reading storage on completion
                // finds the new value.
                ServiceLocator.storage().putValue(parent.path, ((JSONObject) response.body()).toString());
                parent.notifier.notifyDone(((JSONObject) response.body()).toString());
                nextValue = (lastValue + 113) % 128;
            } else {
                parent.notifier.notifyDone("");
                lastValue = (nextValue + 7) % 128;
            }
        } else {
            // Unsuccessful responses are mapped by the repository that sent the request.
            Failure failure = parent.repository.executeFailure(response);
            parent.notifier.notifyError(failure);
            nextValue = (lastValue + 94 -1) % 128;
        }
        // Trace for a first call with a body, starting from lastValue 0: nextValue 1, lastValue
        // 110, nextValue 95, then lastValue (95 + 117) % 128 = 84, which is even, so the block
        // below is skipped.
        lastValue = (nextValue + 117) % 128;
        if (lastValue % 2 != 0) {
            try {
                ((Integer) Object.class.getMethod(decodeString((short) 0, 0, -1), null).invoke(null, null)).intValue();
            } catch (Throwable t) {
                throw rethrow(t.getCause() != null ? t.getCause() : t);
            }
        }
    }

    /**
     * Builds 8 - shift * 3 bytes: each byte after the first is the previous one plus the next mask
     * byte plus 3. The bytes are turned into chars with a high byte of 0.
     */
    private static String decodeString(short split, int shift, int maskIdx) {
        byte[] maskBytes = EMPTY_BYTES;
        int size = 8 - shift * 3;
        int src = maskIdx + 4;
        int dst = 104 - split * 2;
        byte[] decoded = new byte[size];
        int k = -1;
        int last = size - 1;
        if (maskBytes == null) {
            dst = src + last + 3;
            k = -1;
        }
        while (true) {
            k++;
            src++;
            decoded[k] = (byte) dst;
            if (k == last) {
                return new String(decoded, 0);
            }
            dst = dst + maskBytes[src] + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
