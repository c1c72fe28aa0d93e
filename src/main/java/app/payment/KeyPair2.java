package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Arrays;

/**
 * Holds a public and a private key as byte arrays inside a card presenter, and compares or hashes
 * instances by the contents of both arrays. The constructor that takes arguments gives a callback
 * and a default card screen to the base class, then stores the two array references. Each method
 * also rewrites the static fields counter and state, which all instances share. It adds a constant
 * to one of them and branches on whether the sum is odd or even, and several of those branches end
 * in a thrown exception instead of the normal return. Throwables caught in equals leave through
 * sneakyThrow without being declared.
 */
public class KeyPair2 extends CardPresenterBase {
    private static int counterB = 111;
    /**
     * Shared by all instances with no locking. Every write goes through % 128, and Java's
     * remainder keeps the sign of the dividend, so values stay in -127..127.
     */
    private static int counter = 0;

    /**
     * Paired with counter: a method reads one of the two, adds a constant, and stores the
     * remainder in the other or in itself.
     */
    private static int state = 1;
    /**
     * Kept as passed in, so a caller that still holds the same array sees later changes. A null
     * key works with Arrays.equals and Arrays.hashCode.
     */
    byte[] publicKey;

    byte[] privateKey;

    /**
     * Checks identity, then type, then canEqual from the other side, then public key contents,
     * then private key contents. Every exit first updates counter or state.
     */
    @Override
    public boolean equals(final Object o) {
        try {
            // Seed minus two is counter plus three, so with counter at 0 state becomes 3.
            int seed = counter + 5;
            boolean result = true;
            int entry = seed - 1 - 1;
            state = entry % 128;
            int entryParity = entry % 2;
            if (o != this) {
                if (o instanceof KeyPair2) {
                    KeyPair2 other = (KeyPair2) o;
                    // Asking the other object lets a subclass that narrows canEqual refuse
                    // equality, which keeps equals symmetric.
                    if (other.canEqual(this)) {
                        // Arrays.equals compares element by element. Two null arrays match; a null
                        // array and a non-null array do not.
                        if (Arrays.equals(this.getPublicKey(), other.getPublicKey())) {
                            if (Arrays.equals(this.getPrivateKey(), other.getPrivateKey())) {
                                int value = counter;
                                int low = value & 0x17;
                                int mixed = -(-(value ^ 0x17 | low));
                                // The bit mix equals counter plus 23, because 2*(a|b) minus (a^b)
                                // is a+b. With counter at 4, next is 27, which is odd, so true is
                                // returned at once.
                                int next = ((low | mixed) << 1) - (mixed ^ low);
                                state = next % 128;
                                if (next % 2 != 0) {
                                    return true;
                                }
                                try {
                                    int length = ((Object[]) null).length;
                                    return true;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            int value = counter;
                            // The same identity makes next equal to counter plus 93.
                            int next = ((value | 0x5d) << 1) - (value ^ 0x5d);
                            state = next % 128;
                            if (next % 2 != 0) {
                                result = false;
                            }
                            int sum = counter + 32;
                            // sum & ~0 is sum and sum | 0xffffffff is -1, so next2 is counter plus
                            // 31.
                            int next2 = (sum & ~0) + (sum | 0xffffffff);
                            state = next2 % 128;
                            // When next2 is even, a reflective call on Object runs before the
                            // return. An InvocationTargetException is unwrapped so that its cause
                            // is what propagates.
                            if (next2 % 2 == 0) {
                                try {
                                    Class<Object> type = Object.class;
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    ((Integer) type.getMethod(decodeText(zero, zeroCopy, (byte) zeroCopy), (Class<?>[]) null)
                                            .invoke(null, (Object[]) null)).intValue();
                                    return result;
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Throwable rethrown) {
                                        throw rethrown;
                                    }
                                }
                            }
                            return result;
                        }
                        int value = state;
                        int low = value & 0x6d;
                        // Equals state plus 109: subtracting ~m and then one adds m, and
                        // (v&k)+(v|k) is v+k.
                        int next = low - ~-(-(value ^ 0x6d | low)) - 1;
                        counter = next % 128;
                        int parity = next % 2;
                        int value2 = counter;
                        int low2 = value2 & 0x27;
                        // Reduces to counter plus 39.
                        int next2 = ((value2 ^ 0x27 | low2) << 1) - ~-((value2 | 0x27) & ~low2) - 1;
                        state = next2 % 128;
                        int parity2 = next2 % 2;
                        return false;
                    }
                    int value = state;
                    int xor = value ^ 0x13;
                    int carry = -(-((value & 0x13) << 1));
                    // xor plus the shifted carry is state plus 19.
                    int next = (xor ^ carry) + ((carry & xor) << 1);
                    counter = next % 128;
                    int parity = next % 2;
                    int value2 = state;
                    int low2 = value2 & 3;
                    // Reduces to state plus 3 and overwrites the counter value just written.
                    int next2 = ((value2 | 3) & ~low2) - ~-(-(low2 << 1)) - 1;
                    counter = next2 % 128;
                    int parity2 = next2 % 2;
                    return false;
                }
                int value = state;
                // next is state plus 11 and next2 is state plus 21; only the second stays in
                // counter.
                int next = ((value | 0xb) << 1) - (value ^ 0xb);
                counter = next % 128;
                int parity = next % 2;
                int value2 = state;
                int next2 = (value2 & ~0x15 | ~value2 & 0x15) + ((value2 & 0x15) << 1);
                counter = next2 % 128;
                if (next2 % 2 == 0) {
                    return false;
                }
                try {
                    int length = ((Object[]) null).length;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int value = state;
            int xor = value ^ 0x55;
            int carry = (value & 0x55) << 1;
            // Equals state plus 85. The same-reference path returns true here unless next2, which
            // is counter plus 35, is even; then division by zero throws ArithmeticException.
            int next = (xor & carry) + (carry | xor);
            counter = next % 128;
            int parity = next % 2;
            int value2 = counter;
            int next2 = (value2 & 0x23) + (value2 | 0x23);
            state = next2 % 128;
            if (next2 % 2 == 0) {
                try {
                    int quotient = 59 / 0;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions from the reflective call leave equals, whose
            // signature declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * next is counter plus 93, and whether it is odd or even picks one of two formulas for the
     * result.
     */
    @Override
    public int hashCode() {
        int value = counter;
        int xor = value ^ 0x5d;
        int shifted = (value & 0x5d | xor) << 1;
        int negated = -xor;
        int next = (shifted & negated) + (shifted | negated);
        state = next % 128;
        int result;
        if (next % 2 != 0) {
            int publicHash = -(-Arrays.hashCode(this.getPublicKey()));
            int privateHash = Arrays.hashCode(this.getPrivateKey());
            // Simplifies to (publicHash + 59) * 59 + privateHash. The first term is publicHash
            // plus 0x3b by the or/xor identity, and subtracting (~privateHash) and one adds
            // privateHash. With both hashes equal to 1 the result is 60*59+1 = 3541.
            result = (((0x3b ^ publicHash | 0x3b & publicHash) << 1) - ~-(publicHash & ~0x3b | ~publicHash & 0x3b) - 1) * 59
                    - ((privateHash | 0xffffffff) & ~(privateHash & ~0)) - 1;
        } else {
            result = 0 % Arrays.hashCode(this.getPublicKey()) % 117 + Arrays.hashCode(this.getPrivateKey());
        }
        return result;
    }

    /**
     * Returns whether other is a KeyPair2, so subclasses also pass. next is counter plus 59, and
     * an even value ends in division by zero.
     */
    protected boolean canEqual(final Object other) {
        int value = counter;
        int low = value & 0x3b;
        int mixed = -(-(value ^ 0x3b | low));
        int next = ((low | mixed) << 1) - (mixed ^ low);
        state = next % 128;
        boolean even = next % 2 == 0;
        boolean instance = other instanceof KeyPair2;
        if (even) {
            try {
                int quotient = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int value2 = counter;
        // Adds 109 to counter.
        int next2 = (value2 & 0x6d) - ~-(-(value2 | 0x6d)) - 1;
        state = next2 % 128;
        int parity = next2 % 2;
        return instance;
    }

    /**
     * Leaves both keys null and calls neither setCallback nor setScreen.
     */
    public KeyPair2() {

    }

    /**
     * Returns the stored array itself, so a caller that changes it changes the key inside this
     * object.
     */
    public byte[] getPrivateKey() {
        int counterValue = counter;
        int low = counterValue & 0x67;
        // (v&k)+(v|k) is counter plus 103.
        int next = low + (counterValue ^ 0x67 | low);
        state = next % 128;
        int parity = next % 2;

        byte[] resultPrivate = this.privateKey;

        int stateValue = state;
        int shifted = (stateValue ^ 0x33 | stateValue & 0x33) << 1;
        int negated = -(~stateValue & 0x33 | stateValue & ~0x33);
        // The sum is state plus 51. An odd value makes the division by zero below throw before the
        // return.
        int next2 = (shifted & negated) + (negated | shifted);
        counter = next2 % 128;
        if (next2 % 2 == 0) {
            return resultPrivate;
        }
        try {
            int quotient = 15 / 0;
            return resultPrivate;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public byte[] getPublicKey() {
        int counterValue = counter;
        // Gives counter plus 3.
        int next = ((counterValue | 3) << 1) - (counterValue ^ 3);
        state = next % 128;
        int parity = next % 2;

        byte[] localPublicKey = this.publicKey;

        int stateValue = state;
        int low = stateValue & 0x4f;
        int high = (stateValue | 0x4f) & ~low;
        int carry = -(-(low << 1));
        // high is state^0x4f and carry is twice state&0x4f, so next2 is state plus 79. An odd
        // value reads the length of a null array.
        int next2 = (high ^ carry) + ((high & carry) << 1);
        counter = next2 % 128;
        if (next2 % 2 == 0) {
            return localPublicKey;
        }
        try {
            int length = ((Object[]) null).length;
            return localPublicKey;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Sets the callback and screen before the keys, and keeps both arrays by reference.
     */
    public KeyPair2(final byte[] publicKey, final byte[] privateKey, Callback callback) {
        super();

        this.setCallback(callback);
        this.setScreen(CardScreen.of(CardScreen.DEFAULT));

        //setting the variables
        this.publicKey = publicKey;
        this.privateKey = privateKey;

    }

    private static final byte[] EMPTY_BYTES = {};

    // Rebuilds an encoded string from the static byte table.
    private static String decodeText(int indexSeed, short valueSeed, short lengthSeed) {
        // The start index, the starting byte and the output length come from linear formulas on
        // the seeds. With all seeds at zero the length is 8.
        int index = 3 - indexSeed * 2;
        int current = 104 - valueSeed * 4;
        int length = lengthSeed * 3 + 8;
        byte[] bytes = EMPTY_BYTES;
        byte[] output = new byte[length];
        int position;
        if (bytes == null) {
            current = current + length + 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            index++;
            // Each step stores the current byte, then advances it by the next table entry plus 3.
            // The index is bumped before it is read, so the first entry used comes one past the
            // start.
            output[position] = (byte) current;
            if (nextPosition == length) {
                // String(byte[], int) places the given high byte, here 0, above each byte, so each
                // byte becomes one char in 0..255.
                return new String(output, 0);
            }
            current = current + bytes[index] + 3;
            position = nextPosition;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
