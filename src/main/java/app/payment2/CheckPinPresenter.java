/*
 * Drives a PIN entry screen. attach binds the CardManager service and, on success, reads a byte
 * table from its entry point into pinBytes. showMessage turns each numeric key into an index into
 * that table and writes the chosen byte into a ByteVerifier; once the verifier reports ready, it
 * binds again with a PinVerificationCallback built on this presenter. sendCvmPayload passes the
 * entered bytes to checkWalletCvm: success goes to handlePinResult, a wrong PIN goes to
 * finishPinStep, and other failures show the empty view. One shared instance comes from
 * getInstance, and it keeps an attempt counter and a static flag for a failed attempt.
 */
package app.payment2;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;
import com.cysafen.lclpaiementmobile.ui.activity.ChangePinActivity;

import java.util.Arrays;

import store.BufferHeadStore;
import store.BufferTailStore;
import store.PinBytesHeadStore;
import store.PinBytesTailStore;

public class CheckPinPresenter<V extends PinView> extends BasePresenter implements PinPresenter {

    /**
     * Attempt counter: it starts at 1, finishPinStep raises it by one per wrong PIN, and reset
     * sets it back to 1.
     */
    private int step;
    private static CheckPinPresenter instance;
    private ByteVerifier walletSession;
    CardManager service;
    /**
     * Null until attach's bind success callback fills it; while it is null, showMessage shows the
     * empty view instead of writing a digit.
     */
    byte[] pinBytes;
    /**
     * Static, so it is shared beyond this instance; false means the last check failed and the next
     * key press must clear the old entry first.
     */
    private static boolean pinVerified = true;
    private static String tag = LogHelper.tagFor(CheckPinPresenter.class);


    @Override
    public void attach(ViewContract view) {
        // V erases to PinView, so a view that is not a PinView fails here with a
        // ClassCastException.
        attach((V) view);
    }

    public void attach(V view) {
        super.attach(view);
        // A new verifier per attach drops any digits entered on a previous view.
        walletSession = new ByteVerifier();
        service.bind(new ErrorCallback() {
            @Override
            public void onError(String phrase) {
            }

            @Override
            public void onSuccess() {
                try {
                    IServiceEntryPoint api = service.getEntryPoint();
                    // A RemoteException is swallowed, and so is a bind error, leaving pinBytes as
                    // it was.
                    pinBytes = api.getRawData();
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    private CheckPinPresenter() {
        super();
        service = CardManager.getInstance();
        step = 1;
    }

    public static CheckPinPresenter getInstance() {
        if (Validator.isNull(new Object[]{instance})) {
            instance = new CheckPinPresenter();
        }

        return instance;
    }

    @Override
    public void showMessage(String message) {
        // Non-numeric text becomes -1; a negative number such as "-2" also takes the clearing
        // branch below.
        Integer pin = parseIndex(message);
        if (pin < 0) {
            // Non-numeric key: clear an entry left over from a failed attempt, otherwise drop the last digit
            if (walletSession.getReady() && !pinVerified) {
                ((PinView) getView()).resetPinEntry();
                walletSession.reset();
                pinVerified = true;
            } else {
                walletSession.rewind();
                ((PinView) getView()).clearPin();
            }
            return;
        }
        // After a failed check, a digit first clears the old entry, so it becomes the first digit
        // of a new attempt.
        if (walletSession.getReady() && !pinVerified) {
            ((PinView) getView()).resetPinEntry();
            walletSession.reset();
            pinVerified = true;
        }
        // While the verifier is ready and no failure is pending, a check is in progress and
        // further digits are ignored.
        if (!walletSession.getReady()) {
            if (pinBytes == null) {
                ((PinView) getView()).showEmpty();
                return;
            }
            // For example, key "3" writes pinBytes[3], not the digit itself.
            walletSession.write(pinBytes[pin]);
            ((PinView) getView()).showKeypad();
            if (walletSession.getReady()) {
                ((PinView) getView()).setLoading(true);
                requestPin();
            }
        }
    }

    @Override
    public void reset() {
        // Only the counter and service are reset; pinVerified and the verifier keep their state.
        step = 1;
        service.release();
    }

    private Integer parseIndex(String phrase) {
        try {
            return Integer.parseInt(phrase);
        } catch (NumberFormatException ignore) {
            return -1;
        }
    }

    private void requestPin() {
        service.bind(new PinVerificationCallback(this));
    }

    final void sendCvmPayload() {
        try {
            IServiceEntryPoint api = service.getEntryPoint();
            // The clone keeps the sent bytes apart from later changes to the verifier's buffer.
            byte[] pin = walletSession.getBuffer().clone();
            CheckWalletCvmCallback callback = new CheckWalletCvmCallback() {
                @Override
                public void onSuccess(String accountId, String atrSignature) throws RemoteException {
                    handlePinResult();
                }

                @Override
                public void onFailure(Failure failure) {
                    // Only WRONG_PIN counts as an attempt; every other failure, listed or not,
                    // shows the empty view and leaves step unchanged.
                    switch (failure.type) {
                        case UNREACHABLE_SERVER:
                        case UNAUTHORIZED_OPERATION:
                        case AUTHENTICATION_ERROR:
                        case JSON_EXPECTED:
                        case MISSING_DB_ELEMENT:
                        case TIMEOUT:
                        case BAD_MOBILE_PIN_FORMAT:
                        case NULL_DATA:
                            ((PinView) getView()).showEmpty();
                            break;
                        case WRONG_PIN:
                            finishPinStep();
                            break;
                        default:
                            ((PinView) getView()).showEmpty();
                            break;
                    }
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            };
            api.checkWalletCvm(pin, callback);
        } catch (RemoteException e) {
            ((PinView) getView()).showEmpty();
        }
    }

    final void finishPinStep() {
        // Third failed attempt in a row
        if (step == 3) {
            ((PinView) getView()).showPinLocked();
        } else {
            ((PinView) getView()).getActivity().setResult(0);
            ((PinView) getView()).setLoading(false);
            ((PinView) getView()).showPinError();
            pinVerified = false;
            // Same as step + 1.
            step = 2 - 1 + step;
        }
    }

    final void handlePinResult() {
        Activity activity = ((PinView) getView()).getActivity();
        // VERIFY returns result 1 and closes; CHANGE_PIN hands both byte arrays to
        // ChangePinActivity through the stores; other states do nothing.
        switch (((PinView) getView()).getPinState()) {
            case VERIFY:
                activity.setResult(1);
                activity.finish();
                break;
            case CHANGE_PIN:
                Intent intent = new Intent(activity, ChangePinActivity.class);
                // Each array is split at length / 2. A length of 10 gives halves 0 to 5 and 5 to
                // 10; a length of 9 gives 4 and 5 bytes.
                PinBytesHeadStore.getInstance().put(Arrays.copyOfRange(pinBytes, 0, pinBytes.length / 2));
                PinBytesTailStore.getInstance().put(Arrays.copyOfRange(pinBytes, pinBytes.length / 2, pinBytes.length));
                // The table is zeroed only after both halves are copied out.
                Arrays.fill(pinBytes, (byte) 0);
                // The buffer is split before walletSession.reset(), so the copies are taken before
                // the reset.
                BufferHeadStore.getInstance().put(Arrays.copyOfRange(walletSession.getBuffer(), 0, walletSession.getBuffer().length / 2));
                BufferTailStore.getInstance().put(Arrays.copyOfRange(walletSession.getBuffer(), walletSession.getBuffer().length / 2, walletSession.getBuffer().length));
                walletSession.reset();
                // Starting the next screen and then finishing removes the PIN screen from the back
                // stack.
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
