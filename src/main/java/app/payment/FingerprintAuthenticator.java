/*
 * Runs a fingerprint check through either the androidx BiometricPrompt or
 * FingerprintManagerCompat, enforces a 29-second timeout, and turns the platform's results into a
 * success or a typed failure report for one AuthListener. One shared instance holds the current
 * listener, the caller's CryptoObject, the prompt and the cancellation signal. An authenticate
 * overload fills these in, the callback methods read them, and cancelTimeout and dismissPrompt end
 * the attempt. Some errors, and a failed availability check, delete the biometric key, disable the
 * cards listed in the card index and broadcast a CVM state change. Most methods also rewrite the
 * static counters evenState and oddState, whose parity chooses between branches.
 */
package app.payment;

import a.SecureSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.snappydb.SnappydbException;

import java.security.InvalidKeyException;
import java.util.Iterator;

import androidx.biometric.BiometricManager;

/**
 * Acts as the BiometricPrompt callback itself, so each prompt built in authenticate reports
 * straight into the overrides below. The FingerprintManager path forwards its results into the
 * same overrides.
 */
public class FingerprintAuthenticator extends BiometricPrompt.AuthenticationCallback {

    /**
     * BiometricManager taken from the first Context given to getInstance; only getRetryCount reads
     * it.
     */
    private final BiometricManager preferences;
    /**
     * Replaced on the UI thread by each prompt-based authenticate and null before the first one,
     * which is why dismissPrompt checks it.
     */
    BiometricPrompt prompt;
    /**
     * Set only by the FingerprintManager overload, so it stays null when the app uses only the
     * prompt path.
     */
    CancellationSignal cancellation;
    /**
     * The caller's CryptoObject, passed back unchanged in every success and failure report. The
     * prompt's own crypto comes from sessionManager.getBiometricCrypto(), not from here.
     */
    CryptoObject session;
    /**
     * Supplies the cipher-backed crypto object for useCrypto checks, and is the store whose key
     * invalidate deletes.
     */
    final SecureSettings sessionManager;
    /**
     * Holds a single listener that each authenticate call overwrites, so results from an earlier
     * attempt that arrive late go to the newest listener.
     */
    AuthListener callback;
    /**
     * Matches the 200 ms literal that onAuthenticationSucceeded passes to postDelayed.
     */
    private static final int DELAY_MS = 200;
    /**
     * Bound to the main looper in the static block and used only to delay the success report.
     */
    private static final Handler delayHandler;
    /**
     * Matches the 29000 ms literal that startTimeout passes to postDelayed.
     */
    private static final int TIMEOUT_MS = 29000;
    /**
     * Main-looper handler that carries timeoutRunnable, so the timeout report runs on the UI
     * thread.
     */
    private static final Handler mainHandler;
    /**
     * One runnable per instance, so hasCallbacks and removeCallbacks in cancelTimeout can find
     * exactly what startTimeout posted.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        private static int oddState = 1;
        private static int evenState;

        @Override // java.lang.Runnable
        public void run() {
            int i = evenState;
            int i2 = (i & ~59 | ~i & 59) + ((i & 59) << 1);
            oddState = i2 % 128;
            if ((i2 % 2 == 0 ? 0 : 1) != 1) {
                // The TIMEOUT failure reaches the listener before the prompt and sensor scan are
                // cancelled.
                FingerprintAuthenticator.this.callback.onAuthenticationFailure(FingerprintAuthenticator.this.session, Failure.Reason.TIMEOUT);
                FingerprintAuthenticator.this.dismissPrompt();
                try {
                    int i3 = 1 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                FingerprintAuthenticator.this.callback.onAuthenticationFailure(FingerprintAuthenticator.this.session, Failure.Reason.TIMEOUT);
                FingerprintAuthenticator.this.dismissPrompt();
            }
        }
    };
    /**
     * Lazily created singleton that holds the shared state for every caller.
     */
    private static FingerprintAuthenticator instance;
    /**
     * Byte table that decodeMethodName reads, starting at index offset * 4 + 4.
     */
    private static final byte[] methodNameBytes = {};
    /**
     * Static counters shared across methods; each update keeps only the value modulo 128, and its
     * parity chooses a branch.
     */
    static int evenState = 0;
    static int oddState = 1;
    /**
     * Character table that decodeString XORs, filled only by initDecodeTables.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by the character index in decodeString, so it changes every position except index
     * 0.
     */
    private static long decodeKey;
    /**
     * Declared here, but not read by decodeString or decodeMethodName.
     */
    private static int decodeSeed = 223;

    /**
     * Returns the shared instance, building it on first use; there is no locking, and the Context
     * is used only by the call that builds it.
     */
    public static FingerprintAuthenticator getInstance(Context context) {
        int i = oddState;
        int i2 = i ^ 35;
        int i3 = (i & 35 | i2) << 1;
        int i4 = -i2;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        evenState = i5 % 128;
        int i6 = i5 % 2;
        // Because only this check guards creation, later callers get an instance tied to the first
        // caller's Context.
        if (instance == null) {
            instance = new FingerprintAuthenticator(context);
            int i7 = oddState;
            int i8 = ((i7 | 97) << 1) - (i7 ^ 97);
            evenState = i8 % 128;
            int i9 = i8 % 2;
        }
        FingerprintAuthenticator fingerprintAuthenticator = instance;
        int i10 = oddState;
        int i11 = (i10 ^ 99) + ((i10 & 99) << 1);
        evenState = i11 % 128;
        int i12 = i11 % 2;
        return fingerprintAuthenticator;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private FingerprintAuthenticator(Context context) {
        this.preferences = BiometricManager.from(context);
        this.sessionManager = SecureSettings.getInstance();
    }

    /**
     * Shows the system biometric prompt inside the given fragment's activity. With useCrypto, it
     * ties the check to the key held by SecureSettings.
     */
    public void authenticate(final CryptoObject cryptoObject, AuthListener authListener, final boolean useCrypto, final BiometricInfo biometricInfo) throws AuthException, InvalidKeyException {
        // Stored before the prompt exists, so any callback, including an immediate error, finds
        // this attempt's listener and session.
        this.callback = authListener;
        this.session = cryptoObject;
        int i = 1;
        // One-element arrays let the UI-thread runnable hand a caught exception back to this
        // method. They hold a value at the checks below only if runOnUiThread ran the runnable at
        // once, which it does when authenticate is called on the UI thread.
        final AuthException[] authExceptionArr = {null};
        final InvalidKeyException[] invalidKeyExceptionArr = {null};
        // BiometricPrompt has to be built and started on the main thread, so all of this work is
        // posted through the fragment's activity.
        biometricInfo.getFragment().getActivity().runOnUiThread(new Runnable() {
            private static int evenState;
            private static int oddState = 1;

            @Override // java.lang.Runnable
            public void run() {
                // Builds a new prompt each call with this object as its callback, so results
                // arrive in onAuthenticationError, onAuthenticationSucceeded and
                // onAuthenticationFailed.
                FingerprintAuthenticator.this.prompt = new BiometricPrompt(biometricInfo.getFragment(), FingerprintAuthenticator.this);
                started: {
                    // The 33/90 test is true only when useCrypto is false; that path authenticates
                    // without a crypto object.
                    if ((useCrypto ? 33 : 90) != 33) {
                        FingerprintAuthenticator.this.prompt.authenticate(buildPromptInfo(biometricInfo.getTitle(), biometricInfo.getMessage(), biometricInfo.getNegativeButtonText()));
                        int i = evenState;
                        int i2 = (i & 29) + (i | 29);
                        oddState = i2 % 128;
                        int i3 = i2 % 2;
                    } else {
                        int i4 = evenState;
                        int i5 = i4 & ~65 | ~i4 & 65;
                        int i6 = -(-((i4 & 65) << 1));
                        int i7 = (i5 & i6) + (i6 | i5);
                        oddState = i7 % 128;
                        int i8 = i7 % 2 == 0 ? 1 : 0;
                        try {
                            if (i8 == 0) {
                                // The crypto object comes from SecureSettings, so an unusable key
                                // surfaces here as AuthException or InvalidKeyException before any
                                // prompt is shown.
                                FingerprintAuthenticator.this.prompt.authenticate(buildPromptInfo(biometricInfo.getTitle(), biometricInfo.getMessage(), biometricInfo.getNegativeButtonText()), FingerprintAuthenticator.this.sessionManager.getBiometricCrypto());
                                break started;
                            }
                            FingerprintAuthenticator.this.prompt.authenticate(buildPromptInfo(biometricInfo.getTitle(), biometricInfo.getMessage(), biometricInfo.getNegativeButtonText()), FingerprintAuthenticator.this.sessionManager.getBiometricCrypto());
                            ((Object) null).hashCode();
                            break started;
                        } catch (AuthException e) {
                            authExceptionArr[0] = e;
                        } catch (InvalidKeyException e2) {
                            invalidKeyExceptionArr[0] = e2;
                        }
                    }
                }
                // Reached after either branch, including after one of the exceptions above was
                // caught, so the 29-second timeout is started in each case.
                FingerprintAuthenticator.this.startTimeout();
                int i9 = oddState + 33 - 1;
                int i10 = (i9 & ~0) + (i9 | -1);
                evenState = i10 % 128;
                int i11 = i10 % 2;
            }
        });
        // Rethrows as new exceptions of the same type; the message and cause of the caught one are
        // not carried over.
        if (authExceptionArr[0] != null) {
            throw new AuthException();
        }
        if (invalidKeyExceptionArr[0] != null) {
            throw new InvalidKeyException();
        }
        int i1 = oddState;
        int i2 = ((i1 ^ 1 | i1 & 1) << 1) - ~-(~i1 & 1 | i1 & ~1) - 1;
        evenState = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : i) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The fingerprint check without a prompt of the SDK's (the app shows its own screen): the
     * sensor is read through FingerprintManager, with the biometric key when useCrypto is set, and
     * its results reach the listener as the prompt's do.
     */
    public void authenticate(final CryptoObject cryptoObject, AuthListener authListener, final boolean useCrypto) throws AuthException, InvalidKeyException {
        this.callback = authListener;
        this.session = cryptoObject;
        // Wraps only the cipher from SecureSettings' biometric crypto. A null crypto object asks
        // the sensor for a check with no key bound to it.
        FingerprintManagerCompat.CryptoObject crypto = useCrypto
                ? new FingerprintManagerCompat.CryptoObject(this.sessionManager.getBiometricCrypto().getCipher()) : null;
        // A new signal for each call, so dismissPrompt cancels the current scan and not one that
        // has already ended.
        this.cancellation = new CancellationSignal();
        // Flags are 0. The anonymous callback forwards each result into this class's
        // BiometricPrompt overrides, so both paths share the same handling for errors, timeout and
        // success.
        FingerprintManagerCompat.from(AppContext.getContext()).authenticate(crypto, 0, this.cancellation,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        FingerprintAuthenticator.this.onAuthenticationError(errMsgId, errString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        // Passes null because onAuthenticationSucceeded never reads its argument;
                        // success always reports the stored session.
                        FingerprintAuthenticator.this.onAuthenticationSucceeded(null);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // Forwarded so failed attempts are handled the same way as on the prompt
                        // path.
                        FingerprintAuthenticator.this.onAuthenticationFailed();
                    }
                }, null);
        // Starts the timeout right after the scan begins, not when the first result arrives.
        startTimeout();
    }

    /**
     * Builds the prompt text and policy shared by both prompt calls in authenticate.
     */
    final BiometricPrompt.PromptInfo buildPromptInfo(String title, String message, String negativeButtonText) {
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setTitle(title);
        builder.setDescription(message);
        // The value 15 is BiometricManager.Authenticators.BIOMETRIC_STRONG, so weak biometrics and
        // the device PIN are not offered.
        builder.setAllowedAuthenticators(15);
        // Required because device credential is not among the allowed authenticators; without it,
        // build() rejects the configuration.
        builder.setNegativeButtonText(negativeButtonText);
        BiometricPrompt.PromptInfo promptInfo = builder.build();
        int i = oddState;
        int i1 = i & 119;
        int i2 = i1 + (i ^ 119 | i1);
        evenState = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 51) != 51) {
            try {
                ((Integer) Object.class.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return promptInfo;
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
        return promptInfo;
    }

    /**
     * Posts timeoutRunnable to fire after 29000 ms. Each call adds one more post, and the
     * cancelTimeout that follows removes all of them.
     */
    final void startTimeout() {
        int i = evenState;
        int i1 = ((i | 23) << 1) - (i ^ 23);
        oddState = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 0) {
            // Runs timeoutRunnable 29 seconds from now unless cancelTimeout removes it first.
            mainHandler.postDelayed(this.timeoutRunnable, 29000L);
            try {
                ((Integer) Object.class.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        } else {
            mainHandler.postDelayed(this.timeoutRunnable, 29000L);
        }
    }

    /**
     * Maps BiometricPrompt error codes to failure reasons: 10 to USER_CANCELED, 13 to
     * NEGATIVE_BUTTON, 7 to LOCKOUT, 1 to HARDWARE_UNAVAILABLE, 15 to SECURITY_UPDATE_REQUIRED, -1
     * to UNSPECIFIED_ERROR, and any other code to AUTHENTICATION_ERROR. Codes 1, 15 and -1 also
     * run invalidate first.
     */
    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        int i1 = evenState;
        int i2 = 1;
        int i3 = (i1 ^ 51) + ((i1 & 51) << 1);
        oddState = i3 % 128;
        int i4 = i3 % 2;
        super.onAuthenticationError(errorCode, errString);
        // Stops the timeout and dismisses the prompt before reporting, so the listener never also
        // gets a TIMEOUT failure for this attempt.
        cancelTimeout();
        // The 42/54 test picks the branch for code 10 only; every other code goes to the nested
        // checks below.
        if ((errorCode == 10 ? 42 : 54) != 42) {
            // Code 13 means the user pressed the prompt's negative button, and it is reported
            // without touching the key.
            if ((errorCode == 13 ? 0 : 1) != 1) {
                int i5 = oddState + 59;
                evenState = i5 % 128;
                int i6 = i5 % 2;
                this.callback.onAuthenticationFailure(this.session, Failure.Reason.NEGATIVE_BUTTON);
                int i7 = oddState;
                int i8 = i7 ^ 39;
                int i9 = (i7 & 39) << 1;
                int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                evenState = i10 % 128;
                int i11 = i10 % 2;
            } else {
                int i5 = 43;
                int i6;
                // Code 7 reports LOCKOUT and keeps the key and cards as they are. Code 1, which
                // follows, does invalidate.
                if ((errorCode == 7 ? 36 : 43) != 36) {
                    if ((errorCode == 1 ? 1 : 0) == 0) {
                        int i7;
                        // Code 15 first invalidates the key and cards, then reports
                        // SECURITY_UPDATE_REQUIRED.
                        if ((errorCode == 15 ? 1 : 0) != 0) {
                            int i8 = evenState;
                            int i9 = (i8 | 97) << 1;
                            int i10 = -(i8 ^ 97);
                            int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                            oddState = i11 % 128;
                            int i12 = i11 % 2;
                            // Runs before the listener is told, so by the time it reacts, the key
                            // is deleted, the cards are disabled and the CVM broadcast has gone
                            // out.
                            invalidate(EventCause.INVALIDATED);
                            this.callback.onAuthenticationFailure(this.session, Failure.Reason.SECURITY_UPDATE_REQUIRED);
                            i7 = oddState + 107;
                            evenState = i7 % 128;
                            int i13 = i7 % 2;
                        } else if ((errorCode == -1 ? 35 : i5) != 35) {
                            this.callback.onAuthenticationFailure(this.session, Failure.Reason.AUTHENTICATION_ERROR);
                            int i8 = evenState;
                            i6 = (i8 & ~55 | ~i8 & 55) + ((i8 & 55) << 1);
                            oddState = i6 % 128;
                            int i9 = i6 % 2;
                        } else {
                            int i8 = evenState + 127 - 1;
                            int i9 = ((i8 | -1) << 1) - ~i8;
                            oddState = i9 % 128;
                            int i10 = i9 % 2;
                            // Only -1 reaches here; it invalidates and then reports
                            // UNSPECIFIED_ERROR.
                            invalidate(EventCause.INVALIDATED);
                            this.callback.onAuthenticationFailure(this.session, Failure.Reason.UNSPECIFIED_ERROR);
                            int i11 = oddState;
                            int i12 = (i11 & 90) + (i11 | 90);
                            i7 = ~i12 + ((i12 & ~0) << 1);
                            evenState = i7 % 128;
                            int i13 = i7 % 2;
                        }
                    } else {
                        int i7 = evenState;
                        int i8 = (i7 | 19) << 1;
                        int i9 = -(~i7 & 19 | i7 & ~19);
                        int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                        oddState = i10 % 128;
                        int i11 = i10 % 2;
                        // Reached for code 1; it invalidates before reporting
                        // HARDWARE_UNAVAILABLE.
                        invalidate(EventCause.INVALIDATED);
                        this.callback.onAuthenticationFailure(this.session, Failure.Reason.HARDWARE_UNAVAILABLE);
                        int i12 = oddState;
                        i6 = (i12 ^ 23) + ((i12 & 23) << 1);
                        evenState = i6 % 128;
                        int i13 = i6 % 2;
                    }
                } else {
                    int i7 = evenState;
                    int i8 = (i7 & 17) + (i7 | 17);
                    oddState = i8 % 128;
                    int i9 = i8 % 2;
                    this.callback.onAuthenticationFailure(this.session, Failure.Reason.LOCKOUT);
                    int i10 = oddState;
                    i6 = (i10 & 78) + (i10 | 78) - 1;
                    evenState = i6 % 128;
                    int i11 = i6 % 2;
                }
            }
        } else {
            int i5 = oddState;
            int i6 = (i5 ^ 116) + ((i5 & 116) << 1);
            int i7 = (i6 & ~0) + (i6 | -1);
            evenState = i7 % 128;
            if ((i7 % 2 != 0 ? 0 : 1) != 1) {
                // Reached for code 10, which reports USER_CANCELED and leaves the key in place.
                this.callback.onAuthenticationFailure(this.session, Failure.Reason.USER_CANCELED);
                try {
                    ((Integer) Object.class.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
            } else {
                this.callback.onAuthenticationFailure(this.session, Failure.Reason.USER_CANCELED);
            }
        }
        int i5 = oddState;
        int i6 = i5 & 5;
        int i7 = -(-(i5 ^ 5 | i6));
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        evenState = i8 % 128;
        if ((i8 % 2 != 0 ? 0 : i2) != 0) {
            return;
        }
        try {
            int i9 = 52 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Deletes the biometric key, disables the cards listed in the card index, then broadcasts the
     * given cause.
     */
    public void invalidate(EventCause eventCause) {
        int i = oddState;
        int i1 = (i & 1) + (i | 1);
        evenState = i1 % 128;
        try {
            Iterator<String> it;
            if ((i1 % 2 != 0 ? 1 : 0) != 1) {
                // The key is deleted before any card is touched, so if the card index throws, the
                // key is still gone.
                this.sessionManager.deleteKey();
                // Iterates the keys of the card index and disables each card in turn. If one of
                // the caught exceptions is thrown midway, the remaining cards stay enabled.
                it = ServiceLocator.getCardIndex().getAllKeys().iterator();
            } else {
                this.sessionManager.deleteKey();
                it = ServiceLocator.getCardIndex().getAllKeys().iterator();
                int i2 = 69 / 0;
            }
            while (true) {
                int i2 = it.hasNext() ? 1 : 0;
                if (i2 != 0) {
                    int i3 = oddState;
                    int i4 = i3 & 119;
                    int i5 = i4 + (i3 ^ 119 | i4);
                    evenState = i5 % 128;
                    int i6 = i5 % 2;
                    String id = it.next();
                    ServiceLocator.cards().setEnabled(id, false);
                    int i7 = evenState;
                    int i8 = i7 & 73;
                    int i9 = -(-(i7 ^ 73 | i8));
                    int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                    oddState = i10 % 128;
                    int i11 = i10 % 2;
                    continue;
                }
                int i3 = evenState;
                int i4 = ((i3 | 82) << 1) - (i3 ^ 82);
                int i5 = ~i4 + ((i4 & ~0) << 1);
                oddState = i5 % 128;
                int i6 = i5 % 2;
                break;
            }
        } catch (SecurityException | SnappydbException | StoreException unused) {
            // clearing failures are ignored; the event is still broadcast
        }
        // Runs whether or not clearing finished, so listeners always get the CVM state change.
        ServiceLocator.getBroadcaster().notifyCvmStateChanged(eventCause);
        int i2 = oddState + 43;
        evenState = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Cancels the timeout and closes the prompt, then reports success 200 ms later through
     * delayHandler. The result argument is never read.
     */
    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Run first so the timeout cannot fire during the 200 ms wait and report TIMEOUT after a
        // success.
        cancelTimeout();
        delayHandler.postDelayed(new Runnable() {
            private static int oddState = 1;
            private static int evenState;

            @Override // java.lang.Runnable
            public void run() {
                int i = evenState;
                int i1 = i ^ 23;
                int i2 = -(-((i & 23) << 1));
                int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
                oddState = i3 % 128;
                int i4 = i3 % 2;
                int i5 = 0;
                if ((i4 == 0 ? 0 : 1) != 0) {
                    // Reports the session stored when authenticate was called; if another
                    // authenticate ran during the delay, the newer session is reported.
                    FingerprintAuthenticator.this.callback.onAuthenticationSuccess(FingerprintAuthenticator.this.session);
                } else {
                    FingerprintAuthenticator.this.callback.onAuthenticationSuccess(FingerprintAuthenticator.this.session);
                    try {
                        int i6 = 82 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                int i6 = evenState;
                int i7 = ((i6 | 80) << 1) - (i6 ^ 80);
                int i8 = ((i7 | -1) << 1) - ~i7;
                oddState = i8 % 128;
                if ((i8 % 2 != 0 ? 1 : i5) != 1) {
                    try {
                        ((Object) null).hashCode();
                        return;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                }
            }
        }, 200L);
        int i = oddState;
        int i2 = i & 119;
        int i3 = -(-(i ^ 119 | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        evenState = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * A rejected finger is not reported to the listener. The prompt stays open and the timeout
     * keeps running until an error, a success or the timeout ends the attempt.
     */
    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public void onAuthenticationFailed() {
        int i = evenState;
        int i2 = (i & 81) + (i | 81);
        oddState = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns BiometricManager.canAuthenticate's status code, not a count of attempts. 0 is
     * BIOMETRIC_SUCCESS, which is what checkAvailability tests for.
     */
    public int getRetryCount() {
        int i = evenState;
        int i1 = i & 69;
        int i2 = i1 - ~(i ^ 69 | i1) - 1;
        oddState = i2 % 128;
        BiometricManager source;
        int i3;
        if ((i2 % 2 == 0 ? 99 : 62) != 99) {
            // In this branch, 15 asks about BIOMETRIC_STRONG, the same class the prompt allows.
            source = this.preferences;
            i3 = 15;
        } else {
            source = this.preferences;
            i3 = 68;
        }
        return source.canAuthenticate(i3);
    }

    /**
     * Returns true only when checkCallingOrSelfPermission gives 0, which is
     * PackageManager.PERMISSION_GRANTED, for the permission name built by decodeString.
     */
    public boolean hasFingerprintPermission() {
        int i = oddState;
        int i1 = i & 121;
        int i2 = ((i ^ 121 | i1) << 1) - ((i | 121) & ~i1);
        evenState = i2 % 128;
        int i3 = i2 % 2;
        boolean granted = false;
        check: {
            denied: {
                if ((i3 != 0 ? 0 : 1) != 0) {
                    // Built from the character table starting at offset 0 with a fixed key; only
                    // the length differs between the two branches.
                    String permission = decodeString(0, '\u6f61', 32).intern();
                    if ((AppContext.getContext().checkCallingOrSelfPermission(permission) == 0 ? 98 : 49) != 98) {
                        break denied;
                    }
                } else {
                    String permission = decodeString(0, '\u6f61', 15).intern();
                    if ((AppContext.getContext().checkCallingOrSelfPermission(permission) == 0 ? 27 : 35) == 35) {
                        break denied;
                    }
                }
                int i4 = evenState;
                int i5 = i4 ^ 91;
                int i6 = ((i4 & 91 | i5) << 1) - i5;
                oddState = i6 % 128;
                int i7 = i6 % 2;
                granted = true;
                break check;
            }
            int i4 = oddState;
            int i5 = i4 & 17;
            int i6 = i5 - ~-(-(i4 ^ 17 | i5)) - 1;
            evenState = i6 % 128;
            int i7 = i6 % 2;
        }
        int i4 = oddState;
        int i5 = (i4 ^ 95) + ((i4 & 95) << 1);
        evenState = i5 % 128;
        int i6 = i5 % 2;
        return granted;
    }

    /**
     * Returns true only when the key is usable, the permission is granted and getRetryCount
     * returns 0. In any other case it clears the key and cards, broadcasts INVALIDATED and returns
     * false.
     */
    public boolean checkAvailability() {
        int i = oddState + 96 - 1;
        evenState = i % 128;
        int i1 = i % 2;
        // Key usability is read through ServiceLocator's SecureSettings rather than the
        // sessionManager field, before the permission and hardware checks.
        boolean keyValid = ServiceLocator.getSecureSettings().isKeyUsable();
        int available;
        availability: {
            unavailable: {
                // The permission is checked first; if it is denied, getRetryCount is not called
                // and available becomes 0.
                if ((hasFingerprintPermission() ? 78 : 4) == 78) {
                    int i3 = oddState;
                    int i4 = (i3 ^ 17) + ((i3 & 17) << 1);
                    evenState = i4 % 128;
                    if ((i4 % 2 != 0 ? 50 : 22) != 50) {
                        // A status of 0 falls through to set available to 1; any non-zero status
                        // breaks out and sets available to 0.
                        if ((getRetryCount() == 0 ? 1 : 0) != 1) {
                            break unavailable;
                        }
                    } else {
                        int i5 = getRetryCount();
                        int i6;
                        try {
                            int i7 = 94 / 0;
                            i6 = i5 == 0 ? 5 : 53;
                        } catch (Throwable th) {
                            throw th;
                        }
                        if (i6 != 5) {
                            break unavailable;
                        }
                    }
                    int i5 = evenState;
                    int i6 = i5 & ~119 | ~i5 & 119;
                    int i7 = -(-((i5 & 119) << 1));
                    int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                    oddState = i8 % 128;
                    int i9 = i8 % 2;
                    int i10 = oddState;
                    int i11 = ((i10 | 97) << 1) - (i10 ^ 97);
                    evenState = i11 % 128;
                    int i12 = i11 % 2;
                    // Set to 1 only when the permission is granted and the status is 0.
                    available = 1;
                    break availability;
                }
            }
            int i3 = oddState;
            int i4 = (i3 ^ 31) + ((i3 & 31) << 1);
            evenState = i4 % 128;
            int i5 = i4 % 2;
            available = 0;
        }
        keyCheck: {
            // With a usable key, only available == 0 reaches the clearing code below. For example,
            // a usable key with status 0 returns true, while a usable key with a non-zero status
            // deletes the key and returns false.
            if ((keyValid ? 0 : 1) == 0) {
                int i3 = evenState;
                int i4 = i3 & 117;
                int i5 = i3 | 117;
                int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                oddState = i6 % 128;
                int i7 = i6 % 2 == 0 ? 0 : 1;
                int i8 = 40;
                if (i7 != 1) {
                    int i9;
                    try {
                        ((Integer) Object.class.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                        i9 = available == 0 ? 46 : 40;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(th);
                    }
                    if (i9 != 40) {
                        break keyCheck;
                    }
                } else if ((available == 0 ? 6 : 33) != 33) {
                    break keyCheck;
                }
                int i9 = oddState;
                int i10 = i9 & 81;
                int i11 = i10 - ~(i9 ^ 81 | i10) - 1;
                evenState = i11 % 128;
                if ((i11 % 2 == 0 ? 15 : i8) != 15) {
                    try {
                        int i12 = 45 / 0;
                        return true;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return true;
            }
        }
        // Mirrors invalidate(EventCause.INVALIDATED), but deletes the key through ServiceLocator's
        // SecureSettings instead of sessionManager.
        try {
            ServiceLocator.getSecureSettings().deleteKey();
            // Disables each card key in turn. If one of the caught exceptions is thrown, the loop
            // stops and the remaining cards are left as they were.
            Iterator<String> it = ServiceLocator.getCardIndex().getAllKeys().iterator();
            int i3 = evenState;
            int i4 = (i3 & 61) + (i3 | 61);
            oddState = i4 % 128;
            int i5 = i4 % 2;
            while (true) {
                int i6 = it.hasNext() ? 0 : 1;
                if (i6 != 1) {
                    int i7 = oddState;
                    int i8 = ((i7 | 88) << 1) - (i7 ^ 88) - 0 - 1;
                    evenState = i8 % 128;
                    int i9 = i8 % 2;
                    String id = it.next();
                    ServiceLocator.cards().setEnabled(id, false);
                    int i10 = evenState;
                    int i11 = i10 ^ 79;
                    int i12 = (i10 & 79) << 1;
                    int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
                    oddState = i13 % 128;
                    int i14 = i13 % 2;
                    continue;
                }
                int i7 = evenState;
                int i8 = (i7 ^ 75) + ((i7 & 75) << 1);
                oddState = i8 % 128;
                int i9 = i8 % 2;
                break;
            }
        } catch (SecurityException | SnappydbException | StoreException unused) {
            // clearing failures are ignored; the event is still broadcast
        }
        // Broadcast even when clearing threw, so listeners learn of the change in every failing
        // case.
        ServiceLocator.getBroadcaster().notifyCvmStateChanged(EventCause.INVALIDATED);
        int i3 = evenState;
        int i4 = ((i3 ^ 37 | i3 & 37) << 1) - (~i3 & 37 | i3 & ~37);
        oddState = i4 % 128;
        int i5 = i4 % 2;
        // The only false result; a true result returns earlier, inside the key check.
        return false;
    }

    /**
     * Dismisses the prompt and any sensor scan, then removes a pending timeout. It returns true
     * when a timeout was pending and false when none was, for example after the timeout already
     * fired.
     */
    public boolean cancelTimeout() {
        int i = evenState;
        int i1 = i & 7;
        int i2 = (i ^ 7 | i1) << 1;
        int i3 = -((i | 7) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        oddState = i4 % 128;
        pending: {
            if ((i4 % 2 == 0 ? 0 : 1) != 1) {
                // Dismissal happens whether or not a timeout is pending, so error and success
                // paths always close the prompt.
                dismissPrompt();
                boolean hasCallbacks = mainHandler.hasCallbacks(this.timeoutRunnable);
                int i5;
                try {
                    int length = ((Object[]) null).length;
                    i5 = hasCallbacks ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (i5 == 1) {
                    break pending;
                }
            } else {
                dismissPrompt();
                if ((mainHandler.hasCallbacks(this.timeoutRunnable) ? 0 : 1) == 0) {
                    break pending;
                }
            }
            int i5 = oddState + 37 - 1;
            int i6 = ~i5 + ((i5 & ~0) << 1);
            evenState = i6 % 128;
            int i7 = i6 % 2;
            return false;
        }
        int i5 = evenState;
        int i6 = (i5 ^ 11 | i5 & 11) << 1;
        int i7 = -(~i5 & 11 | i5 & ~11);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        oddState = i8 % 128;
        int i9 = i8 % 2;
        // removeCallbacks drops every queued post of this runnable, so repeated startTimeout calls
        // are all cleared.
        mainHandler.removeCallbacks(this.timeoutRunnable);
        return true;
    }

    /**
     * Cancels the current BiometricPrompt and the current FingerprintManager signal; either may be
     * null and is then skipped.
     */
    private void dismissPrompt() {
        int i = oddState;
        int i1 = i & 103;
        int i2 = (i ^ 103 | i1) << 1;
        int i3 = -((i | 103) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        evenState = i4 % 128;
        int i5 = i4 % 2;
        if ((this.prompt != null ? 66 : 77) == 66) {
            int i6 = oddState + 85;
            evenState = i6 % 128;
            if ((i6 % 2 != 0 ? 18 : 55) != 55) {
                // cancelAuthentication closes the prompt shown for this attempt.
                this.prompt.cancelAuthentication();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                this.prompt.cancelAuthentication();
            }
        }
        // Set only by the FingerprintManager overload; cancelling stops the sensor scan started
        // there.
        if (this.cancellation != null) {
            this.cancellation.cancel();
        }
        int i6 = evenState;
        int i7 = ((i6 ^ 35 | i6 & 35) << 1) - ~-(~i6 & 35 | i6 & ~35) - 1;
        oddState = i7 % 128;
        int i8 = i7 % 2;
    }

    static {
        // Fills the decode tables before anything else in the class can call decodeString.
        initDecodeTables();
        // Both handlers use the main looper, so the timeout and the delayed success run on the UI
        // thread, as the prompt code does.
        mainHandler = new Handler(Looper.getMainLooper());
        delayHandler = new Handler(Looper.getMainLooper());
        int i = oddState;
        int i1 = i & 29;
        int i2 = i1 + (i ^ 29 | i1);
        evenState = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Sets the character table and the multiplier decodeString reads; it must run before any
     * decodeString call.
     */
    static void initDecodeTables() {
        encodedChars = new char[]{};
        decodeKey = -2206183682165842042L;
    }

    // Builds a method name from the byte table
    static String decodeMethodName(int offset, short length, int seed) {
        // The output holds length * 4 + 8 bytes, and the table is read from index offset * 4 + 4.
        // For example, length 1 and offset 1 give 12 bytes read from index 8.
        int i2 = length * 4 + 8;
        int i3 = offset * 4 + 4;
        byte[] table = methodNameBytes;
        // The first output byte is seed * 3 + 104. Each later byte is derived from the one before
        // it.
        int i4 = seed * 3 + 104;
        byte[] result = new byte[i2];
        int i5 = i2 - 1;
        decode: {
            int i6;
            int i7;
            int i8;
            if (table == null) {
                i6 = i4;
                i7 = 0;
                i8 = i5;
            } else {
                i7 = 0;
                result[i7] = (byte) i4;
                if (i7 == i5) {
                    break decode;
                }
                i7++;
                i6 = table[i3];
                i8 = i5;
                i5 = i4;
            }
            while (true) {
                i3++;
                // Each next byte is the previous value minus the table byte plus 3, cast to a
                // byte. For example, a previous value of 110 and a table byte of 5 give 108.
                i5 = i5 + -i6 + 3;
                result[i7] = (byte) i5;
                if (i7 == i8) {
                    break;
                }
                i7++;
                i6 = table[i3];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte b into the char
        // b & 0xff.
        return new String(result, 0);
    }

    // Decodes a string from the character table
    private static String decodeString(int offset, char key, int length) {
        // XORs each table char with its index times decodeKey and with key; the long result is
        // cast to char, which keeps the low 16 bits.
        int i2 = oddState + 19;
        evenState = i2 % 128;
        int i3 = i2 % 2;
        char[] chars = new char[length];
        int i4 = oddState + 93;
        evenState = i4 % 128;
        int i5 = i4 % 2;
        for (int i6 = 0; (i6 < length ? 1 : 0) == 1; i6++) {
            int i7 = evenState + 103;
            oddState = i7 % 128;
            int i8 = i7 % 2;
            // At index 0 the product is 0, so the output char is just the table char XOR key. From
            // index 1 on, decodeKey also changes the result.
            chars[i6] = (char) (int) (encodedChars[offset + i6] ^ i6 * decodeKey ^ key);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked causes are rethrown
        // without being declared. Callers write throw sneakyThrow(...) so the compiler treats the
        // branch as ending there.
        throw (T) thrown;
    }
}
