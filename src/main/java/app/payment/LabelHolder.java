package app.payment;

import java.util.Map;

/**
 * {@link Binding} that holds a String label.
 */
public class LabelHolder extends Binding {

  private String label ;

  public void setLabel(String arg) {
      label = arg;
  }

  public String getLabel() {
    return label;
  }

    public LabelHolder(String label) {
        this.label = label;
    }

    public LabelHolder() {
    }

    /** The name of the event's cause (an EventCause name) and its extras. */
    private String eventName;
    private Map<ExtraKeys, Object> extras;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Map<ExtraKeys, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<ExtraKeys, Object> extras) {
        this.extras = extras;
    }
}
