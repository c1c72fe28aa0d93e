package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

import java.io.Serializable;
import java.security.KeyPair;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A token card as the contactless flows, the CVM verifiers and the card reader hold it: the card
 * record with its token, name, identifier, preview and the card part (number, card bytes and the
 * profile whose CVM settings give the default CVM).
 */
public class CardRecord2 extends Transaction3 {
    private static final long serialVersionUID = 1L;

    private TokenCard card;
    private IssuerProfile profile;
    private String name;
    private String identifier;
    private String token;
    private String tokenValue;
    private String key;
    private String preview;
    private Account account;
    private JsonResponseParser sessionData;
    private final Tag tagTwo = new Tag();

    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        return parseFields(jsonObject);
    }

    @Override
    public Transaction3 parseFields(JSONObject jsonObject) throws JSONException {
        super.parseFields(jsonObject);
        this.card = getObject("card", false, TokenCard.class);
        this.profile = getObject("profile", false, IssuerProfile.class);
        this.name = getString("name");
        this.identifier = getString("identifier");
        this.token = getString("token");
        this.tokenValue = getString("tokenValue");
        this.key = getString("key");
        this.preview = getString("preview");
        this.sessionData = getObject("sessionData", false, JsonResponseParser.class);
        return this;
    }

    public TokenCard getCard() {
        return card;
    }

    /** The issuer side of the token profile (configuration -> security -> keys). */
    public IssuerProfile getProfile() {
        return profile;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getToken() {
        return token;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public String getKey() {
        return key;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    /** The card's account, as the record store resolves it for the card (Reader2). */
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /** The card's session settings (whether low value payments are enabled). */
    public JsonResponseParser getSessionData() {
        return sessionData;
    }

    /** Whether the card's token is already in the key store (Reader2 sets it before saving). */
    public Tag getTagTwo() {
        return tagTwo;
    }

    /** A flag of the record. */
    public static class Tag implements Serializable {
        private boolean value;

        public boolean getValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /** The card's account: its holder, whose details list the card's applications (their AIDs). */
    public static class Account extends JsonModel implements Serializable {
        private Holder holder;
        private Product product;
        private CardInfo cardInfo;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.holder = getObject("holder", false, Holder.class);
            this.product = getObject("product", false, Product.class);
            this.cardInfo = getObject("cardInfo", false, CardInfo.class);
            return this;
        }

        /** The card's issued product (the contactless processor's label, flags and CVM item). */
        public CardInfo getCardInfo() {
            return cardInfo;
        }

        public Holder getHolder() {
            return holder;
        }

        /** The card's product: profile -> parameters -> currency setting (ContactlessProcessor). */
        public Product getProduct() {
            return product;
        }
    }

    /** The card information of the account: its product. */
    public static class CardInfo extends JsonModel implements Serializable {
        private Product product;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.product = getObject("product", false, Product.class);
            return this;
        }

        public Product getProduct() {
            return product;
        }
    }

    /** The product's details: its label and the feature flags it holds. */
    public static class ProductDetails extends JsonModel implements Serializable {
        private String label;
        private List<String> flags = new java.util.ArrayList<>();

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.label = jsonObject.optString("label", null);
            org.json.JSONArray array = jsonObject.optJSONArray("flags");
            for (int i = 0; array != null && i < array.length(); i++) {
                this.flags.add(array.getString(i));
            }
            return this;
        }

        public String getLabel() {
            return label;
        }

        public List<String> getFlags() {
            return flags;
        }
    }

    /** A level of the card's product settings: its profile, its parameters and their currency. */
    public static class Product extends JsonModel implements Serializable {
        private Product profile;
        private Product parameters;
        private CurrencySetting currencySetting;
        private ProductDetails details;
        private ItemRecord item;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.profile = getObject("profile", false, Product.class);
            this.parameters = getObject("parameters", false, Product.class);
            this.currencySetting = getObject("currencySetting", false, CurrencySetting.class);
            this.details = getObject("details", false, ProductDetails.class);
            this.item = getObject("item", false, ItemRecord.class);
            return this;
        }

        public ProductDetails getDetails() {
            return details;
        }

        /** The product's default CVM item: its name and code. */
        public ItemRecord getItem() {
            return item;
        }

        public Product getProfile() {
            return profile;
        }

        public Product getParameters() {
            return parameters;
        }

        public CurrencySetting getCurrencySetting() {
            return currencySetting;
        }
    }

    public static class Holder extends JsonModel implements Serializable {
        private Details details;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.details = getObject("details", false, Details.class);
            return this;
        }

        public Details getDetails() {
            return details;
        }
    }

    public static class Details extends JsonModel implements Serializable {
        private Items items;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.items = getObject("items", false, Items.class);
            return this;
        }

        public Items getItems() {
            return items;
        }
    }

    /** The card's applications, one record each (its name is the AID). */
    public static class Items extends JsonModel implements Serializable {
        private List<JsonRecord3> records;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.records = getList("records", false, JsonRecord3.class);
            return this;
        }

        public List<JsonRecord3> getRecords() {
            return records;
        }
    }

    /** The card part of the record: its number, the stored card bytes and its profile. */
    public static class TokenCard extends JsonModel implements Serializable {
        private String number;
        private byte[] cardBytes;
        private TokenProfile profile;
        private KeyInfo keyInfo;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.keyInfo = getObject("keyInfo", false, KeyInfo.class);
            this.number = getString("number");
            this.cardBytes = getBytes2("cardBytes");
            this.profile = getObject("profile", false, TokenProfile.class);
            return this;
        }

        public String getNumber() {
            return number;
        }

        public byte[] getCardBytes() {
            return cardBytes;
        }

        public void setCardBytes(byte[] cardBytes) {
            this.cardBytes = cardBytes;
        }

        public TokenProfile getProfile() {
            return profile;
        }

        public KeyInfo getKeyInfo() {
            return keyInfo;
        }
    }

    /**
     * The RSA key pair of the card (modulus and exponents as hex), that the cryptogram wrapper is
     * encrypted with.
     */
    public static class KeyInfo extends JsonModel implements Serializable {
        private transient KeyPair key;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            try {
                this.key = RsaKeyHolder.createFromBytes(ByteCodec.textToBytes(getString("modulus")),
                        ByteCodec.textToBytes(getString("publicExponent")),
                        ByteCodec.textToBytes(getString("privateExponent"))).getKeyPair();
            } catch (CryptoException2 e) {
                throw new JSONException(e.getMessage());
            }
            return this;
        }

        public KeyPair getKey() {
            return key;
        }
    }

    /**
     * The issuer profile of a token, down to its public key: configuration, security, keys, the
     * issuer key and its public key, whose modulus is kept as hex.
     */
    public static class IssuerProfile extends JsonModel implements Serializable {
        private IssuerProfile configuration;
        private IssuerProfile security;
        private IssuerProfile keys;
        private IssuerProfile issuerKey;
        private IssuerProfile publicKey;
        private IssuerProfile modulus;
        private String hexValue;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.configuration = getObject("configuration", false, IssuerProfile.class);
            this.security = getObject("security", false, IssuerProfile.class);
            this.keys = getObject("keys", false, IssuerProfile.class);
            this.issuerKey = getObject("issuerKey", false, IssuerProfile.class);
            this.publicKey = getObject("publicKey", false, IssuerProfile.class);
            this.modulus = getObject("modulus", false, IssuerProfile.class);
            this.hexValue = getString("hexValue");
            return this;
        }

        public IssuerProfile getConfiguration() {
            return configuration;
        }

        public IssuerProfile getSecurity() {
            return security;
        }

        public IssuerProfile getKeys() {
            return keys;
        }

        public IssuerProfile getIssuerKey() {
            return issuerKey;
        }

        public IssuerProfile getPublicKey() {
            return publicKey;
        }

        public IssuerProfile getModulus() {
            return modulus;
        }

        public String getHexValue() {
            return hexValue;
        }
    }

    /** The profile of a token card, holding its CVM settings. */
    public static class TokenProfile extends JsonModel implements Serializable {
        private CvmOptions cvm;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.cvm = getObject("cvm", false, CvmOptions.class);
            return this;
        }

        public CvmOptions getCvm() {
            return cvm;
        }
    }

    /** The CVM settings of a profile: the default CVM (its stored value and type). */
    public static class CvmOptions extends JsonModel implements Serializable {
        private KeyMaterial defaultCvm;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            JSONObject cvm = jsonObject.optJSONObject("default");
            if (cvm != null) {
                String type = cvm.optString("type", null);
                this.defaultCvm = new KeyMaterial(cvm.optString("name", null), cvm.optString("value", null),
                        type != null ? CvmType.valueOf(type) : null);
            }
            return this;
        }

        public KeyMaterial getDefault() {
            return defaultCvm;
        }
    }
}
