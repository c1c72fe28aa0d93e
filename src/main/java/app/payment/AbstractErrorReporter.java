package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

public abstract class AbstractErrorReporter extends ParameterHolder {

    private final RequestFactory.RequestBuilder reporter = RequestFactory.create(LogTag.REPORT, LogLevel.ERROR)
            .setHeaders(ServiceLocator.loadAch().getHeaders())
            .execute();

    /**
     * The reporter's parameters, merged into the request headers by its callers.
     */
    public Map<String, String> getParams() {
        return getParameters();
    }

    public void logMessage(String message) {
        reporter.setPayload(message).flush();
    }

    public void reportFailure(Failure failure, String message) {
        reporter.setFailure(failure).setPayload(message).flush();
    }
}
