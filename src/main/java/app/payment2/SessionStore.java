/*
 * Declares the operations for reading and writing per-session values: an int status, boxed Boolean
 * flags, text fields, a selected contract, fingerprint settings, a pending request and a cards
 * hash. Implementations keep the state, and the interface fixes no order of calls.
 */
package app.payment2;

public interface SessionStore {

    void setStatus(int statut);

    void setFlagA(Boolean flag);

    void setTextA(String text);

    String getTextB();

    void setFlagB(Boolean flag);

    void setTextB(String text);

    Boolean getFlagC();

    void setFlagC(Boolean flag);

    void setTextC(String text);

    String getTextD();

    void setTextD(String text);

    String getTextE();

    void setTextE(String text);

    String getTextF();

    void setTextF(String text);

    String getTextG();

    void setTextG(String text);

    Boolean getFlagH();

    void setTextH(String text);

    String getTextI();

    Boolean getFlagJ();

    String getTextL();

    String getTextM();

    int getStatus();

    String getTextQ();

    void setTextQ(String text);

    void setFlagI(Boolean flag);

    Boolean getFlagI();

    String getFirstValue();

    String getSecondValue();

    boolean isActivated();

    String getSelectedContract();

    void setSelectedContract(String contract);

    /**
     * The boxed Boolean lets the state be null as well as true or false.
     */
    Boolean getState();

    void setState(Boolean state);

    Boolean getFlag();

    /**
     * The setter takes a primitive boolean, so it cannot pass null, yet getFlag returns a boxed
     * Boolean.
     */
    void setFlag(boolean flag);

    boolean isEnabled();

    void markUsed();

    boolean isFingerprintEnabled();

    void setFingerprintEnabled(boolean enabled);

    boolean isFingerprintSelected();

    String getPendingRequest();

    String getCardsHash();

    void setCardsHash(String hash);
}
