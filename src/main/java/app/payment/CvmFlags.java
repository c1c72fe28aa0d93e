/*
 * Holds five independent boolean flags, set through the constructor or the setters and read back
 * by getters. matchValues combines flags B and C with a string comparison.
 */
package app.payment;

public class CvmFlags {
  private boolean flagA;
  private boolean flagB;
  private boolean flagC;
  private boolean flagD;
  private boolean flagE;

  public void setFlagA(boolean flagA) {
    this.flagA = flagA;
  }

  public void setFlagD(boolean flagD) {
    this.flagD = flagD;
  }

  public void setFlagC(boolean flagC) {
    this.flagC = flagC;
  }

  public void setFlagB(boolean flagB) {
    this.flagB = flagB;
  }

  public void setFlagE(boolean flagE) {
    this.flagE = flagE;
  }

  public CvmFlags(boolean flagA, boolean flagB, boolean flagC, boolean flagD, boolean flagE) {
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
    this.flagD = flagD;
    this.flagE = flagE;
  }

  public boolean getFlagA() {
    return flagA;
  }

  public boolean getFlagB() {
    return flagB;
  }

  public boolean getFlagE() {
    return flagE;
  }

  public boolean getFlagC() {
    return flagC;
  }

  public boolean getFlagD() {
    return flagD;
  }

  /**
   * Equal strings return B or C, and different strings return C alone. For example, "x" and "y"
   * with B true and C false gives false. A null str1 throws NullPointerException.
   */
  public boolean matchValues(String str1, String str2) {
    if (str1.equals(str2)) {
      return this.getFlagB() || getFlagC();
    }
    return getFlagC();
  }
}
