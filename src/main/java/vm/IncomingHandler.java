/*
 * Handler bound to the given looper that passes every incoming message, together with its owning
 * Service, to Service.access$2100.
 */
package vm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class IncomingHandler extends Handler {
  private final Service owner;

  IncomingHandler(
      final Service owner,
      final Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(final Message msg) {
    Service.access$2100(owner, msg);
  }
}
