/*
 * Background thread that builds the version call from SyncService's shared service when
 * NetworkChecker reports connectivity. It enqueues the call with a SyncCallback. Enqueue is
 * asynchronous, so run returns before the reply arrives.
 */
package app.payment2;

import retrofit2.Call;

final class SyncThread extends Thread {
    private static int counterOut;
    private static int counterIn = 1;

    @Override
    public void run() {
        int i;
        NetworkChecker networkChecker = new NetworkChecker();
        if (networkChecker.isNetworkAvailable()) {
            VersionService service = SyncService.getVersionService();
            Call<VersionInfo> call = service.getVersion();
            SyncCallback callback = new SyncCallback(this);
            i = counterIn + 95;
            counterOut = i % 128;
            call.enqueue(callback);
            i = counterIn + 53;
            counterOut = i % 128;
        }
        i = counterIn + 51;
        counterOut = i % 128;
    }
}
