/*
 * Immutable pair of a backend response status and the number of milliseconds to wait before the
 * next request. A null status is rejected when the object is built. Equality compares against any
 * BackendResponse through its getters, and the hash uses the same multiply-and-XOR scheme over
 * both fields.
 */
package vm;

import com.google.android.datatransport.runtime.backends.BackendResponse;

final class BackendResponseValue extends BackendResponse {
  private final BackendResponse.Status status;
  private final long nextRequestWaitMillis;

  BackendResponseValue(
      final BackendResponse.Status status,
      final long nextRequestWaitMillis) {
    // The check keeps equals and hashCode from failing later on a null status.
    if (status == null) {
      throw new NullPointerException("Null status");
    }

    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override public final BackendResponse.Status getStatus() {
    return status;
  }

  @Override public final long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public String toString() {
    return "BackendResponse" + "{"
        + "status=" + status
        + ", nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

  @Override
  public boolean equals(final Object other) {
    if (other == this) {
      return true;
    }

    if (other instanceof BackendResponse) {
      final BackendResponse backendResponse = (BackendResponse) other;

      return status.equals(backendResponse.getStatus())
          && nextRequestWaitMillis == backendResponse.getNextRequestWaitMillis();
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    final int result = (status.hashCode() ^ 1000003) * 1000003;
    final long tmp = nextRequestWaitMillis;
    // The high 32 bits are folded into the low ones, so a wait of 2^32 + 7 ms contributes 1 ^ 7 =
    // 6.
    final long delta = tmp ^ (tmp >>> 32);
    return result ^ (int) delta;
  }
}
