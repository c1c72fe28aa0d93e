/*
 * Android host card emulation service that answers contactless commands. onCreate sets up the
 * shared AppContext and caches in ready whether the wallet reports itself active.
 * processCommandApdu then refuses every command while ready is false. Otherwise it either closes
 * the session and returns a fixed status word, or passes the raw bytes to MessageBus as an
 * ApduRequest and returns the payload bytes of the reply. onDeactivated posts a DeactivationEvent
 * while the wallet is active. Most methods also add a constant to one static counter and store the
 * result modulo 128 in the other, and the parity of that sum picks between branches.
 */
package com.cysafen.cbp.application;

import app.payment.ApduRequest;
import app.payment.ArrayHelper;
import app.payment.AppContext;
import app.payment.CapabilityCheck;
import sdk.DeactivationEvent;
import app.payment.MessageBus;
import app.payment.ServiceLocator;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

/**
 * The platform calls onCreate before any processCommandApdu, so ready is set before the first
 * command arrives.
 */
public class ContactlessEntryPoint extends HostApduService {

    // Counters that drive the opaque branch predicates below.
    private static int stateCounter = 0;
    /**
     * Like stateCounter, this is static, so every instance shares it and each call sees values
     * left by earlier calls. Both stay within 0 to 127 because every write is a non-negative sum
     * taken modulo 128.
     */
    private static int opIndex = 1;
    private static final byte[] encodedKey = {(byte) 0x1B, (byte) 0xF2, (byte) 0x09, (byte) 0xB8, (byte) 0x0A, (byte) 0xF1, (byte) 0x0E, (byte) 0x28, (byte) 0xD7, (byte) 0x0E, (byte) 0x02};

    /**
     * Written only in onCreate, so a wallet that becomes active later is still treated as not
     * ready until the service is recreated.
     */
    boolean ready;

    private static int magicSeed = 141;

    /**
     * {@inheritDoc}     */
    @Override
    public void onCreate() {
        int counter = stateCounter;
        // The expression reduces to counter + 115, so with stateCounter at 0 opIndex becomes 115.
        int mixed = ((counter | 116) << 1) - (counter ^ 116) - 1;
        opIndex = mixed % 128;
        int parity = mixed % 2;
        // This must run before any AppContext.getContext() read, as in isNfcEnabled during
        // APDU handling.
        AppContext.init(getApplicationContext());
        // Cached once here, while onDeactivated reads the live wallet status each time.
        ready = isServiceActive();
        int counterAfter = stateCounter;
        int masked = counterAfter & 91;
        // This reduces to counterAfter + 91. If isServiceActive left stateCounter at 120, the sum
        // is 211 and opIndex becomes 83.
        int mixedAfter = masked - ~(counterAfter ^ 91 | masked) - 1;
        opIndex = mixedAfter % 128;
        int parityAfter = mixedAfter % 2;
    }

    /**
     * Checks whether the service can be used.
     *
     * @return <code>true</code> if the service can be used, <code>false</code> otherwise
     */
    protected boolean isServiceActive() {
        try {
            int counter = stateCounter;
            // Reduces to counter + 25.
            int mixed = (counter ^ 25) + ((counter & 25) << 1);
            opIndex = mixed % 128;
            int parity = mixed % 2;
            if ((ServiceLocator.walletStatus().isActive() ? 0 : 1) != 1) {
                int counter2 = stateCounter;
                int sum = (counter2 & 60) + (counter2 | 60);
                // sum & ~0 is sum and sum | 0xffffffff is -1, so mixed2 is counter + 59. With
                // counter 0 this gives 59.
                int mixed2 = (sum & ~0) + (sum | 0xffffffff);
                opIndex = mixed2 % 128;
                int parity2 = mixed2 % 2;
                MessageBus.getInstance();
                int index = opIndex;
                // Reduces to index + 61. Continuing the example, 59 + 61 = 120 is even, so the
                // method returns true and leaves stateCounter at 120.
                int mixed3 = ((index | 61) << 1) - (index ^ 61);
                stateCounter = mixed3 % 128;
                if ((mixed3 % 2 != 0 ? 9 : 47) != 9) {
                    return true;
                }
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(decodeLookupName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                    return true;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            int index = opIndex;
            // The terms collapse to (index | 21) * 2 - (index ^ 21), which equals index + 21.
            int mixed4 = ((index ^ 21 | index & 21) << 1) - ~-(~index & 21 | index & ~21) - 1;
            stateCounter = mixed4 % 128;
            if ((mixed4 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // An inactive wallet yields false, which makes processCommandApdu refuse every
            // command.
            return false;
        } catch (Throwable undeclared) {
            // Any throwable from the wallet or bus calls leaves unchanged and without a
            // checked-exception declaration.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * {@inheritDoc}     */
    @Override
    public byte[] processCommandApdu(byte[] bs, Bundle bundle) {
        int counter = stateCounter;
        int masked = counter & 71;
        // Reduces to counter + 71.
        int mixed = ((counter | 71) & ~masked) - ~-(-(masked << 1)) - 1;
        opIndex = mixed % 128;
        int parity = mixed % 2;
        boolean isReady = this.ready;
        int zero = 0;
        byte[] response;
        if ((isReady ? 1 : 0) != 1) {
            releaseResources();
            // The session is released before the refusal status is encoded through ArrayHelper.
            response = ArrayHelper.encodeShort((short) 27272);
            int counter2 = stateCounter;
            int mixed2 = (counter2 & 85) + (counter2 | 85);
            opIndex = mixed2 % 128;
            int parity2 = mixed2 % 2;
        } else {
            int counter2 = stateCounter;
            // Reduces to counter + 83. Its parity decides which processor result counts as a hit
            // on the next line.
            int mixed2 = (counter2 & ~83 | ~counter2 & 83) - ~((counter2 & 83) << 1) - 1;
            opIndex = mixed2 % 128;
            int oddFlag = mixed2 % 2 == 0 ? 0 : 1;
            int marker = 24;
            inspect: {
                // When the sum is even, a hit is process(bs) returning 1. When it is odd, a hit is
                // process(bs) returning -92. Only a hit can short-circuit the dispatch below.
                if (oddFlag != 1 ? (ServiceLocator.initStatics().process(bs) == 1 ? 66 : 6) != 6 : (ServiceLocator.initStatics().process(bs) == -92 ? 0 : 24) == 0) {
                    int index = opIndex;
                    int xored = index ^ 53;
                    int mixed3 = ((index & 53 | xored) << 1) - ~-xored - 1;
                    stateCounter = mixed3 % 128;
                    if ((mixed3 % 2 != 0 ? 0 : 1) != 1) {
                        boolean nfcEnabled = isNfcEnabled();
                        int nfcMarker;
                        try {
                            int length = ((Object[]) null).length;
                            nfcMarker = nfcEnabled ? 32 : 65;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (nfcMarker == 65) {
                            break inspect;
                        }
                    } else if ((!isNfcEnabled() ? 14 : marker) == 14) {
                        break inspect;
                    }
                    // Equals opIndex + 89. An even result yields 27010 and an odd result yields
                    // 4622. Either way resetChannel closes the session before the reply is built.
                    int mixed4 = opIndex + 90 - 1;
                    stateCounter = mixed4 % 128;
                    int statusWord;
                    if ((mixed4 % 2 == 0 ? 1 : zero) != 1) {
                        resetChannel();
                        statusWord = 4622;
                    } else {
                        resetChannel();
                        statusWord = 27010;
                    }
                    return ArrayHelper.encodeShort((short) statusWord);
                }
            }
            // The reply payload is read as a byte array and becomes the response APDU.
            response = MessageBus.getInstance().dispatch(new ApduRequest(bs)).getPayloadAs(byte[].class);
            int mixed5 = opIndex + 3;
            stateCounter = mixed5 % 128;
            int parity5 = mixed5 % 2;
        }
        int index = opIndex;
        // Reduces to index + 21. An even sum returns the response directly.
        int mixed6 = (index & 21) + (index | 21);
        stateCounter = mixed6 % 128;
        if ((mixed6 % 2 != 0 ? 1 : 0) != 1) {
            return response;
        }
        try {
            int quotient = 27 / 0;
            return response;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * {@inheritDoc}     */
    @Override
    public void onDeactivated(int reason) {
        try {
            int mixed = opIndex + 19;
            stateCounter = mixed % 128;
            int parity = mixed % 2;
            // The live status decides whether listeners hear of the deactivation.
            boolean active = ServiceLocator.walletStatus().isActive();
            int one = 1;
            if (active) {
                MessageBus.getInstance().post(new DeactivationEvent());
                int index = opIndex;
                int masked = index & 11;
                int mixed2 = ((index ^ 11 | masked) << 1) - ~-((index | 11) & ~masked) - 1;
                stateCounter = mixed2 % 128;
                int parity2 = mixed2 % 2;
            }
            // When opIndex + 73 is even, the method simply ends.
            int mixed3 = opIndex + 73;
            stateCounter = mixed3 % 128;
            if ((mixed3 % 2 == 0 ? 0 : one) != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(decodeLookupName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private void releaseResources() {
        int counter = stateCounter;
        int masked = counter & 35;
        // Reduces to counter + 35. Both branches release the session manager.
        int mixed = masked - ~(counter ^ 35 | masked) - 1;
        opIndex = mixed % 128;
        if ((mixed % 2 == 0 ? 52 : 18) != 52) {
            ServiceLocator.sessionManager().release();
        } else {
            ServiceLocator.sessionManager().release();
            try {
                int quotient = 38 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int counter2 = stateCounter;
        int masked2 = counter2 & 117;
        // Reduces to counter2 + 117.
        int mixed2 = ((counter2 ^ 117 | masked2) << 1) - ~-((counter2 | 117) & ~masked2) - 1;
        opIndex = mixed2 % 128;
        int parity2 = mixed2 % 2;
    }

    private void resetChannel() {
        try {
            int counter = stateCounter;
            int masked = counter & 55;
            int low = (counter | 55) & ~masked;
            int doubled = -(-(masked << 1));
            // low is counter ^ 55 and doubled is (counter & 55) * 2, so the sum is counter + 55.
            int mixed = (low ^ doubled) + ((low & doubled) << 1);
            opIndex = mixed % 128;
            if ((mixed % 2 != 0 ? 0 : 1) != 0) {
                ServiceLocator.sessionManager().close();
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(decodeLookupName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            } else {
                // This path only closes the session manager.
                ServiceLocator.sessionManager().close();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private boolean isNfcEnabled() {
        int index = opIndex;
        int masked = index & 79;
        // Reduces to index + 79, which is stored in stateCounter rather than opIndex.
        int mixed = ((index | 79) & ~masked) + (masked << 1);
        stateCounter = mixed % 128;
        boolean enabled;
        if ((mixed % 2 != 0 ? 32 : 52) != 52) {
            // This relies on AppContext.init having run in onCreate.
            enabled = CapabilityCheck.isAvailable(AppContext.getContext());
            try {
                int quotient = 89 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            enabled = CapabilityCheck.isAvailable(AppContext.getContext());
        }
        int counter = stateCounter;
        int flipped = counter & ~51 | ~counter & 51;
        int carry = (counter & 51) << 1;
        // flipped is counter ^ 51 and carry is (counter & 51) * 2, so mixed2 is counter + 51.
        int mixed2 = (flipped ^ carry) + ((carry & flipped) << 1);
        opIndex = mixed2 % 128;
        int parity = mixed2 % 2;
        return enabled;
    }

    private static String decodeLookupName(short lengthFactor, int offsetFactor, int baseFactor) {
        // The first byte is baseFactor * 3 + 104. Each later byte is the previous byte minus the
        // next table entry plus 3, reading encodedKey upward from index 4 - offsetFactor * 2.
        int tableIndex = 3 - offsetFactor * 2;
        int current = baseFactor * 3 + 104;
        byte[] table = encodedKey;
        // The output length shrinks by two for each unit of lengthFactor. A length of zero or less
        // makes the array creation or the first write throw.
        int length = 8 - lengthFactor * 2;
        byte[] bs = new byte[length];
        int position;
        if (table == null) {
            position = 0;
            current = length + -current + 3;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bs[position] = (byte) current;
            if (next == length) {
                // The String(byte[], int) constructor uses the second argument as the high byte of
                // each char, so each byte maps to a char with a zero high byte.
                return new String(bs, 0);
            }
            tableIndex++;
            byte delta = table[tableIndex];
            position = next;
            current = current + -delta + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables pass through unwrapped. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // treats the call as ending the method.
        throw (T) thrown;
    }
}
