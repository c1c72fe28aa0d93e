/*
 * Defines a Binder callback that delivers either a list of CardInfo on success or a Failure on
 * error, across process boundaries. The stub turns incoming transactions 1 and 2 into onSuccess
 * and onFailure calls on the local implementation. The proxy packs the same arguments into a
 * Parcel and sends them through the remote IBinder. asInterface returns the local object when the
 * binder lives in the same process, and otherwise wraps the binder in a proxy. Both sides build
 * the interface descriptor at run time, and static counters are rewritten on many calls.
 */
package vm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CardInfo;

import java.util.List;

public interface CardCallback extends IInterface {
    public void onSuccess(List<CardInfo> cards) throws RemoteException;
    /**
     * The argument can be null, because the stub passes null when the parcel's presence flag is 0.
     */
    public void onFailure(Failure failure) throws RemoteException;

    /**
     * Implementations extend this class and supply onSuccess and onFailure; the Binder base routes
     * incoming calls into onTransact below.
     */
    public abstract static class CardCallbackStub extends Binder implements CardCallback
    {
        /**
         * These static fields are shared by every stub instance; nameBytes holds the deltas read
         * by decodeName, and charTable, charOffset and the two flags drive decode.
         */
        private static final byte[] nameBytes = {};
        private static int tableBase = 116;
        /**
         * counter and step are rewritten modulo 128 by many methods without locking, so their
         * values depend on the order of calls across all threads.
         */
        private static int counter = 0;
        private static int step = 1;
        private static int charOffset = 70;
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private static char[] charTable = {};

        public CardCallbackStub()
        {
            // Registering under the descriptor lets queryLocalInterface with the same string find
            // this object in-process, so asInterface must build the identical descriptor.
            this.attachInterface(this, decode(null, "", null, 127).intern());
        }

        /**
         * Returns null for a null binder, the local object when the binder is an in-process
         * CardCallback, and otherwise a new proxy.
         */
        public static CardCallback asInterface(IBinder obj)
        {
            try {
                if (obj == null) {
                    int next = counter + 93;
                    step = next % 128;
                    return null;
                }
                IInterface iin = obj.queryLocalInterface(decode(null, "", null, 127).intern());
                if (iin != null) {
                    int next = step + 67;
                    counter = next % 128;
                    if (iin instanceof CardCallback) {
                        next = step + 7;
                        counter = next % 128;
                        CardCallback callback = (CardCallback) iin;
                        next = step + 87;
                        counter = next % 128;
                        // Reflective call on Object, taken only when the counter is odd
                        if (next % 2 != 0) {
                            try {
                                Class<Object> type = Object.class;
                                byte start = (byte) -1;
                                byte size = (byte) (start + 1);
                                ((Integer) type.getMethod(decodeName(start, size, size), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        return callback;
                    }
                }
                // Reached for a remote binder, or for a local interface of another type; each call
                // creates a fresh proxy.
                return new CardCallbackProxy(obj);
            } catch (Throwable t) {
                // rethrow passes any Throwable, checked ones included, out unchanged.
                throw rethrow(t);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // The parity of step+41 picks the descriptor base; with step at its initial 1 the sum
            // is 42, which is even, so base 127 is used, as in the constructor.
            int next = step + 41;
            counter = next % 128;
            String descriptor;
            if (next % 2 == 0) {
                descriptor = decode(null, "", null, 127).intern();
            } else {
                descriptor = decode(null, "", null, 30).intern();
            }
            switch (code)
            {
                // Answers the framework's descriptor query so a caller can tell which interface
                // this binder implements.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    int after = step + 31;
                    counter = after % 128;
                    return true;
                }
                case 1:
                {
                    // Throws if the token the proxy wrote does not match this descriptor, so a
                    // mismatched caller never reaches onSuccess.
                    data.enforceInterface(descriptor);
                    List<CardInfo> _arg0;
                    // Reads the list written by the proxy's writeTypedList; a null list written
                    // there arrives here as null.
                    _arg0 = data.createTypedArrayList(CardInfo.CREATOR);
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 2:
                {
                    data.enforceInterface(descriptor);
                    Failure _arg0;
                    // The leading int is a presence flag: 0 means a null Failure, and any other
                    // value means a parcelled Failure follows.
                    if ((0 != data.readInt())) {
                        _arg0 = Failure.CREATOR.createFromParcel(data);
                        int after = counter + 47;
                        step = after % 128;
                    } else {
                        _arg0 = null;
                    }
                    this.onFailure(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling, which returns false for them.
            return super.onTransact(code, data, reply, flags);
        }

        // Rebuilds a string through the character table from the bytes, chars or codes given
        private static String decode(String chars, String bytes, int[] codes, int base) {
            try {
                int next = counter + 97;
                step = next % 128;
                byte[] data = bytes != null ? bytes.getBytes("") : null;
                char[] text = null;
                if (chars != null) {
                    next = step + 97;
                    counter = next % 128;
                    text = chars.toCharArray();
                }
                char[] table = charTable;
                int offset = charOffset;
                int index = 0;
                // As initialised, useBytes is true, so the byte path returns first and the chars
                // and codes paths are reached only if the flags change.
                if (useBytes) {
                    int length = data.length;
                    char[] result = new char[length];
                    for (; index < length; index++) {
                        // Input bytes are read in reverse order; each is offset by base into the
                        // table, and charOffset is then subtracted.
                        result[index] = (char) (table[data[length - 1 - index] + base] - offset);
                    }
                    return new String(result);
                }
                if (useChars) {
                    next = step + 61;
                    counter = next % 128;
                    int length = text.length;
                    char[] result = new char[length];
                    if (next % 2 != 0) {
                        index = 1;
                    }
                    while (index < length) {
                        next = step + 17;
                        counter = next % 128;
                        if (next % 2 != 0) {
                            result[index] = (char) (table[text[length >>> 1 >>> index] / base] >> offset);
                            index += 3;
                            continue;
                        }
                        // This branch also walks the input from its last char backwards.
                        result[index] = (char) (table[text[length - 1 - index] - base] - offset);
                        index++;
                    }
                    return new String(result);
                }
                int length = codes.length;
                char[] result = new char[length];
                while (index < length) {
                    next = counter + 81;
                    step = next % 128;
                    if (next % 2 == 0) {
                        result[index] = (char) (table[codes[length << index] - base] / offset);
                        index += 14;
                        continue;
                    }
                    result[index] = (char) (table[codes[length - 1 - index] - base] - offset);
                    index++;
                }
                return new String(result);
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        // Rebuilds a name byte by byte from the deltas in nameBytes
        private static String decodeName(short start, int size, byte seed) {
            int position = start + 4;
            // The output length is size*2+8, so the call from asInterface with size 0 yields 8
            // bytes.
            int length = size * 2 + 8;
            int value = seed * 3 + 104;
            byte[] table = nameBytes;
            byte[] result = new byte[length];
            int last = length - 1;
            int index = 0;
            // nameBytes is non-null as initialised, so this start-value adjustment is skipped.
            if (table == null) {
                value = value - position + 3;
            }
            while (true) {
                result[index] = (byte) value;
                if (index == last) {
                    // This constructor puts each byte into the low half of a char with a high byte
                    // of 0.
                    return new String(result, 0);
                }
                position++;
                byte delta = table[position];
                index++;
                // Each byte after the first is the previous value minus the next delta from
                // nameBytes, plus 3.
                value = value - delta + 3;
            }
        }

        // Throws any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so checked exceptions escape without being declared; the
            // RuntimeException return type lets callers write throw rethrow(t).
            throw (T) thrown;
        }

        /**
         * Client side for a callback in another process; each call is sent as a synchronous
         * transaction with flags 0 and blocks until the reply arrives.
         */
        static class CardCallbackProxy implements CardCallback
        {
            private static int step = 1;
            private static int charShift = 113;
            private static int counter;
            private IBinder remote;

            CardCallbackProxy(IBinder remote)
            {
                this.remote = remote;
            }

            /**
             * Returns the wrapped binder so the proxy can be written into another parcel or
             * compared by identity.
             */
            @Override
            public IBinder asBinder()
            {
                int next = step + 103;
                counter = next % 128;
                IBinder binder = this.remote;
                next = step + 31;
                counter = next % 128;
                return binder;
            }

            @Override
            public void onSuccess(List<CardInfo> cards) throws RemoteException
            {
                int next = counter + 43;
                step = next % 128;
                // Both parcels come from the framework pool; the finally block recycles them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must equal the stub's descriptor, or enforceInterface on the
                    // receiving side rejects the call.
                    _data.writeInterfaceToken(decodeToken(209, 57, "", 70, false).intern());
                    _data.writeTypedList(cards);
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the receiving side wrote into the reply; a reply from
                    // writeNoException returns normally.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                next = counter + 57;
                step = next % 128;
            }

            @Override
            public void onFailure(Failure failure) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeToken(209, 57, "", 70, false).intern());
                    // The 1 or 0 flag mirrors the stub's readInt check, so null is sent without a
                    // body.
                    if ((failure != null)) {
                        _data.writeInt(1);
                        failure.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int next = counter + 17;
                step = next % 128;
                next = step + 41;
                counter = next % 128;
                if (next % 2 == 0) {
                    return;
                }
                // Called on null, so this throws when the counter is odd
                ((CardCallbackProxy) null).superHashCode();
            }

            // Shifts, rotates and optionally reverses the characters of the text
            private static String decodeToken(int shift, int rotate, String text, int length, boolean reverse) {
                char[] source = text != null ? text.toCharArray() : null;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    // Each char is moved by shift and then by -charShift; with shift 209 and
                    // charShift 113 the net change is +96.
                    result[index] = (char) (source[index] + shift);
                    result[index] -= charShift;
                }
                // Rotates left by rotate places: with length 70 and rotate 57, result[0..12] takes
                // copy[57..69] and result[13..69] takes copy[0..56].
                if (rotate > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int rest = length - rotate;
                    System.arraycopy(copy, 0, result, rest, rotate);
                    System.arraycopy(copy, rotate, result, 0, rest);
                }
                // Both call sites pass false, so this reversal is skipped there.
                if (reverse) {
                    int next = counter + 85;
                    step = next % 128;
                    char[] reversed = new char[length];
                    next = step + 85;
                    counter = next % 128;
                    int index = 0;
                    while (index < length) {
                        reversed[index] = result[length - index - 1];
                        index++;
                        next = step + 99;
                        counter = next % 128;
                    }
                    result = reversed;
                }
                return new String(result);
            }

            /**
             * Exposes Object's identity-based hash code.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }
    }
}
