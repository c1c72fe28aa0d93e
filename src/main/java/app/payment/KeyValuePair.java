/*
 * Holds a serializable pair of strings; as a TextItem it reports its key as its text.
 */
package app.payment;

import java.io.Serializable;

public class KeyValuePair implements Serializable, TextItem {
	private static final long serialVersionUID = -2447477281529569842L;

  private String key;
	private String value;

  public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
  }

  /**
   * Leaves key and value null until the setters fill them.
   */
  public KeyValuePair() {
  }

  public void setValue(String s) {
    value = s;
  }

  public void setKey(String s) {
    key = s;
  }

	public String getKey() {
    return key;
  }

	public String getValue() {
    return value;
  }

  public KeyValuePair(String key) {
    this.key = key;
  }

  /** The entry's key: the label that {@link ByteCodec#collectTexts} lists. */
  @Override
  public String text() {
    return key;
  }
}
