/*
 * Binds a ConditionHost and a string key into a BooleanSupplier; each getAsBoolean call passes
 * both to a host helper, so the result is computed when asked, not when built.
 */
package app.payment;

import java.util.function.BooleanSupplier;

class StringCheckSupplier implements BooleanSupplier {
  final String val$key;
  
  final ConditionHost this$0;
  
  StringCheckSupplier(ConditionHost paramConditionHost, String paramString) {
    this.this$0 = paramConditionHost;
    this.val$key = paramString;
  }
  
  public boolean getAsBoolean() {
    return ConditionHost.access$2200(this.this$0, this.val$key);
  }
}
