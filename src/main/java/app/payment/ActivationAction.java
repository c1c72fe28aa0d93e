package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * An action that enrolls a card: filled in by {@link ResponseParser} with its label, handler
 * registry, properties and headers, and then with the encrypted enrollment data.
 */
public class ActivationAction extends MessageAction {

    private String label;
    private HandlerRegistry source;
    private Map<ExtraKeys, Object> properties;
    private EnrollmentData enrollmentData;

    @Override
    public boolean involvesCard() {
        return true;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSource(HandlerRegistry source) {
        this.source = source;
    }

    public Map<ExtraKeys, Object> getProperties() {
        return properties;
    }

    /** The message's properties, also kept as the action's attributes, where its handlers read them. */
    public void setProperties(Map<ExtraKeys, Object> properties) {
        this.properties = properties;
        setAttributes(new HashMap<Enum<?>, Object>(properties));
    }

    public void setEnrollmentData(EnrollmentData enrollmentData) {
        this.enrollmentData = enrollmentData;
    }
}
