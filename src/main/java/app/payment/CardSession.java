package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import vm.CharArrayShuffler;

public class CardSession extends CvmTask {
    private static long counterLong;
    private static char sessionChar;
    private static int stateA;
    private static int stateB;
    private static final byte[] byteTable;
    private static int stateC;
    private static int stateD;
    private static int cursor;
    private static char[] charTable;
    private static int stateF;

    static {
        stateF = 1;
        initStatics();
        byteTable = new byte[]{};
        stateC = 22;
        stateD = 0;
        cursor = 1;
        charTable = new char[]{};
        int i = stateA + 113;
        stateF = i % 128;
        if (i % 2 == 0) {
            int i2 = 47 / 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int i = cursor;
            int i2 = i & 45;
            int i3 = -(-(i ^ 45 | i2));
            boolean z = true;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateD = i4 % 128;
            int i5;
            if (i4 % 2 != 0) {
                int i6 = stateF + 99;
                stateA = i6 % 128;
                i5 = i6 % 2 != 0 ? 120 : 29;
            } else {
                i5 = 60;
            }
            sameInstance: {
                if (i5 != 29) {
                    int i7;
                    if (obj == this) {
                        i7 = 56;
                    } else {
                        int i8 = stateA + 75;
                        stateF = i8 % 128;
                        i7 = (i8 % 2 == 0 ? 57 : 68) != 57 ? 72 : 104;
                    }
                    if (i7 == 56) {
                        break sameInstance;
                    }
                } else {
                    int i9 = stateA + 45;
                    stateF = i9 % 128;
                    int i10;
                    try {
                        if (i9 % 2 != 0) {
                            ((Integer) Object.class.getMethod(unpackString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                            if (obj != this) {
                                i10 = 36;
                            } else {
                                i10 = 1;
                            }
                        } else {
                            ((Integer) Object.class.getMethod(unpackString((byte) 1, (byte) 1, (byte) 1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                            if (obj != this) {
                                i10 = 36;
                            } else {
                                i10 = 1;
                            }
                        }
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (i10 == 1) {
                        break sameInstance;
                    }
                }
                int i11;
                if (!(obj instanceof CardSession)) {
                    i11 = 1;
                } else {
                    int i12 = stateF + 45;
                    stateA = i12 % 128;
                    int i13 = i12 % 2;
                    i11 = 0;
                }
                if (i11 != 0) {
                    int i14 = stateD;
                    int i15 = (i14 ^ 73) + ((i14 & 73) << 1);
                    cursor = i15 % 128;
                    int i16;
                    if (i15 % 2 == 0) {
                        int i17 = stateA + 101;
                        stateF = i17 % 128;
                        int i18 = i17 % 2;
                        i16 = 1;
                    } else {
                        i16 = 0;
                    }
                    return i16 != 1 ? false : z;
                }
                int i19;
                if (!((CardSession) obj).canEqual(this)) {
                    int i20 = stateA + 87;
                    stateF = i20 % 128;
                    int i21 = i20 % 2;
                    i19 = 0;
                } else {
                    i19 = 1;
                }
                if (i19 != 1) {
                    int i22 = cursor + 115;
                    stateD = i22 % 128;
                    int i23 = i22 % 2;
                    return false;
                }
                int i24 = stateD;
                int i25 = i24 & 83;
                int i26 = i24 ^ 83 | i25;
                int i27 = ((i25 | i26) << 1) - (i26 ^ i25);
                cursor = i27 % 128;
                int i28 = i27 % 2;
                int i29 = stateA + 97;
                stateF = i29 % 128;
                int i30 = i29 % 2;
                return true;
            }
            int i31 = stateD;
            int i32 = i31 & 29;
            int i33 = i31 ^ 29 | i32;
            int i34 = (i32 & i33) + (i33 | i32);
            cursor = i34 % 128;
            int i35 = i34 % 2;
            return true;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public int hashCode() {
        int i = stateF + 111;
        stateA = i % 128;
        int i2 = i % 2;
        int i3 = stateD;
        int i4 = i3 ^ 93;
        int i5 = -(-((i3 & 93) << 1));
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        cursor = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = stateA + 115;
            stateF = i7 % 128;
            int i8 = i7 % 2;
        } else {
            int i9 = stateA + 79;
            stateF = i9 % 128;
            int i10 = i9 % 2;
        }
        int i11 = stateD + 93;
        cursor = i11 % 128;
        int i12 = i11 % 2;
        return 1;
    }

    protected boolean canEqual(Object obj) {
        int i = cursor;
        int i2 = ((i | 25) << 1) - (i ^ 25);
        stateD = i2 % 128;
        int i3;
        if (i2 % 2 != 0) {
            int i4 = stateA + 35;
            stateF = i4 % 128;
            i3 = i4 % 2 != 0 ? 56 : 64;
        } else {
            int i5 = stateF + 25;
            stateA = i5 % 128;
            int i6 = i5 % 2;
            i3 = 88;
        }
        boolean z;
        if (i3 != 56) {
            z = obj instanceof CardSession;
        } else {
            z = obj instanceof CardSession;
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i7 = stateD;
        int i8 = i7 & 69;
        int i9 = -(-(i7 ^ 69 | i8));
        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
        cursor = i10 % 128;
        if (i10 % 2 == 0) {
            int i11 = stateF + 119;
            stateA = i11 % 128;
            int i12 = i11 % 2;
        }
        return z;
    }

    @Override
    public String toString() {
        int i = stateD;
        int i2 = i & ~121 | ~i & 121;
        int i3 = -(-((i & 121) << 1));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        cursor = i4 % 128;
        boolean z = !(i4 % 2 == 0);
        String intern = decryptString(new int[0], z ? buildKeyedString(-1328640246, new char[0], new char[0], (char) 0, new char[0]).intern() : buildKeyedString(-1328640246, new char[0], new char[0], (char) 0, new char[0]).intern(), true).intern();
        int i5 = cursor;
        int i6 = i5 & ~89 | ~i5 & 89;
        int i7 = (i5 & 89) << 1;
        int i8 = (i6 & i7) + (i7 | i6);
        stateD = i8 % 128;
        int i9;
        if (i8 % 2 != 0) {
            int i10 = stateA + 5;
            stateF = i10 % 128;
            int i11 = i10 % 2;
            i9 = 70;
        } else {
            int i12 = stateA + 117;
            stateF = i12 % 128;
            i9 = (i12 % 2 == 0 ? 58 : 34) != 34 ? 98 : 12;
        }
        if (i9 != 70) {
            return intern;
        }
        int i13 = 66 / 0;
        return intern;
    }

    public CardSession() {
        setLogTag(LogTag.CARD_SESSION);
        setFailure(Failure.DEFAULT);
        applyState();
    }

    public CardSession(Callback callback) {
        setCardStatus(CardScreen.from(CardScreen.DEFAULT));
        setCallback(callback);
        setLogTag(LogTag.CARD_SESSION);
        applyState();
    }

    private static String decryptString(int[] iArr, String str, boolean z) {
        try {
            Object obj = str;
            int i = stateF + 29;
            stateA = i % 128;
            int i2 = i % 2;
            encoded: {
                if (str != null) {
                    int i3 = stateA + 121;
                    stateF = i3 % 128;
                    evenStep: {
                        if (i3 % 2 == 0) {
                            int i4 = cursor % 75;
                            stateD = i4 % 17090;
                            if (i4 % 2 == 0) {
                                break evenStep;
                            }
                        } else {
                            int i5 = cursor + 87;
                            stateD = i5 % 128;
                            if (i5 % 2 == 0) {
                                break evenStep;
                            }
                        }
                        obj = str.getBytes(buildKeyedString(0, new char[0], new char[0], (char) 0, new char[0]).intern());
                        int i6 = 79 / 0;
                        break encoded;
                    }
                    obj = str.getBytes(buildKeyedString(0, new char[0], new char[0], (char) 0, new char[0]).intern());
                }
            }
            byte[] bytes = (byte[]) obj;
            int i7 = iArr[0];
            int i8 = iArr[1];
            int i9 = iArr[2];
            int i10 = iArr[3];
            char[] cArr = charTable;
            char[] cArr2 = new char[i8];
            System.arraycopy(cArr, i7, cArr2, 0, i8);
            int i11;
            if (bytes != null) {
                int i12 = stateA + 109;
                stateF = i12 % 128;
                i11 = i12 % 2 == 0 ? 67 : 50;
            } else {
                int i13 = stateA + 3;
                stateF = i13 % 128;
                i11 = (i13 % 2 == 0 ? 0 : 1) != 1 ? 102 : 2;
            }
            if (i11 == 50) {
                int i14 = stateD + 39;
                cursor = i14 % 128;
                char[] cArr3;
                int i15;
                char c;
                if (i14 % 2 == 0) {
                    cArr3 = new char[i8];
                    i15 = 0;
                    c = '\u0001';
                } else {
                    int i16 = stateA + 85;
                    stateF = i16 % 128;
                    if ((i16 % 2 == 0 ? 45 : 41) != 45) {
                        cArr3 = new char[i8];
                        i15 = 0;
                    } else {
                        cArr3 = new char[i8];
                        i15 = 1;
                    }
                    c = '\0';
                }
                for (; i15 < i8; i15++) {
                    int i17 = stateF + 95;
                    stateA = i17 % 128;
                    int i18;
                    if (i17 % 2 != 0 ? bytes[i15] == 1 : bytes[i15] == 1) {
                        int i19 = stateA + 121;
                        stateF = i19 % 128;
                        int i20 = i19 % 2;
                        i18 = 18;
                    } else {
                        int i21 = stateF + 67;
                        stateA = i21 % 128;
                        int i22 = i21 % 2;
                        i18 = 60;
                    }
                    if (i18 != 18) {
                        cArr3[i15] = (char) ((cArr2[i15] << 1) - c);
                    } else {
                        cArr3[i15] = (char) ((cArr2[i15] << 1) + 1 - c);
                    }
                    c = cArr3[i15];
                }
                cArr2 = cArr3;
            }
            if (i10 > 0) {
                int i23 = stateF + 39;
                stateA = i23 % 128;
                int i24 = i23 % 2;
                int i25 = stateD + 19;
                cursor = i25 % 128;
                int i26 = i25 % 2;
                char[] cArr4 = new char[i8];
                System.arraycopy(cArr2, 0, cArr4, 0, i8);
                int i27 = i8 - i10;
                System.arraycopy(cArr4, 0, cArr2, i27, i10);
                System.arraycopy(cArr4, i10, cArr2, 0, i27);
            }
            if (z) {
                char[] cArr5 = new char[i8];
                int i28 = 0;
                while ((i28 < i8 ? 54 : 74) == 54) {
                    cArr5[i28] = cArr2[(i8 - i28) - 1];
                    i28++;
                    int i29 = cursor + 75;
                    stateD = i29 % 128;
                    int i30 = i29 % 2;
                }
                cArr2 = cArr5;
            }
            if (i9 > 0) {
                int i31 = stateA + 59;
                stateF = i31 % 128;
                int i32 = i31 % 2;
                for (int i33 = 0; i33 < i8; i33++) {
                    cArr2[i33] = (char) (cArr2[i33] - iArr[2]);
                }
            }
            return new String(cArr2);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static String buildKeyedString(int i, char[] cArr, char[] cArr2, char c, char[] cArr3) {
        char[] cArr4 = (char[]) cArr3.clone();
        char[] cArr5 = (char[]) cArr2.clone();
        cArr4[0] = (char) (c ^ cArr4[0]);
        cArr5[2] += (char) i;
        int length = cArr.length;
        char[] cArr6 = new char[length];
        int i2 = 0;
        while (i2 < length) {
            CharArrayShuffler.shuffle(cArr4, cArr5, i2);
            cArr6[i2] = (char) (int) (cArr[i2] ^ cArr4[(i2 + 3) % 4] ^ counterLong ^ stateB ^ sessionChar);
            i2++;
            int i3 = stateA + 101;
            stateF = i3 % 128;
            int i4 = i3 % 2;
        }
        String str = new String(cArr6);
        int i5 = stateA + 97;
        stateF = i5 % 128;
        if (i5 % 2 != 0) {
            return str;
        }
        int i6 = 91 / 0;
        return str;
    }

    static void initStatics() {
        stateB = 0;
        sessionChar = '\u777f';
        counterLong = 0L;
    }

    private static String unpackString(byte b, int i, byte b2) {
        int i2 = (b2 * 3) + 4;
        int i3 = 8 - (i * 2);
        byte[] bArr = byteTable;
        int i4 = 104 - (b * 4);
        byte[] bArr2 = new byte[i3];
        int i5;
        if (bArr == null) {
            int i6 = stateA + 69;
            stateF = i6 % 128;
            int i7 = i6 % 2;
            int i8 = stateA + 5;
            stateF = i8 % 128;
            int i9 = i8 % 2;
            int i10 = i4 + i2;
            i2++;
            i4 = i10 + 3;
            i5 = 0;
        } else {
            i5 = 0;
        }
        while (true) {
            int i11 = i5 + 1;
            bArr2[i5] = (byte) i4;
            if (i11 == i3) {
                return new String(bArr2, 0);
            }
            byte b3 = bArr[i2];
            i2++;
            i4 = i4 + b3 + 3;
            i5 = i11;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
