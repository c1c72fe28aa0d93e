package app.payment;

import com.cysafen.cbp.application.Failure;

class TimeoutRunnable implements Runnable {

  final PendingTransactionManager manager;

  TimeoutRunnable(PendingTransactionManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.callback.onFailure(Failure.TIMEOUT);
  }
}
