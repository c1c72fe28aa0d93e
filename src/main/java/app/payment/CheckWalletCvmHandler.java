/*
 * A CvmTask for the wallet CVM check: its constructor stores the screen resolved for
 * CardScreen.CHECK_WALLET_CVM as the card status and the given CheckWalletCvmCallback as the
 * service. equals, canEqual and hashCode compare no state. On their returning paths, two instances
 * of this class count as equal when the other accepts this one through canEqual, and the hash is
 * the constant 1. Every method also steps the static flowCounter and flowIndex, whose parities
 * choose between branches without changing the values returned.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;

public class CheckWalletCvmHandler extends CvmTask {
    private static final byte[] ENCODED = {67, 28, 40, 105, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 127;
    // Counters driving the obfuscated control flow.
    private static int flowCounter = 0;
    private static int flowIndex = 1;

    @Override
    public boolean equals(Object o) {
        try {
            // flowCounter + 78 - 1 is flowCounter + 77; its parity picks which of the two identity
            // tests below runs.
            int i = flowCounter + 78 - 1;
            flowIndex = i % 128;
            l1: {
                if ((i % 2 == 0 ? 0 : 1) != 1) {
                    int i1;
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                        // 49 marks the same reference, which leaves l1 for the true return after
                        // it; 59 falls through to the type checks.
                        i1 = o == this ? 49 : 59;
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
                    if (i1 != 59) {
                        break l1;
                    }
                } else if ((o == this ? 66 : 76) == 66) {
                    break l1;
                }
                // Anything that is not a CheckWalletCvmHandler, null included, returns false here.
                if ((!(o instanceof CheckWalletCvmHandler) ? 0 : 1) != 1) {
                    int counter = flowCounter;
                    int i1 = counter & 0xb;
                    // The expression equals counter + 11 written with bit operations. With counter
                    // 5: i1 = 1, (5 ^ 11 | 1) = 15, shifted gives 30, and (5 | 11) & ~1 = 14, so
                    // 30 - 14 = 16.
                    int i2 = ((counter ^ 0xb | i1) << 1) - ((counter | 0xb) & ~i1);
                    flowIndex = i2 % 128;
                    if (i2 % 2 == 0) {}
                    return false;
                }
                // Asks the other object whether it accepts this one, so a subclass that narrows
                // canEqual makes equality fail in both directions. Acceptance returns true;
                // refusal falls through to the false return below.
                if ((!((CheckWalletCvmHandler) o).canEqual(this) ? 1 : 0) != 1) {
                    int i1 = flowIndex;
                    int i2 = i1 & 9;
                    int i3 = (i1 | 9) & ~i2;
                    int i4 = i2 << 1;
                    // i5 works out to i1 + 9: i3 is i1 ^ 9, i4 is twice i1 & 9, and (x & y) + (x |
                    // y) equals x + y. With i1 = 3: i3 = 10, i4 = 2, giving 2 + 10 = 12.
                    int i5 = (i3 & i4) + (i3 | i4);
                    flowCounter = i5 % 128;
                    if ((i5 % 2 != 0 ? 0 : 1) != 0) {
                        return true;
                    }
                    try {
                        int i6 = 44 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int i1 = flowCounter + 125;
                flowIndex = i1 % 128;
                int i2 = i1 % 2;
                int i3 = flowIndex;
                int i4 = i3 & 0x59;
                int i5 = (i3 ^ 0x59 | i4) << 1;
                int i6 = -((i3 | 0x59) & ~i4);
                // Twice (i3 | 0x59) minus (i3 ^ 0x59) equals i3 + 89, so i7 is flowIndex + 89.
                int i7 = (i5 & i6) + (i6 | i5);
                flowCounter = i7 % 128;
                int i8 = i7 % 2;
                return false;
            }
            int i1 = flowIndex;
            int i2 = i1 | 0x65;
            int i3 = i2 << 1;
            int i4 = -(~(i1 & 0x65) & i2);
            // Summing twice (i1 | 0x65) with -(i1 ^ 0x65) gives i1 + 101; for i1 = 2 the two terms
            // are 136 and -33, which make 103.
            int i5 = (i3 & i4) + (i4 | i3);
            flowCounter = i5 % 128;
            if ((i5 % 2 != 0 ? 80 : 47) != 80) {
                return true;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                return true;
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public int hashCode() {
        int i = flowIndex + 91 - 1;
        // (i & ~0) is i and (i | 0xffffffff) is -1, so i1 is flowIndex + 89.
        int i1 = (i & ~0) + (i | 0xffffffff);
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        int counter = flowCounter;
        int i3 = counter & 0x4f;
        int i4 = (counter ^ 0x4f | i3) << 1;
        int i5 = -((counter | 0x4f) & ~i3);
        // The same bit identities make i6 equal to flowCounter + 79.
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        flowIndex = i6 % 128;
        if ((i6 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return 1;
            } catch (Throwable e) {
                throw e;
            }
        }
        // A constant hash is consistent with equals, which compares no fields, so handlers that
        // are equal share one hash.
        return 1;
    }

    /**
     * Accepts any CheckWalletCvmHandler, subclasses included; equals calls it on the other object
     * for the symmetric check.
     */
    protected boolean canEqual(Object o) {
        try {
            int i = flowIndex;
            int i1 = (i & 4) + (i | 4);
            // i1 is flowIndex + 4 and ~i1 + 2 * i1 is i1 - 1, so i2 is flowIndex + 3. With
            // flowIndex 5: i1 = 9, and -10 + 18 = 8.
            int i2 = ~i1 + ((i1 & ~0) << 1);
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            boolean result = o instanceof CheckWalletCvmHandler;
            int i4 = flowIndex;
            int i5 = i4 & 0x25;
            // (a & 0x25) + (a | 0x25) equals a + 37.
            int i6 = i5 + (i4 ^ 0x25 | i5);
            flowCounter = i6 % 128;
            if ((i6 % 2 != 0 ? 71 : 9) != 9) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                    return result;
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
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public CheckWalletCvmHandler(CheckWalletCvmCallback checkWalletCvmCallback) {
        // The status is set before the service; both setters are inherited from CvmTask.
        setCardStatus(CardScreen.resolve(CardScreen.CHECK_WALLET_CVM));
        setService(checkWalletCvmCallback);
    }

    // Builds a string from the encoded byte table.
    private static String decodeString(int i, int i1, byte b) {
        byte[] data = ENCODED;
        // The output holds 8 - b * 3 bytes. The first byte is i * 3 + 104, and each next one adds
        // the table entry read from position 4 - i1 * 4 onward, plus 3.
        int i2 = i * 3 + 104;
        int i3 = 8 - b * 3;
        int i4 = 3 - i1 * 4;
        byte[] buffer = new byte[i3];
        int i5 = i3 - 1;
        int i6;
        if (data == null) {
            i2 = i5 + i4 + 3;
            i6 = 0;
        } else {
            i6 = 0;
        }
        while (true) {
            i4++;
            buffer[i6] = (byte) i2;
            if (i6 == i5) {
                return new String(buffer, 0);
            }
            i6++;
            i2 = i2 + data[i4] + 3;
        }
    }

    /**
     * The unchecked cast lets the Throwable caught in each method's outer catch leave that method
     * undeclared; callers write throw rethrow$(x).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
