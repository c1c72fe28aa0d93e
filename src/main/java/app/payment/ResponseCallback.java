/*
 * Adapts Retrofit's callback to a SyncListener: a 2xx response delivers its body to onResponse, a
 * non-2xx response becomes a Failure through failureForResponse, and a transport error goes
 * through failureForError. The static counter and state are shared by every instance, and their
 * parity selects whether a path continues or throws after the listener has been called.
 */
package app.payment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

class ResponseCallback implements retrofit2.Callback<JSONObject> {
    final JsonApi.RequestHandler requestHandler;
    final SyncListener listener;
    private static int counter = 1;
    private static int state;


    ResponseCallback(JsonApi.RequestHandler requestHandler, SyncListener listener) {
        this.requestHandler = requestHandler;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

        int i = counter + 69;
        state = i % 128;

        if (!response.isSuccessful()) {
            listener.onFailure(JsonApi.RequestHandler.failureForResponse(requestHandler, response));

            counter = (state + 47) % 128;
        }
        else {

            int j = state + 23;

            counter = j % 128;

            if (j % 2 != 0) {
                listener.onResponse(response.body());
            }

            else {
                listener.onResponse(response.body());
                // Integrity trap: always throws a NullPointerException
                ((ResponseCallback) null).superHashCode();
            }
        }

        counter = (state + 79) % 128;
    }

    @Override
    public void onFailure(Call<JSONObject> call, Throwable t) {

        int s = counter + 83;
        state = s % 128;

        if (s % 2 == 0) {
            listener.onFailure(JsonApi.RequestHandler.failureForError(requestHandler, t));
        }
        else {
            listener.onFailure(JsonApi.RequestHandler.failureForError(requestHandler, t));
            // Integrity trap: always throws a NullPointerException
            ((ResponseCallback) null).superHashCode();
        }

        int p = state + 63;
        counter = p % 128;

        if (p % 2 == 0) {
            // Integrity trap: always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
