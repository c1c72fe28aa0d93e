/*
 * Abstract base holding a map of string parameters; the getter returns the stored reference itself
 * and the setter keeps whatever map it receives, null included.
 */
package app.payment;

import java.util.Map;

public abstract class ParameterHolder {
  public Map<String, String> parameters;
  
  public Map<String, String> getParameters() {
    Map<String, String> map = this.parameters;
    return map;
  }
  
  public void setParameters(Map<String, String> paramMap) {
    this.parameters = paramMap;
  }
}
