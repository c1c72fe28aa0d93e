/*
 * Runnable that, when run, records a counter value and then calls send() on the object its
 * Analytics.RequestBuilder returns from access$2100.
 */
package app.payment;

class CallbackRunnable implements Runnable {
  private static int flag = 0;
  private static int stateIndex = 1;

  final Analytics.RequestBuilder this$0;

  CallbackRunnable(Analytics.RequestBuilder requestBuilder) {
    this.this$0 = requestBuilder;
  }

  @Override public void run() {
    int i = flag;
    int i2 = i ^ 49;
    int i3 = (i & 49 | i2) << 1;
    int i4 = -i2;
    // Works out to flag + 49; flag is never written, so i5 is always 49 and the first branch runs.
    int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
    stateIndex = i5 % 128;
    if (!(i5 % 2 == 0)) {
      Analytics.RequestBuilder.access$2100(this.this$0).send();
    } else {
      Analytics.RequestBuilder.access$2100(this.this$0).send();
      ((CallbackRunnable) null).superHashCode();
    }
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
