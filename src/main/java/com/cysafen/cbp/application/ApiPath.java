/*
 * Provides an abstract Android Service that initializes AppContext with the application context in
 * onCreate, then asks the subclass for its IInterface through createInterface and keeps it in
 * serviceInterface. onBind hands out that object's binder, so it depends on Android calling
 * onCreate first. Both methods also advance the shared static counters counter and scratch with
 * modulo-128 arithmetic that leaves their results unchanged.
 */
package com.cysafen.cbp.application;

import app.payment.AppContext;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ApiPath extends Service {

    protected static final String VERSION = "2.5.0.1.1.0-RELEASE";
    private static int counter = 0;
    private static int seed = 178;
    private static int scratch = 1;
    private static final byte[] encodedTable = new byte[]{};

    protected IInterface serviceInterface;

    public abstract IInterface createInterface();

    @Override
    public void onCreate() {
        try {
            int current = scratch;
            // (a | b) * 2 - (a ^ b) equals a + b, and the next line subtracts one. From the
            // initial scratch of 1, sum is 42 - 21 = 21 and next is 21 + (-1) = 20.
            int sum = ((current | 20) << 1) - (current ^ 20);
            int next = (sum & ~0) + (sum | -1);
            counter = next % 128;
            int parity = next % 2;
            super.onCreate();
            AppContext.init(this.getApplicationContext());

            // Creates the interface only when none is set, so an interface that already exists is
            // kept.
            if ((this.serviceInterface == null ? 1 : 0) == 1) {
                current = counter;
                int both = current & 67;
                next = both - ~(current ^ 67 | both) - 1;
                scratch = next % 128;
                parity = next % 2;
                this.serviceInterface = this.createInterface();
                current = scratch;
                next = (current & ~89 | ~current & 89) + ((current & 89) << 1);
                counter = next % 128;
                parity = next % 2;
            }

            current = counter;
            int both = current & 67;
            // This reduces to counter + 67. After the path above on a first call, 48 gives 115,
            // which is odd, so the reflective branch is skipped.
            next = ((current ^ 67 | both) << 1) - ~-((current | 67) & ~both) - 1;
            scratch = next % 128;
            if ((next % 2 == 0 ? 0 : 96) != 96) {
                // never taken in normal operation: a reflective call that fails and rethrows
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    ((Integer) objectClass.getMethod(decodeName(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return;
                } catch (Throwable e) {
                    // Reflection wraps the invoked method's exception, so the cause is rethrown in
                    // its place when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // Lets any throwable, checked or not, leave onCreate as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        int current = scratch;
        int sum = (current ^ 86) + ((current & 86) << 1);
        int next = ((sum | -1) << 1) - ~sum;
        counter = next % 128;
        int parity = next % 2;
        IBinder binder = this.serviceInterface.asBinder();
        current = counter;
        // The xor plus the shifted and-bits is a carry addition, so next is counter + 15.
        next = (current & ~15 | ~current & 15) + ((current & 15) << 1);
        scratch = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return binder;
        }
        // never taken in normal operation: throws an ArithmeticException
        int trap = 36 / 0;
        return binder;
    }

    // Builds a name byte by byte from the encoded table
    private static String decodeName(short size, byte start, short initial) {
        // Output length is size * 2 + 8. Each later byte adds the next table delta plus 3 to a
        // running value, which starts at initial * 2 + 104, with the table read from index start *
        // 2 + 4.
        int value = initial * 2 + 104;
        int index = start * 2 + 4;
        byte[] table = encodedTable;
        int length = size * 2 + 8;
        byte[] bytes = new byte[length];
        int position;

        if (table == null) {
            index++;
            position = 0;
            value = value + length + 3;
        } else {
            position = 0;
        }

        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == length) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to a
                // char of its low eight bits.
                return new String(bytes, 0);
            }
            byte delta = table[index];
            index++;
            position = nextPosition;
            value = value + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so a checked throwable escapes undeclared. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
