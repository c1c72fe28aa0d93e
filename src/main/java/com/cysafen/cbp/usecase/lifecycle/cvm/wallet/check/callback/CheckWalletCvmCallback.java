/*
 * Carries a callback that reports either a success with two strings or a Failure across a Binder
 * connection, through an abstract stub on the receiving side and a proxy on the sending side. A
 * sender passes an IBinder to asInterface, which returns the in-process stub itself or a proxy
 * wrapping the binder. The proxy writes an interface token, the arguments and a transaction code
 * into a Parcel, and the stub's onTransact reads them back in the same order and calls the
 * matching abstract method. Static counters in the stub and the proxy change on each call and
 * choose between alternate branches by their parity, so those branches depend on earlier calls
 * from any thread.
 */
package com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;

import java.lang.reflect.Method;

public interface CheckWalletCvmCallback extends IInterface {
    /**
     * Sent as transaction 2; the receiver gets null when the sender wrote the absent flag instead
     * of a parcelled Failure.
     */
    void onFailure(Failure failure) throws RemoteException;

    /**
     * Sent as transaction 1; both strings travel in this order and are read back in the same
     * order.
     */
    void onSuccess(String result, String detail) throws RemoteException;

    // Binder stub; the counter arithmetic and parity checks throughout are opaque guards.
    public static abstract class CheckWalletCvmCallbackStub extends Binder implements CheckWalletCvmCallback {
        private static final String DESCRIPTOR = null;
        /**
         * These codes must match the literal codes 1 and 2 that the proxy passes to transact, or
         * onTransact falls through to the default branch.
         */
        static final int TRANSACTION_onFailure = 2;
        static final int TRANSACTION_onSuccess = 1;
        /**
         * Byte source that decodeName walks; each byte after the first adjusts the running value.
         */
        private static final byte[] decodeBytes = {};
        /**
         * Shared by every stub instance and kept in 0..127 by the modulo 128 in each update; the
         * parity of the counters picks branches.
         */
        private static int guardIndex = 159;
        private static int guardState = 0;
        private static int stateIndex = 1;
        /**
         * decodeString reads characters here from its start index and mixes them with decodeKey.
         */
        private static char[] decodeChars = {};
        private static long decodeKey = -4383694119433974485L;

        public CheckWalletCvmCallbackStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in the
            // same process return the stub instead of a proxy.
            attachInterface(this, decodeString(0, (char) 0, 85).intern());
        }

        public static CheckWalletCvmCallback asInterface(IBinder binder) {
            try {
                stateIndex = (guardState + 39) % 128;
                boolean binderMissing;
                // On even parity, the branch below looks up a no-argument method on Object by a
                // decoded name, calls it with a null receiver and discards the int result.
                if (stateIndex % 2 != 0) {
                    binderMissing = binder == null;
                } else {
                    try {
                        Method method = Object.class.getMethod(decodeName(0, (byte) 0, (byte) 0), (Class<?>[]) null);
                        ((Integer) method.invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps whatever the invoked method throws, so unwrapping the
                        // cause rethrows the original exception rather than the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    binderMissing = binder == null;
                }
                // A null binder gives a null callback; the parity check only decides whether the
                // reflective call runs first.
                if (binderMissing) {
                    guardState = (stateIndex + 75) % 128;
                    if (guardState % 2 == 0) {
                        return null;
                    }
                    try {
                        Method method = Object.class.getMethod(decodeName(0, (byte) 0, (byte) 0), (Class<?>[]) null);
                        ((Integer) method.invoke(null, (Object[]) null)).intValue();
                        return null;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // A match means the binder lives in this process, so calls go straight to the stub
                // without parcelling.
                IInterface localInterface = binder.queryLocalInterface(decodeString(0, (char) 0, 85).intern());
                if (localInterface != null) {
                    stateIndex = (guardState + 119) % 128;
                    if (localInterface instanceof CheckWalletCvmCallback) {
                        guardState = (stateIndex + 23) % 128;
                        CheckWalletCvmCallback callback = (CheckWalletCvmCallback) localInterface;
                        if (guardState % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                        return callback;
                    }
                }
                // Any other binder, including a local one of another type, is wrapped so that
                // calls are marshalled through transact.
                CheckWalletCvmCallbackProxy checkWalletCvmCallbackProxy = new CheckWalletCvmCallbackProxy(binder);
                guardState = (stateIndex + 65) % 128;
                if (guardState % 2 != 0) {
                    int trap = 7 / 0;
                }
                return checkWalletCvmCallbackProxy;
            } catch (Throwable th) {
                // Checked exceptions from the reflective calls leave this method unwrapped, even
                // though it declares none.
                throw rethrowUnchecked(th);
            }
        }

        @Override
        public IBinder asBinder() {
            try {
                // The binder for this side is the stub itself; the counter updates only affect
                // later parity choices.
                stateIndex = (guardState + 23) % 128;
                if (stateIndex % 2 == 0) {
                    try {
                        Method method = Object.class.getMethod(decodeName(0, (byte) 0, (byte) 0), (Class<?>[]) null);
                        ((Integer) method.invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                stateIndex = (guardState + 23) % 128;
                return this;
            } catch (Throwable th) {
                throw rethrowUnchecked(th);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            stateIndex = (guardState + 55) % 128;
            String descriptor;
            // Even parity picks a 71-character descriptor; odd parity picks the 85-character one
            // that the constructor and asInterface use.
            if (stateIndex % 2 == 0) {
                descriptor = decodeString(0, (char) 0, 71).intern();
            } else {
                descriptor = decodeString(0, (char) 0, 85).intern();
            }
            switch (code) {
                case TRANSACTION_onSuccess:
                    // Rejects the transaction when the caller's interface token differs from the
                    // chosen descriptor.
                    data.enforceInterface(descriptor);
                    onSuccess(data.readString(), data.readString());
                    // Writing no exception lets the proxy's readException return normally.
                    reply.writeNoException();
                    guardState = (stateIndex + 3) % 128;
                    if (guardState % 2 != 0) {
                        int trap = 41 / 0;
                    }
                    return true;
                case TRANSACTION_onFailure: {
                    data.enforceInterface(descriptor);
                    Failure failure;
                    // The proxy writes 0 for a null Failure and 1 followed by the parcelled
                    // Failure otherwise, so this flag must be read before the object.
                    if (data.readInt() == 0) {
                        failure = null;
                        stateIndex = (guardState + 21) % 128;
                    } else {
                        guardState = (stateIndex + 77) % 128;
                        failure = Failure.CREATOR.createFromParcel(data);
                        stateIndex = (guardState + 117) % 128;
                    }
                    onFailure(failure);
                    reply.writeNoException();
                    stateIndex = (guardState + 117) % 128;
                    return true;
                }
                // Answers the framework's descriptor query by writing the descriptor string.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    stateIndex = (guardState + 17) % 128;
                    return true;
                default:
                    // Unknown codes go to Binder's own handling, which reports whether the code
                    // was consumed.
                    boolean handled = super.onTransact(code, data, reply, flags);
                    stateIndex = (guardState + 77) % 128;
                    if (stateIndex % 2 == 0) {
                        int trap = 34 / 0;
                    }
                    return handled;
            }
        }

        /**
         * Each output character is decodeChars[start + index] XORed with index times decodeKey and
         * with mask, cast down to a char, for length characters.
         */
        private static String decodeString(int start, char mask, int length) {
            char[] chars = new char[length];
            stateIndex = (guardState + 103) % 128;
            for (int index = 0; index < length; index++) {
                guardState = (stateIndex + 17) % 128;
                chars[index] = (char) (int) (decodeChars[start + index] ^ index * decodeKey ^ mask);
            }
            return new String(chars);
        }

        /**
         * The cast to T is unchecked, and at call sites T is inferred as RuntimeException, so a
         * checked throwable passes through undeclared; the method never returns, and its return
         * type lets callers write throw to satisfy the compiler.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Builds length bytes as a running sum: the first byte is the start value, and each next
         * one adds the next source byte plus 3. With all-zero arguments, length is 8, the start
         * value is 104 and reading begins at source index 4.
         */
        private static String decodeName(int lengthShift, byte indexShift, short valueShift) {
            int value = 104 - valueShift * 4;
            int length = 8 - lengthShift * 2;
            int sourceIndex = 3 - indexShift * 3;
            byte[] source = decodeBytes;
            byte[] bytes = new byte[length];
            int last = length - 1;
            int index = 0;
            // Without a source, the start value becomes sourceIndex + last + 3 instead.
            if (source == null) {
                value = sourceIndex + last + 3;
            }
            // The byte is written before the index is checked against last, so exactly length
            // bytes are produced.
            while (true) {
                bytes[index] = (byte) value;
                if (index == last) {
                    // The high-byte constructor turns each byte into a char whose upper eight bits
                    // are zero.
                    return new String(bytes, 0);
                }
                sourceIndex++;
                index++;
                value = value + source[sourceIndex] + 3;
            }
        }

        /**
         * Sending side of the callback: it forwards each call to the wrapped binder as a
         * synchronous transaction.
         */
        static class CheckWalletCvmCallbackProxy implements CheckWalletCvmCallback {
            private static int guardOffset = 42;
            private static int stateA;
            private static int stateB = 1;
            /**
             * Set once in the constructor and returned by asBinder.
             */
            private IBinder remote;

            CheckWalletCvmCallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                stateA = (stateB + 79) % 128;
                IBinder binder = this.remote;
                stateA = (stateB + 93) % 128;
                if (stateA % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return binder;
            }

            public String getInterfaceDescriptor() {
                stateB = (stateA + 87) % 128;
                String descriptor;
                // The token returned depends on parity, so successive calls can return different
                // strings.
                if (stateB % 2 == 0) {
                    descriptor = decodeString(14495, 70, "", 116, true).intern();
                } else {
                    descriptor = decodeString(138, 61, "", 85, false).intern();
                }
                stateA = (stateB + 119) % 128;
                if (stateA % 2 != 0) {
                    ((CheckWalletCvmCallbackProxy) null).superHashCode();
                }
                return descriptor;
            }

            @Override
            public void onSuccess(String result, String detail) throws RemoteException {
                stateA = (stateB + 69) % 128;
                // Both parcels come from the shared pool, and the finally block returns them even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString(138, 61, "", 85, false).intern());
                    data.writeString(result);
                    data.writeString(detail);
                    // Flags 0 make the call synchronous, so it blocks until the stub has written
                    // its reply.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows on this side an exception that the stub reported in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                stateB = (stateA + 67) % 128;
                stateB = (stateA + 19) % 128;
                if (stateB % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }

            @Override
            public void onFailure(Failure failure) throws RemoteException {
                stateA = (stateB + 9) % 128;
                // Odd parity writes a different interface token from the one onSuccess always
                // writes.
                boolean alternateToken = stateA % 2 != 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    if (alternateToken) {
                        data.writeInterfaceToken(decodeString(17424, 17, "", 96, true).intern());
                    } else {
                        data.writeInterfaceToken(decodeString(138, 61, "", 85, false).intern());
                    }
                    // A presence flag comes before the parcelled Failure so the stub can rebuild
                    // null.
                    if (failure != null) {
                        data.writeInt(1);
                        failure.writeToParcel(data, 0);
                        stateA = (stateB + 3) % 128;
                    } else {
                        data.writeInt(0);
                        stateB = (stateA + 95) % 128;
                    }
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                stateA = (stateB + 13) % 128;
                stateB = (stateA + 77) % 128;
            }

            /**
             * Shifts each character by offset minus guardOffset, then optionally rotates and
             * reverses the result. The source must hold at least length characters.
             */
            private static String decodeString(int offset, int rotation, String source, int length, boolean reverse) {
                char[] sourceChars = source != null ? source.toCharArray() : null;
                char[] chars = new char[length];
                int index = 0;
                while (index < length) {
                    chars[index] = (char) (sourceChars[index] + offset);
                    chars[index] -= guardOffset;
                    index++;
                    stateB = (stateA + 77) % 128;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, the split is 3,
                // the first two characters move to positions 3 and 4, and the rest move to the
                // front, so abcde becomes cdeab.
                if (rotation > 0) {
                    stateA = (stateB + 15) % 128;
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after the rotation, so the two steps do not commute.
                if (reverse) {
                    char[] reversed = new char[length];
                    for (int position = 0; position < length; position++) {
                        reversed[position] = chars[length - position - 1];
                    }
                    chars = reversed;
                }
                return new String(chars);
            }

            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }

            /**
             * Calls Object's identity hash, reached only through the parity branch in
             * getInterfaceDescriptor.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }
    }
}
