/*
 * Sends event and failure reports through a single request builder tagged for event reports,
 * created once per instance; logEvent attaches event data and a payload before flushing, while
 * logFailure attaches a failure instead.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class EventReporter extends ParameterHolder {
    private final RequestFactory.RequestBuilder dispatcher;
    private static int reporterNext = 1;
    private static int reporterState;

    public EventReporter() {
        this.dispatcher = RequestFactory.create(LogTag.EVENT_REPORT, LogLevel.INFO).setType(ServiceLocator.getEnvironment().getBaseUrl()).execute();
    }

    public void logEvent(JSONObject event, String log) {
        int i = reporterNext;
        // (i & 73) + (i | 73) equals i + 73; with reporterNext at its start value 1 this gives 74,
        // which is even, so the else branch runs.
        int i2 = (i & 73) + (i | 73);
        reporterState = i2 % 128;
        if (i2 % 2 != 0) {
            this.dispatcher.put(ParamKey.EVENT_DATA, event).setPayload(log).flush();
            try {
                int[] iArr = null;
                int length = iArr.length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.dispatcher.put(ParamKey.EVENT_DATA, event).setPayload(log).flush();
        }
        int i3 = reporterState;
        // The counters are static, so every instance updates the same pair.
        reporterNext = ((i3 & 79) + (i3 | 79)) % 128;
    }

    public void logFailure(Failure failure) {
        int i = reporterNext;
        reporterState = ((i & 87) + (i | 87)) % 128;
        if (reporterState % 2 != 0) {
            this.dispatcher.setFailure(failure).flush();
            try {
                int[] iArr = null;
                int length = iArr.length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.dispatcher.setFailure(failure).flush();
        }
    }
}
