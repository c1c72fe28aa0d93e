package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * A card as the wallet session and the messaging service see it: its ids, the token and the CVM
 * set up for it, and the labels that identify it to the server.
 */
public class CardInfo2 {
    private String cardId;
    private String tokenId;
    private String cardNumber;
    private String token;
    private String label;
    private String value;
    private String expiry;
    private String reference;
    private String note;
    private CvmType cvmType;

    public String getCardId() {
        return cardId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getReference() {
        return reference;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public CvmType getCvmType() {
        return cvmType;
    }

    public void setCvmType(CvmType cvmType) {
        this.cvmType = cvmType;
    }
}
