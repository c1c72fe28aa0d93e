/*
 * Handles the Retrofit reply to the version request. When the reply has a body, its version string
 * is saved into the shared session store through setTextC. It is then posted on the default
 * EventBus as a sticky TextHolder, so subscribers that register after the reply still receive the
 * latest version. A failure only updates the counter.
 */
package app.payment2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

class SyncCallback implements Callback<VersionInfo> {
    private static int counterIn;
    private static int counterOut = 1;
    final SyncThread syncThread;

    SyncCallback(SyncThread syncThread) {
        this.syncThread = syncThread;
    }

    @Override
    public void onResponse(Call<VersionInfo> call, Response<VersionInfo> apiResponse) {
        int i = counterIn + 99;
        counterOut = i % 128;
        // A reply without a body, such as an error status, skips both the store write and the
        // post.
        if (apiResponse.body() != null) {
            int i2 = counterOut + 9;
            counterIn = i2 % 128;
            VersionInfo body = apiResponse.body();
            String version = body.getVersion();
            SessionStore store = SyncService.getSessionStore();
            // The store write comes before the post, so a subscriber reacting to the TextHolder
            // can already read the same value from the store.
            store.setTextC(version);
            EventBus eventBus = EventBus.getDefault();
            TextHolder textHolder = new TextHolder(version);
            int i3 = counterIn + 71;
            counterOut = i3 % 128;
            if (i3 % 2 != 0) {
                eventBus.postSticky(textHolder);
            } else {
                eventBus.postSticky(textHolder);
                int i4 = 93 / 0;
            }
            int i5 = counterIn + 61;
            counterOut = i5 % 128;
        }
        int i6 = counterIn + 125;
        counterOut = i6 % 128;
        if (i6 % 2 == 0) {
            ((SyncCallback) null).hashCode();
        }
    }

    @Override
    public void onFailure(Call<VersionInfo> call, Throwable th) {
        int i = counterIn + 21;
        counterOut = i % 128;
    }
}
