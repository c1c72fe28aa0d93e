package app.payment;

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
}
