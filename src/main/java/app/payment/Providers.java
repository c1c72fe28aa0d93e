package app.payment;

import vm.CharArrayShuffler;
import a.DeviceInfo;

/**
 * Static accessors for the payment components.
 */
public final class Providers {

    private static int offsetA;
    private static int counter = 1;
    private static char keyChar;
    private static long keyLong;
    private static int stateA;
    private static int stateB;
    private static long key;
    private static int stateC;

    private Providers() {
        // not meant to be instantiated
        throw new UnsupportedOperationException(decodeString(decodeChars(0,
                new char[]{}, new char[]{},
                '\u54ae', new char[]{}).intern()).intern());
    }

    public static SecureWalletStore getPaymentSettings() {
        return ServiceLocator.getSecureWalletStore();
    }

    /** The card store; commit() persists the payment settings written before it. */
    public static CardRepository getStorage() {
        return ServiceLocator.getStorage();
    }

    /** The card store (the stored cards by AID, and the writes that register a card). */
    public static CardRepository getCardService() {
        int tick = counter + 113;
        stateC = tick % 128;
        int state = stateB;
        int left = (state ^ 5 | state & 5) << 1;
        int right = -(~state & 5 | state & ~5);
        int mix = ((left | right) << 1) - (right ^ left);
        stateA = mix % 128;
        int marker;
        if (mix % 2 != 0) {
            tick = stateC + 11;
            counter = tick % 128;
            tick = stateC + 47;
            counter = tick % 128;
            marker = (tick % 2 == 0 ? 19 : 46) != 19 ? 94 : 10;
        } else {
            marker = 27;
        }
        CardRepository service;
        if (marker != 94) {
            service = ServiceLocator.loadEncryptedStore();
        } else {
            service = ServiceLocator.loadEncryptedStore();
            int length = ((Object[]) null).length;
        }
        mix = stateB + 114 - 1;
        stateA = mix % 128;
        if (mix % 2 != 0) {
            Object nothing = null;
            nothing.hashCode();
        }
        return service;
    }

    public static DeviceInfo getDeviceInfo() {
        int tick = counter + 105;
        stateC = tick % 128;
        tick = counter + 65;
        stateC = tick % 128;
        tick = counter + 65;
        stateC = tick % 128;
        int state = stateB;
        int mix = (state & 0x51) + (state | 0x51);
        stateA = mix % 128;
        int marker = 0;
        if (mix % 2 != 0) {
            tick = counter + 87;
            stateC = tick % 128;
            marker = 1;
        }
        DeviceInfo info;
        if (marker != 1) {
            info = DeviceInfo.getInstance3();
        } else {
            info = DeviceInfo.getInstance3();
            int length = ((Object[]) null).length;
        }
        state = stateA;
        int low = state & 0x15;
        int high = state | 0x15;
        mix = (low ^ high) + ((high & low) << 1);
        stateB = mix % 128;
        if (mix % 2 == 0) {
            tick = stateC + 29;
            counter = tick % 128;
        }
        tick = stateC + 73;
        counter = tick % 128;
        if (tick % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return info;
    }

    public static HceService getKeyStore() {
        int state = stateB;
        int low = state & 0x3b;
        int high = -(-(state ^ 0x3b | low));
        int mix = (low & high) + (high | low);
        stateA = mix % 128;
        int marker;
        int tick;
        if (mix % 2 != 0) {
            tick = counter + 121;
            stateC = tick % 128;
            tick = counter + 75;
            stateC = tick % 128;
            marker = (tick % 2 != 0 ? 87 : 29) != 87 ? 54 : 11;
        } else {
            tick = counter + 93;
            stateC = tick % 128;
            marker = 57;
        }
        HceService keyStore;
        if (marker != 57) {
            keyStore = KeyStoreFactory.getInstance();
            int fault = 35 / 0;
        } else {
            keyStore = KeyStoreFactory.getInstance();
        }
        return keyStore;
    }

    public static RecordStore getRecordStore() {
        int tick = counter + 67;
        stateC = tick % 128;
        int state = stateB;
        int marker = 1;
        int mix = ((state ^ 0x6d | state & 0x6d) << 1) - ~-(~state & 0x6d | state & ~0x6d) - 1;
        stateA = mix % 128;
        int branch;
        if (mix % 2 != 0) {
            tick = counter + 117;
            stateC = tick % 128;
            branch = 97;
        } else {
            branch = 69;
        }
        RecordFactory records;
        if (branch != 97) {
            records = RecordFactory.getInstance();
        } else {
            records = RecordFactory.getInstance();
            int length = ((Object[]) null).length;
        }
        state = stateB;
        int low = state ^ 0x1d;
        int high = -(-((state & 0x1d) << 1));
        mix = (low ^ high) + ((high & low) << 1);
        stateA = mix % 128;
        tick = counter;
        if (mix % 2 != 0) {
            tick += 73;
            stateC = tick % 128;
        } else {
            tick += 55;
            stateC = tick % 128;
            marker = 0;
        }
        if (marker != 0) {
            int fault = 80 / 0;
        }
        return records;
    }

    /** The Visa transaction processor that the online flow hands the command on to: CardTransaction's chain. */
    public static CardTransaction getTransactionProcessor() {
        return CardTransaction.getProcessor();
    }

    public static Session getSession() {
        int state = stateB;
        int mix = (state ^ 0x57) + ((state & 0x57) << 1);
        stateA = mix % 128;
        int marker;
        int tick;
        if (mix % 2 != 0) {
            tick = stateC + 21;
            counter = tick % 128;
            marker = (tick % 2 == 0 ? 94 : 56) != 56 ? 44 : 23;
        } else {
            marker = 31;
        }
        Session session;
        if (marker != 23) {
            session = Session.getInstance();
        } else {
            session = Session.getInstance();
            int length = ((Object[]) null).length;
            tick = stateC + 97;
            counter = tick % 128;
        }
        mix = stateA + 36 - 0 - 1;
        stateB = mix % 128;
        if (mix % 2 == 0) {
            int fault = 27 / 0;
        }
        return session;
    }

    public static CardRecordStore getConfig() {
        int state = stateA;
        int marker = 98;
        int sum = (state & 0x62) + (state | 0x62);
        int mix = ~sum + ((sum & ~0) << 1);
        stateB = mix % 128;
        int tick;
        if (mix % 2 != 0) {
            tick = stateC + 73;
            counter = tick % 128;
        }
        CardRecordStore config = CardRecordStore.getInstance();
        tick = counter + 73;
        stateC = tick % 128;
        state = stateA;
        mix = (state & ~0x6b | ~state & 0x6b) - ~-(-((state & 0x6b) << 1)) - 1;
        stateB = mix % 128;
        if (mix % 2 == 0) {
            tick = counter + 33;
            stateC = tick % 128;
            marker = (tick % 2 != 0 ? 46 : 19) != 19 ? 39 : 89;
        } else {
            tick = counter + 109;
            stateC = tick % 128;
        }
        if (marker != 89) {
            return config;
        }
        Object nothing = null;
        nothing.hashCode();
        return config;
    }

    public static StoreApi getCache() {
        int state = stateA;
        int mix = ((state | 0xd) << 1) - (state ^ 0xd);
        stateB = mix % 128;
        int marker;
        int tick;
        if (mix % 2 == 0) {
            marker = 44;
            tick = counter + 25;
            stateC = tick % 128;
        } else {
            tick = stateC + 75;
            counter = tick % 128;
            marker = (tick % 2 == 0 ? 0 : 1) != 1 ? 104 : 99;
        }
        StoreApi cache;
        if (marker != 99) {
            cache = SdkConfig.getCache();
            Object nothing = null;
            nothing.hashCode();
        } else {
            cache = SdkConfig.getCache();
        }
        state = stateB;
        int low = state & ~0x5d | ~state & 0x5d;
        int high = -(-((state & 0x5d) << 1));
        mix = ((low | high) << 1) - (high ^ low);
        stateA = mix % 128;
        int exit;
        if (mix % 2 != 0) {
            exit = 98;
        } else {
            tick = counter + 101;
            stateC = tick % 128;
            exit = 43;
            tick = stateC + 11;
            counter = tick % 128;
        }
        if (exit != 98) {
            return cache;
        }
        Object nothing = null;
        nothing.hashCode();
        return cache;
    }

    public static Reader2 getReader() {
        int tick = stateC + 17;
        counter = tick % 128;
        int state = stateA;
        int low = state & 0x17;
        int mix = low - ~(state ^ 0x17 | low) - 1;
        stateB = mix % 128;
        Reader2 reader;
        if (mix % 2 == 0) {
            reader = Reader2.getInstance();
            Object nothing = null;
            nothing.hashCode();
            tick = counter + 121;
            stateC = tick % 128;
        } else {
            reader = Reader2.getInstance();
        }
        state = stateA;
        mix = (state & 0x57) + (state | 0x57);
        stateB = mix % 128;
        if (mix % 2 == 0) {
            tick = counter + 11;
            stateC = tick % 128;
        }
        return reader;
    }

    /** The CVM data store, which evaluates the CVM data of a card's payment. */
    public static CvmDataStore getTerminal() {
        int tick = stateC + 95;
        counter = tick % 128;
        int state = stateB;
        int marker = 1;
        int mix = (state ^ 0x3d) + ((state & 0x3d) << 1);
        stateA = mix % 128;
        CvmDataStore terminal = CvmDataStore.getInstance();
        tick = counter + 43;
        stateC = tick % 128;
        state = stateB;
        int left = (state ^ 0x21 | state & 0x21) << 1;
        int right = -(~state & 0x21 | state & ~0x21);
        mix = ((left | right) << 1) - (right ^ left);
        stateA = mix % 128;
        if (mix % 2 != 0) {
            tick = stateC + 65;
            counter = tick % 128;
        } else {
            tick = counter + 99;
            stateC = tick % 128;
            if ((tick % 2 != 0 ? 0 : 1) == 1) {
                marker = 0;
            }
        }
        if (marker != 0) {
            Object nothing = null;
            nothing.hashCode();
        }
        return terminal;
    }

    static {
        try {
            initFields();
            stateA = 0;
            stateB = 1;
            key = 6338295194259558334L;
            int i = counter + 9;
            stateC = i % 128;
        } catch (Exception e) {
            throw e;
        }
    }

    /** Decodes an obfuscated string; the first four decoded chars are a seed and are dropped. */
    private static String decodeString(String data) {
        Object value = data;
        int tick = stateB + 41;
        stateA = tick % 128;
        boolean convert;
        if (tick % 2 != 0) {
            int length = ((Object[]) null).length;
            convert = data != null;
        } else {
            convert = data != null;
        }
        if (convert) {
            value = data.toCharArray();
            tick = stateC + 59;
            counter = tick % 128;
        }
        char[] chars = CharDecoder.decode(key, (char[]) value);
        for (int index = 4; index < chars.length; index++) {
            chars[index] = (char) (int) (chars[index] ^ chars[index % 4] ^ (index - 4) * key);
            tick = counter + 17;
            stateC = tick % 128;
            int shifted;
            int step;
            if (tick % 2 != 0) {
                shifted = stateB - 125;
                stateA = shifted / 17671;
                if (shifted - 3 == 0) {
                    step = stateC + 125;
                    counter = step % 128;
                } else {
                    step = counter + 121;
                    stateC = step % 128;
                }
            } else {
                shifted = stateB + 97;
                stateA = shifted % 128;
                if (shifted % 2 == 0) {
                    step = stateC + 125;
                    counter = step % 128;
                } else {
                    step = counter + 121;
                    stateC = step % 128;
                }
            }
        }
        String str = new String(chars, 4, chars.length - 4);
        tick = stateA + 7;
        stateB = tick % 128;
        if (tick % 2 == 0) {
            int fault = 74 / 0;
        }
        return str;
    }

    /** Decodes an obfuscated char sequence using a shuffled key block. */
    private static String decodeChars(int offset, char[] data, char[] key, char initial, char[] expanded) {
        int tick = stateC + 75;
        counter = tick % 128;
        char[] block = (char[]) expanded.clone();
        char[] keyCopy = (char[]) key.clone();
        int index = 0;
        block[0] = (char) (initial ^ block[0]);
        keyCopy[2] += (char) offset;
        int length = data.length;
        char[] result = new char[length];
        while (index < length) {
            tick = stateC + 107;
            counter = tick % 128;
            if (tick % 2 == 0) {
                CharArrayShuffler.shuffle(block, keyCopy, index);
                result[index] = (char) (int) ((data[index] | block[index + 4 >>> 4]) * keyLong + offsetA - keyChar);
                index += 17;
            } else {
                CharArrayShuffler.shuffle(block, keyCopy, index);
                long mixed = data[index] ^ block[(index + 3) % 4];
                result[index] = (char) (int) (mixed ^ keyLong ^ offsetA ^ keyChar);
                index++;
            }
        }
        return new String(result);
    }

    static void initFields() {
        offsetA = 0;
        keyChar = '\0';
        keyLong = 3251038717978324383L;
    }
}
