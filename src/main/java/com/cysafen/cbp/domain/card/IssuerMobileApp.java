/*
 * IssuerMobileApp is a serializable JSON model with two values: a nested
 * OpenIssuerMobileAppAndroidIntent and a string. fromJson hands off to readFromJson, which runs
 * the base parse and then reads both fields under keys produced by decode. equals and hashCode
 * call Object methods on the field values through invokeObjectMethod, by reflection, and canEqual
 * keeps equality symmetric with subclasses. toString builds its labels from decoded constants as
 * well.
 */
package com.cysafen.cbp.domain.card;

import app.payment.CharMixer;
import app.payment.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IssuerMobileApp extends JsonModel implements Serializable {
    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes them fail
     * to load.
     */
    private static final long serialVersionUID = 6636981118898986546L;
    // Key parts for decoding the string constants of this class
    private static final char KEY_0 = '\udced';
    private static final char KEY_1 = '\u1809';
    private static final char KEY_2 = '\u25d6';
    private static final char KEY_3 = '\uce80';
    private OpenIssuerMobileAppAndroidIntent openIssuerMobileAppAndroidIntent;
    private String activateWithIssuerMobileAppAndroidIntent;
    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException{
        IssuerMobileApp issuerMobileApp = readFromJson(json);
        
        return issuerMobileApp;
    }

    public void setActivateWithIssuerMobileAppAndroidIntent(String activateWithIssuerMobileAppAndroidIntent) {
        this.activateWithIssuerMobileAppAndroidIntent = activateWithIssuerMobileAppAndroidIntent;
    }

    public void setOpenIssuerMobileAppAndroidIntent(OpenIssuerMobileAppAndroidIntent openIssuerMobileAppAndroidIntent) {
        this.openIssuerMobileAppAndroidIntent = openIssuerMobileAppAndroidIntent;
    }

    protected boolean canEqual(Object other) {
        return other instanceof IssuerMobileApp;
    }

    public OpenIssuerMobileAppAndroidIntent getOpenIssuerMobileAppAndroidIntent() {
        return this.openIssuerMobileAppAndroidIntent;
    }

    public String getActivateWithIssuerMobileAppAndroidIntent() {
        return this.activateWithIssuerMobileAppAndroidIntent;
    }

    @Override
    public int hashCode() {
        // Null fields count as 43. For example, with both fields null the result is (59 + 43) * 59
        // + 43 = 6061.
        int i = 43;
        OpenIssuerMobileAppAndroidIntent openIssuerMobileAppAndroidIntent = getOpenIssuerMobileAppAndroidIntent();
        int openHash = 43;
        if (openIssuerMobileAppAndroidIntent != null) {
            // The reflective result is cast to Integer, so the Object method it names must return
            // an int.
            openHash = (Integer) invokeObjectMethod(openIssuerMobileAppAndroidIntent, decode("").intern(), null);
        }
        int result = 59 + openHash;
        String activateWithIssuerMobileAppAndroidIntent = getActivateWithIssuerMobileAppAndroidIntent();
        int i2 = result * 59;
        if (!(activateWithIssuerMobileAppAndroidIntent == null)) {
            i = (Integer) invokeObjectMethod(activateWithIssuerMobileAppAndroidIntent, decode("").intern(), null);
        }
        return i2 + i;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IssuerMobileApp)) {
            return false;
        } else {
            IssuerMobileApp other = (IssuerMobileApp) o;
            // The other object's canEqual is asked about this one, so a subclass that overrides
            // canEqual to reject IssuerMobileApp makes equality false in both directions.
            if (other.canEqual(this)) {
                OpenIssuerMobileAppAndroidIntent thisOpenIssuerMobileAppAndroidIntent = getOpenIssuerMobileAppAndroidIntent();
                OpenIssuerMobileAppAndroidIntent otherOpenIssuerMobileAppAndroidIntent = other.getOpenIssuerMobileAppAndroidIntent();
                // Two null intents are equal. A null on one side only is unequal. Otherwise the
                // reflective call decides.
                if (thisOpenIssuerMobileAppAndroidIntent == null
                        ? otherOpenIssuerMobileAppAndroidIntent == null
                        : (Boolean) invokeObjectMethod(thisOpenIssuerMobileAppAndroidIntent, decode("").intern(),
                                new Class<?>[] {Object.class}, otherOpenIssuerMobileAppAndroidIntent)) {
                    String thisActivateWithIssuerMobileAppAndroidIntent = getActivateWithIssuerMobileAppAndroidIntent();
                    String otherActivateWithIssuerMobileAppAndroidIntent = other.getActivateWithIssuerMobileAppAndroidIntent();
                    if (thisActivateWithIssuerMobileAppAndroidIntent == null) {
                        if (otherActivateWithIssuerMobileAppAndroidIntent != null) {
                            return false;
                        }
                    } else if (!(Boolean) invokeObjectMethod(thisActivateWithIssuerMobileAppAndroidIntent, decode("").intern(),
                            new Class<?>[] {Object.class}, otherActivateWithIssuerMobileAppAndroidIntent)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    public IssuerMobileApp readFromJson(JSONObject json) throws JSONException {
        // getObject and optStringWithDefault receive no JSON argument, so they depend on the state
        // this base parse leaves behind and must run after it.
        super.fromJson(json);
        this.openIssuerMobileAppAndroidIntent = getObject(decode("").intern(), false, OpenIssuerMobileAppAndroidIntent.class);
        // The third argument "" is the fallback passed in for this field.
        this.activateWithIssuerMobileAppAndroidIntent = optStringWithDefault(decode("").intern(), false, "");
        return this;
    }

    @Override
    public String toString() {
        // A null field is printed as "null" by string concatenation.
        return decode("").intern() + this.openIssuerMobileAppAndroidIntent + decode("").intern() + this.activateWithIssuerMobileAppAndroidIntent + "";
    }

    /**
     * Invokes a method declared on Object by reflection and rethrows the cause of any failure unchanged.
     */
    private static Object invokeObjectMethod(Object target, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            // getMethod finds only public methods on Object. A failure inside the invoked method
            // arrives wrapped in InvocationTargetException, and getCause unwraps it. Lookup
            // failures have no cause and are rethrown as they are.
            return Object.class.getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            // sneakyThrow never returns. The throw only satisfies the compiler's flow checks.
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Decodes an encoded string constant; the first decoded char holds the length of the text.
     */
    private static String decode(String s) {
        char[] chars = s != null ? s.toCharArray() : null;
        // Pairs of chars are decoded, so the input length must be even; an odd length overruns at
        // chars[i + 1].
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        for (int i = 0; i < chars.length; i += 2) {
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            CharMixer.decode(pair, KEY_0, KEY_1, KEY_2, KEY_3);
            result[i] = pair[0];
            result[i + 1] = pair[1];
        }
        // The text starts at index 1. For example, a 6-char input whose first decoded char is 3
        // yields result[1..3], and the last two chars are ignored.
        char length = result[0];
        return new String(result, 1, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so any Throwable, checked ones included, is
        // thrown unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
