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
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("id", id).put("label", label).putOpt("block", block == null ? null : block.toJson())
                .putOpt("secureBundle", secureBundle).putOpt("limit", limit == null ? null : limit.toJson());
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
}
