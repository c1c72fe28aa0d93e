/*
 * Binding subtype whose equals and canEqual follow the canEqual pattern while shifting the static
 * counters stateC2 and stateD2 on every call. hashCode returns 1 if it returns normally. When its
 * computed counter is even, it first builds a method name with buildString and invokes it as a
 * no-argument static method on Object.class, rethrowing any failure unchecked.
 */
package app.payment;

public class ReflectiveKeyCompare extends Binding {

  private static int seedA = 136;
  private static int stateC2 = 0;
  private static int stateD2 = 1;
  private static final byte[] roundKeys = new byte[]{};

  protected boolean canEqual(Object obj) {
    int i = stateC2;
    stateD2 = ((i ^ 13) + ((i & 13) << 1)) % 128;
    boolean bol = obj instanceof ReflectiveKeyCompare;
    int i2 = stateC2;
    int i3 = (i2 ^ 25 | i2 & 25) << 1;
    int i4 = -(~i2 & 25 | i2 & ~25);
    int i5 = (i3 & i4) + (i4 | i3);
    stateD2 = i5 % 128;
    if (i5 % 2 == 0) {
      int i6 = 76 / 0;
    }
    return bol;
  }

  @Override public boolean equals(Object obj) {
    int i = stateD2;
    int i2 = (i ^ 42) + ((i & 42) << 1);
    int i3 = ((i2 | -1) << 1) - ~i2;
    stateC2 = i3 % 128;
    if (i3 % 2 != 0) {
      int i4 = 36 / 0;
    }
    if (obj == this) {
      int i4 = stateD2;
      int i5 = i4 & 75;
      stateC2 = (i5 + (i4 ^ 75 | i5)) % 128;
      return true;
    }
    if (!(obj instanceof ReflectiveKeyCompare)) {
      int i4 = stateC2;
      int i5 = i4 & 91;
      stateD2 = (i5 + (i4 ^ 91 | i5)) % 128;
      return false;
    }
    if (((ReflectiveKeyCompare) obj).canEqual(this)) {
      stateC2 = (stateD2 + 63) % 128;
      return true;
    }
    stateC2 = (stateD2 + 117) % 128;
    int i4 = stateD2 + 30;
    int i5 = ((i4 | -1) << 1) - ~i4;
    stateC2 = i5 % 128;
    if (i5 % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return false;
  }

  @Override public int hashCode() {
    int i = stateD2;
    int i1 = i & 73;
    // Reduces to stateD2 + 73, and stateD2 then holds that plus 47. A stateD2 of 1 gives 74 and
    // then 121, which is odd, so there is no reflective call; a stateD2 of 0 gives 73 and then
    // 120, which is even.
    int i2 = ((i ^ 73 | i1) << 1) - ((i | 73) & ~i1);
    stateC2 = i2 % 128;
    int i3 = stateC2;
    int i4 = i3 ^ 47;
    int i5 = (i3 & 47 | i4) << 1;
    int i6 = -i4;
    int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
    stateD2 = i7 % 128;
    if (i7 % 2 == 0) {
      try {
        byte b = 0;
        byte b2 = b;
        ((Integer) Object.class.getMethod(buildString(b, b2, b2), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
      } catch (Throwable e) {
        // The cause goes first, so an InvocationTargetException from invoke surfaces as what the
        // invoked method threw.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(e);
      }
    }
    return 1;
  }

  public ReflectiveKeyCompare() {
  }

  // Builds a method name from the key table.
  private static String buildString(int i, byte b, short s) {
    // Output has s*2 + 8 bytes. Byte 0 is 104 - i*4, and each later byte adds a table byte plus 3,
    // reading from index 4 - b*3; with all zeros that is 8 bytes using table indices 4 to 10.
    int i2 = 104 - i * 4;
    int i3 = s * 2 + 8;
    byte[] bArr = roundKeys;
    int i4 = 3 - b * 3;
    byte[] bArr2 = new byte[i3];
    int last = i3 - 1;
    int i5 = 0;
    if (bArr == null) {
      i2 = last + i2 + 3;
    }
    while (true) {
      i4++;
      bArr2[i5] = (byte) i2;
      if (i5 == last) {
        return new String(bArr2, 0);
      }
      i5++;
      i2 = i2 + bArr[i4] + 3;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked Throwable escape without a throws clause, and the
    // RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
