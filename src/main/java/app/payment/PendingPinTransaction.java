package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

import java.util.Arrays;

import vm.ArrayMixer;

/**
 * Pending online transaction that is confirmed with the mobile PIN.
 */
public class PendingPinTransaction extends CardPresenterBase {

    // Key schedule used to decrypt the encoded method names.
    private static int[] keySchedule;
    // Counters stepped along the control flow; some of their states take paths that throw.
    private static int flowState;
    private static final byte[] nameTable;
    private static int counterBase;
    private static int branchSeed;
    private static int branchState;
    private static char gridWidth;
    private static char[] alphabet;
    private static int flowSeed;
    CryptoObject primaryItem;
    OnlinePendingTransaction transaction2;
    byte[] payload2;

    static {
        flowSeed = 1;
        initKey();
        nameTable = new byte[]{34, 60, 7, 99, 10, -15, 14, 40, -41, 14, 2};
        counterBase = 150;
        branchSeed = 0;
        branchState = 1;
        gridWidth = '\u0004';
        alphabet = new char[]{'e', 'q', 'u', 'a', 'l', 's', 'h', 'C', 'o', 'd', 'f', 'g', 'i', 'j', 'k', 'm'};
        int i = flowState + 117;
        flowSeed = i % 128;
        if ((i % 2 == 0 ? 92 : 15) == 92) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int i = flowSeed + 45;
            flowState = i % 128;
            int i1 = i % 2;
            boolean z = false;
            int i2 = 1;
            int i3;
            if (i1 != 0) {
                int i4 = branchState & 0x69;
                int i5 = (i4 >> 0) * i4 / 1;
                branchSeed = i5 >> 26028;
                if (i5 >>> 5 == 0) {
                    i3 = 0;
                } else {
                    i3 = 1;
                }
            } else {
                int i4 = branchState;
                int i5 = ((i4 | 0x32) << 1) - (i4 ^ 0x32) - 1;
                branchSeed = i5 % 128;
                if (i5 % 2 == 0) {
                    i3 = 0;
                } else {
                    i3 = 1;
                }
            }
            int i4;
            if (i3 != 1) {
                if ((obj == this ? 0 : 1) == 0) {
                    i4 = branchSeed + 113 - 1 - 0 - 1;
                    branchState = i4 % 128;
                    int i5 = i4 % 2;
                    return true;
                }
            } else {
                try {
                    int i5 = 70 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                int i5;
                if (obj == this) {
                    int i6 = flowState + 115;
                    flowSeed = i6 % 128;
                    if (i6 % 2 == 0) {
                    }
                    i5 = 0;
                } else {
                    i5 = 1;
                }
                if (i5 != 1) {
                    i4 = branchSeed + 113 - 1 - 0 - 1;
                    branchState = i4 % 128;
                    int i6 = i4 % 2;
                    return true;
                }
            }
            int i5;
            if (!(obj instanceof PendingPinTransaction)) {
                int i6 = flowState + 21;
                flowSeed = i6 % 128;
                i5 = i6 % 2 == 0 ? 47 : 73;
            } else {
                i5 = 3;
            }
            if (i5 != 3) {
                int i6 = branchState + 64 - 0 - 1;
                branchSeed = i6 % 128;
                return z;
            }
            PendingPinTransaction pendingPinTransaction = (PendingPinTransaction) obj;
            int i6;
            if (!pendingPinTransaction.matchesType(this)) {
                i6 = 8;
            } else {
                int i7 = flowState + 23;
                flowSeed = i7 % 128;
                i6 = (i7 % 2 == 0 ? 0 : 1) != 0 ? 2 : 69;
            }
            if (i6 != 8) {
                if ((!Arrays.equals(getPayload(), pendingPinTransaction.getPayload()) ? 0 : 1) != 1) {
                    int i7 = branchState;
                    int i8 = i7 ^ 0xf;
                    int i9 = (i7 & 0xf | i8) << 1;
                    int i10 = -i8;
                    int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
                    branchSeed = i11 % 128;
                    int i12 = i11 % 2;
                    int i13 = branchState;
                    int i14 = i13 & 0x77;
                    int i15 = -(-(i13 ^ 0x77 | i14));
                    int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
                    branchSeed = i16 % 128;
                    int i17 = i16 % 2;
                    return false;
                }
                CryptoObject account = getPrimaryItem();
                CryptoObject otherAccount = pendingPinTransaction.getPrimaryItem();
                int i7;
                if (account == null) {
                    int i8 = flowState + 59;
                    flowSeed = i8 % 128;
                    int i9 = i8 % 2;
                    i7 = 0;
                } else {
                    i7 = 1;
                }
                l1:
                {
                    if (i7 != 1) {
                        int i8 = branchSeed;
                        int i9 = (i8 & 0x50) + (i8 | 0x50);
                        int i10 = ((i9 | 0xffffffff) << 1) - ~i9;
                        branchState = i10 % 128;
                        int i11 = i10 % 2;
                        if (otherAccount != null) {
                            int i12 = branchSeed;
                            int i13 = (i12 & 0x4b) - ~(i12 | 0x4b) - 1;
                            branchState = i13 % 128;
                            int i14 = i13 % 2;
                            break l1;
                        }
                    } else {
                        int i8 = branchSeed;
                        int i9 = (i8 & 0x42) + (i8 | 0x42) - 1;
                        branchState = i9 % 128;
                        if (i9 % 2 == 0) {
                            int i10 = flowSeed + 19;
                            flowState = i10 % 128;
                            int i11 = i10 % 2;
                        } else {
                            int i10 = flowState + 97;
                            flowSeed = i10 % 128;
                            int i11 = i10 % 2;
                        }
                        int i10;
                        try {
                            Object[] args = {otherAccount};
                            i10 = !((Boolean) Object.class
                                    .getMethod(decodePairs(decryptBlocks(6, new int[]{-113031823, -774821932, -1570776242, -1026759660})
                                    .intern(), 6, (byte) 122).intern(), Object.class).invoke(account, args)).booleanValue()
                                    ? 0 : 1;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (i10 == 0) {
                            break l1;
                        }
                    }
                    OnlinePendingTransaction transaction = getPendingTransaction();
                    OnlinePendingTransaction otherTransaction = pendingPinTransaction.getPendingTransaction();
                    l2:
                    {
                        if ((transaction == null ? 1 : 0) != 0) {
                            int i8 = branchState;
                            int i9 = i8 & 0x25;
                            int i10 = i9 - ~(i8 ^ 0x25 | i9) - 1;
                            branchSeed = i10 % 128;
                            int i11 = i10 % 2;
                            if (otherTransaction == null) {
                                break l2;
                            }
                            int i12 = branchState + 79;
                            branchSeed = i12 % 128;
                            int i13 = i12 % 2;
                        } else {
                            int i8 = branchState;
                            int i9 = ((i8 | 9) << 1) - (i8 ^ 9);
                            branchSeed = i9 % 128;
                            int i10 = i9 % 2;
                            boolean booleanValue;
                            try {
                                Object[] args = {otherTransaction};
                                booleanValue = (Boolean) Object.class
                                        .getMethod(decodePairs(decryptBlocks(6, new int[]{-113031823, -774821932, -1570776242, -1026759660})
                                        .intern(), 6, (byte) 122).intern(), Object.class).invoke(transaction, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int i11;
                            if (!booleanValue) {
                                i11 = 88;
                            } else {
                                int i12 = flowState + 39;
                                flowSeed = i12 % 128;
                                int i13 = i12 % 2;
                                i11 = 60;
                            }
                            if (i11 == 60) {
                                break l2;
                            }
                        }
                        int i8 = branchSeed;
                        int i9 = (i8 & 0x12) + (i8 | 0x12);
                        int i10 = ((i9 | 0xffffffff) << 1) - ~i9;
                        branchState = i10 % 128;
                        int i11 = i10 % 2;
                        return false;
                    }
                    int i8 = branchSeed;
                    int i9 = i8 & 0x11;
                    int i10 = ((i8 ^ 0x11 | i9) << 1) - ((i8 | 0x11) & ~i9);
                    branchState = i10 % 128;
                    int i11 = i10 % 2;
                    return true;
                }
                int i8 = flowState + 93;
                flowSeed = i8 % 128;
                if ((i8 % 2 == 0 ? 5 : 9) != 9) {
                    int i9 = branchSeed;
                    int i10 = i9 & 0x7c;
                    int i11 = i10 >>> (i9 ^ 0x7c ^ i10);
                    branchState = i11 - 9366;
                    if (i11 * 5 == 0) {
                        i2 = 0;
                    }
                } else {
                    int i9 = branchSeed;
                    int i10 = i9 & 0x6b;
                    int i11 = i10 + (i9 ^ 0x6b | i10);
                    branchState = i11 % 128;
                    if (i11 % 2 == 0) {
                        i2 = 0;
                    }
                }
                if (i2 != 0) {
                    return false;
                }
                try {
                    int i9 = 36 / 0;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i7 = branchSeed;
            int i8 = i7 & 0x49;
            int i9 = i8 + (i7 ^ 0x49 | i8);
            branchState = i9 % 128;
            int i10 = i9 % 2;
            int i11 = branchState;
            int i12 = ((i11 | 0x2e) << 1) - (i11 ^ 0x2e) - 0 - 1;
            branchSeed = i12 % 128;
            if ((i12 % 2 != 0 ? 0 : 1) != 1) {
                int i13 = flowState + 25;
                flowSeed = i13 % 128;
                int i14 = i13 % 2;
                try {
                    if (i14 == 0) {
                        Class<Object> c = Object.class;
                        byte b = (byte) 1;
                        byte b1 = b;
                        ((Integer) c.getMethod(decodeBytes(b, b1, b1), null).invoke(null, null)).intValue();
                        return false;
                    }
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeBytes(b, b1, b1), null).invoke(null, null)).intValue();
                    return false;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return false;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = flowState + 19;
            flowSeed = i % 128;
            int i1 = i % 2;
            int i2 = branchSeed + 27;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 0;
            int i5;
            if (i3 == 0) {
                i5 = 0;
            } else {
                int i6 = flowSeed + 39;
                flowState = i6 % 128;
                int i7 = i6 % 2;
                i5 = 1;
            }
            int i6;
            int intValue;
            l1:
            {
                l2:
                {
                    CryptoObject account;
                    if (i5 != 1) {
                        int i7 = 79 << Arrays.hashCode(getPayload());
                        account = getPrimaryItem();
                        i6 = i7 >> 88;
                        int i8;
                        if (account == null) {
                            i8 = 5;
                        } else {
                            int i9 = flowSeed + 97;
                            flowState = i9 % 128;
                            i8 = (i9 % 2 != 0 ? 22 : 36) != 22 ? 23 : 34;
                        }
                        if (i8 != 23) {
                            break l2;
                        }
                    } else {
                        int hashCode = Arrays.hashCode(getPayload());
                        int i7 = 0x3b & hashCode;
                        int i8 = hashCode ^ 0x3b | i7;
                        account = getPrimaryItem();
                        i6 = ((i7 ^ i8) + ((i8 & i7) << 1)) * 59;
                        if ((account == null ? 78 : 2) == 78) {
                            break l2;
                        }
                    }
                    int i7 = branchState;
                    int i8 = (i7 ^ 7) + ((i7 & 7) << 1);
                    branchSeed = i8 % 128;
                    int i9;
                    if (i8 % 2 != 0) {
                        i9 = 1;
                    } else {
                        int i10 = flowSeed + 81;
                        flowState = i10 % 128;
                        int i11 = i10 % 2;
                        i9 = 0;
                    }
                    if (i9 == 1) {
                        int i10 = flowState + 59;
                        flowSeed = i10 % 128;
                        int i11 = i10 % 2;
                    }
                    try {
                        intValue = (Integer) Object.class
                                .getMethod(decodePairs(decryptBlocks(8, new int[]{-1665779994, 1826213547, 102031174, 429450507}).intern(),
                                8, (byte) 44).intern(), null).invoke(account, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        int i10 = flowSeed + 65;
                        flowState = i10 % 128;
                        if (i10 % 2 == 0) {
                            throw e;
                        }
                        try {
                            int length = ((Object[]) null).length;
                            throw e;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    int i10 = branchState;
                    int i11 = i10 & 0x4f;
                    int i12 = i10 ^ 0x4f | i11;
                    int i13 = (i11 & i12) + (i12 | i11);
                    branchSeed = i13 % 128;
                    int i14 = i13 % 2;
                    break l1;
                }
                int i7 = branchSeed;
                int i8 = (i7 ^ 0x2e) + ((i7 & 0x2e) << 1) - 0 - 1;
                branchState = i8 % 128;
                int i9 = i8 % 2;
                intValue = 43;
            }
            int i7 = i6 - ~intValue - 1;
            OnlinePendingTransaction transaction = getPendingTransaction();
            int i8 = i7 * 59;
            int i9;
            if (transaction == null) {
                i9 = 1;
            } else {
                int i10 = flowState + 19;
                flowSeed = i10 % 128;
                int i11 = i10 % 2;
                i9 = 0;
            }
            int i10;
            if (i9 != 0) {
                int i11 = branchState + 79 - 1 - 0 - 1;
                branchSeed = i11 % 128;
                int i12 = i11 % 2;
                int i13 = flowState + 55;
                flowSeed = i13 % 128;
                if ((i13 % 2 == 0 ? 1 : i4) != 0) {
                    int i14 = branchSeed;
                    int i15 = (i14 ^ 0xffffffe5) >> (i14 | 0xffffffe5) >> 1;
                    branchState = i15 - 31549;
                    int i16 = i15 * 2;
                } else {
                    int i14 = branchSeed;
                    int i15 = (i14 & 0xa) + (i14 | 0xa) - 1;
                    branchState = i15 % 128;
                    int i16 = i15 % 2;
                }
                i10 = 43;
            } else {
                int i11 = branchSeed;
                int i12 = i11 & 1;
                int i13 = i12 - ~-(-(i11 ^ 1 | i12)) - 1;
                branchState = i13 % 128;
                int i14 = i13 % 2;
                int i15 = branchState;
                int i16 = i15 & 0x49;
                int i17 = i15 ^ 0x49 | i16;
                int i18 = (i16 & i17) + (i17 | i16);
                branchSeed = i18 % 128;
                int i19 = i18 % 2 != 0 ? 0 : 1;
                try {
                    i10 = i19 != 0
                            ? (Integer) Object.class
                            .getMethod(decodePairs(decryptBlocks(8, new int[]{-1665779994, 1826213547, 102031174, 429450507}).intern(), 8,
                            (byte) 44).intern(), null).invoke(transaction, null)
                            : (Integer) Object.class
                            .getMethod(decodePairs(decryptBlocks(8, new int[]{-1665779994, 1826213547, 102031174, 429450507}).intern(), 79,
                            (byte) 105).intern(), null).invoke(transaction, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        int i20 = flowSeed + 111;
                        flowState = i20 % 128;
                        int i21 = i20 % 2;
                        throw cause;
                    }
                    throw e;
                }
            }
            int i11 = -(-i10);
            int i12 = -(~i11 & ~0 | i11 & 0);
            int i13 = (i8 & i12) + (i8 | i12) - 1;
            int i14 = flowSeed + 125;
            flowState = i14 % 128;
            int i15 = i14 % 2;
            int i16 = branchState;
            int i17 = ((i16 | 0x53) << 1) - (i16 ^ 0x53);
            branchSeed = i17 % 128;
            int i18 = i17 % 2;
            return i13;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    protected boolean matchesType(Object obj) {
        try {
            int i = flowSeed + 1;
            flowState = i % 128;
            int i1;
            l1:
            {
                int i2;
                if ((i % 2 != 0 ? 59 : 69) != 59) {
                    int i3 = branchState;
                    int i4 = i3 & 0x35;
                    int i5 = (i3 ^ 0x35 | i4) << 1;
                    int i6 = -((i3 | 0x35) & ~i4);
                    int i7 = (i5 & i6) + (i6 | i5);
                    branchSeed = i7 % 128;
                    if (i7 % 2 == 0) {
                        i2 = flowSeed + 49;
                        flowState = i2 % 128;
                        i1 = (i2 % 2 != 0 ? 0 : 1) != 1 ? 76 : 14;
                        break l1;
                    }
                } else {
                    int i3 = branchState;
                    int i4 = i3 ^ 0xb;
                    int i5 = ((i3 | 0xb) ^ i4) + 1;
                    int i6 = -(i3 & 0xb ^ (i4 | 0xffffffff));
                    int i7 = (i5 ^ i6) * (i6 | i5);
                    branchSeed = i7 - 24486;
                    if (i7 >>> 3 == 0) {
                        i2 = flowSeed + 49;
                        flowState = i2 % 128;
                        i1 = (i2 % 2 != 0 ? 0 : 1) != 1 ? 76 : 14;
                        break l1;
                    }
                }
                int i3 = flowSeed + 79;
                flowState = i3 % 128;
                int i4 = i3 % 2;
                i1 = 91;
            }
            boolean z;
            if (i1 != 14) {
                z = obj instanceof PendingPinTransaction;
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) c.getMethod(decodeBytes(b, b1, b1), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            } else {
                try {
                    z = obj instanceof PendingPinTransaction;
                } catch (Exception e) {
                    throw e;
                }
            }
            return z;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public byte[] getPayload() {
        int i = flowSeed + 73;
        flowState = i % 128;
        int i1 = i % 2;
        int i2 = branchSeed + 126 - 1;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = flowState + 41;
            flowSeed = i3 % 128;
            int i4 = i3 % 2;
        }
        byte[] payload;
        try {
            payload = this.payload2;
        } catch (Exception e) {
            throw e;
        }
        int i3 = branchState;
        int i4 = i3 & ~0x2d | ~i3 & 0x2d;
        int i5 = (i3 & 0x2d) << 1;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        branchSeed = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = flowState + 63;
            flowSeed = i7 % 128;
            int i8 = i7 % 2;
        }
        return payload;
    }

    public CryptoObject getPrimaryItem() {
        try {
            int i = flowState + 71;
            flowSeed = i % 128;
            int i1 = i % 2;
            int i2 = flowSeed + 57;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            CryptoObject account;
            Exception e;
            try {
                int i4 = branchState;
                int i5 = (i4 ^ 0x77) + ((i4 & 0x77) << 1);
                branchSeed = i5 % 128;
                int i6 = i5 % 2;
                account = primaryItem;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i4 = branchState + 22 - 1;
            branchSeed = i4 % 128;
            if (i4 % 2 == 0) {
                return account;
            }
            int state;
            try {
                state = flowState;
            } catch (Exception e1) {
                throw e1;
            }
            int i5 = state + 115;
            int i6 = i5 % 128;
            try {
                flowSeed = i6;
                int i7 = i5 % 2;
                return account;
            } catch (Exception e1) {
                e = e1;
            }
            throw e;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public OnlinePendingTransaction getPendingTransaction() {
        try {
            int i = flowSeed + 57;
            flowState = i % 128;
            int i1 = i % 2;
            Exception e;
            try {
                int i2 = flowSeed + 55;
                flowState = i2 % 128;
                int i3 = i2 % 2;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i2 = branchSeed;
            int i3 = i2 & ~9 | ~i2 & 9;
            int i4 = 1;
            int i5 = -(-((i2 & 9) << 1));
            int i6 = (i3 ^ i5) + ((i5 & i3) << 1);
            branchState = i6 % 128;
            if (i6 % 2 == 0) {
                int i7 = flowState + 117;
                flowSeed = i7 % 128;
                int i8 = i7 % 2;
            }
            OnlinePendingTransaction transaction = transaction2;
            int i7;
            try {
                int i8 = branchSeed;
                int i9 = (i8 & ~0x33 | ~i8 & 0x33) - ~-(-((i8 & 0x33) << 1)) - 1;
                branchState = i9 % 128;
                i7 = i9 % 2;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i8;
            if (i7 == 0) {
                int i9 = flowState + 73;
                flowSeed = i9 % 128;
                int i10 = i9 % 2;
                i8 = 1;
            } else {
                i8 = 0;
            }
            if (i8 != 1) {
                return transaction;
            }
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
            int i9 = flowState + 59;
            flowSeed = i9 % 128;
            if ((i9 % 2 != 0 ? 0 : i4) != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return transaction;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return transaction;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public PendingPinTransaction(byte[] bArr, OnlinePendingTransaction onlinePendingTransaction, Callback callback) {
        setScreens(CardScreen.of(new CardScreen[]{CardScreen.PIN}));
        setCallback(callback);
        this.transaction2 = onlinePendingTransaction;
        this.payload2 = bArr;
        setLogTag(LogTag.PIN);
        getParams().put(ParamKey.CVM_TYPE, CvmType.MOBILE_PIN.name());
        getParams().put(ParamKey.TRANSACTION_ID, onlinePendingTransaction.getTransactionId());
        showCurrentScreen();
    }

    public PendingPinTransaction(byte[] bArr, OnlinePendingTransaction onlinePendingTransaction, Transaction3 cardRecord6) {
        super(cardRecord6);
        setScreens(CardScreen.of(CardScreen.PIN));
        this.primaryItem = CryptoObject.DEFAULT;
        this.transaction2 = onlinePendingTransaction;
        this.payload2 = bArr;
        setLogTag(LogTag.PIN);
        getParams().put(ParamKey.CVM_TYPE, CvmType.MOBILE_PIN.name());
        getParams().put(ParamKey.TRANSACTION_ID, onlinePendingTransaction.getTransactionId());
        showCurrentScreen();
    }

    // Decodes a string pair by pair over a grid built from the alphabet.
    private static String decodePairs(String s, int i, byte b) {
        try {
            Object chars = s;
            int i1 = flowState + 101;
            flowSeed = i1 % 128;
            int i2 = i1 % 2;
            int i3 = branchSeed + 103;
            branchState = i3 % 128;
            int i4 = i3 % 2;
            int i5 = 0;
            int i6;
            if (i4 == 0) {
                int i7 = flowSeed + 43;
                flowState = i7 % 128;
                int i8 = i7 % 2;
                i6 = 1;
            } else {
                i6 = 0;
            }
            Exception e;
            l1:
            {
                if (i6 != 1) {
                    if (s == null) {
                        break l1;
                    }
                } else {
                    try {
                        Class<Object> c = Object.class;
                        byte b1 = (byte) 0;
                        byte b2 = b1;
                        ((Integer) c.getMethod(decodeBytes(b1, b2, b2), null).invoke(null, null)).intValue();
                    } catch (Throwable e1) {
                        try {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                    if (s == null) {
                        break l1;
                    }
                }
                chars = s.toCharArray();
                int seed;
                try {
                    seed = flowSeed;
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
                int i7 = seed + 123;
                flowState = i7 % 128;
                int i8 = i7 % 2;
                int i9 = branchState + 49;
                branchSeed = i9 % 128;
                int i10 = i9 % 2;
            }
            char[] cs = (char[]) chars;
            char[] cs1 = alphabet;
            char c = gridWidth;
            char[] cs2 = new char[i];
            if ((i % 2 != 0 ? 38 : 62) != 62) {
                int i7 = branchState + 101;
                branchSeed = i7 % 128;
                int i8 = i7 % 2;
                i--;
                cs2[i] = (char) (cs[i] - b);
            }
            if (i > 1) {
                int i7 = flowSeed + 97;
                flowState = i7 % 128;
                int i8 = i7 % 2;
                while (true) {
                    int i9;
                    if (i5 < i) {
                        int i10 = flowState + 95;
                        flowSeed = i10 % 128;
                        i9 = i10 % 2 == 0 ? 3 : 65;
                    } else {
                        i9 = 14;
                    }
                    if (i9 == 14) {
                        break;
                    }
                    int i10 = branchState + 27;
                    branchSeed = i10 % 128;
                    l3:
                    {
                        char c1;
                        char c2;
                        l4:
                        {
                            if (i10 % 2 != 0) {
                                c1 = cs[i5];
                                c2 = cs[i5 + 0];
                                if ((c1 == c2 ? 56 : 58) == 58) {
                                    break l4;
                                }
                            } else {
                                int i11 = flowState + 11;
                                flowSeed = i11 % 128;
                                int i12 = i11 % 2;
                                int i13 = flowState + 107;
                                flowSeed = i13 % 128;
                                if ((i13 % 2 == 0 ? 65 : 21) != 65) {
                                    c1 = cs[i5];
                                    c2 = cs[i5 + 1];
                                    if (c1 != c2) {
                                        break l4;
                                    }
                                } else {
                                    c1 = cs[i5];
                                    c2 = cs[i5 << 0];
                                    if (c1 != c2) {
                                        break l4;
                                    }
                                }
                            }
                            int i11 = branchSeed + 35;
                            branchState = i11 % 128;
                            int i12 = i11 % 2;
                            cs2[i5] = (char) (c1 - b);
                            cs2[i5 + 1] = (char) (c2 - b);
                            break l3;
                        }
                        int i11 = PairGrid.column(c1, c);
                        int i12 = PairGrid.row(c1, c);
                        int i13 = PairGrid.column(c2, c);
                        int i14 = PairGrid.row(c2, c);
                        int i15;
                        if (i12 == i14) {
                            int i16 = flowSeed + 83;
                            flowState = i16 % 128;
                            i15 = i16 % 2 != 0 ? 112 : 15;
                        } else {
                            i15 = 95;
                        }
                        if (i15 != 95) {
                            int i16 = PairGrid.shift(i11, c);
                            int i17 = PairGrid.shift(i13, c);
                            int i18 = PairGrid.cell(i16, i12, c);
                            int i19 = PairGrid.cell(i17, i14, c);
                            cs2[i5] = cs1[i18];
                            cs2[i5 + 1] = cs1[i19];
                            try {
                                int i20 = flowSeed + 57;
                                flowState = i20 % 128;
                                int i21 = i20 % 2;
                            } catch (Exception e1) {
                                e = e1;
                                throw e;
                            }
                        } else if (i11 == i13) {
                            int i16 = branchSeed + 65;
                            branchState = i16 % 128;
                            int i17 = i16 % 2;
                            int i18 = PairGrid.shift(i12, c);
                            int i19 = PairGrid.shift(i14, c);
                            int i20 = PairGrid.cell(i11, i18, c);
                            int i21 = PairGrid.cell(i13, i19, c);
                            cs2[i5] = cs1[i20];
                            cs2[i5 + 1] = cs1[i21];
                            int i22 = branchSeed + 99;
                            branchState = i22 % 128;
                            int i23 = i22 % 2;
                        } else {
                            int i16 = flowSeed + 109;
                            flowState = i16 % 128;
                            int i17 = i16 % 2;
                            try {
                                int i18 = PairGrid.cell(i11, i14, c);
                                int i19 = PairGrid.cell(i13, i12, c);
                                cs2[i5] = cs1[i18];
                                cs2[i5 + 1] = cs1[i19];
                            } catch (Exception e1) {
                                e = e1;
                                throw e;
                            }
                        }
                    }
                    i5 += 2;
                }
            }
            return new String(cs2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Decrypts the packed blocks with the key schedule and keeps the first i characters.
    private static String decryptBlocks(int i, int[] is) {
        char[] cs = new char[4];
        char[] cs1 = new char[is.length << 1];
        int[] is1 = keySchedule.clone();
        int i1;
        try {
            int i2 = flowSeed + 107;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            i1 = 0;
        } catch (Exception e) {
            throw e;
        }
        for (; (i1 < is.length ? 1 : 0) != 0; i1 += 2) {
            int i2 = flowState + 125;
            flowSeed = i2 % 128;
            int i3 = i2 % 2;
            cs[0] = (char) (is[i1] >> 16);
            cs[1] = (char) is[i1];
            int i4 = i1 + 1;
            cs[2] = (char) (is[i4] >> 16);
            cs[3] = (char) is[i4];
            ArrayMixer.mix(cs, is1, false);
            int i5 = i1 << 1;
            cs1[i5] = cs[0];
            cs1[i5 + 1] = cs[1];
            cs1[i5 + 2] = cs[2];
            cs1[i5 + 3] = cs[3];
        }
        return new String(cs1, 0, i);
    }

    static void initKey() {
        keySchedule = new int[]{1334049659, -550802246, -811892278, 467161650, -436056952, 1381292951, 732780165, -1807853013,
                496473979, -2031291813, -154783669, -2140286989, 541534854, -941870024, 1151286874, -1882570076,
                -2065325906, -618602795};
    }

    // Builds a name from running differences taken out of the name table.
    private static String decodeBytes(int i, short s, byte b) {
        try {
            int i1 = 104 - b * 3;
            int i2 = s * 3 + 8;
            byte[] table;
            try {
                table = nameTable;
            } catch (Exception e) {
                throw e;
            }
            int i3 = i * 4 + 4;
            byte[] bs = new byte[i2];
            int i4 = 1;
            l1:
            {
                int i5;
                int i6;
                if ((table == null ? 32 : 19) != 19) {
                    int seed;
                    Exception e;
                    try {
                        seed = flowSeed;
                    } catch (Exception e1) {
                        e = e1;
                        throw e;
                    }
                    int i7 = seed + 105;
                    int i8 = i7 % 128;
                    try {
                        flowState = i8;
                    } catch (Exception e1) {
                        e = e1;
                        throw e;
                    }
                    int i9 = i7 % 2;
                    i5 = 0;
                    i6 = i3;
                } else {
                    int i7 = 0;
                    i5 = i7 + 1;
                    bs[i7] = (byte) i1;
                    if (i5 == i2) {
                        break l1;
                    }
                    i6 = table[i3];
                }
                while (true) {
                    i3++;
                    i1 = i1 + -i6 + 3;
                    int i7 = flowState + 79;
                    flowSeed = i7 % 128;
                    int i8 = i7 % 2;
                    int i9 = i5;
                    i5 = i9 + 1;
                    bs[i9] = (byte) i1;
                    if (i5 == i2) {
                        break;
                    }
                    i6 = table[i3];
                }
            }
            String s1 = new String(bs, 0);
            int i5 = flowState + 71;
            flowSeed = i5 % 128;
            if ((i5 % 2 == 0 ? 0 : i4) != 0) {
                return s1;
            }
            try {
                int length = ((Object[]) null).length;
                return s1;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
