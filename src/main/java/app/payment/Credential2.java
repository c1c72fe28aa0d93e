/*
 * Models a CvmTask that stores one extra string, text2, and gives it value equality on that string
 * alone. equals and hashCode invoke, on text2, public Object methods looked up by names that
 * decryptString builds from cipherKey, and any failure leaves unchecked through sneakyThrow. Every
 * accessor also steps the shared static counters mixState and mixCounter with add-and-mod-128
 * arithmetic written as bit operations.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

public class Credential2 extends CvmTask {
    /**
     * Byte table read by decodeString; each output byte after the first is the previous one minus
     * the next table byte plus 3.
     */
    private static final byte[] ENCODED_NAME = {49, 11, -99, -104, 10, -15, 14, 40, -41, 14, 2};
    private static int seed = 19;
    // Opaque counters driven by the control-flow obfuscation.
    private static int mixCounter = 0;
    private static int mixState = 1;
    /**
     * Key handed to CharBlockCipher.transform; decryptString clones it before each use.
     */
    private static int[] cipherKey = {1720376209, 1227722371, 1415728073, 1812892824, -1437399645, 381147961, -1987782877,
            -723513581, 2111683606, 905879150, 1172025392, -2107886010, -1589871776, 1029126954, -1107608251,
            1753106815, 1569542993, 1029488910};
    /**
     * The only state equals compares and hashCode hashes; set by the constructors or setText2 and
     * may be null.
     */
    private String text2;

    public void setText2(String str) {
        int i = mixCounter + 59;
        mixState = i % 128;
        int i1 = i % 2;
        this.text2 = str;
        int i2 = mixState;
        int i3 = i2 ^ 0x6d;
        int i4 = (i2 & 0x6d) << 1;
        // i3 + i4 equals i2 + 0x6d, so mixCounter ends as (mixState + 109) % 128.
        int i5 = (i3 & i4) + (i4 | i3);
        mixCounter = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : 1) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Unlike the three-argument constructor, does not call setId, setCallback or setScreen.
     */
    public Credential2(String str) {
        this.text2 = str;
    }

    @Override
    public boolean equals(Object obj) {
        // One try wraps the body so any Throwable, including checked ones raised by reflection,
        // leaves through sneakyThrow unwrapped.
        try {
            int i = mixState;
            int i1 = i ^ 0x4b;
            int i2 = -(-((i & 0x4b) << 1));
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            mixCounter = i3 % 128;
            int i4 = i3 % 2;
            // When obj is this, every check is skipped and the method returns true at its end.
            if ((obj == this ? 39 : 36) != 39) {
                if ((!(obj instanceof Credential2) ? 1 : 55) != 55) {
                    int counter = mixCounter;
                    int i5 = (counter & 0x5d) - ~(counter | 0x5d) - 1;
                    mixState = i5 % 128;
                    int i6 = i5 % 2;
                    int i7 = mixState;
                    int i8 = (i7 & 0x21) + (i7 | 0x21);
                    mixCounter = i8 % 128;
                    int i9 = i8 % 2;
                    return false;
                }
                Credential2 credential2 = (Credential2) obj;
                // Calls canEqual on the other object with this, so a subclass overriding canEqual
                // can refuse equality in either direction.
                if ((!credential2.canEqual(this) ? 1 : 0) != 1) {
                    String text = getText2();
                    String otherText = credential2.getText2();
                    int i5 = 6;
                    l1: {
                        // Two null texts fall through to return true; a null paired with a
                        // non-null breaks out of l1 to return false.
                        if ((text == null ? 1 : 0) != 0) {
                            int i6 = mixState;
                            int i7 = i6 & 0x2f;
                            int i8 = -(-(i6 ^ 0x2f | i7));
                            int i9 = (i7 & i8) + (i8 | i7);
                            mixCounter = i9 % 128;
                            int i10 = i9 % 2;
                            if (otherText != null) {
                                int i11 = mixState;
                                int i12 = i11 & 0x63;
                                int i13 = -(-(i11 ^ 0x63 | i12));
                                int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
                                mixCounter = i14 % 128;
                                int i15 = i14 % 2;
                                break l1;
                            }
                        } else {
                            int i6 = mixState;
                            int i7 = (i6 | 0x2b) << 1;
                            int i8 = -(i6 ^ 0x2b);
                            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                            mixCounter = i9 % 128;
                            int i10 = i9 % 2;
                            int i11;
                            try {
                                // An explicit Object[] makes a null otherText one null argument
                                // instead of a null varargs array.
                                Object[] args = {otherText};
                                // Looks up a public one-argument Object method by the first 6
                                // chars decryptString yields and invokes it on text; a false
                                // result sets i11 to 1, so the objects are unequal.
                                i11 = !((Boolean) Object.class
                                        .getMethod(decryptString(new int[]{1138518553, 1620339330, -1266398260, 1106828928}, 6)
                                        .intern(), Object.class).invoke(text, args)).booleanValue() ? 1 : 0;
                            } catch (Throwable e) {
                                // Reflection wraps an exception thrown by the invoked method;
                                // rethrowing its cause surfaces the original, while failures
                                // without a cause are rethrown as they are.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (i11 == 1) {
                                break l1;
                            }
                        }
                        int i6 = mixState;
                        int i7 = i6 & 0x31;
                        int i8 = i6 ^ 0x31 | i7;
                        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                        mixCounter = i9 % 128;
                        if ((i9 % 2 != 0 ? 41 : 81) != 81) {
                            try {
                                int length = ((Object[]) null).length;
                                return true;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return true;
                    }
                    int counter = mixCounter;
                    int i6 = counter & 0x11;
                    int i7 = ((counter ^ 0x11 | i6) << 1) - ((counter | 0x11) & ~i6);
                    mixState = i7 % 128;
                    if ((i7 % 2 != 0 ? 59 : i5) != 59) {
                        try {
                            int length = ((Object[]) null).length;
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return false;
                }
                int counter = mixCounter;
                int i5 = (counter ^ 0x14) + ((counter & 0x14) << 1);
                int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
                mixState = i6 % 128;
                if (i6 % 2 == 0) {}
                return false;
            }
            int i5 = mixState;
            int i6 = i5 ^ 0x33;
            int i7 = ((i5 & 0x33 | i6) << 1) - i6;
            mixCounter = i7 % 128;
            if (i7 % 2 != 0) {}
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = mixState;
            // x ^ 0x1a plus (x & 0x1a) << 1 is x + 26, minus 1 gives mixState + 25.
            int i1 = (i ^ 0x1a) + ((i & 0x1a) << 1) - 0 - 1;
            mixCounter = i1 % 128;
            int i2 = i1 % 2;
            String text = getText2();
            int i3;
            // A null text takes 43 as its base before the final mixing.
            if ((text == null ? 85 : 33) != 33) {
                int counter = mixCounter;
                int i4 = ((counter | 0x25) << 1) - (counter ^ 0x25);
                mixState = i4 % 128;
                int i5 = i4 % 2;
                i3 = 43;
                int i6 = mixState;
                int i7 = (i6 & 5) + (i6 | 5);
                mixCounter = i7 % 128;
                int i8 = i7 % 2;
            } else {
                int i4 = mixState + 19 - 1;
                // x & ~0 is x and x | -1 is -1, so i5 is i4 - 1, that is mixState + 17.
                int i5 = (i4 & ~0) + (i4 | 0xffffffff);
                mixCounter = i5 % 128;
                int i6 = i5 % 2;
                try {
                    // For non-null text the base is the int returned by a no-argument Object
                    // method named by the first 8 decrypted chars, invoked on text.
                    i3 = (Integer) Object.class
                            .getMethod(decryptString(new int[]{543377000, 1328269770, 317053740, -906990659}, 8).intern(), null)
                            .invoke(text, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i7 = mixState;
                int i8 = i7 & 0x77;
                int i9 = (i7 | 0x77) & ~i8;
                int i10 = -(-(i8 << 1));
                int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
                mixCounter = i11 % 128;
                int i12 = i11 % 2;
            }
            // i5 is i3 & 0x3b and i6 is i3 | 0x3b, and their sum is i3 + 59; a null text therefore
            // hashes to 43 + 59 = 102, and a base near Integer.MAX_VALUE wraps negative.
            int i4 = -(-i3);
            int i5 = 0x3b & i4;
            int i6 = -(-(i4 ^ 0x3b | i5));
            int i7 = (i5 & i6) + (i6 | i5);
            int i8 = mixState;
            int i9 = ((i8 | 0xc) << 1) - (i8 ^ 0xc);
            // i10 is i9 - 1, that is mixState + 11; when it is even, i7 is returned at once.
            int i10 = ((i9 | 0xffffffff) << 1) - ~i9;
            mixCounter = i10 % 128;
            if ((i10 % 2 != 0 ? 1 : 0) != 1) {
                return i7;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                return i7;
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
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Accepts any Credential2, subclasses included, which may override it to narrow equality; the
     * second counter write replaces the first, leaving mixCounter at (mixState + 19) % 128.
     */
    protected boolean canEqual(Object obj) {
        int i = mixState;
        int i1 = (i & 0xe) + (i | 0xe) + 0 - 1;
        mixCounter = i1 % 128;
        int i2 = i1 % 2;
        boolean z = obj instanceof Credential2;
        int i3 = mixState;
        int i4 = (i3 ^ 0x13) + ((i3 & 0x13) << 1);
        mixCounter = i4 % 128;
        int i5 = i4 % 2;
        return z;
    }

    public String getText2() {
        int counter = mixCounter;
        int i = counter & 0x7b;
        int i1 = (counter | 0x7b) & ~i;
        int i2 = -(-(i << 1));
        // i1 is counter ^ 0x7b and i2 is twice counter & 0x7b, so i3 is counter + 123.
        int i3 = (i1 & i2) + (i1 | i2);
        mixState = i3 % 128;
        int i4 = i3 % 2;
        String str = this.text2;
        int i5 = mixCounter + 52 - 1;
        mixState = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    /**
     * Sets the id, attaches the callback and fixes the screen to CardScreen.CVM before storing the
     * text.
     */
    public Credential2(String str, String str2, Callback callback) {
        setId(str);
        setCallback(callback);
        setScreen(CardScreen.of(CardScreen.CVM));
        this.text2 = str2;
    }

    // Decrypts an obfuscated string stored as packed 4-char blocks.
    private static String decryptString(int[] encoded, int length) {
        // Each pair of ints yields four chars, the high and low 16 bits of each, so encoded needs
        // an even length.
        char[] block = new char[4];
        char[] chars = new char[encoded.length << 1];
        // Works on a clone, so whatever CharBlockCipher.transform does to the key never alters the
        // shared cipherKey for the next call.
        int[] key = (int[]) cipherKey.clone();
        int i1 = mixState + 59;
        mixCounter = i1 % 128;
        int i2 = i1 % 2;
        // With four ints the loop runs for i3 = 0 and 2; i7 = i3 << 1 places the blocks at chars 0
        // to 3 and 4 to 7 of the eight-char buffer.
        for (int i3 = 0; (i3 < encoded.length ? 1 : 0) == 1; i3 += 2) {
            int i4 = mixCounter + 99;
            mixState = i4 % 128;
            int i5 = i4 % 2;
            block[0] = (char) (encoded[i3] >> 16);
            block[1] = (char) encoded[i3];
            int i6 = i3 + 1;
            block[2] = (char) (encoded[i6] >> 16);
            block[3] = (char) encoded[i6];
            // Transforms the block in place with the cloned key, passing false for every block.
            CharBlockCipher.transform(block, key, false);
            int i7 = i3 << 1;
            chars[i7] = block[0];
            chars[i7 + 1] = block[1];
            chars[i7 + 2] = block[2];
            chars[i7 + 3] = block[3];
        }
        // Keeps the first length chars and drops the rest; length must not exceed twice
        // encoded.length.
        return new String(chars, 0, length);
    }

    // Decodes an obfuscated name from the embedded byte table.
    private static String decodeString(byte b, byte b1, short s) {
        byte[] bs = ENCODED_NAME;
        // The output holds s * 4 + 8 bytes, so s = 1 gives 12; b1 shifts the first byte and b the
        // table start, in steps of 4.
        int i = s * 4 + 8;
        int i1 = 104 - b1 * 4;
        int i2 = 3 - b * 4;
        byte[] bs1 = new byte[i];
        int i3 = i - 1;
        int i4;
        if (bs == null) {
            i4 = 0;
            i1 = i2 + -i1 + 3;
        } else {
            i4 = 0;
        }
        while (true) {
            // Pre-incrementing i2 makes the first table byte read sit at 4 - b * 4.
            i2++;
            bs1[i4] = (byte) i1;
            if (i4 == i3) {
                // This String constructor, with high byte 0, turns each byte into a char whose
                // high byte is zero.
                return new String(bs1, 0);
            }
            byte b2 = bs[i2];
            i4++;
            i1 = i1 + -b2 + 3;
        }
    }

    /**
     * The cast to T is unchecked and erased, so the Throwable is thrown unchanged with no checked
     * declaration; the RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
