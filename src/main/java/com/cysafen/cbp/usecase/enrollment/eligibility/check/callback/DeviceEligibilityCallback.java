/*
 * Defines a Binder callback through which an eligibility check reports either a success result
 * with a message or a failure. The nested Stub receives incoming transactions. Its onTransact
 * checks the interface token, reads an int flag and an optional parcelable, and for success also
 * reads a string, then calls the abstract onSuccess or onFailure. asInterface returns the local
 * object when the binder is in the same process and otherwise wraps it in Proxy, which writes the
 * same parcel layout and sends it with transaction codes 1 and 2. Stub and Proxy each keep their
 * own static state and sequence counters, reduced modulo 128 after updates, and in several methods
 * the parity of an updated counter picks the branch taken.
 */
package com.cysafen.cbp.usecase.enrollment.eligibility.check.callback;

import app.payment.XorCipher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.model.EligibilityResponse;

/**
 * Receiving-side contract; the response or failure handed to an implementation is null whenever
 * the sender wrote a 0 flag in place of the parcelable.
 */
public interface DeviceEligibilityCallback extends IInterface {
    /**
     * Delivered by transaction code 1; the message is read from the parcel after the optional
     * response, so the two must be written in that order.
     */
    public void onSuccess(EligibilityResponse response, String message) throws RemoteException;

    /**
     * Delivered by transaction code 2; failure may be null when the caller passed null.
     */
    public void onFailure(Failure failure) throws RemoteException;

    /**
     * Concrete subclasses supply onSuccess and onFailure; Stub turns incoming transactions into
     * calls on them and registers itself so that in-process callers reach it directly.
     */
    public static abstract class Stub extends Binder implements DeviceEligibilityCallback {
        /**
         * Match the literal codes 1 and 2 that onTransact compares and that Proxy passes to
         * transact.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;
        private static final String DESCRIPTOR = null;
        /**
         * Source of the step bytes read by decodeLiteral, starting at an index derived from its
         * start argument.
         */
        private static final byte[] encodedBytes = new byte[0];
        /**
         * Lookup table for decodeString; each output char is the entry at a computed index minus
         * shift.
         */
        private static char[] charTable = new char[0];
        /**
         * When true, decodeString reads from its byte source and the remaining flags are not
         * consulted.
         */
        private static boolean useDirect = true;
        /**
         * Consulted only when useDirect is false; selects the char-source path of decodeString,
         * otherwise the int-code path is used.
         */
        private static boolean useReverse = true;
        /**
         * Subtracted from every table entry that decodeString emits.
         */
        private static int shift = 6;
        /**
         * Shared with state; methods add constants to one counter and store the result modulo 128
         * in the other.
         */
        private static int sequence = 1;
        private static int state = 0;
        private static int seed = 121;

        public Stub() {
            super();
            // Attaches this object under the decoded descriptor; asInterface queries the binder
            // with a descriptor decoded by the same call, which is how a local Stub is found
            // again.
            this.attachInterface(this, decodeString(null, "", null, 127).intern());
        }

        /**
         * Returns null for a null binder, the binder's own local object when it implements this
         * interface, and a new Proxy otherwise.
         */
        public static DeviceEligibilityCallback asInterface(IBinder binder) {
            // sequence becomes (state + 103) mod 128. Example: with state 0, next is 103, sequence
            // is 103, and the odd value selects the second branch.
            int sum = state + 104;
            int zero = 0;
            int next = sum - 0 - 1;
            sequence = next % 128;
            nullBinder:
            {
                // Both branches leave the labelled block for the null-binder path when binder is
                // null; marker is 12 for null and 46 otherwise.
                if ((next % 2 == 0 ? 51 : 20) != 20) {
                    int marker;
                    try {
                        int length = ((Object[]) null).length;
                        marker = binder == null ? 12 : 46;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker != 46) {
                        break nullBinder;
                    }
                } else if ((binder == null ? 1 : 0) == 1) {
                    break nullBinder;
                }
                // queryLocalInterface returns an object only when one was attached in this process
                // under an equal descriptor, as the Stub constructor does.
                IInterface local = binder.queryLocalInterface(decodeString(null, "", null, 127).intern());
                if ((local != null ? 85 : 6) != 6) {
                    int seqValue = sequence;
                    int xorPart = seqValue ^ 0x1b;
                    // Evaluates to seqValue + 27 using an OR-and-XOR identity. Example: 103
                    // becomes 130, so state is 2.
                    int mixed = ((seqValue & 0x1b | xorPart) << 1) - xorPart;
                    state = mixed % 128;
                    int parity = mixed % 2;
                    // An attached object that implements the interface is returned as is, so
                    // in-process calls reach it without any parceling.
                    if ((!(local instanceof DeviceEligibilityCallback) ? 1 : zero) != 1) {
                        int stateValue = state;
                        int shifted = (stateValue ^ 0x31 | stateValue & 0x31) << 1;
                        int negated = -(~stateValue & 0x31 | stateValue & ~0x31);
                        // Equals stateValue + 49, since shifted is twice (stateValue | 0x31) and
                        // negated is minus (stateValue ^ 0x31).
                        int combined = ((shifted | negated) << 1) - (negated ^ shifted);
                        sequence = combined % 128;
                        int combinedParity = combined % 2;
                        DeviceEligibilityCallback callback = (DeviceEligibilityCallback) local;
                        int seqAfter = sequence;
                        // XOR plus the shifted AND is stateValue + 77; only the counter is
                        // affected, and the callback is returned unchanged.
                        int sumAfter = (seqAfter ^ 0x4d) + ((seqAfter & 0x4d) << 1);
                        state = sumAfter % 128;
                        int sumParity = sumAfter % 2;
                        return callback;
                    }
                }
                // A binder from another process, or one whose local object is of another type,
                // gets a Proxy that marshals each call through transact.
                Proxy proxy = new Proxy(binder);
                int seqValue = sequence;
                int andPart = seqValue & 0x1b;
                int orPart = seqValue ^ 0x1b | andPart;
                // Adds 27 to sequence: the XOR of the two parts is seqValue ^ 0x1b and their AND
                // is the carry, so 1 gives 28.
                int mixed = (andPart ^ orPart) + ((orPart & andPart) << 1);
                state = mixed % 128;
                int parity = mixed % 2;
                return proxy;
            }
            // Reached only when binder is null; the method then yields null.
            int nullSum = state + 59;
            sequence = nullSum % 128;
            if ((nullSum % 2 == 0 ? 44 : 5) != 5) {
                try {
                    int trap = 0 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            int seqValue = sequence;
            int andPart = seqValue & 0x71;
            // Computes seqValue + 0x71. Example: for sequence 1, andPart is 1, (1 | 0x71) & ~1 is
            // 112, and 112 + 2 gives 114.
            int mixed = ((seqValue | 0x71) & ~andPart) + (andPart << 1);
            state = mixed % 128;
            int parity = mixed % 2;
            int seqAgain = sequence;
            int andAgain = seqAgain & 0x27;
            int orAgain = -(-(seqAgain ^ 0x27 | andAgain));
            int sum = (andAgain & orAgain) + (orAgain | andAgain);
            state = sum % 128;
            int sumParity = sum % 2;
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            try {
                int start = sequence + 81 - 1;
                // ~start + 2*start equals start - 1, so mixed is sequence + 79. An even result
                // selects the branch whose descriptor uses offset 127, and an odd one the branch
                // using offset 82.
                int mixed = ~start + ((start & ~0) << 1);
                state = mixed % 128;
                int branch = mixed % 2 != 0 ? 19 : 65;
                int fallback = 17;
                EligibilityResponse response = null;
                String descriptor;
                successTransaction:
                {
                    failureTransaction:
                    {
                        interfaceTransaction:
                        {
                            if (branch != 19) {
                                descriptor = decodeString(null, "", null, 127).intern();
                                if (code == 1) {
                                    break successTransaction;
                                }
                                if (code == 2) {
                                    break failureTransaction;
                                }
                                // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, which
                                // asks the binder for its descriptor.
                                if (code == 1598968902) {
                                    break interfaceTransaction;
                                }
                            } else {
                                descriptor = decodeString(null, "", null, 82).intern();
                                if (code == 1) {
                                    break successTransaction;
                                }
                                if (code == 2) {
                                    break failureTransaction;
                                }
                                if (code == 1598968902) {
                                    break interfaceTransaction;
                                }
                            }
                            // Codes this interface does not define are handed to
                            // Binder.onTransact, and its boolean is returned.
                            boolean handled = super.onTransact(code, data, reply, flags);
                            int stateValue = state;
                            int andPart = stateValue & 0x13;
                            // andPart - ~orPart - 1 reduces to stateValue + 19, giving the new
                            // sequence.
                            int next = andPart - ~(stateValue ^ 0x13 | andPart) - 1;
                            sequence = next % 128;
                            if ((next % 2 == 0 ? 22 : fallback) != 22) {
                                return handled;
                            }
                            try {
                                int length = ((Object[]) null).length;
                                return handled;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Answers the interface query by writing the descriptor into the reply; no
                        // token is checked on this path.
                        reply.writeString(descriptor);
                        int seqValue = sequence;
                        int andPart = seqValue & 0x5d;
                        int orPart = -(-(seqValue | 0x5d));
                        // Equals seqValue + 93: twice the OR minus the XOR leaves OR plus AND.
                        int combined = ((andPart | orPart) << 1) - (orPart ^ andPart);
                        state = combined % 128;
                        if ((combined % 2 != 0 ? 83 : 7) != 83) {
                            return true;
                        }
                        try {
                            int length = ((Object[]) null).length;
                            return true;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Parcel.enforceInterface reads the token written first by the sender and
                    // throws SecurityException if it differs from descriptor.
                    data.enforceInterface(descriptor);
                    Failure failure;
                    // A non-zero flag means a Failure parcel follows; 0 gives a null failure. This
                    // mirrors the 0 or 1 that Proxy.onFailure writes.
                    if ((data.readInt() != 0 ? 0 : 1) != 1) {
                        int sum = state + 74 - 1;
                        sequence = sum % 128;
                        int parity = sum % 2;
                        failure = Failure.CREATOR.createFromParcel(data);
                        int stateValue = state;
                        int xorPart = stateValue ^ 0x11;
                        int andShifted = (stateValue & 0x11) << 1;
                        // XOR and shifted AND sum to stateValue + 17.
                        int total = (xorPart & andShifted) + (andShifted | xorPart);
                        sequence = total % 128;
                        int totalParity = total % 2;
                    } else {
                        int seqValue = sequence;
                        int sum = (seqValue & 3) + (seqValue | 3);
                        state = sum % 128;
                        int parity = sum % 2;
                        failure = null;
                    }
                    // writeNoException is reached only when onFailure returns normally; an
                    // exception thrown by it propagates out through the outer catch.
                    onFailure(failure);
                    reply.writeNoException();
                    // after is sequence + 105, and its parity picks the return path.
                    int after = sequence + 107 - 1 - 0 - 1;
                    state = after % 128;
                    if ((after % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            Class<Object> objectClass = Object.class;
                            byte zeroByte = (byte) 0;
                            byte sameByte = (byte) zeroByte;
                            ((Integer) objectClass.getMethod(decodeLiteral(zeroByte, sameByte, (byte) sameByte), null).invoke(null, null)).intValue();
                            return true;
                        } catch (Throwable e) {
                            try {
                                // Reflective invocation wraps a thrown exception in
                                // InvocationTargetException; rethrowing its cause surfaces the
                                // underlying exception to the caller.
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
                    return true;
                }
                // Success layout, read in the order Proxy.onSuccess writes it: token, int flag,
                // optional EligibilityResponse, then the message string.
                data.enforceInterface(descriptor);
                int settled;
                if ((data.readInt() != 0 ? 68 : 5) != 5) {
                    int sum = state + 88 - 1;
                    sequence = sum % 128;
                    int parity = sum % 2;
                    response = EligibilityResponse.CREATOR.createFromParcel(data);
                    int stateValue = state;
                    int xorPart = stateValue & ~5 | ~stateValue & 5;
                    int andShifted = -(-((stateValue & 5) << 1));
                    // settled is stateValue + 5. Example: for state 3 the XOR part is 6 and the
                    // shifted AND is 2; (6 | 2) << 1 is 12 and 12 - (2 ^ 6) is 8.
                    settled = ((xorPart | andShifted) << 1) - (andShifted ^ xorPart);
                    sequence = settled % 128;
                } else {
                    int seqValue = sequence;
                    // XOR plus twice the AND adds 3, so a sequence of 1 gives 2 + 2 = 4.
                    settled = (seqValue ^ 3) + ((seqValue & 3) << 1);
                    state = settled % 128;
                }
                int settledParity = settled % 2;
                // response stays null when the flag was 0; the string is read only after the
                // optional parcelable.
                onSuccess(response, data.readString());
                reply.writeNoException();
                int after = sequence + 113 - 1 - 1;
                state = after % 128;
                int afterParity = after % 2;
                return true;
            } catch (Throwable t) {
                // sneakyThrow rethrows the caught Throwable itself, without wrapping, so checked
                // exceptions such as RemoteException keep their type.
                throw sneakyThrow(t);
            }
        }

        // Decodes an obfuscated string through the character table, from bytes, chars or codes.
        private static String decodeString(String charSource, String byteSource, int[] codes, int offset) {
            try {
                Object byteData = byteSource;
                Object charData = charSource;
                // sum is sequence + 87; its parity selects between the two ways of obtaining the
                // byte array.
                int sum = sequence + 87;
                state = sum % 128;
                int parity = sum % 2;
                int index = 0;
                if (parity != 0) {
                    try {
                        int trap = 91 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (byteSource != null) {
                        byteData = byteSource.getBytes("");
                    }
                } else if (byteSource != null) {
                    byteData = byteSource.getBytes("");
                }
                byte[] bytes = (byte[]) byteData;
                // chars is the char array of charSource, or null when charSource is null.
                char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charData);
                char[] table = charTable;
                int delta = shift;
                // Path selection runs in a fixed order: bytes when useDirect, otherwise chars when
                // useReverse, otherwise the codes array.
                if (useDirect) {
                    int directSum = sequence + 21;
                    state = directSum % 128;
                    int length;
                    char[] result;
                    if (directSum % 2 != 0) {
                        length = bytes.length;
                        result = new char[length];
                        index = 1;
                    } else {
                        length = bytes.length;
                        result = new char[length];
                    }
                    for (; index < length; index++) {
                        // Walks the bytes from the end, so output index 0 reads the last byte.
                        // Each byte plus offset indexes the table, and shift is subtracted.
                        // Example: for length 3, index 0 reads bytes[2].
                        result[index] = (char) (table[bytes[length - 1 - index] + offset] - delta);
                    }
                    return new String(result);
                }
                if (useReverse) {
                    int reverseSum = sequence + 37;
                    state = reverseSum % 128;
                    int reverseParity = reverseSum % 2;
                    int length = chars.length;
                    char[] result = new char[length];
                    for (; (index < length ? 44 : 95) != 95; index++) {
                        // Same reversed walk over chars, except that offset is subtracted from
                        // each char before the table lookup.
                        result[index] = (char) (table[chars[length - 1 - index] - offset] - delta);
                    }
                    return new String(result);
                }
                int length = codes.length;
                char[] result = new char[length];
                int position = 0;
                while ((position < length ? 1 : 0) == 1) {
                    int seqValue = sequence;
                    int marker = 29;
                    int next = seqValue + 29;
                    state = next % 128;
                    if (next % 2 == 0) {
                        marker = 83;
                    }
                    if (marker != 83) {
                        result[position] = (char) (table[codes[length / 0 / position] + offset] - delta);
                        position += 90;
                        continue;
                    }
                    // Reversed walk over codes with offset subtracted, as in the char path.
                    result[position] = (char) (table[codes[length - 1 - position] - offset] - delta);
                    position++;
                }
                String decoded = new String(result);
                // The counter update comes after the result is built, so it cannot affect the
                // returned text.
                int tail = sequence + 61;
                state = tail % 128;
                int tailParity = tail % 2;
                return decoded;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        /**
         * Builds count * 3 + 8 bytes. The first byte is 104 - 2 * delta, and each later byte adds
         * the next entry of encodedBytes plus 3 to the running key. Reading starts at index start
         * * 4 + 4. Example: count 2 gives 14 bytes.
         */
        private static String decodeLiteral(byte count, byte delta, short start) {
            byte[] encoded = encodedBytes;
            int resultLen = count * 3 + 8;
            int encodedIndex = start * 4 + 4;
            int key = 104 - delta * 2;
            byte[] result = new byte[resultLen];
            int i;
            if (encoded == null) {
                encodedIndex++;
                key = resultLen + key + 3;
                i = 0;
            } else {
                i = 0;
            }

            while (true) {
                int nextIndex = i + 1;
                // Each byte is the running key truncated to 8 bits; the loop ends as soon as the
                // last slot is filled, so exactly resultLen bytes are written.
                result[i] = (byte) key;
                if (nextIndex == resultLen) {
                    // String(byte[], int hibyte) maps each byte b to the char (hibyte << 8) | (b &
                    // 0xff); with hibyte 0 each char is the unsigned byte value.
                    return new String(result, 0);
                }
                byte step = encoded[encodedIndex];
                encodedIndex++;
                key = key + step + 3;
                i = nextIndex;
            }
        }

        /**
         * The cast to T is erased, so the original Throwable is thrown unchanged while the
         * compiler treats it as unchecked; the return type lets callers write throw
         * sneakyThrow(t).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }

        /**
         * Client side for a remote Stub. Each call obtains two parcels, writes the token and
         * payload, sends them with transact, rethrows any remote exception through readException,
         * and recycles both parcels on both normal and exceptional exits.
         */
        static class Proxy implements DeviceEligibilityCallback {
            /**
             * Passed to XorCipher.decode and also mixed into every char that decode unrolls.
             */
            private static long cipherKey = -6661086497757095194L;
            /**
             * Counters separate from Stub's, updated by the same kind of arithmetic.
             */
            private static int state;
            private static int sequence = 1;
            /**
             * Binder given to the constructor; every transact and asBinder uses it.
             */
            private IBinder remote;

            Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                int stateValue = state;
                int orPart = stateValue | 0x19;
                // Equals stateValue + 25: twice the OR minus the bits only in the OR leaves OR
                // plus AND. Example: state 0 gives 25, an odd value.
                int mixed = (orPart << 1) - (~(stateValue & 0x19) & orPart);
                sequence = mixed % 128;
                IBinder binder;
                if ((mixed % 2 == 0 ? 91 : 58) != 58) {
                    binder = remote;
                    try {
                        int trap = 96 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    binder = remote;
                }
                int current = state;
                int andPart = current & 0x6d;
                // andPart - ~orPart - 1 reduces to current + 109.
                int next = andPart - ~-(-(current ^ 0x6d | andPart)) - 1;
                sequence = next % 128;
                if ((next % 2 == 0 ? 66 : 65) != 66) {
                    return binder;
                }
                try {
                    ((Proxy) null).superHashCode();
                    return binder;
                } catch (Throwable e) {
                    throw e;
                }
            }

            public String getInterfaceDescriptor() {
                int stateValue = state;
                int xorPart = stateValue ^ 9;
                int andShifted = (stateValue & 9) << 1;
                // Twice the OR minus the XOR of the two parts gives stateValue + 9.
                int mixed = ((xorPart | andShifted) << 1) - (andShifted ^ xorPart);
                sequence = mixed % 128;
                int parity = mixed % 2;
                String descriptor = decode("")
                        .intern();
                // next is sequence + 97; the descriptor is already decoded, so this only moves the
                // counter.
                int next = sequence + 99 - 1 - 1;
                state = next % 128;
                int nextParity = next % 2;
                return descriptor;
            }

            @Override
            public void onSuccess(EligibilityResponse response, String message) throws RemoteException {
                try {
                    int stateValue = state;
                    int andPart = stateValue & 0x2f;
                    int shifted = (stateValue ^ 0x2f | andPart) << 1;
                    int negated = -((stateValue | 0x2f) & ~andPart);
                    int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
                    sequence = mixed % 128;
                    int parity = mixed % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    written:
                    {
                        withResponse:
                        {
                            try {
                                // The token comes first because Stub.onTransact calls
                                // enforceInterface before it reads anything else.
                                data.writeInterfaceToken(decode("")
                                        .intern());
                                // A non-null response leaves the block and writes flag 1 with the
                                // parcel; null writes only flag 0.
                                if ((response != null ? 63 : 64) != 64) {
                                    break withResponse;
                                }
                                data.writeInt(0);
                            } catch (Throwable e) {
                                error = e;
                                reply.recycle();
                                data.recycle();
                                // Any failure while writing recycles both parcels before
                                // rethrowing, so none is leaked.
                                throw error;
                            }
                            int seqValue = sequence;
                            int next = (seqValue ^ 0x6d) - ~((seqValue & 0x6d) << 1) - 1;
                            state = next % 128;
                            int nextParity = next % 2;
                            break written;
                        }
                        int current = state;
                        int sum = (current & 0x11) + (current | 0x11);
                        sequence = sum % 128;
                        int sumParity = sum % 2;
                        try {
                            data.writeInt(1);
                            // The write flags are 0, so the response is written as a plain value.
                            response.writeToParcel(data, 0);
                        } catch (Throwable e) {
                            error = e;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int seqValue = sequence;
                        int andBits = seqValue & 0x77;
                        int xorBits = (seqValue | 0x77) & ~andBits;
                        int shiftedBits = andBits << 1;
                        int total = (xorBits & shiftedBits) + (xorBits | shiftedBits);
                        state = total % 128;
                        int totalParity = total % 2;
                    }
                    try {
                        // The message follows the optional response, matching the order in which
                        // Stub reads it.
                        data.writeString(message);
                        // Flags 0 make this a two-way call that waits for the reply; readException
                        // rethrows an exception the remote side recorded, and otherwise returns.
                        remote.transact(1, data, reply, 0);
                        reply.readException();
                    } catch (Throwable e) {
                        error = e;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    // On the normal path both parcels are recycled after the reply is read.
                    reply.recycle();
                    data.recycle();
                    int seqValue = sequence;
                    // Twice the OR minus the XOR gives seqValue + 83.
                    int next = ((seqValue | 0x53) << 1) - (seqValue ^ 0x53);
                    state = next % 128;
                    int nextParity = next % 2;
                    int current = state;
                    int last = ((current | 0x11) << 1) - (current ^ 0x11);
                    sequence = last % 128;
                    if ((last % 2 == 0 ? 6 : 40) != 6) {
                        return;
                    }
                    try {
                        ((Proxy) null).superHashCode();
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public void onFailure(Failure failure) throws RemoteException {
                try {
                    int seqValue = sequence;
                    int andPart = seqValue & 0x23;
                    int orPart = -(-(seqValue ^ 0x23 | andPart));
                    int one = 1;
                    // Computes seqValue + 35; the parity of mixed chooses the branch that writes
                    // the token.
                    int mixed = ((andPart | orPart) << 1) - (orPart ^ andPart);
                    state = mixed % 128;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    failed:
                    {
                        int settled;
                        written:
                        {
                            withFailure:
                            {
                                if ((mixed % 2 != 0 ? 11 : 70) != 70) {
                                    data = Parcel.obtain();
                                    reply = Parcel.obtain();
                                    try {
                                        data.writeInterfaceToken(decode("")
                                                .intern());
                                        int trap = 33 / 0;
                                        if ((failure != null ? 1 : 0) == 1) {
                                            break withFailure;
                                        }
                                    } catch (Throwable e) {
                                        error = e;
                                        break failed;
                                    }
                                } else {
                                    // Both branches obtain the parcels and write the token; a
                                    // non-null failure then continues to writing flag 1 and the
                                    // failure.
                                    data = Parcel.obtain();
                                    reply = Parcel.obtain();
                                    try {
                                        data.writeInterfaceToken(decode("")
                                                .intern());
                                        if ((failure != null ? 0 : 1) == 0) {
                                            break withFailure;
                                        }
                                    } catch (Throwable e) {
                                        error = e;
                                        break failed;
                                    }
                                }
                                try {
                                    // A null failure is sent as flag 0 alone, which Stub turns
                                    // back into null.
                                    data.writeInt(0);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                int current = sequence;
                                int shifted = (current ^ 0x49 | current & 0x49) << 1;
                                int negated = -(~current & 0x49 | current & ~0x49);
                                settled = ((shifted | negated) << 1) - (negated ^ shifted);
                                state = settled % 128;
                                break written;
                            }
                            int sum = sequence + 118;
                            // (sum | -1) << 1 is -2 and ~sum is -sum - 1, so next is sum - 1, that
                            // is sequence + 117.
                            int next = ((sum | 0xffffffff) << 1) - ~sum;
                            state = next % 128;
                            int nextParity = next % 2;
                            try {
                                data.writeInt(1);
                                // Flag 1 tells Stub to read a Failure through Failure.CREATOR.
                                failure.writeToParcel(data, 0);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            int current = state;
                            int xorPart = current ^ 0x49;
                            int andShifted = (current & 0x49) << 1;
                            settled = (xorPart & andShifted) + (andShifted | xorPart);
                            sequence = settled % 128;
                        }
                        int settledParity = settled % 2;
                        try {
                            // Waits for the reply to code 2 and rethrows any exception the remote
                            // side wrote.
                            remote.transact(2, data, reply, 0);
                            reply.readException();
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        reply.recycle();
                        data.recycle();
                        int current = sequence;
                        int andBits = current & 3;
                        int next = andBits - ~-(-(current ^ 3 | andBits)) - 1;
                        state = next % 128;
                        int nextParity = next % 2;
                        int last = sequence;
                        int lastAnd = last & 0x21;
                        // Twice the OR minus the bits only in the OR gives last + 33.
                        int result = ((last ^ 0x21 | lastAnd) << 1) - ((last | 0x21) & ~lastAnd);
                        state = result % 128;
                        if ((result % 2 != 0 ? 0 : one) != 0) {
                            return;
                        }
                        try {
                            int length = ((Object[]) null).length;
                            return;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Every exception that leaves the labelled block after the parcels were
                    // obtained arrives here, so both parcels are recycled before the error is
                    // rethrown.
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            // Decodes a string with the cipher key; the first four chars form the rolling XOR key.
            private static String decode(String s) {
                Object source = s;
                // sum is state + 123; its parity chooses how the input becomes a char array, and a
                // null input stays null.
                int sum = state + 123;
                sequence = sum % 128;
                if (sum % 2 == 0) {
                    int zero = 0;
                    int isNull;
                    try {
                        int trap = 95 / 0;
                        isNull = s == null ? 1 : zero;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (isNull != 1) {
                        source = s.toCharArray();
                    }
                } else if (s != null) {
                    source = s.toCharArray();
                }
                char[] chars = (char[]) source;
                // Reverses the cipher with cipherKey; the result is then unmixed in place from
                // index 4 on.
                char[] decoded = XorCipher.decode(cipherKey, chars);
                for (int index = 4; (index < decoded.length ? 69 : 74) != 74; index++) {
                    int next = sequence + 5;
                    state = next % 128;
                    int parity = next % 2;
                    // Each char from index 4 on is XORed with one of the first four chars and with
                    // the low 16 bits of (index - 4) * cipherKey. Example: index 5 uses decoded[1]
                    // and cipherKey times 1.
                    decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * cipherKey);
                }
                // The first four chars serve only as key material and are left out of the result.
                return new String(decoded, 4, decoded.length - 4);
            }

            /**
             * Same unchecked rethrow as in Stub, so calls fail with the original exception type.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }

            private int superHashCode() {
                // Returns Object.hashCode for this proxy, since Proxy declares no override of its
                // own.
                return super.hashCode();
            }
        }
    }

}
