package app.payment;

import java.util.Map;

/**
 * Reports a call that could not reach the server: the service call of a CachedJsonCallback fails
 * with the failure that the throwable stands for.
 */
class ErrorFallbackTask extends AbstractConfigurer {
    final CachedJsonCallback parent;
    final Throwable error;

    ErrorFallbackTask(CachedJsonCallback parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    public void execute(Map<String, String> params) {
        configure(params);
    }

    @Override
    public void prepare() {
        parent.this$1.fail(new BaseRequest().toFailure(error));
    }
}
