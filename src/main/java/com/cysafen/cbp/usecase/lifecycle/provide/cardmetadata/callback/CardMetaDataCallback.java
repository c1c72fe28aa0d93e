/*
 * Defines a Binder callback contract for passing the result of a card metadata request between
 * processes: success carries a String and failure carries a nullable Failure parcelable. The
 * nested stub runs in the receiving process. Its onTransact checks the interface token, reads the
 * arguments and hands them to the two abstract methods. asInterface turns an IBinder into either a
 * local object that was registered under the same descriptor or a proxy that writes each call into
 * a Parcel and sends it with transact. The Failure argument is framed by an int presence flag that
 * the proxy writes and the stub reads in the same order. Both classes keep static counters, stateA
 * and stateB, that almost every method advances, and interface descriptors are built at run time
 * by decoding helpers rather than held as constants.
 */
package com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback;

import app.payment.CharMixer2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;

/**
 * Each method maps to one Binder transaction code: done uses 1 with a String argument, and error
 * uses 2 with a nullable Failure.
 */
public interface CardMetaDataCallback extends IInterface {
    void onCardMetaDataDone(String str) throws RemoteException;

    void onCardMetaDataError(Failure f) throws RemoteException;

    /**
     * Extend this in the process that receives results; the constructor registers the instance as
     * its own local interface, so asInterface in the same process returns it without a proxy.
     */
    abstract class CardMetaDataCallbackStub extends Binder implements CardMetaDataCallback {
        private static final String DESCRIPTOR = null;
        /**
         * These codes match the literals compared in onTransact and the codes the proxy passes to
         * transact.
         */
        static final int TRANSACTION_onCardMetaDataDone = 1;
        static final int TRANSACTION_onCardMetaDataError = 2;
        /**
         * Read by decodeBytes as successive deltas between output bytes.
         */
        private static final byte[] byteTable = {};
        private static int mixSeed = 110;
        /**
         * Shared by every stub method; each method sets one counter from the other plus a fixed
         * amount, reduced mod 128, and the parity of the new value picks a branch.
         */
        private static int stateA = 0;
        private static int stateB = 1;
        /**
         * Source chars for decodeChars, indexed from its start argument.
         */
        private static char[] charTable = {};
        /**
         * Multiplied by each char index in decodeChars; the product wraps freely as a long and
         * only its low 16 bits survive the char cast.
         */
        private static long key = 5013188618519503827L;

        public CardMetaDataCallbackStub() {
            // attachInterface pairs this object with the descriptor, so queryLocalInterface with
            // the same string, as in asInterface, finds it.
            attachInterface(this, decodeChars(0, '\0', 87).intern());
        }

        public static CardMetaDataCallback asInterface(IBinder binder) {
            try {
                int state = stateB;
                // This equals state + 0x31, since (a ^ b) plus the shifted carry is plain
                // addition; from the initial stateB of 1 it gives 50, so stateA becomes 50 and the
                // even value takes the first branch.
                int next = (state ^ 0x31) + ((state & 0x31) << 1);
                stateA = next % 128;
                lookup: {
                    if ((next % 2 != 0 ? 0 : 1) != 0) {
                        // In this branch a null binder leaves the labelled block and reaches the
                        // null return below.
                        if ((binder == null ? 67 : 68) == 67) {
                            break lookup;
                        }
                    } else {
                        int flag;
                        try {
                            // In the other branch, a no-argument static method is first looked up
                            // on Object by a decoded name and invoked through reflection, and its
                            // int is discarded; any failure is unwrapped to its cause and
                            // rethrown, and then flag records whether binder is null.
                            Class<Object> type = Object.class;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            ((Integer) type.getMethod(decodeBytes(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                            flag = binder == null ? 4 : 57;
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
                        if (flag == 4) {
                            break lookup;
                        }
                    }
                    // Same descriptor that the constructor registers, so a stub living in this
                    // process is returned directly and no parcels are used.
                    IInterface local = binder.queryLocalInterface(decodeChars(0, '\0', 87).intern());
                    if ((local != null ? 0 : 1) != 1) {
                        int current = stateA;
                        int flipped = current & ~0xd | ~current & 0xd;
                        int carry = (current & 0xd) << 1;
                        // The flipped and carry terms add up to current + 13.
                        int sum = (flipped ^ carry) + ((carry & flipped) << 1);
                        stateB = sum % 128;
                        int parity = sum % 2;
                        // A local object of another type falls through to the proxy, as does a
                        // null local.
                        if ((local instanceof CardMetaDataCallback ? 0 : 1) != 1) {
                            int latest = stateB;
                            // (a & b) + (a | b) is a + b, so this is latest + 91.
                            int total = (latest & 0x5b) + (latest | 0x5b);
                            stateA = total % 128;
                            CardMetaDataCallback callback;
                            if ((total % 2 != 0 ? 0 : 1) != 1) {
                                callback = (CardMetaDataCallback) local;
                                try {
                                    int trap = 6 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            } else {
                                callback = (CardMetaDataCallback) local;
                            }
                            return callback;
                        }
                    }
                    // For a remote binder, wrap it so that every callback call is marshalled and
                    // sent through transact.
                    CardMetaDataCallbackProxy proxy = new CardMetaDataCallbackProxy(binder);
                    int count = stateB + 109;
                    stateA = count % 128;
                    int rest = count % 2;
                    return proxy;
                }
                // No binder was given
                int step = stateB + 61 - 1;
                // ~step + 2 * step equals step - 1, so stateA ends as (stateB + 59) % 128; in the
                // same way stateB below becomes (stateA + 89) % 128.
                int mixed = ~step + ((step & ~0) << 1);
                stateA = mixed % 128;
                int rest = mixed % 2;
                int secondStep = stateA + 91 - 1;
                int secondMixed = ~secondStep + ((secondStep & ~0) << 1);
                stateB = secondMixed % 128;
                // An odd result returns null straight away; an even one makes the reflective call
                // first and then also returns null.
                if ((secondMixed % 2 == 0 ? 73 : 8) != 73) {
                    return null;
                }
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) type.getMethod(decodeBytes(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                    return null;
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
            } catch (Throwable undeclared) {
                // Lets checked throwables from the reflective call leave unchanged, although this
                // method declares none.
                throw rethrow(undeclared);
            }
        }

        @Override
        public IBinder asBinder() {
            int state = stateA;
            // 2 * (a | b) - (a ^ b) equals a + b, so stateB = (stateA + 13) % 128; the stub is its
            // own binder.
            int next = ((state | 0xd) << 1) - (state ^ 0xd);
            stateB = next % 128;
            if ((next % 2 == 0 ? 92 : 39) != 39) {
                try {
                    int trap = 71 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int current = stateA;
            int common = current & 0x19;
            int exclusive = (current | 0x19) & ~common;
            int carry = common << 1;
            // Works out to current + 25 before it is stored in stateB.
            int sum = ((exclusive | carry) << 1) - (exclusive ^ carry);
            stateB = sum % 128;
            int parity = sum % 2;
            return this;
        }

        /**
         * Incoming dispatcher: codes 1 and 2 are unmarshalled and passed to the abstract
         * callbacks, the interface-query code gets the descriptor, and any other code goes to
         * Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int state = stateB;
            int common = state & 0x55;
            int one = 1;
            int shifted = (state ^ 0x55 | common) << 1;
            int negated = -((state | 0x55) & ~common);
            // Net effect: next = state + 85. With stateB at 1 this is 86, which is even and
            // selects the 87-char descriptor, the one the constructor registers.
            int next = (shifted ^ negated) + ((negated & shifted) << 1);
            stateA = next % 128;
            String descriptor;
            done: {
                error: {
                    query: {
                        // Both branches dispatch the same way; they differ only in which decoded
                        // descriptor guards the token check and answers the query.
                        if ((next % 2 != 0 ? 90 : 56) != 56) {
                            descriptor = decodeChars(0, '\0', 117).intern();
                            if (code == 1) {
                                break done;
                            }
                            if (code == 2) {
                                break error;
                            }
                            // 1598968902 is IBinder.INTERFACE_TRANSACTION, sent when a client asks
                            // for the interface descriptor.
                            if (code == 1598968902) {
                                break query;
                            }
                        } else {
                            descriptor = decodeChars(0, '\0', 87).intern();
                            if (code == 1) {
                                break done;
                            }
                            if (code == 2) {
                                break error;
                            }
                            if (code == 1598968902) {
                                break query;
                            }
                        }
                        // Unknown codes defer to Binder, which handles its own system transactions
                        // and returns false for the rest.
                        boolean onTransact = super.onTransact(code, data, reply, flags);
                        int current = stateA;
                        int doubled = (current | 0x15) << 1;
                        int negatedSum = -(~current & 0x15 | current & ~0x15);
                        // (d & n) + (d | n) is d + n, giving current + 21.
                        int updated = (doubled & negatedSum) + (negatedSum | doubled);
                        stateB = updated % 128;
                        if ((updated % 2 == 0 ? 0 : one) != 0) {
                            return onTransact;
                        }
                        try {
                            int trap = 53 / 0;
                            return onTransact;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Answers the descriptor query; no enforceInterface is done here, because the
                    // caller is asking what the interface is.
                    reply.writeString(descriptor);
                    int current = stateA;
                    int updated = (current & ~0xf | ~current & 0xf) + ((current & 0xf) << 1);
                    stateB = updated % 128;
                    if ((updated % 2 == 0 ? 1 : 0) != 1) {
                        return true;
                    }
                    try {
                        int trap = 38 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Throws SecurityException if the token written by the sender differs from the
                // descriptor chosen above.
                data.enforceInterface(descriptor);
                Failure failure;
                int mark;
                // Presence flag: 0 means a null Failure, and any other value means a Failure body
                // follows, which is read by its CREATOR.
                if ((data.readInt() != 0 ? 69 : 8) != 69) {
                    failure = null;
                    int current = stateA;
                    // Reduces to current + 119; both branches leave a value in mark whose parity
                    // is taken afterwards.
                    mark = (current & 0x77) - ~-(-(current | 0x77)) - 1;
                    stateB = mark % 128;
                } else {
                    int current = stateA;
                    int shared = current & 0x49;
                    // Reduces to current + 73 before it is stored in stateB.
                    int sum = ((current ^ 0x49 | shared) << 1) - ~-((current | 0x49) & ~shared) - 1;
                    stateB = sum % 128;
                    int sumParity = sum % 2;
                    failure = Failure.CREATOR.createFromParcel(data);
                    int later = stateB;
                    int low = later & 0xf;
                    // (l & 0xf) + (l | 0xf) is later + 15.
                    mark = low + (later ^ 0xf | low);
                    stateA = mark % 128;
                }
                int markParity = mark % 2;
                // The implementation receives null when the sender passed null.
                onCardMetaDataError(failure);
                // Writes the success header that the proxy's readException consumes.
                reply.writeNoException();
                int current = stateB;
                int updated = ((current | 0x4d) << 1) - (current ^ 0x4d);
                stateA = updated % 128;
                int parity = updated % 2;
                return true;
            }
            // Code 1 path: token check first, then the single String argument, in the order the
            // proxy wrote them.
            data.enforceInterface(descriptor);
            onCardMetaDataDone(data.readString());
            reply.writeNoException();
            int current = stateB;
            // Adds 37 to current.
            int updated = (current ^ 0x25) + ((current & 0x25) << 1);
            stateA = updated % 128;
            int parity = updated % 2;
            return true;
        }

        /**
         * Builds a string of length chars in which char i is charTable[start + i] XOR (i * key)
         * XOR mask, cut to 16 bits. stateB is set once before the loop and never inside it, so
         * step has the same parity on every pass.
         */
        private static String decodeChars(int start, char mask, int length) {
            int next = stateA + 75;
            stateB = next % 128;
            if (next % 2 == 0) {}
            char[] chars = new char[length];
            int index = 0;
            while ((index < length ? 1 : 0) == 1) {
                int step = stateB + 53;
                stateA = step % 128;
                if (step % 2 != 0) {
                    chars[index] = (char) (int) ((charTable[start / index] | index - key) ^ mask);
                    index += 113;
                    continue;
                }
                chars[index] = (char) (int) (charTable[start + index] ^ index * key ^ mask);
                index++;
            }
            return new String(chars);
        }

        /**
         * Produces 8 - 3 * lengthFactor bytes. The first byte is seed * 2 + 104, and each later
         * byte adds table[index] + 3 to the previous one; the first table read is at index 4 - 3 *
         * offsetFactor. A null table only shifts the start value.
         */
        private static String decodeBytes(byte lengthFactor, byte offsetFactor, short seed) {
            int value = seed * 2 + 104;
            int index = 3 - offsetFactor * 3;
            byte[] table = byteTable;
            int length = 8 - lengthFactor * 3;
            byte[] out = new byte[length];
            int pos;
            if (table == null) {
                pos = 0;
                value = index + value + 3;
            } else {
                pos = 0;
            }
            while (true) {
                index++;
                int nextPos = pos + 1;
                out[pos] = (byte) value;
                if (nextPos == length) {
                    // The hibyte constructor maps each byte to a char whose high byte is 0, so
                    // bytes 0x80 to 0xFF become U+0080 to U+00FF.
                    return new String(out, 0);
                }
                byte delta = table[index];
                pos = nextPos;
                value = value + delta + 3;
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T is erased, so a checked Throwable is thrown unchanged; the
            // RuntimeException return type only lets callers write throw rethrow(...) to end the
            // path.
            throw (T) thrown;
        }

        /**
         * Client side: each call obtains a data parcel and a reply parcel, writes the interface
         * token and the arguments, sends a synchronous transaction to remote, and rethrows any
         * exception carried back in the reply.
         */
        static class CardMetaDataCallbackProxy implements CardMetaDataCallback {
            private static char charKey;
            private static int intKey;
            /**
             * These counters shadow the stub's fields of the same names and change separately from
             * them.
             */
            private static int stateA;
            /**
             * XORed into every char that decode produces; only its low 16 bits reach the char
             * cast.
             */
            private static long longKey = 8335483374985888485L;
            private static int stateB = 1;
            /**
             * Binder of the receiving stub; set once by the constructor and used for every
             * transact.
             */
            private IBinder remote;

            CardMetaDataCallbackProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                int state = stateB;
                int shifted = (state ^ 0x17 | state & 0x17) << 1;
                int negated = -(~state & 0x17 | state & ~0x17);
                // shifted + negated, reached through the same a + b identity, is state + 23.
                int next = ((shifted | negated) << 1) - (negated ^ shifted);
                stateA = next % 128;
                IBinder binder;
                if ((next % 2 != 0 ? 14 : 5) != 14) {
                    binder = remote;
                } else {
                    binder = remote;
                    try {
                        ((CardMetaDataCallbackProxy) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return binder;
            }

            /**
             * Decodes with the same arguments used for the interface token in both transaction
             * methods, so the descriptor reported equals the token written before each call.
             */
            public String getInterfaceDescriptor() {
                int state = stateA;
                // Adds 73 to state.
                int next = ((state | 0x49) << 1) - (state ^ 0x49);
                stateB = next % 128;
                String descriptor;
                if ((next % 2 == 0 ? 28 : 22) != 28) {
                    descriptor = decode("", -685456765,
                            "",
                            '\0', "").intern();
                } else {
                    descriptor = decode("", -685456765,
                            "",
                            '\0', "").intern();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return descriptor;
            }

            /**
             * Sends transaction 1 carrying the token and the string; the finally block returns
             * both parcels to the pool whether or not transact or readException throws.
             */
            @Override
            public void onCardMetaDataDone(String str) throws RemoteException {
                int next = stateB + 65;
                stateA = next % 128;
                int parity = next % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int zero;
                try {
                    zero = 0;
                    data.writeInterfaceToken(decode("", -685456765,
                            "",
                            '\0', "").intern());
                    data.writeString(str);
                    // Flags 0 makes the call wait for the reply, so readException below sees the
                    // receiver's result.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int current = stateA;
                int common = current & 0x69;
                int combined = -(-(current ^ 0x69 | common));
                // common + combined is current + 105.
                int sum = (common ^ combined) + ((combined & common) << 1);
                stateB = sum % 128;
                int sumParity = sum % 2;
                int latest = stateA;
                int doubled = ((latest | 0x3a) << 1) - (latest ^ 0x3a);
                // d & ~0 is d and d | 0xffffffff is -1, so updated is latest + 57.
                int updated = (doubled & ~0) + (doubled | 0xffffffff);
                stateB = updated % 128;
                if ((updated % 2 != 0 ? 62 : zero) != 0) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }

            /**
             * Sends transaction 2. A null failure is written as a single int 0; otherwise an int 1
             * goes first, followed by the Failure's own parcel form, which matches the order the
             * stub reads. Each catch recycles both parcels before rethrowing, and the normal path
             * recycles them after readException.
             */
            @Override
            public void onCardMetaDataError(Failure failure) throws RemoteException {
                try {
                    int state = stateB;
                    int exclusive = state ^ 0x71;
                    // Doubling (s | 0x71) and subtracting the exclusive bits gives state + 113.
                    int next = ((state & 0x71 | exclusive) << 1) - ~-exclusive - 1;
                    stateA = next % 128;
                    int parity = next % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable e;
                    written: {
                        present: {
                            try {
                                data.writeInterfaceToken(decode("", -685456765,
                                        "",
                                        '\0', "").intern());
                                // A non-null failure jumps to the block that writes the flag and
                                // the body; null falls through and writes 0.
                                if ((failure != null ? 0 : 1) == 0) {
                                    break present;
                                }
                                data.writeInt(0);
                            } catch (Throwable caught) {
                                e = caught;
                                reply.recycle();
                                data.recycle();
                                throw e;
                            }
                            int current = stateB;
                            // Reduces to current + 105.
                            int updated = (current & 0x6a) + (current | 0x6a) - 0 - 1;
                            stateA = updated % 128;
                            int updatedParity = updated % 2;
                            break written;
                        }
                        int current = stateB;
                        int sum = (current ^ 0x2c) + ((current & 0x2c) << 1);
                        // (sum | -1) << 1 is -2, and -2 - ~sum is sum - 1, so adjusted = current +
                        // 43; both sides of the parity test write the same flag.
                        int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
                        stateA = adjusted % 128;
                        int adjustedParity = adjusted % 2;
                        try {
                            if ((adjustedParity != 0 ? 51 : 31) != 31) {
                                data.writeInt(1);
                            } else {
                                data.writeInt(1);
                            }
                            // Flag 0 here means the parcelable is written as a plain argument, not
                            // as a return value.
                            failure.writeToParcel(data, 0);
                        } catch (Throwable caught) {
                            e = caught;
                            reply.recycle();
                            data.recycle();
                            throw e;
                        }
                        int latest = stateA;
                        int common = latest & 0x5b;
                        int combined = -(-(latest ^ 0x5b | common));
                        // Adds 91 to latest.
                        int total = (common & combined) + (combined | common);
                        stateB = total % 128;
                        int totalParity = total % 2;
                    }
                    try {
                        // Waits for the receiver; readException rethrows in this process any
                        // exception the receiver reported.
                        remote.transact(2, data, reply, 0);
                        reply.readException();
                    } catch (Throwable caught) {
                        e = caught;
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    // No finally block covers this method, so the normal path releases the parcels
                    // here.
                    reply.recycle();
                    data.recycle();
                    int current = stateB;
                    int low = current & 0x1f;
                    int sum = low + (current ^ 0x1f | low);
                    stateA = sum % 128;
                    int sumParity = sum % 2;
                    int latest = stateB;
                    // Works out to latest + 31.
                    int updated = (latest ^ 0x20) + ((latest & 0x20) << 1) - 0 - 1;
                    stateA = updated % 128;
                    if ((updated % 2 != 0 ? 42 : 37) != 42) {
                        return;
                    }
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable caught) {
                        throw caught;
                    }
                } catch (Throwable undeclared) {
                    // Passes checked throwables through unchanged without a throws clause.
                    throw rethrow(undeclared);
                }
            }

            /**
             * Works on clones of seed and keyText: XORs mask into the first seed char and adds
             * shift to the third key char. Then, for each input char, it calls CharMixer2.mix with
             * both arrays and the index, and XORs the input char with seedState[(index + 3) % 4]
             * and the static keys. The indexing reaches seed positions 0 to 3 and key position 2.
             */
            private static String decode(String seed, int shift, String input, char mask, String keyText) {
                Object keySource = keyText;
                Object inputSource = input;
                Object seedSource = seed;
                int next = stateB + 107;
                stateA = next % 128;
                if (next % 2 != 0) {
                    try {
                        int trap = 68 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (keyText != null) {
                        keySource = keyText.toCharArray();
                    }
                } else if ((keyText != null ? 1 : 0) != 0) {
                    keySource = keyText.toCharArray();
                }
                char[] keyChars = (char[]) keySource;
                if ((input != null ? 0 : 1) == 0) {
                    int step = stateA + 85;
                    stateB = step % 128;
                    if ((step % 2 == 0 ? 96 : 20) != 96) {
                        inputSource = input.toCharArray();
                    } else {
                        inputSource = input.toCharArray();
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                char[] inputChars = (char[]) inputSource;
                // When seed is null this falls back to seedSource, the original seed reference.
                char[] seedState = (char[]) ((char[]) ((seed != null ? 37 : 91) == 37 ? seed.toCharArray() : seedSource)).clone();
                char[] keyState = (char[]) keyChars.clone();
                seedState[0] = (char) (mask ^ seedState[0]);
                keyState[2] += (char) shift;
                int length = inputChars.length;
                char[] out = new char[length];
                for (int index = 0; (index < length ? 0 : 1) == 0; index++) {
                    int step = stateB + 93;
                    stateA = step % 128;
                    int parity = step % 2;
                    CharMixer2.mix(seedState, keyState, index);
                    // (index + 3) % 4 cycles 3, 0, 1, 2, so index 0 reads seedState[3]; the char
                    // cast keeps only the low 16 bits of the long XOR.
                    out[index] = (char) (int) (inputChars[index] ^ seedState[(index + 3) % 4] ^ longKey ^ intKey ^ charKey);
                }
                return new String(out);
            }

            // Rethrows any throwable without declaring it
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            /**
             * Returns Object's hash for this proxy, since the class does not override hashCode.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }
    }
}
