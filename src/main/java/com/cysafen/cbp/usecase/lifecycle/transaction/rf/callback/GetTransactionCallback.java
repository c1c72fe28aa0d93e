/*
 * Defines a Binder callback that carries the result of a transaction lookup across processes, as
 * either a JSON string on success or a parcelable Failure. A caller turns an IBinder into a
 * callback with asInterface, which returns the local stub object in the same process or wraps the
 * binder in a proxy. The proxy marshals each call into a Parcel, and the stub's onTransact
 * unmarshals it and calls the abstract onSuccess or onFailure. Both sides must agree on the
 * interface token string and on the transaction codes.
 */
package com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback;

import app.payment.XorCipher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;

public interface GetTransactionCallback extends IInterface {

    void onFailure(Failure failure) throws RemoteException;

    void onSuccess(String jsonContent) throws RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class GetTransactionCallbackStub extends Binder implements GetTransactionCallback {

        /**
         * Cast an IBinder object into a GetTransactionCallback interface,
         * generating a proxy if needed.
         */
        public static GetTransactionCallback asInterface(IBinder obj) {
            // A null binder yields a null callback rather than a proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // In the same process this returns the object registered by attachInterface in the
            // constructor, so calls skip parceling entirely.
            IInterface iin = obj.queryLocalInterface(decryptString("").intern());
            if (((iin != null) && (iin instanceof GetTransactionCallback))) {
                return ((GetTransactionCallback) iin);
            }
            return new GetTransactionCallbackStubProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            final String descriptor;
            descriptor = decryptString("").intern();
            // Codes 1 and 2 match the literal codes the proxy passes to transact.
            switch (code) {
                case INTERFACE_TRANSACTION:{
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onSuccess:{
                    // This checks the token written by the proxy's writeInterfaceToken and throws
                    // if the two strings differ.
                    data.enforceInterface(descriptor);
                    final String _arg0;
                    _arg0 = data.readString();
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailure:{
                    data.enforceInterface(descriptor);
                    final Failure _arg0;
                    // A leading int of 0 marks a null Failure, mirroring the flag the proxy writes
                    // before the object.
                    if ((0 != data.readInt())) {
                        _arg0 = com.cysafen.cbp.application.Failure.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onFailure(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        private static long xorKey = 1289609714569488679L;

        public GetTransactionCallbackStub() {
            // Registering this object under the token lets asInterface find it locally.
            this.attachInterface(this, decryptString(
                    "")
                    .intern());
        }

        private static final java.lang.String DESCRIPTOR = null;
        /**
         * FIRST_CALL_TRANSACTION is 1, so onSuccess uses code 1 and onFailure uses code 2.
         */
        static final int TRANSACTION_onSuccess = ((IBinder.FIRST_CALL_TRANSACTION + 0));
        static final int TRANSACTION_onFailure = ((IBinder.FIRST_CALL_TRANSACTION + 1));

        // Decodes an obfuscated string; the first four chars of the decoded buffer are key material.
        private static String decryptString(String input) {
            char[] chars = input != null ? input.toCharArray() : null;
            char[] result = XorCipher.transform(xorKey, chars);
            // From index 4, each char is XORed with one of the first four chars, cycling through
            // them, and with the low bits of (i - 4) times the key. For a six-char buffer, char 4
            // uses char 0 and 0 × key, and char 5 uses char 1 and 1 × key.
            int i = 4;
            while (i < result.length) {
                int segIdx = i % 4;
                int xorVal = result[i] ^ result[segIdx];
                int idx = i - 4;
                // The product is cut to an int and then to a char, so only its low 16 bits matter.
                result[i] = ((char) (xorVal ^ (int) (idx * xorKey)));
                i++;
            }
            // The first four chars are dropped, so this needs a buffer of at least four chars.
            return new String(result, 4, result.length - 4);
        }

        static class GetTransactionCallbackStubProxy implements GetTransactionCallback {
            /**
             * This key is separate from the stub's, so the proxy's token comes only from
             * decryptDescriptor.
             */
            private static long sKey = -1228200764382886738L;

            private IBinder remote;

            GetTransactionCallbackStubProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return decryptDescriptor("").intern();
            }

            @Override
            public void onSuccess(String jsonContent) throws RemoteException {
                // Both parcels come from a pool and are recycled in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decryptDescriptor("").intern());
                    data.writeString(jsonContent);
                    // Flag 0 makes the call block until the remote side replies, and readException
                    // rethrows any exception the stub wrote into the reply.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(Failure failure) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decryptDescriptor("").intern());
                    if (failure != null) {
                        data.writeInt(1);
                        failure.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Decodes an obfuscated string; the first four chars of the decoded buffer are key material.
            private static String decryptDescriptor(String input) {
                char[] chars = input != null ? input.toCharArray() : null;
                char[] result = XorCipher.transform(sKey, chars);
                int i = 4;
                while (i < result.length) {
                    // The long XOR is cut to an int and then to a char, so it keeps the same low
                    // 16 bits as the stub's decoding step.
                    result[i] = (char) (int) (result[i] ^ result[i % 4] ^ (i - 4) * sKey);
                    i++;
                }
                return new String(result, 4, result.length - 4);
            }
        }
    }
}
