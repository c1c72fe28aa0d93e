package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.Map;

/**
 * Receives the outcome of a pin operation: an id on success, or a failure code. Made with the
 * cvm handler, type and attributes, it also receives the outcome of a mobile pin
 * authentication and reports it to the SDK.
 */
public class PinCallback implements AuthListener {
    private static int counterC = 1;
    private static int counterD;

    final WalletPinHandler handler;
    final CvmType cvmType;
    final Map attributes;

    protected PinCallback() {
        this(null, null, null);
    }

    PinCallback(WalletPinHandler walletPinHandler, CvmType type, Map map) {
        handler = walletPinHandler;
        cvmType = type;
        attributes = map;
    }

    @Override
    public void onSuccess(CryptoObject cryptoObject) {
        ServiceLocator.getPinController().setScreen(CardScreen.PIN_ENTRY);
        ServiceLocator.getPinController().setCvm(cvmType, null, null);
        EventBus.getInstance().post(new Envelope(EventType.CVM_VERIFIED, ServiceLocator.getPinController(), attributes));
        Analytics.create(EventCategory.CVM_MOBILE, Action.FAIL).submit(EventPriority.HIGH).withField(EventField.TYPE, cvmType.name()).submitNow();
        int value = counterD;
        int common = value & 0x57;
        int rest = -(-(value ^ 0x57 | common));
        int sum = (common & rest) + (rest | common);
        counterC = sum % 128;
        if ((sum % 2 == 0 ? 36 : 67) != 36) {
            return;
        }
        int crash = 62 / 0;
    }

    @Override
    public void onFailure(CryptoObject cryptoObject, Failure failure) {
        EventBus.getInstance().post(new BusEvent(CardScreen.PIN_ENTRY, failure));
        Analytics.create(EventCategory.CVM_MOBILE, Action.FAIL).submit(failure).withField(EventField.TYPE, CvmType.MOBILE_PIN.name()).submitNow();
        int next = counterD + 45 - 1 + 0 - 1;
        counterC = next % 128;
        if ((next % 2 == 0 ? 7 : 3) != 7) {
            return;
        }
        ((Object) null).hashCode();
    }

    /**
     * @param uniqueId The id passed back
     */
    public void onSuccess(String uniqueId) {
    }

    /**
     * @param failureCode Reason code of failure
     */
    public void onFailure(Failure failureCode) {
    }
}
