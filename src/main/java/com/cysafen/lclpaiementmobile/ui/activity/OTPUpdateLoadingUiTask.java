/*
 * Runnable that stores a flag at construction and passes it to updateLoadingUi on OTPActivity when
 * run.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

class OTPUpdateLoadingUiTask implements Runnable {
    private final OTPActivity activity;
    /**
     * Boxed Boolean, so a null given to the constructor reaches updateLoadingUi unchanged.
     */
    private final Boolean flag;

    public OTPUpdateLoadingUiTask(OTPActivity restoredActivity, Boolean restoredFlag) {
        this.activity = restoredActivity;
        this.flag = restoredFlag;
    }

    @Override
    public void run() {
        activity.updateLoadingUi(flag);
    }
}
