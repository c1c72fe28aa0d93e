package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * The wallet PIN operations that WalletPinHandler runs through ServiceLocator.getPinController(): check
 * the PIN entered, set the CVM data of the next operation (with the new PIN when it changes), and
 * cancel, clear, delete or unblock the PIN. No implementation is in this build (the PIN store it
 * works on is native code, PinStore).
 */
public interface CvmPinController {
    void checkPin(byte[] pin);

    void setScreen(CardScreen screen);

    void setCvm(CvmType type, byte[] pin, byte[] newPin);

    void cancel(byte[] pin);

    void clearPin(byte[] pin);

    void deletePin(byte[] pin);

    void unblockPin(byte[] unblockCode);
}
