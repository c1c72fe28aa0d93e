/*
 * Holds a payment binding's event source, label, card-session handler and attribute map, and each
 * getter and setter also advances four static counters, stateA to stateD, that all instances
 * share. The counters move by fixed offsets, mostly reduced modulo 128, and their parity picks
 * which branch runs, so the path through an accessor depends on every earlier accessor call in the
 * process, not only on the instance. setProperties also reads the HEADER attribute and passes it
 * through HeaderUtils.parseHeader to the inherited setHeader. toString and some setters build
 * strings or method names at run time through decode, decryptChars and decodeName, which read the
 * static tables and keys set when the class loads.
 */
package app.payment;

import java.util.Map;

import vm.CharArrayShuffler;

public class Binding extends BaseBinding {
   /**
    * stateA to stateD are static, so every instance and thread reads and writes the same four
    * counters; most updates keep them in 0 to 127 through modulo 128, but getLabel, setProperties
    * and decode can leave stateC or stateB well above 127.
    */
   private static int stateA;
   private static int stateB;
   private static int stateC;
   private EventType source;
   /**
    * Source characters that decode copies a slice from, by offset and length.
    */
   private static char[] charTable;
   private static int intKey;
   private static int stateD;
   private String label;
   private CardSessionParams handler;
   /**
    * longKey, intKey and charKey are XORed into every character decryptChars produces; initStatics
    * assigns them.
    */
   private static long longKey;
   private static int keyIndex;
   private static char charKey;
   private Map<AttributeKey, Object> properties;
   /**
    * Delta table that decodeName walks from a starting position; it is final and assigned once in
    * the static initializer.
    */
   private static final byte[] byteTable;

   static {
      // stateD is set before initStatics and the other assignments, while stateA is still at its
      // default of 0 when step is computed below.
      stateD = 1;
      initStatics();
      byteTable = new byte[]{};
      keyIndex = 103;
      stateB = 0;
      stateC = 1;
      charTable = new char[]{};
      // With stateA at 0, step is 51, so stateD becomes 51 and the odd parity selects 5, which
      // skips the block below.
      int step = stateA + 51;
      stateD = step % 128;
      if ((step % 2 == 0 ? 27 : 5) != 5) {
         try {
            int trap = 64 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   public Binding() {
   }

   /**
    * Stores the four arguments as given, without touching the static counters the setters advance.
    */
   public Binding(EventType source, String label, CardSessionParams handler, Map<AttributeKey, Object> properties) {
      this.source = source;
      this.label = label;
      this.handler = handler;
      this.properties = properties;
   }

   public void setSource(EventType source) {
      int counter = stateB;
      int oddFlag = 1;
      // shifted and negated are added through the identity a+b = (a^b)+((a&b)<<1), and 2*(c|0x69)
      // minus (c^0x69) equals c+0x69, so mixed is stateB+105; for example stateB 0 gives 105,
      // which is odd and takes the else path.
      int shifted = (counter | 0x69) << 1;
      int negated = -(counter ^ 0x69);
      int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
      stateC = mixed % 128;
      int branch;
      if (mixed % 2 == 0) {
         int next = stateD + 105;
         stateA = next % 128;
         int parity = next % 2;
         branch = 80;
      } else {
         try {
            int next = stateA + 107;
            stateD = next % 128;
            int parity = next % 2;
            branch = 63;
         } catch (Exception e) {
            throw e;
         }
      }

      // The field is assigned before the parity checks that follow, so the new value is already in
      // place whichever path the counters pick.
      this.source = source;
      if (branch == 80) {
         try {
            int trap = 10 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }

      int next = stateA + 25;
      stateD = next % 128;
      if ((next % 2 == 0 ? 0 : oddFlag) != 0) {
         return;
      }

      try {
         int length = ((Object[]) null).length;
         return;
      } catch (Throwable e) {
         throw e;
      }
   }

   public void setLabel(String label) {
      try {
         int counter = stateB;
         // (c^0x47)|(c&0x47) is c|0x47, so, as in setSource, mixed works out to stateB+71.
         int shifted = (counter ^ 0x47 | counter & 0x47) << 1;
         int negated = -(~counter & 0x47 | counter & ~0x47);
         int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
         stateC = mixed % 128;
         int two = 2;
         int parity = mixed % 2;
         this.label = label;
         int current = stateB;
         // (c&0x36)+(c|0x36) equals c+54, and adding (sum|0xffffffff), which is -1, makes next
         // stateB+53.
         int sum = (current & 0x36) + (current | 0x36);
         int next = (sum & ~0) + (sum | 0xffffffff);
         stateC = next % 128;
         int branch;
         if (next % 2 == 0) {
            int step = stateD + 123;
            stateA = step % 128;
            // Both values here differ from 82, so this path always goes on to the reflective call;
            // on the other path an odd step gives 82 and the method returns right after the
            // assignment.
            branch = (step % 2 != 0 ? 1 : 0) != 1 ? 10 : 24;
         } else {
            int step = stateA + 105;
            stateD = step % 128;
            branch = (step % 2 == 0 ? 96 : 5) != 96 ? 82 : two;
         }

         if (branch != 82) {
            try {
               // Looks up on Object a public method with no parameters, whose name decodeName
               // builds from all-zero arguments, invokes it with a null receiver and discards the
               // Integer it returns.
               Class<Object> type = Object.class;
               byte zero = (byte) 0;
               byte same = (byte) zero;
               ((Integer) type.getMethod(decodeName(zero, same, (byte) same), null).invoke(null, null)).intValue();
               return;
            } catch (Throwable e) {
               try {
                  // Reflection wraps an exception thrown by the invoked method in
                  // InvocationTargetException; unwrapping the cause lets the original exception
                  // escape instead of the wrapper.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               } catch (Throwable inner) {
                  throw inner;
               }
            }
         }
      } catch (Throwable thrown) {
         // rethrow lets checked exceptions from the reflective call leave a method that declares
         // none.
         throw rethrow(thrown);
      }
   }

   public void setHandler(CardSessionParams handler) {
      try {
         int first = stateD + 67;
         stateA = first % 128;
         int firstParity = first % 2;
         int counter = stateB;
         int flipped = counter ^ 0x25;
         // (c&0x25)|(c^0x25) is c|0x25, so mixed is stateB+37, and its parity decides whether
         // stateA is advanced again by 43.
         int mixed = ((counter & 0x25 | flipped) << 1) - flipped;
         stateC = mixed % 128;
         if (mixed % 2 != 0) {
            int step = stateD + 43;
            stateA = step % 128;
            int parity = step % 2;
         }

         try {
            this.handler = handler;
         } catch (Exception e) {
            throw e;
         }

         int current;
         try {
            current = stateA;
         } catch (Exception e) {
            throw e;
         }

         int second = current + 45;
         int secondMod = second % 128;
         try {
            stateD = secondMod;
            int parity = second % 2;
         } catch (Exception e) {
            throw e;
         }

         int other = stateC;
         // 2*(o|0x6a)-(o^0x6a)-1 equals stateC+105, which becomes the new stateB modulo 128.
         int combined = ((other | 0x6a) << 1) - (other ^ 0x6a) - 1;
         stateB = combined % 128;
         int branch;
         if (combined % 2 != 0) {
            try {
               int step = stateA + 55;
               stateD = step % 128;
               branch = (step % 2 == 0 ? 0 : 1) != 1 ? 118 : 44;
            } catch (Exception e) {
               throw e;
            }
         } else {
            branch = 87;
         }

         if (branch != 87) {
            try {
               int trap = 71 / 0;
               return;
            } catch (Throwable e) {
               throw e;
            }
         }

         int last = stateA + 101;
         stateD = last % 128;
         if ((last % 2 == 0 ? 52 : 16) != 52) {
            return;
         }

         try {
            int length = ((Object[]) null).length;
            return;
         } catch (Throwable e) {
            throw e;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public EventType getSource() {
      try {
         int step = stateD + 49;
         stateA = step % 128;
         int parity = step % 2;
      } catch (Exception e) {
         throw e;
      }

      int sum = stateB + 16;
      int trapFlag = 1;
      // counter is stateB+15 and is stored in stateC modulo 128.
      int counter = sum - 1;
      stateC = counter % 128;
      if (counter % 2 == 0) {
         int step = stateD + 69;
         stateA = step % 128;
         if ((step % 2 != 0 ? 0 : 1) == 1) {
            trapFlag = 0;
         }
      }

      EventType result = this.source;
      if (trapFlag == 0) {
         try {
            int trap = 28 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }

      int parity;
      try {
         int current = stateC;
         int masked = current & 0x19;
         // masked plus ((c^0x19)|masked) is (c&0x19)+(c|0x19), which equals stateC+25.
         int mixed = masked + (current ^ 0x19 | masked);
         stateB = mixed % 128;
         parity = mixed % 2;
      } catch (Exception e) {
         throw e;
      }

      int branch;
      if (parity != 0) {
         int step = stateA + 47;
         stateD = step % 128;
         int stepParity = step % 2;
         branch = 12;
      } else {
         int step = stateD + 57;
         stateA = step % 128;
         int stepParity = step % 2;
         branch = 35;
      }

      if (branch != 12) {
         return result;
      }

      try {
         int trap = 11 / 0;
         return result;
      } catch (Throwable e) {
         throw e;
      }
   }

   public String getLabel() {
      try {
         // first and second both write stateD; since stateA does not change in between, only the
         // second value, (stateA+1) modulo 128, survives to feed third.
         int first = stateA + 79;
         stateD = first % 128;
         int firstParity = first % 2;
         int current;
         try {
            current = stateA;
         } catch (Exception e) {
            throw e;
         }

         int second = current + 1;
         int secondMod = second % 128;
         try {
            stateD = secondMod;
         } catch (Exception e) {
            throw e;
         }

         int secondParity = second % 2;
         int third = stateD + 113;
         stateA = third % 128;
         if ((third % 2 != 0 ? 78 : 0) != 0) {
            int counter = stateB;
            // (c^0x1d)|(c|0x1d) is c|0x1d, which has the 0x1d bits set and so is never zero;
            // dividing it by itself gives 1, so stateC becomes 8502, outside the range the modulo
            // updates keep.
            int combined = counter ^ 0x1d | (counter | 0x1d);
            int quotient = (combined >> 0) / combined;
            stateC = quotient + 8501;
            int unused = quotient + 5;
         } else {
            int counter = stateB;
            int masked = counter & 0x45;
            int merged = counter | 0x45;
            // masked is a subset of merged, so this reduces to 2*(c|0x45)-(c^0x45), that is
            // stateB+69.
            int mixed = ((masked | merged) << 1) - (merged ^ masked);
            stateC = mixed % 128;
            int parity = mixed % 2;
         }

         String result;
         try {
            result = this.label;
         } catch (Exception e) {
            throw e;
         }

         int other = stateC;
         int masked = other & 0x73;
         // combined is (o^0x73)|(o&0x73), that is o|0x73, and mixed below works out to stateC+115.
         int combined = -(-(other ^ 0x73 | masked));
         int mixed = ((masked | combined) << 1) - (combined ^ masked);
         stateB = mixed % 128;
         int parity = mixed % 2;
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public CardSessionParams getHandler() {
      try {
         int current;
         try {
            current = stateD;
         } catch (Exception e) {
            throw e;
         }

         int first = current + 103;
         stateA = first % 128;
         int firstParity = first % 2;
         // counter is stateC+103; its parity chooses which counter chain runs, but both paths read
         // the same handler field.
         int counter = stateC + 104 - 1;
         stateB = counter % 128;
         int branch;
         if (counter % 2 != 0) {
            int read;
            try {
               read = stateD;
            } catch (Exception e) {
               throw e;
            }

            int step = read + 13;
            int stepMod = step % 128;
            try {
               stateA = stepMod;
            } catch (Exception e) {
               throw e;
            }

            int stepParity = step % 2;
            branch = 0;
         } else {
            int step = stateD + 79;
            stateA = step % 128;
            branch = (step % 2 != 0 ? 86 : 44) != 44 ? 15 : 41;
            int read;
            try {
               read = stateA;
            } catch (Exception e) {
               throw e;
            }

            int next = read + 45;
            int nextMod = next % 128;
            try {
               stateD = nextMod;
            } catch (Exception e) {
               throw e;
            }

            int nextParity = next % 2;
         }

         CardSessionParams result;
         if (branch != 0) {
            result = this.handler;
         } else {
            result = this.handler;
            try {
               int length = ((Object[]) null).length;
            } catch (Throwable e) {
               throw e;
            }
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public Map<AttributeKey, Object> getProperties() {
      int counter = stateB;
      // combined equals stateB+0x22-1, that is stateB+33; mixed below is stateC+39 by the same
      // carry form.
      int combined = ((counter | 0x22) << 1) - (counter ^ 0x22) - 1;
      stateC = combined % 128;
      int combinedParity = combined % 2;
      Map<AttributeKey, Object> result = this.properties;
      int other = stateC;
      int mixed = (other ^ 0x27) + ((other & 0x27) << 1);
      stateB = mixed % 128;
      int branch;
      if (mixed % 2 != 0) {
         int step = stateD + 5;
         stateA = step % 128;
         int parity = step % 2;
         branch = 1;
      } else {
         int step = stateA + 11;
         stateD = step % 128;
         int parity = step % 2;
         branch = 0;
      }

      if (branch != 1) {
         return result;
      }

      try {
         int trap = 47 / 0;
         return result;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public String toString() {
      int first = stateA + 111;
      stateD = first % 128;
      int firstParity = first % 2;
      int counter = stateC;
      int sum = (counter ^ 0x6e) + ((counter & 0x6e) << 1);
      // sum is stateC+110, and since sum|0xffffffff is -1, (-1<<1) minus ~sum equals sum-1, so
      // stateB becomes (stateC+109) modulo 128; its parity and the next step choose the branch.
      int mixed = ((sum | 0xffffffff) << 1) - ~sum;
      stateB = mixed % 128;
      int branch;
      if (mixed % 2 != 0) {
         int step = stateA + 7;
         stateD = step % 128;
         int stepParity = step % 2;
         int next = stateD + 105;
         stateA = next % 128;
         branch = (next % 2 != 0 ? 0 : 1) != 1 ? 25 : 55;
      } else {
         branch = 71;
      }

      String text;
      // Both branches format a pattern produced by decode with the source's name as the only
      // argument; they differ only in whether decode reverses the characters.
      if (branch != 71) {
         String pattern = decode(new int[]{},
               decryptChars(0,
               new char[]{}, new char[]{}, '\0',
               new char[]{}).intern(), true).intern();
         Object[] args = new Object[1];
         // source must be set before toString is called, because name() is invoked on it directly
         // and a null source throws NullPointerException here.
         args[0] = this.source.name();
         text = String.format(pattern, args);
      } else {
         text = String.format(decode(new int[]{},
               decryptChars(0,
               new char[]{}, new char[]{}, '\0',
               new char[]{}).intern(), false).intern(), this.source.name());
      }

      // stateB becomes (stateC+81) modulo 128.
      int last = stateC + 82 - 1;
      stateB = last % 128;
      int lastParity = last % 2;
      return text;
   }

   @Override
   public boolean isActive() {
      int counter = stateB;
      boolean active = true;
      // ((c|1)<<1)-(c^1) equals c+1, so mixed has the opposite parity of stateB: an even stateB,
      // for example the initial 0 giving 1, leads to true, and an odd one leads to false.
      int mixed = ((counter | 1) << 1) - (counter ^ 1);
      stateC = mixed % 128;
      int branch;
      if (mixed % 2 == 0) {
         try {
            int step = stateD + 123;
            stateA = step % 128;
            int parity = step % 2;
         } catch (Exception e) {
            throw e;
         }

         int step = stateA + 101;
         stateD = step % 128;
         int parity = step % 2;
         branch = 1;
      } else {
         branch = 0;
      }

      // The result depends only on the shared counters, never on any field of this instance.
      return branch == 1 ? false : active;
   }

   public void setProperties(Map<AttributeKey, Object> properties) {
      try {
         int first = stateA + 57;
         stateD = first % 128;
         int firstParity = first % 2;
         int counter = stateB;
         int masked = counter & 0x37;
         // combined is c|0x37, and (c&0x37)+(c|0x37) is c+55, so stateC becomes (stateB+55) modulo
         // 128.
         int combined = -(-(counter ^ 0x37 | masked));
         int mixed = (masked & combined) + (combined | masked);
         stateC = mixed % 128;
         int mixedParity = mixed % 2;
         // The map is stored before it is inspected, so it is kept even when no header is found in
         // it.
         this.properties = properties;
         headerBlock: {
            // The header is looked at only when ArrayHelper.anyNull reports false for the map.
            if ((!ArrayHelper.anyNull(new Object[]{properties}) ? 1 : 0) != 0) {
               int parity;
               try {
                  int sum = stateC + 43 - 1;
                  // next is stateC+42 minus 1, that is stateC+41; its parity chooses path, but
                  // both paths end the same way: the HEADER value is parsed only when anyNull
                  // reports false for it, and otherwise the labelled block is left.
                  int next = (sum & ~0) + (sum | 0xffffffff);
                  stateB = next % 128;
                  parity = next % 2;
               } catch (Exception e) {
                  throw e;
               }

               int path;
               if (parity != 0) {
                  int step = stateD + 125;
                  stateA = step % 128;
                  int stepParity = step % 2;
                  path = 1;
               } else {
                  path = 0;
               }

               String header;
               if (path != 1) {
                  // The cast means a value under HEADER that is not a String throws
                  // ClassCastException here.
                  header = (String) properties.get(AttributeKey.HEADER);
                  if ((!ArrayHelper.anyNull(new Object[]{header}) ? 7 : 39) == 39) {
                     break headerBlock;
                  }
               } else {
                  header = (String) properties.get(AttributeKey.HEADER);
                  Object[] values = new Object[1];
                  values[0] = header;
                  int check;
                  if (!ArrayHelper.anyNull(values)) {
                     check = 22;
                  } else {
                     int read;
                     try {
                        read = stateA;
                     } catch (Exception e) {
                        throw e;
                     }

                     int step = read + 65;
                     int stepMod = step % 128;
                     try {
                        stateD = stepMod;
                     } catch (Exception e) {
                        throw e;
                     }

                     check = (step % 2 == 0 ? 6 : 30) != 30 ? 110 : 88;
                  }

                  if (check != 22) {
                     break headerBlock;
                  }
               }

               // HeaderUtils.parseHeader turns the raw header string into the value passed to the
               // inherited setHeader.
               setHeader(HeaderUtils.parseHeader(header));
               int step = stateD + 125;
               stateA = step % 128;
               int stepParity = step % 2;
               int read;
               try {
                  read = stateD;
               } catch (Exception e) {
                  throw e;
               }

               int next = read + 77;
               stateA = next % 128;
               if ((next % 2 != 0 ? 1 : 0) != 0) {
                  int flipped = stateC ^ 0x60;
                  int value = flipped * 0 + flipped;
                  // This branch adds 22872 without reducing modulo 128, leaving stateB far above
                  // the usual range; the other branch stores (stateC+95) modulo 128.
                  stateB = value + 22872;
                  int unused = value + 2;
               } else {
                  int current = stateC;
                  int value = ((current | 0x5f) << 1) - (current ^ 0x5f);
                  stateB = value % 128;
                  int valueParity = value % 2;
               }
            }
         }

         int third = stateA + 91;
         stateD = third % 128;
         int thirdParity = third % 2;
         int other = stateC;
         int otherMasked = other & 0x37;
         int otherCombined = -(-(other ^ 0x37 | otherMasked));
         // otherMixed is stateC+55 as above; an odd value leads to a reflective call, where an odd
         // stateA+7 uses decodeName arguments of 0 and an even one uses arguments of 1.
         int otherMixed = ((otherMasked | otherCombined) << 1) - (otherCombined ^ otherMasked);
         stateB = otherMixed % 128;
         if ((otherMixed % 2 != 0 ? 16 : 97) != 97) {
            int step = stateA + 7;
            stateD = step % 128;
            int even = step % 2 == 0 ? 1 : 0;
            try {
               if (even != 1) {
                  Class<Object> type = Object.class;
                  byte zero = (byte) 0;
                  byte same = (byte) zero;
                  ((Integer) type.getMethod(decodeName(zero, same, (byte) same), null).invoke(null, null)).intValue();
                  return;
               }

               Class<Object> type = Object.class;
               byte one = (byte) 1;
               byte same = (byte) one;
               ((Integer) type.getMethod(decodeName(one, same, (byte) same), null).invoke(null, null)).intValue();
               return;
            } catch (Throwable e) {
               try {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               } catch (Throwable inner) {
                  throw inner;
               }
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rebuilds a string from a slice of charTable: bit-mask decoding, rotation, optional reversal and shift.
   private static String decode(int[] spec, String mask, boolean reverse) {
      try {
         int start = 0;
         // The mask string becomes one byte per flag, using a charset name that decryptChars
         // yields; a null mask skips the bit step.
         byte[] bits = (byte[]) (mask != null
               ? mask.getBytes(decryptChars(0,
               new char[]{}, new char[]{}, '\0',
               new char[]{}).intern()) : null);
         // spec holds offset, length, shift and rotate in that order and needs at least four
         // entries; offset plus length must stay within charTable.
         int offset = spec[0];
         int length = spec[1];
         int shift = spec[2];
         int rotate = spec[3];
         char[] table = charTable;
         char[] chars = new char[length];
         System.arraycopy(table, offset, chars, 0, length);
         if (bits != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            // Each output char is twice the input char plus the mask bit, minus the previous
            // output char; chars 3 and 5 with bits 1 and 0 give 6+1-0 = 7, then 10-7 = 3.
            for (int index = 0; index < length; index++) {
               int step = stateD + 91;
               stateA = step % 128;
               int branch;
               if (step % 2 != 0) {
                  int product = stateC * 116;
                  stateB = product % 22802;
                  if (product << 4 == 0) {
                     branch = 4;
                  } else {
                     branch = 54;
                  }
               } else {
                  int sum = stateC + 43;
                  stateB = sum % 128;
                  if (sum % 2 == 0) {
                     branch = 4;
                  } else {
                     branch = 54;
                  }
               }

               // Both arms of the conditional test the same bit, so the counter branch above does
               // not change the decoded character.
               if (branch != 54 ? bits[index] == 1 : bits[index] == 1) {
                  decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
               } else {
                  decoded[index] = (char) ((chars[index] << 1) - previous);
               }

               previous = decoded[index];
            }

            int step = stateA + 111;
            stateD = step % 128;
            int parity = step % 2;
            chars = decoded;
         }

         if (rotate > 0) {
            int step = stateD + 85;
            stateA = step % 128;
            int parity = step % 2;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotates left by rotate places: for the five chars abcde and rotate 2, split is 3 and
            // the result is cdeab; rotate must not exceed length, or split goes negative.
            int split = length - rotate;
            System.arraycopy(copy, 0, chars, split, rotate);
            System.arraycopy(copy, rotate, chars, 0, split);
         }

         if ((reverse ? 1 : 0) == 1) {
            int step = stateB + 55;
            stateC = step % 128;
            char[] reversed;
            int from;
            if (step % 2 == 0) {
               reversed = new char[length];
               from = 1;
            } else {
               int next = stateD + 115;
               stateA = next % 128;
               int parity = next % 2;
               reversed = new char[length];
               from = 0;
            }

            // Fills reversed so that each position i takes chars[length-1-i].
            for (; from < length; from++) {
               reversed[from] = chars[length - from - 1];
            }

            int next = stateA + 17;
            stateD = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
               try {
                  int trap = 64 / 0;
               } catch (Throwable e) {
                  throw e;
               }
            }

            chars = reversed;
         }

         int skip;
         if (shift > 0) {
            skip = 0;
         } else {
            int step = stateD + 107;
            stateA = step % 128;
            int parity = step % 2;
            skip = 1;
         }

         if (skip == 0) {
            int step = stateC + 73;
            stateB = step % 128;
            int branch;
            if (step % 2 != 0) {
               int next = stateA + 63;
               stateD = next % 128;
               branch = (next % 2 == 0 ? 1 : 0) != 0 ? 25 : 47;
            } else {
               int next = stateD + 43;
               stateA = next % 128;
               branch = (next % 2 != 0 ? 0 : 1) != 1 ? 90 : 49;
            }

            if (branch == 47) {
               start = 1;
            }

            for (; start < length; start++) {
               // Subtracts the shift value from each char from start onward; start is 1 only when
               // branch is 47, which leaves the first char unchanged.
               chars[start] -= spec[2];
            }
         }

         return new String(chars);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // XOR-decrypts the input characters with a key stream advanced by CharArrayShuffler.
   private static String decryptChars(int salt, char[] input, char[] counterSeed, char key, char[] stateSeed) {
      int step = stateA + 121;
      stateD = step % 128;
      int parity = step % 2;
      // shuffle works on clones of both seed arrays, so the caller's arrays stay unchanged.
      char[] state = (char[]) stateSeed.clone();
      char[] counter = (char[]) counterSeed.clone();
      // The key is mixed into the first state char and the salt into the third counter char before
      // any output is produced.
      state[0] = (char) (key ^ state[0]);
      counter[2] += (char) salt;
      int length = input.length;
      char[] output = new char[length];
      int index = 0;
      while ((index < length ? 0 : 1) == 0) {
         // shuffle gets the running index before each character is produced, and state needs at
         // least four chars because the XOR below reads index (index+3)%4.
         CharArrayShuffler.shuffle(state, counter, index);
         // Only the low 16 bits of the combined XOR survive the cast to char.
         output[index] = (char) (int) (input[index] ^ state[(index + 3) % 4] ^ longKey ^ intKey ^ charKey);
         index++;
         int next = stateD + 83;
         stateA = next % 128;
         int nextParity = next % 2;
      }

      String result = new String(output);
      int next = stateD + 55;
      stateA = next % 128;
      int nextParity = next % 2;
      return result;
   }

   // Builds a method name from byteTable as a running sum of deltas.
   private static String decodeName(int first, int second, byte third) {
      try {
         // With all arguments 0 the walk starts at position 4 with a first byte of 104 and a
         // length of 8; with all arguments 1 it starts at position 0 with 100 and a length of 5.
         int position = 4 - second * 4;
         byte[] table = byteTable;
         int value = 104 - first * 4;
         int length = 8 - third * 3;
         byte[] out = new byte[length];
         int index;
         if ((table == null ? 1 : 0) == 1) {
            int read;
            try {
               read = stateA;
            } catch (Exception e) {
               throw e;
            }

            int step = read + 67;
            int stepMod = step % 128;
            int parity;
            try {
               stateD = stepMod;
               parity = step % 2 == 0 ? 0 : 1;
            } catch (Exception e) {
               throw e;
            }

            if (parity == 0) {
               try {
                  ((Binding) null).superHashCode();
               } catch (Throwable e) {
                  throw e;
               }
            }

            int next = stateD + 75;
            stateA = next % 128;
            int nextParity = next % 2;
            index = 0;
            value = position + -length + 3;
            position++;
         } else {
            index = 0;
         }

         // Each byte after the first is the previous value minus the next table delta plus 3, so
         // the table must hold length-1 entries from the starting position onward.
         while (true) {
            int nextIndex = index + 1;
            out[index] = (byte) value;
            if (nextIndex == length) {
               // The String(byte[], int) constructor with a high byte of 0 widens each byte to a
               // char whose upper byte is zero.
               return new String(out, 0);
            }

            byte delta = table[position];
            index = nextIndex;
            value = value + -delta + 3;
            position++;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Runs from the static initializer, ahead of any decryption, so decryptChars sees these key
    * values.
    */
   static void initStatics() {
      intKey = -1502213228;
      charKey = '\0';
      longKey = 0L;
   }

   /**
    * The cast to the type variable T is unchecked, so any Throwable, checked or not, is thrown as
    * it is; the RuntimeException return type only lets callers write throw rethrow(t).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Returns the hashCode of the superclass chain under a private name.
    */
   private int superHashCode() {
      return super.hashCode();
   }
}
