/*
 * Exposes a wallet payment service over Android Binder: the interface lists every remote
 * operation, and the nested Stub turns incoming transactions into calls on those methods. A caller
 * sends a transaction code plus a Parcel. onTransact checks the interface descriptor, reads the
 * arguments in a fixed order, calls the matching method and writes either the return value or only
 * a status header into the reply. Many operations come in pairs: one returns a value directly, and
 * the other reports through a Callback binder that the caller supplies. The descriptor string is
 * produced at run time by decryptString, which the constructor and onTransact call with identical
 * arguments so that the two always agree.
 */
package com.cysafen.cbp.application;

import app.payment.CharMixer2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.util.List;
import java.util.Map;

import vm.CardCallback;
import vm.ResultCallback;

/**
 * Each method below is reached through a fixed transaction code in Stub.onTransact, for example
 * start is code 1, getVersion is code 2 and requestVersion is code 31, so a proxy on the caller's
 * side must use the same codes and write arguments in the same order.
 */
public interface IServiceEntryPoint extends IInterface {
    void setWalletListener(ResultCallback walletListener) throws RemoteException;
    void setEventListener(CardCallback eventListener) throws RemoteException;

    void start() throws RemoteException;

    void requestStart(Callback result) throws RemoteException;

    /**
     * getVersion answers synchronously inside the reply parcel, while requestVersion returns at
     * once with an empty reply and delivers its answer later through the supplied callback;
     * getCards and requestCards, and getCvmTypes and requestCvmTypes, split the same way.
     */
    String getVersion() throws RemoteException;
    void requestVersion(Callback result) throws RemoteException;

    boolean isReady() throws RemoteException;
    void reset() throws RemoteException;
    void release(Callback result) throws RemoteException;
    String getLabel() throws RemoteException;

    byte[] getRawData() throws RemoteException;
    void checkDeviceEligibility(DeviceEligibilityCallback eligibilityCallback) throws RemoteException;
    CardStatus getCardStatus() throws RemoteException;

    PaymentMode getPaymentMode() throws RemoteException;
    void setPaymentMode(PaymentMode paymentMode, Callback result) throws RemoteException;
    MpaStatus getMpaStatus() throws RemoteException;

    List<CardInfo> getCards() throws RemoteException;
    void requestCards(Callback result) throws RemoteException;
    void checkWalletCvm(byte[] params, CheckWalletCvmCallback callback) throws RemoteException;
    boolean hasCard(String digitizedCardId) throws RemoteException;
    void submitCardId(String digitizedCardId, Callback result) throws RemoteException;

    List<CvmType> getCvmTypes() throws RemoteException;
    void requestCvmTypes(Callback result) throws RemoteException;
    /**
     * The two setCvm overloads arrive under different codes: this one is code 10 and receives null
     * when the caller's presence flag is 0, and the callback-only overload below is code 15.
     */
    void setCvm(CvmType cvmType, Callback result) throws RemoteException;
    void setCvm(Callback result) throws RemoteException;
    void selectCvm(CvmType cvmType, Callback result) throws RemoteException;
    void confirmCvm(CvmType cvmType, Callback result) throws RemoteException;
    void submitCvmData(byte[] data, Callback result) throws RemoteException;

    /**
     * params is read with readHashMap, so its keys and values must be types a Parcel can write and
     * read back.
     */
    void executeWithParams(String action, Map params, Callback result) throws RemoteException;
    void confirmData(byte[] params, Callback result) throws RemoteException;
    void processRequest(byte[] request, byte[] payload, Callback result) throws RemoteException;

    /**
     * Receiver side of the interface: the service implementation extends this class, which is both
     * the Binder that the framework delivers transactions to and the interface whose methods those
     * transactions call.
     */
    abstract class Stub extends Binder implements com.cysafen.cbp.application.IServiceEntryPoint{
        /**
         * keyChar, keyLong and keyInt are XORed into every character that decryptString produces,
         * so changing any of them changes every string it returns, the interface descriptor
         * included.
         */
        private static char keyChar = '\ud5ee';
        // Branch counters updated along the control flow.
        private static int branchCounter = 1;
        private static int branchState = 0;
        private static long keyLong;
        private static int keyInt;

        public Stub() {
            // attachInterface records this object under the descriptor, so a client in the same
            // process that queries the binder for that descriptor gets this object directly and
            // skips Parcel marshalling.
            this.attachInterface(this, decryptString('\0', 2106583368, "", "", "\0\0\0\0").intern());
        }

        @Override
        public IBinder asBinder() {
            int i = branchState + 57;
            branchCounter = i % 128;
            int i2 = i % 2;
            IBinder binder = this;
            int i3 = branchState + 61;
            branchCounter = i3 % 128;
            int i4 = i3 % 2;
            // The stub is its own binder, which is what lets a service return it from onBind.
            return binder;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Computed on every transaction with the same arguments as in the constructor, so
            // enforceInterface compares against the descriptor that attachInterface registered.
            String descriptor = decryptString('\0', 2106583368, "", "", "\0\0\0\0").intern();
            switch (code) {
                // This value is IBinder.INTERFACE_TRANSACTION, which the framework sends to ask
                // for the descriptor; it is answered without enforceInterface because the caller
                // does not know the descriptor yet.
                case 1598968902: {
                    reply.writeString(descriptor);
                    return true;
                }
                case 1: {
                    // enforceInterface reads the descriptor token written by the proxy and throws
                    // SecurityException if it differs, so a parcel meant for another interface is
                    // rejected before any argument is read.
                    data.enforceInterface(descriptor);
                    start();
                    // writeNoException has to come before any result, because the proxy's
                    // readException expects the status header first.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(descriptor);
                    String version = getVersion();
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                }
                case 3: {
                    data.enforceInterface(descriptor);
                    // The listener arrives as a raw binder; asInterface wraps it in a proxy, or
                    // returns the local object when the listener lives in this process.
                    setWalletListener(ResultCallback.CallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(descriptor);
                    checkDeviceEligibility(DeviceEligibilityCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(descriptor);
                    requestStart(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(descriptor);
                    // Arguments are read as the action string, then the map, then the callback
                    // binder; any other order would misparse the parcel.
                    String action = data.readString();
                    Class<?> ownClass;
                    // Resolves the class loader for the map through a reflective call on this binder.
                    try {
                        ownClass = (Class<?>) Object.class.getMethod(decryptString('\0', 0, "", "", "\0\0\0\0").intern(), (Class<?>[]) null).invoke(this, (Object[]) null);
                    } catch (Throwable e) {
                        // Reflection wraps failures of the invoked method, so the cause is
                        // rethrown when one is present, and the reflection error itself otherwise,
                        // in both cases unchecked.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(e);
                    }
                    // readHashMap needs the class loader to recreate any Parcelable values held in
                    // the map.
                    executeWithParams(action, data.readHashMap(ownClass.getClassLoader()), Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface(descriptor);
                    // A leading int acts as a presence flag: 0 means the sender wrote null, and
                    // any other value means a CvmType follows, which CREATOR then reads from the
                    // same parcel.
                    selectCvm(data.readInt() != 0 ? CvmType.CREATOR.createFromParcel(data) : null, Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(descriptor);
                    CvmType cvmType = null;
                    if (data.readInt() != 0) {
                        int i = branchCounter + 13;
                        branchState = i % 128;
                        int i2 = i % 2;
                        cvmType = CvmType.CREATOR.createFromParcel(data);
                    }
                    confirmCvm(cvmType, Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface(descriptor);
                    List<CvmType> cvmTypes = getCvmTypes();
                    reply.writeNoException();
                    // writeTypedList writes the list size, or -1 for a null list, followed by each
                    // element.
                    reply.writeTypedList(cvmTypes);
                    return true;
                }
                case 10: {
                    data.enforceInterface(descriptor);
                    setCvm(data.readInt() == 0 ? null : CvmType.CREATOR.createFromParcel(data), Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface(descriptor);
                    boolean hasCard = hasCard(data.readString());
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false.
                    reply.writeInt(hasCard ? 1 : 0);
                    return true;
                }
                case 12: {
                    byte[] rawData;
                    data.enforceInterface(descriptor);
                    rawData = getRawData();
                    reply.writeNoException();
                    reply.writeByteArray(rawData);
                    return true;
                }
                case 13: {
                    data.enforceInterface(descriptor);
                    // createByteArray returns null when the sender wrote a null array.
                    byte[] createByteArray = data.createByteArray();
                    submitCvmData(createByteArray, Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The same array object passed to submitCvmData is written back, so any change
                    // the implementation makes to it reaches the caller.
                    reply.writeByteArray(createByteArray);
                    return true;
                }
                case 14: {
                    data.enforceInterface(descriptor);
                    release(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 15: {
                    data.enforceInterface(descriptor);
                    setCvm(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 16: {
                    data.enforceInterface(descriptor);
                    List<CardInfo> cards = getCards();
                    reply.writeNoException();
                    reply.writeTypedList(cards);
                    return true;
                }
                case 17: {
                    data.enforceInterface(descriptor);
                    setEventListener(CardCallback.CardCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 18: {
                    data.enforceInterface(descriptor);
                    submitCardId(data.readString(), Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 19: {
                    data.enforceInterface(descriptor);
                    String label = getLabel();
                    reply.writeNoException();
                    reply.writeString(label);
                    return true;
                }
                case 20: {
                    data.enforceInterface(descriptor);
                    PaymentMode paymentMode = getPaymentMode();
                    reply.writeNoException();
                    // Return objects use the same presence flag as arguments; flag 1 passed to
                    // writeToParcel is PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a
                    // return value.
                    if (paymentMode != null) {
                        reply.writeInt(1);
                        paymentMode.writeToParcel(reply, 1);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                }
                case 21: {
                    data.enforceInterface(descriptor);
                    PaymentMode createFromParcel = data.readInt() == 0 ? null : PaymentMode.CREATOR.createFromParcel(data);
                    setPaymentMode(createFromParcel, Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 22: {
                    data.enforceInterface(descriptor);
                    MpaStatus mpaStatus = getMpaStatus();
                    reply.writeNoException();
                    if (mpaStatus != null) {
                        int i = branchState + 97;
                        branchCounter = i % 128;
                        // The writeToParcel flag here follows the counter's parity: an even value
                        // gives 0 and an odd value gives 1, while the presence int is 1 in both
                        // branches.
                        if (i % 2 == 0) {
                            reply.writeInt(1);
                            mpaStatus.writeToParcel(reply, 0);
                        } else {
                            reply.writeInt(1);
                            mpaStatus.writeToParcel(reply, 1);
                        }
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                }
                case 23: {
                    data.enforceInterface(descriptor);
                    CardStatus cardStatus = getCardStatus();
                    reply.writeNoException();
                    if (cardStatus == null) {
                        reply.writeInt(0);
                    } else {
                        reply.writeInt(1);
                        cardStatus.writeToParcel(reply, 1);
                    }
                    return true;
                }
                case 24: {
                    data.enforceInterface(descriptor);
                    // reset produces no result, so the reply carries only the status header.
                    reset();
                    reply.writeNoException();
                    int i = branchCounter + 25;
                    branchState = i % 128;
                    int i2 = i % 2;
                    return true;
                }
                case 25: {
                    data.enforceInterface(descriptor);
                    boolean ready = isReady();
                    reply.writeNoException();
                    if (ready) {
                        int i = branchCounter + 45;
                        branchState = i % 128;
                        int i2 = i % 2;
                    }
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                }
                case 26: {
                    data.enforceInterface(descriptor);
                    requestCvmTypes(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 27: {
                    data.enforceInterface(descriptor);
                    requestCards(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 28: {
                    data.enforceInterface(descriptor);
                    byte[] createByteArray2 = data.createByteArray();
                    checkWalletCvm(createByteArray2, CheckWalletCvmCallback.CheckWalletCvmCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 29: {
                    data.enforceInterface(descriptor);
                    byte[] createByteArray3 = data.createByteArray();
                    // Two arrays are read back to back, request first and then payload, matching
                    // the parameter order of processRequest.
                    byte[] createByteArray4 = data.createByteArray();
                    processRequest(createByteArray3, createByteArray4, Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 30: {
                    data.enforceInterface(descriptor);
                    byte[] createByteArray5 = data.createByteArray();
                    confirmData(createByteArray5, Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 31: {
                    data.enforceInterface(descriptor);
                    requestVersion(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not handled here, including framework codes such as dump, go to
                    // Binder.onTransact, which returns false for codes it does not recognise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        // Decodes an obfuscated string using the shared character mixer.
        private static String decryptString(char seed, int shift, String key, String text, String state) {
            int i1 = branchCounter + 15;
            branchState = i1 % 128;
            char[] stateChars = null;
            if (i1 % 2 != 0) {
                int length = ((Object[]) null).length;
                // state must be non-null and hold at least three characters, because the third
                // character is changed below; key must also be non-null because it is cloned.
                if (state != null) {
                    stateChars = state.toCharArray();
                }
            } else if (state != null) {
                stateChars = state.toCharArray();
            }
            char[] textChars = text != null ? text.toCharArray() : null;
            char[] keyChars = (key != null ? key.toCharArray() : null).clone();
            char[] mixState = stateChars.clone();
            // The seed alters only the first key character and shift only the third state
            // character, so different seeds or shifts over the same key, text and state give
            // different outputs.
            keyChars[0] = (char) (seed ^ keyChars[0]);
            mixState[2] += (char) shift;
            // The output has exactly as many characters as text, one per input character.
            int length = textChars.length;
            char[] output = new char[length];
            int i2 = 0;
            while (i2 < length) {
                int i3 = branchState + 87;
                branchCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    CharMixer2.mix(keyChars, mixState, i2);
                    output[i2] = (char) (((textChars[i2] | keyChars[i2 * 4 % 5]) & keyLong) % keyInt ^ keyChar);
                    i2 += 63;
                    continue;
                }
                // At each position CharMixer2.mix first updates the key and state arrays, then the
                // text character is XORed with the key character at (i2 + 3) % 4 and with the
                // three static masks; for example, position 0 uses key index 3 and position 5 uses
                // index 0.
                CharMixer2.mix(keyChars, mixState, i2);
                output[i2] = (char) (textChars[i2] ^ keyChars[(i2 + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
                i2++;
            }
            return new String(output);
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so a checked exception passes out without a
            // throws clause; the RuntimeException return type only lets callers write throw
            // rethrow(e) so that the compiler treats that path as ending.
            throw (T) thrown;
        }
    }
}
