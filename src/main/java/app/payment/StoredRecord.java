package app.payment;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment data of a card (CardContext's paymentData), read from the stored card JSON: the
 * key material of the card, the encrypted card data and the texts the payment checks read.
 */
public class StoredRecord extends JsonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private transient JSONObject source;

    private byte[] key;
    private byte[] nonce;
    private byte[] digest;
    private byte[] checksum;
    private byte[] defaultBytes;
    private byte[] seed;
    private String domain;
    private String options;
    private String locale;
    private String mimeType;
    private String modulus;
    private String payload;
    private String primaryAid;
    private String value;

    private String cardData;
    private String encryptedCard;
    private String iv;
    private String commonKey;
    private String tokenCertificate;
    private String accountId;
    private byte[] decodedCardData;
    private byte[] decodedIv;
    private byte[] decodedCommonKey;
    private byte[] decodedTokenCertificate;
    private byte[] decodedAccountId;
    private CipherOperation account;

    private String author;
    private String description;
    private String timezone;
    private String username;
    private String category;
    private String sourceName;
    private String source2;
    private String hostName;
    private String region;
    private String token;

    @Override
    public JsonModel fromJson(JSONObject input) throws JSONException {
        this.source = input;
        return super.fromJson(input);
    }

    /** The stored JSON of this record, as UTF-8 bytes. */
    public byte[] getBytes() {
        return source == null ? new byte[0] : source.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Decodes the hex texts of the card data (after their two-character prefix) once read. */
    public void loadBinaries() {
        decodedCardData = decodeHex(cardData, decodedCardData);
        decodedIv = decodeHex(iv, decodedIv);
        decodedCommonKey = decodeHex(commonKey, decodedCommonKey);
        decodedTokenCertificate = decodeHex(tokenCertificate, decodedTokenCertificate);
        decodedAccountId = decodeHex(accountId, decodedAccountId);
    }

    private static byte[] decodeHex(String text, byte[] current) {
        if (current != null || text == null || text.length() < 2) {
            return current;
        }
        return HexCodec.decode(text.substring(2));
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public byte[] getDigest() {
        return digest;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    public byte[] getDefaultBytes() {
        return defaultBytes;
    }

    public byte[] getSeed() {
        return seed;
    }

    public String getDomain() {
        return domain;
    }

    public String getOptions() {
        return options;
    }

    public String getLocale() {
        return locale;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getModulus() {
        return modulus;
    }

    public String getPayload() {
        return payload;
    }

    public String getPrimaryAid() {
        return primaryAid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getCardData() {
        return cardData;
    }

    public String getEncryptedCard() {
        return encryptedCard;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getStoredIv() {
        return iv;
    }

    public String getCommonKey() {
        return commonKey;
    }

    public String getTokenCertificate() {
        return tokenCertificate;
    }

    public String getAccountId() {
        return accountId;
    }

    public byte[] getStoredAccountId() {
        return decodedAccountId;
    }

    public void setAccountId(byte[] accountId) {
        this.decodedAccountId = accountId;
    }

    public void setDecodedCardData(byte[] decodedCardData) {
        this.decodedCardData = decodedCardData;
    }

    public void setDecodedIv(byte[] decodedIv) {
        this.decodedIv = decodedIv;
    }

    public void setDecodedCommonKey(byte[] decodedCommonKey) {
        this.decodedCommonKey = decodedCommonKey;
    }

    public void setDecodedTokenCertificate(byte[] decodedTokenCertificate) {
        this.decodedTokenCertificate = decodedTokenCertificate;
    }

    public void setAccount(CipherOperation account) {
        this.account = account;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUsername() {
        return username;
    }

    public String getCategory() {
        return category;
    }

    public String getSource() {
        return sourceName;
    }

    public String getSource2() {
        return source2;
    }

    public String getHostName() {
        return hostName;
    }

    public String getRegion() {
        return region;
    }

    public String getToken() {
        return token;
    }
}
