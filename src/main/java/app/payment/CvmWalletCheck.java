/*
 * Carries the raw bytes for a wallet CVM check, together with a default card screen and the check
 * callback held by the base presenter.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Class used to check CVM Wallet
 *
 */
@Getter
@EqualsAndHashCode(callSuper=false)
public class CvmWalletCheck extends CardPresenterBase {
    private byte[] data;

    public CvmWalletCheck(byte[] data, CheckWalletCvmCallback callback) {
        setCard(CardScreen.create(CardScreen.DEFAULT));
        this.data = data;
        setCallback(callback);
    }

    /**
     * Returns the same array that was passed in, not a copy.
     */
    public byte[] getData() {
        return data;
    }
}
