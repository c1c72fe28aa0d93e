package app.payment;

import com.cysafen.cbp.generic.common.model.AppContext;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

public class WalletSession extends SnappyStore2 {

    private static long seed;
    // Counters updated on every call; their parity picks the branch taken.
    private static int counter;

    private static WalletSession instance;

    private static final String primaryKey;
    private static final String secondaryKey;

    private static char[] charTable;
    private static int sequence;
    private static int step;
    private static char marker;
    private static char[] alphabet;
    private static int tick;

    private AppContext card;

    static {
        tick = 1;
        primaryKey = null;
        secondaryKey = null;
        initTables();
        sequence = 0;
        step = 1;
        marker = '\u0004';
        alphabet = new char[]{};
        int i = counter + 69;
        tick = i % 128;
        int i2 = i % 2;
    }

    public static synchronized WalletSession getInstance() {
        int i = counter + 89;
        tick = i % 128;
        int current = step;
        int i1 = current & 0x27;
        int i2 = current | 0x27;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        sequence = i3 % 128;
        int i4 = i3 % 2;
        if (instance == null) {
            instance = new WalletSession();
            int i5 = step + 76 - 0 - 1;
            sequence = i5 % 128;
            int i6 = i5 % 2;
        }
        WalletSession walletSession = instance;
        int i5 = step + 12 - 1;
        sequence = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = counter + 67;
            tick = i6 % 128;
        } else {
            int i6 = tick + 77;
            counter = i6 % 128;
            int i7 = i6 % 2;
        }
        return walletSession;
    }

    /** The wallet's stored snapshot, under the name the buses use. */
    public AppContext loadComponent() throws SnappydbException, SecurityException, AccessException {
        return loadCard();
    }

    public AppContext loadCard() throws SnappydbException, SecurityException, AccessException {
        boolean z;
        AppContext card2 = (AppContext) getValue(decodeText(decodeChars('\u5e52', 0, 12).intern(), 12, (byte) 66).intern(), new AccessException(), false);
        int i = counter + 99;
        tick = i % 128;
        int i2 = i % 2;
        int current = step;
        int i3 = ((current | 0x1c) << 1) - (current ^ 0x1c) - 0 - 1;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            int i9 = tick + 101;
            counter = i9 % 128;
            int i10 = i9 % 2;
            z = true;
        } else {
            z = false;
        }
        if (z) {
            int i11 = 48 / 0;
            int i12 = counter + 97;
            tick = i12 % 128;
            int i13 = i12 % 2;
        }
        return card2;
    }

    public boolean isClassAllowed(Class<?> cls) {
        boolean hasClassAccess;
        synchronized (ErrorMessages.LOCK) {
            getCard();
            this.card.setComponentClass(cls);
            hasClassAccess = hasClassAccess();
        }
        return hasClassAccess;
    }

    public boolean requireClassAllowed(Class<?> clazz) throws VerifyException {
        boolean hasAnyKeys;
        synchronized (ErrorMessages.LOCK) {
            getCard();
            this.card.setComponentClass(clazz);
            hasAnyKeys = hasAnyKeys();
        }
        return hasAnyKeys;
    }

    public boolean isClassBlocked(Class<?> cls) {
        boolean hasClassBlocked;
        synchronized (ErrorMessages.LOCK) {
            getCard();
            this.card.setComponentClass(cls);
            hasClassBlocked = hasClassBlocked();
        }
        return hasClassBlocked;
    }

    public boolean isModeAllowed(PaymentMode paymentMode) {
        boolean hasClassAccess;
        synchronized (ErrorMessages.LOCK) {
            getCard();
            this.card.setPaymentMode(paymentMode);
            hasClassAccess = hasClassAccess();
        }
        return hasClassAccess;
    }

    public boolean requireModeAllowed(PaymentMode paymentMode) throws VerifyException {
        boolean hasAnyKeys;
        synchronized (ErrorMessages.LOCK) {
            getCard();
            this.card.setPaymentMode(paymentMode);
            hasAnyKeys = hasAnyKeys();
        }
        return hasAnyKeys;
    }

    public boolean isModeBlocked(PaymentMode paymentMode) {
        boolean hasClassBlocked;
        synchronized (ErrorMessages.LOCK) {
            getCard();
            this.card.setPaymentMode(paymentMode);
            hasClassBlocked = hasClassBlocked();
        }
        return hasClassBlocked;
    }

    /** Stores the payment mode now chosen (the locator keeps it) with the wallet's settings. */
    public boolean save() {
        return isModeAllowed(ServiceLocator.getInstance().getMode());
    }

    public void refreshCard() {
        int i = tick + 93;
        counter = i % 128;
        int i1 = i % 2;
        ThreadHelper.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                synchronized (ErrorMessages.LOCK) {
                    try {
                        getCard();
                        String value = ServiceLocator.preferences().getValue();
                        WalletSession.this.card.setLabel(value);
                        Transaction3 entry = ServiceLocator.cards().getCard(value);
                        if (entry != null) {
                            if (entry.hasNote()) {
                                WalletSession.this.card.setItems(ServiceLocator.cards().getEntity(entry.getNote()).getCards());
                            } else {
                                WalletSession.this.card.setItem(entry);
                            }
                            WalletSession.this.card.clearClasses();
                            for (Transaction3 item : WalletSession.this.card.getItems()) {
                                WalletSession.this.card.registerClass(item.getId(), ServiceLocator.cards().resolveClass(item.getId()));
                            }
                        } else {
                            throw new LookupException(value);
                        }
                    } catch (NotFoundException | LookupException unused) {
                        WalletSession.this.card.setLabel((String) null);
                        WalletSession.this.card.setItems(new ArrayList());
                    }
                    hasClassAccess();
                }
            }
        });
        int i3 = tick + 83;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int current = step;
            int i4 = (current | 0x33) * (current ^ 0x33);
            sequence = i4 - 21808;
            int i5 = i4 * 2;
            return;
        }
        int current = step;
        int i4 = (current & 0x63) + (current | 0x63);
        sequence = i4 % 128;
        int i5 = i4 % 2;
    }

    private AppContext getCard() {
        synchronized (ErrorMessages.LOCK) {
            if (this.card == null) {
                try {
                    this.card = loadCard();
                } catch (SnappydbException | AccessException unused) {
                    this.card = new AppContext();
                }
            }
            return this.card;
        }
    }

    private boolean hasClassAccess() {
        int i = counter + 49;
        tick = i % 128;
        if (i % 2 == 0) {
            int current = step;
            int i1 = current & 8;
            int i2 = -(-((current | 8) & i1)) & i1;
            int i3 = i2 % 1 % i2;
            sequence = i3 + 23651;
            int i4 = i3 + 3;
        } else {
            int current = step;
            int i1 = current & 0x53;
            int i2 = -(-(current ^ 0x53 | i1));
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            sequence = i3 % 128;
            int i4 = i3 % 2;
        }
        boolean put2 = put2(decodeText(decodeChars('\u5e52', 0, 12).intern(), 12, (byte) 66).intern(), this.card);
        int current = step;
        int i11 = current & 0x17;
        int i12 = current | 0x17;
        int i13 = (i11 & i12) + (i12 | i11);
        sequence = i13 % 128;
        if (i13 % 2 != 0) {
            return put2;
        }
        int i15 = tick + 71;
        counter = i15 % 128;
        int i16 = i15 % 2;
        return put2;
    }

    private boolean hasAnyKeys() throws VerifyException {
        int i = counter + 117;
        tick = i % 128;
        int i1 = i % 2;
        int current = sequence;
        int i3 = current & 0x2b;
        boolean pending = true;
        int i5 = i3 - ~-(-(current ^ 0x2b | i3)) - 1;
        step = i5 % 128;
        boolean z;
        if (i5 % 2 == 0) {
            z = false;
        } else {
            int i7 = counter + 123;
            tick = i7 % 128;
            int i8 = i7 % 2;
            int i9 = counter + 59;
            tick = i9 % 128;
            int i10 = i9 % 2;
            z = true;
        }
        boolean putOrThrow;
        if (!z) {
            putOrThrow = putOrThrow(decodeText(decodeChars('\u5e52', 0, 12).intern(), 27, (byte) 75).intern(), this.card);
            int i7 = counter + 33;
            tick = i7 % 128;
            int i8 = i7 % 2;
        } else {
            putOrThrow = putOrThrow(decodeText(decodeChars('\u5e52', 0, 12).intern(), 12, (byte) 66).intern(), this.card);
            int i7 = counter + 79;
            tick = i7 % 128;
            int i8 = i7 % 2;
        }
        int i7 = sequence;
        int i8 = i7 & 0x29;
        int i9 = i7 ^ 0x29 | i8;
        int i10 = (i8 & i9) + (i9 | i8);
        step = i10 % 128;
        if (i10 % 2 != 0) {
            int i11 = tick + 121;
            counter = i11 % 128;
            int i12 = i11 % 2;
            int i14 = tick + 63;
            counter = i14 % 128;
            int i16 = i14 % 2;
            pending = false;
        }
        if (pending) {
            int length = ((Object[]) null).length;
            return putOrThrow;
        }
        return putOrThrow;
    }

    private boolean hasClassBlocked() {
        int i = counter + 37;
        tick = i % 128;
        int i2 = i % 2;
        int i3 = sequence + 41;
        step = i3 % 128;
        int i4 = i3 % 2;
        boolean putSafe = putSafe(decodeText(decodeChars('\u5e52', 0, 12).intern(), 12, (byte) 66).intern(), this.card);
        int i5 = step + 91 - 1 - 1;
        sequence = i5 % 128;
        int marker;
        if (i5 % 2 != 0) {
            marker = 33;
            int i6 = tick + 29;
            counter = i6 % 128;
            int i7 = i6 % 2;
        } else {
            int i6 = counter + 17;
            tick = i6 % 128;
            marker = (i6 % 2 == 0 ? 0 : 1) != 1 ? 80 : 91;
        }
        if (marker != 91) {
            int i8 = 81 / 0;
            return putSafe;
        }
        int i9 = tick + 101;
        counter = i9 % 128;
        int i10 = i9 % 2;
        return putSafe;
    }

    @Override
    public String getDbPath() {
        int length = 19;
        int i = tick + 19;
        counter = i % 128;
        int i2 = i % 2;
        int current = sequence;
        int i5 = (current ^ 0x44) + ((current & 0x44) << 1) + 0 - 1;
        step = i5 % 128;
        String encoded;
        int shift;
        if (i5 % 2 != 0) {
            encoded = decodeChars('\u5e32', 12, 19).intern();
            shift = 78;
        } else {
            encoded = decodeChars('\u5e32', 12, 19).intern();
            length = 120;
            shift = 14;
        }
        String intern = decodeText(encoded, length, (byte) shift).intern();
        int stepValue = step;
        int i9 = (stepValue & ~0x53 | ~stepValue & 0x53) - ~((stepValue & 0x53) << 1) - 1;
        sequence = i9 % 128;
        if (i9 % 2 != 0) {
            int i15 = counter + 23;
            tick = i15 % 128;
            int i16 = i15 % 2;
        }
        return intern;
    }

    @Override
    public byte[] getValueBytes() {
        int i = counter + 97;
        tick = i % 128;
        if (i % 2 != 0) {
            int current = step;
            int i2 = (current & 0x3b) + (current | 0x3b);
            sequence = i2 % 128;
            if (i2 % 2 == 0) {
                int i4 = counter + 1;
                tick = i4 % 128;
                int i5 = i4 % 2;
            }
        } else {
            int current = step;
            int i2 = (current & 0x1a) / (current ^ 0x1a);
            sequence = i2 >>> 31347;
            if (i2 >> 2 == 0) {
                int i4 = counter + 1;
                tick = i4 % 128;
                int i5 = i4 % 2;
            }
        }
        byte[] bArr = new byte[0];
        int i7 = sequence;
        int i8 = ((i7 | 2) << 1) - (i7 ^ 2);
        int i9 = ~i8 + ((i8 & ~0) << 1);
        step = i9 % 128;
        int i10 = i9 % 2;
        return bArr;
    }

    @Override
    public void ensureOpen() {
        synchronized (ErrorMessages.LOCK) {
            try {
                ServiceLocator.storage().clear();
                loadDefaultBytes();
                if (getSecondaryDb() != null) {
                    getSecondaryDb().destroy();
                }
                closeDbSafely();
            } catch (SnappydbException unused) {
            }
        }
    }

    // Decodes character pairs by row/column substitution over the alphabet table.
    private static String decodeText(String str, int i, byte b) {
        char[] cArr = str != null ? str.toCharArray() : null;
        char[] cArr2 = alphabet;
        char key = marker;
        char[] cArr3 = new char[i];
        if (i % 2 != 0) {
            i--;
            cArr3[i] = (char) (cArr[i] - b);
        }
        boolean z;
        if (i > 1) {
            int i2 = tick + 47;
            counter = i2 % 128;
            int i3 = i2 % 2;
            z = true;
        } else {
            z = false;
        }
        if (z) {
            for (int i5 = 0; i5 < i; i5 += 2) {
                char c = cArr[i5];
                int i6 = i5 + 1;
                char c2 = cArr[i6];
                if (c == c2) {
                    cArr3[i5] = (char) (c - b);
                    cArr3[i6] = (char) (c2 - b);
                    int i7 = step + 63;
                    sequence = i7 % 128;
                    if (i7 % 2 != 0) {
                        int i8 = tick + 119;
                        counter = i8 % 128;
                        int i9 = i8 % 2;
                    }
                    continue;
                }
                int row = CharMath.rowOf(c, key);
                int column = CharMath.columnOf(c, key);
                int row2 = CharMath.rowOf(c2, key);
                int column2 = CharMath.columnOf(c2, key);
                if (column != column2) {
                    if (row == row2) {
                        int i10 = counter + 113;
                        tick = i10 % 128;
                        int i11 = step + 69;
                        sequence = i11 % 128;
                        int i12 = i11 % 2;
                        int nextColumn = CharMath.nextIndex(column, key);
                        int nextColumn2 = CharMath.nextIndex(column2, key);
                        int cell = CharMath.cellAt(row, nextColumn, key);
                        int cell2 = CharMath.cellAt(row2, nextColumn2, key);
                        cArr3[i5] = cArr2[cell];
                        cArr3[i6] = cArr2[cell2];
                        continue;
                    }
                    int cell = CharMath.cellAt(row, column2, key);
                    int cell2 = CharMath.cellAt(row2, column, key);
                    cArr3[i5] = cArr2[cell];
                    cArr3[i6] = cArr2[cell2];
                    continue;
                }
                int i13 = step + 31;
                sequence = i13 % 128;
                int i14 = i13 % 2;
                int nextRow = CharMath.nextIndex(row, key);
                int nextRow2 = CharMath.nextIndex(row2, key);
                int cell = CharMath.cellAt(nextRow, column, key);
                int cell2 = CharMath.cellAt(nextRow2, column2, key);
                cArr3[i5] = cArr2[cell];
                cArr3[i6] = cArr2[cell2];
            }
        }
        return new String(cArr3);
    }

    // Builds a string from the character table, mixing in the seed and delta.
    private static String decodeChars(char delta, int start, int length) {
        int i1 = tick + 9;
        counter = i1 % 128;
        int i2 = i1 % 2;
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            int i3 = tick + 7;
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                chars[i] = (char) (int) (charTable[start / i] + (i - seed) + delta);
                i += 31;
                continue;
            }
            chars[i] = (char) (int) (charTable[start + i] ^ i * seed ^ delta);
            i++;
        }
        String result = new String(chars);
        int i4 = counter + 23;
        tick = i4 % 128;
        int i5 = i4 % 2;
        return result;
    }

    static void initTables() {
        charTable = new char[0];
        seed = -8641420011556669125L;
    }
}
