package app.payment2;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Version call of the wallet server.
 */
public interface VersionService {
    @GET("version")
    Call<VersionInfo> getVersion();
}
