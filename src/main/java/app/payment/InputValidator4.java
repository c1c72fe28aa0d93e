/*
 * Validates one string input: process accepts it only when it is non-null, non-empty and matches a
 * pattern built at run time by lookupString and decodeString. Callers get the object through of,
 * which creates one shared instance on first use and stores each new value in it through setInput.
 * They then call process for the verdict and run for the failure value, which getFailure takes
 * from Failure.INVALID_INPUT. Most methods also rewrite the static counters cursor, pos, slot and
 * state modulo 128 and branch on their parity, so the path taken depends on the order of earlier
 * calls.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class InputValidator4 extends Result {
  /**
   * Subtracted from each table character that lookupString reads.
   */
  private static int keyOffset;

  private static boolean useCharTable;

  /**
   * When set, lookupString reads its byte array; otherwise useCharTable chooses between the char
   * and int arrays.
   */
  private static boolean useIndexTable;

  public static final int MAX_INPUT_LENGTH = 19;

  public static final int MIN_INPUT_LENGTH = 16;

  private static char[] charTable;

  /**
   * Starts at 1, and the static initialiser derives pos from it.
   */
  private static int cursor = 1;

  /**
   * Shared by every caller of of, which reuses it once it exists.
   */
  private static InputValidator4 instance;

  private static final byte[] EMPTY_BYTES;

  private static int keyBase;

  private static int state;

  private static int slot;

  /**
   * Seeds CharDecoder.decode and the per-index mask in decodeString.
   */
  private static long key;

  private static int pos;

  /**
   * Written only by setInput and read by process.
   */
  private String input;

  static {
    // Runs first so the flags and table are set before any lookup.
    initTables();
    EMPTY_BYTES = new byte[]{};
    keyBase = 68;
    state = 0;
    slot = 1;
    key = 4467319266865391586L;
    // With cursor at 1, step is 20, so pos starts at 20.
    int step = cursor + 19;
    pos = step % 128;
    if ((step % 2 != 0 ? 0 : 1) == 0) {
      int trap = 17 / 0;
    }
  }

  @Override
  public Object run() {
    int step = cursor + 123;
    pos = step % 128;
    int marker = 0;
    if ((step % 2 != 0 ? 1 : 0) != 0) {
      int base = state;
      int carry = (base | 3) >>> 1 & (base & 3);
      int sum = carry + (carry >> 1);
      slot = sum % 12450;
    } else {
      int base = state;
      int xor = base ^ 0x11;
      int carry = (base & 0x11) << 1;
      int sum = (xor ^ carry) + ((carry & xor) << 1);
      slot = sum % 128;
    }
    // Fetched before the counter update, and both return paths hand back this value.
    Failure failure = getFailure();
    int base = state;
    int doubled = (base | 0x51) << 1;
    int negated = -(base ^ 0x51);
    // (doubled & negated) + (negated | doubled) equals doubled + negated, which is base + 0x51;
    // with state 0 the sum is 81, which is odd, so marker becomes 54.
    int sum = (doubled & negated) + (negated | doubled);
    slot = sum % 128;
    if (sum % 2 == 0) {
      int next = pos + 43;
      cursor = next % 128;
      if ((next % 2 != 0 ? 0 : 1) == 0) {
        marker = 25;
      }
      int after = pos + 23;
      cursor = after % 128;
    } else {
      int next = pos + 81;
      cursor = next % 128;
      marker = 54;
    }
    if (marker != 54) {
      int length = ((Object[]) null).length;
      return failure;
    }
    return failure;
  }

  private InputValidator4() {}

  public static InputValidator4 of(String value) {
    int step = cursor + 93;
    pos = step % 128;
    step = pos + 51;
    cursor = step % 128;
    int base = state;
    // (base & 0xb) + (base | 0xb) equals base + 11; with state 0 the sum is 11, which is odd, so
    // marker is 73.
    int sum = (base & 0xb) + (base | 0xb);
    slot = sum % 128;
    int marker;
    if (sum % 2 == 0) {
      int next = cursor + 11;
      pos = next % 128;
      marker = 42;
    } else {
      marker = 73;
    }
    // The block is left early when an instance already exists, so a new object is built only when
    // instance is null.
    existing: {
      if (marker != 42) {
        if (instance != null) {
          break existing;
        }
      } else {
        InputValidator4 current = instance;
        int length = ((Object[]) null).length;
        if (current != null) {
          break existing;
        }
      }
      instance = new InputValidator4();
      int latest = state;
      int total = ((latest | 0x37) << 1) - (latest ^ 0x37);
      slot = total % 128;
      if (total % 2 == 0) {
        int next = cursor + 77;
        pos = next % 128;
      }
    }
    // Each call that gets here overwrites the input of the same shared object, so a reference
    // returned earlier sees the newest value.
    instance.setInput(value);
    InputValidator4 result = instance;
    int current = slot;
    int xor = current & ~0x4f | ~current & 0x4f;
    int carry = (current & 0x4f) << 1;
    // xor is current ^ 0x4f written with masks, and the carry sum makes total equal current + 79.
    int total = (xor ^ carry) + ((carry & xor) << 1);
    state = total % 128;
    return result;
  }

  @Override
  public boolean process() {
    int step = cursor + 111;
    pos = step % 128;
    int base = state;
    int xor = base ^ 0x21;
    // (base & 0x21 | xor) is base | 0x21, so sum is base + 33; with state 0 it is 33, which is
    // odd, so marker 0 selects the null-check branch.
    int sum = ((base & 0x21 | xor) << 1) - xor;
    slot = sum % 128;
    int marker;
    if (sum % 2 == 0) {
      int next = pos + 103;
      cursor = next % 128;
      marker = 1;
    } else {
      int next = cursor + 79;
      pos = next % 128;
      marker = 0;
    }
    boolean valid;
    // Leaving invalid falls through to the false result; leaving result skips that with valid
    // already true.
    result: {
      invalid: {
        if (marker != 0) {
          String current = input;
          int trap = 28 / 0;
          int missing = current != null ? 0 : 1;
          if (missing != 0) {
            break invalid;
          }
        } else {
          int missing;
          if (input == null) {
            int next = pos + 103;
            cursor = next % 128;
            if ((next % 2 == 0 ? 14 : 83) != 14) {
              missing = 1;
            } else {
              missing = 0;
            }
          } else {
            missing = 0;
          }
          if (missing != 0) {
            break invalid;
          }
        }
        int filled;
        // Empty input leaves filled at 0 and falls to the invalid block, so an empty string is
        // rejected.
        if (!input.isEmpty()) {
          filled = 1;
        } else {
          int next = cursor + 17;
          pos = next % 128;
          filled = 0;
        }
        if (filled != 0) {
          // checkFirst is 1 when state + 1 is even, for example state 1 gives 2; that path also
          // makes the reflective call.
          int next = state + 1;
          slot = next % 128;
          int checkFirst;
          if (next % 2 == 0) {
            int more = cursor + 65;
            pos = more % 128;
            checkFirst = 1;
          } else {
            checkFirst = 0;
          }
          if (checkFirst != 0) {
            // The pattern comes from lookupString's table lookup passed through decodeString;
            // intern returns the pooled copy.
            boolean matches = input.matches(decodeString(lookupString(127,
                new byte[]{}, null, null).intern()).intern());
            try {
              Class<Object> type = Object.class;
              byte first = (byte) 0;
              byte second = (byte) first;
              ((Integer) type.getMethod(decodeBytes(first, second, (byte) second), (Class<?>[]) null)
                  .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
              // Reflection wraps failures of the invoked method in InvocationTargetException, so
              // the cause is rethrown when present, else the caught throwable itself.
              Throwable cause = e.getCause();
              if (cause != null) {
                throw rethrow(cause);
              }
              throw rethrow(e);
            }
            int accepted;
            if (!matches) {
              int more = cursor + 47;
              pos = more % 128;
              if (more % 2 == 0) {
                accepted = 0;
              } else {
                accepted = 1;
              }
            } else {
              accepted = 1;
            }
            if (accepted != 1) {
              break invalid;
            }
          } else if ((input.matches(decodeString(lookupString(127,
              new byte[]{}, null, null).intern()).intern()) ? 91 : 1) != 91) {
            break invalid;
          }
          int current = slot;
          // added is current + 88, and mixed is added - 1 because ~added is -added - 1; state is
          // then overwritten with latest + 121, so slot 1 gives 122.
          int added = (current & 0x58) + (current | 0x58);
          int mixed = ~added + ((added & ~0) << 1);
          state = mixed % 128;
          int latest = slot;
          int total = (latest & 0x7a) + (latest | 0x7a) - 1;
          state = total % 128;
          if (total % 2 != 0) {
            int more = pos + 31;
            cursor = more % 128;
          }
          valid = true;
          break result;
        }
      }
      int latest = state;
      int common = latest & 0x41;
      int total = ((latest | 0x41) & ~common) - ~-(-(common << 1)) - 1;
      slot = total % 128;
      valid = false;
    }
    int current = slot;
    // This is current + 49, and the verdict is returned directly when it is even.
    int total = ((current | 0x31) << 1) - (current ^ 0x31);
    state = total % 128;
    if ((total % 2 != 0 ? 1 : 0) != 1) {
      return valid;
    }
    int trap = 83 / 0;
    return valid;
  }

  public Failure getFailure() {
    int current = pos;
    int marker = 29;
    int step = current + 29;
    cursor = step % 128;
    int base = state;
    int xor = base ^ 0x11;
    int doubled = (base & 0x11 | xor) << 1;
    int negated = -xor;
    int sum = ((doubled | negated) << 1) - (doubled ^ negated);
    slot = sum % 128;
    // The failure is the same constant whatever the counters hold; the arithmetic around it only
    // advances them.
    Failure failure = Failure.INVALID_INPUT;
    int latest = slot;
    int common = latest & 0x41;
    int high = (latest ^ 0x41 | common) << 1;
    int low = -((latest | 0x41) & ~common);
    int total = (high ^ low) + ((low & high) << 1);
    state = total % 128;
    if (total % 2 != 0) {
      int next = pos + 95;
      cursor = next % 128;
    } else {
      marker = 98;
    }
    if (marker != 98) {
      int trap = 25 / 0;
      return failure;
    }
    return failure;
  }

  public void setInput(String value) {
    int current = slot;
    int common = current & 0x5d;
    int sum = common + (current ^ 0x5d | common);
    state = sum % 128;
    int marker;
    if (sum % 2 != 0) {
      int next = pos + 95;
      cursor = next % 128;
      marker = 1;
    } else {
      int next = pos + 9;
      cursor = next % 128;
      if ((next % 2 == 0 ? 53 : 12) != 53) {
        marker = 0;
      } else {
        marker = 1;
      }
    }
    // Both branches store value into input; the marker only picks the path.
    if (marker != 0) {
      input = value;
      int length = ((Object[]) null).length;
    } else {
      input = value;
    }
    int latest = slot;
    int mixed = (latest ^ 0x5a) + ((latest & 0x5a) << 1);
    // mixed is latest + 90 by the xor-and-carry sum, and OR with all ones gives -1, so total is -2
    // + mixed + 1, that is latest + 89; slot 0 gives 89, which is odd.
    int total = ((mixed | 0xffffffff) << 1) - ~mixed;
    state = total % 128;
    int branch;
    if (total % 2 != 0) {
      int next = cursor + 15;
      pos = next % 128;
      branch = 94;
    } else {
      branch = 2;
    }
    // With an even total the method ends here, after input is already stored.
    if (branch != 94) {
      return;
    }
    int next = pos + 33;
    cursor = next % 128;
    // flag picks the seed, 0 or 1, passed to decodeBytes for the method name looked up on Object.
    int flag = next % 2 == 0 ? 1 : 82;
    try {
      if (flag != 1) {
        Class<Object> type = Object.class;
        byte first = (byte) 0;
        byte second = (byte) first;
        ((Integer) type.getMethod(decodeBytes(first, second, (byte) second), (Class<?>[]) null)
            .invoke(null, (Object[]) null)).intValue();
        return;
      }
      Class<Object> type = Object.class;
      byte first = (byte) 1;
      byte second = (byte) first;
      ((Integer) type.getMethod(decodeBytes(first, second, (byte) second), (Class<?>[]) null)
          .invoke(null, (Object[]) null)).intValue();
      return;
    } catch (Throwable e) {
      Throwable cause = e.getCause();
      if (cause != null) {
        throw rethrow(cause);
      }
      throw rethrow(e);
    }
  }

  // Decodes an obfuscated string with the class key; the first four chars are the seed.
  private static String decodeString(String encoded) {
    Object source = encoded;
    int step = cursor + 69;
    pos = step % 128;
    int next = slot + 45;
    state = next % 128;
    int zero = 0;
    int marker;
    if (encoded != null) {
      int more = cursor + 115;
      pos = more % 128;
      marker = (more % 2 != 0 ? 1 : 0) != 1 ? 99 : 111;
    } else {
      marker = 16;
    }
    // Marker 99 turns encoded into its characters; other markers pass source on unchanged.
    Object chars = marker == 99 ? encoded.toCharArray() : source;
    char[] data = (char[]) chars;
    char[] decoded = CharDecoder.decode(key, data);
    int after = slot + 33;
    state = after % 128;
    if ((after % 2 != 0 ? 1 : zero) != 1) {
      int more = cursor + 23;
      pos = more % 128;
    }
    for (int index = 4; index < decoded.length; index++) {
      // Each char from index 4 on is XORed with one of the first four chars, cycling by index % 4,
      // and with (index - 4) * key as a long, then cut to 16 bits; for example, index 5 uses
      // decoded[1] and key once.
      decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * key);
    }
    // The first four positions are dropped from the returned string.
    return new String(decoded, 4, decoded.length - 4);
  }

  private static String lookupString(int offset, byte[] bytes, int[] ints, char[] chars) {
    char[] table = charTable;
    int shift = keyOffset;
    // Since initTables sets useIndexTable, mode is 5 and the byte path runs.
    int mode = useIndexTable ? 5 : 29;
    int index = 0;
    if (mode != 29) {
      int length = bytes.length;
      char[] result = new char[length];
      for (int i = 0; (i < length ? 0 : 1) != 1; i++) {
        // Bytes are read from the end, so the output reverses their order; each value plus offset
        // indexes charTable, and keyOffset is subtracted.
        result[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
      }
      return new String(result);
    }
    if ((useCharTable ? 93 : 33) != 33) {
      int step = pos + 49;
      cursor = step % 128;
      int length = chars.length;
      char[] result = new char[length];
      int i = 0;
      while (i < length) {
        int next = pos + 9;
        cursor = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
          result[i] = (char) (table[chars[length - 1 - i] - offset] - shift);
          i++;
          continue;
        }
        result[i] = (char) (table[chars[length * 1 - i] << offset] / shift);
        i += 114;
      }
      return new String(result);
    }
    // Reached only when both flags are false; ints is read in reverse, with offset subtracted from
    // each index.
    int length = ints.length;
    char[] result = new char[length];
    for (; index < length; index++) {
      result[index] = (char) (table[ints[length - 1 - index] - offset] - shift);
    }
    return new String(result);
  }

  private static String decodeBytes(short start, short count, byte seed) {
    int step = cursor + 89;
    pos = step % 128;
    // The first byte is seed * 3 + 104, and count * 2 + 8 bytes are produced; each later byte adds
    // the next source delta plus 3 to the one before.
    int current = seed * 3 + 104;
    int size = count * 2 + 8;
    byte[] source = EMPTY_BYTES;
    // Reading of source starts at 4 - start * 4.
    int index = 4 - start * 4;
    byte[] result = new byte[size];
    int written = -1;
    int last = size - 1;
    if ((source == null ? 0 : 1) != 1) {
      current = index++ + current + 3;
    }
    while (true) {
      written++;
      result[written] = (byte) current;
      if (written == last) {
        // The two-argument String constructor puts 0 in each char's high byte, so each byte maps
        // to a char from 0 to 255.
        return new String(result, 0);
      }
      byte delta = source[index];
      int next = pos + 77;
      cursor = next % 128;
      index++;
      current = current + delta + 3;
    }
  }

  /**
   * Sets the flags so lookupString takes its byte path, with 152 as the amount subtracted from
   * each table entry.
   */
  static void initTables() {
    keyOffset = 152;
    useCharTable = true;
    useIndexTable = true;
    charTable = new char[]{};
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
