package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * Holds the state of the contactless transaction in progress: the CVM session (its key material),
 * the ready/active flags, the session key taken from the terminal command, the reference bytes,
 * the transaction data and the cryptogram. clear() drops all of it once the transaction ends.
 */
public final class SessionVault {

    private static KeyMaterial session;
    private static boolean ready;
    private static boolean active;
    private static byte[] payload;
    private static byte[] reference;
    private static byte[] keyBytes;
    private static TransactionData transactionData;

    private SessionVault() {
    }

    public static synchronized KeyMaterial getSession() {
        return session;
    }

    public static synchronized void setSession(KeyMaterial keyMaterial) {
        session = keyMaterial;
    }

    /**
     * The CVM key material in force for the card: the session's when one was set, else the
     * default CVM of the card's profile.
     */
    public static synchronized KeyMaterial resolve(CardRecord2 card) {
        return session != null ? session : card.getCard().getProfile().getCvm().getDefault();
    }

    public static synchronized boolean hasSession() {
        return session != null;
    }

    /** The current session's key material (the same as getSession()). */
    public static synchronized KeyMaterial current() {
        return session;
    }

    /** A CVM was performed when the session carries a CVM type other than NONE. */
    public static synchronized boolean isCvmPerformed() {
        return session != null && session.getType() != null && session.getType() != CvmType.NONE;
    }

    public static synchronized boolean isReady() {
        return ready;
    }

    public static synchronized void setReady(boolean value) {
        ready = value;
    }

    public static synchronized boolean isActive() {
        return active;
    }

    public static synchronized void setActive(boolean value) {
        active = value;
    }

    public static synchronized byte[] getPayload() {
        return payload;
    }

    public static synchronized void setPayload(byte[] value) {
        payload = value;
    }

    public static synchronized boolean hasPayload() {
        return payload != null;
    }

    public static synchronized void setReference(byte[] value) {
        reference = value;
    }

    /** The reference bytes stored by setReference. */
    public static synchronized byte[] getSessionBytes() {
        return reference;
    }

    public static synchronized byte[] getKeyBytes() {
        return keyBytes;
    }

    public static synchronized void setKeyBytes(byte[] value) {
        keyBytes = value;
    }

    public static synchronized TransactionData getTransactionData() {
        return transactionData;
    }

    public static synchronized void setTransactionData(TransactionData value) {
        transactionData = value;
    }

    public static synchronized void clear() {
        session = null;
        ready = false;
        active = false;
        payload = null;
        reference = null;
        keyBytes = null;
        transactionData = null;
    }
}
