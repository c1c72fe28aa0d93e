package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

class ResponseCallback implements AuthListener {
    private static int guardCounter = 1;
    private static int guardFlag;
    final /* synthetic */ CvmVerifier5 owner;
    final /* synthetic */ RequestParams val$params;
    final /* synthetic */ String val$value;
    final /* synthetic */ Map val$map;
    final /* synthetic */ ErrorHandler2 val$errorHandler;

    ResponseCallback(CvmVerifier5 this$0, RequestParams requestParams, String str, Map map, ErrorHandler2 errorHandler) {
        this.owner = this$0;
        this.val$params = requestParams;
        this.val$value = str;
        this.val$map = map;
        this.val$errorHandler = errorHandler;
    }

    private int hashCodeBase() {
        return super.hashCode();
    }

    @Override
    public void onSuccess(CryptoObject cryptoObject) {
        guardCounter = (guardFlag + 29) % 128;
        CvmVerifier5.verifyCvm(this.owner, this.val$params, this.val$value, ServiceLocator.getInstance().build(this.val$value, this.val$map), this.val$errorHandler);
        int tmp = guardCounter + 21;
        guardFlag = tmp % 128;
        if (tmp % 2 != 0) {
            // forced fault on the guard path
            ((ResponseCallback) null).hashCodeBase();
        }
    }

    @Override
    public void onFailure(CryptoObject cryptoObject, Failure failure) {
        guardFlag = (guardCounter + 1) % 128;
        if (this.val$errorHandler != null) {
            int tmp = guardFlag + 123;
            guardCounter = tmp % 128;
            this.val$errorHandler.onError(failure);
            if (tmp % 2 == 0) {
                // forced fault on the guard path
                int length = ((Object[]) null).length;
            }
        }
        guardCounter = (guardFlag + 35) % 128;
    }
}
