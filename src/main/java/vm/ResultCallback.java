/*
 * Defines a two-method Binder callback: a success call carrying two booleans and a string, and a
 * failure call carrying an optional Failure parcelable. CallbackStub is the receiving side:
 * onTransact checks the interface token, unmarshals the arguments and dispatches to the abstract
 * callback methods that a subclass implements. asInterface turns an IBinder into a ResultCallback,
 * returning the local stub when the binder lives in this process and otherwise wrapping it in
 * CallbackProxy, which marshals each call into a Parcel and sends it with transact using codes 1
 * and 2. Stub and proxy each keep static counter and phase ints, rewritten modulo 128 on most
 * calls and shared by every instance and thread; their parity picks between branches. Both sides
 * build the interface descriptor with their own decodeString, and the two results must match for
 * enforceInterface to accept a call.
 */
package vm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;

public interface ResultCallback extends IInterface {
    /**
     * A proxy sends a null failure as a bare 0 flag, so implementations can receive null here.
     */
    void onFailure(Failure failure) throws RemoteException;

    /**
     * Both flags cross the process boundary as ints; on receipt any nonzero int becomes true.
     */
    void onSuccess(boolean firstFlag, boolean secondFlag, String value) throws RemoteException;

    /**
     * Subclasses supply onSuccess and onFailure; one instance serves as both the Binder object and
     * the local interface.
     */
    public abstract static class CallbackStub extends Binder implements ResultCallback {
        private static final byte[] METHOD_NAME_DATA;
        private static int seed = 166;
        /**
         * counter and phase are static, so all stubs in the process share them; every write takes
         * the value modulo 128, keeping them within 0 to 127.
         */
        private static int counter = 0;
        private static int phase = 1;
        /**
         * Only the low 16 bits of this key affect decodeString, because each XOR result is cast to
         * char.
         */
        private static long xorKey = 5188630959798242719L;

        static {
            // Byte source read by decodeMethodName, starting at the computed index.
            METHOD_NAME_DATA = new byte[]{};
        }

        public CallbackStub() {
            // Registering under the descriptor makes queryLocalInterface on this binder return
            // this object, which is what lets asInterface skip the proxy in the same process.
            this.attachInterface(this, decodeString("").intern());
        }

        /**
         * A null binder yields null, a same-process stub yields itself, and any other binder
         * yields a new CallbackProxy.
         */
        public static ResultCallback asInterface(IBinder iBinder) {
            try {
                // Trace from the initial state: counter 0 gives sum 27, so phase becomes 27, and
                // 27 is odd, so the branch below is skipped.
                int sum = counter + 27;
                phase = sum % 128;
                if (sum % 2 == 0) {
                    // Deliberately throws ArithmeticException
                    int trap = 57 / 0;
                }
                if (iBinder != null) {
                    // Returns non-null only for a local Binder that called attachInterface with
                    // the same descriptor string.
                    IInterface anInterface = iBinder.queryLocalInterface(decodeString("").intern());
                    if (anInterface != null) {
                        int checkSum = counter + 39;
                        phase = checkSum % 128;
                        boolean isLocal;
                        // Both branches compute isLocal the same way; only the even branch also
                        // runs the reflective call.
                        if (checkSum % 2 != 0) {
                            isLocal = anInterface instanceof ResultCallback;
                        } else {
                            isLocal = anInterface instanceof ResultCallback;
                            try {
                                ((Integer) Object.class.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), new Class[0]).invoke((Object) null, new Object[0])).intValue();
                            } catch (Throwable th) {
                                // Method.invoke wraps exceptions in InvocationTargetException, so
                                // the cause is unwrapped to let the underlying exception
                                // propagate.
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                        }
                        // A local interface that is not a ResultCallback falls through and is
                        // wrapped in a proxy like a remote binder.
                        if (isLocal) {
                            int castSum = phase + 85;
                            counter = castSum % 128;
                            ResultCallback callback = (ResultCallback) anInterface;
                            if (castSum % 2 != 0) {
                                try {
                                    ((Integer) Object.class.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), new Class[0]).invoke((Object) null, new Object[0])).intValue();
                                } catch (Throwable th) {
                                    Throwable cause = th.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw th;
                                }
                            }
                            return callback;
                        }
                    }
                    CallbackProxy proxy = new CallbackProxy(iBinder);
                    int proxySum = counter + 21;
                    phase = proxySum % 128;
                    if (proxySum % 2 != 0) {
                        return proxy;
                    }
                    // Deliberately throws NullPointerException
                    int trap = ((Object[]) null).length;
                    return proxy;
                }
                // The second assignment overwrites the first, so counter ends as (phase + 75) %
                // 128.
                counter = (phase + 125) % 128;
                counter = (phase + 75) % 128;
                return null;
            } catch (Throwable th2) {
                // rethrow lets any Throwable, checked ones included, leave this method without
                // being declared.
                throw rethrow(th2);
            }
        }

        /**
         * Request layout must mirror the proxy exactly: interface token, then the arguments in the
         * same order, or reads fall out of step.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            try {
                phase = (counter + 109) % 128;
                String descriptor = decodeString("").intern();
                Failure failure = null;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply to it is just the
                // descriptor string.
                if (code != 1598968902) {
                    switch (code) {
                        case 1:
                            // Reads the token written by writeInterfaceToken and throws
                            // SecurityException if it differs from this stub's descriptor.
                            data.enforceInterface(descriptor);
                            boolean firstFlag;
                            if (data.readInt() != 0) {
                                phase = (counter + 81) % 128;
                                phase = (counter + 105) % 128;
                                firstFlag = true;
                            } else {
                                counter = (phase + 69) % 128;
                                firstFlag = false;
                            }
                            boolean secondFlag;
                            if (data.readInt() != 0) {
                                phase = (counter + 109) % 128;
                                secondFlag = true;
                            } else {
                                counter = (phase + 67) % 128;
                                secondFlag = false;
                            }
                            // The string is read after both ints because the proxy writes int,
                            // int, string in that order.
                            onSuccess(firstFlag, secondFlag, data.readString());
                            // The reply is written only after onSuccess returns; an exception from
                            // the callback skips it and is rethrown through the catch below.
                            reply.writeNoException();
                            int resultSum = counter + 87;
                            phase = resultSum % 128;
                            if (resultSum % 2 != 0) {
                                return true;
                            }
                            try {
                                ((Integer) Object.class.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), new Class[0]).invoke((Object) null, new Object[0])).intValue();
                                return true;
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                        case 2:
                            data.enforceInterface(descriptor);
                            // A 0 presence flag means the sender passed null, so failure stays
                            // null and no parcelable body is read.
                            if (data.readInt() == 0) {
                                phase = (counter + 113) % 128;
                            } else {
                                int readSum = phase + 9;
                                counter = readSum % 128;
                                if (readSum % 2 == 0) {
                                    failure = Failure.CREATOR.createFromParcel(data);
                                } else {
                                    failure = Failure.CREATOR.createFromParcel(data);
                                    try {
                                        ((Integer) Object.class.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), new Class[0]).invoke((Object) null, new Object[0])).intValue();
                                    } catch (Throwable th) {
                                        Throwable cause = th.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw th;
                                    }
                                }
                            }
                            // May pass null when the presence flag was 0.
                            onFailure(failure);
                            reply.writeNoException();
                            phase = (counter + 41) % 128;
                            return true;
                        default:
                            // Codes other than 1, 2 and the interface query go to Binder's own
                            // handling, whose result is returned unchanged.
                            boolean handled = super.onTransact(code, data, reply, flags);
                            phase = (counter + 123) % 128;
                            return handled;
                    }
                } else {
                    reply.writeString(descriptor);
                    phase = (counter + 63) % 128;
                    return true;
                }
            } catch (Throwable th2) {
                throw rethrow(th2);
            }
        }

        /**
         * The first char is the key c; each later char at index i is XORed with i * c and xorKey,
         * so the result is one char shorter than the input. Example: with key 3, the char at index
         * 2 is XORed with 6 and the key. The input needs at least the key char.
         */
        private static String decodeString(String str) {
            char[] cArr = (char[]) (str != null ? str.toCharArray() : str);
            char c = cArr[0];
            char[] cArr2 = new char[cArr.length - 1];
            for (int i = 1; i < cArr.length; i++) {
                cArr2[i - 1] = (char) (cArr[i] ^ (i * c) ^ xorKey);
                counter = (phase + 63) % 128;
            }
            String str2 = new String(cArr2);
            phase = (counter + 97) % 128;
            return str2;
        }

        /**
         * With all-zero arguments the setup gives length 8, value 104 and index 4. The first
         * output byte is value; each later one adds the next data byte plus 3, so the data array
         * needs at least index + length - 1 entries (11 for zero arguments).
         */
        private static String decodeMethodName(int indexSeed, short lengthSeed, short valueSeed) {
            byte[] bArr = METHOD_NAME_DATA;
            int length = 8 - lengthSeed * 4;
            int value = 104 - valueSeed * 2;
            int index = 4 - indexSeed * 4;
            byte[] bArr2 = new byte[length];
            int position = -1;
            int last = length - 1;
            if (bArr == null) {
                value = value + index + 3;
                index++;
            }
            while (true) {
                position++;
                bArr2[position] = (byte) value;
                if (position == last) {
                    // The hibyte constructor makes each char (byte & 0xff) with a zero high byte.
                    return new String(bArr2, 0);
                }
                value = value + bArr[index] + 3;
                index++;
            }
        }

        /**
         * The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
         * the RuntimeException return type only lets callers write throw rethrow(th).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }

        /**
         * Caller-side implementation that turns each callback into a synchronous transaction on
         * the wrapped binder; its counter and phase are separate from the stub's.
         */
        static class CallbackProxy implements ResultCallback {
            private static int phase;
            private static int counter = 1;
            /**
             * Source chars that decodeString copies from, using the start and length in its int
             * array.
             */
            private static char[] charTable = new char[0];
            private IBinder remote;

            CallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                counter = (phase + 55) % 128;
                IBinder iBinder = this.remote;
                phase = (counter + 101) % 128;
                return iBinder;
            }

            @Override
            public void onSuccess(boolean firstFlag, boolean secondFlag, String value) throws RemoteException {
                counter = (phase + 85) % 128;
                // The first parcel carries the request and the second the reply; both are recycled
                // on the success path and the failure path.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token goes first so the stub's enforceInterface reads it before any
                    // argument.
                    obtain.writeInterfaceToken(decodeString(new int[]{}, "", true).intern());
                    int firstValue;
                    if (!firstFlag) {
                        phase = (counter + 37) % 128;
                        firstValue = 0;
                    } else {
                        int firstSum = phase + 35;
                        counter = firstSum % 128;
                        if (firstSum % 2 != 0) {
                            firstValue = 1;
                        } else {
                            firstValue = 0;
                        }
                    }
                    // Written as int, int, string to match the read order in the stub's case 1.
                    obtain.writeInt(firstValue);
                    int secondValue;
                    if (!secondFlag) {
                        counter = (phase + 43) % 128;
                        secondValue = 0;
                    } else {
                        phase = (counter + 25) % 128;
                        phase = (counter + 117) % 128;
                        secondValue = 1;
                    }
                    obtain.writeInt(secondValue);
                    obtain.writeString(value);
                    // Flags 0 make the call synchronous, so this blocks until the stub has written
                    // its reply.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows an exception that the remote side recorded in the reply, and
                    // returns normally after writeNoException.
                    obtain2.readException();
                } catch (Throwable th) {
                    obtain2.recycle();
                    obtain.recycle();
                    throw th;
                }
                obtain2.recycle();
                obtain.recycle();
                counter = (phase + 125) % 128;
                phase = (counter + 11) % 128;
            }

            /**
             * Same request pattern as onSuccess but with code 2 and a presence flag before the
             * optional parcelable.
             */
            @Override
            public void onFailure(Failure failure) throws RemoteException {
                counter = (phase + 1) % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString(new int[]{}, "", true).intern());
                    // Flag 1 is followed by the Failure body; a null failure sends only the 0
                    // flag, which the stub turns back into null.
                    if (failure != null) {
                        obtain.writeInt(1);
                        failure.writeToParcel(obtain, 0);
                        phase = (counter + 125) % 128;
                    } else {
                        obtain.writeInt(0);
                        counter = (phase + 85) % 128;
                    }
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } catch (Throwable th) {
                    obtain2.recycle();
                    obtain.recycle();
                    throw th;
                }
                obtain2.recycle();
                obtain.recycle();
                phase = (counter + 19) % 128;
                int endSum = phase + 87;
                counter = endSum % 128;
                if (endSum % 2 != 0) {
                    return;
                }
                // Deliberately throws ArithmeticException
                int trap = 27 / 0;
            }

            /**
             * The int array holds start, length, offset and rotation; length chars are copied from
             * charTable at start and then transformed in steps: per-char mixing, rotation,
             * reversal and subtraction of offset.
             */
            private static String decodeString(int[] iArr, String str, boolean reverse) {
                try {
                    Object source = str;
                    int sum = phase + 103;
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        // Deliberately throws NullPointerException
                        int trap = ((Object[]) null).length;
                        if (str != null) {
                            source = str.getBytes("");
                        }
                    } else if (str != null) {
                        source = str.getBytes("");
                    }
                    byte[] bArr = (byte[]) source;
                    int start = iArr[0];
                    int length = iArr[1];
                    int offset = iArr[2];
                    int rotation = iArr[3];
                    char[] cArr2 = charTable;
                    char[] cArr = new char[length];
                    System.arraycopy(cArr2, start, cArr, 0, length);
                    if (bArr != null) {
                        char[] cArr3 = new char[length];
                        char c = '\0';
                        for (int i7 = 0; i7 < length; i7++) {
                            if (bArr[i7] == 1) {
                                int bitSum = phase + 73;
                                counter = bitSum % 128;
                                if (bitSum % 2 != 0) {
                                    cArr3[i7] = (char) ((cArr[i7] << 1) + 1 - c);
                                } else {
                                    cArr3[i7] = (char) ((cArr[i7] / 0 >>> 1) % c);
                                }
                            } else {
                                // For a 0 byte each output is twice the input char minus the
                                // previous output, with c starting at zero. Example: inputs 5 and
                                // 7 give 10, then 14 - 10 = 4.
                                cArr3[i7] = (char) ((cArr[i7] << 1) - c);
                            }
                            c = cArr3[i7];
                        }
                        cArr = cArr3;
                    }
                    // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                    // cdeab, since the first two chars are copied to positions 3 and 4 and the
                    // rest to the front.
                    if (rotation > 0) {
                        char[] cArr4 = new char[length];
                        System.arraycopy(cArr, 0, cArr4, 0, length);
                        int split = length - rotation;
                        System.arraycopy(cArr4, 0, cArr, split, rotation);
                        System.arraycopy(cArr4, rotation, cArr, 0, split);
                    }
                    if (reverse) {
                        counter = (phase + 19) % 128;
                        char[] cArr5 = new char[length];
                        int i9 = 0;
                        while (i9 < length) {
                            int loopSum = phase + 15;
                            counter = loopSum % 128;
                            if (loopSum % 2 == 0) {
                                cArr5[i9] = cArr[length * i9 << 1];
                                i9 += 106;
                            } else {
                                // Fills from the far end, reversing the array when this branch
                                // runs each time.
                                cArr5[i9] = cArr[length - i9 - 1];
                                i9++;
                            }
                            phase = (counter + 1) % 128;
                        }
                        cArr = cArr5;
                    }
                    if (offset > 0) {
                        for (int i10 = 0; i10 < length; i10++) {
                            phase = (counter + 23) % 128;
                            // Subtracts the offset, the array's third entry, from every char.
                            cArr[i10] -= iArr[2];
                        }
                    }
                    return new String(cArr);
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Same pass-through as the stub's rethrow, kept in the proxy for its own decodeString.
             */
            private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
                throw (T) th;
            }
        }
    }
}
