/*
 * Adapts a ConditionHost to BooleanSupplier; each getAsBoolean call forwards to a host helper, so
 * the value is read at call time.
 */
package app.payment;

import java.util.function.BooleanSupplier;

class CvmFlagSupplier implements BooleanSupplier {
  final ConditionHost this$0;
  
  CvmFlagSupplier(ConditionHost paramConditionHost) {
    this.this$0 = paramConditionHost;
  }
  
  public boolean getAsBoolean() {
    return ConditionHost.access$2400(this.this$0);
  }
}
