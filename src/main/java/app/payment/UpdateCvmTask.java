package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * The CVM update task that CvmCommands.submitCvmUpdate schedules: built as CvmConfig (the
 * registration task, same key, type and callback) under the UPDATE_CVM category. Its handler
 * (CvmActivationHandler.updateCvm) deactivates the CVM and answers on SECONDARY, where it waits.
 */
public class UpdateCvmTask extends CvmTask {
    private final CvmType cvmType;

    public UpdateCvmTask(String key, CvmType type, Callback callback) {
        setName(key);
        setCallback(callback);
        setPayload(CardScreen.resolve(CardScreen.SECONDARY));
        cvmType = type;
        getAttributes().put(EventField.CVM_TYPE, type.name());
        setScreen(EventCategory.UPDATE_CVM);
        showCurrentScreen();
    }

    public CvmType getCvmType() {
        return cvmType;
    }
}
