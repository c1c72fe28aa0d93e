package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card as the backend describes it (ResponseRecord's payload, PaymentProcessor.updateCard): its
 * id, label and binary block, read from its JSON object; PaymentCard adds its holder and issuer.
 */
public class Card extends JsonModel implements Serializable {
    private String id;
    private String label;
    private Block block;
    private JSONObject secureBundle;
    private Limit limit;
    private Settings settings;
    private String cardKey;
    private String privateKey;
    private String certificate;
    private String macKey;
    private String encryptionKey;
    private byte[] decodedCardKey;
    private byte[] decodedPrivateKey;
    private byte[] decodedCertificate;
    private byte[] decodedMacKey;
    private byte[] decodedEncryptionKey;
    private String primaryId;
    private String secondaryId;
    private String status;
    private transient CipherOperation keyStore;

    public Card() {
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.id = optString("id", false);
        this.label = optString("label", false);
        this.block = getObject("block", false, Block.class);
        this.secureBundle = json.optJSONObject("secureBundle");
        this.limit = getObject("limit", false, Limit.class);
        this.settings = getObject("settings", false, Settings.class);
        this.cardKey = optString("cardKey", false);
        this.privateKey = optString("privateKey", false);
        this.certificate = optString("certificate", false);
        this.macKey = optString("macKey", false);
        this.encryptionKey = optString("encryptionKey", false);
        this.primaryId = optString("primaryId", false);
        this.secondaryId = optString("secondaryId", false);
        this.status = optString("status", false);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("id", id).put("label", label).putOpt("block", block == null ? null : block.toJson())
                .putOpt("secureBundle", secureBundle).putOpt("limit", limit == null ? null : limit.toJson())
                .putOpt("settings", settings == null ? null : settings.toJson()).putOpt("cardKey", cardKey)
                .putOpt("privateKey", privateKey).putOpt("certificate", certificate).putOpt("macKey", macKey)
                .putOpt("encryptionKey", encryptionKey).putOpt("primaryId", primaryId).putOpt("secondaryId", secondaryId)
                .putOpt("status", status);
    }

    public String getId() {
        return id;
    }

    /** The label the card is shown under (its holder's, set when the card is activated). */
    public void setLabel(String label) {
        this.label = label;
    }

    /** The card's binary block (EntryRequest reads its bytes and extra bytes). */
    public Block getBlock() {
        return block;
    }

    /**
     * The card's key material, sent as hex text (CertificateVerifier, AccessChecker and
     * FingerprintChecker check CVM data against it); none when the card has no "secureBundle".
     */
    public SecureBundle getSecureBundle() {
        if (secureBundle == null) {
            return null;
        }
        SecureBundle bundle = new SecureBundle(bundleBytes("cipherKey"), bundleBytes("nonce"), bundleBytes("salt"));
        bundle.setPadding(bundleBytes("padding"));
        bundle.setReserve(bundleBytes("reserve"));
        bundle.setCheckValue(bundleBytes("checkValue"));
        return bundle;
    }

    /** The card's contactless limit (ContactlessLimitCheck compares the amount with its ceiling). */
    public Limit getLimit() {
        return limit;
    }

    /** The card's risk settings (EntryRequest.getSettings: ExpiryChecker, TransactionFlow2). */
    public Settings getSettings() {
        return settings;
    }

    /*
     * The PURE card's keys (PaymentProcessor.processCardData): hex texts with a two-character
     * prefix as sent, and the bytes decoded from them; the key store holds the key pair.
     */
    public String getCardKey() {
        return cardKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setCardKey(byte[] cardKey) {
        this.decodedCardKey = cardKey;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.decodedPrivateKey = privateKey;
    }

    public void setCertificate(byte[] certificate) {
        this.decodedCertificate = certificate;
    }

    public void setMacKey(byte[] macKey) {
        this.decodedMacKey = macKey;
    }

    public void setEncryptionKey(byte[] encryptionKey) {
        this.decodedEncryptionKey = encryptionKey;
    }

    public void setKeyStore(CipherOperation keyStore) {
        this.keyStore = keyStore;
    }

    /** The card's primary and secondary AIDs, registered for contactless use when it is added. */
    public String getPrimaryId() {
        return primaryId;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    /** The card's key status, kept from the stored card when the card is activated again. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private byte[] bundleBytes(String name) {
        String text = secureBundle.optString(name, null);
        return text == null ? null : ByteCodec.textToBytes(text);
    }

    /** Checks the card read from the response (ResponseRecord.validate): a card has its id. */
    public void build() throws JSONException {
        if (id == null) {
            throw new JSONException("id");
        }
    }

    /** A binary block of the card: its bytes and extra bytes, sent as hex text. */
    public static class Block extends JsonModel implements Serializable {
        private String bytes;
        private String extraBytes;

        @Override
        public JsonModel fromJson(JSONObject json) throws JSONException {
            super.fromJson(json);
            this.bytes = optString("bytes", false);
            this.extraBytes = optString("extraBytes", false);
            return this;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            return super.toJson().put("bytes", bytes).put("extraBytes", extraBytes);
        }

        public byte[] getBytes() {
            return ByteCodec.textToBytes(bytes);
        }

        public byte[] getExtraBytes() {
            return ByteCodec.textToBytes(extraBytes);
        }
    }

    /** A contactless limit: amounts below its ceiling (in minor units) pass without more checks. */
    public static class Limit extends JsonModel implements Serializable {
        private int ceiling;

        @Override
        public JsonModel fromJson(JSONObject json) throws JSONException {
            super.fromJson(json);
            this.ceiling = json.optInt("ceiling");
            return this;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            return super.toJson().put("ceiling", ceiling);
        }

        public int getCeiling() {
            return ceiling;
        }
    }

    /**
     * The card's risk settings: whether it is active, and how many consecutive offline
     * transactions (TerminalContext's retry count) it allows before going online.
     */
    public static class Settings extends JsonModel implements Serializable {
        private boolean active;
        private int retryLimit;
        private String preferences;

        @Override
        public JsonModel fromJson(JSONObject json) throws JSONException {
            super.fromJson(json);
            this.active = json.optBoolean("active");
            this.retryLimit = json.optInt("retryLimit");
            this.preferences = json.optString("preferences", null);
            return this;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            return super.toJson().put("active", active).put("retryLimit", retryLimit).putOpt("preferences", preferences);
        }

        public boolean isActive() {
            return active;
        }

        public int getRetryLimit() {
            return retryLimit;
        }

        /** The card holder's preferences, kept from the stored card when the card is activated again. */
        public String getPreferences() {
            return preferences;
        }

        public void setPreferences(String preferences) {
            this.preferences = preferences;
        }
    }
}
