/*
 * Runs the wallet service's bind lifecycle: onBind hands each client the single LocalBinder kept
 * in a field, and onUnbind closes the shared ServiceLocator before letting the base class decide
 * the unbind result. createInterface and LocalBinder.getService each build a new
 * WalletServiceEntryPoint on every call.
 */
package com.cysafen.cbp.application;

import app.payment.ServiceLocator;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import vm.WalletServiceEntryPoint;

public class ServiceEntryPoint extends ApiPath {

    private static final byte[] keyBytes = {};
    private static int tokenSeed = 195;
    /**
     * Created once per service instance, so every binding to this service receives the same
     * binder.
     */
    private final IBinder binder = new LocalBinder();
    private static int offset = 0;
    private static int index = 1;

    @Override
    public IBinder onBind(Intent intent) {
        int i = index + 87;
        offset = (i % 128);
        int i3 = i % 2;
        IBinder more = this.binder;
        int i5 = offset + 51;
        index = i5 % 128;
        if (i5 % 2 == 0) {
            try {
                byte b = (byte) 0;
                ((Integer) Object.class.getMethod(decodeString(b, b, b), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
        }
        return more;
    }

    // Decodes an obfuscated name from the key table.
    private static String decodeString(byte lengthSeed, byte indexSeed, short valueSeed) {
        // Each seed is scaled into a start value; with all seeds 0 the name is 8 bytes long and
        // reading starts at table index 4, and each later byte is the previous byte plus the next
        // table byte plus 3.
        int value = valueSeed * 3 + 104;
        int length = lengthSeed * 3 + 8;
        int tableIndex = indexSeed * 2 + 4;
        byte[] table = keyBytes;
        byte[] output = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            value = tableIndex++ + value + 3;
        }
        while (true) {
            output[position] = (byte) value;
            if (position == last) {
                // The constructor with hibyte 0 maps each byte to a char whose high byte is zero.
                return new String(output, 0);
            }
            position++;
            byte next = table[tableIndex];
            tableIndex++;
            value = value + next + 3;
        }
    }
    @Override
    public boolean onUnbind(Intent intent) {
        int i = index + 87;
        offset = (i % 128);
        int i3 = i % 2;
        // Closing the locator here releases its shared state once the clients have unbound, before
        // the base class handles the unbind.
        ServiceLocator.getInstance().close();
        // The base class result decides whether onRebind is called when clients bind again.
        boolean onUnbind = super.onUnbind(intent);
        int i5 = offset + 87;
        index = (i5 % 128);
        if (i5 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return onUnbind;
    }

    @Deprecated
    @Override
    public IInterface createInterface() {
        // A new instance is built on every call rather than reused.
        WalletServiceEntryPoint service = new WalletServiceEntryPoint();
        int i = offset + 23;
        index = (i % 128);
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return service;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Declared as an inner class, so each LocalBinder belongs to the service instance that created
     * it.
     */
    public class LocalBinder extends Binder {

        private static int index = 1;
        private static int counter;

        public WalletServiceEntryPoint getService() {
            // Returns a newly built WalletServiceEntryPoint on each call, not the enclosing
            // service object.
            WalletServiceEntryPoint service = new WalletServiceEntryPoint();
            int i = index + 41;
            counter = i % 128;
            if (i % 2 == 0) {
                return service;
            }
            int i1 = 26 / 0;
            return service;
        }
    }
}
