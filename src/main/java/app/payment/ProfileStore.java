package app.payment;

import core.ListUtils;
import core.MatcherBase;
import payment.CardContext;
import payment.Entry;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

import java.util.List;

import vm.CharCipher3;

public class ProfileStore extends MatcherBase {

    private static long decodeKey;
    private static ProfileStore instance11;
    private static int counter = 1;
    private static final byte[] decodeTable;
    private static int lastCode;
    private static int tag;
    private static int bias;
    private static char pad;
    private static long seedMask;
    private static int sequence;

    static {
        initKey();
        decodeTable = new byte[]{};
        lastCode = 0;
        tag = 1;
        bias = 0;
        pad = '\0';
        seedMask = 6195296128693049262L;
        int i = counter + 103;
        sequence = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            ((ProfileStore) null).superHashCode();
        }
    }

    public static synchronized ProfileStore getInstance13() {
        int current = tag;
        int sum = (current & 0x5c) + (current | 0x5c);
        int one = 1;
        int mixed = ~sum + ((sum & ~0) << 1);
        lastCode = mixed % 128;
        int parity = mixed % 2;
        if (instance11 == null) {
            instance11 = new ProfileStore();
            int next = lastCode + 34 - 1;
            tag = next % 128;
            if (next % 2 == 0) {
                int step = counter + 65;
                sequence = step % 128;
                int stepParity = step % 2;
            }
        }
        ProfileStore profileStore = instance11;
        int code = tag;
        int both = code & 9;
        int either = (code | 9) & ~both;
        int carry = both << 1;
        int total = ((either | carry) << 1) - (either ^ carry);
        lastCode = total % 128;
        int branch;
        if (total % 2 != 0) {
            branch = 49;
        } else {
            int step = counter + 105;
            sequence = step % 128;
            branch = (step % 2 == 0 ? 0 : one) != 0 ? 13 : 91;
        }
        if (branch != 49) {
            return profileStore;
        }
        int length = ((Object[]) null).length;
        return profileStore;
    }

    public boolean hasCard(String fileName, List<Entry> list) {
        int i = sequence + 115;
        counter = i % 128;
        int parity = i % 2;
        int code = tag;
        int flipped = code & ~0x49 | ~code & 0x49;
        int flag = 1;
        int carry = -(-((code & 0x49) << 1));
        int total = (flipped ^ carry) + ((carry & flipped) << 1);
        lastCode = total % 128;
        if (total % 2 != 0) {
            int step = sequence + 5;
            counter = step % 128;
            int stepParity = step % 2;
            flag = 0;
        }
        boolean result;
        if (flag != 0) {
            result = this.putKeyedLogged(fileName,
                    decodeString(decodeText(new char[]{})
                    .intern(), 2040363649,
                    decodeText(new char[]{}).intern(), '\0',
                    decodeText(new char[]{})
                    .intern()).intern(), list, CardScheme.MASTERCARD);
        } else {
            result = this.putKeyedLogged(fileName,
                    decodeString(decodeText(new char[]{})
                    .intern(), 2040363649,
                    decodeText(new char[]{}).intern(), '\0',
                    decodeText(new char[]{})
                    .intern()).intern(), list, CardScheme.MASTERCARD);
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public boolean checkCard(String string, List<Entry> list) throws VerifyException {
        try {
            int code = lastCode;
            int next = (code & 0x7e) + (code | 0x7e) - 1;
            tag = next % 128;
            if (next % 2 != 0) {
                int step = counter + 21;
                sequence = step % 128;
                int stepParity = step % 2;
            }
            String seed = decodeText(new char[]{})
                    .intern();
            String data = decodeText(new char[]{}).intern();
            String key = decodeText(new char[]{})
                    .intern();
            int flag = 0;
            boolean result = this.persistList(string, decodeString(seed, 2040363649, data, '\0', key).intern(), list, CardScheme.MASTERCARD);
            int current = tag;
            int both = current & 0x29;
            int either = current | 0x29;
            int total = ((both | either) << 1) - (either ^ both);
            lastCode = total % 128;
            if (total % 2 != 0) {
                int step = sequence + 123;
                counter = step % 128;
            } else {
                int step = counter + 25;
                sequence = step % 128;
                int stepParity = step % 2;
                flag = 1;
            }
            if (flag != 1) {
                int step = counter + 13;
                sequence = step % 128;
                int stepParity = step % 2;
                try {
                    Class<Object> objectClass = Object.class;
                    byte minusOne = (byte) -1;
                    byte zero = (byte) (minusOne + 1);
                    ((Integer) objectClass.getMethod(decodeLiteral(minusOne, zero, (byte) zero), null).invoke(null, null)).intValue();
                    return result;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public boolean verifyCard(String string, List<Entry> list) {
        int i = sequence + 113;
        counter = i % 128;
        int parity = i % 2;
        int next = counter + 107;
        sequence = next % 128;
        int nextParity = next % 2;
        int code = lastCode;
        int sum = (code & 0x75) + (code | 0x75);
        tag = sum % 128;
        int sumParity = sum % 2;
        boolean result = this.persistList(string,
                decodeString(decodeText(new char[]{})
                .intern(), 2040363649,
                decodeText(new char[]{}).intern(), '\0',
                decodeText(new char[]{}).intern())
                .intern(), list, CardScheme.MASTERCARD);
        int step = counter + 103;
        sequence = step % 128;
        if ((step % 2 != 0 ? 53 : 83) != 83) {
            int scaled = tag * 117;
            lastCode = scaled + 25712;
            if (scaled * 4 != 0) {
                return result;
            }
        } else {
            int scaled = tag + 9;
            lastCode = scaled % 128;
            if (scaled % 2 != 0) {
                return result;
            }
        }
        int last = sequence + 17;
        counter = last % 128;
        int lastParity = last % 2;
        return result;
    }

    public List<Entry> listCards2(String string) throws CvmException {
        int code = tag;
        int flipped = code & ~0x67 | ~code & 0x67;
        int carry = (code & 0x67) << 1;
        int total = ((flipped | carry) << 1) - (carry ^ flipped);
        lastCode = total % 128;
        if (total % 2 != 0) {
            int step = sequence + 29;
            counter = step % 128;
            int stepParity = step % 2;
        }
        List list = this.readList(string,
                decodeString(decodeText(new char[]{})
                .intern(), 2040363649,
                decodeText(new char[]{}).intern(), '\0',
                decodeText(new char[]{}).intern())
                .intern());
        int step = sequence + 125;
        counter = step % 128;
        int stepParity = step % 2;
        int next = tag + 115 - 1;
        int adjusted = (next & ~0) + (next | 0xffffffff);
        lastCode = adjusted % 128;
        if ((adjusted % 2 != 0 ? 79 : 46) != 46) {
            int quotient = 45 / 0;
            return list;
        }
        return list;
    }

    public boolean hasCardNumber(String string) {
        int i = counter + 73;
        sequence = i % 128;
        if ((i % 2 != 0 ? 43 : 33) != 43) {
            int code = tag;
            int both = code & 0x73;
            int doubled = (code ^ 0x73 | both) << 1;
            int negated = -((code | 0x73) & ~both);
            int total = (doubled & negated) + (negated | doubled);
            lastCode = total % 128;
            int parity = total % 2;
        } else {
            int code = tag;
            int flipped = code ^ 0x3e;
            int shifted = ((code | 0x3e) ^ flipped) >> 0;
            int negated = -(code & 0x3e & ~0 ^ flipped);
            int total = (shifted | negated) >> (negated & shifted);
            lastCode = total >> 12024;
            int padded = total + 4;
        }
        boolean result = this.removeMatching(string,
                decodeString(decodeText(new char[]{})
                .intern(), 2040363649,
                decodeText(new char[]{}).intern(), '\0',
                decodeText(new char[]{}).intern())
                .intern());
        int step = counter + 21;
        sequence = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            int code = lastCode;
            int flipped = code & ~0x2b | ~code & 0x2b;
            int carry = -(-((code & 0x2b) << 1));
            int total = (flipped & carry) + (carry | flipped);
            tag = total % 128;
            if (total % 2 != 0) {
                return result;
            }
        } else {
            int code = lastCode;
            int masked = ~code & (code & ~0 ^ 0x1a);
            int quotient = -(-((code & 0x1a) / 0));
            int total = (masked ^ quotient) * (quotient & masked);
            tag = total * 16662;
            if (total >> 3 != 0) {
                return result;
            }
        }
        int last = sequence + 43;
        counter = last % 128;
        int lastParity = last % 2;
        return result;
    }

    public CvmRecord createRecord(CvmType cvmType, CryptoObject cryptoObject, CardContext cardContext) throws CvmException {
        try {
            int code = lastCode;
            int flipped = code & ~0x19 | ~code & 0x19;
            int carry = (code & 0x19) << 1;
            int total = (flipped ^ carry) + ((carry & flipped) << 1);
            tag = total % 128;
            int parity = total % 2;
            int flag = 0;
            int branch;
            if (parity == 0) {
                int step = sequence + 123;
                counter = step % 128;
                int stepParity = step % 2;
                int next = sequence + 97;
                counter = next % 128;
                int nextParity = next % 2;
                branch = 0;
            } else {
                int step = counter + 61;
                sequence = step % 128;
                branch = 1;
            }
            CvmRecord cardInfo;
            if (branch != 0) {
                cardInfo = this.applyRecord(cvmType, cryptoObject,
                        (Entry) this.readFirst(cardContext.getCardId(),
                        decodeString(decodeText(new char[]{})
                        .intern(), 2040363649,
                        decodeText(new char[]{}).intern(), '\0',
                        decodeText(new char[]{})
                        .intern()).intern()));
            } else {
                cardInfo = this.applyRecord(cvmType, cryptoObject,
                        (Entry) this.readFirst(cardContext.getCardId(),
                        decodeString(decodeText(new char[]{})
                        .intern(), 2040363649,
                        decodeText(new char[]{}).intern(), '\0',
                        decodeText(new char[]{})
                        .intern()).intern()));
                int length = ((Object[]) null).length;
            }
            int current = tag;
            int both = current & 0x13;
            int either = -(-(current | 0x13));
            int sum = ((both | either) << 1) - (either ^ both);
            lastCode = sum % 128;
            if (sum % 2 == 0) {
                int step = counter + 63;
                sequence = step % 128;
                int stepParity = step % 2;
                flag = 1;
            }
            if (flag != 1) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte minusOne = (byte) -1;
                    byte zero = (byte) (minusOne + 1);
                    ((Integer) objectClass.getMethod(decodeLiteral(minusOne, zero, (byte) zero), null).invoke(null, null)).intValue();
                    return cardInfo;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return cardInfo;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public CvmRecord prepareRecord(CvmType cvmType, CryptoObject cryptoObject, CardContext cardContext) throws CvmException {
        int i = counter + 117;
        sequence = i % 128;
        int parity = i % 2;
        int code = tag;
        int flipped = code & ~0x6d | ~code & 0x6d;
        int carry = -(-((code & 0x6d) << 1));
        int total = (flipped & carry) + (carry | flipped);
        lastCode = total % 128;
        if (total % 2 != 0) {
            int step = counter + 23;
            sequence = step % 128;
            int stepParity = step % 2;
        }
        CvmRecord cardInfo = ((Entry) ListUtils.firstOrNull(this.readList(cardContext.getCardId(),
                decodeString(decodeText(new char[]{})
                .intern(), 2040363649,
                decodeText(new char[]{}).intern(), '\0',
                decodeText(new char[]{}).intern())
                .intern()))).findItem(cryptoObject);
        cardInfo.setCvmType(cvmType);
        int step = sequence + 103;
        counter = step % 128;
        if ((step % 2 == 0 ? 57 : 44) != 44) {
            int current = tag;
            int quotient = (current | 0x25) / ((current & 0x25) >>> 1);
            lastCode = quotient * 5694;
            int shifted = quotient << 3;
        } else {
            int current = tag;
            int sum = (current ^ 9) + ((current & 9) << 1);
            lastCode = sum % 128;
            int sumParity = sum % 2;
        }
        return cardInfo;
    }

    private CvmRecord applyRecord(CvmType cvmType, CryptoObject cryptoObject, Entry itemGroup) throws CvmException {
        int i = sequence + 101;
        counter = i % 128;
        int parity = i % 2;
        int flag = 0;
        if ((parity == 0 ? 0 : 1) != 0) {
            int code = lastCode;
            int next = (code & 0x56) + (code | 0x56) - 1;
            tag = next % 128;
            int nextParity = next % 2;
        } else {
            int code = lastCode;
            int shifted = (code ^ 0xffffff9d) / (code & ~0x62) >> 1;
            tag = shifted - 14364;
            int tripled = shifted * 3;
        }
        CvmRecord cardInfo = itemGroup.findItem(cryptoObject);
        cardInfo.setCvmType(cvmType);
        int step = sequence + 71;
        counter = step % 128;
        int stepParity = step % 2;
        int current = lastCode;
        int both = current & 0x19;
        int either = (current | 0x19) & ~both;
        int carry = -(-(both << 1));
        int total = ((either | carry) << 1) - (either ^ carry);
        tag = total % 128;
        int totalParity = total % 2;
        if (totalParity == 0) {
            int next = sequence + 69;
            counter = next % 128;
            int nextParity = next % 2;
        }
        int last = counter + 57;
        sequence = last % 128;
        if ((last % 2 != 0 ? 1 : flag) != 0) {
            ((ProfileStore) null).superHashCode();
            return cardInfo;
        }
        return cardInfo;
    }

    public boolean checkWithFilter(String string, CardProfile cardProfile) {
        int i = sequence + 13;
        counter = i % 128;
        int parity = i % 2;
        int next = counter + 3;
        sequence = next % 128;
        int nextParity = next % 2;
        int code = tag;
        int sum = (code & 0x5b) + (code | 0x5b);
        lastCode = sum % 128;
        return this.putKeyed(string,
                ((sum % 2 != 0 ? 0 : 1) != 0
                ? decodeString(decodeText(new char[]{})
                .intern(), 0,
                decodeText(new char[]{}).intern(),
                '\uf741',
                decodeText(new char[]{}).intern())
                : decodeString(decodeText(new char[]{})
                .intern(), 1,
                decodeText(new char[]{}).intern(),
                '\uf741',
                decodeText(new char[]{}).intern()))
                .intern(), cardProfile);
    }

    public boolean matchFilter(String string, CardProfile cardProfile) throws VerifyException {
        int i = counter + 29;
        sequence = i % 128;
        int parity = i % 2;
        int code = tag;
        int one = 1;
        int next = (code & 0x62) + (code | 0x62) - 0 - 1;
        lastCode = next % 128;
        int branch;
        if (next % 2 != 0) {
            int step = counter + 45;
            sequence = step % 128;
            branch = (step % 2 == 0 ? 0 : one) != 0 ? 117 : 10;
        } else {
            branch = 36;
        }
        String seed;
        String data;
        String key;
        if (branch != 36) {
            seed = decodeText(new char[]{}).intern();
            data = decodeText(new char[]{}).intern();
            key = decodeText(new char[]{});
        } else {
            seed = decodeText(new char[]{}).intern();
            data = decodeText(new char[]{}).intern();
            key = decodeText(new char[]{});
        }
        return this.putKeyedOrThrow(string, decodeString(seed, 0, data, '\uf741', key.intern()).intern(), cardProfile);
    }

    public boolean matchSubtype(String string, CardProfile cardProfile) {
        int code = tag;
        int both = code & 0x37;
        int either = (code | 0x37) & ~both;
        int carry = both << 1;
        int total = (either ^ carry) + ((either & carry) << 1);
        lastCode = total % 128;
        int branch;
        if (total % 2 != 0) {
            branch = 19;
        } else {
            int step = sequence + 15;
            counter = step % 128;
            int stepParity = step % 2;
            branch = 32;
        }
        String seed;
        String data;
        String key;
        if (branch != 32) {
            seed = decodeText(new char[]{}).intern();
            data = decodeText(new char[]{}).intern();
            key = decodeText(new char[]{});
        } else {
            seed = decodeText(new char[]{}).intern();
            data = decodeText(new char[]{}).intern();
            key = decodeText(new char[]{});
        }
        boolean result = this.putKeyedChecked(string, decodeString(seed, 0, data, '\uf741', key.intern()).intern(), cardProfile);
        int current = lastCode;
        int doubled = (current ^ 0x19 | current & 0x19) << 1;
        int negated = -(~current & 0x19 | current & ~0x19);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        tag = sum % 128;
        if (sum % 2 == 0) {
            int next = sequence + 39;
            counter = next % 128;
            int nextParity = next % 2;
        }
        return result;
    }

    public CardProfile findCard(String string) throws SnappydbException, SecurityException, StoreException2 {
        int i = sequence + 25;
        counter = i % 128;
        int parity = i % 2;
        CardProfile cardProfile = (CardProfile) this.getKeyed(string,
                decodeString(decodeText(new char[]{})
                .intern(), 0,
                decodeText(new char[]{}).intern(),
                '\uf741',
                decodeText(new char[]{}).intern())
                .intern(), new StoreException2(), false);
        int step = counter + 25;
        sequence = step % 128;
        if ((step % 2 != 0 ? 30 : 92) != 92) {
            int masked = tag & 0x6d;
            int mixed = -masked ^ (masked ^ masked) >>> 1;
            int squared = mixed / 1 * mixed;
            lastCode = squared << 25486;
            if (squared >>> 3 == 0) {
                return cardProfile;
            }
        } else {
            int code = tag;
            int flipped = code ^ 0x75;
            int doubled = (code & 0x75 | flipped) << 1;
            int negated = -flipped;
            int total = ((doubled | negated) << 1) - (doubled ^ negated);
            lastCode = total % 128;
            if (total % 2 == 0) {
                return cardProfile;
            }
        }
        int last = counter + 83;
        sequence = last % 128;
        int lastParity = last % 2;
        return cardProfile;
    }

    @Override
    public <T> boolean compareItems(T first, T second) {
        int i = counter + 35;
        sequence = i % 128;
        int parity = i % 2;
        int code = lastCode;
        int sum = (code & 0x61) + (code | 0x61);
        tag = sum % 128;
        int flag;
        if (sum % 2 == 0) {
            flag = 1;
        } else {
            int step = counter + 41;
            sequence = step % 128;
            int stepParity = step % 2;
            flag = 0;
            int next = sequence + 97;
            counter = next % 128;
            int nextParity = next % 2;
        }
        boolean equalsIgnoreCase = ((Entry) first).getLabel().equalsIgnoreCase(((Entry) second).getLabel());
        if (flag == 1) {
            int length = ((Object[]) null).length;
        }
        int current = lastCode;
        int doubled = ((current | 0x70) << 1) - (current ^ 0x70);
        int adjusted = ((doubled | 0xffffffff) << 1) - ~doubled;
        tag = adjusted % 128;
        int adjustedParity = adjusted % 2;
        return equalsIgnoreCase;
    }

    @Override
    public <T> int sizeOf(T item) {
        int i = counter + 39;
        sequence = i % 128;
        int parity = i % 2;
        int next = lastCode + 44 - 1;
        tag = next % 128;
        int nextParity = next % 2;
        int flag = 0;
        if (nextParity != 0) {
            int step = counter + 27;
            sequence = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                flag = 1;
            }
        }
        String name;
        int radix;
        if (flag != 1) {
            name = ((Entry) item).getLabel();
            radix = 113;
        } else {
            name = ((Entry) item).getLabel();
            radix = 16;
        }
        return Integer.parseInt(name, radix);
    }

    /**
     * Decrypts an obfuscated string: the seed and key are mixed round by round and XORed into the data.
     */
    private static String decodeString(String seed, int offset, String data, char mask, String key) {
        try {
            Object keyObject = key;
            Object dataObject = data;
            Object seedObject = seed;
            int i = counter + 55;
            sequence = i % 128;
            int parity = i % 2;
            int step = counter + 39;
            sequence = step % 128;
            int stepParity = step % 2;
            int keyFlag;
            if (key != null) {
                int next = counter + 1;
                sequence = next % 128;
                int nextParity = next % 2;
                keyFlag = 0;
            } else {
                keyFlag = 1;
            }
            if (keyFlag == 0) {
                int next = lastCode + 93;
                tag = next % 128;
                int nextParity = next % 2;
                keyObject = key.toCharArray();
                int after = sequence + 89;
                counter = after % 128;
                int afterParity = after % 2;
            }
            char[] keyChars = (char[]) keyObject;
            int dataFlag;
            if (data != null) {
                dataFlag = 1;
            } else {
                int next = sequence + 39;
                counter = next % 128;
                int nextParity = next % 2;
                dataFlag = 0;
            }
            if (dataFlag == 1) {
                int next = tag + 51;
                lastCode = next % 128;
                int trap;
                if (next % 2 != 0) {
                    int after = sequence + 35;
                    counter = after % 128;
                    if ((after % 2 == 0 ? 8 : 49) == 49) {
                        trap = 0;
                    } else {
                        trap = 1;
                    }
                } else {
                    trap = 1;
                }
                dataObject = data.toCharArray();
                if (trap != 1) {
                    int quotient = 34 / 0;
                }
            }
            char[] dataChars = (char[]) dataObject;
            if (seed != null) {
                int next = tag + 115;
                lastCode = next % 128;
                int nextParity = next % 2;
                int trap;
                if (nextParity != 0) {
                    trap = 0;
                } else {
                    int after = counter + 63;
                    sequence = after % 128;
                    int afterParity = after % 2;
                    trap = 1;
                }
                if (trap != 1) {
                    seedObject = seed.toCharArray();
                    try {
                        Class<Object> objectClass = Object.class;
                        byte minusOne = (byte) -1;
                        byte zero = (byte) (minusOne + 1);
                        ((Integer) objectClass.getMethod(decodeLiteral(minusOne, zero, (byte) zero), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    seedObject = seed.toCharArray();
                }
            }
            char[] seedChars = (char[]) ((char[]) seedObject).clone();
            char[] keyCopy = (char[]) keyChars.clone();
            seedChars[0] = (char) (mask ^ seedChars[0]);
            keyCopy[2] += (char) offset;
            int length = dataChars.length;
            char[] out = new char[length];
            int counterStep = sequence + 3;
            counter = counterStep % 128;
            int counterParity = counterStep % 2;
            int index = 0;
            while ((index < length ? 0 : 1) != 1) {
                int next = tag + 53;
                lastCode = next % 128;
                int trap;
                if (next % 2 != 0) {
                    int after = counter + 29;
                    sequence = after % 128;
                    int afterParity = after % 2;
                    trap = 1;
                } else {
                    trap = 0;
                }
                if (trap != 1) {
                    KeyMixer.advance(seedChars, keyCopy, index);
                    out[index] = (char) (int) (dataChars[index] ^ seedChars[(index + 3) % 4] ^ seedMask ^ bias ^ pad);
                    index++;
                    continue;
                }
                KeyMixer.advance(seedChars, keyCopy, index);
                out[index] = (char) (int) (((dataChars[index] ^ seedChars[(index >> 5) * 3]) - seedMask | bias) & pad);
                index += 67;
            }
            return new String(out);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Unmasks an encoded character array; the first four characters serve as the rolling key.
     */
    private static String decodeText(char[] encoded) {
        int i = sequence + 109;
        counter = i % 128;
        int parity = i % 2;
        char[] chars = CharCipher3.unmask(decodeKey, encoded);
        int next = counter + 67;
        sequence = next % 128;
        int nextParity = next % 2;
        int index = 4;
        while (true) {
            if (index >= chars.length) {
                String text = new String(chars, 4, chars.length - 4);
                int step = counter + 91;
                sequence = step % 128;
                if ((step % 2 != 0 ? 0 : 1) != 1) {
                    int quotient = 81 / 0;
                    return text;
                }
                return text;
            }
            long mixed = chars[index] ^ chars[index % 4];
            long position = index - 4;
            chars[index] = (char) (int) (mixed ^ position * decodeKey);
            index++;
        }
    }

    /**
     * Builds a method name for the reflective call from the lookup table.
     */
    private static String decodeLiteral(short start, byte base, short size) {
        int value = base * 4 + 104;
        byte[] table = decodeTable;
        int length = size * 2 + 8;
        int position = start + 4;
        byte[] out = new byte[length];
        int index;
        if ((table == null ? 1 : 0) != 1) {
            index = 0;
        } else {
            int step = counter + 89;
            sequence = step % 128;
            if ((step % 2 != 0 ? 73 : 65) != 65) {
                int nullLength = ((Object[]) null).length;
            }
            int next = counter + 51;
            sequence = next % 128;
            int nextParity = next % 2;
            index = 0;
            value = length + -value + 3;
        }
        while (true) {
            position++;
            int nextIndex = index + 1;
            out[index] = (byte) value;
            if (nextIndex == length) {
                return new String(out, 0);
            }
            byte delta = table[position];
            index = nextIndex;
            value = value + -delta + 3;
        }
    }

    static void initKey() {
        decodeKey = 758334069769838862L;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
