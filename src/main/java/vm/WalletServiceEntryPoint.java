/*
 * Exposes the wallet service interface by extending the IServiceEntryPoint stub, with each
 * override passing its arguments to a static method of a payment collaborator such as
 * WalletOperations, CvmCommands, CardService or WalletCvmHandler, and returning that method's
 * result unchanged where one exists. Around each forward, most methods read one of two shared
 * static counters, add a constant, and store the sum modulo 128 into a counter, so each call
 * changes the state the next call sees. The parity of these sums decides whether extra steps run,
 * including a reflective call whose method name is built by decode and whose failures are rethrown
 * unchecked through sneakyThrow.
 */
package vm;

import app.payment.WalletState;
import app.payment.DeviceEligibility;
import app.payment.CallbackDispatcher2;
import app.payment.CvmCommands;
import app.payment.WalletCvmHandler;
import app.payment.CardService;
import app.payment.SessionController;
import app.payment.PaymentModeManager;
import app.payment.Bootstrap;
import app.payment.WalletOperations;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.util.List;
import java.util.Map;

public class WalletServiceEntryPoint extends IServiceEntryPoint.Stub {
    // Rolling counters; their parity selects the guard branches below.
    private static int phase = 1;
    /**
     * Both counters stay within 0..127 once updated, because every update stores the sum of a
     * nonnegative counter and a positive constant modulo 128; phase starts at 1 and ticks at 0.
     */
    private static int ticks = 0;
    /**
     * Source table for decode; with the arguments used throughout this class, decode reads only
     * indices 4 through 10, which is exactly the end of the table.
     */
    private static final byte[] ENCODED = {84, 86, 120, -13, 10, -15, 14, 40, -41, 14, 2};
    private static int baseValue = 82;

    @Override
    public void requestVersion(Callback callback) {
        // On the first call phase is 1, so ticks becomes 22; the second step then sets phase to
        // (22 + 109) % 128 = 3.
        int i = phase + 21;
        ticks = i % 128;
        int i2 = i % 2;
        WalletOperations.requestStatus(callback);
        int i3 = ticks + 109;
        phase = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public void release(Callback callback) {
        int i = phase + 61;
        ticks = i % 128;
        int i2 = i % 2;
        WalletOperations.processCallback(callback);
        // Runs after processCallback, so the callback has already been handed on even when this
        // branch throws; with phase 1, i is 62 and the branch is skipped.
        if (i2 != 0) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                // Reflective invocation wraps an exception thrown by the invoked method in
                // InvocationTargetException, so unwrapping the cause gives the caller that
                // method's own exception.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                // Failures that carry no cause, such as a lookup that finds no matching method,
                // are rethrown as they are.
                throw sneakyThrow(th);
            }
        }
    }

    @Override
    public void requestCards(Callback callback) {
        int i = phase + 93;
        ticks = i % 128;
        int i2 = i % 2;
        // WalletState.reset runs before the parity check, so the reset has already happened
        // whichever branch follows.
        WalletState.reset(callback);
        if (i2 != 0) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
    }

    @Override
    public void setCvm(CvmType cvmType, Callback callback) {
        // Both updates in this method start from ticks, which neither of them changes, so the
        // second store to phase overwrites the first and phase ends as (ticks + 49) % 128.
        int i = ticks + 29;
        phase = i % 128;
        int i2 = i % 2;
        CvmCommands.requestStatusCvm(cvmType, callback);
        int i3 = ticks + 49;
        phase = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public void setCvm(Callback callback) {
        // The only override that touches neither counter, so calling it leaves the parity seen by
        // the other methods unchanged.
        CvmCommands.requestWithDeviceId(callback);
    }

    @Override
    public String getVersion() {
        String config;
        int i = ticks + 31;
        phase = i % 128;
        // Both branches fetch the same value from CardCommands.getConfig; the even branch also
        // runs the reflective step before the value is returned.
        if (i % 2 == 0) {
            config = CardCommands.getConfig();
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        } else {
            config = CardCommands.getConfig();
        }
        return config;
    }

    @Override
    public List<CvmType> getCvmTypes() {
        int i = phase + 63;
        ticks = i % 128;
        int i2 = i % 2;
        List<CvmType> supportedCvms = CvmCommands.getSupportedCvms();
        if (i2 != 0) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
        // Reads phase again, which the first step did not change, so i3 equals i and this check
        // repeats the earlier parity: when the first branch runs without throwing, this one runs
        // too.
        int i3 = phase + 63;
        ticks = i3 % 128;
        if (i3 % 2 != 0) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
        return supportedCvms;
    }

    @Override
    public void confirmData(byte[] bArr, Callback callback) {
        int i = phase + 43;
        ticks = i % 128;
        // Odd sums take this branch, which starts the CVM step and then runs the reflective step;
        // even sums start it directly below and return.
        if (i % 2 != 0) {
            WalletCvmHandler.startCvm(bArr, callback);
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
            return;
        }
        WalletCvmHandler.startCvm(bArr, callback);
    }

    @Override
    public void start() {
        int i = ticks + 11;
        phase = i % 128;
        // The flag is computed before resetSession, so the session reset runs first and the flag
        // only decides what happens after it.
        boolean z = i % 2 == 0;
        SessionController.resetSession();
        if (z) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
    }

    @Override
    public void processRequest(byte[] bArr, byte[] bArr2, Callback callback) {
        int i = ticks + 41;
        phase = i % 128;
        int i2 = i % 2;
        WalletCvmHandler.runCvm(bArr, bArr2, callback);
        // This update reads the phase written just above, so the steps chain: with ticks 0, phase
        // becomes 41, ticks then becomes 86, which is even, and the reflective step is skipped.
        int i3 = phase + 45;
        ticks = i3 % 128;
        int i4 = i3 % 2;
        if (i4 != 0) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
    }

    @Override
    public void selectCvm(CvmType cvmType, Callback callback) {
        int i = phase + 89;
        ticks = i % 128;
        boolean z = i % 2 != 0;
        // Verification is requested before the flag is tested.
        CvmCommands.verifyCvm(cvmType, callback);
        if (z) {
            int i2 = 47 / 0;
        }
    }

    @Override
    public void confirmCvm(CvmType cvmType, Callback callback) {
        int i = phase + 101;
        ticks = i % 128;
        int i2 = i % 2;
        CvmCommands.startCvm(cvmType, callback);
        int i3 = phase + 111;
        ticks = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 5 / 0;
        }
    }

    @Override
    public boolean hasCard(String str) {
        int i = phase + 97;
        ticks = i % 128;
        // Both branches return WalletOperations.checkCardStatus for the same id; the odd branch
        // keeps the result in a local so the reflective step can run before it is returned.
        if (!(i % 2 == 0)) {
            boolean checkCardStatus = WalletOperations.checkCardStatus(str);
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
            return checkCardStatus;
        }
        return WalletOperations.checkCardStatus(str);
    }

    @Override
    public byte[] getRawData() {
        int i = ticks + 87;
        phase = i % 128;
        boolean z = i % 2 == 0;
        byte[] fetchPayload = CvmCommands.fetchPayload();
        // Both updates read ticks, so the second store to phase replaces the first; odd sums
        // return the payload at once, even sums run the reflective step first.
        int i2 = ticks + 121;
        phase = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return fetchPayload;
        }
        try {
            ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
        return fetchPayload;
    }

    @Override
    public boolean isReady() {
        int i = phase + 49;
        ticks = i % 128;
        int i2 = i % 2;
        // Readiness comes from WalletState alone; the counter updates on either side never alter
        // the returned value.
        boolean isReady = WalletState.isReady();
        int i3 = ticks + 43;
        phase = i3 % 128;
        int i4 = i3 % 2;
        return isReady;
    }

    @Override
    public void submitCvmData(byte[] bArr, Callback callback) {
        int i = phase + 73;
        ticks = i % 128;
        int i2 = i % 2;
        WalletOperations.submitPayload(bArr, callback);
        // Reads phase, which the previous step left untouched, so the same starting phase feeds
        // both updates and ticks ends as (phase + 105) % 128.
        int i3 = phase + 105;
        ticks = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public void requestCvmTypes(Callback callback) {
        int i = ticks + 23;
        phase = i % 128;
        int i2 = i % 2;
        WalletState.checkReady(callback);
        int i3 = phase + 103;
        ticks = i3 % 128;
        // Only even sums return here; the callback has already been passed to checkReady by this
        // point.
        if (i3 % 2 == 0) {
            return;
        }
        int i4 = 3 / 0;
    }

    @Override
    public PaymentMode getPaymentMode() {
        int i = phase + 83;
        ticks = i % 128;
        // Both branches read the mode from PaymentModeManager.getPaymentMode; even sums return it
        // directly.
        if (!(i % 2 != 0)) {
            PaymentMode paymentMode = PaymentModeManager.getPaymentMode();
            return paymentMode;
        }
        PaymentMode paymentMode2 = PaymentModeManager.getPaymentMode();
        Object[] objArr = null;
        int length = objArr.length;
        return paymentMode2;
    }

    @Override
    public void setEventListener(CardCallback cardCallback) {
        int i = phase + 79;
        ticks = i % 128;
        int i2 = i % 2;
        // The card callback reaches CardService.requestCards before the parity test.
        CardService.requestCards(cardCallback);
        if (i2 != 0) {
            int i3 = 14 / 0;
        }
    }

    @Override
    public void setPaymentMode(PaymentMode paymentMode, Callback callback) {
        int i = ticks + 107;
        phase = i % 128;
        // Even sums dispatch the mode and then run the reflective step; odd sums only dispatch it
        // below.
        if (i % 2 == 0) {
            PaymentModeManager.dispatchPaymentMode(paymentMode, callback);
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
            return;
        }
        PaymentModeManager.dispatchPaymentMode(paymentMode, callback);
    }

    @Override
    public MpaStatus getMpaStatus() {
        int i = ticks + 115;
        phase = i % 128;
        int i2 = i % 2;
        // Both updates read ticks, so phase ends as (ticks + 25) % 128 and the first store is
        // overwritten; the status is returned unchanged.
        MpaStatus status = SessionController.getStatus();
        int i3 = ticks + 25;
        phase = i3 % 128;
        int i4 = i3 % 2;
        return status;
    }

    @Override
    public void checkWalletCvm(byte[] bArr, CheckWalletCvmCallback checkWalletCvmCallback) {
        int i = phase + 43;
        ticks = i % 128;
        int i2 = i % 2;
        WalletCvmHandler.checkCvm(bArr, checkWalletCvmCallback);
        // Reads the ticks written just above, chaining the updates: with phase 1, ticks becomes 44
        // and phase then becomes (44 + 113) % 128 = 29.
        int i3 = ticks + 113;
        phase = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public CardStatus getCardStatus() {
        int i = ticks + 45;
        phase = i % 128;
        CardStatus cardStatus = CardService.getCardStatus();
        // The status is fetched first, so CardService.getCardStatus runs even when a later
        // reflective step throws.
        if (i % 2 == 0) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
        // ticks is unchanged by this method, so i3 equals i + 30 and has the same parity: an even
        // first sum runs both reflective steps, an odd one skips both.
        int i3 = ticks + 75;
        phase = i3 % 128;
        if (i3 % 2 != 0) {
            return cardStatus;
        }
        try {
            ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
        return cardStatus;
    }

    @Override
    public List<CardInfo> getCards() {
        int i = phase + 43;
        ticks = i % 128;
        int i2 = i % 2;
        List<CardInfo> listCards = CardService.listCards();
        // Reads the ticks written above: with phase 1, ticks becomes 44 and i3 is 119, which is
        // odd, so the list is returned without the reflective step.
        int i3 = ticks + 75;
        phase = i3 % 128;
        if (i3 % 2 != 0) {
            return listCards;
        }
        try {
            ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
        return listCards;
    }

    @Override
    public void reset() {
        int i = phase + 43;
        ticks = i % 128;
        if (i % 2 != 0) {
            Bootstrap.run();
            int i2 = 71 / 0;
        } else {
            // Each branch runs Bootstrap.run exactly once.
            Bootstrap.run();
        }
        int i3 = phase + 115;
        ticks = i3 % 128;
        if (i3 % 2 != 0) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
    }

    @Override
    public void submitCardId(String str, Callback callback) {
        int i = ticks + 107;
        phase = i % 128;
        boolean z = i % 2 == 0;
        // The card id and callback go to CardService.updateCard before either parity test.
        CardService.updateCard(str, callback);
        if (z) {
            int i2 = 80 / 0;
        }
        // Reads the phase set above: with ticks 0, phase becomes 107, an odd value, and ticks then
        // becomes (107 + 87) % 128 = 66, so the reflective step is skipped.
        int i3 = phase + 87;
        ticks = i3 % 128;
        if (i3 % 2 != 0) {
            try {
                ((Integer) Object.class.getMethod(decode((byte) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
    }

    @Override
    public String getLabel() {
        int i = ticks + 29;
        phase = i % 128;
        int i2 = i % 2;
        // The returned value is the id from CardService.getActiveCardId; the counter steps around
        // it do not touch it.
        String activeCardId = CardService.getActiveCardId();
        int i3 = ticks + 37;
        phase = i3 % 128;
        int i4 = i3 % 2;
        return activeCardId;
    }

    @Override
    public void checkDeviceEligibility(DeviceEligibilityCallback deviceEligibilityCallback) {
        int i = phase + 23;
        ticks = i % 128;
        int i2 = i % 2;
        // Results reach the caller only through the callback given to
        // DeviceEligibility.checkEligibility.
        DeviceEligibility.checkEligibility(deviceEligibilityCallback);
        int i3 = ticks + 47;
        phase = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    @Deprecated
    public void setWalletListener(ResultCallback resultCallback) {
        int i = phase + 111;
        ticks = i % 128;
        int i2 = i % 2;
        // Routes the listener to the same eligibility check that checkDeviceEligibility uses, so
        // both entry points start that check.
        DeviceEligibility.checkEligibility(resultCallback);
        int i3 = phase + 11;
        ticks = i3 % 128;
        if (i3 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    @Override
    public void executeWithParams(String str, Map map, Callback callback) {
        int i = ticks + 117;
        phase = i % 128;
        int i2 = i % 2;
        // Name, parameter map and callback are passed unchanged to CvmCommands.submitCvm.
        CvmCommands.submitCvm(str, map, callback);
        int i3 = phase + 53;
        ticks = i3 % 128;
        if (i3 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    @Override
    public void requestStart(Callback callback) {
        int i = ticks + 99;
        phase = i % 128;
        int i2 = i % 2;
        // Nothing is returned directly; any result reaches the caller through the dispatched
        // callback.
        CallbackDispatcher2.dispatch(callback);
        int i3 = ticks + 15;
        phase = i3 % 128;
        int i4 = i3 % 2;
    }

    // Builds a string from ENCODED, starting at an offset derived from the arguments.
    private static String decode(byte b, short s, short s2) {
        byte[] bArr = ENCODED;
        // Start index: with s = 0 it is 3, and since the loop increments before each read, the
        // first byte read is ENCODED[4].
        int i = 3 - (s << 2);
        // Running value that each iteration writes to the output and then adjusts from the table.
        int i2 = (b << 1) + 104;
        // Output length is 2 * s2 + 8, so 8 bytes for the arguments used throughout this class.
        int i3 = (s2 << 1) + 8;
        byte[] bArr2 = new byte[i3];
        // Index of the last output byte; the loop returns right after writing it, so it makes one
        // fewer table read than bytes written, seven reads for eight bytes here.
        int i4 = i3 - 1;
        int i5 = 0;
        if (bArr == null) {
            i2 = -i4 + i2 + 3;
        }
        while (true) {
            bArr2[i5] = (byte) i2;
            i++;
            int i6 = i5 + 1;
            if (i5 == i4) {
                // The hibyte argument 0 turns each byte into a char whose high byte is zero and
                // whose low eight bits are the stored byte.
                return new String(bArr2, 0);
            }
            // Each next value subtracts the table byte from the current value and adds 3; the
            // (byte) cast on write keeps only the low 8 bits.
            i2 = -bArr[i] + i2 + 3;
            i5 = i6;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, and at call sites T is inferred as
        // RuntimeException, so checked exceptions pass without a throws clause; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
