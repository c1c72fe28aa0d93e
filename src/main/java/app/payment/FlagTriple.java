/*
 * Plain holder for three booleans, set by the constructor and changeable through setters.
 */
package app.payment;

public class FlagTriple {
  private boolean flagA;
  private boolean flagB;
  private boolean flagC;

  public void setFlagC(boolean flagC) {
    this.flagC = flagC;
  }

  public void setFlagB(boolean flagB) {
    this.flagB = flagB;
  }

  public void setFlagA(boolean flagA) {
    this.flagA = flagA;
  }

  /**
   * Each argument goes straight into its same-named field, with no checks.
   */
  public FlagTriple(boolean flagA, boolean flagB, boolean flagC) {
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
  }

  /**
   * @return {@link #flagA}
   */
  public boolean getFlagA() {
    return flagA;
  }

  /**
   * @return {@link #flagB}
   */
  public boolean getFlagB() {
    return flagB;
  }

  /**
   * @return {@link #flagC}
   */
  public boolean getFlagC() {
    return flagC;
  }
}
