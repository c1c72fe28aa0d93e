/*
 * A fixed status record that reports not enabled, not blocked and the CL_READY status; the three
 * int constants are not read here.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardStatusProvider extends ModelRecord {

  public static final int TEN = 10;
  public static final int SEVEN = 7;
  public static final int EIGHT = 8;

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public boolean isBlocked() {
    return false;
  }

  @Override
  public CardStatus getStatus() {
    return CardStatus.CL_READY;
  }
}
