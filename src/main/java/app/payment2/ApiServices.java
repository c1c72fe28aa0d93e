/*
 * A Retrofit built once in the constructor with a Gson converter backs both getters; each
 * ApiServices object reads the address and builds its own.
 */
package app.payment2;

import com.cysafen.lclpaiementmobile.app.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the wallet server's Retrofit services. The server address is the string resource
 * presenters_api_base_url.
 */
public class ApiServices {

    private final Retrofit retrofit;

    public ApiServices() {
        // Needs the app context to be set already; Retrofit's builder throws if the address does
        // not end in a slash.
        String baseUrl = App.getAppContext().getString(com.cysafen.lclpaiementmobile.R.string.presenters_api_base_url);
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public EnrolmentService getEnrolmentService() {
        return retrofit.create(EnrolmentService.class);
    }

    public VersionService getVersionService() {
        return retrofit.create(VersionService.class);
    }
}
