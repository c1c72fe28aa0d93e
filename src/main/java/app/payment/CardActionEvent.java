/*
 * Holds an event's name, boolean flag and ActionType, and compares and hashes instances field by
 * field: name first, then flag, then holder, with null-safe handling of name and holder.
 * Comparison and hashing of the name and holder go through reflection on Object, using method
 * names built at run time by decode, decodeChars and decodeSeed from the static tables. Most
 * methods also step the shared static counters stateA, stateB, counterA and counterB, each kept
 * within (-128, 128) by % 128, and their parity picks which of two equivalent branches runs. Every
 * call therefore changes state seen by all instances, but the returned values come only from the
 * instance fields. Failures from reflective calls are unwrapped to their cause and rethrown
 * unchecked through rethrow.
 */
package app.payment;

public class CardActionEvent extends RequestContext {
   /**
    * Added to the base argument of decodeChars to form the first character of each built string;
    * initTables sets it.
    */
   private static int charOffset;
   /**
    * Read by decodeChars only when byteTable is null; no value is assigned to it in this class.
    */
   private static short[] shortTable;
   /**
    * Added to table positions in decodeChars, so a caller passing its negation as index reads from
    * near the front of the table.
    */
   private static int indexBase;
   /**
    * Read by decodeChars when non-null; initTables assigns an empty array, so the non-null path is
    * the one chosen.
    */
   private static byte[] byteTable;
   /**
    * Added to the lengthSeed argument of decodeChars to give the length of the built string;
    * initTables sets it to 73.
    */
   private static int seedOffset;
   /**
    * counterA and counterB step each other: a method adds a constant to one and stores the sum
    * modulo 128 into the other.
    */
   private static int counterA;
   /**
    * Read by decodeSeed as the sequence of steps between successive output bytes.
    */
   private static final byte[] seedBytes;
   private static int bias;
   /**
    * stateA and stateB are static, so all instances share them; each update stores a sum % 128 and
    * the parity of that sum decides a branch.
    */
   private static int stateA;
   private static int stateB;
   /**
    * Subtracted from every table value decode looks up; 29 is set in the static initializer.
    */
   private static int keyLength;
   /**
    * flagB is set true here and not reassigned in this class, so decode takes its byte path; flagA
    * is only consulted when flagB is false.
    */
   private static boolean flagA;
   private static boolean flagB;
   /**
    * Lookup table decode indexes with offset-shifted bytes or chars.
    */
   private static char[] charTable;
   private static int counterB;
   /**
    * The constructor always overwrites this initial false.
    */
   private boolean flag = false;
   /**
    * Backing field for the name returned by getName; equals and hashCode read it only through
    * getName.
    */
   private String name2;
   private ActionType holder;

   static {
      // initTables must run before the tables below are read; counterB is assigned again at the
      // end of this block.
      counterB = 1;
      initTables();
      seedBytes = new byte[]{};
      bias = 93;
      stateA = 0;
      stateB = 1;
      keyLength = 29;
      flagA = true;
      flagB = true;
      charTable = new char[]{};
      // counterA still holds its default 0 here, so step is 119 and counterB becomes 119,
      // replacing the 1 set above.
      int step = counterA + 119;
      counterB = step % 128;
      int parity = step % 2;
   }

   /**
    * Returns true for the same object, or for another CardActionEvent that accepts this one in
    * matchesType and has equal names, equal flags and equal holders; any other argument gives
    * false. A null name or holder equals only a null on the other side.
    */
   @Override
   public boolean equals(Object o) {
      try {
         int step = stateB;
         // (a & b) + (a | b) equals a + b, so stateA becomes (stateB + 0x7b) % 128; for example
         // stateB 1 gives stateA 124. The other bit expressions in this class reduce to sums in
         // the same way.
         int mix = (step & 0x7b) + (step | 0x7b);
         stateA = mix % 128;
         int parity = mix % 2;
         int left;
         int right;
         boolean fallback = false;
         int throwMarker = 1;
         // The ternary yields 0 for identity, and 0 != 1 holds, so the same object returns true at
         // once.
         if ((o == this ? 0 : 1) != 1) {
            step = stateA;
            mix = (step & 2) + (step | 2);
            mix = (mix & ~0) + (mix | 0xffffffff);
            stateB = mix % 128;
            parity = mix % 2;
            step = stateA;
            mix = (step ^ 0x3d) - ~-(-((step & 0x3d) << 1)) - 1;
            stateB = mix % 128;
            parity = mix % 2;
            return true;
         }

         // The ternary yields 96 only for a CardActionEvent; any other object, including null,
         // skips to the end, where false is returned.
         if ((!(o instanceof CardActionEvent) ? 88 : 96) != 88) {
            CardActionEvent other = (CardActionEvent) o;
            int canEqual;
            // Asks the other object whether it accepts this one, so a subclass that overrides
            // matchesType can refuse equality with a plain CardActionEvent.
            if (!other.matchesType(this)) {
               canEqual = 0;
            } else {
               step = counterA + 3;
               counterB = step % 128;
               parity = step % 2;
               canEqual = 1;
            }

            // canEqual is 0 only when matchesType refused, and that ends the comparison with
            // false.
            if (canEqual != 1) {
               step = stateA;
               left = step & ~0x67 | ~step & 0x67;
               right = (step & 0x67) << 1;
               mix = (left & right) + (right | left);
               stateB = mix % 128;
               parity = mix % 2;
               step = stateA;
               left = (step | 9) << 1;
               right = -(step ^ 9);
               mix = ((left | right) << 1) - (right ^ left);
               stateB = mix % 128;
               if (mix % 2 == 0) {
                  step = counterA + 11;
                  counterB = step % 128;
                  parity = step % 2;
               } else {
                  throwMarker = 0;
               }

               if (throwMarker != 0) {
                  int length = ((Object[]) null).length;
                  return false;
               }

               return false;
            }

            // Both names are read through getName, so a subclass override of getName is what gets
            // compared.
            String name = this.getName();
            String otherName = other.getName();
            nameCheck: {
               // A null own name matches only a null other name; that case breaks out of nameCheck
               // to go on to the flags.
               if ((name == null ? 1 : 0) != 0) {
                  step = stateB;
                  mix = ((step | 0x12) << 1) - (step ^ 0x12) - 0 - 1;
                  stateA = mix % 128;
                  int branch;
                  if (mix % 2 != 0) {
                     branch = 1;
                  } else {
                     step = counterA + 105;
                     counterB = step % 128;
                     parity = step % 2;
                     branch = 0;
                  }

                  if (branch != 0) {
                     int length = ((Object[]) null).length;
                     if (otherName == null) {
                        break nameCheck;
                     }
                  } else if (otherName == null) {
                     break nameCheck;
                  }

                  // Reached only when own name is null and the other is not; control falls to the
                  // shared false return after nameCheck.
                  step = stateB;
                  left = (step | 0x79) << 1;
                  right = -(step ^ 0x79);
                  mix = ((left | right) << 1) - (right ^ left);
                  stateA = mix % 128;
                  parity = mix % 2;
               } else {
                  step = counterB + 7;
                  counterA = step % 128;
                  parity = step % 2;
                  step = stateA;
                  mix = ((step | 0x4f) << 1) - (step ^ 0x4f);
                  stateB = mix % 128;
                  parity = mix % 2;
                  int namesEqual;
                  try {
                     // invokes a method whose name is decoded at runtime
                     Object[] args = {otherName};
                     // Looks up a one-argument method on Object by a decoded name and invokes it
                     // on name with otherName; a true result gives 32, false gives 30.
                     namesEqual = !((Boolean) Object.class
                           .getMethod(decode(null, decodeChars((byte) 0, -1914245608, 1467015599, (short) 0, -67).intern(),
                           null, 127).intern(), Object.class).invoke(name, args)).booleanValue() ? 30 : 32;
                  } catch (Throwable e) {
                     // Method.invoke wraps an exception thrown by the called method, so the cause
                     // is rethrown to surface the original exception instead of the wrapper.
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }

                     step = counterA + 71;
                     counterB = step % 128;
                     if (step % 2 != 0) {
                        throw e;
                     }

                     int length = ((Object[]) null).length;
                     throw e;
                  }

                  // 32 means the call returned true, so the names count as equal and comparison
                  // continues.
                  if (namesEqual == 32) {
                     break nameCheck;
                  }
               }

               // Shared exit for mismatched names; both branches below return false.
               step = stateA;
               mix = (step & 0x1b) + (step | 0x1b);
               stateB = mix % 128;
               if ((mix % 2 == 0 ? 0 : 1) != 1) {
                  int crash = 23 / 0;
                  return false;
               }

               return false;
            }

            int flagsMatch;
            // The flags are compared through isFlag; a difference gives false.
            if (this.isFlag() != other.isFlag()) {
               flagsMatch = 0;
            } else {
               step = counterA + 61;
               counterB = step % 128;
               parity = step % 2;
               flagsMatch = 1;
            }

            int evenMarker = 15;
            if (flagsMatch != 1) {
               step = stateA;
               mix = ((step | 0x67) << 1) - (step ^ 0x67);
               stateB = mix % 128;
               parity = mix % 2;
               return false;
            }

            // Holders are compared last with the same null rule as names: equal when both are
            // null, or when the reflective call on a non-null own holder returns true.
            ActionType ownHolder = this.getHolder();
            ActionType otherHolder = other.getHolder();
            holderCheck: {
               if ((ownHolder == null ? 0 : 1) != 0) {
                  step = counterB + 121;
                  counterA = step % 128;
                  parity = step % 2;
                  step = stateB;
                  left = step & ~0x41 | ~step & 0x41;
                  right = (step & 0x41) << 1;
                  mix = (left & right) + (right | left);
                  stateA = mix % 128;
                  parity = mix % 2;
                  step = stateB;
                  mix = ((step ^ 0x67 | step & 0x67) << 1) - ~-(~step & 0x67 | step & ~0x67) - 1;
                  stateA = mix % 128;
                  parity = mix % 2;
                  int holdersEqual;
                  try {
                     // invokes a method whose name is decoded at runtime
                     Object[] args = {otherHolder};
                     // The same decoded one-argument method as for the names, now invoked on
                     // ownHolder; a false result gives 55 and a true result gives 48.
                     holdersEqual = !((Boolean) Object.class
                           .getMethod(decode(null, decodeChars((byte) 0, -1914245608, 1467015599, (short) 0, -67).intern(),
                           null, 127).intern(), Object.class).invoke(ownHolder, args)).booleanValue() ? 55 : 48;
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }

                     throw e;
                  }

                  // Any value other than 55 means the call returned true, which breaks out of
                  // holderCheck to the final true.
                  if (holdersEqual != 55) {
                     break holderCheck;
                  }
               } else {
                  // Own holder is null, so the objects are equal only when the other holder is
                  // null too; both parity branches break out on that case.
                  step = stateB + 29;
                  stateA = step % 128;
                  if ((step % 2 != 0 ? 81 : evenMarker) != 81) {
                     if (otherHolder == null) {
                        break holderCheck;
                     }
                  } else {
                     int length = ((Object[]) null).length;
                     if (otherHolder == null) {
                        break holderCheck;
                     }
                  }

                  step = stateB;
                  left = step & 0x4f;
                  right = (step | 0x4f) & ~left;
                  left = left << 1;
                  mix = ((right | left) << 1) - (right ^ left);
                  stateA = mix % 128;
                  parity = mix % 2;
               }

               // Reached when the holders differ, so the comparison ends with false.
               step = counterA + 27;
               counterB = step % 128;
               parity = step % 2;
               step = stateB;
               mix = ((step | 0x64) << 1) - (step ^ 0x64) - 0 - 1;
               stateA = mix % 128;
               parity = mix % 2;
               return false;
            }

            // Every check passed: matchesType, names, flags and holders.
            step = counterA + 61;
            counterB = step % 128;
            parity = step % 2;
            step = stateB;
            left = step & 0x45;
            mix = left - ~-(-(step ^ 0x45 | left)) - 1;
            stateA = mix % 128;
            parity = mix % 2;
            return true;
         }

         // Only objects that are not a CardActionEvent reach here, and result is fallback, which
         // is false.
         step = stateA + 120 - 1;
         stateB = step % 128;
         int selector;
         if (step % 2 != 0) {
            step = counterA + 95;
            counterB = step % 128;
            if ((step % 2 == 0 ? 0 : 1) == 1) {
               selector = 0;
            } else {
               selector = 1;
            }
         } else {
            selector = 1;
         }

         boolean result = fallback;
         step = stateB;
         left = step & 0x1b;
         right = step | 0x1b;
         mix = (left & right) + (right | left);
         stateA = mix % 128;
         parity = mix % 2;
         return result;
      } catch (Throwable e) {
         // rethrow lets a checked Throwable leave a method that declares none.
         throw rethrow(e);
      }
   }

   /**
    * Combines the three fields as ((59 + nameHash) * 59 + flagHash) * 59 + holderHash, where
    * nameHash and holderHash come from a reflective no-argument int method and 43 stands in for a
    * null holder. With a name hash of 43, flag false (97) and a null holder this gives (102 * 59 +
    * 97) * 59 + 43 = 360828.
    */
   @Override
   public int hashCode() {
      try {
         int step = stateA;
         int mix = ((step | 0x21) << 1) - (step ^ 0x21);
         stateB = mix % 128;
         int parity = mix % 2;
         int left;
         int right;
         String name = this.getName();
         int hasName = name == null ? 0 : 1;
         // Stays 43 when the holder is null, since only the non-null branch assigns it.
         int holderHash = 43;
         int nameHash;
         hashName: {
            int start;
            noName: {
               if (hasName != 1) {
                  start = stateB;
                  break noName;
               }

               step = counterA + 81;
               counterB = step % 128;
               if ((step % 2 == 0 ? 1 : 0) != 0) {
                  step = stateA;
                  left = step & 0x10;
                  right = (step | 0x10) ^ left;
                  mix = (left & right) / 0 * (right | left);
                  stateB = mix % 15175;
                  if (mix >> 5 == 0) {
                     step = counterB + 23;
                     counterA = step % 128;
                     parity = step % 2;
                  }
               } else {
                  step = stateA;
                  left = step & 0x55;
                  right = step ^ 0x55 | left;
                  mix = ((left | right) << 1) - (right ^ left);
                  stateB = mix % 128;
                  if (mix % 2 == 0) {
                     step = counterB + 23;
                     counterA = step % 128;
                     parity = step % 2;
                  }
               }

               try {
                  // invokes a method whose name is decoded at runtime
                  nameHash = (Integer) Object.class
                        .getMethod(decode(null, decodeChars((byte) 0, -1914245603, 1467015594, (short) 0, -65).intern(),
                        null, 127).intern(), (Class<?>[]) null).invoke(name, (Object[]) null);
               } catch (Throwable e) {
                  // The cause of the invocation wrapper is rethrown so the called method's own
                  // exception surfaces.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }

               step = stateA;
               mix = (step & 0x24) + (step | 0x24);
               mix = ~mix + ((mix & ~0) << 1);
               stateB = mix % 128;
               if (mix % 2 == 0) {
                  break hashName;
               }

               step = counterA + 23;
               counterB = step % 128;
               parity = step % 2;
               break hashName;
            }

            // For a null name, mix equals start + 0x53; an even mix gives nameHash 43 and an odd
            // mix gives 116, so the value depends on the parity of stateB.
            left = start & 0x53;
            mix = left + (start ^ 0x53 | left);
            stateA = mix % 128;
            if ((mix % 2 != 0 ? 1 : 0) != 1) {
               nameHash = 43;
            } else {
               nameHash = 116;
            }
         }

         // With left = nameHash & 0x3b and right = nameHash | 0x3b, the expression equals left +
         // right = nameHash + 59, so result is (nameHash + 59) * 59.
         left = 0x3b & nameHash;
         right = -(-(nameHash ^ 0x3b | left));
         int result = (((left | right) << 1) - (right ^ left)) * 59;
         int flagHash;
         // A false flag contributes 97; a true flag contributes 115 or 79, chosen below by the
         // parity of stateA + 0x29.
         if ((this.isFlag() ? 68 : 42) != 68) {
            flagHash = 97;
            step = stateB;
            left = step | 0x31;
            mix = (left << 1) - (~(step & 0x31) & left);
            stateA = mix % 128;
            if (mix % 2 == 0) {
               step = counterA + 45;
               counterB = step % 128;
               parity = step % 2;
            }
         } else {
            step = stateA;
            left = step & 0x29;
            right = -(-(step | 0x29));
            mix = (left ^ right) + ((right & left) << 1);
            stateB = mix % 128;
            int marker;
            if (mix % 2 == 0) {
               step = counterB + 83;
               counterA = step % 128;
               parity = step % 2;
               marker = 88;
            } else {
               marker = 55;
            }

            // marker 88, set on an even mix, gives 115; marker 55 gives 79.
            flagHash = marker != 55 ? 115 : 79;
            step = stateA;
            left = step & 0x6d;
            right = step | 0x6d;
            mix = (left & right) + (right | left);
            stateB = mix % 128;
            parity = mix % 2;
         }

         right = -(-flagHash);
         // The bit expression reduces to result + flagHash, and the product below multiplies that
         // sum by 59.
         mix = ((result ^ right | result & right) << 1) - ~-(right & ~result | ~right & result) - 1;
         ActionType ownHolder = this.getHolder();
         result = mix * 59;
         int isNull;
         // A null holder keeps holderHash at its initial 43.
         if (ownHolder == null) {
            step = counterB + 113;
            counterA = step % 128;
            parity = step % 2;
            isNull = 1;
         } else {
            isNull = 0;
         }

         if (isNull != 0) {
            step = stateA;
            left = step ^ 5;
            right = (step & 5 | left) << 1;
            left = -left;
            mix = ((right | left) << 1) - (right ^ left);
            stateB = mix % 128;
            parity = mix % 2;
            step = stateA;
            left = step & 0x29;
            right = (step | 0x29) & ~left;
            left = -(-(left << 1));
            mix = (right ^ left) + ((right & left) << 1);
            stateB = mix % 128;
            if (mix % 2 == 0) {
               step = counterA + 83;
               counterB = step % 128;
               parity = step % 2;
            }
         } else {
            step = stateA;
            mix = ((step | 0x4c) << 1) - (step ^ 0x4c);
            mix = (mix & ~0) + (mix | 0xffffffff);
            stateB = mix % 128;
            if (mix % 2 != 0) {
               step = counterA + 93;
               counterB = step % 128;
               if (step % 2 == 0) {
                  int length = ((Object[]) null).length;
               }
            }

            step = stateB;
            mix = (step & ~0x71 | ~step & 0x71) - ~((step & 0x71) << 1) - 1;
            stateA = mix % 128;
            int variant;
            if (mix % 2 != 0) {
               variant = 1;
            } else {
               step = counterB + 15;
               counterA = step % 128;
               parity = step % 2;
               variant = 0;
            }

            // Both branches build the method name from the same decodeChars output but pass a
            // different offset to decode (127 or 14), chosen by the parity of stateB + 0x71.
            try {
               // invokes a method whose name is decoded at runtime
               holderHash = variant != 1
                     ? (Integer) Object.class
                     .getMethod(decode(null, decodeChars((byte) 0, -1914245603, 1467015594, (short) 0, -65).intern(), null,
                     127).intern(), (Class<?>[]) null).invoke(ownHolder, (Object[]) null)
                     : (Integer) Object.class
                     .getMethod(decode(null, decodeChars((byte) 0, -1914245603, 1467015594, (short) 0, -65).intern(), null,
                     14).intern(), (Class<?>[]) null).invoke(ownHolder, (Object[]) null);
            } catch (Throwable e) {
               // As with the name, the called method's own exception is rethrown in place of the
               // invocation wrapper.
               Throwable cause = e.getCause();
               if (cause != null) {
                  step = counterB + 27;
                  counterA = step % 128;
                  parity = step % 2;
                  throw cause;
               }

               throw e;
            }
         }

         // This step computes result + holderHash + 1, and the next subtracts 1, so hash is result
         // + holderHash.
         mix = result - ~-(~(holderHash & ~0) & (holderHash | 0xffffffff)) - 1;
         int hash = ((mix | 0xffffffff) << 1) - ~mix;
         step = stateA;
         left = step & ~0x33 | ~step & 0x33;
         right = (step & 0x33) << 1;
         mix = (left & right) + (right | left);
         stateB = mix % 128;
         parity = mix % 2;
         return hash;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Returns whether o is a CardActionEvent; equals calls it on the other object with this as the
    * argument, so a subclass may override it to narrow which objects compare equal.
    */
   protected boolean matchesType(Object o) {
      int step = counterB + 21;
      counterA = step % 128;
      int parity = step % 2;
      step = counterA + 73;
      counterB = step % 128;
      parity = step % 2;
      step = stateA;
      int left = step & 0x45;
      int right = (step | 0x45) & ~left;
      left = left << 1;
      int mix = (right ^ left) + ((right & left) << 1);
      stateB = mix % 128;
      parity = mix % 2;
      boolean result = o instanceof CardActionEvent;
      step = stateB;
      mix = (step & ~0x33 | ~step & 0x33) - ~((step & 0x33) << 1) - 1;
      stateA = mix % 128;
      if (mix % 2 != 0) {
         step = counterB + 101;
         counterA = step % 128;
         parity = step % 2;
      }

      return result;
   }

   /**
    * Stores the three values as given, with no null checks; name and holder may be null, and
    * equals and hashCode handle that.
    */
   public CardActionEvent(String name, boolean flag, ActionType holder) {
      this.name2 = name;
      this.flag = flag;
      this.holder = holder;
   }

   /**
    * Returns name2 on both branches; on an odd stateB + 0x73 it first invokes a static no-argument
    * int method on Object named by decodeSeed and discards the result.
    */
   @Override
   public String getName() {
      try {
         int step = stateB;
         int mix = ((step | 0x73) << 1) - (step ^ 0x73);
         stateA = mix % 128;
         int parity;
         int marker;
         if (mix % 2 != 0) {
            marker = 54;
         } else {
            step = counterA + 83;
            counterB = step % 128;
            parity = step % 2;
            marker = 72;
         }

         String name;
         if (marker != 72) {
            name = this.name2;
            // invoke is given null as the receiver, which Method.invoke accepts only for a static
            // method; the Integer result is unboxed and dropped.
            try {
               Class<Object> objectClass = Object.class;
               byte zero = (byte) 0;
               byte zeroByte = (byte) zero;
               ((Integer) objectClass.getMethod(decodeSeed(zero, zeroByte, (byte) zeroByte), (Class<?>[]) null)
                     .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw e;
            }
         } else {
            // Even parity reads the field directly with no reflective call.
            name = this.name2;
            step = counterB + 97;
            counterA = step % 128;
            parity = step % 2;
         }

         step = stateB;
         mix = (step & ~0x6b | ~step & 0x6b) + ((step & 0x6b) << 1);
         stateA = mix % 128;
         parity = mix % 2;
         return name;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Returns the flag field on both branches; the branch chosen by the parity of stateB + 0x17
    * only changes counterA.
    */
   public boolean isFlag() {
      int step = counterB + 119;
      counterA = step % 128;
      int parity = step % 2;
      step = stateB;
      int low = step & 0x17;
      int mix = ((step | 0x17) & ~low) + (low << 1);
      stateA = mix % 128;
      int marker;
      if (mix % 2 != 0) {
         step = counterB + 17;
         counterA = step % 128;
         parity = step % 2;
         marker = 36;
      } else {
         step = counterB + 117;
         counterA = step % 128;
         parity = step % 2;
         marker = 32;
      }

      boolean result;
      if (marker != 32) {
         result = this.flag;
         int length = ((Object[]) null).length;
      } else {
         result = this.flag;
      }

      return result;
   }

   /**
    * Returns the holder field; the surrounding steps only advance the shared counters, and their
    * parity picks which of the equivalent returns runs.
    */
   public ActionType getHolder() {
      int step = counterA + 47;
      counterB = step % 128;
      int parity = step % 2;
      step = counterA + 3;
      counterB = step % 128;
      parity = step % 2;
      step = stateB;
      int low = step & 0x65;
      int mix = low + (step ^ 0x65 | low);
      stateA = mix % 128;
      ActionType result;
      if ((mix % 2 != 0 ? 88 : 65) != 65) {
         result = this.holder;
         int length = ((Object[]) null).length;
         step = counterA + 61;
         counterB = step % 128;
         parity = step % 2;
      } else {
         result = this.holder;
      }

      step = stateB;
      int left = (step | 5) << 1;
      int right = -(~step & 5 | step & ~5);
      mix = ((left | right) << 1) - (right ^ left);
      stateA = mix % 128;
      int marker;
      if (mix % 2 != 0) {
         step = counterA + 3;
         counterB = step % 128;
         marker = (step % 2 == 0 ? 57 : 23) != 57 ? 34 : 114;
      } else {
         step = counterA + 87;
         counterB = step % 128;
         parity = step % 2;
         marker = 77;
      }

      if (marker != 77) {
         int length = ((Object[]) null).length;
         step = counterA + 93;
         counterB = step % 128;
         if (step % 2 == 0) {
            int crash = 25 / 0;
            return result;
         }

         return result;
      }

      return result;
   }

   // Builds a string by reading the character table backwards through the given chars, bytes or indices.
   private static String decode(String chars, String text, int[] indices, int offset) {
      try {
         // bytesSource and charsSource begin as the raw arguments and are replaced by array forms
         // when those are present.
         Object bytesSource = text;
         Object charsSource = chars;
         int step = stateB + 105;
         stateA = step % 128;
         int parity = step % 2;
         int index = 0;
         // stateB + 105 is stored into stateA, and its parity picks which of two blocks turns text
         // into bytes.
         if (parity != 0) {
            int crash = 43 / 0;
            if (text != null) {
               step = counterA + 43;
               counterB = step % 128;
               parity = step % 2;
               // The charset name passed to getBytes is itself built by decodeChars.
               bytesSource = text.getBytes(decodeChars((byte) 0, -1914245596, 1467015538, (short) 0, -63).intern());
            }
         } else {
            step = counterA + 25;
            counterB = step % 128;
            int present;
            if (step % 2 == 0) {
               int crash = 1 / 0;
               if (text == null) {
                  present = 0;
               } else {
                  present = 1;
               }
            } else if (text == null) {
               present = 0;
            } else {
               present = 1;
            }

            if (present == 1) {
               bytesSource = text.getBytes(decodeChars((byte) 0, -1914245596, 1467015538, (short) 0, -63).intern());
            }
         }

         byte[] bytes = (byte[]) bytesSource;
         int noChars = 42;
         // The ternary gives 9 for a non-null chars, and only then is it turned into an array.
         if ((chars != null ? 9 : 42) != 42) {
            charsSource = chars.toCharArray();
            step = counterA + 57;
            counterB = step % 128;
            parity = step % 2;
         }

         char[] source = (char[]) charsSource;
         // Local copies of charTable and keyLength are used for every character of the output.
         char[] table = charTable;
         int shift = keyLength;
         int useBytes;
         // With flagB true, useBytes is 1 and the byte loop at the end runs; the index and char
         // paths are taken only when flagB is false.
         if (flagB) {
            step = counterA + 49;
            counterB = step % 128;
            parity = step % 2;
            useBytes = 1;
         } else {
            useBytes = 0;
         }

         // When flagB is false, a true flagA selects the char-array path and a false one the index
         // path.
         if (useBytes != 1) {
            if (flagA) {
               step = counterB + 13;
               counterA = step % 128;
               parity = step % 2;
               noChars = 10;
            }

            if (noChars != 10) {
               int length = indices.length;
               char[] out = new char[length];
               for (; index < length; index++) {
                  step = stateB + 23;
                  stateA = step % 128;
                  if (step % 2 == 0) {
                     step = counterA + 91;
                     counterB = step % 128;
                     parity = step % 2;
                  }

                  // Reads indices from last to first, subtracts offset to index the table, then
                  // subtracts shift.
                  out[index] = (char) (table[indices[length - 1 - index] - offset] - shift);
               }

               return new String(out);
            }

            int length = source.length;
            char[] out = new char[length];
            step = stateB + 113;
            stateA = step % 128;
            parity = step % 2;
            for (; index < length; index++) {
               // Reads the char array from last to first, so output position 0 comes from the
               // final source char.
               out[index] = (char) (table[source[length - 1 - index] - offset] - shift);
            }

            return new String(out);
         }

         // The byte path adds offset to each byte instead of subtracting it, as the other paths
         // do; the callers here pass 127 or 14.
         int length = bytes.length;
         char[] out = new char[length];
         int position = 0;
         while (true) {
            int more;
            if (position < length) {
               more = 1;
            } else {
               step = counterB + 35;
               counterA = step % 128;
               parity = step % 2;
               more = 0;
            }

            if (more == 0) {
               return new String(out);
            }

            // Walks bytes in reverse, looks up the table entry at byte value plus offset, and
            // subtracts shift to get each output char.
            out[position] = (char) (table[bytes[length - 1 - position] + offset] - shift);
            position++;
         }
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Builds a string from a start character, adding masked table values for each following character.
   private static String decodeChars(byte key, int index, int base, short delta, int lengthSeed) {
      try {
         StringBuilder builder = new StringBuilder();
         // The length is lengthSeed + seedOffset; the calls in this class pass -67, -65 or -63,
         // giving 6, 8 or 10 characters.
         int count = lengthSeed + seedOffset;
         int step;
         int parity;
         int fromTable;
         // Only a total of -1 makes the length come from a table entry instead.
         if (count == -1) {
            step = counterA + 27;
            counterB = step % 128;
            parity = step % 2;
            fromTable = 1;
         } else {
            step = counterB + 101;
            counterA = step % 128;
            parity = step % 2;
            fromTable = 0;
         }

         if (fromTable != 0) {
            byte[] bytes = byteTable;
            if (bytes != null) {
               step = counterA + 79;
               counterB = step % 128;
               int marker = step % 2 == 0 ? 88 : 89;
               // The length taken from the table is cast to byte, and that value is used as count.
               count = (byte) (marker != 88 ? byteTable[indexBase + index] + seedOffset : byteTable[index << indexBase] << seedOffset);
               step = counterB + 113;
               counterA = step % 128;
               parity = step % 2;
            } else {
               count = (short) (shortTable[indexBase + index] + seedOffset);
            }
         }

         // Zero or negative counts return an empty string.
         if (count > 0) {
            // index and indexBase are summed, so a caller passing an index of -1914245608 starts
            // the cursor at count - 2, for example 4 for a count of 6.
            int position = index + count - 2 + indexBase;
            int extra;
            if (fromTable != 0) {
               step = counterA + 75;
               counterB = step % 128;
               parity = step % 2;
               step = counterA + 83;
               counterB = step % 128;
               parity = step % 2;
               extra = 1;
            } else {
               extra = 0;
            }

            int cursor = position + extra;
            // The first character is fixed by base and charOffset and uses no table value.
            char current = (char) (base + charOffset);
            builder.append(current);
            for (int charIndex = 1; (charIndex < count ? 31 : 60) == 31; charIndex++) {
               int next;
               // byteTable is non-null after initTables, so this branch is chosen over the
               // shortTable one.
               if ((byteTable != null ? 32 : 31) != 31) {
                  step = counterB + 87;
                  counterA = step % 128;
                  int value;
                  if ((step % 2 != 0 ? 1 : 0) != 0) {
                     byte[] bytes = byteTable;
                     next = cursor + 84;
                     value = current / ((byte) (bytes[cursor] * delta) & key);
                  } else {
                     byte[] bytes = byteTable;
                     next = cursor - 1;
                     // Each new char is the previous char plus the masked table byte, and the
                     // cursor moves down by one per character.
                     value = current + ((byte) (bytes[cursor] + delta) ^ key);
                  }

                  current = (char) value;
               } else {
                  short[] shorts = shortTable;
                  next = cursor - 1;
                  // Same step on the short table, with the cursor also moving down.
                  current += (short) (shorts[cursor] + delta) ^ key;
                  step = counterA + 125;
                  counterB = step % 128;
                  parity = step % 2;
               }

               cursor = next;
               builder.append(current);
            }
         }

         return builder.toString();
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Called from the static initializer before any other table field is assigned; it sets the
    * offsets that decodeChars reads.
    */
   static void initTables() {
      seedOffset = 73;
      byteTable = new byte[]{};
      indexBase = 1914245608;
      charOffset = -1467015465;
   }

   // Builds a byte string whose values step through the seed bytes.
   private static String decodeSeed(short lengthSeed, byte offsetSeed, int valueSeed) {
      int step = counterA + 101;
      counterB = step % 128;
      int parity = step % 2;
      // Arguments of 0 give an initial value of 104, a length of 8 and a start offset of 4 into
      // seedBytes.
      int value = valueSeed * 4 + 104;
      int length = 8 - lengthSeed * 4;
      int offset = offsetSeed * 3 + 4;
      byte[] source = seedBytes;
      byte[] out = new byte[length];
      int position = -1;
      int last = length - 1;
      // Only a null seedBytes takes this branch; it sets value to offset - value + 3 and advances
      // offset, for example 4 - 104 + 3 = -97 with offset moving to 5.
      if ((source == null ? 0 : 1) == 0) {
         step = counterA + 55;
         counterB = step % 128;
         parity = step % 2;
         value = offset++ + -value + 3;
         position = -1;
      }

      while (true) {
         position++;
         // Each loop pass stores the current value as the next byte before checking whether the
         // last slot has been filled.
         out[position] = (byte) value;
         if (position == last) {
            // String(byte[], int) builds each char as the high byte shifted left eight places
            // joined with the low eight bits of the byte, so a high byte of 0 maps every byte to a
            // char in 0..255.
            return new String(out, 0);
         }

         byte current = source[offset];
         offset++;
         // The next value is the previous value minus the seed byte plus 3, read from successive
         // seedBytes positions starting at offset.
         value = value + -current + 3;
      }
   }

   /**
    * The unchecked cast to the type variable is erased at run time, so the original Throwable,
    * even a checked one, leaves unchanged; callers write throw rethrow(e) so the compiler sees the
    * method end.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
