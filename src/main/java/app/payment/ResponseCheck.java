/*
 * Validates a byte array held by this Result subclass: process checks that the data is present,
 * within a length range and free of bytes above 9, while run and createFailure yield
 * Failure.INVALID_DATA. Every method first rewrites the static counter and state fields from each
 * other, and the parity of those values picks between branches, so a result can depend on which
 * methods ran earlier on any instance.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class ResponseCheck extends Result {
    public static final int MAX_LENGTH = 8;
    public static final int MIN_LENGTH = 4;
    public static final byte TYPE_CODE = 9;
    /**
     * Static, so shared by every instance together with state; stored values are reduced modulo
     * 128.
     */
    private static int counter = 1;
    private static int state;
    private byte[] data;

    @Override
    public Object run() {
        int i = counter;
        // This equals counter + 0x57; for counter 1 it gives 88, so state becomes 88 and the even
        // branch below is taken.
        int i1 = ((i | 0x57) << 1) - (i ^ 0x57);
        state = i1 % 128;
        Failure failure;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            // Either way the value returned is Failure.INVALID_DATA from createFailure.
            failure = createFailure();
        } else {
            failure = createFailure();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return failure;
    }

    public ResponseCheck(byte[] data) {
        // The array reference itself is kept, so later changes by the caller are seen by process.
        this.data = data;
    }

    // Checks the data length bounds and that every byte is at most 9.
    @Override
    public boolean process() {
        int i = state;
        // i1 equals state + 0x63, and its parity sets the starting result: odd starts at true,
        // even at false, and the scan below can only lower it to false.
        int i1 = (i ^ 0x63) + ((i & 0x63) << 1);
        counter = i1 % 128;
        int i2 = i1 % 2;
        boolean valid = false;
        l1: {
            l2: {
                boolean result;
                if ((i2 == 0 ? 1 : 0) != 1) {
                    // A null array leaves by break l2 to the tail with valid still false.
                    if ((data != null ? 21 : 85) != 21) {
                        break l2;
                    }
                    result = true;
                } else {
                    if ((data != null ? 25 : 79) != 25) {
                        break l2;
                    }
                    result = false;
                }
                // Arrays shorter than 4 bytes also fall through to the tail with valid false.
                if ((data.length >= 4 ? 0 : 1) == 0) {
                    int i3 = state;
                    int i4 = (i3 ^ 0x2d) + ((i3 & 0x2d) << 1);
                    counter = i4 % 128;
                    // i4 is state + 0x2d; when odd the upper bound is 8 bytes, when even it is 52,
                    // so a 20-byte array passes only on even parity.
                    if ((i4 % 2 == 0 ? 0 : 1) != 0 ? (data.length <= 8 ? 0 : 1) == 0 : (data.length <= 52 ? 9 : 70) != 70) {
                        int i5 = counter;
                        int i6 = (i5 ^ 0x3a) + ((i5 & 0x3a) << 1) - 0 - 1;
                        state = i6 % 128;
                        int i7 = i6 % 2;
                        int index = 0;
                        // Bytes are signed, so (byte) 0xF0, which is -16, passes the > 9 test
                        // while 10 fails it.
                        while ((index < data.length ? 44 : 51) != 51) {
                            int i9 = state;
                            int i10 = i9 & 1;
                            int i11 = -(-(i9 ^ 1 | i10));
                            int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                            counter = i12 % 128;
                            int i13 = i12 % 2;
                            // A byte above 9 sets result to false, but the scan does not stop, so
                            // the remaining bytes are still visited.
                            if ((data[index] > 9 ? 18 : 67) != 67) {
                                int i14 = counter;
                                int i15 = ((i14 | 0x7d) << 1) - (i14 ^ 0x7d);
                                state = i15 % 128;
                                int i16 = i15 % 2;
                                int i17 = counter;
                                int i18 = i17 & 0x2d;
                                int i19 = i17 ^ 0x2d | i18;
                                int i20 = (i18 & i19) + (i19 | i18);
                                state = i20 % 128;
                                int i21 = i20 % 2;
                                result = false;
                            }
                            int i14 = index & 1;
                            int i15 = index ^ 1 | i14;
                            // The bit arithmetic reduces to index + 1: for index 2 it gives (2 |
                            // 1) + (2 & 1) = 3 + 0 = 3.
                            index = (i15 | i14) + (i14 & i15);
                            int i16 = counter;
                            int i17 = (i16 ^ 0x4a) + ((i16 & 0x4a) << 1) - 1;
                            state = i17 % 128;
                            int i18 = i17 % 2;
                        }
                        int i9 = counter + 72 - 1;
                        state = i9 % 128;
                        int i10 = i9 % 2;
                        // Only here does the scan outcome reach valid, after the full pass.
                        valid = result;
                        break l1;
                    }
                }
            }
            // Reached only for null or out-of-range data, leaving valid false.
            int i3 = state;
            int i4 = i3 & 0x3b;
            int i5 = -(-(i3 | 0x3b));
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            counter = i6 % 128;
            int i7 = i6 % 2;
        }
        int i3 = state;
        int i4 = i3 & 0x51;
        int i5 = (i3 ^ 0x51 | i4) << 1;
        int i6 = -((i3 | 0x51) & ~i4);
        int i7 = (i5 & i6) + (i6 | i5);
        counter = i7 % 128;
        if ((i7 % 2 == 0 ? 65 : 55) != 55) {
            try {
                int length = ((Object[]) null).length;
                return valid;
            } catch (Throwable e) {
                throw e;
            }
        }
        return valid;
    }

    /**
     * Always yields Failure.INVALID_DATA; the arithmetic around it only advances counter from
     * state.
     */
    public Failure createFailure() {
        int i = state;
        int i1 = i & 0x63;
        int i2 = i ^ 0x63 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        counter = i3 % 128;
        int i4 = i3 % 2;
        Failure failure = Failure.INVALID_DATA;
        int i5 = state;
        int i6 = (i5 & ~0x13 | ~i5 & 0x13) - ~-(-((i5 & 0x13) << 1)) - 1;
        counter = i6 % 128;
        int i7 = i6 % 2;
        return failure;
    }

    /**
     * Replaces the array that later process calls read.
     */
    public void setData(byte[] data) {
        int i = state;
        int i1 = i & 0xd;
        int i2 = (i | 0xd) & ~i1;
        int i3 = -(-(i1 << 1));
        int i4 = (i2 & i3) + (i2 | i3);
        counter = i4 % 128;
        int i5 = i4 % 2 == 0 ? 22 : 66;
        this.data = data;
        if (i5 != 66) {
            try {
                int i6 = 8 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
