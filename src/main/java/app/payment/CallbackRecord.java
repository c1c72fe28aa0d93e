package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * Record pairing an identifier with a {@link Callback}.
 *
 * <p>
 * Any two instances of this type are equal.
 * </p>
 *
 */
public class CallbackRecord extends CardPresenterBase {

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CallbackRecord)) {
      return false;
    }
    return ((CallbackRecord) o).isSameType(this);
  }

  protected boolean isSameType(Object other) {
    return other instanceof CallbackRecord;
  }

  public int hashCode() {
    return 1;
  }

  public CallbackRecord(String id, Callback callback) {
    setId(id);
    setCallback(callback);
    setScreenKey(CardScreen.keyOf(CardScreen.CALLBACK));
    setLogTag(LogTag.CALLBACK);
    initialize();
  }

}
