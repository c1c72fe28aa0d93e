/*
 * Sends error reports through one request builder that each instance builds once at construction
 * and then reuses for every flush or failure report.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class ErrorReporter {
    /**
     * Built once and shared by flush and reportFailure, so the base URL and settings values are
     * read at construction, not per report.
     */
    private final RequestFactory.RequestBuilder reporter;
    private static int errorNext = 1;
    private static int errorState;

    public ErrorReporter() {
        this.reporter = RequestFactory.create(LogTag.ERROR_REPORT, LogLevel.INFO).setType(ServiceLocator.getEnvironment().getBaseUrl()).put(ParamKey.SETTINGS_CODE, ServiceLocator.getSettingsProvider().getSettings().getCode()).put(ParamKey.SETTINGS_SECRET, ServiceLocator.getSettingsProvider().getSettings().getSecret()).execute();
    }

    public void flush() {
        int i = errorNext + 9;
        errorState = i % 128;
        this.reporter.flush();
        int i3 = errorNext + 21;
        errorState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 81 / 0;
        }
    }

    public void reportFailure(Failure failure) {
        int i = errorNext + 105;
        errorState = i % 128;
        // Attaches the failure to the same builder before sending it.
        this.reporter.setFailure(failure).flush();
        int i3 = errorNext + 111;
        errorState = i3 % 128;
        if (i3 % 2 != 0) {
            int[] iArr = null;
            int length = iArr.length;
        }
    }
}
