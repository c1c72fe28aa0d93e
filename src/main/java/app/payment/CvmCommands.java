/*
 * Provides static, callback-driven entry points for cardholder verification: listing supported CVM
 * types, selecting, registering (plain or biometric), updating and submitting a CVM, verifying a
 * mobile PIN, requesting a device id and fetching a payload. Most submit methods follow the same
 * path. A null callback ends the call; otherwise startReplenishment() from CardCommands decides
 * whether a task object is submitted to EventBus or the failure goes through reportFailure or
 * cancelEvent under a per-operation EventCategory. The string keys handed to the submit methods
 * come from decodeTable and decodeString, which read static tables that the static initializer
 * fills through initTables. Every method also rewrites the shared static counters flowIndex,
 * flowParity, auxIndex and auxParity, and their parity picks between branches.
 * verifyPinAndSubmitCvm needs verifyPin to succeed first, after which PinVerifiedCallback calls
 * submitCvm with the same arguments.
 */
package app.payment;

import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static entry points for cardholder verification method (CVM) operations.
 */
public final class CvmCommands extends CardCommands {
    // Lookup table and settings used by decodeTable().
    private static char[] stringTable;
    /**
     * Selects the char-array path in decodeTable, but only when useByteInput is false; initTables
     * sets it to true.
     */
    private static boolean useCharInput;
    /**
     * Subtracted from every character that decodeTable looks up in stringTable; initTables sets it
     * to 113.
     */
    private static int charDelta;
    // Control-flow state counters.
    private static int auxIndex = 1;
    /**
     * decodeTable checks this flag first, so while it is true (as initTables sets it) the
     * byte-array path wins over the other two.
     */
    private static boolean useByteInput;
    // Encoded method name data used by decodeMethodName().
    private static final byte[] methodNameData;
    private static int initialSeed;
    /**
     * Most steps store (the other counter + a constant) % 128 in one of flowParity or flowIndex
     * and then branch on whether that sum is even; these are plain static fields with no
     * synchronization, shared by all callers.
     */
    private static int flowParity;
    /**
     * Starts at 1 while flowParity starts at 0, so the first counter step of submitCvm computes 0
     * + 119 = 119, which is odd.
     */
    private static int flowIndex;
    // Encoded characters used by decodeString().
    private static char[] encodedChars;
    /**
     * Paired with auxIndex in the same way that flowParity is paired with flowIndex.
     */
    private static int auxParity;

    static {
        // initTables runs first in this block, so stringTable, charDelta and both input flags hold
        // their values before any decode helper can be reached.
        initTables();
        methodNameData = new byte[]{};
        initialSeed = 172;
        flowParity = 0;
        flowIndex = 1;
        encodedChars = new char[]{};
        // auxIndex already holds 1 from its declaration, so auxParity starts at (1 + 27) % 128 =
        // 28.
        int i = auxIndex + 27;
        auxParity = i % 128;
    }

    /**
     * Callback that submits the CVM values once the mobile PIN has been verified.
     */
    private static final class PinVerifiedCallback implements Callback {
        /**
         * These counters belong to the callback class and are separate from the outer class's
         * counters; each callback method rewrites them.
         */
        private static int callbackIndex = 1;
        private static int callbackParity;
        /**
         * name, params and callback are kept exactly as given, so submitCvm receives the same
         * request once the PIN has been accepted.
         */
        final String name;
        final Map params;
        final Callback callback;

        PinVerifiedCallback(String name, Map params, Callback callback) {
            this.name = name;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void onSuccess() throws RemoteException {
            int i = callbackParity;
            // The XOR part plus twice the AND part is the plain sum i + 39, so callbackIndex
            // becomes (callbackParity + 39) % 128; for example, 0 gives 39.
            int i1 = (i & ~0x27 | ~i & 0x27) - ~-(-((i & 0x27) << 1)) - 1;
            callbackIndex = i1 % 128;
            // The original CVM submission starts only here, after a successful PIN check, and it
            // reuses the outer request's name, params and callback.
            submitCvm(this.name, this.params, this.callback);
            if (i1 % 2 == 0) {
                int i2 = 37 / 0;
            }
        }

        @Override
        public void onFailure(Failure failure) throws RemoteException {
            int i = callbackIndex + 71;
            callbackParity = i % 128;
            // The PIN failure is passed on unchanged, so the caller sees why verification failed
            // and submitCvm is never reached.
            this.callback.onFailure(failure);
            int i2 = callbackParity;
            int i3 = i2 ^ 0x59;
            int i4 = (i2 & 0x59 | i3) << 1;
            int i5 = -i3;
            // i4 is twice (callbackParity | 0x59) and i5 is minus the XOR, so their sum is
            // callbackParity + 89; for example, 10 gives 99.
            int i6 = (i4 & i5) + (i4 | i5);
            callbackIndex = i6 % 128;
            if (i6 % 2 == 0) {
                ((PinVerifiedCallback) null).hashCode();
            }
        }

        @Override
        public IBinder asBinder() {
            int i = callbackParity;
            int i1 = i & 0x33;
            int i2 = i1 - ~(i ^ 0x33 | i1) - 1;
            callbackIndex = i2 % 128;
            int i4 = callbackParity;
            int i5 = i4 & 0x35;
            int i6 = -(-(i4 ^ 0x35 | i5));
            // The two steps reduce to callbackParity + 51 and callbackParity + 53, and the second
            // overwrites callbackIndex.
            int i7 = (i5 & i6) + (i6 | i5);
            callbackIndex = i7 % 128;
            // No Binder object backs this callback; it is created only in verifyPinAndSubmitCvm
            // and handed straight to verifyPin.
            return null;
        }
    }

    private CvmCommands() {
        // Throwing from the only constructor keeps the class from being instantiated, even through
        // reflection; the message comes from the same decode helpers that build the keys.
        throw new UnsupportedOperationException(decodeString(new int[]{},
                decodeTable(127, new byte[]{}, null, null).intern(), false).intern());
    }

    /**
     * Returns the payload bytes that EventBus answers for a FETCH_PAYLOAD request when
     * startReplenishment() allows it. Otherwise it cancels the FETCH_PAYLOAD event and returns an
     * empty array, so a refusal gives zero length.
     */
    public static byte[] fetchPayload() {
        try {
            int i = flowIndex;
            int i1 = i & ~0x11 | ~i & 0x11;
            int i3 = (i & 0x11) << 1;
            // The three lines compute flowIndex + 17 (the XOR with 0x11 plus the shared bits
            // counted twice); with flowIndex 1, flowParity becomes 18.
            int i4 = ((i1 | i3) << 1) - (i3 ^ i1);
            flowParity = i4 % 128;
            if (startReplenishment()) {
                // The request is started before its params form the CardRequestKey, so the query
                // looks up the result for this exact request.
                RequestFactory.RequestBuilder request = RequestFactory.create(LogTag.FETCH_PAYLOAD, LogLevel.DEFAULT)
                        .withDefaults().build();
                request.start();
                // as(byte[].class) turns the EventBus answer into the byte array that this method
                // returns.
                byte[] result = EventBus.getInstance().query(new CardRequestKey(request.getParams()))
                        .as(byte[].class);
                boolean safe = true;
                int i6 = flowIndex;
                int i7 = (i6 & ~0x25 | ~i6 & 0x25) + ((i6 & 0x25) << 1);
                flowParity = i7 % 128;
                if (i7 % 2 != 0) {
                    int i8 = auxIndex + 7;
                    auxParity = i8 % 128;
                    safe = false;
                } else {
                    int i9 = auxIndex + 81;
                    auxParity = i9 % 128;
                }
                if (safe) {
                    return result;
                }
                int i8 = 26 / 0;
                return result;
            }
            int i6 = flowIndex;
            int i7 = i6 & 0x5d;
            int i8 = i7 + (i6 ^ 0x5d | i7);
            flowParity = i8 % 128;
            if (i8 % 2 != 0) {
                // The refusal path cancels the event in both parity branches; only the odd branch
                // also goes through the reflective call.
                cancelEvent(EventCategory.FETCH_PAYLOAD);
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeMethodName(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // A reflective invoke wraps what the target throws in
                    // InvocationTargetException, so the cause is rethrown when present and the
                    // throwable itself otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                cancelEvent(EventCategory.FETCH_PAYLOAD);
            }
            int i9 = flowParity;
            int i10 = (i9 ^ 0x11 | i9 & 0x11) << 1;
            int i11 = -(~i9 & 0x11 | i9 & ~0x11);
            int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
            flowIndex = i12 % 128;
            if (i12 % 2 != 0) {
                int i13 = auxParity + 1;
                auxIndex = i13 % 128;
            }
            // The refusal path returns a fresh zero-length array instead of a payload.
            byte[] result = new byte[0];
            int i13 = flowParity;
            int i14 = i13 & 0xf;
            int i15 = i14 + (i13 ^ 0xf | i14);
            flowIndex = i15 % 128;
            if (i15 % 2 == 0) {
                int i16 = 8 / 0;
                return result;
            }
            return result;
        } catch (Throwable t) {
            // sneakyThrow lets the checked throwables from the reflective calls escape a method
            // that declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the current id from DeviceIdentity and submits it together with the callback as a
     * DeviceIdTask; the method returns without waiting for any result.
     */
    public static void requestWithDeviceId(Callback callback) {
        try {
            int i = flowParity;
            // (i ^ 9) + ((i & 9) << 1) equals i + 9, the same sum-by-parts pattern that the other
            // counter steps use.
            int i1 = (i ^ 9) + ((i & 9) << 1);
            flowIndex = i1 % 128;
            // A null callback leads only to counter updates: nothing is submitted and no failure
            // is reported, since reportFailure needs the callback.
            if (callback == null) {
                int i4 = flowParity;
                int i5 = i4 & 0x6f;
                int i6 = i5 + (i4 ^ 0x6f | i5);
                flowIndex = i6 % 128;
                if (i6 % 2 != 0) {
                    int i3 = auxParity + 107;
                    auxIndex = i3 % 128;
                }
            } else {
                boolean ready;
                if (!startReplenishment()) {
                    ready = false;
                } else {
                    int i5 = auxParity + 35;
                    auxIndex = i5 % 128;
                    ready = true;
                }
                if (!ready) {
                    // flowParity + 6 - 1 is flowParity + 5.
                    int i6 = flowParity + 6 - 1;
                    flowIndex = i6 % 128;
                    boolean crash;
                    if (i6 % 2 == 0) {
                        crash = true;
                    } else {
                        int i8 = auxParity + 85;
                        auxIndex = i8 % 128;
                        crash = i8 % 2 == 0;
                    }
                    if (crash) {
                        // Both branches report the same DEVICE_ID_REQUEST failure to the callback.
                        reportFailure(EventCategory.DEVICE_ID_REQUEST, callback);
                        int length = ((Object[]) null).length;
                    } else {
                        reportFailure(EventCategory.DEVICE_ID_REQUEST, callback);
                    }
                    int i8 = flowParity;
                    int i9 = (i8 & 0x5a) + (i8 | 0x5a);
                    // i9 is flowParity + 90, and ~i9 + 2 * i9 is i9 - 1, so flowIndex becomes
                    // (flowParity + 89) % 128; for example, 10 gives 99.
                    int i3 = ~i9 + ((i9 & ~0) << 1);
                    flowIndex = i3 % 128;
                } else {
                    // The id is read at call time, so each DeviceIdTask carries the value current
                    // when the request is made.
                    String id = DeviceIdentity.getId();
                    EventBus.getInstance().submit(new DeviceIdTask(id, callback));
                    int i6 = flowIndex + 100 - 1;
                    flowParity = i6 % 128;
                    if (i6 % 2 != 0) {
                        int i7 = auxParity + 93;
                        auxIndex = i7 % 128;
                    } else {
                        int i7 = auxParity + 75;
                        auxIndex = i7 % 128;
                        int i3 = auxIndex + 99;
                        auxParity = i3 % 128;
                    }
                }
            }
            int i4 = flowIndex;
            int i5 = (i4 ^ 0x23 | i4 & 0x23) << 1;
            int i6 = -(~i4 & 0x23 | i4 & ~0x23);
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            flowParity = i7 % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Queues a SessionParams built from name, params and callback when startReplenishment() allows
     * it, and otherwise reports a SUBMIT_CVM failure. PinVerifiedCallback also runs this method
     * after a successful PIN check.
     */
    public static void submitCvm(String name, Map params, Callback callback) {
        try {
            int i = flowParity;
            int i1 = i & 0x77;
            // (i | 0x77) & ~(i & 0x77) is the XOR and the AND part is added twice, giving
            // flowParity + 119; from the initial 0 this is 119, which is odd.
            int i2 = ((i | 0x77) & ~i1) + (i1 << 1);
            flowIndex = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            } else {
                int i4 = auxIndex + 5;
                auxParity = i4 % 128;
            }
            if (callback == null) {
                int i4 = flowParity;
                int i5 = (i4 ^ 0x27) + ((i4 & 0x27) << 1);
                flowIndex = i5 % 128;
            } else if (startReplenishment()) {
                // params goes through unchanged; this method never looks for a mobile PIN, which
                // verifyPinAndSubmitCvm checks before it gets here.
                EventBus.getInstance().submit(new SessionParams(name, params, callback));
                int i4 = flowParity;
                int i5 = ((i4 | 0x6f) << 1) - (i4 ^ 0x6f);
                flowIndex = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = auxParity + 67;
                    auxIndex = i6 % 128;
                } else {
                    int i6 = auxIndex + 101;
                    auxParity = i6 % 128;
                }
            } else {
                int i4 = flowParity;
                // Reduces to flowParity + 123.
                int i5 = (i4 & ~0x7b | ~i4 & 0x7b) - ~-(-((i4 & 0x7b) << 1)) - 1;
                flowIndex = i5 % 128;
                boolean crash;
                if (i5 % 2 == 0) {
                    int i7 = auxParity + 57;
                    auxIndex = i7 % 128;
                    crash = true;
                } else {
                    int i8 = auxParity + 57;
                    auxIndex = i8 % 128;
                    crash = false;
                }
                if (crash) {
                    // Both branches send the same SUBMIT_CVM failure to the callback.
                    reportFailure(EventCategory.SUBMIT_CVM, callback);
                    int i7 = 64 / 0;
                } else {
                    reportFailure(EventCategory.SUBMIT_CVM, callback);
                }
                int i7 = flowIndex;
                // Twice the OR minus the XOR reduces to flowIndex + 87.
                int i8 = ((i7 ^ 0x57 | i7 & 0x57) << 1) - ~-(~i7 & 0x57 | i7 & ~0x57) - 1;
                flowParity = i8 % 128;
                if (i8 % 2 == 0) {
                    int i9 = auxParity + 61;
                    auxIndex = i9 % 128;
                }
            }
            int i4 = flowIndex;
            // flowIndex + 17 again; odd and even results take different tails.
            int i5 = ((i4 | 0x11) << 1) - (i4 ^ 0x11);
            flowParity = i5 % 128;
            if (i5 % 2 != 0) {
                int length = ((Object[]) null).length;
                return;
            }
            int i8 = auxIndex + 47;
            auxParity = i8 % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** The service's name (getCvmTypes) for the wallet's CVM types. */
    public static List<CvmType> getSupportedCvms() {
        // A plain alias, so its result and failures are those of getDefaultCvmTypes.
        return getDefaultCvmTypes();
    }

    /**
     * Asks getCvmTypes for the list under a decoded key; the counter parity only decides the
     * reverse flag given to decodeString.
     */
    public static List<CvmType> getDefaultCvmTypes() {
        int i = auxParity + 91;
        auxIndex = i % 128;
        int i2 = flowIndex;
        int i3 = i2 ^ 0x53;
        int i4 = -(-((i2 & 0x53) << 1));
        // The sum is flowIndex + 83; with flowIndex 1 it is 84, which is even, so forward is false
        // and decodeString reverses its characters.
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        flowParity = i5 % 128;
        boolean forward;
        if (i5 % 2 != 0) {
            int i7 = auxParity + 99;
            auxIndex = i7 % 128;
            int i9 = auxParity + 103;
            auxIndex = i9 % 128;
            forward = true;
        } else {
            forward = false;
        }
        return getCvmTypes((forward
                ? decodeString(new int[]{}, decodeTable(127, new byte[]{}, null, null).intern(), false)
                : decodeString(new int[]{}, decodeTable(127, new byte[]{}, null, null).intern(), true)).intern());
    }

    /**
     * Returns the CvmType list that EventBus answers for a CvmTypesRequest on key. When
     * startReplenishment() refuses, it cancels the GET_CVM_TYPES event and returns a new empty
     * ArrayList each time.
     */
    public static List<CvmType> getCvmTypes(String key) {
        try {
            int i = auxIndex + 31;
            auxParity = i % 128;
            int i2 = flowParity;
            // Twice the OR minus the XOR gives flowParity + 117.
            int i3 = ((i2 | 0x75) << 1) - (i2 ^ 0x75);
            flowIndex = i3 % 128;
            if (!startReplenishment()) {
                int j = flowIndex;
                int j1 = ((j | 0x61) << 1) - (j ^ 0x61);
                flowParity = j1 % 128;
                cancelEvent(EventCategory.GET_CVM_TYPES);
                int j3 = flowParity + 126;
                // x | 0xffffffff is always -1, so this line is j3 - 1 and flowIndex becomes
                // (flowParity + 125) % 128.
                int j4 = (j3 & ~0) + (j3 | 0xffffffff);
                flowIndex = j4 % 128;
                ArrayList<CvmType> list = new ArrayList<>();
                int j6 = flowIndex + 98;
                // The same -1 trick makes this flowIndex + 97.
                int j7 = (j6 & ~0) + (j6 | 0xffffffff);
                flowParity = j7 % 128;
                if (j7 % 2 != 0) {
                    int j9 = auxParity + 89;
                    auxIndex = j9 % 128;
                    int j10 = 2 / 0;
                    return list;
                }
                int j9 = auxIndex + 23;
                auxParity = j9 % 128;
                return list;
            }
            // as(List.class) gives a raw List; its elements are not checked against CvmType at
            // this point.
            List<CvmType> list = EventBus.getInstance().query(new CvmTypesRequest(key)).as(List.class);
            int k = auxParity + 63;
            auxIndex = k % 128;
            boolean crash;
            if (k % 2 != 0) {
                int k3 = flowParity;
                int k4 = k3 & 1;
                int k5 = (k3 ^ 1 | k4) << 1;
                int k6 = -((k3 | 1) & ~k4);
                // k5 + k6 reduces to flowParity + 1, so the list is returned directly when that
                // sum is odd.
                int k7 = (k5 & k6) + (k6 | k5);
                flowIndex = k7 % 128;
                crash = k7 % 2 == 0;
            } else {
                int k2 = flowParity;
                int k3 = k2 & 1;
                int k4 = (k2 ^ 1 | k3) >>> 0;
                int k5 = -((k2 | 1) ^ ~k3);
                int k6 = (k4 ^ k5) * (k5 | k4);
                // Java uses only the low five bits of an int shift distance, so >>> 25788 shifts
                // by 28.
                flowIndex = k6 >>> 25788;
                crash = k6 << 5 == 0;
            }
            if (!crash) {
                return list;
            }
            int m = auxIndex + 17;
            auxParity = m % 128;
            try {
                byte zero = (byte) 0;
                ((Integer) Object.class.getMethod(decodeMethodName(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return list;
            } catch (Throwable e) {
                // Same unwrapping as in fetchPayload: the invoked method's own exception is
                // rethrown when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Registers a biometric CVM by handing type, callback and info to submitBiometricCvm together
     * with a key that decodeString builds in reverse mode; the counter steps never change the key.
     */
    public static void registerBiometricCvm(CvmType type, Callback callback, BiometricInfo info) {
        int i = auxParity + 77;
        auxIndex = i % 128;
        int i2 = flowIndex;
        int i3 = i2 & 0x45;
        int i4 = i2 | 0x45;
        // (i3 ^ i4) + 2(i3 & i4) is i3 + i4, and (i2 & 0x45) + (i2 | 0x45) is i2 + 0x45, so
        // flowParity = (flowIndex + 69) % 128.
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        flowParity = i5 % 128;
        if (i5 % 2 == 0) {
            int i7 = auxParity + 99;
            auxIndex = i7 % 128;
        }
        submitBiometricCvm(type, decodeString(new int[]{},
                decodeTable(127, new byte[]{}, null, null).intern(), true).intern(), callback, info);
        int i7 = auxIndex + 63;
        auxParity = i7 % 128;
    }

    /** The service's name (setCvm with a type) for registering the wallet's CVM. */
    public static void requestStatusCvm(CvmType type, Callback callback) {
        // A plain alias for registerCvm, with the same key and failures.
        registerCvm(type, callback);
    }

    /**
     * Delegates to submitCvmRegistration with a key decoded in reverse mode, the same decoding
     * call that registerBiometricCvm makes.
     */
    public static void registerCvm(CvmType type, Callback callback) {
        try {
            int i = auxIndex + 17;
            auxParity = i % 128;
            int i2 = auxIndex + 101;
            auxParity = i2 % 128;
            if (i2 % 2 == 0) {
                int i4 = flowIndex + 37;
                flowParity = i4 % 128;
                if (i4 % 2 != 0) {
                    int i3 = auxIndex + 43;
                    auxParity = i3 % 128;
                }
            } else {
                // For flowIndex in 0..127 the shift gives 0, so flowParity becomes -9481 and i4 %
                // 3 is 0; later % 128 steps on that value keep its negative sign, as Java's
                // remainder does.
                int i4 = flowIndex >> 13;
                flowParity = i4 - 9481;
                if (i4 % 3 != 0) {
                    int i3 = auxIndex + 43;
                    auxParity = i3 % 128;
                }
            }
            submitCvmRegistration(type, decodeString(new int[]{},
                    decodeTable(127, new byte[]{}, null, null).intern(), true).intern(), callback);
            int i4 = auxIndex + 19;
            auxParity = i4 % 128;
            int i6 = flowParity;
            int i7 = i6 & 0x7d;
            // (i6 & 0x7d) + (i6 | 0x7d) is flowParity + 125.
            int i8 = i7 + (i6 ^ 0x7d | i7);
            flowIndex = i8 % 128;
            if (i8 % 2 == 0) {
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeMethodName(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Queues a RegisterBiometricCvmTask carrying key, type, callback and the BiometricInfo when
     * startReplenishment() allows it; otherwise the callback gets a REGISTER_CVM failure, the
     * category submitCvmRegistration also uses.
     */
    public static void submitBiometricCvm(CvmType type, String key, Callback callback, BiometricInfo info) {
        try {
            int i = auxIndex + 95;
            auxParity = i % 128;
            int i3 = flowParity + 95;
            flowIndex = i3 % 128;
            if (callback == null) {
                int i7 = flowIndex;
                int i8 = i7 ^ 0x1b;
                // Twice the OR minus the XOR: flowIndex + 27.
                int i9 = ((i7 & 0x1b | i8) << 1) - ~-i8 - 1;
                flowParity = i9 % 128;
            } else if (!startReplenishment()) {
                int i7 = flowIndex;
                int i8 = i7 & 0x5b;
                int i9 = -(-(i7 ^ 0x5b | i8));
                int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                flowParity = i10 % 128;
                if (i10 % 2 != 0) {
                    int i13 = auxIndex + 73;
                    auxParity = i13 % 128;
                }
                reportFailure(EventCategory.REGISTER_CVM, callback);
                int i13 = flowParity;
                int i14 = (i13 ^ 0x46) + ((i13 & 0x46) << 1);
                // i14 is flowParity + 70, and adding x | 0xffffffff (-1) makes flowIndex
                // (flowParity + 69) % 128.
                int i15 = (i14 & ~0) + (i14 | 0xffffffff);
                flowIndex = i15 % 128;
                if (i15 % 2 != 0) {
                    int i16 = auxIndex + 77;
                    auxParity = i16 % 128;
                }
            } else {
                EventBus.getInstance().submit(new RegisterBiometricCvmTask(key, type, callback, info));
                int i7 = flowIndex;
                int i8 = (i7 ^ 0x73) + ((i7 & 0x73) << 1);
                flowParity = i8 % 128;
                if (i8 % 2 == 0) {
                    int i9 = auxParity + 123;
                    auxIndex = i9 % 128;
                }
            }
            // flowParity + 113 - 1 - 0 - 1 is flowParity + 111.
            int i7 = flowParity + 113 - 1 - 0 - 1;
            flowIndex = i7 % 128;
            if (i7 % 2 != 0) {
                int i8 = auxParity + 95;
                auxIndex = i8 % 128;
            } else {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Queues a CvmConfig built from key, type and callback when startReplenishment() allows it,
     * and otherwise reports a REGISTER_CVM failure; a null callback leads only to counter updates.
     */
    public static void submitCvmRegistration(CvmType type, String key, Callback callback) {
        try {
            int i = auxParity + 85;
            auxIndex = i % 128;
            int i2 = flowParity;
            int i3 = i2 & 0x73;
            int i4 = -(-(i2 | 0x73));
            // i3 holds a subset of i4's bits, so i3 & i4 is i3 and i4 | i3 is i4; the sum is
            // flowParity + 115.
            int i5 = (i3 & i4) + (i4 | i3);
            flowIndex = i5 % 128;
            if (callback == null) {
                int i7 = flowIndex;
                int i8 = (i7 & ~0x1d | ~i7 & 0x1d) - ~-(-((i7 & 0x1d) << 1)) - 1;
                flowParity = i8 % 128;
            } else {
                boolean ready;
                if (!startReplenishment()) {
                    ready = false;
                } else {
                    int i8 = auxIndex + 11;
                    auxParity = i8 % 128;
                    ready = true;
                }
                if (ready) {
                    // The key and type are submitted together, so the registration is stored under
                    // the key decoded by registerCvm.
                    EventBus.getInstance().submit(new CvmConfig(key, type, callback));
                    int i9 = auxIndex + 7;
                    auxParity = i9 % 128;
                    boolean update;
                    if (i9 % 2 == 0) {
                        int i10 = flowIndex;
                        int i11 = ((i10 | 0x21) << 1) - (i10 ^ 0x21);
                        flowParity = i11 % 128;
                        update = i11 % 2 != 0;
                    } else {
                        int i11 = flowIndex;
                        int i12 = ((i11 | 0x24) << 1) / (i11 ^ 0x24);
                        // A shift by 12756 uses only 12756 & 31 = 20.
                        flowParity = i12 << 12756;
                        int i10 = i12 / 3;
                        update = i10 != 0;
                    }
                    if (update) {
                        int i13 = auxParity + 37;
                        auxIndex = i13 % 128;
                    }
                } else {
                    int i9 = flowParity;
                    int i10 = (i9 ^ 0x15) + ((i9 & 0x15) << 1);
                    flowIndex = i10 % 128;
                    boolean crash;
                    if (i10 % 2 == 0) {
                        crash = true;
                        int i12 = auxIndex + 87;
                        auxParity = i12 % 128;
                    } else {
                        crash = false;
                    }
                    if (crash) {
                        // Both branches send the same REGISTER_CVM failure to the callback.
                        reportFailure(EventCategory.REGISTER_CVM, callback);
                        int i12 = 77 / 0;
                    } else {
                        reportFailure(EventCategory.REGISTER_CVM, callback);
                    }
                }
            }
            int i7 = flowIndex;
            int i8 = (i7 ^ 0x65) + ((i7 & 0x65) << 1);
            flowParity = i8 % 128;
            if (i8 % 2 != 0) {
                int length = ((Object[]) null).length;
                return;
            }
            int i10 = auxParity + 99;
            auxIndex = i10 % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** The service's name (confirmCvm) for updating the wallet's CVM. */
    public static void startCvm(CvmType type, Callback callback) {
        // A plain alias for updateCvm.
        updateCvm(type, callback);
    }

    /**
     * Forwards to submitCvmUpdate; the parity of flowIndex + 35 only picks the decodeString
     * reverse flag. For example, flowIndex 1 gives 36, which is even, so the reverse=true call
     * runs.
     */
    public static void updateCvm(CvmType type, Callback callback) {
        int i = flowIndex + 35;
        flowParity = i % 128;
        if (i % 2 != 0) {
            submitCvmUpdate(type, decodeString(new int[]{},
                    decodeTable(127, new byte[]{}, null, null).intern(), false).intern(), callback);
            int i2 = auxIndex + 7;
            auxParity = i2 % 128;
        } else {
            int i2 = auxParity + 65;
            auxIndex = i2 % 128;
            submitCvmUpdate(type, decodeString(new int[]{},
                    decodeTable(127, new byte[]{}, null, null).intern(), true).intern(), callback);
        }
        int i2 = auxParity + 87;
        auxIndex = i2 % 128;
    }

    /**
     * Queues an UpdateCvmTask of key, type and callback when startReplenishment() allows it, and
     * otherwise reports an UPDATE_CVM failure; a null callback leads only to counter updates.
     */
    public static void submitCvmUpdate(CvmType type, String key, Callback callback) {
        try {
            int i = auxParity + 31;
            auxIndex = i % 128;
            // flowParity + 60 - 1 is flowParity + 59.
            int i2 = flowParity + 60 - 1;
            flowIndex = i2 % 128;
            boolean crash;
            if (i2 % 2 == 0) {
                int i4 = auxIndex + 69;
                auxParity = i4 % 128;
                crash = true;
            } else {
                int i4 = auxParity + 53;
                auxIndex = i4 % 128;
                crash = i4 % 2 == 0;
            }
            if (crash) {
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeMethodName(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (callback == null) {
                int i4 = auxIndex + 13;
                auxParity = i4 % 128;
                int i6 = flowParity;
                int i7 = i6 & 0x25;
                int i8 = (i6 ^ 0x25 | i7) << 1;
                int i9 = -((i6 | 0x25) & ~i7);
                // The two terms reduce to flowParity + 37.
                int i10 = (i8 & i9) + (i9 | i8);
                flowIndex = i10 % 128;
            } else {
                boolean ready;
                if (!startReplenishment()) {
                    int i5 = auxIndex + 57;
                    auxParity = i5 % 128;
                    ready = false;
                } else {
                    ready = true;
                }
                if (!ready) {
                    int i6 = flowIndex;
                    int i7 = i6 & 0x31;
                    int i8 = -(-(i6 ^ 0x31 | i7));
                    int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                    flowParity = i9 % 128;
                    boolean fail;
                    if (i9 % 2 == 0) {
                        int i10 = auxParity + 65;
                        auxIndex = i10 % 128;
                        fail = i10 % 2 == 0;
                    } else {
                        fail = true;
                    }
                    if (!fail) {
                        // Both branches send the same UPDATE_CVM failure to the callback.
                        reportFailure(EventCategory.UPDATE_CVM, callback);
                    } else {
                        reportFailure(EventCategory.UPDATE_CVM, callback);
                        int i10 = 99 / 0;
                    }
                    int j6 = flowParity;
                    int j7 = ((j6 | 0x7a) << 1) - (j6 ^ 0x7a);
                    // j7 is flowParity + 122, and ~j7 + 2 * j7 equals j7 - 1, so flowIndex =
                    // (flowParity + 121) % 128.
                    int j8 = ~j7 + ((j7 & ~0) << 1);
                    flowIndex = j8 % 128;
                    if (j8 % 2 == 0) {
                        int j9 = auxIndex + 69;
                        auxParity = j9 % 128;
                    }
                } else {
                    EventBus.getInstance().submit(new UpdateCvmTask(key, type, callback));
                    int i5 = flowParity;
                    // (i5 & 0x69) + (i5 | 0x69) is flowParity + 105.
                    int i6 = (i5 & 0x69) + (i5 | 0x69);
                    flowIndex = i6 % 128;
                }
            }
            int i4 = flowParity;
            int i5 = i4 & 0x61;
            // Reduces to flowParity + 97.
            int i6 = ((i4 ^ 0x61 | i5) << 1) - ~-((i4 | 0x61) & ~i5) - 1;
            flowIndex = i6 % 128;
            if (i6 % 2 == 0) {
                int i7 = auxIndex + 109;
                auxParity = i7 % 128;
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeMethodName(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** The service's name (selectCvm) for selecting the wallet's CVM. */
    public static void verifyCvm(CvmType type, Callback callback) {
        // A plain alias for selectCvm.
        selectCvm(type, callback);
    }

    /**
     * Unlike the other submit paths, a missing callback is not silent here: a SELECT_CVM request
     * carrying Failure.MISSING_CALLBACK and the CVM type name is sent. With a callback, a refused
     * startReplenishment() reports a SELECT_CVM failure, while an allowed one sends a SELECT_CVM
     * request and then submits a CvmTypeHolder.
     */
    public static void selectCvm(CvmType type, Callback callback) {
        try {
            int i = flowIndex;
            int i2 = i + 21;
            flowParity = i2 % 128;
            boolean proceed;
            if (i2 % 2 == 0) {
                if (callback == null) {
                    int i4 = auxParity + 31;
                    auxIndex = i4 % 128;
                    proceed = i4 % 2 == 0;
                } else {
                    int i4 = auxParity + 125;
                    auxIndex = i4 % 128;
                    proceed = true;
                }
            } else {
                int length = ((Object[]) null).length;
                // proceed follows whether a callback was given.
                proceed = callback != null;
            }
            if (!proceed) {
                // type.name() is read on this path as well, so type has to be non-null even when
                // the callback is missing.
                RequestFactory.create(LogTag.SELECT_CVM, LogLevel.DEFAULT)
                        .withFailure(Failure.MISSING_CALLBACK)
                        .withParam(ParamKey.CVM_TYPE, type.name())
                        .send();
                int i3 = auxIndex + 73;
                auxParity = i3 % 128;
                int i5 = flowParity;
                int i6 = i5 ^ 0x73;
                int i7 = (i5 & 0x73) << 1;
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                flowIndex = i8 % 128;
            } else if (!startReplenishment()) {
                int i3 = flowParity;
                int i4 = (i3 ^ 0x10) + ((i3 & 0x10) << 1);
                // i4 is flowParity + 16 and ~i4 + 2 * i4 is i4 - 1, so flowIndex is (flowParity +
                // 15) % 128 until the next step overwrites it with flowParity + 109.
                int i5 = ~i4 + ((i4 & ~0) << 1);
                flowIndex = i5 % 128;
                reportFailure(EventCategory.SELECT_CVM, callback);
                int i7 = flowParity;
                int i8 = (i7 & 0x6d) + (i7 | 0x6d);
                flowIndex = i8 % 128;
            } else {
                // The request naming the type is sent before the CvmTypeHolder is submitted.
                RequestFactory.create(LogTag.SELECT_CVM, LogLevel.DEFAULT)
                        .withParam(ParamKey.CVM_TYPE, type.name())
                        .send();
                EventBus.getInstance().submit(new CvmTypeHolder(type, callback));
                int i3 = flowIndex;
                int i4 = i3 & 0x63;
                int i5 = i4 + (i3 ^ 0x63 | i4);
                flowParity = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = auxIndex + 115;
                    auxParity = i6 % 128;
                }
            }
            int i3 = flowParity;
            int i4 = i3 & 0x55;
            int i5 = (i3 ^ 0x55 | i4) << 1;
            int i6 = -((i3 | 0x55) & ~i4);
            // The two terms add up to flowParity + 85.
            int i7 = (i5 & i6) + (i6 | i5);
            flowIndex = i7 % 128;
            int i10 = auxParity + 55;
            auxIndex = i10 % 128;
            if (i10 % 2 == 0) {
                int i12 = 27 / 0;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Queues a VerifyPinTask with the PIN bytes and callback when startReplenishment() allows it,
     * and otherwise reports a VERIFY_PIN failure; a null callback leads only to counter updates.
     */
    public static void verifyPin(byte[] pin, Callback callback) {
        try {
            int i = flowIndex;
            int i1 = i & 0x51;
            int i2 = i ^ 0x51 | i1;
            // i2 is i | 0x51, and (i1 | i2) << 1 minus the XOR is i1 + i2, that is flowIndex + 81.
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            flowParity = i3 % 128;
            if (callback == null) {
                int i5 = flowIndex;
                int i6 = ((i5 | 1) << 1) - (i5 ^ 1);
                flowParity = i6 % 128;
            } else {
                boolean ready;
                if (!startReplenishment()) {
                    int i6 = auxIndex + 57;
                    auxParity = i6 % 128;
                    ready = false;
                } else {
                    ready = true;
                }
                if (!ready) {
                    int i6 = flowIndex;
                    int i7 = i6 ^ 0x25;
                    int i8 = (i6 & 0x25 | i7) << 1;
                    int i9 = -i7;
                    int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
                    flowParity = i10 % 128;
                    reportFailure(EventCategory.VERIFY_PIN, callback);
                    int i12 = flowIndex;
                    // (i12 ^ 6) + ((i12 & 6) << 1) - 1 is flowIndex + 5.
                    int i13 = (i12 ^ 6) + ((i12 & 6) << 1) - 1;
                    flowParity = i13 % 128;
                    if (i13 % 2 == 0) {
                        int i14 = auxIndex + 35;
                        auxParity = i14 % 128;
                    }
                } else {
                    // The result is not produced here; the task carries the callback, which is how
                    // PinVerifiedCallback gets its onSuccess or onFailure.
                    EventBus.getInstance().submit(new VerifyPinTask(pin, callback));
                    int i6 = auxParity + 51;
                    auxIndex = i6 % 128;
                    int i8 = flowParity;
                    int i9 = (i8 & 0x55) + (i8 | 0x55);
                    flowIndex = i9 % 128;
                    if (i9 % 2 != 0) {
                        int i10 = auxIndex + 53;
                        auxParity = i10 % 128;
                    }
                }
            }
            int i5 = flowParity;
            int i6 = i5 & 0x63;
            int i7 = -(-(i5 ^ 0x63 | i6));
            int i8 = (i6 & i7) + (i7 | i6);
            flowIndex = i8 % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Submits in two steps. The mobile PIN stored in params under CvmType.MOBILE_PIN.name() is
     * verified first, and only a PinVerifiedCallback success continues into submitCvm with the
     * same name, params and callback. The caller's callback is handed to both steps.
     */
    public static void verifyPinAndSubmitCvm(String name, Map params, Callback callback) {
        try {
            int i = flowParity;
            int i1 = i ^ 0x2b;
            int i2 = -(-((i & 0x2b) << 1));
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            flowIndex = i3 % 128;
            if (callback == null) {
                int i5 = flowParity;
                int i6 = i5 & 0x3d;
                int i7 = (i5 | 0x3d) & ~i6;
                int i8 = i6 << 1;
                int i9 = (i7 & i8) + (i7 | i8);
                flowIndex = i9 % 128;
            } else {
                int i5 = auxParity + 67;
                auxIndex = i5 % 128;
                boolean proceed;
                if (!startReplenishment()) {
                    int i8 = auxParity + 85;
                    auxIndex = i8 % 128;
                    proceed = i8 % 2 == 0;
                } else {
                    proceed = true;
                }
                if (proceed) {
                    // The map is raw and the key is the enum's name string, so the entry has to
                    // hold a byte[]; any other value type fails at the cast below.
                    if (params.containsKey(CvmType.MOBILE_PIN.name())) {
                        CvmType type = CvmType.MOBILE_PIN;
                        // Wrapping the callback delays submitCvm until the PIN check succeeds;
                        // verifyPin itself only queues the check.
                        verifyPin((byte[]) params.get(type.name()), new PinVerifiedCallback(name, params, callback));
                        int i8 = flowIndex;
                        int i9 = (i8 & 0x34) + (i8 | 0x34);
                        int i10 = ~i9 + ((i9 & ~0) << 1);
                        flowParity = i10 % 128;
                    } else {
                        try {
                            // Without a PIN entry nothing is queued, and the caller is told
                            // directly with MISSING_MOBILE_PIN.
                            callback.onFailure(Failure.MISSING_MOBILE_PIN);
                            int i8 = flowIndex;
                            int i9 = (i8 ^ 0x63) + ((i8 & 0x63) << 1);
                            flowParity = i9 % 128;
                        } catch (RemoteException e) {
                            // The caller is gone; the failure cannot be delivered.
                        }
                    }
                } else {
                    int i8 = flowParity;
                    int i9 = (i8 ^ 0x57) + ((i8 & 0x57) << 1);
                    flowIndex = i9 % 128;
                    boolean crash;
                    if (i9 % 2 == 0) {
                        int i11 = auxIndex + 25;
                        auxParity = i11 % 128;
                        crash = true;
                    } else {
                        int i11 = auxIndex + 97;
                        auxParity = i11 % 128;
                        crash = false;
                    }
                    if (crash) {
                        // Both branches report SUBMIT_CVM, the category submitCvm uses when it is
                        // refused.
                        reportFailure(EventCategory.SUBMIT_CVM, callback);
                        try {
                            byte zero = (byte) 0;
                            ((Integer) Object.class.getMethod(decodeMethodName(zero, zero, zero), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        reportFailure(EventCategory.SUBMIT_CVM, callback);
                    }
                }
            }
            int i5 = auxParity + 83;
            auxIndex = i5 % 128;
            int i7 = flowIndex;
            int i8 = i7 & 0x13;
            // Reduces to flowIndex + 19.
            int i9 = i8 - ~-(-(i7 ^ 0x13 | i8)) - 1;
            flowParity = i9 % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes a string from {@link #encodedChars}; params holds start, length, shift and rotation.
     */
    private static String decodeString(int[] params, String key, boolean reverse) {
        try {
            int i = auxIndex + 115;
            auxParity = i % 128;
            // A null key skips the mixing pass. Otherwise the key's bytes, in a charset named by a
            // decoded string, drive that pass one byte per character, so the key must yield at
            // least length bytes.
            byte[] keyBytes = key != null
                    ? key.getBytes(decodeTable(127, new byte[]{}, null, null).intern())
                    : null;
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            char[] chars = new char[length];
            // Copies length chars from encodedChars starting at start; start + length has to stay
            // inside that array.
            System.arraycopy(table, start, chars, 0, length);
            if (keyBytes != null) {
                int i7 = auxParity + 95;
                auxIndex = i7 % 128;
                char[] mixed = new char[length];
                char previous = '\0';
                // Each output char is twice the input char, plus 1 when its key byte selects it,
                // minus the previous output char, so each char depends on all earlier ones. For
                // example, inputs 3 and 5 with unselected bytes give 6 and then 10 - 6 = 4. A zero
                // byte selects on the even counter branch, and a byte of 1 on the odd one.
                for (int index = 0; index < length; index++) {
                    int i8 = auxParity + 29;
                    auxIndex = i8 % 128;
                    int i10 = flowParity + 55;
                    flowIndex = i10 % 128;
                    boolean setBit;
                    if (i10 % 2 == 0) {
                        if (keyBytes[index] == 0) {
                            int i12 = auxParity + 97;
                            auxIndex = i12 % 128;
                            setBit = true;
                        } else {
                            setBit = false;
                        }
                    } else {
                        setBit = keyBytes[index] == 1;
                    }
                    if (setBit) {
                        mixed[index] = (char) ((chars[index] << 1) + 1 - previous);
                    } else {
                        mixed[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = mixed[index];
                }
                chars = mixed;
            } else {
                int i7 = auxParity + 99;
                auxIndex = i7 % 128;
            }
            // Rotates left by rotation: the first rotation chars move to the end. For example,
            // length 5 and rotation 2 turn abcde into cdeab. rotation must not exceed length.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
                int i8 = flowParity + 55;
                flowIndex = i8 % 128;
            }
            if (reverse) {
                char[] reversed = new char[length];
                int index = 0;
                while (index < length) {
                    int i9 = flowIndex + 97;
                    flowParity = i9 % 128;
                    if (i9 % 2 == 0) {
                        // On the even counter branch each slot takes its mirror char, so abc
                        // becomes cba.
                        reversed[index] = chars[length - index - 1];
                        index++;
                        continue;
                    }
                    reversed[index] = chars[length + index + 1];
                    index += 15;
                }
                chars = reversed;
            } else {
                int i8 = auxParity + 111;
                auxIndex = i8 % 128;
            }
            if (shift > 0) {
                int index = 0;
                while (index < length) {
                    int i9 = flowParity + 13;
                    flowIndex = i9 % 128;
                    if (i9 % 2 == 0) {
                        int i10 = auxIndex + 105;
                        auxParity = i10 % 128;
                        if (i10 % 2 != 0) {
                            chars[index] <<= rotation;
                            index += 55;
                            continue;
                        }
                        chars[index] -= rotation;
                        index += 16;
                        continue;
                    }
                    // On the odd counter branch each char is lowered by shift; for example, shift
                    // 3 turns 100 into 97.
                    chars[index] -= shift;
                    index++;
                }
            }
            return new String(chars);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes a string by looking its characters up in {@link #stringTable}.
     */
    private static String decodeTable(int offset, byte[] byteInput, int[] intInput, char[] charInput) {
        // Whichever input array is used, it is read from its last element to its first, so output
        // position 0 comes from the final input element.
        char[] table = stringTable;
        int delta = charDelta;
        int index = 0;
        // Byte values lie in -128..127, so adding the offset 127 that every caller here passes
        // gives indexes 0..254 into stringTable.
        if (useByteInput) {
            int length = byteInput.length;
            char[] out = new char[length];
            for (; index < length; index++) {
                // For example, byte -120 with offset 127 reads stringTable[7] and subtracts
                // charDelta.
                out[index] = (char) (table[byteInput[length - 1 - index] + offset] - delta);
            }
            return new String(out);
        }
        if (useCharInput) {
            int length = charInput.length;
            char[] out = new char[length];
            int i3 = auxParity + 39;
            auxIndex = i3 % 128;
            while (index < length) {
                int i7 = auxParity + 19;
                auxIndex = i7 % 128;
                if (i7 % 2 == 0) {
                    out[index] = (char) (table[charInput[length >>> 0 << index] >> offset] / delta);
                    index += 63;
                    continue;
                }
                // The char path subtracts offset instead of adding it.
                out[index] = (char) (table[charInput[length - 1 - index] - offset] - delta);
                index++;
            }
            return new String(out);
        }
        // Reached only when both flags are false, which initTables never sets.
        int length = intInput.length;
        char[] out = new char[length];
        for (; index < length; index++) {
            out[index] = (char) (table[intInput[length - 1 - index] - offset] - delta);
        }
        return new String(out);
    }

    /**
     * Decodes a method name from {@link #methodNameData}.
     */
    private static String decodeMethodName(int index, byte base, int lengthCode) {
        // With all three arguments 0, as every caller passes, reading starts at data[4], the first
        // output byte is 104 and the output is 8 bytes long.
        int position = index * 4 + 4;
        byte[] data = methodNameData;
        int value = 104 - base * 2;
        int size = lengthCode * 4 + 8;
        byte[] out = new byte[size];
        int last = size - 1;
        int current = 0;
        if (data == null) {
            int i7 = auxIndex + 117;
            auxParity = i7 % 128;
            int i9 = auxParity + 85;
            auxIndex = i9 % 128;
            int i11 = last + -position;
            position++;
            value = i11 + 3;
        }
        while (true) {
            // Each following byte is the previous value minus the next data byte plus 3, so the
            // output is a running sum over methodNameData.
            out[current] = (byte) value;
            if (current == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte b to the
                // char b & 0xff.
                return new String(out, 0);
            }
            current++;
            byte step = data[position];
            position++;
            value = value + -step + 3;
        }
    }

    static void initTables() {
        // Runs as the first statement of the static initializer, so the decodeTable settings are
        // set before the other fields that the block assigns.
        charDelta = 113;
        useCharInput = true;
        useByteInput = true;
        stringTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t), so the
        // compiler treats the path as ended.
        throw (T) thrown;
    }
}
