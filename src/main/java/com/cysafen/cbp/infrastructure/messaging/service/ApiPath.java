package com.cysafen.cbp.infrastructure.messaging.service;

import app.payment.AppContext;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class ApiPath {

    /**
     * Get Versioncode
     * @param context context used to look up the package
     * @return the version code, or 0 when the package is not found
     */
    private int getVersionCode( Context context) {
        try {
            Object packageManager;
            try {
                packageManager = Class.forName(decrypString(89, '\udfa2', 23).intern())
                        .getMethod(decrypString(112, '\ued0f', 17).intern()).invoke(context);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw cause != null ? cause : e;
            }
            String packageName = context.getPackageName();
            int flags = 0;
            Object listPi;
            try {
                listPi = Class.forName(decrypString(129, (char)( 0 ), 33).intern())
                        .getMethod(decrypString(162, (char)( 0 ), 14).intern(), String.class, int.class)
                        .invoke(packageManager, packageName, flags);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw cause != null ? cause : e;
            }

            return Class.forName(decrypString(176, (char)( 0 ), 30).intern())
                    .getField(decrypString(206, (char)( 0 ), 11).intern()).getInt(listPi);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Save a value under the given key together with the current version code
     * @param context
     * @param esb_path value to store
     * @param keyname key to store the value under
     */
    private void storeValueAndVersion(Context context, String esb_path, String keyname) {
        SharedPreferences preferences = AppContext.getSharedPreferences(context);

        int versionCode = getVersionCode(context);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyname, esb_path);
        String v_code = decrypString(37, '\u898c', 10).intern();
        editor.putInt(v_code, versionCode);
        editor.apply();
    }

    /**
     * Save esb_path under the primary key
     * @param context
     * @param esb_path
     */
    public void saveValue(Context context, String esb_path) {
        String keyname = decrypString(0, (char)( 0 ), 15).intern();
        storeValueAndVersion(context, esb_path, keyname);
    }

    /**
     * Save esb_path under the secondary key
     * @param context
     * @param esb_path
     */
    public void saveNamedValue(Context context, String esb_path) {
        String keyname =  decrypString(15, (char)( 0 ), 22).intern();
        storeValueAndVersion(context, esb_path, keyname);
    }

    /**
     * Read the value stored under the primary key
     * @param context
     * @return the stored value, or an empty string
     */
    public String readPrimaryValue(Context context) {
        SharedPreferences preferences = AppContext.getSharedPreferences(context);
        String key = decrypString(0, (char)( 0 ), 15).intern();
        try {
            return (String) Class.forName(decrypString(47, (char)( 0 ), 33).intern())
                    .getMethod(decrypString(80, '\uc0fb', 9).intern(), String.class, String.class)
                    .invoke(preferences, key, "");
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

    }

    /**
     * Read the value stored under the secondary key
     * @param context
     * @return the stored value, or an empty string
     */
    public String readSecondaryValue(Context context) {
        SharedPreferences preferences = AppContext.getSharedPreferences(context);

        String key = decrypString(15, (char)( 0 ), 22).intern();
        try {
            return (String) Class.forName(decrypString(47, (char)( 0 ), 33).intern())
                    .getMethod(decrypString(80, '\uc0fb', 9).intern(), String.class, String.class)
                    .invoke(preferences, key, "");
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

    }

    /**
     * Clear stored values and the stored version code
     * @param context
     */
    public void clearStoredValues(Context context) {
        SharedPreferences preferences = AppContext.getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        String keyname = decrypString(0, (char)( 0 ), 15).intern();
        editor.remove(keyname);

        keyname =  decrypString(15, (char)( 0 ), 22).intern();
        editor.remove(keyname);

        keyname = decrypString(37, '\u898c', 10).intern();
        editor.remove(keyname);

        editor.apply();
    }

    /**
     * Copy the secondary value to the primary key
     * @param context
     */
    public void syncStoredValue(Context context) {
        String v_path = readSecondaryValue(context);
        saveValue(context, v_path);
    }
    private static char[] encodedChars=   {};
    private static  final java.lang.String reservedFirst = null;
    private static  final java.lang.String reservedSecond = null;
    private static  final java.lang.String reservedThird = null;
    private static long decodeKey=7272778838617480329L;

    /**
     * Decode a string from the encoded character table
     */
    private static java.lang.String decrypString (int offset, char key, int length) {
			char[] chars = new char[length];
			for (int i = 0; i < length; i++) {
				chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
			}
			return new java.lang.String(chars);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
