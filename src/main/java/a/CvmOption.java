package a;

import java.io.Serializable;

/**
 * The keys of one crypto object of a stored key set (Section): the key of a payment verified by
 * the mobile PIN, by another CVM (fingerprint), and without CVM.
 */
public class CvmOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobilePin;
    private String otherCvm;
    private String noCvm;

    public String forMobilePin() {
        return mobilePin;
    }

    public String forOtherCvm() {
        return otherCvm;
    }

    public String forNoCvm() {
        return noCvm;
    }
}
