/*
 * Reports a session result as an analytics event. The constructor prepares a SESSION/RESULT event
 * tagged with an id from ServiceLocator, and onSuccess or onFailure adds the response or the
 * failure and sends it.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class Session3 extends ParameterHolder {

    private final Analytics.EventBuilder analyticsEvent;

    public Session3() {
        this.analyticsEvent = Analytics.create(EventCategory.SESSION, Action.RESULT).setSource(ServiceLocator.loadAch().getId()).build();
    }

    public void onSuccess(JSONObject jSONObject) {
        this.analyticsEvent.put(ParamKey.RESPONSE, jSONObject).send();
    }

    public void onFailure(Failure failure) {
        this.analyticsEvent.failure(failure).send();
    }
}
