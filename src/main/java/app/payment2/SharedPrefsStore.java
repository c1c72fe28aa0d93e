package app.payment2;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysafen.lclpaiementmobile.app.App;

/**
 * The app's SessionStore, kept in the application's private shared preferences.
 */
public final class SharedPrefsStore implements SessionStore {

    private static final String FILE = "session_store";
    private static SharedPrefsStore instance;

    private SharedPrefsStore() {
    }

    public static synchronized SharedPrefsStore getInstance() {
        if (instance == null) {
            instance = new SharedPrefsStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @Override
    public void setStatus(int statut) {
        prefs().edit().putInt("status", statut).apply();
    }

    @Override
    public void setFlagA(Boolean flag) {
        prefs().edit().putBoolean("flagA", Boolean.TRUE.equals(flag)).apply();
    }

    @Override
    public void setTextA(String text) {
        prefs().edit().putString("textA", text).apply();
    }

    @Override
    public String getTextB() {
        return prefs().getString("textB", null);
    }

    /**
     * Flag B is the wallet listener's second answer, the eligibility's approval of the alternative
     * CVM (the fingerprint), which the PIN step reads (isFingerprintEnabled) before it offers the
     * fingerprint screen.
     */
    @Override
    public void setFlagB(Boolean flag) {
        prefs().edit().putBoolean("flagB", Boolean.TRUE.equals(flag)).apply();
    }

    @Override
    public void setTextB(String text) {
        prefs().edit().putString("textB", text).apply();
    }

    @Override
    public Boolean getFlagC() {
        return Boolean.valueOf(prefs().getBoolean("flagC", false));
    }

    @Override
    public void setFlagC(Boolean flag) {
        prefs().edit().putBoolean("flagC", Boolean.TRUE.equals(flag)).apply();
    }

    @Override
    public void setTextC(String text) {
        prefs().edit().putString("textC", text).apply();
    }

    @Override
    public String getTextD() {
        return prefs().getString("textD", null);
    }

    @Override
    public void setTextD(String text) {
        prefs().edit().putString("textD", text).apply();
    }

    @Override
    public String getTextE() {
        return prefs().getString("textE", null);
    }

    @Override
    public void setTextE(String text) {
        prefs().edit().putString("textE", text).apply();
    }

    @Override
    public String getTextF() {
        return prefs().getString("textF", null);
    }

    @Override
    public void setTextF(String text) {
        prefs().edit().putString("textF", text).apply();
    }

    @Override
    public String getTextG() {
        return prefs().getString("textG", null);
    }

    @Override
    public void setTextG(String text) {
        prefs().edit().putString("textG", text).apply();
    }

    @Override
    public Boolean getFlagH() {
        return Boolean.valueOf(prefs().getBoolean("flagH", false));
    }

    /** The default card's contract (CardCarouselPresenter.setListener): the selected contract. */
    @Override
    public void setTextH(String text) {
        setSelectedContract(text);
    }

    @Override
    public String getTextI() {
        // The HCE technical id: the text that the wallet listener's eligibility answer keeps (text F).
        return getTextF();
    }

    @Override
    public Boolean getFlagJ() {
        return Boolean.valueOf(prefs().getBoolean("flagJ", false));
    }

    @Override
    public String getTextL() {
        return prefs().getString("textL", null);
    }

    @Override
    public String getTextM() {
        return prefs().getString("textM", null);
    }

    @Override
    public int getStatus() {
        return prefs().getInt("status", 0);
    }

    @Override
    public String getTextQ() {
        return prefs().getString("textQ", null);
    }

    @Override
    public void setTextQ(String text) {
        prefs().edit().putString("textQ", text).apply();
    }

    @Override
    public void setFlagI(Boolean flag) {
        prefs().edit().putBoolean("flagI", Boolean.TRUE.equals(flag)).apply();
    }

    @Override
    public Boolean getFlagI() {
        return Boolean.valueOf(prefs().getBoolean("flagI", false));
    }

    @Override
    public String getFirstValue() {
        // The same value as text D (the customer's numcr that the OTP check keeps).
        return getTextD();
    }

    @Override
    public String getSecondValue() {
        // The same value as text G (the customer's idpar2 that the OTP check keeps).
        return getTextG();
    }

    @Override
    public boolean isActivated() {
        // The wallet is activated once enrolment succeeds (InitSuccessActivity sets flag A; a
        // failed enrolment clears it).
        return prefs().getBoolean("flagA", false);
    }

    @Override
    public String getSelectedContract() {
        return prefs().getString("selectedContract", null);
    }

    @Override
    public void setSelectedContract(String contract) {
        prefs().edit().putString("selectedContract", contract).apply();
    }

    @Override
    public Boolean getState() {
        return Boolean.valueOf(prefs().getBoolean("state", false));
    }

    @Override
    public void setState(Boolean state) {
        prefs().edit().putBoolean("state", Boolean.TRUE.equals(state)).apply();
    }

    @Override
    public Boolean getFlag() {
        // The enrolment's outcome, which InitSuccessActivity and InitFailureActivity keep (flag A).
        return Boolean.valueOf(prefs().getBoolean("flagA", false));
    }

    @Override
    public void setFlag(boolean flag) {
        setFlagA(flag);
    }

    @Override
    public boolean isEnabled() {
        return !prefs().getBoolean("retryUsed", false);
    }

    @Override
    public void markUsed() {
        prefs().edit().putBoolean("retryUsed", true).apply();
    }

    /**
     * The fingerprint is enabled for the wallet: the eligibility approved the alternative CVM
     * (flag B).
     */
    @Override
    public boolean isFingerprintEnabled() {
        return prefs().getBoolean("flagB", false);
    }

    /**
     * The user's choice of the fingerprint: selected as the wallet's CVM (the enrolment's
     * fingerprint screen, the settings' switch on) or switched off in the settings. The
     * eligibility's approval (flag B) does not change it.
     */
    @Override
    public void setFingerprintEnabled(boolean enabled) {
        prefs().edit().putBoolean("fingerprintEnabled", enabled).apply();
    }

    /** The user's choice that setFingerprintEnabled keeps, which the settings' switch shows. */
    @Override
    public boolean isFingerprintSelected() {
        return prefs().getBoolean("fingerprintEnabled", false);
    }

    @Override
    public String getPendingRequest() {
        return prefs().getString("pendingRequest", null);
    }

    /** The card whose CVM the card service asks to be set (CVM_SETTING_REQUIRED). */
    public void setPendingRequest(String dcId) {
        prefs().edit().putString("pendingRequest", dcId).apply();
    }

    @Override
    public String getCardsHash() {
        return prefs().getString("cardsHash", null);
    }

    @Override
    public void setCardsHash(String hash) {
        prefs().edit().putString("cardsHash", hash).apply();
    }
}
