package payment;

import app.payment.SessionToken2;
import app.payment.SignedRecord;
import app.payment.StoredRecord;
import app.payment.AppInfo;

import app.payment.CardScheme;
import app.payment.JsonModel;
import app.payment.Transaction3;

import com.cysafen.cbp.domain.card.MdesTokenInfo;
import com.cysafen.cbp.domain.card.ProductConfig;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardContext extends Transaction3 {

    private static final String unusedString1 = null, unusedString2 = null;
    private static final String unusedString3 = null, unusedString4 = null;
    private static final String unusedString5 = null, unusedString6 = null;
    private static final String unusedString7 = null, unusedString8 = null;

    private static final byte[] dataTable = { };
    private static int initialState = 175;
    private static int opState = 0;
    private static int opCounter = 1;
    private static char[] charTable = { };
    private static long seed = 197410539571685979L;

    private SessionToken2 card;
    private boolean enabled2;
    private int version;
    private String tokenRef;
    private StoredRecord paymentData;
    private MediaItem3 issuerInfo;
    private int sequence;
    private String alias;
    private ProductConfig productConfig;
    private MdesTokenInfo tokenInfo;
    private static final long serialVersionUID = 6057959135802603102L;
    private String label2;
    private AppInfo appInfo;
    private CardDetails details;

    @Override
    public JsonModel fromJson(JSONObject source) throws JSONException {
        return parseFields(source);
    }

    @Override
    public String getPreview() {
        return this.label2;
    }

    public void setLabel2(String label) {
        this.label2 = label;
    }

    @Override
    public boolean equals(Object o) {
        try {
            String equalsName = decodeString2(106, '\0', 6).intern();
            if (o == this) {
                return true;
            }
            if (!(o instanceof CardContext)) {
                return false;
            }
            CardContext other = (CardContext) o;
            if (!other.canEqual((Object) this)) {
                return false;
            }
            // Field values are compared through a reflectively invoked equals.
            boolean same;
            SessionToken2 this$card = getCard();
            SessionToken2 other$card = other.getCard();
            if (this$card == null) {
                if (other$card != null) {
                    return false;
                }
            } else {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$card, new Object[]{other$card})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            if (isEnabled2() != other.isEnabled2() || getVersion() != other.getVersion()) {
                return false;
            }
            String this$tokenRef = getTokenRef();
            String other$tokenRef = other.getTokenRef();
            if (this$tokenRef != null) {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$tokenRef, new Object[]{other$tokenRef})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            } else if (other$tokenRef != null) {
                return false;
            }
            StoredRecord this$paymentData = getPaymentData();
            StoredRecord other$paymentData = other.getPaymentData();
            if (this$paymentData != null) {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$paymentData, new Object[]{other$paymentData})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            } else if (other$paymentData != null) {
                return false;
            }
            MediaItem3 this$issuerInfo = getIssuerInfo();
            MediaItem3 other$issuerInfo = other.getIssuerInfo();
            if (this$issuerInfo == null) {
                if (other$issuerInfo != null) {
                    return false;
                }
            } else {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$issuerInfo, new Object[]{other$issuerInfo})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            if (getSequence() != other.getSequence()) {
                return false;
            }
            String this$alias = getAlias();
            String other$alias = other.getAlias();
            if (this$alias == null) {
                if (other$alias != null) {
                    return false;
                }
            } else {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$alias, new Object[]{other$alias})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            String this$label2 = getPreview();
            String other$label2 = other.getPreview();
            if (this$label2 == null) {
                if (other$label2 != null) {
                    return false;
                }
            } else {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$label2, new Object[]{other$label2})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            AppInfo this$appInfo = getAppInfo();
            AppInfo other$appInfo = other.getAppInfo();
            if (this$appInfo == null) {
                if (other$appInfo != null) {
                    return false;
                }
            } else {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$appInfo, new Object[]{other$appInfo})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            ProductConfig this$productConfig = getProductConfig();
            ProductConfig other$productConfig = other.getProductConfig();
            if (this$productConfig == null) {
                if (other$productConfig != null) {
                    return false;
                }
            } else {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$productConfig, new Object[]{other$productConfig})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            MdesTokenInfo this$tokenInfo = getTokenInfo();
            MdesTokenInfo other$tokenInfo = other.getTokenInfo();
            if (this$tokenInfo == null) {
                if (other$tokenInfo != null) {
                    return false;
                }
            } else {
                try {
                    same = ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(this$tokenInfo, new Object[]{other$tokenInfo})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            String hashCodeName = decodeString2(112, '\u7d94', 8).intern();
            SessionToken2 card = getCard();
            int cardHash;
            if (card == null) {
                cardHash = 43;
            } else {
                try {
                    cardHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(card, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int result = 59 + cardHash;
            result = result * 59 + (isEnabled2() ? 79 : 97);
            result = result * 59 + getVersion();
            String tokenRef = getTokenRef();
            int tokenRefHash;
            if (tokenRef == null) {
                tokenRefHash = 43;
            } else {
                try {
                    tokenRefHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(tokenRef, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + tokenRefHash;
            StoredRecord paymentData = getPaymentData();
            int paymentDataHash;
            if (paymentData == null) {
                paymentDataHash = 43;
            } else {
                try {
                    paymentDataHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(paymentData, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + paymentDataHash;
            MediaItem3 issuerInfo = getIssuerInfo();
            int issuerInfoHash;
            if (issuerInfo == null) {
                issuerInfoHash = 43;
            } else {
                try {
                    issuerInfoHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(issuerInfo, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + issuerInfoHash;
            result = result * 59 + getSequence();
            String alias = getAlias();
            int aliasHash;
            if (alias == null) {
                aliasHash = 43;
            } else {
                try {
                    aliasHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(alias, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + aliasHash;
            String preview = getPreview();
            int previewHash;
            if (preview == null) {
                previewHash = 43;
            } else {
                try {
                    previewHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(preview, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + previewHash;
            AppInfo appInfo = getAppInfo();
            int appInfoHash;
            if (appInfo == null) {
                appInfoHash = 43;
            } else {
                try {
                    appInfoHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(appInfo, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + appInfoHash;
            ProductConfig productConfig = getProductConfig();
            int productConfigHash;
            if (productConfig == null) {
                productConfigHash = 43;
            } else {
                try {
                    productConfigHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(productConfig, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + productConfigHash;
            MdesTokenInfo tokenInfo = getTokenInfo();
            int tokenInfoHash;
            if (tokenInfo == null) {
                tokenInfoHash = 43;
            } else {
                try {
                    tokenInfoHash = ((Integer) Object.class.getMethod(hashCodeName, new Class[0]).invoke(tokenInfo, new Object[0])).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result * 59 + tokenInfoHash;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof CardContext;
    }

    public SessionToken2 getCard() {
        return this.card;
    }

    public boolean isEnabled2() {
        return this.enabled2;
    }

    public int getVersion() {
        return this.version;
    }

    public String getTokenRef() {
        return this.tokenRef;
    }

    public StoredRecord getPaymentData() {
        return this.paymentData;
    }

    public MediaItem3 getIssuerInfo() {
        return this.issuerInfo;
    }

    public int getSequence() {
        return this.sequence;
    }

    public String getAlias() {
        return this.alias;
    }

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    public ProductConfig getProductConfig() {
        return this.productConfig;
    }

    /** The card's details (its second application id); null when the card has none. */
    public CardDetails getDetails() {
        return this.details;
    }

    public MdesTokenInfo getTokenInfo() {
        return this.tokenInfo;
    }

    @Override
    public CardScheme getStatus() {
        return CardScheme.MASTERCARD;
    }

    public boolean isValid() {
        boolean valid = true;
        if (hasNote() && getPaymentData().getPayload() == null) {
            valid = false;
        }
        return valid;
    }

    public void setCard(SessionToken2 card) {
        this.card = card;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTokenRef(String tokenRef) {
        this.tokenRef = tokenRef;
    }

    public void setPaymentData(StoredRecord paymentData) {
        this.paymentData = paymentData;
    }

    public void setIssuerInfo(MediaItem3 issuerInfo) {
        this.issuerInfo = issuerInfo;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public void setTokenInfo(MdesTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    @Override
    public List<byte[]> getChunks() {
        return Arrays.asList(new byte[][]{this.paymentData.getBytes()});
    }

    @Override
    public Transaction3 parseFields(JSONObject source) throws JSONException {
        super.parseFields(source);
        this.card = getObject(decodeString2(0, '\u0000', 10).intern(), false, SessionToken2.class);
        this.enabled2 = getBoolean(decodeString2(10, '\u1fbb', 11).intern(), true);
        this.version = getInt(decodeString2(21, '\u6fff', 10).intern(), true);
        this.tokenRef = getString(decodeString2(31, '\u3e52', 13).intern());
        this.holder = getObject(decodeString2(44, '\u0000', 18).intern(), true, SignedRecord.class);
        this.paymentData = getObject(decodeString2(62, '\u0000', 13).intern(), true, StoredRecord.class);
        this.issuerInfo = getObject(decodeString2(75, '\u9fcf', 6).intern(), true, MediaItem3.class);
        this.sequence = getInt(decodeString2(81, '\u1cf3', 13).intern(), true);
        this.alias = getString(decodeString2(94, '\u0000', 12).intern());
        this.details = getObject("details", false, CardDetails.class);
        return this;
    }

    public void prepare() throws JSONException {
        if (this.card != null) {
            this.card.initKeys();
        }
        this.holder.validate();
        this.paymentData.loadBinaries();
    }

    // Decodes an obfuscated string stored in charTable.
    private static String decodeString2(int offset, char key, int length) {
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (int) (charTable[offset + index] ^ index * seed ^ key);
        }
        return new String(result);
    }

    // Decodes an obfuscated name from the byte table.
    private static String decodeName(byte offset, byte lengthSeed, int valueSeed) {
        int position = offset + 4;
        int length = 8 - lengthSeed * 2;
        byte[] table = dataTable;
        int value = 104 - valueSeed * 4;
        byte[] result = new byte[length];
        if (table == null) {
            value = length + -value + 3;
        }
        int index = 0;
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            position++;
            if (next == length) {
                return new String(result, 0);
            }
            value = value + -table[position] + 3;
            index = next;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
