/*
 * Gathers hardware, OS, identifier and display values for the current device into a string map,
 * then hashes them into one fingerprint string. A single instance is built in the static
 * initializer, after the decode tables and the shared id store are ready; getInstance hands it
 * out. collectDeviceInfo fills the instance's map on its first call and returns the same map on
 * every later call. getFingerprint reads that map by key, joins the values and passes them to
 * HashUtil.hashString. Every map key and reflected class or method name is produced at run time by
 * decodeString or decodeBytes. Two static counters are updated along the way.
 */
package app.payment2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import vm.PermissionHelper;

/**
 * Final class with a private constructor, so INSTANCE is the only object; all collected state
 * lives in that one instance's map.
 */
public final class DeviceInfo {
    /**
     * Store obtained from SharedPrefsStore.getInstance(); its getTextQ value, when present and
     * non-empty, is stored as the device id instead of the reflective lookup.
     */
    private static SessionStore idSource;
    /**
     * Cache of collected values. collectDeviceInfo fills it only while it is empty, so once any
     * entry is present the collection block is skipped and the existing map is returned as is.
     */
    private final Map<String, String> info;
    private final Map<String, String> values;
    /**
     * Assigned once in the static initializer, after idSource, so the instance never sees an unset
     * store.
     */
    private static final DeviceInfo INSTANCE;
    private static String tag;
    private static final byte[] byteTable;
    // parity counters that pick between equivalent or deliberately failing branches
    private static int lastIndex;
    /**
     * Multiplier in decodeString: each decoded char is xored with index * decodeKey, and only the
     * low 16 bits survive the cast to char.
     */
    private static long decodeKey;
    /**
     * Source chars for decodeString, read at offset + index; set by initTables before any decode
     * runs.
     */
    private static char[] encodedChars;
    private static int seed;

    private static int secondaryCounter;

    static {
        // Counters must start from a known value, because every later parity choice derives from
        // them.
        lastIndex = 1;
        // Must run before anything decodes, because decodeString reads encodedChars and decodeKey.
        initTables();
        int x = lastIndex;
        int y = x ^ 7;
        int z = (x & 7 | y) << 1;
        int w = -y;
        // Since (z & w) + (z | w) equals z + w, this is 14 - 6 = 8 for lastIndex 1: y = 6, z = 7
        // << 1 = 14, w = -6, so seed becomes 8.
        int step = (z & w) + (z | w);
        seed = step % 128;
        byteTable = new byte[]{};
        secondaryCounter = 81;
        // With seed 8, step is 61, so lastIndex becomes 61 and the odd step skips the branch
        // below.
        step = seed + 54 - 1;
        lastIndex = step % 128;
        tag = DeviceInfo.class.getSimpleName();
        // The id store is captured here, before INSTANCE is built, so collectDeviceInfo can read
        // it on first use.
        idSource = SharedPrefsStore.getInstance();
        if (step % 2 == 0) {
            // throws a NullPointerException on purpose
            ((DeviceInfo) null).superHashCode();
        }
        INSTANCE = new DeviceInfo();
        // With seed 8, step is 89 and odd, so initialisation ends with lastIndex 89.
        step = seed + 81;
        lastIndex = step % 128;
        if (step % 2 == 0) {
            int fault = 48 / 0;
        }
    }

    /**
     * Both maps start empty; an empty info map is what triggers collection on the first
     * collectDeviceInfo call.
     */
    private DeviceInfo() {
        this.values = new HashMap<String, String>();
        this.info = new HashMap<String, String>();
    }

    /**
     * Returns the single instance; the call also advances both counters, and the branch below
     * depends only on the parity of seed at entry.
     */
    public static DeviceInfo getInstance() {
        int step = seed + 81;
        lastIndex = step % 128;
        final DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        int x = lastIndex;
        int y = (x ^ 0x27 | x & 0x27) << 1;
        int z = -(~x & 0x27 | x & ~0x27);
        // (y ^ z) + ((z & y) << 1) equals y + z, and 2·(x | 0x27) − (x ^ 0x27) equals x + 0x27, so
        // seed becomes (lastIndex + 39) % 128; from seed 8 that is 89 + 39 = 128, giving seed 0.
        step = (y ^ z) + ((z & y) << 1);
        seed = step % 128;
        if (step % 2 != 0) {
            ((DeviceInfo) null).superHashCode();
        }
        return deviceInfo;
    }

    /**
     * Builds the map once from Build fields, an optional serial and device id, and display
     * metrics, then returns the cached map. Any throwable, checked or not, leaves through rethrow
     * unchanged.
     */
    @SuppressLint({"HardwareIds"})
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<String, String> collectDeviceInfo(final Activity activity) {
        try {
            int x;
            int y;
            int z;
            int w;
            int step;
            x = seed;
            // The two lines reduce to seed + 0x52 − 1: (a & b) + (a | b) is a + b, and (step & ~0)
            // + (step | -1) is step − 1.
            step = (x & 0x52) + (x | 0x52);
            step = (step & ~0) + (step | 0xffffffff);
            lastIndex = step % 128;
            collect:
            if (this.info.isEmpty()) {
                x = lastIndex;
                y = x ^ 0x31;
                z = (x & 0x31) << 1;
                // (y & z) + (z | y) is y + z, which rebuilds x + 0x31, so seed becomes (lastIndex
                // + 49) % 128.
                step = (y & z) + (z | y);
                seed = step % 128;
                // Each key is decoded and interned before use; lookups in getFingerprint decode
                // the same offset, length and key arguments, so their keys match.
                this.info.put(decodeString('\0', 0, 12).intern(), Build.MANUFACTURER);
                x = lastIndex;
                y = x ^ 0x1b;
                z = -(-((x & 0x1b) << 1));
                step = (y ^ z) + ((z & y) << 1);
                seed = step % 128;
                this.info.put(decodeString('\u156c', 12, 5).intern(), Build.BRAND);
                String deviceKey = decodeString('\ua42d', 17, 6);
                step = seed + 39;
                lastIndex = step % 128;
                this.info.put(deviceKey.intern(), Build.DEVICE);
                String modelKey;
                // The step parity picks between two decode ranges for the key under which
                // Build.MODEL is stored.
                if (step % 2 == 0) {
                    modelKey = decodeString('\0', 118, 3);
                } else {
                    modelKey = decodeString('\0', 23, 5);
                }
                this.info.put(modelKey.intern(), Build.MODEL);
                this.info.put(decodeString('\ueb6e', 28, 7).intern(), Build.PRODUCT);
                x = seed;
                step = (x & 0x74) + (x | 0x74);
                // ~step + (step << 1) is step − 1, so lastIndex becomes (seed + 0x74 − 1) % 128.
                step = ~step + ((step & ~0) << 1);
                lastIndex = step % 128;
                String fixedKey;
                String fixedValue;
                // Here both key and value are decoded strings rather than device fields; parity
                // selects which ranges are decoded.
                if (step % 2 != 0) {
                    fixedKey = decodeString('\0', 35, 2).intern();
                    fixedValue = decodeString('\uffd4', 37, 7);
                } else {
                    fixedKey = decodeString('\0', 127, 2).intern();
                    fixedValue = decodeString('\uffd4', 81, 29);
                }
                this.info.put(fixedKey, fixedValue.intern());
                this.info.put(decodeString('\0', 44, 7).intern(), Build.VERSION.RELEASE);
                x = lastIndex;
                // (x & 0x4f) − ~v − 1 with v = x | 0x4f equals x + 0x4f, so seed becomes
                // (lastIndex + 79) % 128; its parity picks the SDK-level key range.
                step = (x & 0x4f) - ~-(-(x | 0x4f)) - 1;
                seed = step % 128;
                String sdkKey;
                if (step % 2 != 0) {
                    sdkKey = decodeString('\uca34', 116, 5);
                } else {
                    sdkKey = decodeString('\uca34', 51, 3);
                }
                // The SDK level is stored as text, so every map value is a String.
                this.info.put(sdkKey.intern(), String.valueOf(Build.VERSION.SDK_INT));
                identifiers:
                {
                    // Serial and device-id collection run only when checkSelfPermission returns 0
                    // for a decoded permission name; otherwise control jumps to the counter update
                    // after the identifiers block.
                    if (PermissionHelper.checkSelfPermission(activity.getApplicationContext(), decodeString('\u2e4f', 54, 35).intern()) == 0) {
                        serial:
                        {
                            // On SDK 26 through 28, Build.getSerial() is used and the block exits;
                            // on any other level control falls through to the Build.SERIAL read.
                            if (Build.VERSION.SDK_INT >= 26) {
                                step = seed + 21 - 1;
                                step = ((step | 0xffffffff) << 1) - ~step;
                                lastIndex = step % 128;
                                if (Build.VERSION.SDK_INT < 29) {
                                    x = lastIndex;
                                    y = x & 0x45;
                                    z = -(-(x ^ 0x45 | y));
                                    step = ((y | z) << 1) - (z ^ y);
                                    seed = step % 128;
                                    x = lastIndex;
                                    y = x & 0x41;
                                    step = y + (x ^ 0x41 | y);
                                    seed = step % 128;
                                    this.info.put(decodeString('\uefdc', 89, 6).intern(), Build.getSerial());
                                    x = seed;
                                    y = x & 0x19;
                                    z = -(-(x | 0x19));
                                    step = ((y | z) << 1) - (z ^ y);
                                    lastIndex = step % 128;
                                    if (step % 2 == 0) {
                                        int fault = 37 / 0;
                                    }
                                    break serial;
                                }
                            }
                            // Same decoded key as the getSerial branch, so either path writes one
                            // serial entry under one key.
                            String serialKey = decodeString('\uefdc', 89, 6);
                            step = lastIndex + 18;
                            step = (step & ~0) + (step | 0xffffffff);
                            seed = step % 128;
                            this.info.put(serialKey.intern(), Build.SERIAL);
                            if (step % 2 != 0) {
                                int fault = 59 / 0;
                            }
                            x = seed;
                            step = (x & ~0x6f | ~x & 0x6f) - ~-(-((x & 0x6f) << 1)) - 1;
                            lastIndex = step % 128;
                        }
                        deviceId:
                        {
                            // A stored id takes priority: if getTextQ is non-null and non-empty it
                            // is written and the whole identifiers block is left, skipping the
                            // reflective lookup.
                            if (idSource.getTextQ() != null) {
                                x = lastIndex;
                                y = x & 0x67;
                                step = y + (x ^ 0x67 | y);
                                seed = step % 128;
                                if (step % 2 != 0) {
                                    boolean empty = idSource.getTextQ().isEmpty();
                                    int fault = 83 / 0;
                                    if (empty) {
                                        break deviceId;
                                    }
                                } else if (idSource.getTextQ().isEmpty()) {
                                    break deviceId;
                                }
                                x = lastIndex;
                                y = x & 0x37;
                                z = (x ^ 0x37 | y) << 1;
                                w = -((x | 0x37) & ~y);
                                step = (z & w) + (w | z);
                                seed = step % 128;
                                // Offset 95 is the same id key used by the reflective path and by
                                // getFingerprint; parity decides which offset is decoded.
                                int idKeyOffset = step % 2 == 0 ? 95 : 24;
                                this.info.put(decodeString('\0', idKeyOffset, 4).intern(), idSource.getTextQ());
                                x = lastIndex;
                                step = (x ^ 0x72) + ((x & 0x72) << 1) - 0 - 1;
                                seed = step % 128;
                                break identifiers;
                            }
                        }
                        // no stored id: look it up through a system service by reflection
                        Context applicationContext = activity.getApplicationContext();
                        // Decoded service name that is passed as the single argument of the
                        // reflected context method.
                        String serviceName = decodeString('\0', 99, 5).intern();
                        x = lastIndex;
                        y = x ^ 0x5b;
                        z = -(-((x & 0x5b) << 1));
                        step = (y & z) + (z | y);
                        seed = step % 128;
                        x = lastIndex;
                        y = x & 0x79;
                        z = (x ^ 0x79 | y) << 1;
                        w = -((x | 0x79) & ~y);
                        step = (z & w) + (w | z);
                        seed = step % 128;
                        int serviceParity = step % 2;
                        Object service;
                        try {
                            Object[] args = new Object[]{serviceName};
                            byte classKey = (byte) (serviceParity == 0 ? 70 : 40);
                            byte classSeed = byteTable[23];
                            byte[] table = byteTable;
                            x = lastIndex;
                            y = x & 3;
                            z = -(-(x ^ 3 | y));
                            step = (y ^ z) + ((y & z) << 1);
                            seed = step % 128;
                            // The class to reflect on and the method name both come from
                            // decodeBytes over byteTable, with keys chosen by parity.
                            Class<?> contextClass = Class.forName(decodeBytes(classKey, classSeed, table[26]));
                            byte nameKey = (byte) (step % 2 == 0 ? 48 : 22);
                            byte[] nameTable = byteTable;
                            x = lastIndex;
                            y = x ^ 9;
                            z = (x & 9) << 1;
                            step = ((y | z) << 1) - (z ^ y);
                            seed = step % 128;
                            String methodName;
                            int paramCount;
                            if (step % 2 != 0) {
                                byte nameSeed = nameTable[4];
                                y = nameSeed & 0;
                                z = ~y & (nameSeed | 0);
                                methodName = decodeBytes(nameKey, nameSeed, (byte) (z ^ y | y & z));
                                paramCount = 0;
                            } else {
                                byte nameSeed = nameTable[3];
                                methodName = decodeBytes(nameKey, nameSeed, (byte) (nameSeed ^ 0x12 | nameSeed & 0x12));
                                paramCount = 1;
                            }
                            x = lastIndex;
                            step = ((x | 0x25) << 1) - (x ^ 0x25);
                            seed = step % 128;
                            Class<?>[] parameterTypes = new Class<?>[paramCount];
                            parameterTypes[0] = String.class;
                            // getMethod is called with one String parameter slot, and the method
                            // is then invoked on the application context with the service name.
                            Method method = contextClass.getMethod(methodName, parameterTypes);
                            step = seed + 11;
                            lastIndex = step % 128;
                            service = method.invoke(applicationContext, args);
                            if (step % 2 == 0) {
                                int fault = 41 / 0;
                            }
                        } catch (Throwable thrown) {
                            // Reflection wraps failures of the called method in an exception whose
                            // cause is the real error; rethrowing the cause surfaces that error
                            // instead of the wrapper.
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // A null service ends the identifiers block with no id entry written.
                        if (service == null) {
                            break identifiers;
                        }
                        x = seed;
                        step = (x & 0x6a) + (x | 0x6a);
                        step = ~step + ((step & ~0) << 1);
                        lastIndex = step % 128;
                        // Parity selects which SDK threshold picks the first getter path; the two
                        // paths differ in how they decode the class name and getter name.
                        boolean legacy = step % 2 == 0
                                ? Build.VERSION.SDK_INT < 86
                                : Build.VERSION.SDK_INT < 26;
                        Object deviceIdValue;
                        if (legacy) {
                            step = seed + 91;
                            lastIndex = step % 128;
                            x = lastIndex;
                            step = (x ^ 0x6f) + ((x & 0x6f) << 1);
                            seed = step % 128;
                            try {
                                byte classKey = 33;
                                byte classSeed = byteTable[23];
                                byte[] table = byteTable;
                                x = lastIndex;
                                step = ((x | 0x24) << 1) - (x ^ 0x24) - 1;
                                seed = step % 128;
                                // A no-argument getter named by decodeBytes is looked up on this
                                // decoded class and invoked on the service object.
                                Class<?> serviceClass = Class.forName(decodeBytes(classKey, classSeed, table[3]));
                                byte nameKey = step % 2 == 0 ? byteTable[1] : byteTable[0];
                                x = seed;
                                y = (x ^ 0x2d | x & 0x2d) << 1;
                                z = -(~x & 0x2d | x & ~0x2d);
                                step = (y ^ z) + ((z & y) << 1);
                                lastIndex = step % 128;
                                String getterName = decodeBytes(nameKey, byteTable[3], byteTable[29]);
                                x = seed;
                                step = ((x | 0x21) << 1) - (x ^ 0x21);
                                lastIndex = step % 128;
                                // Passing null parameter types and null arguments means a method
                                // with no parameters called with no arguments.
                                deviceIdValue = serviceClass.getMethod(getterName, (Class<?>[]) null).invoke(service, (Object[]) null);
                                x = seed;
                                step = (x ^ 0x3b) + ((x & 0x3b) << 1);
                                lastIndex = step % 128;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        } else {
                            x = seed;
                            step = ((x | 0x12) << 1) - (x ^ 0x12);
                            step = ~step + ((step & ~0) << 1);
                            lastIndex = step % 128;
                            try {
                                byte classKey = 33;
                                byte classSeed = byteTable[23];
                                byte[] table = byteTable;
                                x = lastIndex;
                                step = (x ^ 0x6a) + ((x & 0x6a) << 1);
                                step = ((step | 0xffffffff) << 1) - ~step;
                                seed = step % 128;
                                Class<?> serviceClass;
                                if (step % 2 != 0) {
                                    serviceClass = Class.forName(decodeBytes(classKey, classSeed, table[5]));
                                } else {
                                    serviceClass = Class.forName(decodeBytes(classKey, classSeed, table[3]));
                                }
                                byte[] nameTable = byteTable;
                                x = lastIndex;
                                y = x & 0x73;
                                z = (x ^ 0x73 | y) << 1;
                                w = -((x | 0x73) & ~y);
                                step = (z & w) + (w | z);
                                seed = step % 128;
                                byte nameKey = nameTable[3];
                                byte nameSeed = nameKey;
                                y = nameSeed & 0x1b;
                                z = ~y & (nameSeed | 0x1b);
                                String getterName = decodeBytes(nameKey, nameSeed, (byte) (y & z | z ^ y));
                                x = lastIndex;
                                step = (x ^ 0x73) + ((x & 0x73) << 1);
                                seed = step % 128;
                                // The getter's return value is stored even if it is null; no cast
                                // to String is made here.
                                deviceIdValue = serviceClass.getMethod(getterName, (Class<?>[]) null).invoke(service, (Object[]) null);
                                if (step % 2 != 0) {
                                    ((DeviceInfo) null).superHashCode();
                                } else {
                                    x = seed;
                                    step = (x & ~0x33 | ~x & 0x33) - ~-(-((x & 0x33) << 1)) - 1;
                                    lastIndex = step % 128;
                                }
                            } catch (Throwable thrown) {
                                // Cleared first so a swallowed failure still leaves a defined null
                                // to store; throwables other than SecurityException propagate,
                                // unwrapped.
                                deviceIdValue = null;
                                // a missing permission leaves the id empty instead of failing
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (SecurityException ignored) {
                                }
                            }
                        }
                        // Same offset and length as the lookup in getFingerprint, so the
                        // fingerprint reads whatever value this path stored.
                        String idKey = decodeString('\0', 95, 4).intern();
                        x = seed;
                        y = x & 0x3b;
                        z = x ^ 0x3b | y;
                        step = (y & z) + (z | y);
                        lastIndex = step % 128;
                        ((Map) this.info).put(idKey, deviceIdValue);
                        if (step % 2 == 0) {
                            int fault = 8 / 0;
                        }
                        break identifiers;
                    }
                    // Reached only when the permission check fails, because every successful path
                    // leaves through break identifiers.
                    x = seed;
                    step = ((x ^ 0x31 | x & 0x31) << 1) - (~x & 0x31 | x & ~0x31);
                    lastIndex = step % 128;
                }
                Context context = activity.getApplicationContext();
                String windowKey = decodeString('\ufbd6', 104, 6);
                x = lastIndex;
                // The expression reduces to x + 0x51, so seed becomes (lastIndex + 81) % 128.
                step = ((x ^ 0x51 | x & 0x51) << 1) - ~-(~x & 0x51 | x & ~0x51) - 1;
                seed = step % 128;
                String windowService = windowKey.intern();
                if (step % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                x = seed;
                step = ((x | 0x27) << 1) - (x ^ 0x27);
                lastIndex = step % 128;
                WindowManager manager;
                // The WindowManager is fetched by reflection: a decoded context class and method
                // name, called with the decoded service name.
                try {
                    Object[] args = new Object[]{windowService};
                    x = lastIndex;
                    y = ~x & 0x5d | x & ~0x5d;
                    z = (x & 0x5d) << 1;
                    step = ((y | z) << 1) - (y ^ z);
                    seed = step % 128;
                    byte classKey = 70;
                    byte classSeed = byteTable[23];
                    byte[] table = byteTable;
                    x = lastIndex;
                    y = (x | 0x2b) << 1;
                    z = -(x & ~0x2b | ~x & 0x2b);
                    step = (y & z) + (z | y);
                    seed = step % 128;
                    Class<?> contextClass;
                    byte nameKey;
                    if (step % 2 != 0) {
                        contextClass = Class.forName(decodeBytes(classKey, classSeed, table[52]));
                        nameKey = 0;
                    } else {
                        contextClass = Class.forName(decodeBytes(classKey, classSeed, table[26]));
                        nameKey = 48;
                    }
                    byte nameSeed = byteTable[3];
                    y = nameSeed & ~0x12 | ~nameSeed & 0x12;
                    z = nameSeed & 0x12;
                    // y & z | y ^ z equals y | z, which is nameSeed | 0x12, and that value becomes
                    // decodeBytes' third argument.
                    int nameMask = y & z | y ^ z;
                    x = seed;
                    y = x ^ 0x43;
                    step = ((x & 0x43 | y) << 1) - y;
                    lastIndex = step % 128;
                    String methodName = decodeBytes(nameKey, nameSeed, (byte) nameMask);
                    Class<?>[] parameterTypes = new Class<?>[1];
                    x = seed;
                    step = (x & 0x3d) + (x | 0x3d);
                    lastIndex = step % 128;
                    parameterTypes[0] = String.class;
                    // The result is cast straight to WindowManager; a null result is allowed and
                    // handled below.
                    manager = (WindowManager) contextClass.getMethod(methodName, parameterTypes).invoke(context, args);
                    if (step % 2 == 0) {
                        int fault = 16 / 0;
                    }
                } catch (Throwable thrown) {
                    // Unwraps the reflection wrapper so the underlying exception surfaces through
                    // the outer catch.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                step = lastIndex + 101;
                seed = step % 128;
                if (step % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                // Without a WindowManager no display entries are written, but the entries already
                // put stay, and the map is no longer empty.
                if (manager == null) {
                    break collect;
                }
                DisplayMetrics metrics = new DisplayMetrics();
                Display defaultDisplay = manager.getDefaultDisplay();
                step = seed + 69 - 1 - 0 - 1;
                lastIndex = step % 128;
                // getMetrics fills the DisplayMetrics object in place; the three puts below read
                // its pixel and density fields.
                defaultDisplay.getMetrics(metrics);
                int heightOffset;
                int heightLength;
                if (step % 2 != 0) {
                    heightOffset = 110;
                    heightLength = 6;
                } else {
                    heightOffset = 86;
                    heightLength = 73;
                }
                // Height in pixels, stored as decimal text under a key whose decode range depends
                // on parity.
                this.info.put(decodeString('\u80bc', heightOffset, heightLength).intern(), String.valueOf(metrics.heightPixels));
                step = lastIndex + 35 - 1;
                step = (step & ~0) + (step | 0xffffffff);
                seed = step % 128;
                String densityKey;
                if (step % 2 != 0) {
                    densityKey = decodeString('\u22c1', 72, 8);
                } else {
                    densityKey = decodeString('\u22c1', 116, 7);
                }
                step = lastIndex + 113 - 1;
                step = (step & ~0) + (step | 0xffffffff);
                seed = step % 128;
                // Density in dots per inch, stored as text; getFingerprint reads it with the key
                // decoded from offset 116, length 7.
                this.info.put(densityKey.intern(), String.valueOf(metrics.densityDpi));
                if (step % 2 != 0) {
                    ((DeviceInfo) null).superHashCode();
                }
                String widthKey = decodeString('\0', 123, 5).intern();
                x = seed;
                y = x & 0x3f;
                z = (x | 0x3f) & ~y;
                w = y << 1;
                step = ((z | w) << 1) - (z ^ w);
                lastIndex = step % 128;
                // Width in pixels, stored under the key decoded from offset 123, length 5, which
                // getFingerprint also uses.
                this.info.put(widthKey, String.valueOf(metrics.widthPixels));
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                x = seed;
                y = x | 0x6f;
                z = y << 1;
                w = -(~(x & 0x6f) & y);
                step = ((z | w) << 1) - (w ^ z);
                lastIndex = step % 128;
            }
            // The live cached map is returned, not a copy, so changes a caller makes show up on
            // later calls.
            final Map<String, String> result = this.info;
            x = seed;
            step = (x & ~0x13 | ~x & 0x13) + ((x & 0x13) << 1);
            lastIndex = step % 128;
            if (step % 2 == 0) {
                int fault = 80 / 0;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string from eight map values (model, serial, device, manufacturer, density, width,
     * height, id) and returns its HashUtil.hashString result. collectDeviceInfo is called once per
     * value, but after the first call it returns the same cached map.
     */
    public String getFingerprint(final Activity activity) {
        final StringBuilder sb = new StringBuilder();
        // Key matches the Build.MODEL entry written from offset 23, length 5.
        String model = this.collectDeviceInfo(activity).get(decodeString('\0', 23, 5).intern());
        int x = seed;
        int step = (x & 9) + (x | 9);
        lastIndex = step % 128;
        // A missing entry appends the text null, because StringBuilder.append(String) writes null
        // as those four characters.
        sb.append(model);
        // Key matches the serial entry, whichever serial path wrote it.
        sb.append(this.collectDeviceInfo(activity).get(decodeString('\uefdc', 89, 6).intern()));
        x = lastIndex;
        step = (x & ~0x27 | ~x & 0x27) + ((x & 0x27) << 1);
        seed = step % 128;
        Map<String, String> deviceMap = this.collectDeviceInfo(activity);
        String s;
        if (step % 2 != 0) {
            s = decodeString('\ua42d', 55, 77);
        } else {
            s = decodeString('\ua42d', 17, 6);
        }
        sb.append(deviceMap.get(s.intern()));
        // Offset 0, length 12 matches the Build.MANUFACTURER key.
        sb.append(this.collectDeviceInfo(activity).get(decodeString('\0', 0, 12).intern()));
        Map<String, String> densityMap = this.collectDeviceInfo(activity);
        step = seed + 49 - 1 - 1;
        lastIndex = step % 128;
        if (step % 2 == 0) {
            sb.append(densityMap.get(decodeString('\u22c1', 14, 31).intern()));
        } else {
            sb.append(densityMap.get(decodeString('\u22c1', 116, 7).intern()));
        }
        // The width value is appended first; the height map is fetched in the same branch, so
        // height always follows width.
        Map<String, String> widthMap = this.collectDeviceInfo(activity);
        x = seed;
        step = (x ^ 0x3d) + ((x & 0x3d) << 1);
        lastIndex = step % 128;
        Map<String, String> heightMap;
        int heightOffset;
        if (step % 2 != 0) {
            sb.append(widthMap.get(decodeString('\0', 123, 5).intern()));
            heightMap = this.collectDeviceInfo(activity);
            heightOffset = 110;
        } else {
            sb.append(widthMap.get(decodeString('\0', 50, 5).intern()));
            heightMap = this.collectDeviceInfo(activity);
            heightOffset = 119;
        }
        final StringBuilder withHeight = sb.append(heightMap.get(decodeString('\u80bc', heightOffset, 6).intern()));
        Map<String, String> idMap = this.collectDeviceInfo(activity);
        String idKey = decodeString('\0', 95, 4);
        x = seed;
        step = ((x | 0x5f) << 1) - (0x5f ^ x);
        lastIndex = step % 128;
        // The id value is appended last, then the whole concatenation is hashed; the order of
        // appends defines the fingerprint, so reordering changes every result.
        final String s2 = HashUtil.hashString(withHeight.append(idMap.get(idKey.intern())).toString());
        x = lastIndex;
        step = (x & 0x31) + (x | 0x31);
        seed = step % 128;
        if (step % 2 != 0) {
            ((DeviceInfo) null).superHashCode();
        }
        return s2;
    }

    /**
     * Builds a string of length chars from encodedChars starting at offset; both counters advance
     * once per char.
     */
    private static String decodeString(final char key, final int offset, final int length) {
        final char[] array = new char[length];
        int index = 0;
        while (index < length) {
            int step = lastIndex + 87;
            seed = step % 128;
            long encoded = encodedChars[offset + index];
            // For index 0 the product index * decodeKey is 0, so the first char is just encoded ^
            // key; from index 1 on, the multiple of decodeKey also changes the result.
            array[index] = (char) (int) (encoded ^ (long) index * decodeKey ^ key);
            index++;
            step = seed + 71;
            lastIndex = step % 128;
        }
        return new String(array);
    }

    /**
     * Produces a string from a running byte value: the first byte comes from n, and each later
     * byte adds one byteTable entry minus 2. The third argument sets the length.
     */
    private static String decodeBytes(final byte b, final short n, final short n2) {
        int step = seed + 99;
        lastIndex = step % 128;
        int position = -1;
        byte[] array;
        byte[] table;
        int last;
        int tableIndex;
        int value;
        prepared:
        {
            // Parity picks the formulas for start index, first value and array size; in the odd
            // case size is 34 − n2 and last is size − 1, so n2 = 30 gives four bytes.
            if (step % 2 == 0) {
                table = byteTable;
                tableIndex = 118 >> b;
                value = 86 / (2 - n);
                int size = 2 / n2;
                array = new byte[size];
                last = size + 72;
                if (table != null) {
                    break prepared;
                }
            } else {
                table = byteTable;
                // Start index in byteTable is 83 − b, and the first byte is 103 − 6n; with n = 3
                // the first byte is 85.
                tableIndex = 83 - b;
                value = 103 - n * 6;
                int size = 34 - n2;
                array = new byte[size];
                last = size - 1;
                if (table != null) {
                    break prepared;
                }
            }
            step = lastIndex + 1;
            seed = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // Runs only when byteTable is null, and replaces the first value with one derived from
            // the start index and last.
            value = tableIndex + last - 2;
        }
        // Writes bytes at positions 0 through last inclusive and returns as soon as position
        // reaches last.
        while (true) {
            position++;
            array[position] = (byte) value;
            if (position == last) {
                // String(byte[], int hibyte) builds each char from hibyte 0 and the unsigned byte,
                // giving chars 0–255 with no charset decoding.
                return new String(array, 0);
            }
            tableIndex++;
            // Each step moves one table entry forward and adds its value minus 2 to the running
            // byte; the cast to byte keeps only the low 8 bits.
            value = value + table[tableIndex] - 2;
        }
    }

    /**
     * Sets the decodeString inputs; the static initializer calls it before any key is decoded.
     */
    static void initTables() {
        encodedChars = new char[]{};
        decodeKey = -195677013107765149L;
    }

    /**
     * Throws any throwable without declaring it: the cast to T is erased, so checked exceptions
     * pass the compiler. It never returns; the RuntimeException return type lets callers write
     * throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Returns Object's identity hash for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
