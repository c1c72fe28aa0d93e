package app.payment;

import org.json.JSONObject;

class ResponseCallback implements retrofit2.Callback<JSONObject> {
    private static int flagA = 1;
    private static int flagB = 0;

    final JsonService.RequestHandler handler;

    final ResultSink sink;

    ResponseCallback(JsonService.RequestHandler handler, ResultSink sink) {
        this.handler = handler;
        this.sink = sink;
    }

    @Override
    public void onResponse(retrofit2.Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
        int value = flagB;
        int mixed = (value ^ 0x47) + ((value & 0x47) << 1);
        flagA = mixed % 128;
        delivered:
        {
            succeeded:
            {
                if ((mixed % 2 == 0 ? 19 : 14) != 14) {
                    boolean success = response.isSuccessful();
                    int marker;
                    try {
                        int length = ((Object[]) null).length;
                        marker = success ? 72 : 40;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker != 40) {
                        break succeeded;
                    }
                } else if ((response.isSuccessful() ? 54 : 26) == 54) {
                    break succeeded;
                }
                sink.onFailure(JsonService.RequestHandler.responseFailure(handler, response));
                int counter = flagA;
                int xored = counter ^ 0x3d;
                int doubled = (counter & 0x3d | xored) << 1;
                int negated = -xored;
                int sum = ((doubled | negated) << 1) - (doubled ^ negated);
                flagB = sum % 128;
                int parity = sum % 2;
                break delivered;
            }
            sink.onSuccess(response.body());
            int counter = flagA;
            int sum = (counter ^ 0x21) + ((counter & 0x21) << 1);
            flagB = sum % 128;
            int parity = sum % 2;
        }
        int counter = flagB;
        int next = (counter & 0x52) + (counter | 0x52) - 0 - 1;
        flagA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            ((ResponseCallback) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
        int value = flagA;
        int mixed = ((value | 0x21) << 1) - (value ^ 0x21);
        flagB = mixed % 128;
        int parity = mixed % 2;
        sink.onFailure(JsonService.RequestHandler.throwableFailure(handler, t));
        int counter = flagB;
        int masked = counter & 3;
        int ored = -(-(counter | 3));
        int sum = ((masked | ored) << 1) - (ored ^ masked);
        flagA = sum % 128;
        int sumParity = sum % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
