package app.payment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The call adapter factory of the app's Retrofit client (SecureHttpClientFactory). Every service
 * of the app returns retrofit2.Call, so it adapts no other type and leaves each call to
 * Retrofit's built-in Call adapter.
 */
public class DeviceInfo extends CallAdapter.Factory {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
