package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * The request parameters that a card session carries (label, value, type and extra, as
 * BaseRequest reads them), with the card and token ids, token, CVM type, reference and expiry that
 * the wallet session and the messaging service read.
 */
public class CardSessionParams extends RequestParams {
    private String cardId;
    private String tokenId;
    private String token;
    private CvmType cvmType;
    private String reference;
    private String expiry;

    public CardSessionParams() {
        super(null, null, null, null);
    }

    public String getCardId() {
        return cardId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCvmType(CvmType cvmType) {
        this.cvmType = cvmType;
    }

    /** The CVM type of the session (the one an online payment request carries). */
    public CvmType getCvmType() {
        return cvmType;
    }

    public String getReference() {
        return reference;
    }

    public String getExpiry() {
        return expiry;
    }
}
