/*
 * Holds a fixed source and target File. The getters also update two private static counters mod
 * 128: lastState becomes phase + 103, and phase becomes lastState + 61.
 */
package app.payment;

import java.io.File;

public class FilePair {
  private static int phase = 1;
  private static int lastState;
  protected final File source;
  protected final File target;

  public FilePair(File source, File target) {
    this.source = source;
    this.target = target;
  }

  public File getSource() {
    // Starting from phase 1 and lastState 0, these updates keep phase odd and lastState even. So
    // step is always even and the division never runs; from phase 1, step is 104.
    int doubled = (phase ^ 103 | phase & 103) << 1;
    int negated = -(~phase & 103 | phase & ~103);
    int step = (doubled ^ negated) + ((negated & doubled) << 1);
    lastState = step % 128;
    File file;
    if (step % 2 != 0) {
      file = this.source;
      try {
        int trap = 72 / 0;
      } catch (Throwable e) {
        throw e;
      }
    } else {
      file = this.source;
    }
    return file;
  }

  public File getTarget() {
    // step is lastState + 47 and is replaced at once by next = lastState + 61. For example,
    // lastState 104 gives phase 165 % 128 = 37.
    int step = (lastState & ~47 | ~lastState & 47) + ((lastState & 47) << 1);
    phase = step % 128;
    File file = this.target;
    int shared = lastState & 61;
    int rest = (lastState | 61) & ~shared;
    int carry = -(-(shared << 1));
    int next = ((rest | carry) << 1) - (rest ^ carry);
    phase = next % 128;
    return file;
  }
}
