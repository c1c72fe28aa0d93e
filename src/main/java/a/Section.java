package a;

import app.payment.CryptoObject;
import app.payment.CvmException;
import app.payment.Describable;
import app.payment.KeyValuePair;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One stored set of payment keys of a card (DeviceInfo keeps a list of them per card and takes
 * the first for each payment): its numeric id, its reference, its fields (the description that
 * the store keeps of it) and the keys of each crypto object.
 */
public class Section implements Describable, Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String reference;
    private List<KeyValuePair> fields;
    private Map<CryptoObject, CvmOption> options;

    public String getId() {
        return id;
    }

    public String getReference() {
        return reference;
    }

    public List<KeyValuePair> getFields() {
        return fields;
    }

    /**
     * The keys of the given crypto object.
     *
     * @throws CvmException when the set holds none for it
     */
    public CvmOption getOption(CryptoObject crypto) throws CvmException {
        CvmOption option = options == null ? null : options.get(crypto);
        if (option == null) {
            throw new CvmException();
        }
        return option;
    }

    @Override
    public List<KeyValuePair> toPairs() {
        return fields;
    }
}
