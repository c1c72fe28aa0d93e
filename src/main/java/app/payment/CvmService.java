/*
 * Exposes one shared CvmService that stores, reads and removes lists of Entry objects through
 * inherited MatcherBase helpers, all under a single internally built collection name. It checks
 * and loads CardProfile objects through ProfileStore and resolves a CvmRecord for a request. Each
 * public method advances the static counters stateA and stateB, kept below 128, and their parity
 * chooses between branches that call the same store method. decodeText rebuilds the collection
 * name from keyBytes, buildKeyString builds method names for reflective calls, and sneakyThrow
 * lets checked exceptions escape methods that declare none. compareItems and sizeOf override
 * MatcherBase by comparing labels without regard to case and by parsing a label as an integer.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

import core.MatcherBase;

import payment.Entry;

import java.util.List;

public class CvmService  extends MatcherBase {

  /**
   * Created lazily by getInstance7; the class-level lock of that synchronized method means
   * concurrent first calls through it build only one instance.
   */
  private static CvmService instance;
    private static int lengthSeed = 177;
    /**
     * Entries 4 to 10 hold the same values as CardRecord3.tagBytes at 4 to 10, so
     * buildKeyString(0, 1, 1) and decodeTag(0, 0, 0) produce identical bytes.
     */
    private static final byte[] keyTable2 = {60, 73, -64, 120, 10, -15, 14, 40, -41, 14, 2, 8, 31, -30, 5, 12, -2, 10};


    private static short[] keyShorts;
    /**
     * Every method rewrites stateA and stateB, and each stored value is a sum reduced modulo 128.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * offset is 40, and decodeText adds it to lengthOffset, so -33 yields a length of 7.
     */
    private static int offset = 40 & 0xFF;
    /**
     * keyBytes holds 7 entries, so a length of 7 read downward from position 5 stays within the
     * array.
     */
    private static byte[] keyBytes = {11, 95, 34, 124, 119, 0, 0};
    /**
     * These combine with the large arguments callers pass to decodeText: 1932288215 + baseIndex is
     * 0, and the first character comes from charBase + seedB.
     */
    private static int baseIndex = -1932288215;
    private static int seedB = -1179271387;
     /**
      * Set in the constructor; every verify method and loadProfile delegate to this store.
      */
     private ProfileStore store;

    public CvmService() {
      store = ProfileStore.getInstance13();
    }

    public static synchronized CvmService getInstance7() {
        // state is stateA + 81. An odd value returns an existing instance directly, an even value
        // checks it on the other branch, and either branch falls through to creation when instance
        // is null.
        int state = stateA + 82 - 1;
        stateB = state % 128;
        created: {
            if ((state % 2 == 0 ? 72 : 30) != 72) {
                if (instance != null) {
                    break created;
                }
            } else {
                CvmService existing = instance;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (existing != null) {
                    break created;
                }
            }
            // Creation happens inside the synchronized method, so concurrent first callers cannot
            // build two instances; stateA then becomes (stateB + 115) % 128.
            instance = new CvmService();
            int next = stateB + 115;
            stateA = next % 128;
            int parity = next % 2;
        }
        CvmService result = instance;
        int current = stateB;
        // next is stateB + 21; for example, 0 gives 21, stored in stateA.
        int next = ((current | 0x15) << 1) - (current ^ 0x15);
        stateA = next % 128;
        int parity = next % 2;
        return result;
    }

    public boolean containsEntry(String key, List<Entry> entries) {
        int current = stateB;
        // mixed is stateB XOR 0x13 and carry is twice their AND, so sum is stateB + 19.
        int mixed = current & ~0x13 | ~current & 0x13;
        int carry = -(-((current & 0x13) << 1));
        int sum = (mixed & carry) + (carry | mixed);
        stateA = sum % 128;
        int parity = sum % 2;
        // Every list method in this class passes these same decodeText arguments, so they all work
        // on one collection name. intern returns one shared String instance for that name, and
        // CardScheme.PURE accompanies each save.
        boolean result = putKeyedLogged(key, decodeText(-33, (byte) 61, 1932288215, (short) -64, 1179271495).intern(), entries, CardScheme.PURE);
        int after = stateB;
        int afterLow = after & 0x6d;
        int afterHigh = after | 0x6d;
        // afterNext is stateB + 109; only its parity picks the return path.
        int afterNext = (afterLow & afterHigh) + (afterHigh | afterLow);
        stateA = afterNext % 128;
        if ((afterNext % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public boolean containsEntryStrict(String keyStrict1, List<Entry> entries) throws VerifyException {
      int current = stateA;
      // next is stateA + 91. This variant calls saveListOrThrow and declares VerifyException,
      // which reaches the caller unchanged.
      int next = ((current | 0x5b) << 1) - (current ^ 0x5b);
      stateB = next % 128;
      int parity = next % 2;
        boolean verifyStrict1 = saveListOrThrow(keyStrict1, decodeText(-33, (byte) 61, 1932288215, (short) -64, 1179271495).intern(), entries, CardScheme.PURE);
      int after = stateA + 43;
      stateB = after % 128;
      int afterParity = after % 2;
      return verifyStrict1;
    }

    public boolean containsEntryChecked(String keyChecked, List<Entry> entries) {
        // state is stateB + 31; persistList then stores the list under the shared name.
        int state = stateB + 32 - 1;
        stateA = state % 128;
        int parity = state % 2;
        boolean checked = persistList(keyChecked, decodeText(-33, (byte) 61, 1932288215, (short) -64, 1179271495).intern(), entries, CardScheme.PURE);
        int current = stateA;
        int low = current & 0x61;
        // The masked terms reduce to stateA + 97, stored in stateB.
        int next = ((current | 0x61) & ~low) - ~-(-(low << 1)) - 1;
        stateB = next % 128;
        if ((next % 2 == 0 ? 74 : 8) != 74) {
            return checked;
        }
        try {
            int length = ((Object[]) null).length;
            return checked;
        } catch (Throwable e) {
            throw e;
        }
    }

    public List<Entry> getEntries(String storeName) throws CvmException {
        // state is stateA + 49. Odd values pass the same decodeText arguments as the other methods
        // use; even values pass a different set.
        int state = stateA + 50 - 1;
        stateB = state % 128;
        int lengthOffset;
        int xorKey;
        int addend;
        if ((state % 2 == 0 ? 0 : 1) != 0) {
            lengthOffset = -33;
            xorKey = 61;
            addend = -64;
        } else {
            lengthOffset = 47;
            xorKey = 81;
            addend = 124;
        }
        // readList may throw CvmException, which is declared and passes straight through.
        return readList(storeName, decodeText(lengthOffset, (byte) xorKey, 1932288215, (short) addend, 1179271495).intern());
    }

    public boolean findEntry(String key){
      int current = stateB;
      int low = current & 0x3d;
      // next reduces to stateB + 61; the boolean that removeMatching gives for key in the shared
      // collection is returned unchanged.
      int next = low - ~-(-(current ^ 0x3d | low)) - 1;
      stateA = next % 128;
      int parity = next % 2;
        boolean result = removeMatching(key, decodeText(-33, (byte) 61, 1932288215, (short) -64, 1179271495).intern());
      int after = stateB;
      int afterLow = after & 0x57;
      int afterNext = afterLow + (after ^ 0x57 | afterLow);
      stateA = afterNext % 128;
      int afterParity = afterNext % 2;
      return result;
    }

    public CvmRecord resolveCvm(CvmType type, CryptoObject cryptoObject, EntryRequest request) throws CvmException {
        try {
            int current = stateB;
            // next is stateB + 65.
            int next = (current & 0x41) + (current | 0x41);
            stateA = next % 128;
            int parity = next % 2;
            // The first stored item for request.getId() is read from the shared collection and
            // cast to Entry, and applyCvm then produces the CvmRecord for the given type from it.
            CvmRecord result1 = applyCvm( type,  cryptoObject,
                    (Entry) readFirst(request.getId(),
                            decodeText(-33, (byte) 61, 1932288215, (short) -64, 1179271495).intern()));
            int after = stateB;
            int afterNext = ((after | 0x77) << 1) - (after ^ 0x77);
            stateA = afterNext % 128;
            // afterNext is stateB + 119. An even value returns directly; an odd value first runs a
            // reflective call on Object, named by buildKeyString(0, 1, 1).
            if ((afterNext % 2 != 0 ? 65 : 32) != 65) {
                return result1;
            }
            try {
                Class<Object> objectClass = Object.class;
                byte zero = (byte) 0;
                byte one = (byte) (zero + 1);
                ((Integer) objectClass.getMethod(buildKeyString(zero, one, (byte) one), null).invoke(null, null)).intValue();
                return result1;
            } catch (Throwable t) {
                try {
                    // InvocationTargetException wraps the exception of the invoked method, so its
                    // cause is preferred and the original surfaces.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
        } catch (Throwable thrown) {
            // The method declares only CvmException, but sneakyThrow lets any throwable, including
            // that one, leave intact.
            throw sneakyThrow(thrown);
        }
    }

    private CvmRecord applyCvm(CvmType cvmType1, CryptoObject nil, Entry entry) throws CvmException {
        try {
            int state = stateA + 74;
            // state & ~0 is state and state | 0xffffffff is -1, so next is stateA + 73.
            int next = (state & ~0) + (state | 0xffffffff);
            stateB = next % 128;
            CvmRecord entry1;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                // findItem(nil) yields the CvmRecord, and setCvmType stamps the requested type on
                // that same object, which is the one returned. Both branches do this; the even
                // branch also makes the reflective call.
                entry1 = entry.findItem(nil);
                entry1.setCvmType(cvmType1);
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    ((Integer) objectClass.getMethod(buildKeyString(zero, one, (byte) one), null).invoke(null, null)).intValue();
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            } else {
                entry1 = entry.findItem(nil);
                entry1.setCvmType(cvmType1);
            }
            int current = stateB;
            // left + right is stateB + 37, stored in stateA, and its parity picks the return path.
            int left = (current | 0x25) << 1;
            int right = -(~current & 0x25 | current & ~0x25);
            int sum = (left & right) + (right | left);
            stateA = sum % 128;
            if ((sum % 2 != 0 ? 28 : 34) != 28) {
                return entry1;
            }
            try {
                int length = ((Object[]) null).length;
                return entry1;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean verifyWith(String key, CardProfile profile) {
        int current = stateB;
        // diff plus carry rebuilds stateB + 67. Both branches call checkWithFilter with the same
        // arguments, so the parity does not change the result.
        int diff = current ^ 0x43;
        int carry = (current & 0x43) << 1;
        int next = (diff ^ carry) + ((carry & diff) << 1);
        stateA = next % 128;
        boolean result;
        if ((next % 2 != 0 ? 57 : 1) != 57) {
            result = store.checkWithFilter(key, profile);
        } else {
            result = store.checkWithFilter(key, profile);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public boolean verifyWithStrict(String keyWithStrict, CardProfile profileStrict) throws VerifyException {
        int current = stateB;
        // next is stateB + 125. Both branches call store.matchFilter, whose VerifyException is
        // declared and propagates to the caller.
        int next = (current & 0x7d) + (current | 0x7d);
        stateA = next % 128;
        boolean result;
        if ((next % 2 != 0 ? 48 : 40) != 48) {
            result = store.matchFilter(keyWithStrict, profileStrict);
        } else {
            result = store.matchFilter(keyWithStrict, profileStrict);
            try {
                int quotient = 58 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public boolean verifyOnly(String profileKey, CardProfile profile) {
        int current = stateB;
        int low = current & 0x41;
        // -(-x) is x, so next is stateB + 65; the result of matchSubtype is returned as is.
        int high = -(-(current ^ 0x41 | low));
        int next = (low ^ high) + ((high & low) << 1);
        stateA = next % 128;
        int parity = next % 2;
        boolean result = store.matchSubtype(profileKey, profile);
        int after = stateB;
        int afterLow = after & 0x6d;
        int afterHigh = after | 0x6d;
        int afterNext = (afterLow & afterHigh) + (afterHigh | afterLow);
        stateA = afterNext % 128;
        if ((afterNext % 2 == 0 ? 0 : 1) != 0) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public CardProfile loadProfile(String storeName) throws SnappydbException, SecurityException, StoreException2 {
        int current = stateB;
        // next is stateB + 7. The SnappydbException, SecurityException and StoreException2 that
        // findCard can raise are declared here and propagate unchanged.
        int low = current & 7;
        int high = current ^ 7 | low;
        int next = (low ^ high) + ((high & low) << 1);
        stateA = next % 128;
        int parity = next % 2;
        CardProfile profile = store.findCard(storeName);
        int after = stateA;
        // afterNext is stateA + 123, stored in stateB.
        int afterNext = (after ^ 0x7b) + ((after & 0x7b) << 1);
        stateB = afterNext % 128;
        int afterParity = afterNext % 2;
        return profile;
    }

    @Override
    public <T> boolean compareItems(T entry1, T entry2) {
        int current = stateA;
        int low = current & 0x69;
        // The masked parts add back to stateA + 105; a parity of 0 means the value is even.
        int next = ((current | 0x69) & ~low) + (low << 1);
        stateB = next % 128;
        int parity = next % 2 == 0 ? 0 : 1;
        // Both arguments are cast to Entry, so any other type raises ClassCastException. Labels
        // match without regard to case; for example, "Pin" and "PIN" compare equal.
        boolean result = ((Entry) entry1).getLabel().equalsIgnoreCase(((Entry) entry2).getLabel());
        if (parity == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public <T> int sizeOf(T element) {
        int radix;
        int current = stateB;
        // left is 2·(stateB | 0x71) and right is -(stateB ^ 0x71), and next adds them to give
        // stateB + 113; an even value selects radix 16.
        int left = (current ^ 0x71 | current & 0x71) << 1;
        int right = -(~current & 0x71 | current & ~0x71);
        int next = ((left | right) << 1) - (right ^ left);
        stateA = next % 128;
        int parity = next % 2 != 0 ? 1 : 0;
        if (parity != 1) {
            radix = 16;
        } else {
            radix = 77;
        }
        // The label is parsed as an integer in the chosen radix; for example, "1F" in radix 16
        // gives 31. Text that is not valid in that radix makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(((Entry) element).getLabel(), radix);
    }

    // Decodes an obfuscated string from keyBytes (or keyShorts when keyBytes is null).
    private static String decodeText(int lengthOffset, byte xorKey, int index, short addend, int charBase) {
        try {
            StringBuilder builder = new StringBuilder();
            // length is lengthOffset + offset; for example, -33 + 40 = 7. Only the value -1
            // switches to reading the length from keyBytes, or from keyShorts, at baseIndex +
            // index.
            int length = lengthOffset + offset;
            int readLength;
            if ((length == -1 ? 9 : 34) != 9) {
                readLength = 0;
            } else {
                readLength = 1;
            }
            if (readLength != 0) {
                int state = stateA + 25;
                stateB = state % 128;
                if ((state % 2 == 0 ? 0 : 1) != 1) {
                    byte[] table = keyBytes;
                    try {
                        int unused = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (table != null) {
                        length = (byte) (keyBytes[baseIndex + index] + offset);
                    } else {
                        length = (short) (keyShorts[baseIndex + index] + offset);
                    }
                } else if ((keyBytes != null ? 1 : 0) == 1) {
                    length = (byte) (keyBytes[baseIndex + index] + offset);
                } else {
                    length = (short) (keyShorts[baseIndex + index] + offset);
                }
            }
            // A length of zero or less leaves the builder empty.
            if (length > 0) {
                // start is index + length - 2 + baseIndex; with the usual arguments that is
                // 1932288215 + 7 - 2 - 1932288215 = 5. shift stays 0 when the length was not read
                // from the table.
                int start = index + length - 2 + baseIndex;
                int shift;
                if (readLength != 0) {
                    int state = stateB + 13;
                    stateA = state % 128;
                    shift = state % 2 != 0 ? 0 : 1;
                    int nextState = stateA + 71;
                    stateB = nextState % 128;
                    int parity = nextState % 2;
                } else {
                    int state = stateB + 69;
                    stateA = state % 128;
                    int parity = state % 2;
                    shift = 0;
                }
                int position = start + shift;
                // The first character is charBase + seedB narrowed to char. Each later character
                // adds (table entry + addend, narrowed to byte or short) XOR xorKey, while
                // position walks downward.
                char ch = (char) (charBase + seedB);
                builder.append(ch);
                // For a length of 7 starting at position 5, the loop reads keyBytes[5] down to
                // keyBytes[0]: six reads for the six remaining characters.
                for (int count = 1; count < length; count++) {
                    int state = stateA + 115;
                    stateB = state % 128;
                    byte[] bytes;
                    int nextPosition;
                    short delta;
                    short[] shorts;
                    // Both parity branches read keyBytes when it is non-null and keyShorts
                    // otherwise; the even branch only adds a reflective call first.
                    if ((state % 2 == 0 ? 0 : 1) != 1) {
                        byte[] table = keyBytes;
                        int useShorts;
                        try {
                            Class<Object> objectClass = Object.class;
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            ((Integer) objectClass.getMethod(buildKeyString(zero, one, (byte) one), null).invoke(null, null)).intValue();
                            useShorts = table != null ? 0 : 1;
                        } catch (Throwable th) {
                            try {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            } catch (Throwable rethrown) {
                                throw rethrown;
                            }
                        }
                        if (useShorts == 1) {
                            shorts = keyShorts;
                            nextPosition = position - 1;
                            delta = (short) (shorts[position] + addend);
                        } else {
                            bytes = keyBytes;
                            nextPosition = position - 1;
                            delta = (byte) (bytes[position] + addend);
                        }
                    } else if (keyBytes == null) {
                        shorts = keyShorts;
                        nextPosition = position - 1;
                        delta = (short) (shorts[position] + addend);
                    } else {
                        bytes = keyBytes;
                        nextPosition = position - 1;
                        delta = (byte) (bytes[position] + addend);
                    }
                    // ch += narrows the sum back to char, so values wrap within 16 bits.
                    ch += delta ^ xorKey;
                    position = nextPosition;
                    builder.append(ch);
                }
            }
            try {
                Class<Object> objectClass = Object.class;
                byte zero = (byte) 0;
                byte same = (byte) zero;
                // The builder becomes the returned String through a reflective call named by
                // buildKeyString(0, 0, 0) and invoked on builder itself.
                return (String) objectClass.getMethod(buildKeyString(zero, same, (byte) same), null).invoke(builder, null);
            } catch (Throwable th) {
                // Failures from the invoked method arrive wrapped, so the cause is thrown in
                // preference to the wrapper.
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

    // Builds a reflective method name from keyTable2.
    private static String buildKeyString(byte lengthKey, int indexKey, short valueKey) {
        // A lengthKey of 0 gives 8 output bytes. Keys (1, 1) start at index 4 with value 104,
        // while (0, 0) start at index 11 with value 116 and read through index 17, the last entry
        // of keyTable2.
        int length = 8 - lengthKey * 3;
        int value = 116 - valueKey * 12;
        int index = 11 - indexKey * 7;
        byte[] table = keyTable2;
        byte[] out = new byte[length];
        int last = length - 1;
        done: {
            int delta;
            int nextPos;
            if (table == null) {
                delta = value;
                nextPos = 0;
                value = index;
            } else {
                int pos = 0;
                out[pos] = (byte) value;
                nextPos = pos + 1;
                if (pos == last) {
                    break done;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                // Each byte after the first is the previous one minus a table entry plus 3. delta
                // is fetched before index moves, so byte k uses keyTable2[start + k - 1].
                value = value + -delta + 3;
                int pos = nextPos;
                out[pos] = (byte) value;
                nextPos = pos + 1;
                if (pos == last) {
                    break;
                }
                delta = table[index];
            }
        }
        // Because the high byte is 0, negative bytes become chars 128 to 255.
        return new String(out, 0);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as it is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
