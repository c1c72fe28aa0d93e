/*
 * Gathers details about the running device and app (build fields, serial number, display density
 * and size, android id, package data and a few fixed values) through one shared Device object and
 * wraps them in description objects for callers. Serial, density, sizes and android id are written
 * once into the shared preferences and then read back, so the first stored value is returned on
 * later calls. Framework classes, methods, keys and names are reached by reflection with strings
 * produced by decodeString. Every method also advances the static currentState and lastState
 * counters modulo 128, and the parity of a counter sum picks between branches. Checked throwables
 * from reflection leave through rethrow without being declared.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.cysafen.cbp.library.R;

/**
 * This {@code class} collects information about the device on which the application runs.
 */
public class Device
{

    /**
     * Final and set to null, so it holds null for the whole run, as do the other NULL_VALUE
     * constants.
     */
    public static final String NULL_VALUE_A = null;

    /**
     * The singleton {@link Device} object.
     */
    private static Device instance;

    public static final String NULL_VALUE_B = null;

    public static final String NULL_VALUE_C = null;

    public static final String NULL_VALUE_D = null;

    /**
     * The number of characters kept from the android id.
     */
    public static final int TRUNCATE_LENGTH = 15;

    public static final String NULL_VALUE_E = null;

    public static final String NULL_VALUE_F = null;

    public static final String NULL_VALUE_G = null;

    // Call sequence state, updated by every method; some values make a method raise an exception.
    private static int lastState;

    public static final String NULL_VALUE_H = null;

    public static final String NULL_VALUE_I = null;

    /**
     * Starts at 1, so the first getInstance call sets lastState to (1 + 0x73) % 128 = 116.
     */
    private static int currentState = 1;

    public static final String NULL_VALUE_J = null;

    public static final String NULL_VALUE_K = null;

    public static final String NULL_VALUE_L = null;

    /**
     * Source characters for decodeString, indexed by start plus the position in the result.
     */
    private static char[] xorTable = {};

    /**
     * Mixed into each decoded character together with the character's index.
     */
    private static long xorKey = -2261363009656340121L;

    /**
     * Per-instance and false until setFlag changes it; nothing else in this class reads or writes
     * it.
     */
    private boolean flag;

    /**
     * Default constructor to prevent this class from instantiation.
     */
    private Device()
    {
    }

    /**
     * Returns the {@link Device} object.
     *
     * @return The {@link Device} object.
     */
    public static Device getInstance()
    {
        // Both counter updates wrap at 128, so for example currentState 1 gives lastState 116.
        lastState = (currentState + 0x73) % 128;
        // Creation happens only on the first call, so all later calls return the same object.
        if (instance == null)
        {
            instance = new Device();
            lastState = (currentState + 0x5b) % 128;
        }
        Device result = instance;
        // With lastState 116 this gives currentState (116 + 43) % 128 = 31.
        currentState = (lastState + 43) % 128;
        return result;
    }

    public DeviceDescription getDeviceInfo()
    {
        // getDisplaySizes runs twice and both calls cache through the preferences, so they return
        // the same pair: index 1 (width) is passed before index 0 (height). getSerialNumber,
        // getDisplayDensity and getAndroidId also write to the preferences on their first call.
        DeviceDescription info = new DeviceDescription(Build.MANUFACTURER, Build.MODEL, Build.DEVICE,
                getSerialNumber(), getDisplayDensity(), getDisplaySizes()[1], getDisplaySizes()[0],
                getAndroidId(), Build.VERSION.RELEASE, AppContext.getContext());
        int state = currentState + 0xf;
        lastState = state % 128;
        // An odd sum calls a method through a null reference, which throws NullPointerException
        // before info is returned.
        if (state % 2 != 0)
        {
            ((Device) null).baseHashCode();
        }
        return info;
    }

    public Account4 getOsInfo()
    {
        // The second argument is a fixed decoded string; the others come straight from Build.
        Account4 info = new Account4(Build.PRODUCT, decodeString(0, '\0', 7).intern(),
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
        int state = currentState + 7;
        lastState = state % 128;
        if (state % 2 != 0)
        {
            ((Device) null).baseHashCode();
        }
        return info;
    }

    public AppInfo getAppInfo()
    {
        // Three fixed decoded strings, the constant 1 and an empty string make up the app
        // description; nothing here depends on the device.
        AppInfo info = new AppInfo(decodeString(7, '\u144a', 26).intern(),
                decodeString(33, '\u9a78', 19).intern(), 1,
                decodeString(52, '\0', 26).intern(), "");
        int state = lastState + 0x77;
        currentState = state % 128;
        if (state % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return info;
    }

    public AuthToken getPackageInfo()
    {
        try
        {
            int state = lastState + 0x39;
            currentState = state % 128;
            String className;
            // Parity selects which decoded string names the class whose fields are read further
            // down.
            if (state % 2 != 0)
            {
                className = decodeString(165, '\u1753', 30).intern();
            }
            else
            {
                className = decodeString(17561, '\u1753', 103).intern();
            }
            Context context = AppContext.getContext().getApplicationContext();
            lastState = (currentState + 0x21) % 128;
            Object lookup;
            try
            {
                // Calls a no-argument method on the application context, with class and method
                // named by decoded strings; the returned object is the target of the next
                // reflective call.
                lookup = Class.forName(decodeString(78, '\u30c6', 23).intern())
                        .getMethod(decodeString(101, '\0', 17).intern(), (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            }
            catch (Throwable e)
            {
                // Reflection wraps a failure of the called method, so its cause is thrown when
                // present to keep the original exception type.
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }

            String packageName = AppContext.getContext().getPackageName();
            lastState = (currentState + 0x75) % 128;
            Object packageData = null;
            boolean notFound = false;
            try
            {
                // Calls a (String, int) method on the object looked up above, passing this app's
                // package name and flags 0; its result supplies the fields for the AuthToken.
                packageData = Class.forName(decodeString(118, '\0', 33).intern())
                        .getMethod(decodeString(151, '\0', 14).intern(), String.class, int.class)
                        .invoke(lookup, packageName, 0);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                Throwable thrown = cause != null ? cause : e;
                // Only PackageManager.NameNotFoundException is absorbed; every other failure keeps
                // propagating.
                if (!(thrown instanceof PackageManager.NameNotFoundException))
                {
                    throw thrown;
                }
                // A missing package leaves authToken null, and null is then returned instead of
                // throwing.
                notFound = true;
            }

            AuthToken authToken = null;
            if (!notFound)
            {
                // Reads five public fields of the class chosen above from packageData, as String,
                // int, String, long and long, in the order the AuthToken constructor takes them.
                authToken = new AuthToken(
                        (String) Class.forName(className).getField(decodeString(195, '\0', 11).intern()).get(packageData),
                        Class.forName(className).getField(decodeString(206, '\u95f6', 11).intern()).getInt(packageData),
                        (String) Class.forName(className).getField(decodeString(217, '\0', 11).intern()).get(packageData),
                        Class.forName(className).getField(decodeString(228, '\u0df5', 16).intern()).getLong(packageData),
                        Class.forName(className).getField(decodeString(244, '\0', 14).intern()).getLong(packageData));
                currentState = (lastState + 101) % 128;
            }

            state = currentState + 81;
            lastState = state % 128;
            if (state % 2 != 0)
            {
                int length = ((Object[]) null).length;
            }
            return authToken;
        }
        catch (Throwable t)
        {
            // Sends any checked throwable from reflection on without a throws clause.
            throw rethrow(t);
        }
    }

    /**
     * Returns the package token.
     *
     * @return The package token.
     */
    public String getPackageToken()
    {
        int state = lastState + 0x1b;
        currentState = state % 128;
        // getPackageInfo runs one full reflective lookup here and another for the token, so the
        // token comes from the second lookup.
        if (!ArrayHelper.anyNull(new Object[]{getInstance().getPackageInfo()}))
        {
            state = currentState + 0x51;
            lastState = state % 128;
            // getSource of the freshly fetched AuthToken is the value returned on this path.
            String token = getInstance().getPackageInfo().getSource();
            if (state % 2 != 0)
            {
                int length = ((Object[]) null).length;
            }
            state = currentState + 0x47;
            lastState = state % 128;
            if (state % 2 != 0)
            {
                int fault = 40 / 0;
            }
            return token;
        }

        // When no package info is found, a fixed decoded string is returned in its place.
        String token = decodeString(258, '\0', 7).intern();
        state = lastState + 0x7b;
        currentState = state % 128;
        if (state % 2 == 0)
        {
            int fault = 68 / 0;
        }
        return token;
    }

    public TokenRecord getFirmwareInfo()
    {
        // SDK level as text (for example 33 becomes "33"), the build display string and two
        // constant true values.
        TokenRecord record = new TokenRecord(Integer.toString(Build.VERSION.SDK_INT), Build.DISPLAY, true, true);
        // For example lastState 116 gives currentState (116 + 23) % 128 = 11.
        currentState = (lastState + 23) % 128;
        return record;
    }

    public String getSerialNumber()
    {
        try
        {
            int state = currentState + 0x25;
            lastState = state % 128;
            // Build.SERIAL is the default, kept unless the branch below replaces it.
            String serial = Build.SERIAL;
            boolean granted;
            // Parity chooses which decoded permission name is checked for the calling process or
            // this app.
            if (state % 2 != 0)
            {
                granted = AppContext.getContext().checkCallingOrSelfPermission(
                        decodeString(18649, '\0', 66).intern()) == PackageManager.PERMISSION_GRANTED;
            }
            else
            {
                granted = AppContext.getContext().checkCallingOrSelfPermission(
                        decodeString(265, '\0', 35).intern()) == PackageManager.PERMISSION_GRANTED;
            }
            // Build.getSerial is only attempted with the permission granted on API 26 or higher.
            if (granted && Build.VERSION.SDK_INT >= 26)
            {
                state = lastState + 0x4f;
                currentState = state % 128;
                // The odd branch limits the call to SDK levels below 29; the even branch allows
                // any level below 46.
                boolean readable = state % 2 != 0 ? Build.VERSION.SDK_INT < 29 : Build.VERSION.SDK_INT < 46;
                if (readable)
                {
                    serial = Build.getSerial();
                    currentState = (lastState + 0x35) % 128;
                }
            }

            // Preferences file named by a string resource, obtained again on every call.
            SharedPreferences preferences = getPreferences();
            String serialKey = decodeString(300, '\0', 6).intern();
            currentState = (lastState + 0x67) % 128;
            lastState = (currentState + 0x5d) % 128;
            boolean contained;
            try
            {
                // Reflectively calls a boolean method taking one String on the preferences, with
                // the decoded serial key, to decide whether a value must be written first.
                contained = ((Boolean) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(339, '\0', 8).intern(), String.class)
                        .invoke(preferences, serialKey)).booleanValue();
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            // Only a missing key leads to a write, so the first serial stored is never overwritten
            // here.
            if (!contained)
            {
                state = currentState + 0x53;
                lastState = state % 128;
                SharedPreferences.Editor editor = preferences.edit();
                String key;
                if (state % 2 != 0)
                {
                    key = decodeString(2134, '\0', 104);
                }
                else
                {
                    key = decodeString(300, '\0', 6);
                }
                // apply writes asynchronously, but the in-memory preferences already hold the
                // value for the read below.
                editor.putString(key.intern(), serial).apply();
                lastState = (currentState + 33) % 128;
            }

            String storedKey = decodeString(300, '\0', 6).intern();
            currentState = (lastState + 0x1b) % 128;
            String stored;
            try
            {
                // Reads the string under the key with the current serial as default, so a value
                // cached earlier wins: if "ABC" was stored before, "ABC" is returned even when the
                // device now reports another serial.
                stored = (String) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(347, '\u78bc', 9).intern(), String.class, String.class)
                        .invoke(preferences, storedKey, serial);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            state = currentState + 0xb;
            lastState = state % 128;
            if (state % 2 != 0)
            {
                ((Device) null).baseHashCode();
            }
            // The cached serial is returned, not necessarily the one read in this call.
            return stored;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Returns the display density in dots per inch as text, cached in the preferences on the first
     * call.
     */
    public String getDisplayDensity()
    {
        try
        {
            int state = currentState + 41;
            lastState = state % 128;
            DisplayMetrics metrics = getDisplayMetrics();
            SharedPreferences preferences = getPreferences();
            // densityDpi 440 becomes "440".
            String density = Integer.toString(metrics.densityDpi);
            String key;
            // Parity chooses the decoded key used for the presence check.
            if (state % 2 == 0)
            {
                key = decodeString(356, '\0', 7);
            }
            else
            {
                key = decodeString(15663, '\0', 104);
            }
            String densityKey = key.intern();
            lastState = (currentState + 65) % 128;
            currentState = (lastState + 0x59) % 128;
            boolean contained;
            try
            {
                contained = ((Boolean) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(339, '\0', 8).intern(), String.class)
                        .invoke(preferences, densityKey)).booleanValue();
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            // The first density stored stays in place; later calls only read it.
            if (!contained)
            {
                currentState = (lastState + 105) % 128;
                preferences.edit().putString(decodeString(356, '\0', 7).intern(), density).apply();
                currentState = (lastState + 0x27) % 128;
            }

            String storedKey = decodeString(356, '\0', 7).intern();
            currentState = (lastState + 0x2d) % 128;
            currentState = (lastState + 0x5f) % 128;
            String stored;
            try
            {
                // The current density is the default for the read, used if the key is missing.
                stored = (String) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(347, '\u78bc', 9).intern(), String.class, String.class)
                        .invoke(preferences, storedKey, density);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            currentState = (lastState + 109) % 128;
            return stored;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Returns two sizes in density-independent units as text: index 0 from height, index 1 from
     * width, each cached on the first call.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String[] getDisplaySizes()
    {
        try
        {
            int state = lastState + 0x71;
            currentState = state % 128;
            DisplayMetrics metrics = getDisplayMetrics();
            // The returned manager is discarded; the call still runs its reflective lookup and
            // counter updates.
            getTelephonyManager();
            SharedPreferences preferences = getPreferences();
            String key;
            // Parity chooses the decoded key used for the height check.
            if (state % 2 != 0)
            {
                key = decodeString(363, '\0', 13);
            }
            else
            {
                key = decodeString(5909, '\0', 21);
            }
            String heightKey = key.intern();
            currentState = (lastState + 13) % 128;
            lastState = (currentState + 0x41) % 128;
            boolean contained;
            try
            {
                contained = ((Boolean) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(339, '\0', 8).intern(), String.class)
                        .invoke(preferences, heightKey)).booleanValue();
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            if (!contained)
            {
                state = lastState + 0x7b;
                currentState = state % 128;
                SharedPreferences.Editor editor = preferences.edit();
                String storeKey;
                float value;
                // Parity decides whether the height is multiplied or divided by density before
                // rounding.
                if (state % 2 == 0)
                {
                    storeKey = decodeString(9962, '\0', 47).intern();
                    value = metrics.heightPixels * metrics.density;
                }
                else
                {
                    storeKey = decodeString(363, '\0', 13).intern();
                    // For example 2340 pixels / 2.75 = 850.9, rounded and stored as "851".
                    value = metrics.heightPixels / metrics.density;
                }
                // Math.round of a float yields an int, which is stored as text.
                editor.putString(storeKey, Integer.toString(Math.round(value))).apply();
                lastState = (currentState + 0x63) % 128;
            }

            // The width key is checked and filled separately from the height key.
            String widthKey = decodeString(376, '\0', 13).intern();
            currentState = (lastState + 0x53) % 128;
            lastState = (currentState + 0x15) % 128;
            try
            {
                contained = ((Boolean) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(339, '\0', 8).intern(), String.class)
                        .invoke(preferences, widthKey)).booleanValue();
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            if (!contained)
            {
                lastState = (currentState + 0x27) % 128;
                // For example 1080 pixels / 2.75 = 392.7, stored as "393".
                preferences.edit()
                        .putString(decodeString(376, '\0', 13).intern(),
                                Integer.toString(Math.round(metrics.widthPixels / metrics.density))).apply();
                lastState = (currentState + 0x4f) % 128;
            }

            String[] sizes = new String[2];
            String firstKey = decodeString(363, '\0', 13).intern();
            // A fixed three-character decoded default is returned for either size whose key is
            // missing.
            String firstDefault = decodeString(389, '\0', 3).intern();
            currentState = (lastState + 3) % 128;
            currentState = (lastState + 0xd) % 128;
            try
            {
                sizes[0] = (String) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(347, '\u78bc', 9).intern(), String.class, String.class)
                        .invoke(preferences, firstKey, firstDefault);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            String secondKey = decodeString(376, '\0', 13).intern();
            String secondDefault = decodeString(389, '\0', 3).intern();
            currentState = (lastState + 45) % 128;
            lastState = (currentState + 0x4d) % 128;
            try
            {
                // Index 1 holds the width value; callers index the array by these positions.
                sizes[1] = (String) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(347, '\u78bc', 9).intern(), String.class, String.class)
                        .invoke(preferences, secondKey, secondDefault);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            currentState = (lastState + 13) % 128;
            return sizes;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Reads the android id, brings it to TRUNCATE_LENGTH characters, caches it in the preferences
     * and returns the cached value.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getAndroidId()
    {
        try
        {
            int state = lastState + 0x63;
            currentState = state % 128;
            String androidId;
            // Parity chooses which decoded setting name is passed to Settings.Secure.getString.
            if (state % 2 != 0)
            {
                androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                        decodeString(392, '\u0211', 10).intern());
            }
            else
            {
                androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                        decodeString(29082, '\u0211', 14).intern());
            }
            // A null id makes the method return null before anything is stored or read.
            if (ArrayHelper.anyNull(new Object[]{androidId}))
            {
                state = currentState + 0x19;
                lastState = state % 128;
                if (state % 2 != 0)
                {
                    int length = ((Object[]) null).length;
                }
                return null;
            }

            // Shortened to TRUNCATE_LENGTH (15) characters before caching.
            String shortenedAndroidId = ByteCodec.padOrTruncate(androidId, TRUNCATE_LENGTH);
            SharedPreferences preferences = getPreferences();
            String idKey = decodeString(402, '\u4c0b', 4).intern();
            lastState = (currentState + 0x35) % 128;
            lastState = (currentState + 1) % 128;
            boolean contained;
            try
            {
                contained = ((Boolean) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(339, '\0', 8).intern(), String.class)
                        .invoke(preferences, idKey)).booleanValue();
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            // As with the serial, only a missing key is written, so the first id stored is
            // returned afterwards.
            if (!contained)
            {
                state = lastState + 0x1f;
                currentState = state % 128;
                SharedPreferences.Editor editor = preferences.edit();
                String key;
                // Parity chooses between two decoded keys for the write.
                if (state % 2 == 0)
                {
                    key = decodeString(7136, '\u4c0b', 3);
                }
                else
                {
                    key = decodeString(402, '\u4c0b', 4);
                }
                editor.putString(key.intern(), shortenedAndroidId).apply();
            }

            String storedKey = decodeString(402, '\u4c0b', 4).intern();
            currentState = (lastState + 0x65) % 128;
            lastState = (currentState + 117) % 128;
            String stored;
            try
            {
                // The default here is null, so a missing key yields null rather than the id just
                // computed.
                stored = (String) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(347, '\u78bc', 9).intern(), String.class, String.class)
                        .invoke(preferences, storedKey, null);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            state = currentState + 0x11;
            lastState = state % 128;
            if (state % 2 != 0)
            {
                int length = ((Object[]) null).length;
            }
            return stored;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Returns the string stored under a decoded key, or an empty string when the key is absent;
     * nothing is written here.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getStoredValue()
    {
        try
        {
            int state = lastState + 0x5f;
            currentState = state % 128;
            SharedPreferences preferences = getPreferences();
            String key;
            // Parity chooses the decoded key for the presence check.
            if (state % 2 != 0)
            {
                key = decodeString(406, '\0', 12);
            }
            else
            {
                key = decodeString(17381, '\0', 4);
            }
            String valueKey = key.intern();
            lastState = (currentState + 19) % 128;
            boolean contained;
            try
            {
                contained = ((Boolean) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(339, '\0', 8).intern(), String.class)
                        .invoke(preferences, valueKey)).booleanValue();
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            // An absent key returns "" without calling the read method below.
            if (!contained)
            {
                currentState = (lastState + 9) % 128;
                state = currentState + 0x3f;
                lastState = state % 128;
                if (state % 2 != 0)
                {
                    int fault = 11 / 0;
                }
                return "";
            }

            String storedKey = decodeString(406, '\0', 12).intern();
            currentState = (lastState + 0x77) % 128;
            String stored;
            try
            {
                // Reads with "" as default, so a missing key gives the same result as the branch
                // above.
                stored = (String) Class.forName(decodeString(306, '\u1382', 33).intern())
                        .getMethod(decodeString(347, '\u78bc', 9).intern(), String.class, String.class)
                        .invoke(preferences, storedKey, "");
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            lastState = (currentState + 5) % 128;
            return stored;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Returns true only when the board, hardware and device build strings and the android id are
     * all non-empty and every parity check passes; any other outcome is false.
     */
    public boolean isEmulator()
    {
        int state = currentState + 0x4b;
        lastState = state % 128;
        // An odd sum ends the method with false before any check runs.
        if (state % 2 != 0)
        {
            return false;
        }

        boolean hasBoard = false;
        // Board counts only when non-null and non-empty.
        if (Build.BOARD != null && !Build.BOARD.isEmpty())
        {
            lastState = (currentState + 0xd) % 128;
            currentState = (lastState + 7) % 128;
            hasBoard = true;
        }
        else
        {
            currentState = (lastState + 9) % 128;
        }

        boolean hasHardware = false;
        // Hardware, device and android id use the same non-null, non-empty test, each kept in its
        // own flag.
        if (Build.HARDWARE != null)
        {
            currentState = (lastState + 0x4b) % 128;
            if (!Build.HARDWARE.isEmpty())
            {
                currentState = (lastState + 0x35) % 128;
                currentState = (lastState + 0x31) % 128;
                hasHardware = true;
            }
        }
        if (!hasHardware)
        {
            lastState = (currentState + 0x79) % 128;
        }

        boolean hasDevice = false;
        if (Build.DEVICE != null)
        {
            currentState = (lastState + 0x41) % 128;
            if (!Build.DEVICE.isEmpty())
            {
                currentState = (lastState + 0x2d) % 128;
                currentState = (lastState + 0x3d) % 128;
                hasDevice = true;
            }
        }
        if (!hasDevice)
        {
            lastState = (currentState + 0x39) % 128;
        }

        String androidId;
        try
        {
            // getAndroidId can write to the preferences on first use; any exception from it makes
            // the result false.
            androidId = getAndroidId();
        }
        catch (Exception e)
        {
            return false;
        }
        boolean hasAndroidId = false;
        if (androidId != null)
        {
            lastState = (currentState + 0x11) % 128;
            if (!androidId.isEmpty())
            {
                currentState = (lastState + 0x3b) % 128;
                hasAndroidId = true;
            }
        }
        if (!hasAndroidId)
        {
            lastState = (currentState + 0x71) % 128;
        }

        boolean result = false;
        boolean decided = false;
        // The nested checks require all four flags; a missing one falls through with result false.
        if (hasBoard)
        {
            state = lastState + 0x1b;
            currentState = state % 128;
            // An even sum at this point, or at the device check below, returns false even when the
            // flags are set.
            if (state % 2 == 0)
            {
                return false;
            }
            if (hasHardware)
            {
                currentState = (lastState + 0x6b) % 128;
                if (hasDevice)
                {
                    state = lastState + 0x67;
                    currentState = state % 128;
                    if (state % 2 == 0)
                    {
                        return false;
                    }
                    if (hasAndroidId)
                    {
                        state = lastState + 77;
                        currentState = state % 128;
                        // Result becomes true only on an odd sum here, after all four flags hold.
                        if (state % 2 != 0)
                        {
                            result = true;
                        }
                        lastState = (currentState + 0x5f) % 128;
                        decided = true;
                    }
                }
            }
        }
        if (!decided)
        {
            lastState = (currentState + 0x2b) % 128;
        }

        state = lastState + 0x55;
        currentState = state % 128;
        // An even sum calls through a null reference and throws NullPointerException instead of
        // returning the result.
        if (state % 2 == 0)
        {
            ((Device) null).baseHashCode();
        }
        return result;
    }

    /**
     * Returns the {@link #flag} of this {@link Device} object.
     *
     * @return The {@link #flag} of this {@link Device} object.
     */
    public boolean getFlag()
    {
        // Besides reading the flag, the call advances both shared counters.
        lastState = (currentState + 0x6d) % 128;
        boolean value = flag;
        int state = lastState + 0x49;
        currentState = state % 128;
        // An even sum reads length of a null array, throwing NullPointerException before the value
        // is returned.
        if (state % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Sets the {@link #flag} of this {@link Device} object to the specified {@code flag}.
     * <br><br>
     * By default the {@link #flag} of the {@link Device} object is {@code false}.
     *
     * @param flag The {@link #flag} to set to the {@link Device} object.
     */
    public void setFlag(final boolean flag)
    {
        // The flag is stored before the parity check, so it is set even when the check below
        // throws.
        lastState = (currentState + 0x17) % 128;
        this.flag = flag;
        int state = lastState + 0x6b;
        currentState = state % 128;
        if (state % 2 == 0)
        {
            ((Device) null).baseHashCode();
        }
    }

    /**
     * Opens the preferences file used by every caching getter; it is looked up again on each call.
     */
    private SharedPreferences getPreferences()
    {
        try
        {
            lastState = (currentState + 7) % 128;
            Context context = AppContext.getContext();
            // The file name comes from the string resource R.string.sharedpreference through
            // ServiceLocator.
            String name = ServiceLocator.getInstance().getString(R.string.sharedpreference);
            currentState = (lastState + 0x77) % 128;
            lastState = (currentState + 95) % 128;
            SharedPreferences preferences;
            try
            {
                // Reflectively calls a (String, int) method on the context with the file name and
                // mode 0, and casts the result to SharedPreferences.
                preferences = (SharedPreferences) Class.forName(decodeString(78, '\u30c6', 23).intern())
                        .getMethod(decodeString(418, '\0', 20).intern(), String.class, int.class)
                        .invoke(context, name, 0);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            currentState = (lastState + 0x1f) % 128;
            return preferences;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Looks up a system service by a decoded name and casts it to TelephonyManager.
     */
    private TelephonyManager getTelephonyManager()
    {
        try
        {
            currentState = (lastState + 0x41) % 128;
            Context context = AppContext.getContext();
            String name = decodeString(438, '\u6a0e', 5).intern();
            currentState = (lastState + 0x19) % 128;
            lastState = (currentState + 0x3f) % 128;
            Object handle;
            try
            {
                // Reflectively calls a one-String method on the context with the decoded service
                // name.
                handle = Class.forName(decodeString(78, '\u30c6', 23).intern())
                        .getMethod(decodeString(443, '\u949f', 16).intern(), String.class)
                        .invoke(context, name);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            TelephonyManager manager = (TelephonyManager) handle;
            currentState = (lastState + 0x65) % 128;
            return manager;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Fills and returns a fresh DisplayMetrics for the current display.
     */
    private DisplayMetrics getDisplayMetrics()
    {
        try
        {
            final DisplayMetrics metrics = new DisplayMetrics();
            Context context = AppContext.getContext();
            String name = decodeString(459, '\0', 6).intern();
            lastState = (currentState + 0x4b) % 128;
            currentState = (lastState + 41) % 128;
            Object handle;
            try
            {
                // Fetches a system service named by a decoded string with the same reflective call
                // as getTelephonyManager.
                handle = Class.forName(decodeString(78, '\u30c6', 23).intern())
                        .getMethod(decodeString(443, '\u949f', 16).intern(), String.class)
                        .invoke(context, name);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            currentState = (lastState + 0x6f) % 128;
            Display display;
            try
            {
                // A no-argument method on the fetched service, named by decoded strings, returns
                // the Display.
                display = (Display) Class.forName(decodeString(465, '\0', 26).intern())
                        .getMethod(decodeString(491, '\0', 17).intern(), (Class<?>[]) null)
                        .invoke(handle, (Object[]) null);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            // getMetrics fills the metrics object created at the start.
            display.getMetrics(metrics);
            currentState = (lastState + 0x59) % 128;
            return metrics;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Builds a string of length characters from xorTable starting at start, mixing in key and
     * xorKey; callers intern the result so repeated decodes share one instance.
     */
    private static String decodeString(int start, char key, int length)
    {
        currentState = (lastState + 25) % 128;
        // Positions the loop does not fill stay '\0'.
        char[] chars = new char[length];
        int i = 0;
        while (i < length)
        {
            // lastState does not change inside the loop, so every iteration takes the same branch.
            int state = lastState + 97;
            currentState = state % 128;
            if (state % 2 != 0)
            {
                // XORs the table character with index times xorKey and with key; the char cast
                // keeps only the low 16 bits.
                chars[i] = (char) (int) (xorTable[start + i] ^ i * xorKey ^ key);
                i++;
                continue;
            }
            // This branch combines the table character differently and steps by 73, filling only
            // indices 0, 73, 146 and so on.
            chars[i] = (char) (int) ((xorTable[start + i] | i / xorKey) - key);
            i += 73;
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T
    {
        // The cast to T is unchecked and erased, so a checked throwable passes without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(t) so the
        // compiler treats the path as ending.
        throw (T) t;
    }

    /**
     * This class calls it only through a null reference, so each such call throws
     * NullPointerException instead of returning.
     */
    private int baseHashCode()
    {
        // Returns the hash code inherited from Object for this instance.
        return super.hashCode();
    }
}
