package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MpaProfile extends JsonModel {
    private static char[] charTable = {};
    private static long mixConstant = 6064205035291915468L;
    private String alias;
    private List<String> labels;
    private boolean enabled;
    private List<CardRecord4> items;
    private MpaStatus status;
    private SecureWalletStore settings;
    private String reference;

    public MpaProfile() {
        try {
            this.settings = SecureWalletStore.getInstance();
            setReference(this.settings.readText());
            setStatus(SessionController.getStatus());
            setLabels(this.settings.readStringList());
            initKeys();
            if (this.items != null && !this.items.isEmpty()) {
                String cardLabel = core.ListUtils.firstOrNull(this.items).getLabel();
                setAlias(cardLabel);
                setEnabled(ServiceLocator.getInstance().lookup(cardLabel).isEnabled());
            }
        } catch (Exception ignore) {
        }
    }

    private void initKeys() {
        try {
            this.items = new ArrayList<>();
            List<String> cards = this.settings.readList();
            CardRepository cardStore = core.MatcherBase.getInstance();
            Iterator<String> cardIterator = cards.iterator();
            while (cardIterator.hasNext()) {
                this.items.add(new CardRecord4(cardStore.getCard(cardIterator.next())));
            }
        } catch (SnappydbException | RetryException | LookupException ignore) {
            // keeps the cards loaded so far
        }
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        setReference(optString(decodeString(0, '\ue16b', 5).intern(), true));
        setStatus(MpaStatus.fromValue(getInt(decodeString(5, '\0', 9).intern(), true)));
        setLabels(getList(decodeString(14, '\0', 10).intern(), false, String.class));
        setAlias(optString(decodeString(24, '\u5f19', 6).intern(), false));
        setEnabled(getBoolean(decodeString(30, '\u5db5', 14).intern(), true));
        setItems(getList(decodeString(44, '\uf27c', 8).intern(), true, CardRecord4.class));
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(decodeString(0, '\ue16b', 5).intern(), getReference()).put(decodeString(14, '\0', 10).intern(), collectionToJsonArray(getLabels())).put(decodeString(24, '\u5f19', 6).intern(), getAlias()).put(decodeString(30, '\u5db5', 14).intern(), isEnabled()).put(decodeString(44, '\uf27c', 8).intern(), collectionToJsonArray(getItems()));
        if (getStatus() != null) {
            json.put(decodeString(5, '\0', 9).intern(), getStatus().getValue());
        }
        return json;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(decodeString(52, '\0', 19).intern()).append(getReference()).append('\'')
                .append(decodeString(71, '\u20b7', 12).intern()).append(getStatus() == null ? null : getStatus().getValue()).append(decodeString(83, '\0', 13).intern());
        List<String> labelList = getLabels();
        String labelsText;
        try {
            labelsText = (String) Object.class.getMethod(decodeString(96, '\0', 8).intern(), (Class<?>[]) null).invoke(labelList, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        builder.append(labelsText).append(decodeString(104, '\uac70', 10).intern()).append(getAlias()).append('\'')
                .append(decodeString(114, '\0', 17).intern()).append(isEnabled()).append(decodeString(131, '\u9561', 11).intern());
        List<CardRecord4> itemList = getItems();
        String itemsText;
        try {
            itemsText = (String) Object.class.getMethod(decodeString(96, '\0', 8).intern(), (Class<?>[]) null).invoke(itemList, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        return builder.append(itemsText).append('}').toString();
    }

    protected boolean canEqual(Object other) {
        return other instanceof MpaProfile;
    }

    public String getReference() {
        return this.reference;
    }

    public MpaStatus getStatus() {
        return this.status;
    }

    public List<String> getLabels() {
        return this.labels;
    }

    public String getAlias() {
        return this.alias;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    public List<CardRecord4> getItems() {
        return this.items;
    }

    public SecureWalletStore getSettings() {
        return this.settings;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatus(MpaStatus status) {
        this.status = status;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<CardRecord4> items) {
        this.items = items;
    }

    public void setSettings(SecureWalletStore settings) {
        this.settings = settings;
    }

    @Override
    public boolean equals(Object o) {
        String methodName = decodeString(142, '\u427f', 6).intern();
        if (o == this) {
            return true;
        }
        if (!(o instanceof MpaProfile)) {
            return false;
        }
        MpaProfile other = (MpaProfile) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String this$reference = getReference();
        String other$reference = other.getReference();
        if (this$reference == null) {
            if (other$reference != null) {
                return false;
            }
        } else {
            boolean same;
            try {
                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$reference, new Object[]{other$reference});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            if (!same) {
                return false;
            }
        }
        MpaStatus this$status = getStatus();
        MpaStatus other$status = other.getStatus();
        if (this$status == null) {
            if (other$status != null) {
                return false;
            }
        } else {
            boolean same;
            try {
                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$status, new Object[]{other$status});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            if (!same) {
                return false;
            }
        }
        List<String> this$labels = getLabels();
        List<String> other$labels = other.getLabels();
        if (this$labels == null) {
            if (other$labels != null) {
                return false;
            }
        } else {
            boolean same;
            try {
                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$labels, new Object[]{other$labels});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            if (!same) {
                return false;
            }
        }
        String this$alias = getAlias();
        String other$alias = other.getAlias();
        if (this$alias == null) {
            if (other$alias != null) {
                return false;
            }
        } else {
            boolean same;
            try {
                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$alias, new Object[]{other$alias});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            if (!same) {
                return false;
            }
        }
        if (isEnabled() != other.isEnabled()) {
            return false;
        }
        List<CardRecord4> this$items = getItems();
        List<CardRecord4> other$items = other.getItems();
        if (this$items == null) {
            if (other$items != null) {
                return false;
            }
        } else {
            boolean same;
            try {
                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$items, new Object[]{other$items});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            if (!same) {
                return false;
            }
        }
        SecureWalletStore this$settings = getSettings();
        SecureWalletStore other$settings = other.getSettings();
        if (this$settings == null) {
            if (other$settings != null) {
                return false;
            }
        } else {
            boolean same;
            try {
                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$settings, new Object[]{other$settings});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            if (!same) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String methodName = decodeString(148, '\0', 8).intern();
        int result = 1;
        String $reference = getReference();
        int referenceHash;
        if ($reference == null) {
            referenceHash = 43;
        } else {
            try {
                referenceHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke($reference, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        result = result * 59 + referenceHash;
        MpaStatus $status = getStatus();
        int statusHash;
        if ($status == null) {
            statusHash = 43;
        } else {
            try {
                statusHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke($status, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        result = result * 59 + statusHash;
        List<String> $labels = getLabels();
        int labelsHash;
        if ($labels == null) {
            labelsHash = 43;
        } else {
            try {
                labelsHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke($labels, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        result = result * 59 + labelsHash;
        String $alias = getAlias();
        int aliasHash;
        if ($alias == null) {
            aliasHash = 43;
        } else {
            try {
                aliasHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke($alias, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        result = result * 59 + aliasHash;
        result = result * 59 + (isEnabled() ? 79 : 97);
        List<CardRecord4> $items = getItems();
        int itemsHash;
        if ($items == null) {
            itemsHash = 43;
        } else {
            try {
                itemsHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke($items, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        result = result * 59 + itemsHash;
        SecureWalletStore $settings = getSettings();
        int settingsHash;
        if ($settings == null) {
            settingsHash = 43;
        } else {
            try {
                settingsHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke($settings, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        result = result * 59 + settingsHash;
        return result;
    }

    // Decodes a string from the character table, mixing each position with the constant and the salt.
    private static String decodeString(int start, char salt, int len) {
        char[] output = new char[len];
        int pos = 0;
        while (pos < len) {
            output[pos] = (char) ((int) (((long) ((int) charTable[start + pos])) ^ (((long) pos) * mixConstant) ^ ((long) salt)));
            pos++;
        }
        return new String(output);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
