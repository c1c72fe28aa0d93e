/*
 * Binding subtype with canEqual-based equality, driven by the static counters stateE and stateF,
 * which every call rewrites. When its counter comes out odd, canEqual builds a method name from
 * roundKeys with buildString and invokes it as a no-argument static method on Object.class. It
 * rethrows any Throwable unchecked, preferring the cause.
 */
package app.payment;

public class ReflectiveKeyCompareB extends Binding {

  private static int stateE = 0;

  private static int seedB = 39;

  private static int stateF = 1;

  private static final byte[] roundKeys = new byte[]{};

  @Override
  public boolean equals(Object obj) {
    int i = stateF + 92;
    // Leaves stateE at stateF + 91, mod 128, before any branch is chosen.
    stateE = (i - 1) % 128;
    if (obj == this) {
      int i2 = stateE;
      int i3 = i2 & 71;
      stateF = (i3 + (i2 ^ 71 | i3)) % 128;
      return true;
    }
    if (!(obj instanceof ReflectiveKeyCompareB)) {
      int i2 = stateE;
      int i3 = (i2 ^ 65 | i2 & 65) << 1;
      int i4 = -(~i2 & 65 | i2 & ~65);
      stateF = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
      int i5 = stateF;
      int i6 = i5 ^ 89;
      int i7 = (i5 & 89) << 1;
      stateE = ((i6 & i7) + (i7 | i6)) % 128;
      return false;
    }
    // Equality needs the other object's canEqual to accept this one, which keeps equals symmetric
    // with subclasses.
    if (!((ReflectiveKeyCompareB) obj).canEqual(this)) {
      int i2 = stateF;
      int i3 = i2 & 95;
      stateE = (i3 + (i2 ^ 95 | i3)) % 128;
      int i4 = stateE;
      int i5 = i4 & 57;
      int i6 = (i4 | 57) & ~i5;
      int i7 = i5 << 1;
      int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
      stateF = i8 % 128;
      if (i8 % 2 == 0) {
        int length = ((Object[]) null).length;
      }
      return false;
    }
    int i2 = stateE;
    int i3 = ((i2 | 35) << 1) - (i2 ^ 35);
    stateF = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 20 / 0;
    }
    return true;
  }

  @Override public int hashCode() {
    int i = stateF;
    int i2 = i ^ 91;
    int i3 = (i & 91 | i2) << 1;
    int i4 = -i2;
    // Reduces to stateF + 91. With stateF at 1 that is 92, which is even, so the hash is 1, while
    // an even stateF gives 0; the result tracks the static counter, not instance state.
    int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
    stateE = i5 % 128;
    int result = i5 % 2 != 0 ? 0 : 1;
    int i6 = stateF;
    int i7 = (i6 & 116) + (i6 | 116);
    // Reduces to stateF + 115, so a stateF of 1 leaves stateE at 116.
    stateE = (i7 - 1) % 128;
    return result;
  }

  protected boolean canEqual(Object obj) {
    int i = stateE;
    int i2 = i & 61;
    int i3 = i ^ 61 | i2;
    stateF = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;

    boolean z = obj instanceof ReflectiveKeyCompareB;

    int i4 = stateF;
    int i5 = i4 & 35;
    int i6 = i4 ^ 35 | i5;
    int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
    stateE = i7 % 128;
    if (i7 % 2 != 0) {
      // Anything thrown inside, including while computing the arguments, is caught here.
      try {
        byte b = (byte) (roundKeys[10] + 1);
        byte b2 = (byte) (b + 1);
        ((Integer) Object.class.getMethod(buildString(b, b2, b2), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(e);
      }
    }
    return z;
  }


  public ReflectiveKeyCompareB() {
  }

  // Builds a method name from the key table.
  private static String buildString(int i, short s, int i2) {
    byte[] bArr = roundKeys;
    // Produces s*3 + 8 bytes, starting at 104 - i2*4 and adding a table byte plus 3 per step, with
    // table reads from index i + 5 onward.
    int i5 = (s * 3) + 8;
    int i3 = i + 4;
    int i4 = 104 - (i2 * 4);
    byte[] bArr2 = new byte[i5];
    int i6 = 0;
    // roundKeys is final and non-null, so this branch never runs.
    if (bArr == null) {
      i4 = i3 + i5 + 3;
    }
    while (true) {
      i3++;
      int i7 = i6 + 1;
      bArr2[i6] = (byte) i4;
      if (i7 == i5) {
        return new String(bArr2, 0);
      }
      byte b = bArr[i3];
      i6 = i7;
      i4 = (i4 + b) + 3;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
