package app.payment;

import okhttp3.ResponseBody;
import org.json.JSONObject;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class SyncCallback implements retrofit2.Callback<ResponseBody>, SyncListener {

    final CardApi.CardStatusSync owner;
    final AbstractErrorReporter reporter;
    final CardStatus status;
    final AbstractErrorReporter fallbackReporter;
    private static int shift;
    private static char[] alphabet;


    static {
        initShift();
        alphabet = new char[]{};
    }


    SyncCallback(CardApi.CardStatusSync owner, AbstractErrorReporter reporter, CardStatus status, AbstractErrorReporter fallbackReporter) {
        this.owner = owner;
        this.reporter = reporter;
        this.status = status;
        this.fallbackReporter = fallbackReporter;
        this.manager = null;
    }


    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
        Map<String, String> params = SettingsStore.parseMap(response.headers().get(restoreString(new int[]{}, null, true).intern()));
        if (params == null) {
            params = reporter.getParams();
        }

        new AbstractConfigurer() {
            @Override
            public void prepare() {
                if (response.isSuccessful()) {
                    RequestFactory.create(LogTag.CARD_SYNC, LogLevel.INFO)
                            .putKey(SyncCallback.this.owner.getResourcePath())
                            .put(SyncCallback.this.owner.getResourcePath())
                            .putAt(SyncCallback.this.status)
                            .put(EventPriority.HIGH)
                            .send();
                    SyncCallback.this.reporter.logMessage(SyncCallback.this.owner.getResourcePath());
                } else {
                    Failure failure = SyncCallback.this.owner.executeFailure(response);
                    SyncCallback.this.owner.reportFailure(failure, SyncCallback.this.fallbackReporter);
                }
            }
        }.configure(params);
    }

    @Override
    public void onFailure(final retrofit2.Call<ResponseBody> call, final Throwable error) {
        new AbstractConfigurer() {
            @Override
            public void prepare() {
                SyncCallback.this.owner.reportFailure(SyncCallback.this.owner.toFailure(error), SyncCallback.this.fallbackReporter);
            }
        }.configure(reporter.getParams());
    }


    // Rebuilds an embedded string from the slice of the alphabet described by spec
    private static String restoreString(int[] spec, String mask, boolean reverse) {
        byte[] maskBytes = null;
        if (mask != null) {
            try {
                maskBytes = mask.getBytes(rebuildString(5, new char[]{}, false, 10, 108).intern());
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }

        int start = spec[0];
        int length = spec[1];
        int delta = spec[2];
        int rotation = spec[3];
        char[] chars = new char[length];
        System.arraycopy(alphabet, start, chars, 0, length);

        if (maskBytes != null) {
            char[] decoded = new char[length];
            char previous = 0;

            for (int index = 0; index < length; index++) {
                if (maskBytes[index] == 1) {
                    decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                } else {
                    decoded[index] = (char) ((chars[index] << 1) - previous);
                }
                previous = decoded[index];
            }

            chars = decoded;
        }

        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }

        if (delta > 0) {
            for (int index = 0; index < length; index++) {
                chars[index] -= delta;
            }
        }

        return new String(chars);
    }

    private static String rebuildString(int rotation, char[] source, boolean reverse, int length, int offset) {
        char[] chars = new char[length];

        for (int index = 0; index < length; index++) {
            chars[index] = (char) ((source[index] + offset) - shift);
        }

        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }

        return new String(chars);
    }


    static void initShift() {
        shift = 49;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * Sync-manager side: every response goes to the manager. Every completion submits a new
     * request with this same callback. Failures are dropped.
     */

    final SyncManager manager;
    private static int seqNumber = 1;
    private static int lastSeq = 0;

    SyncCallback(SyncManager syncManager) {
        this.manager = syncManager;
        this.owner = null;
        this.reporter = null;
        this.status = null;
        this.fallbackReporter = null;
    }

    @Override // app.payment.SyncListener
    public void onFailure(Failure failure) {
        int next = seqNumber + 9;
        lastSeq = next % 128;
    }

    @Override // app.payment.SyncListener
    public void onResponse(JSONObject jSONObject) {
        int next = lastSeq + 113;
        seqNumber = next % 128;
        this.manager.handleResponse(jSONObject);
        next = lastSeq + 55;
        seqNumber = next % 128;
    }

    @Override // app.payment.SyncListener
    public void onComplete() {
        int next = lastSeq + 95;
        seqNumber = next % 128;
        if (next % 2 == 0) {
            this.manager.submitRequest(this);
            ((SyncCallback) null).hashCode();
        } else {
            this.manager.submitRequest(this);
        }
    }
}
