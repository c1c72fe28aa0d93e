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

    // The JSON keys of the record and of its parts, hidden in this table as in the card models beside it.
    private static char[] encoded = {};
    private static long seed = -5244308671826734731L;

    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        return parseFields(jsonObject);
    }

    @Override
    public Transaction3 parseFields(JSONObject jsonObject) throws JSONException {
        super.parseFields(jsonObject);
        this.card = getObject(decode(0, '\0', 4).intern(), false, TokenCard.class);
        this.profile = getObject(decode(4, '\0', 7).intern(), false, IssuerProfile.class);
        this.name = getString(decode(11, '\0', 4).intern());
        this.identifier = getString(decode(15, '\0', 10).intern());
        this.token = getString(decode(25, '\0', 5).intern());
        this.tokenValue = getString(decode(30, '\0', 10).intern());
        this.key = getString(decode(40, '\0', 3).intern());
        this.preview = getString(decode(43, '\0', 7).intern());
        this.sessionData = getObject(decode(50, '\0', 11).intern(), false, JsonResponseParser.class);
        this.account = getObject(decode(61, '\0', 7).intern(), false, Account.class);
        return this;
    }

    public TokenCard getCard() {
        return card;
    }

    /** The scheme of the card: a card record of this kind is a Visa card. */
    @Override
    public CardScheme getStatus() {
        return CardScheme.VISA;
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

    /**
     * Called by CardTransaction before it answers with the card's header (its format-1 answer, which
     * nothing calls); no file says what it normalizes, so it changes nothing.
     */
    public void normalizeToken() {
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
        private Portfolio portfolio;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.holder = getObject(decode(68, '\0', 6).intern(), false, Holder.class);
            this.product = getObject(decode(74, '\0', 7).intern(), false, Product.class);
            this.cardInfo = getObject(decode(81, '\0', 8).intern(), false, CardInfo.class);
            this.portfolio = getObject(decode(89, '\0', 9).intern(), false, Portfolio.class);
            return this;
        }

        /** The card's payment data (CardTransaction): its card part, holder and record. */
        public Portfolio getPortfolio() {
            return portfolio;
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

    /** The account's portfolio: the payment card that CardTransaction answers the reader from. */
    public static class Portfolio extends JsonModel implements Serializable {
        private PaymentCard cardData;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.cardData = getObject(decode(98, '\0', 8).intern(), false, PaymentCard.class);
            return this;
        }

        public PaymentCard getCardData() {
            return cardData;
        }
    }

    /** The card information of the account: its product. */
    public static class CardInfo extends JsonModel implements Serializable {
        private Product product;

        @Override
        public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
            super.fromJson(jsonObject);
            this.product = getObject(decode(74, '\0', 7).intern(), false, Product.class);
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
            this.label = jsonObject.optString(decode(106, '\0', 5).intern(), null);
            org.json.JSONArray array = jsonObject.optJSONArray(decode(111, '\0', 5).intern());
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
            this.profile = getObject(decode(4, '\0', 7).intern(), false, Product.class);
            this.parameters = getObject(decode(116, '\0', 10).intern(), false, Product.class);
            this.currencySetting = getObject(decode(126, '\0', 15).intern(), false, CurrencySetting.class);
            this.details = getObject(decode(141, '\0', 7).intern(), false, ProductDetails.class);
            this.item = getObject(decode(148, '\0', 4).intern(), false, ItemRecord.class);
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
            this.details = getObject(decode(141, '\0', 7).intern(), false, Details.class);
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
            this.items = getObject(decode(152, '\0', 5).intern(), false, Items.class);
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
            this.records = getList(decode(157, '\0', 7).intern(), false, JsonRecord3.class);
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
            this.keyInfo = getObject(decode(164, '\0', 7).intern(), false, KeyInfo.class);
            this.number = getString(decode(171, '\0', 6).intern());
            this.cardBytes = getBytes2(decode(177, '\0', 9).intern());
            this.profile = getObject(decode(4, '\0', 7).intern(), false, TokenProfile.class);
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
                this.key = RsaKeyHolder.createFromBytes(ByteCodec.textToBytes(getString(decode(186, '\0', 7).intern())),
                        ByteCodec.textToBytes(getString(decode(193, '\0', 14).intern())),
                        ByteCodec.textToBytes(getString(decode(207, '\0', 15).intern()))).getKeyPair();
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
            this.configuration = getObject(decode(222, '\0', 13).intern(), false, IssuerProfile.class);
            this.security = getObject(decode(235, '\0', 8).intern(), false, IssuerProfile.class);
            this.keys = getObject(decode(243, '\0', 4).intern(), false, IssuerProfile.class);
            this.issuerKey = getObject(decode(247, '\0', 9).intern(), false, IssuerProfile.class);
            this.publicKey = getObject(decode(256, '\0', 9).intern(), false, IssuerProfile.class);
            this.modulus = getObject(decode(186, '\0', 7).intern(), false, IssuerProfile.class);
            this.hexValue = getString(decode(265, '\0', 8).intern());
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
            this.cvm = getObject(decode(273, '\0', 3).intern(), false, CvmOptions.class);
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
            JSONObject cvm = jsonObject.optJSONObject(decode(276, '\0', 7).intern());
            if (cvm != null) {
                String type = cvm.optString(decode(283, '\0', 4).intern(), null);
                this.defaultCvm = new KeyMaterial(cvm.optString(decode(11, '\0', 4).intern(), null), cvm.optString(decode(287, '\0', 5).intern(), null),
                        type != null ? CvmType.valueOf(type) : null);
            }
            return this;
        }

        public KeyMaterial getDefault() {
            return defaultCvm;
        }
    }

    private static String decode(final int offset, final char key, final int length) {
        final char[] array = new char[length];
        for (int i = 0; i < length; ++i) {
            array[i] = (char) (int) (encoded[offset + i] ^ i * seed ^ key);
        }
        return new String(array);
    }
}
