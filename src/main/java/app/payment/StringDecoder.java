/*
 * Exception whose getMessage text is built on demand from fixed character data. xorDecode combines
 * characters with a key block and the static key fields, then shiftChars offsets, rotates and
 * reverses the result, which is interned. The static initializer runs initKeys first, so mask,
 * modulus and secretKey are set before xorDecode reads them. Each method also advances the shared
 * counters, and getMessage picks its parameters from their parity.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;
import vm.CharArrayShuffler;

public class StringDecoder extends BaseException {

  private static int mask;
  private static char modulus;
  private static long secretKey;

  static void initKeys() {
    mask = 0;
    modulus = 0;
    secretKey = -8110116648921285087L;
  }

  private static int cursor = 1;
  private static int stateIndex;
  private static int stateFlag = 1;
  private static int stateSlot = 0;
  private static int rotation = 92;

  static {
    initKeys();
    int i = stateIndex + 121;
    cursor = i % 128;
    if (i % 2 == 0) {
      int i1 = 88 / 0;
    }
  }

  @Override public String getMessage() {
    int i2 = stateIndex + 115;
    cursor = i2 % 128;
    int i6 = stateFlag;
    int i7 = i6 ^ 31;
    int i8 = (i6 & 31) << 1;
    // Reduces to stateFlag + 31. On a first call stateFlag is 1, giving 32, which is even, so i is
    // 80 and the call with offset 182, rotation 14 and length 25 is used.
    int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
    stateSlot = i9 % 128;
    int i;
    if (i9 % 2 != 0) {
      int i10 = cursor + 115;
      stateIndex = i10 % 128;
      i = i10 % 2 != 0 ? 61 : 14;
    } else {
      i = 80;
    }
    String str;
    if (i != 14) {
      str = shiftChars(182, 14, xorDecode(new char[0], '\000', new char[0], -1267052783, new char[0]).intern(), 25, true);
    } else {
      str = shiftChars(12370, 13, xorDecode(new char[0], '\000', new char[0], -1267052783, new char[0]).intern(), 52, true);
    }
    String str2 = str.intern();
    int i14 = stateFlag + 20;
    stateSlot = (~i14 + (i14 << 1)) % 128;
    return str2;
  }

  // Shifts each char by the offset, rotates by the given count and optionally reverses the result.
  private static String shiftChars(int i, int i2, String xorDecode, int i3, boolean z) {
    int i4 = cursor + 85;
    stateIndex = i4 % 128;
    char[] charArray;
    if (xorDecode != null) {
      charArray = xorDecode.toCharArray();
    } else {
      int i5 = stateIndex + 93;
      cursor = i5 % 128;
      charArray = null;
    }
    // The input must hold at least i3 chars; a null input leaves charArray null and works only
    // when i3 is 0.
    char[] cArr = new char[i3];
    int i7 = stateIndex + 93;
    cursor = i7 % 128;
    if (i7 % 2 == 0) {
      int i8 = stateSlot / 10;
      // Java keeps only the low five bits of an int shift count, so this shifts by 6.
      stateFlag = i8 >> 26118;
      if (i8 + 5 != 0) {
        cursor = (stateIndex + 107) % 128;
      } else {
        cursor = (stateIndex + 77) % 128;
      }
    } else {
      int i8 = stateSlot + 13;
      stateFlag = i8 % 128;
      if (i8 % 2 != 0) {
        cursor = (stateIndex + 107) % 128;
      } else {
        cursor = (stateIndex + 77) % 128;
      }
    }
    for (int i11 = 0; i11 < i3; i11++) {
      stateIndex = (cursor + 55) % 128;
      stateFlag = (stateSlot + 33) % 128;
      cArr[i11] = (char) (charArray[i11] + i);
      // Net change per char is + i - rotation in 16-bit char arithmetic; with i at 182 and
      // rotation at 92, each char rises by 90.
      cArr[i11] -= rotation;
      stateFlag = (stateSlot + 23) % 128;
    }
    if (i2 > 0) {
      char[] cArr2 = new char[i3];
      System.arraycopy(cArr, 0, cArr2, 0, i3);
      // Left rotation by i2, with i2 between 0 and i3: abcde with i2 = 2 becomes cdeab.
      int i17 = i3 - i2;
      System.arraycopy(cArr2, 0, cArr, i17, i2);
      System.arraycopy(cArr2, i2, cArr, 0, i17);
    }
    if (z) {
      char[] cArr3 = new char[i3];
      int i18 = 0;
      while (true) {
        if (i18 >= i3) {
          int i19 = stateIndex + 19;
          cursor = i19 % 128;
          if (i19 % 2 != 0) {
            cArr = cArr3;
            break;
          }
        }
        cArr3[i18] = cArr[i3 - i18 - 1];
        i18++;
      }
    }
    return new String(cArr);
  }

  // XORs the input with a rolling key block.
  private static String xorDecode(char[] cArr, char c, char[] cArr2, int i, char[] cArr3) {
    int i1 = stateIndex + 125;
    cursor = i1 % 128;
    // Both blocks are cloned, so the edits below and the shuffle work on copies, not the caller's
    // arrays.
    char[] keyBlock = cArr3.clone();
    char[] shuffleBlock = cArr2.clone();
    keyBlock[0] = (char) (keyBlock[0] ^ c);
    shuffleBlock[2] = (char) (shuffleBlock[2] + ((char) i));
    char[] cArr4 = new char[cArr.length];
    int i2 = 0;
    while (true) {
      if (i2 >= cArr4.length) {
        return new String(cArr4);
      }
      int i5 = cursor + 19;
      stateIndex = i5 % 128;
      if (i5 % 2 != 0) {
        CharArrayShuffler.shuffle(keyBlock, shuffleBlock, i2);
        long l = cArr[i2] & keyBlock[i2 * 4 >>> 5];
        cArr4[i2] = (char) (((l | secretKey) & mask) % modulus);
        i2 += 46;
      } else {
        CharArrayShuffler.shuffle(keyBlock, shuffleBlock, i2);
        // The key block needs at least four chars, since (i2 + 3) % 4 cycles through 0 to 3; the
        // cast keeps the low 16 bits of the long XOR.
        cArr4[i2] = (char) (cArr[i2] ^ keyBlock[(i2 + 3) % 4] ^ secretKey ^ mask ^ modulus);
        i2++;
      }
    }
  }

}
