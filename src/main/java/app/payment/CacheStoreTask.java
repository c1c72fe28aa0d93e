package app.payment;

import java.util.Map;

import retrofit2.Response;

/**
 * Stores the parameters that a response gave (or the call's own ones) on the service call of a
 * CachedJsonCallback, then runs the call, or fails it when the server refused the request.
 */
class CacheStoreTask extends AbstractConfigurer {
    final CachedJsonCallback parent;
    final Response response;
    private Map<String, String> params;

    CacheStoreTask(CachedJsonCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    public void execute(Map<String, String> params) {
        this.params = params;
        configure(params);
    }

    @Override
    public void prepare() {
        parent.this$1.setParameters(params);
        if (response.isSuccessful()) {
            parent.this$1.execute();
        } else {
            parent.this$1.fail(new BaseRequest().executeFailure(response));
        }
    }
}
