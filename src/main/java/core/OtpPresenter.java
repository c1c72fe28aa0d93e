package core;

import android.app.Activity;

import com.cysafen.lclpaiementmobile.R;
import com.cysafen.lclpaiementmobile.app.App;

import app.payment2.BasePresenter;
import app.payment2.DeviceInfo;
import app.payment2.HceCredentials;
import app.payment2.OtpSession;
import app.payment2.OtpView;
import app.payment2.SessionStore;
import app.payment2.SharedPrefsStore;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vm.RequestSender;

/**
 * Presenter of the OTP screen: collects the digits typed on the pad (one dot each), checks the
 * full code with the wallet server and, when it is valid, keeps the customer's keys and opens
 * the card selection.
 */
public class OtpPresenter extends BasePresenter<OtpView> {
    private static final int CODE_LENGTH = 6;
    private static OtpPresenter instance;

    private final StringBuilder code = new StringBuilder();
    private final SessionStore sessionStore = SharedPrefsStore.getInstance();

    private OtpPresenter() {
    }

    public static synchronized OtpPresenter getInstance() {
        if (instance == null) {
            instance = new OtpPresenter();
        }
        return instance;
    }

    /** A digit fills the next dot, any other key takes the last digit back. */
    @Override
    public void onKeyPressed(String key) {
        if (key != null && key.length() == 1 && Character.isDigit(key.charAt(0))) {
            if (code.length() < CODE_LENGTH) {
                code.append(key);
                getView().resetDots();
                if (code.length() == CODE_LENGTH) {
                    checkCode(code.toString());
                }
            }
        } else if (code.length() > 0) {
            code.setLength(code.length() - 1);
            getView().clearDots();
        }
    }

    @Override
    public void clearCode() {
        code.setLength(0);
    }

    /** A new code is on its way: the dots start empty again. */
    @Override
    public void requestNewOtp() {
        getView().onOtpTimeout();
    }

    @Override
    public void onErrorDismissed() {
        clearCode();
        getView().onOtpTimeout();
    }

    private void checkCode(String otp) {
        getView().showLoading(true);
        // The view is the OTP screen, whose device description makes the fingerprint.
        String fingerprint = DeviceInfo.getInstance().getFingerprint((Activity) getView());
        HceCredentials credentials = new HceCredentials(otp, fingerprint, sessionStore.getTextI());
        OtpService service = new Retrofit.Builder()
                .baseUrl(App.getAppContext().getString(R.string.presenters_api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(OtpService.class);
        service.check(RequestSender.sendRequest(credentials), credentials).enqueue(new Callback<OtpSession>() {
            @Override
            public void onResponse(Call<OtpSession> call, Response<OtpSession> response) {
                clearCode();
                OtpSession session = response.body();
                if (session == null) {
                    getView().showLoading(false);
                    getView().onCloseClickedOrDone();
                } else if (session.isValidOtp()) {
                    sessionStore.setTextD(session.getNumCr());
                    sessionStore.setTextG(session.getIdPar2());
                    getView().openSelectCardActivity();
                } else {
                    getView().showLoading(false);
                    getView().showFailureDialog();
                }
            }

            @Override
            public void onFailure(Call<OtpSession> call, Throwable error) {
                clearCode();
                if (error instanceof SocketTimeoutException) {
                    getView().onOtpTimeout();
                } else {
                    getView().showLoading(false);
                    getView().onRetryCleared();
                }
            }
        });
    }
}
