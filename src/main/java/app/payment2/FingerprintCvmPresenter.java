/*
 * Drives fingerprint cardholder verification for a CvmView through one shared presenter instance.
 * Attaching a view also registers the presenter on the event bus. start2 and stop2 give
 * CardManager an auth task or an enrol task to run once its connection is bound. The two start
 * methods call the remote connection and turn callback results, or a RemoteException, into view
 * updates. A sticky enrolment-timeout event makes the view show its content again.
 */
package app.payment2;

import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CvmType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import payment.CvmView;

public class FingerprintCvmPresenter<V extends CvmView> extends BasePresenter implements PresenterContract {

    private final static String tag = LogHelper.tagFor(FingerprintCvmPresenter.class);
    private static FingerprintCvmPresenter instance = null;
    private CardManager cvmManager;
    final SessionStore callbackHandler;

    private  FingerprintCvmPresenter() {
        cvmManager = CardManager.getInstance();
        callbackHandler = SharedPrefsStore.getInstance();
    }

    public static FingerprintCvmPresenter getInstance() {
        // The first call creates the instance and later calls return it, so every caller shares
        // one view and one bus registration.
        if(Validator.hasNull(new Object[]{instance}))
            instance = new FingerprintCvmPresenter();

        return instance;
    }

    public void attach(V mvpConnectionView) {
        super.attach(mvpConnectionView);
        // Greenrobot EventBus throws when a subscriber registers twice, so reattaching a view must
        // skip registration.
        if(!EventBusHolder.eventBus.isRegistered(this)) {
            EventBusHolder.eventBus.register(this);
        }
    }

    @Override
    public void attachView(ViewContract mvpConnectionView) {
        // The cast to V is erased at runtime, so a view that is not a CvmView only fails later,
        // when getView() is cast.
        attach((V) mvpConnectionView);
    }

    @Override
    public void start2() {

        // The auth task waits until CardManager reports a bound connection before it runs.
        cvmManager.runWhenBound(new FingerprintAuthTask(this));
    }

    @Override
    public void stop2() {
        // stop2 queues the enrolment task, not a teardown. The enrol failure handler calls it
        // after a rejection or a timeout, so each such failure queues a new enrolment attempt.
        cvmManager.runWhenBound(new FingerprintEnrolTask(this));
    }

    final void startFingerprintAuth() {
        try {
            // A binder failure skips the callback and lands in the catch below, which shows the
            // same ResultFactory title as onFailure.
            cvmManager.connection().setCvm(CvmType.FINGERPRINT, new Callback() {
                // Local callback only, never handed out as a binder
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onSuccess() {
                    // Authentication success disables the view and leaves the stored fingerprint
                    // flag untouched.
                    CvmView view = (CvmView) getView();
                    view.setEnabled(false);
                }

                @Override
                public void onFailure(Failure error) {
                    ((CvmView) getView()).setTitle(new ResultFactory().create());
                }
            });
        } catch (RemoteException e) {
            ((CvmView) getView()).setTitle(new ResultFactory().create());
        }
    }
    final void startFingerprintEnrol() {
        try {
            cvmManager.connection().selectCvm(CvmType.FINGERPRINT, new Callback() {
                // Local callback only, never handed out as a binder
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onSuccess() {
                    // Only enrolment success persists the flag; it is written before the view is
                    // enabled.
                    callbackHandler.setFingerprintEnabled(true);
                    CvmView view = (CvmView) getView();
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(Failure error) {
                    // Each failure type picks one view reaction; only invalid user and timeout
                    // also queue another enrolment.
                    switch (error.type) {
                        case FINGERPRINT_ERROR_NO_USER_ENROLLED:
                            ((CvmView) getView()).onNoFingerprintEnrolled();
                            break;

                        case FINGERPRINT_ERROR_INVALID_USER:
                            ((CvmView) getView()).onFingerprintRejected();
                            stop2();
                            break;

                        case FINGERPRINT_ERROR_TIMEOUT:
                            ((CvmView) getView()).onFingerprintRejected();
                            stop2();
                            break;

                        // Hardware, device-state and authorisation errors all collapse into the
                        // same unavailable state.
                        case FINGERPRINT_ERROR_HARDWARE_UNAVAILABLE:
                        case HARDWARE_UNAVAILBLE:
                        case MOBILE_COMPROMISED:
                        case UNAUTHORIZED_OPERATION:
                        case CVM_ALREADY_ACTIVATED:
                            ((CvmView) getView()).onCvmUnavailable();
                            break;

                        case FINGERPRINT_ERROR_MAX_FAILED_ATTEMPTS:
                            ((CvmView) getView()).onMaxAttemptsReached();
                            break;

                        case UNAVAILABLE_NETWORK:
                            ((CvmView) getView()).onNetworkUnavailable();
                            break;

                        // Any type not listed above reaches onError with an empty message.
                        default:
                            ((CvmView) getView()).onError("");
                    }
                }

            });
        } catch (RemoteException e) {
            ((CvmView) getView()).setTitle(new ResultFactory().create());
        }
    }

    /**
     * Being sticky, an event posted before registration is still delivered. It arrives on a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEnrolmentTimeout(EnrolmentTimeoutEvent event) {
        // Clearing the sticky event stops it from being delivered again when the presenter next
        // registers.
        EventBusHolder.eventBus.removeStickyEvent(EnrolmentTimeoutEvent.class);
        CvmView view = (CvmView) getView();
        view.showContent();
    }

}
