/*
 * Defines the Binder callback that reports success, or failure with an optional Failure, across
 * processes. A caller passes an IBinder to Stub.asInterface: a binder created in this process
 * comes back as the Stub itself, and any other binder is wrapped in a Proxy. Proxy writes an
 * interface token and the arguments into a Parcel and sends them by transaction code;
 * Stub.onTransact checks the token, reads the same fields in the same order and calls the matching
 * abstract method. The descriptor strings are built at run time by decodePairs in Stub and
 * decodeShifted in Proxy, and many methods also step the stateA/stateB counters as they run.
 */
package com.cysafen.cbp.application;

import app.payment.CharMath;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @Description: IPC callback method
 */
public interface Callback extends IInterface {

    /**
     * Runs on the receiving side through Stub.onTransact; when the call comes through a Proxy, the
     * sender waits until it returns.
     */
    public abstract void onSuccess() throws RemoteException;

    /**
     * The argument may be null; Proxy marks that case with a leading 0 int, so the receiver gets
     * null instead of a parcelled Failure.
     */
    public abstract void onFailure(final Failure failure) throws RemoteException;

    /**
     * Receiving side: a concrete subclass implements onSuccess and onFailure, and this class turns
     * incoming transactions into those calls.
     */
    public static abstract class Stub extends Binder implements Callback {

        private static final String UNSET_DESCRIPTOR = null;
        /**
         * These codes equal IBinder.FIRST_CALL_TRANSACTION and the next value, and Proxy sends
         * them by name, so both sides must keep the same numbers.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;
        /**
         * Shared counters, written by most methods as some sum modulo 128, so each stays in
         * 0..127; their parity picks branches in several methods.
         */
        private static int stateA = 0;
        private static final byte[] byteTable = { };
        private static int stateB = 1;
        private static char[] charTable = { };
        /**
         * keyChar is passed to every CharMath call in decodePairs as the grid key; Proxy declares
         * its own keyOffset, which hides this one inside Proxy.
         */
        private static char keyChar = '\004';
        private static int keyOffset = 115;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it to
            // callers in the same process, so asInterface can skip the Proxy.
            this.attachInterface(this, decodePairs(43, (byte) 92, "").intern());
        }

        /**
         * Cast an IBinder object into an com.cysafen.cbp.application.Callback
         * interface, generating a proxy if needed.
         */
        public static Callback asInterface(final IBinder obj) {
            try {
                // With stateB at its starting 1, nValue is 122, so stateA becomes 122 and the even
                // branch runs, which returns null for a null binder.
                int nValue = stateB + 121;
                stateA = nValue % 128;
                if ((nValue % 2) != 0) {
                    nValue = 85 / 0;
                    if (obj == null) return null;
                } else if (obj == null) {
                    return null;
                }

                // A binder from another process has no local interface attached, so the lookup
                // yields null and the call goes through a new Proxy.
                final IInterface iin = obj.queryLocalInterface(decodePairs(43, (byte) 92, "").intern());
                if (iin == null || !(iin instanceof Callback)) {
                    return new Callback.Stub.Proxy(obj);
                }
                // A local object is used directly, so calls on it are plain method calls with no
                // parcelling.
                Callback result = ((Callback) iin);
                nValue = stateA + 109;
                stateB = nValue % 128;
                if ((nValue % 2) == 0) {
                    try {
                        // Builds a method name from the byte table, looks up a public no-argument
                        // method of that name on Object, invokes it statically and discards the
                        // int result.
                        byte zero = (byte) 0;
                        ((Integer) Object.class.getMethod(getDecryptMethod(zero, zero, zero), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                        return result;
                    } catch (Throwable e) {
                        // Reflection wraps what the invoked method throws, so the cause is
                        // rethrown when present and the wrapper only when there is none.
                        Throwable t = e.getCause();
                        if (t != null) throw t;
                        throw e;
                    }
                }
                return result;
            } catch (Throwable undeclared) {
                // Any Throwable, checked or not, leaves unchanged, although asInterface declares
                // no exceptions.
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public IBinder asBinder() {
            try {
                int nValue = stateB + 81;
                stateA = nValue % 128;
                if ((nValue % 2) != 0) {
                    try {
                        byte zero = (byte) 0;
                        ((Integer) Object.class.getMethod(getDecryptMethod(zero, zero, zero), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable t = e.getCause();
                        if (t != null) throw t;
                        throw e;
                    }
                }
                // The Stub is its own binder, so it is what a caller hands to another process.
                return this;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public boolean onTransact(final int code, final Parcel data,
                final Parcel reply, final int flags) throws RemoteException {

            int nValue = stateB + 91;
            stateA = nValue % 128;
            // Every case checks against this same string, which must match the token that Proxy
            // writes first.
            final String descriptor = decodePairs(43, (byte) 92, "").intern();

            switch (code) {
                // Answers the framework's descriptor query with the string alone; no interface
                // check is done for this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }

                case TRANSACTION_onSuccess: {
                    // Throws SecurityException when the Parcel does not begin with this
                    // descriptor, so a transaction meant for another interface never reaches
                    // onSuccess.
                    data.enforceInterface(descriptor);
                    this.onSuccess();
                    reply.writeNoException();

                    nValue = stateB + 75;
                    stateA = nValue % 128;
                    return true;
                }

                case TRANSACTION_onFailure: {
                    data.enforceInterface(descriptor);

                    final Failure failure;
                    // Reads the flag int that Proxy.onFailure writes: 0 means null, and anything
                    // else means a Failure follows in the Parcel.
                    if (0 == data.readInt()) {
                        failure = null;
                        nValue = stateA + 3;
                        stateB = nValue % 128;
                    } else
                        failure = Failure.CREATOR.createFromParcel(data);

                    this.onFailure(failure);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling, which also serves the
            // framework's built-in transactions.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Decodes a string two characters at a time through a grid cipher
         * keyed by keyChar over charTable.
         */
        private static String decodePairs(int length, byte key, String source) {
            int nValue = stateB + 67;
            stateA = nValue % 128;
            char[] in = source != null ? source.toCharArray() : null;
            char[] table = charTable;
            char gridKey = keyChar;
            char[] out = new char[length];
            // For an odd length the last character is decoded alone by subtracting key, so the
            // loop below only sees complete pairs.
            if ((length % 2) != 0) {
                length--;
                out[length] = (char) (in[length] - key);
            }
            if (length > 1) {
                int i = 0;
                while (i < length) {
                    char first = in[i];
                    int next = i + 1;
                    char second = in[next];
                    // Two different characters are decoded through the grid by their CharMath row
                    // and column; which rule applies depends on whether they share a column, a row
                    // or neither.
                    if (first != second) {
                        int row1 = CharMath.row(first, gridKey);
                        int column1 = CharMath.column(first, gridKey);
                        int row2 = CharMath.row(second, gridKey);
                        int column2 = CharMath.column(second, gridKey);
                        // Same column: each row is moved by CharMath.shift and the column is kept.
                        if (column1 == column2) {
                            nValue = stateA + 15;
                            stateB = nValue % 128;
                            int shiftedRow1 = CharMath.shift(row1, gridKey);
                            int shiftedRow2 = CharMath.shift(row2, gridKey);
                            int index1 = CharMath.index(shiftedRow1, column1, gridKey);
                            int index2 = CharMath.index(shiftedRow2, column2, gridKey);
                            out[i] = table[index1];
                            out[next] = table[index2];
                        } else if (row1 == row2) {
                            int shiftedColumn1 = CharMath.shift(column1, gridKey);
                            int shiftedColumn2 = CharMath.shift(column2, gridKey);
                            int index1 = CharMath.index(row1, shiftedColumn1, gridKey);
                            int index2 = CharMath.index(row2, shiftedColumn2, gridKey);
                            out[i] = table[index1];
                            out[next] = table[index2];
                        } else {
                            int index1 = CharMath.index(row1, column2, gridKey);
                            int index2 = CharMath.index(row2, column1, gridKey);
                            out[i] = table[index1];
                            out[next] = table[index2];
                        }
                    } else {
                        nValue = stateA + 59;
                        stateB = nValue % 128;
                        if ((nValue % 2) == 0) {
                            out[i] = (char) (first + key);
                            out[i * 0] = (char) (second >> key);
                        } else {
                            out[i] = (char) (first - key);
                            out[next] = (char) (second - key);
                        }
                    }
                    // Steps by two because each pass writes both positions of a pair.
                    i += 2;
                    nValue = stateA + 37;
                    stateB = nValue % 128;
                }
            }
            return new String(out);
        }

        /**
         * Builds a string from the byte table.
         */
        private static String getDecryptMethod(final int interfaceDescriptorLen, final short start,
                                               byte key) {
            // With all three arguments zero, as every caller passes them, offset is 104, length is
            // 8 and idx is 4.
            int offset = 104 - start * 3;
            byte[] table = byteTable;
            int length = 8 - key * 3;
            int idx = interfaceDescriptorLen * 2 + 4;
            byte[] buf = new byte[length];
            decode: {
                int delta;
                int count;
                int cursor;
                int result;
                if (table == null) {
                    delta = offset;
                    count = 0;
                    cursor = idx;
                    result = idx;
                } else {
                    count = 1;
                    buf[0] = (byte) offset;
                    if (count == length) {
                        break decode;
                    }
                    delta = table[idx];
                    cursor = idx;
                    result = offset;
                }
                while (true) {
                    cursor++;
                    // Each output byte is the previous running value minus the current table byte
                    // plus 3, so each byte depends on every earlier one.
                    result = result - delta + 3;
                    buf[count++] = (byte) result;
                    if (count == length) {
                        break;
                    }
                    delta = table[cursor];
                }
            }
            // Uses the String(byte[], int hibyte) constructor, so each byte becomes the low 8 bits
            // of a char with a zero high byte.
            return new String(buf, 0);
        }

        /**
         * The cast to the type variable T is erased, so a checked Throwable is rethrown without
         * being declared; the RuntimeException return type only lets callers write "throw
         * sneakyThrow(...)", since the method never returns.
         */
        private static final <T extends Throwable> RuntimeException sneakyThrow(
                Throwable ex) throws T {
                throw (T) ex;
        }

        /**
         * Sending side: each call becomes one synchronous transaction on the remote binder.
         */
        static class Proxy implements Callback {

            private static int keyOffset = 156;
            private IBinder remote;
            private static int stateA = 0;
            private static int stateB = 1;

            /**
             * The binder is stored as given; asInterface only builds a Proxy after a null check.
             */
            Proxy(final IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                int nValue = stateA + 117;
                stateB = nValue % 128;
                IBinder binder;
                if ((nValue % 2) != 0) {
                    binder = this.remote;
                } else {
                    binder = this.remote;
                    nValue = 59 / 0;
                }

                nValue = stateA + 121;
                stateB = nValue % 128;
                if ((nValue % 2) == 0) {
                    int length = ((Object[]) null).length;
                    return binder;
                }
                return binder;
            }

            /**
             * With stateA at its starting 0, nValue is 109, which is odd, so the call uses 43, 252
             * and 28, the same arguments as the tokens in onSuccess and onFailure.
             */
            public String getInterfaceDescriptor() {
                int nValue = stateA + 109;
                stateB = nValue % 128;
                int length;
                int offset;
                int rotation;
                if ((nValue % 2) == 0) {
                    length = 27;
                    offset = 5842;
                    rotation = 88;
                } else {
                    length = 43;
                    offset = 252;
                    rotation = 28;
                }
                return decodeShifted(false, length, offset, "", rotation).intern();
            }

            @Override
            public void onSuccess() throws RemoteException {
                int nValue = stateA + 81;
                stateB = nValue % 128;

                // Both Parcels come from the shared pool and are handed back in the finally block
                // even if transact throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeShifted(false, 43, 252, "", 28).intern());
                    // Flags 0 make the call synchronous: the thread waits until the remote
                    // onTransact finishes and fills the reply.
                    this.remote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0);
                    // Rethrows here an exception recorded in the reply by the remote side; after a
                    // clean call this reads only the empty status that writeNoException wrote.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                nValue = stateB + 29;
                stateA = nValue % 128;
            }

            @Override
            public void onFailure(final Failure failure) throws RemoteException {
                try {
                    final Parcel data = Parcel.obtain();
                    final Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(decodeShifted(false, 43, 252, "", 28).intern());

                        // The 0 or 1 flag must come before the Failure fields, since onTransact
                        // reads the int first to decide whether to call Failure.CREATOR.
                        if (null == failure) {
                            data.writeInt(0);
                        } else {
                            data.writeInt(1);
                            failure.writeToParcel(data, 0);

                            int nResult = stateA + 21;
                            stateB = nResult % 128;
                        }

                        this.remote.transact(Stub.TRANSACTION_onFailure, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    int nResult = stateA + 71;
                    stateB = nResult % 128;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            /**
             * Shifts each character, rotates the result and optionally reverses it.
             */
            private static String decodeShifted(final boolean reverse, final int length,
                                                final int offset, final String source,
                                                final int rotation) {
                char[] in = null;
                if (source != null) {
                    int nValue = stateB + 55;
                    stateA = nValue % 128;
                    in = source.toCharArray();
                    if ((nValue % 2) != 0) nValue = 6 / 0;
                }

                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    int nValue = stateB + 17;
                    stateA = nValue % 128;
                    // Char arithmetic wraps modulo 65536; here each character is raised by offset
                    // and lowered by Proxy's keyOffset of 156.
                    out[i] = (char) (in[i] + offset);
                    out[i] -= keyOffset;
                }
                // A left rotation by rotation places: for length 5 and rotation 2, "abcde" becomes
                // "cdeab".
                if (rotation > 0) {
                    int nValue = stateB + 29;
                    stateA = nValue % 128;

                    char[] tmp = new char[length];
                    System.arraycopy(out, 0, tmp, 0, length);
                    // Copies from a snapshot, since the two arraycopy calls would otherwise
                    // overwrite characters before they are moved.
                    System.arraycopy(tmp, 0, out, length - rotation, rotation);
                    System.arraycopy(tmp, rotation, out, 0, length - rotation);
                }
                if (reverse) {
                    char[] tmp = new char[length];
                    int i = 0;
                    while (i < length) {
                        int nValue = stateB + 43;
                        stateA = nValue % 128;
                        if ((nValue % 2) != 0) {
                            tmp[i] = out[length + i >>> 0];
                            i += 58;
                            continue;
                        }
                        // Fills tmp from the end of out, so index 0 gets the last character.
                        tmp[i] = out[length - i - 1];
                        i++;
                    }
                    out = tmp;
                }
                return new String(out);
            }

            private static final <T extends Throwable> RuntimeException sneakyThrow(
                    Throwable ex) throws T {
                    throw (T) ex;
            }
        }
    }
}
