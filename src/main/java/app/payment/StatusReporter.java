/*
 * Passes a wallet status to the manager that ServiceRegistry holds, through one lazily created
 * shared reporter. getInstance creates the reporter on its first call and returns that same object
 * after that. reportStatus rebuilds the status from its own value and hands it to setMpaStatus,
 * and both methods advance two static counters modulo 128.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class StatusReporter
{
  private static StatusReporter instance;
  private static int stateA;
  private static int stateB = 1;

  public static StatusReporter getInstance()
  {
    int i = stateA;
    int i1 = (i ^ 0x4d | i & 0x4d) << 1;
    int i2 = -(~i & 0x4d | i & ~0x4d);
    // The three steps add 0x4d to stateA, so 0 becomes 77 in stateB.
    int i3 = (i1 & i2) + (i2 | i1);
    stateB = i3 % 128;
    created: {
      if ((i3 % 2 == 0 ? 36 : 94) != 36) {
        if (instance != null) {
          break created;
        }
      } else {
        StatusReporter reporter = instance;
        try {
          int length = ((Object[]) null).length;
        } catch (Throwable e) {
          throw e;
        }
        if (reporter != null) {
          break created;
        }
      }
      instance = new StatusReporter();
      int i4 = stateB;
      int i5 = i4 ^ 0x71;
      int i6 = (i4 & 0x71 | i5) << 1;
      int i7 = -i5;
      int i8 = (i6 & i7) + (i6 | i7);
      stateA = i8 % 128;
      int i9 = i8 % 2;
    }
    StatusReporter reporter = instance;
    int i4 = stateB;
    int i5 = i4 & 0x21;
    int i6 = i4 ^ 0x21 | i5;
    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
    stateA = i7 % 128;
    int i8 = i7 % 2;
    return reporter;
  }

  public void reportStatus(MpaStatus paramMpaStatus)
  {
    int i = stateB;
    int i1 = (i & ~0x47 | ~i & 0x47) + ((i & 0x47) << 1);
    stateA = i1 % 128;
    if ((i1 % 2 != 0 ? 75 : 71) != 75) {
      // The manager receives MpaStatus.fromValue of the argument's value, not the argument itself;
      // a null argument fails at getValue with a NullPointerException before the manager is
      // reached.
      ServiceRegistry.getMpaManager().setMpaStatus(MpaStatus.fromValue(paramMpaStatus.getValue()));
    } else {
      ServiceRegistry.getMpaManager().setMpaStatus(MpaStatus.fromValue(paramMpaStatus.getValue()));
      try {
        int i2 = 74 / 0;
      } catch (Throwable e) {
        throw e;
      }
    }
    int i2 = stateA;
    // Adds 0x63 to stateA, so 28 gives 127.
    int i3 = (i2 ^ 0x63) + ((i2 & 0x63) << 1);
    stateB = i3 % 128;
    int i4 = i3 % 2;
  }

  /**
   * Protected rather than private, so a subclass can create instances apart from the shared one.
   */
  protected StatusReporter() {}
}
