/*
 * Represents the biometric CVM step. The constructor sets the card screen to the biometric-check
 * value from CardScreen, passes the callback to setService and keeps the BiometricInfo. equals and
 * hashCode build identity from that BiometricInfo: they read it through getBiometricInfo and call
 * methods on it by reflection, with method names produced by decodeString. The equality, hash and
 * getter methods also rewrite the static stateA and stateB, and the parity of each new value
 * chooses which branch runs, so earlier calls on any instance affect later ones. Reflective
 * failures are unwrapped to their cause and rethrown unchecked by sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;

/**
 * <p>State used when the CVM is biometric.</p>
 */

public class BiometricCvmState extends CvmTask {
  /**
   * Set once in the constructor and may be null; both equals and hashCode have a separate path for
   * a null info.
   */
  private final BiometricInfo biometricInfo;

  /**
   * Table of deltas read by decodeName. The static initializer fills it, and equals derives
   * decodeName arguments from element 16.
   */
  private static final byte[] nameBytes;

  private static int seedA = 142;

  /**
   * Shared with stateB by every instance. Each store is a remainder by 128, and its parity steers
   * the next branch.
   */
  private static int stateA = 0;

  private static int stateB = 1;

  /**
   * Read by decodeString only when byteTable is null.
   */
  private static short[] shortTable;

  /**
   * Added to lengthSeed in decodeString. For example, -114 + 113 = -1, which is the sum that makes
   * the length come from the table.
   */
  private static int seedB = 113;

  /**
   * Source of decodeString's table-derived length and of its per-character deltas.
   */
  private static byte[] byteTable = new byte[]{ -107, 11, 15, 118, 14, 22, -105, -111, 5, -66, -25, 5, -96, 9 };

  /**
   * offsetA shifts table indexes, so an indexSeed of -89560046 gives index offsetA + indexSeed =
   * 0. offsetB is added to firstChar to form the first character.
   */
  private static int offsetA = 89560046;

  private static int offsetB = -1377887852;

  public BiometricCvmState(CheckWalletCvmCallback service, BiometricInfo biometricInfo) {
    setCardStatus(CardScreen.resolve(CardScreen.BIOMETRIC_CHECK));
    setService(service);
    // Stored as given, null included.
    this.biometricInfo = biometricInfo;
  }

  /**
   * Lets subclasses restrict equality to their own type.
   */
  protected boolean isSameClass(Object obj) {
    int i = stateA;
    int i1 = i & 0x79;
    int i2 = (i ^ 0x79 | i1) << 1;
    int i3 = -((i | 0x79) & ~i1);
    int i4 = (i2 & i3) + (i3 | i2);
    stateB = i4 % 128;
    int i5 = i4 % 2 == 0 ? 96 : 12;
    // The answer depends only on the runtime type of obj. The stateB update above only selects the
    // branch.
    boolean result = obj instanceof BiometricCvmState;
    if (i5 == 96) {
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable th) {
        throw th;
      }
    }
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    // Any throwable raised below leaves unchecked through sneakyThrow in the outer catch.
    try {
      int i = stateB;
      int i1 = (i & 0x21) - ~(i | 0x21) - 1;
      stateA = i1 % 128;
      int i2 = i1 % 2;
      boolean flag = false;
      if ((obj == this ? 0 : 1) != 1) {
        int i3 = stateA;
        int i4 = ((i3 | 0x3b) << 1) - (i3 ^ 0x3b);
        stateB = i4 % 128;
        return !(i4 % 2 == 0 ? true : flag);
      }
      // Arguments that are not a BiometricCvmState, null included, skip to the final block, whose
      // result is false.
      if ((!(obj instanceof BiometricCvmState) ? 31 : 71) != 31) {
        BiometricCvmState other = (BiometricCvmState) obj;
        // The other object must accept this one through its own isSameClass, so a subclass that
        // overrides it can refuse equality in both directions.
        if ((!other.isSameClass(this) ? 19 : 40) != 19) {
          BiometricInfo info = getBiometricInfo();
          BiometricInfo otherInfo = other.getBiometricInfo();
          // The block is left by break only when both infos are null or the reflective comparison
          // finds no difference. Reaching its end means the infos differ, and the method returns
          // false.
          sameInfo: {
            if ((info == null ? 1 : 0) != 0) {
              int i3 = stateB;
              int i4 = ((i3 | 0x31) << 1) - (~i3 & 0x31 | i3 & ~0x31);
              stateA = i4 % 128;
              int i5 = i4 % 2;
              if (otherInfo == null) {
                break sameInfo;
              }
              int i6 = stateA;
              int i7 = (i6 & 0x4a) + (i6 | 0x4a);
              int i8 = ~i7 + ((i7 & ~0) << 1);
              stateB = i8 % 128;
              int i9 = i8 % 2;
            } else {
              int i3 = stateB;
              int i4 = i3 & ~0xf | ~i3 & 0xf;
              int i5 = -(-((i3 & 0xf) << 1));
              int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
              stateA = i6 % 128;
              int i7 = i6 % 2;
              int i8 = stateA;
              int i9 = i8 & 0x17;
              int i10 = (i8 ^ 0x17 | i9) << 1;
              int i11 = -((i8 | 0x17) & ~i9);
              int i12 = (i10 & i11) + (i11 | i10);
              stateB = i12 % 128;
              int i13 = i12 % 2;
              int differs;
              try {
                Object[] args = {otherInfo};
                // Looks up a one-argument Object method whose name comes from decodeString and
                // invokes it on info with otherInfo. A false result sets differs to 1.
                differs = !((Boolean) Object.class
                    .getMethod(decodeString(-114, (byte) -45, -89560046, (short) -55, 1377887953).intern(),
                        Object.class).invoke(info, args)).booleanValue() ? 1 : 0;
              } catch (Throwable th) {
                // Reflection wraps the target's exception, so its cause is rethrown in its place
                // when there is one.
                Throwable cause = th.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw th;
              }
              if (differs == 0) {
                break sameInfo;
              }
            }
            int i3 = stateA + 61;
            stateB = i3 % 128;
            if ((i3 % 2 == 0 ? 60 : 62) != 60) {
              return false;
            }
            try {
              Class<Object> objectClass = Object.class;
              byte b = (byte) (nameBytes[16] - 1);
              byte b1 = (byte) (b - 1);
              ((Integer) objectClass.getMethod(decodeName(b, b1, (byte) b1), null).invoke(null, null)).intValue();
              return false;
            } catch (Throwable th) {
              try {
                Throwable cause = th.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw th;
              } catch (Throwable th1) {
                throw th1;
              }
            }
          }
          // The infos matched, so this path returns true.
          int i3 = stateA;
          int i4 = i3 & ~9 | ~i3 & 9;
          int i5 = -(-((i3 & 9) << 1));
          int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
          stateB = i6 % 128;
          if (i6 % 2 != 0 ? true : flag) {
            return true;
          }
          try {
            Class<Object> objectClass = Object.class;
            byte b = (byte) (nameBytes[16] - 1);
            byte b1 = (byte) (b - 1);
            ((Integer) objectClass.getMethod(decodeName(b, b1, (byte) b1), null).invoke(null, null)).intValue();
            return true;
          } catch (Throwable th) {
            try {
              Throwable cause = th.getCause();
              if (cause != null) {
                throw cause;
              }
              throw th;
            } catch (Throwable th1) {
              throw th1;
            }
          }
        }
        int i3 = stateA;
        int i4 = i3 ^ 0x3f;
        int i5 = -(-((i3 & 0x3f) << 1));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        stateB = i6 % 128;
        boolean result = !(i6 % 2 != 0);
        int i7 = stateB;
        int i8 = i7 & 9;
        int i9 = -(-(i7 ^ 9 | i8));
        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
        stateA = i10 % 128;
        if (i10 % 2 != 0 ? false : !flag) {
          return result;
        }
        try {
          int length = ((Object[]) null).length;
          return result;
        } catch (Throwable th) {
          throw th;
        }
      }
      int i3 = stateB;
      int i4 = i3 & 0x25;
      int i5 = (i3 ^ 0x25 | i4) << 1;
      int i6 = -((i3 | 0x25) & ~i4);
      int i7 = (i5 & i6) + (i6 | i5);
      stateA = i7 % 128;
      int i8 = i7 % 2;
      int i9 = stateB;
      int i10 = ((i9 ^ 0x23 | i9 & 0x23) << 1) - (~i9 & 0x23 | i9 & ~0x23);
      stateA = i10 % 128;
      if ((i10 % 2 != 0 ? 1 : 0) != 1) {
        return false;
      }
      try {
        int i11 = 13 / 0;
        return false;
      } catch (Throwable th) {
        throw th;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int hashCode() {
    try {
      int i = stateB;
      int i1 = ((i ^ 0x67 | i & 0x67) << 1) - ~-(~i & 0x67 | i & ~0x67) - 1;
      stateA = i1 % 128;
      int i2 = i1 % 2 != 0 ? 38 : 2;
      // i3 stays 0 unless the first branch finds a null info. In that case it becomes 59 and is
      // later copied into i4.
      int i3 = 0;
      int i4;
      int infoHash;
      computed: {
        nullInfo: {
          BiometricInfo info;
          if (i2 != 38) {
            info = getBiometricInfo();
            i4 = 59;
            if ((info == null ? 1 : 0) != 0) {
              i3 = 59;
              break nullInfo;
            }
          } else {
            info = getBiometricInfo();
            if ((info == null ? 85 : 79) == 85) {
              break nullInfo;
            }
            i4 = 0;
          }
          int i5 = stateB;
          int i6 = (i5 ^ 0xe) + ((i5 & 0xe) << 1);
          int i7 = ~i6 + ((i6 & ~0) << 1);
          stateA = i7 % 128;
          int i8 = i7 % 2;
          int i9 = stateB;
          int i10 = i9 & 0x45;
          int i11 = -(-(i9 ^ 0x45 | i10));
          int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
          stateA = i12 % 128;
          int i13 = i12 % 2 == 0 ? 1 : i3;
          try {
            // Parity selects which of two no-argument Object methods named by decodeString
            // supplies the info's hash.
            infoHash = i13 != 0
                ? (Integer) Object.class
                    .getMethod(decodeString(-114, (byte) 67, -89560040, (short) -79, 1377887956).intern(), null)
                    .invoke(info, null)
                : (Integer) Object.class
                    .getMethod(decodeString(23, (byte) 52, -89560040, (short) 87, 1377887956).intern(), null)
                    .invoke(info, null);
            break computed;
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          }
        }
        // A null info contributes the constant 43 in place of a hash.
        infoHash = 43;
        int i5 = stateA + 98 - 1;
        stateB = i5 % 128;
        int i6 = i5 % 2;
        i4 = i3;
      }
      // The mask steps below add i4 and infoHash: xor plus twice the and gives the sum. For
      // example, i4 = 59 and infoHash = 43 give 102.
      int i5 = -(-infoHash);
      int i6 = i4 & i5;
      int i7 = (i5 | i4) & ~i6;
      int i8 = i6 << 1;
      int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
      int i10 = stateB;
      int i11 = i10 | 0x67;
      int i12 = i11 << 1;
      int i13 = -(~(i10 & 0x67) & i11);
      int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
      stateA = i14 % 128;
      int i15 = i14 % 2;
      return i9;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public BiometricInfo getBiometricInfo() {
    int i = stateA;
    int i1 = (i & ~0x3d | ~i & 0x3d) + ((i & 0x3d) << 1);
    stateB = i1 % 128;
    int i2 = i1 % 2;
    // The field is read once. The updates around the read only move stateA and stateB.
    BiometricInfo info = biometricInfo;
    int i3 = stateA;
    int i4 = i3 ^ 0x37;
    int i5 = (i3 & 0x37 | i4) << 1;
    int i6 = -i4;
    int i7 = (i5 & i6) + (i5 | i6);
    stateB = i7 % 128;
    if ((i7 % 2 == 0 ? 42 : 47) != 47) {
      try {
        int i8 = 76 / 0;
        return info;
      } catch (Throwable th) {
        throw th;
      }
    }
    return info;
  }

  /**
   * Decodes an obfuscated string from the byte (or short) table.
   */
  private static String decodeString(int lengthSeed, byte xorKey, int indexSeed, short addend, int firstChar) {
    try {
      StringBuilder builder = new StringBuilder();
      // A sum of -1 means the length is read from the table instead. For example, -114 + 113 = -1
      // does this, while 23 + 113 = 136 is used directly.
      int length = lengthSeed + seedB;
      int fromTable;
      if (length == -1) {
        fromTable = 1;
      } else {
        fromTable = 0;
      }
      if ((fromTable != 0 ? 38 : 99) == 38) {
        if (byteTable != null) {
          int i5 = stateB + 55;
          stateA = i5 % 128;
          // Parity chooses between adding seedB to the entry at offsetA + indexSeed and
          // multiplying the entry at indexSeed / offsetA. The byte cast wraps the result.
          length = (byte) ((i5 % 2 != 0 ? 1 : 0) != 1 ? byteTable[offsetA + indexSeed] + seedB : byteTable[indexSeed / offsetA] * seedB);
        } else {
          length = (short) (shortTable[offsetA + indexSeed] + seedB);
        }
      }
      // A length of zero or less skips all appends, leaving the builder empty.
      if (length > 0) {
        int i5 = stateA + 125;
        stateB = i5 % 128;
        int start;
        int step;
        stepChosen: {
          if (i5 % 2 == 0) {
            // step is 1 only when the length came from the table. Otherwise it is 0, so start
            // alone fixes the first index read.
            start = (indexSeed - length << 5) + offsetA;
            if ((fromTable != 0 ? 79 : 77) == 79) {
              step = 1;
              break stepChosen;
            }
          } else {
            start = indexSeed + length - 2 + offsetA;
            if (fromTable != 0) {
              step = 1;
              break stepChosen;
            }
          }
          int i8 = stateB + 103;
          stateA = i8 % 128;
          int i9 = i8 % 2;
          step = 0;
        }
        int index = start + step;
        // The first character needs no table read. Each later character adds one table delta to
        // the running value, so characters depend on all earlier ones.
        char current = (char) (firstChar + offsetB);
        builder.append(current);
        for (int count = 1; (count < length ? 0 : 1) == 0; count++) {
          int i10 = stateB + 107;
          stateA = i10 % 128;
          int i11 = i10 % 2;
          byte[] bytes = byteTable;
          int nextIndex;
          if (bytes != null) {
            nextIndex = index - 1;
            // Each delta is the table entry plus addend, narrowed, then xored with xorKey. The
            // index moves down by one per character.
            current += (byte) (bytes[index] + addend) ^ xorKey;
            int i13 = stateA + 93;
            stateB = i13 % 128;
            int i14 = i13 % 2;
          } else {
            short[] shorts = shortTable;
            nextIndex = index - 1;
            current += (short) (shorts[index] + addend) ^ xorKey;
          }
          index = nextIndex;
          builder.append(current);
        }
      }
      try {
        Class<Object> objectClass = Object.class;
        byte b1 = (byte) 0;
        byte b2 = (byte) b1;
        // The text is taken from the builder by a reflective no-argument Object method whose name
        // decodeName builds from seeds 0, 0 and 1.
        return (String) objectClass.getMethod(decodeName(b1, b2, (byte) (b2 + 1)), null).invoke(builder, null);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Decodes a short name from {@link #nameBytes}.
   */
  private static String decodeName(int indexSeed, int lengthSeed, byte valueSeed) {
    // For example, indexSeed 0 and lengthSeed 0 give index 11 and length 8, while lengthSeed 1
    // gives length 5.
    int value = valueSeed * 12 + 104;
    int index = 11 - indexSeed * 7;
    int length = 8 - lengthSeed * 3;
    byte[] table = BiometricCvmState.nameBytes;
    byte[] out = new byte[length];
    int last = length - 1;
    int position;
    if (table == null) {
      position = 0;
      int next = index;
      next++;
      value = index + value + 3;
      index = next;
    } else {
      position = 0;
    }
    while (true) {
      // Each byte is written before the next table read, so a result of length bytes consumes
      // length - 1 deltas from index upward.
      out[position] = (byte) value;
      if (position == last) {
        // String(byte[], int hibyte) widens each byte to a char with a zero high byte.
        return new String(out, 0);
      }
      position++;
      byte delta = table[index];
      index++;
      value = value + delta + 3;
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased, so the throwable leaves unchanged. Callers write throw
    // sneakyThrow(x) so that the path visibly ends.
    throw (T) thrown;
  }

  static {
    // Filled when the class initializes, before any decodeName call can read it.
    nameBytes = new byte[]{61, 59, 38, -9, -10, 15, -14, -40, 41, -14, -2, -8, -31, 30, -5, -12, 2, -10};
  }
}
