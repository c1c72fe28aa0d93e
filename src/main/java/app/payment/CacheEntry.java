package app.payment;

import vm.CharArrayShuffler;

public class CacheEntry {
   String label;
   String code;
   CardScheme kind;
   String title;
   String prefix;
   String name;
   // Counters that only steer the scrambled control flow below.
   private static int counter = 1;
   private static int state;
   private static int stateB;
   private static int offset;
   private static int index;
   private static char charKey;
   private static int intKey;
   private static long longKey;

   public void setLabel(String value) {
      int step = counter + 33;
      index = step % 128;
      int stepParity = step % 2;
      int base = stateB;
      int mixed = ((base | 1) << 1) - (base ^ 1);
      state = mixed % 128;
      int mixedParity = mixed % 2;
      int marker;
      if (mixedParity != 0) {
         int next = counter + 121;
         index = next % 128;
         int nextParity = next % 2;
         marker = 44;
      } else {
         int next = counter + 43;
         index = next % 128;
         int nextParity = next % 2;
         marker = 28;
      }

      label = value;
      if (marker != 28) {
         int length = ((Object[]) null).length;
      }
   }

   public void setCode(String value) {
      int step = index + 87;
      counter = step % 128;
      int stepParity = step % 2;
      int second = counter + 121;
      index = second % 128;
      int secondParity = second % 2;
      int base = stateB;
      int mixed = (base ^ 0x49) - ~((base & 0x49) << 1) - 1;
      state = mixed % 128;
      int marker;
      if (mixed % 2 != 0) {
         marker = 0;
      } else {
         int next = index + 5;
         counter = next % 128;
         int nextParity = next % 2;
         marker = 1;
      }

      if (marker != 1) {
         code = value;
         int trap = 30 / 0;
         int next = counter + 63;
         index = next % 128;
         int nextParity = next % 2;
      } else {
         code = value;
      }

      int tail = counter + 45;
      index = tail % 128;
      if ((tail % 2 != 0 ? 41 : 23) != 41) {
         return;
      }

      int length = ((Object[]) null).length;
   }

   public void setKind(CardScheme value) {
      int step = counter + 119;
      index = step % 128;
      int stepParity = step % 2;
      int second = index + 125;
      counter = second % 128;
      int marker;
      int probe;
      if ((second % 2 == 0 ? 49 : 11) != 11) {
         int base = state | 0x59;
         int mixed = base * base;
         stateB = mixed + 9694;
         if (mixed << 4 != 0) {
            probe = index + 27;
            counter = probe % 128;
            marker = (probe % 2 == 0 ? 1 : 0) != 1 ? 23 : 97;
         } else {
            marker = 98;
         }
      } else {
         int base = state;
         int mixed = (base & 0x6d) + (base | 0x6d);
         stateB = mixed % 128;
         if (mixed % 2 != 0) {
            probe = index + 27;
            counter = probe % 128;
            marker = (probe % 2 == 0 ? 1 : 0) != 1 ? 23 : 97;
         } else {
            marker = 98;
         }
      }

      if (marker != 98) {
         kind = value;
      } else {
         kind = value;
         ((CacheEntry) null).hashCode();
      }

      int base = stateB;
      int mixed = (base & 0x6f) + (base | 0x6f);
      state = mixed % 128;
      if (mixed % 2 != 0) {
         int tail = index + 19;
         counter = tail % 128;
         int tailParity = tail % 2;
      }
   }

   public void setTitle(String value) {
      int step = counter + 19;
      index = step % 128;
      int stepParity = step % 2;
      int second = counter + 69;
      index = second % 128;
      int secondParity = second % 2;
      int base = state;
      int mixed = ((base | 0x14) << 1) - (base ^ 0x14) + 0 - 1;
      stateB = mixed % 128;
      int marker;
      if (mixed % 2 != 0) {
         int next = counter + 85;
         index = next % 128;
         int nextParity = next % 2;
         marker = 50;
      } else {
         int next = counter + 85;
         index = next % 128;
         int nextParity = next % 2;
         marker = 48;
      }

      title = value;
      if (marker == 48) {
         ((CacheEntry) null).hashCode();
      }
   }

   public void setPrefix(String value) {
      int base = state;
      int low = base ^ 0x7b;
      int high = -(-((base & 0x7b) << 1));
      int mixed = (low & high) + (high | low);
      stateB = mixed % 128;
      int marker;
      if (mixed % 2 == 0) {
         int next = counter + 7;
         index = next % 128;
         int nextParity = next % 2;
         marker = 90;
      } else {
         int next = index + 35;
         counter = next % 128;
         int nextParity = next % 2;
         marker = 28;
      }

      prefix = value;
      if (marker == 90) {
         int trap = 67 / 0;
         int next = counter + 7;
         index = next % 128;
         int nextParity = next % 2;
      }
   }

   public void setName(String value) {
      int base = stateB;
      int mixed = (base & 0x65) + (base | 0x65);
      state = mixed % 128;
      if (mixed % 2 != 0) {
         int next = index + 37;
         counter = next % 128;
         int nextParity = next % 2;
      }

      name = value;
      int step = index + 111;
      counter = step % 128;
      if ((step % 2 == 0 ? 1 : 0) != 1) {
         int source = stateB;
         int shifted = ((source | 0x60) << 1) - (source ^ 0x60);
         int result = (shifted & ~0) + (shifted | 0xffffffff);
         state = result % 128;
         int resultParity = result % 2;
      } else {
         int source = stateB & 1;
         int shifted = source % 0 << source | 0xffffffff;
         int result = shifted - shifted;
         state = result + 4766;
         int resultParity = result - 5;
      }

      int tail = counter + 55;
      index = tail % 128;
      if (tail % 2 != 0) {
         int length = ((Object[]) null).length;
      }
   }

   public CacheEntry() {
   }

   public String getName() {
      int step = counter + 111;
      index = step % 128;
      int stepParity = step % 2;
      int next = counter + 107;
      index = next % 128;
      int marker;
      select: {
         if ((next % 2 != 0 ? 0 : 1) != 0) {
            int base = state;
            int low = base & 0x33;
            int mixed = low + (base ^ 0x33 | low);
            stateB = mixed % 128;
            if (mixed % 2 == 0) {
               marker = 9;
               break select;
            }
         } else {
            int base = state;
            int low = base | 0x50;
            int mixed = low / ((base ^ 0x50) & low);
            stateB = mixed - 12032;
            if (mixed + 4 == 0) {
               marker = 9;
               break select;
            }
         }

         int tail = index + 123;
         counter = tail % 128;
         int tailParity = tail % 2;
         marker = 99;
      }

      String result;
      if (marker != 9) {
         result = name;
      } else {
         result = name;
         int trap = 6 / 0;
      }

      return result;
   }

   public String getTitle() {
      int step = counter + 71;
      index = step % 128;
      int stepParity = step % 2;
      int base = stateB;
      int high = base | 0x51;
      int doubled = high << 1;
      int negated = -(~(base & 0x51) & high);
      int mixed = (doubled & negated) + (negated | doubled);
      state = mixed % 128;
      int mixedParity = mixed % 2;
      int marker = 0;
      if (mixedParity != 0) {
         int next = counter + 65;
         index = next % 128;
         if ((next % 2 != 0 ? 58 : 63) == 63) {
            marker = 1;
         }
      } else {
         int next = index + 37;
         counter = next % 128;
         if ((next % 2 == 0 ? 1 : 0) == 1) {
            marker = 1;
         }
      }

      String result;
      if (marker != 1) {
         result = title;
      } else {
         result = title;
         ((CacheEntry) null).hashCode();
      }

      return result;
   }

   public String getPrefix() {
      int step = counter + 29;
      index = step % 128;
      int stepParity = step % 2;
      int mixed = stateB + 63;
      state = mixed % 128;
      int marker;
      if (mixed % 2 != 0) {
         marker = 33;
      } else {
         int next = counter + 81;
         index = next % 128;
         int nextParity = next % 2;
         int tail = counter + 45;
         index = tail % 128;
         int tailParity = tail % 2;
         marker = 0;
      }

      String result;
      if (marker != 33) {
         result = prefix;
      } else {
         result = prefix;
         int length = ((Object[]) null).length;
      }

      return result;
   }

   public CardScheme getKind() {
      int base = state;
      int low = base & 0x3d;
      int one = 1;
      int doubled = (base ^ 0x3d | low) << 1;
      int negated = -((base | 0x3d) & ~low);
      int mixed = (doubled & negated) + (negated | doubled);
      stateB = mixed % 128;
      int mixedParity = mixed % 2;
      CardScheme result = kind;
      int step = counter + 87;
      index = step % 128;
      int marker = step % 2 != 0 ? 0 : one;
      int next = state;
      if (marker != 0) {
         next += 121;
         stateB = next % 128;
         if (next % 2 != 0) {
            return result;
         }
      } else {
         int shifted = next << 66;
         stateB = shifted >> 1644;
         if (shifted % 2 != 0) {
            return result;
         }
      }

      int tail = counter + 91;
      index = tail % 128;
      int tailParity = tail % 2;
      return result;
   }

   public String getCode() {
      int base = stateB;
      int doubled = (base ^ 0x27 | base & 0x27) << 1;
      int negated = -(~base & 0x27 | base & ~0x27);
      int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
      state = mixed % 128;
      int mixedParity = mixed % 2;
      int marker = 0;
      if (mixedParity != 0) {
         int next = counter + 77;
         index = next % 128;
         int nextParity = next % 2;
         marker = 1;
      } else {
         int next = index + 43;
         counter = next % 128;
         int nextParity = next % 2 == 0 ? 0 : 1;
         if (nextParity != 1) {
            marker = 1;
         }
      }

      String result;
      if (marker != 1) {
         result = code;
      } else {
         result = code;
         int length = ((Object[]) null).length;
      }

      return result;
   }

   public String getLabel() {
      int base = state;
      int low = base & 0x33;
      int one = 1;
      int mixed = ((base | 0x33) & ~low) - ~(low << 1) - 1;
      stateB = mixed % 128;
      if (mixed % 2 == 0) {
         int next = index + 89;
         counter = next % 128;
         int nextParity = next % 2;
      }

      String result = label;
      int source = stateB;
      int masked = source & 0x17;
      int combined = ((source ^ 0x17 | masked) << 1) - ~-((source | 0x17) & ~masked) - 1;
      state = combined % 128;
      if ((combined % 2 == 0 ? 0 : one) != 0) {
         int length = ((Object[]) null).length;
         int tail = index + 109;
         counter = tail % 128;
         int tailParity = tail % 2;
         return result;
      }

      return result;
   }

   public CacheEntry(String name, CardScheme kind) {
      this.name = name;
      this.kind = kind;
   }

   public HandlerRegistry buildPrimary() {
      int base = state;
      int high = base | 0x75;
      int doubled = high << 1;
      int negated = -(~(base & 0x75) & high);
      int mixed = (doubled & negated) + (negated | doubled);
      stateB = mixed % 128;
      if (mixed % 2 == 0) {
         int next = index + 57;
         counter = next % 128;
         int nextParity = next % 2;
      }

      HandlerRegistry result;
      if (this.getKind() != CardScheme.VISA) {
         result = HandlerRegistry.of(
            unscramble(
               253,
               14,
               deriveKey(943675572, new char[0], new char[0], '\uaae1', new char[0]).intern(),
               39,
               true
            )
            .intern()
         );
         int source = stateB;
         int low = source & 0x6d;
         int shifted = (source ^ 0x6d | low) << 1;
         int negatedMix = -((source | 0x6d) & ~low);
         int combined = (shifted ^ negatedMix) + ((negatedMix & shifted) << 1);
         state = combined % 128;
         if (combined % 2 == 0) {
            int next = counter + 39;
            index = next % 128;
            int nextParity = next % 2;
         }
      } else {
         int source = state;
         int combined = ((source | 0x42) << 1) - (source ^ 0x42) - 1;
         stateB = combined % 128;
         result = HandlerRegistry.of(
            (combined % 2 == 0 ? 1 : 0) != 0
               ? unscramble(
                  20685, 81, deriveKey(0, new char[0], new char[0], '\u0000', new char[0]).intern(), 119, true
               )
                  .intern()
               : unscramble(
                  254, 26, deriveKey(0, new char[0], new char[0], '\u0000', new char[0]).intern(), 38, true
               )
                  .intern()
         );
      }

      int tailBase = state;
      int tailLow = tailBase & 0x47;
      int tailHigh = (tailBase | 0x47) & ~tailLow;
      int tailDoubled = tailLow << 1;
      int tailMixed = (tailHigh & tailDoubled) + (tailHigh | tailDoubled);
      stateB = tailMixed % 128;
      if (tailMixed % 2 == 0) {
         int next = index + 81;
         counter = next % 128;
         int nextParity = next % 2;
      }

      int last = counter + 15;
      index = last % 128;
      int lastParity = last % 2;
      return result;
   }

   public HandlerRegistry buildFallback() {
      int base = state;
      int low = base & 0xd;
      int high = (base | 0xd) & ~low;
      int doubled = -(-(low << 1));
      int mixed = (high ^ doubled) + ((high & doubled) << 1);
      stateB = mixed % 128;
      int mixedParity = mixed % 2;
      int marker;
      if (this.getKind() == CardScheme.VISA) {
         marker = 0;
      } else {
         int next = counter + 1;
         index = next % 128;
         int nextParity = next % 2;
         marker = 1;
      }

      int fallbackMark = 24;
      HandlerRegistry result;
      if (marker != 1) {
         int source = stateB;
         int masked = source & 0x17;
         int combined = ((source ^ 0x17 | masked) << 1) - ~-((source | 0x17) & ~masked) - 1;
         state = combined % 128;
         result = HandlerRegistry.of(
            (combined % 2 != 0 ? 1 : 0) != 1
               ? unscramble(
                  254, 9, deriveKey(363008770, new char[0], new char[0], '\u0000', new char[0]).intern(), 23, false
               )
                  .intern()
               : unscramble(
                  10139, 10, deriveKey(363008770, new char[0], new char[0], '\u0000', new char[0]).intern(), 64, false
               )
                  .intern()
         );
         int again = state;
         int summed = (again ^ 0x60) + ((again & 0x60) << 1);
         int folded = ((summed | 0xffffffff) << 1) - ~summed;
         stateB = folded % 128;
         if (folded % 2 != 0) {
            int next = counter + 91;
            index = next % 128;
            int nextParity = next % 2;
         }
      } else {
         result = HandlerRegistry.of(
            unscramble(252, 3, deriveKey(0, new char[0], new char[0], '\u0000', new char[0]).intern(), 24, true)
               .intern()
         );
         int next = state + 91;
         stateB = next % 128;
         if (next % 2 != 0) {
            int tail = counter + 57;
            index = tail % 128;
            int tailParity = tail % 2;
         }
      }

      int step = index + 13;
      counter = step % 128;
      int check;
      int verdict;
      int probe;
      if ((step % 2 == 0 ? 44 : fallbackMark) != 44) {
         int source = state;
         int masked = source & 0xd;
         int combined = ((source ^ 0xd | masked) << 1) - ((source | 0xd) & ~masked);
         stateB = combined % 128;
         if (combined % 2 != 0) {
            probe = index + 27;
            counter = probe % 128;
            verdict = (probe % 2 == 0 ? 1 : 0) != 1 ? 68 : 104;
         } else {
            check = counter + 15;
            index = check % 128;
            verdict = (check % 2 != 0 ? 79 : 29) != 79 ? 28 : 51;
         }
      } else {
         int source = state;
         int flipped = source ^ 0x36;
         int combined = ((source | 0x36) ^ flipped) + 0 >> (source & 0x36 | ~flipped);
         stateB = combined << 18;
         if (combined >>> 3 != 0) {
            probe = index + 27;
            counter = probe % 128;
            verdict = (probe % 2 == 0 ? 1 : 0) != 1 ? 68 : 104;
         } else {
            check = counter + 15;
            index = check % 128;
            verdict = (check % 2 != 0 ? 79 : 29) != 79 ? 28 : 51;
         }
      }

      if (verdict != 68) {
         int trap = 25 / 0;
         return result;
      }

      return result;
   }

   public HandlerRegistry buildDefault() {
      int step = counter + 15;
      index = step % 128;
      int stepParity = step % 2;
      int base = state;
      int mixed = ((base | 0x11) << 1) - ~-(~base & 0x11 | base & ~0x11) - 1;
      stateB = mixed % 128;
      if (mixed % 2 == 0) {
         int next = counter + 67;
         index = next % 128;
         int nextParity = next % 2;
      }

      int marker;
      if (this.getKind() == CardScheme.VISA) {
         int next = counter + 77;
         index = next % 128;
         int nextParity = next % 2;
         marker = 4;
      } else {
         int next = counter + 95;
         index = next % 128;
         marker = (next % 2 != 0 ? 0 : 1) != 1 ? 31 : 43;
      }

      HandlerRegistry result;
      if (marker != 43) {
         int next = stateB + 3;
         state = next % 128;
         int nextParity = next % 2;
         result = HandlerRegistry.of(
            unscramble(
               255, 8, deriveKey(1187755066, new char[0], new char[0], '\udbbe', new char[0]).intern(), 15, true
            )
               .intern()
         );
         int source = state;
         int masked = source & 0x5b;
         int combined = masked + (source ^ 0x5b | masked);
         stateB = combined % 128;
         int combinedParity = combined % 2;
      } else {
         result = HandlerRegistry.of(
            unscramble(
               252, 1, deriveKey(0, new char[0], new char[0], '\u7f67', new char[0]).intern(), 16, false
            )
               .intern()
         );
         int source = state;
         int masked = source & 0x33;
         int flipped = -(-(source ^ 0x33 | masked));
         int combined = ((masked | flipped) << 1) - (flipped ^ masked);
         stateB = combined % 128;
         int combinedParity = combined % 2;
      }

      int tailBase = stateB;
      int tailMixed = ((tailBase | 0x5f) << 1) - (tailBase ^ 0x5f);
      state = tailMixed % 128;
      if (tailMixed % 2 != 0) {
         int next = index + 59;
         counter = next % 128;
         int nextParity = next % 2;
      }

      return result;
   }

   public void clear() {
      int step = counter + 19;
      index = step % 128;
      int stepParity = step % 2;
      int base = state;
      int high = base | 0x3b;
      int mixed = (high << 1) - (~(base & 0x3b) & high);
      stateB = mixed % 128;
      int mixedParity = mixed % 2;
      title = null;
      prefix = null;
      int next = index + 99;
      counter = next % 128;
      int nextParity = next % 2;
      int source = stateB;
      int doubled = (source ^ 0x49 | source & 0x49) << 1;
      int negated = -(~source & 0x49 | source & ~0x49);
      int combined = ((doubled | negated) << 1) - (negated ^ doubled);
      state = combined % 128;
      int marker;
      if (combined % 2 != 0) {
         int tail = counter + 73;
         index = tail % 128;
         int tailParity = tail % 2;
         marker = 1;
      } else {
         marker = 0;
      }

      if (marker != 1) {
         return;
      }

      int trap = 81 / 0;
   }

   // Decodes a scrambled string: shifts each char, rotates, and optionally reverses.
   private static String unscramble(int shift, int rotation, String source, int length, boolean reverse) {
      Object data = source;
      int step = state + 31;
      stateB = step % 128;
      convert: {
         if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
            if (source == null) {
               break convert;
            }
         } else {
            int marker;
            if (source != null) {
               int next = counter + 61;
               index = next % 128;
               marker = (next % 2 != 0 ? 79 : 64) != 64 ? 78 : 27;
            } else {
               marker = 62;
            }

            if (marker == 62) {
               break convert;
            }
         }

         data = source.toCharArray();
         int next = index + 105;
         counter = next % 128;
         int nextParity = next % 2;
         int again = stateB + 117;
         state = again % 128;
         int marker;
         if (again % 2 != 0) {
            marker = 15;
         } else {
            int tail = counter + 29;
            index = tail % 128;
            int tailParity = tail % 2;
            marker = 66;
         }

         if (marker != 15) {
            int tail = counter + 1;
            index = tail % 128;
            int tailParity = tail % 2;
         }
      }

      char[] chars = (char[]) data;
      char[] decoded = new char[length];
      for (int i = 0; i < length; i++) {
         int next = state + 1;
         stateB = next % 128;
         int nextParity = next % 2;
         decoded[i] = (char) (chars[i] + shift);
         decoded[i] -= offset;
      }

      int after = counter + 35;
      index = after % 128;
      int afterParity = after % 2;
      if (rotation > 0) {
         char[] copy = new char[length];
         System.arraycopy(decoded, 0, copy, 0, length);
         int split = length - rotation;
         System.arraycopy(copy, 0, decoded, split, rotation);
         System.arraycopy(copy, rotation, decoded, 0, split);
      }

      if (reverse) {
         int next = counter + 123;
         index = next % 128;
         int marker;
         if ((next % 2 != 0 ? 0 : 1) != 1) {
            int scaled = state / 48;
            stateB = scaled + 18658;
            if (scaled % 4 != 0) {
               marker = 84;
            } else {
               marker = 85;
            }
         } else {
            int probe = state + 59;
            stateB = probe % 128;
            int probeParity = probe % 2;
            if (probeParity != 0) {
               marker = 84;
            } else {
               marker = 85;
            }
         }

         char[] reversed;
         int start;
         if (marker != 84) {
            reversed = new char[length];
            start = 1;
         } else {
            reversed = new char[length];
            start = 0;
         }

         int tail = stateB + 59;
         state = tail % 128;
         int tailParity = tail % 2;
         for (; (start < length ? 1 : 0) != 0; start++) {
            int loop = stateB + 55;
            state = loop % 128;
            int loopParity = loop % 2;
            reversed[start] = decoded[length - start - 1];
         }

         decoded = reversed;
      }

      return new String(decoded);
   }

   private static String deriveKey(int seed, char[] input, char[] scheduleSeed, char mask, char[] keySeed) {
      int step = counter + 13;
      index = step % 128;
      int stepParity = step % 2;
      char[] key = (char[]) keySeed.clone();
      char[] schedule = (char[]) scheduleSeed.clone();
      key[0] = (char) (mask ^ key[0]);
      schedule[2] += (char) seed;
      int length = input.length;
      char[] output = new char[length];

      for (int i = 0; (i < length ? 0 : 1) == 0; i++) {
         CharArrayShuffler.shuffle(key, schedule, i);
         output[i] = (char) (int) (input[i] ^ key[(i + 3) % 4] ^ longKey ^ intKey ^ charKey);
      }

      String result = new String(output);
      int tail = counter + 87;
      index = tail % 128;
      int tailParity = tail % 2;
      return result;
   }

   static void initStatics() {
      intKey = 0;
      charKey = '\u0000';
      longKey = 8422693067683219509L;
   }

   static {
      initStatics();
      state = 0;
      stateB = 1;
      offset = 175;
      int step = counter + 1;
      index = step % 128;
      int stepParity = step % 2;
   }
}
