/*
 * Runs a fixed chain of device checks, each taking an integer base and returning it unchanged when
 * it finds nothing, or XORed with a code specific to the check and the matched item when it finds
 * something. detect(context, base, flags) drives the chain: rule matching against command-output
 * lines or installed packages, an installed-app field test, a file scan, a line-marker scan, then
 * either a property lookup or path probes depending on the fingerprint set, then fingerprint text
 * matching and a last command check. Most steps pass a hit through invokeContext.map and return it
 * unless that yields -1, in which case the next step runs. Search strings are built by buildString
 * from the data table, the pattern arrays once in the static initializer, and the static counters
 * stateCounter and stateIndex are shared state rewritten throughout.
 */
package vm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RootDetector {
    /**
     * Byte table filled by loadData; buildString reads it sequentially and call sites also take
     * single bytes from it as start and length arguments, so it must be populated before any
     * string is built.
     */
    private static byte[] data;
    /**
     * Set to 181 by loadData; call sites pass (byte) (seed >>> 1), which is 90, as the start value
     * to buildString.
     */
    private static int seed;
    private static final byte[] textData = {};
    private static int reserved = 141;
    // Counters advanced throughout the class; their parity selects between branches.
    private static int stateCounter = 0;
    /**
     * Starts at 1 and, like stateCounter, is only ever assigned one of the two counters plus a
     * positive constant modulo 128, so both stay within 0 to 127.
     */
    private static int stateIndex;
    /**
     * Pattern list of the rule set with offset 20; checkFingerprintText also searches it as its
     * first group, where its entries get counters 1 to 8.
     */
    private static final String[] patterns20;
    /**
     * Pattern list of the rule set with offset 40, which detect places first in the rule array;
     * entries 0 and 3 are built from identical arguments, so a text containing that string reports
     * index 0. checkFingerprintText searches it as its second group, with counters 9 to 15.
     */
    private static final String[] patterns40;
    /**
     * Pattern list of the rule set with offset 60, giving matchRules codes 60 to 65.
     */
    private static final String[] patterns60;
    /**
     * Ten prefixes that probePaths joins with a name; probePaths loops over exactly ten indices,
     * so the array length and that bound must change together.
     */
    private static final String[] pathPrefixes;
    /**
     * Seven markers that detect looks for in the head of each output line; detect's loop bound is
     * 7, so the length and that bound must match.
     */
    private static final String[] lineMarkers;
    /**
     * One-entry third group for checkFingerprintText, where its entry gets counter 16.
     */
    private static final String[] extraPatterns;
    private static RuleSet rules40;
    private static RuleSet rules20;
    private static RuleSet rules60;
    /**
     * Shared context handed to every ReflectionHelper and Fingerprints call; its map method
     * converts raw check codes, and a mapped value of -1 means the hit is discarded.
     */
    private static ReflectionHelper.InvokeContext invokeContext;

    static {
        stateIndex = 1;
        // buildString reads data, so the table must be loaded before any of the arrays below are
        // built.
        loadData();
        // Entry order matters: the array index becomes part of each reported code.
        patterns20 = new String[] {
                buildString((byte) (seed >>> 1), data[56], 115),
                buildString((byte) (seed >>> 1), data[105], 1351),
                buildString(data[0], data[159], 536),
                buildString((byte) (seed >>> 1), data[375], (short) data[64]),
                buildString((byte) (seed >>> 1), data[75], (short) (data[75] | 0x2c1)),
                buildString((byte) (seed >>> 1), data[43], 495),
                buildString((byte) (seed >>> 1), data[5], 705),
                buildString((byte) (seed >>> 1), data[105], 1436),
        };
        patterns40 = new String[] {
                buildString((byte) (seed >>> 1), data[38], 1186),
                buildString((byte) (seed >>> 1), data[375], (short) (data[375] | 0x5c2)),
                buildString((byte) (seed >>> 1), data[105], 1281),
                buildString((byte) (seed >>> 1), data[38], 1186),
                buildString((byte) (seed >>> 1), data[56], 1104),
                buildString((byte) (seed >>> 1), data[159], (short) (data[159] | 0xc8)),
                buildString((byte) (seed >>> 1), data[159], (short) data[274]),
        };
        patterns60 = new String[] {
                buildString(data[0], data[56], 660),
                buildString((byte) (seed >>> 1), data[25], 141),
                buildString((byte) (seed >>> 1), data[25], 194),
                buildString((byte) (seed >>> 1), data[91], 874),
                buildString(data[66], data[14], 581),
                buildString((byte) (seed >>> 1), data[159], 1125),
        };
        pathPrefixes = new String[] {
                buildString(data[618], data[22], 964),
                buildString(data[618], data[30], 612),
                buildString(data[618], data[75], (short) (data[75] | 0x3a9)),
                buildString(data[618], data[17], (short) (data[17] | 0x250)),
                buildString(data[618], data[22], 1328),
                buildString(data[618], data[75], (short) (data[75] | 0x3c4)),
                buildString(data[618], data[43], 461),
                buildString(data[618], data[30], 348),
                buildString(data[618], data[51], (short) -data[428]),
                buildString(data[618], data[16], (short) (data[16] | 0x2f1)),
        };
        lineMarkers = new String[] {
                buildString(data[618], data[9], 800),
                buildString(data[618], data[20], (short) (data[20] | 0x1d1)),
                buildString(data[618], data[22], (short) (data[22] | 0x320)),
                buildString(data[618], data[22], 592),
                buildString(data[618], data[20], 1053),
                buildString(data[618], data[4], 465),
                buildString(data[618], data[42], 1413),
        };
        extraPatterns = new String[] {
                buildString(data[66], data[13], 1082),
        };
        // The rule sets keep references to the arrays built above, so those arrays must exist
        // first.
        rules40 = new RuleSet(40, patterns40);
        rules20 = new RuleSet(20, patterns20);
        rules60 = new RuleSet(60, patterns60);
        invokeContext = new ReflectionHelper.InvokeContext();
        int i = stateCounter + 0x4d;
        stateIndex = i % 128;
    }

    /**
     * Reads command output through ReflectionHelper.readOutput, splits it into lines, skips lines
     * that start with excluded prefixes and returns the first matchRules code that differs from
     * base. An IOException from the read yields base ^ 0xb, for example 11 when base is 0; no
     * qualifying match yields base. The method is synchronized on the class, and the result is
     * boxed because scanInstalledPackages returns it as its fallback.
     */
    private static synchronized Integer scanOutputLines(int base, RuleSet[] rules) {
        int i1 = stateIndex + 11;
        stateCounter = i1 % 128;
        String[] lines;
        int length;
        try {
            String output = ReflectionHelper.readOutput(buildString((short) 103, data[30], 1372), false, invokeContext);
            byte b1 = data[64];
            // String.split treats the decoded separator as a regular expression and drops trailing
            // empty strings.
            lines = output.split(buildString(data[18], b1, (short) (b1 | 0x59c)));
            length = lines.length;
        } catch (IOException e) {
            return base ^ 0xb;
        }
        int i3 = stateCounter + 7;
        stateIndex = i3 % 128;
        int index = 0;
        while (true) {
            if (index >= length) {
                int i5 = stateIndex + 15;
                stateCounter = i5 % 128;
                return base;
            }
            int i5 = stateIndex + 0x29;
            stateCounter = i5 % 128;
            // Breaking out of this block skips the line without matching and goes straight to the
            // next index.
            skip:
            {
                String line = lines[index];
                // Which of two excluded prefixes is tested depends on the parity of the counter
                // just updated; a third prefix is then tested on every line that got past the
                // first test.
                if (i5 % 2 != 0) {
                    if (line.startsWith(buildString((short) 61, data[23], 6536))) {
                        break skip;
                    }
                } else if (line.startsWith(buildString((short) 103, data[27], 892))) {
                    break skip;
                }
                int i7 = stateCounter + 51;
                stateIndex = i7 % 128;
                if (line.startsWith(buildString((short) 103, data[159], 937))) {
                    break skip;
                }
                int i9 = stateIndex + 0x1d;
                stateCounter = i9 % 128;
                // matchRules returns base when nothing in the line matches, so any other value
                // ends the scan at once with that code.
                int result = matchRules(base, rules, line);
                if (result != base) {
                    return result;
                }
            }
            index++;
            int i8 = stateIndex + 111;
            stateCounter = i8 % 128;
        }
    }

    /**
     * Looks up the installed-application list through reflection on the context, tests each
     * entry's package name with matchRules and, unless skipFieldCheck is set, compares one field
     * of its application info with a decoded string. An empty list makes it use resolved
     * activities for a decoded intent action instead, applying the same per-entry tests to each
     * activity. A RuntimeException in a reflective step or cast breaks to the fallback, which runs
     * scanOutputLines on the same rules; other throwables leave unchecked through sneakyThrow.
     */
    private static Integer scanInstalledPackages(int base, Context context, RuleSet[] rules, boolean skipFieldCheck) {
        try {
            int i1 = stateCounter + 91;
            stateIndex = i1 % 128;
            // Leaving this block by break reaches the scanOutputLines call after it, so a failing
            // package query degrades to the command-output scan.
            fallback:
            {
                if (i1 % 2 == 0) {
                    try {
                        int fault = 93 / 0;
                    } catch (RuntimeException e) {
                        break fallback;
                    }
                }
                Object packageManager;
                try {
                    // Class and method names are decoded at each call; the retrieved manager
                    // object is used only through further reflection.
                    Class<?> contextClass = Class.forName(buildString(data[310], data[56], 300));
                    packageManager = contextClass.getMethod(buildString(data[1243], data[75], 364), (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                } catch (Throwable t) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException;
                    // rethrowing the cause lets a RuntimeException from the target reach the catch
                    // and fall back, while a checked cause escapes to the outer handler.
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (RuntimeException e) {
                        break fallback;
                    }
                }
                int i5 = stateCounter + 15;
                stateIndex = i5 % 128;
                int i7 = stateIndex + 59;
                stateCounter = i7 % 128;
                List<?> installed;
                try {
                    byte b1 = (byte) -data[263];
                    // Invoked with the int argument 0; the elements are later cast to
                    // ApplicationInfo.
                    installed = (List<?>) Class.forName(buildString(data[310], b1, (short) (b1 | 0x2d1)))
                            .getMethod(buildString(data[1243], data[105], 1043), int.class)
                            .invoke(packageManager, 0);
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (RuntimeException e) {
                        break fallback;
                    }
                }
                scan:
                {
                    Iterator<?> resolved;
                    appScan:
                    {
                        Iterator<?> apps;
                        try {
                            // A list size is never negative, so this branch runs only for an empty
                            // list; the activity iterator is then consumed by the second loop
                            // below and the application loop is skipped.
                            if (installed.size() <= 0) {
                                Intent intent = new Intent(buildString(data[310], data[375], (short) data[49]));
                                List<?> activities;
                                try {
                                    // Names come from buildText, and the target is invoked with
                                    // the intent and the int 0.
                                    activities = (List<?>) Class.forName(buildText(textData[13], textData[28], textData[13]))
                                            .getMethod(buildText(textData[28], textData[13], textData[28]), Intent.class,
                                                    int.class)
                                            .invoke(packageManager, intent, 0);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                resolved = activities.iterator();
                                break appScan;
                            }
                            apps = installed.iterator();
                        } catch (RuntimeException e) {
                            break fallback;
                        }
                        while (true) {
                            Integer match;
                            found:
                            {
                                try {
                                    if (!apps.hasNext()) {
                                        // Exhausting the list without a hit leads to return base
                                        // after the scan block.
                                        break scan;
                                    }
                                    // A ClassCastException here is a RuntimeException, so an
                                    // element of another type sends the scan to the fallback.
                                    PackageItemInfo info = (ApplicationInfo) apps.next();
                                    String packageName = info.packageName;
                                    if (packageName != null) {
                                        // A package-name hit is returned before the field test for
                                        // the same entry; for instance, a name containing
                                        // patterns20[2] and no rules40 pattern gives base ^ 22.
                                        int result = matchRules(base, rules, packageName);
                                        if (result != base) {
                                            match = result;
                                            break found;
                                        }
                                    }
                                    Class<?> infoClass = Class.forName(buildString(data[310], data[792], 333));
                                    byte b1 = data[36];
                                    // Field.get reads the value reflectively; equals is called on
                                    // the decoded string, so a null field value counts as no
                                    // match.
                                    Object value = infoClass.getField(buildString((byte) (seed >>> 1), b1, (short) (b1 | 0x465)))
                                            .get(info);
                                    // skipFieldCheck comes from detect's flag 0x100; with it set
                                    // only package names are tested.
                                    if (!skipFieldCheck && buildString((byte) (seed >>> 1), data[792], 1410).equals(value)) {
                                        // With base 0 this returns 230.
                                        return base ^ 0xe6;
                                    }
                                } catch (RuntimeException e) {
                                    break fallback;
                                }
                                int i9 = stateIndex + 0x65;
                                stateCounter = i9 % 128;
                                continue;
                            }
                            int i9 = stateIndex + 47;
                            stateCounter = i9 % 128;
                            if (i9 % 2 != 0) {
                                ((RootDetector) null).baseHashCode();
                            }
                            return match;
                        }
                    }
                    // Walks resolved activities when the application list was empty; each entry
                    // gets a package-name test and then the field test on its activity's
                    // applicationInfo.
                    while (true) {
                        ActivityInfo activityInfo;
                        checkField:
                        {
                            String packageName;
                            try {
                                if (!resolved.hasNext()) {
                                    // This unlabeled break leaves the while loop, reaching return
                                    // base after the scan block.
                                    break;
                                }
                                activityInfo = ((ResolveInfo) resolved.next()).activityInfo;
                                packageName = activityInfo.packageName;
                                // A null package name skips rule matching but still runs the field
                                // test.
                                if (packageName == null) {
                                    break checkField;
                                }
                            } catch (RuntimeException e) {
                                break fallback;
                            }
                            int i9 = stateCounter + 5;
                            stateIndex = i9 % 128;
                            int result;
                            matched:
                            {
                                try {
                                    if (i9 % 2 != 0) {
                                        result = matchRules(base, rules, packageName);
                                        if (result == base) {
                                            break checkField;
                                        }
                                        break matched;
                                    }
                                    result = matchRules(base, rules, packageName);
                                } catch (RuntimeException e) {
                                    break fallback;
                                }
                                try {
                                    int fault = 52 / 0;
                                } catch (RuntimeException e) {
                                    break fallback;
                                }
                                if (result == base) {
                                    break checkField;
                                }
                            }
                            int i11 = stateIndex + 0x37;
                            stateCounter = i11 % 128;
                            if (i11 % 2 == 0) {
                                return result;
                            }
                            try {
                                ((RootDetector) null).baseHashCode();
                                return result;
                            } catch (RuntimeException e) {
                                break fallback;
                            }
                        }
                        // Reached when the activity's package name was null or matched no rule.
                        fieldCheck:
                        {
                            Object value;
                            try {
                                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                                Class<?> infoClass = Class.forName(buildString(data[310], data[792], 333));
                                byte b1 = data[36];
                                value = infoClass.getField(buildString((byte) (seed >>> 1), b1, (short) (b1 | 0x465)))
                                        .get(applicationInfo);
                                // The field is read before this test, so a failing read still
                                // triggers the fallback even when the comparison is skipped.
                                if (skipFieldCheck) {
                                    break fieldCheck;
                                }
                            } catch (RuntimeException e) {
                                break fallback;
                            }
                            int i9 = stateCounter + 47;
                            stateIndex = i9 % 128;
                            try {
                                boolean equal = i9 % 2 == 0
                                        ? buildString((byte) (seed >> 1), data[18796], 5600).equals(value)
                                        : buildString((byte) (seed >>> 1), data[792], 1410).equals(value);
                                if (equal) {
                                    return base ^ 0xe6;
                                }
                            } catch (RuntimeException e) {
                                break fallback;
                            }
                        }
                        int i9 = stateIndex + 0x13;
                        stateCounter = i9 % 128;
                    }
                }
                // Every entry was tested without a hit.
                return base;
            }
            // Target of every break to the fallback label above.
            return scanOutputLines(base, rules);
        } catch (Throwable t) {
            // Rethrows checked throwables unchanged without declaring them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Walks the rule sets in array order, skipping null entries, and each set's patterns in order;
     * the first pattern contained in text returns base ^ (offset + index). Because detect places
     * rules40 first, a text matching entries of two sets reports the 40-series code. With the
     * offsets used here, offset + index is at least 20, so a hit never equals base, which callers
     * use to tell a hit from none. With base 5 and a hit on patterns60[1], the result is 5 ^ 61 =
     * 56.
     */
    private static int matchRules(int base, RuleSet[] rules, String text) {
        int i1 = stateCounter + 5;
        stateIndex = i1 % 128;
        int length = rules.length;
        int i3 = stateIndex + 69;
        stateCounter = i3 % 128;
        for (int r = 0; r < length; r++) {
            int i6 = stateIndex + 0x77;
            stateCounter = i6 % 128;
            RuleSet rule = rules[r];
            // Null slots stand for rule sets that detect disabled through its flags.
            if (rule != null) {
                int i8 = stateIndex + 0x6f;
                stateCounter = i8 % 128;
                int index = 0;
                while (index < rule.patterns.length) {
                    int i11 = stateIndex + 0x3f;
                    stateCounter = i11 % 128;
                    miss:
                    {
                        if (i11 % 2 != 0) {
                            boolean contains = text.contains(rule.patterns[index]);
                            int fault = ((Object[]) null).length;
                            if (!contains) {
                                break miss;
                            }
                        } else if (!text.contains(rule.patterns[index])) {
                            break miss;
                        }
                        int result = base ^ (rule.offset + index);
                        int i13 = stateIndex + 0x77;
                        stateCounter = i13 % 128;
                        if (i13 % 2 != 0) {
                            int fault = ((Object[]) null).length;
                        }
                        return result;
                    }
                    index++;
                    int i12 = stateIndex + 29;
                    stateCounter = i12 % 128;
                }
            }
        }
        return base;
    }

    /**
     * Fetches the installed-application list as scanInstalledPackages does, but tests only the
     * decoded field of each entry against a decoded string and never package names. Any
     * RuntimeException in a reflective step returns base directly, with no fallback scan. An empty
     * list switches to resolved activities for the decoded intent action, testing each activity's
     * applicationInfo the same way.
     */
    private static int checkInstalledApps(int base, Context context) {
        try {
            int i1 = stateIndex + 3;
            stateCounter = i1 % 128;
            if (i1 % 2 != 0) {
                try {
                    int fault = 75 / 0;
                } catch (RuntimeException e) {
                    return base;
                }
            }
            Object packageManager;
            try {
                packageManager = Class.forName(buildString(data[310], data[56], 300))
                        .getMethod(buildString(data[1243], data[75], 364), (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            } catch (Throwable t) {
                // Same unwrapping of InvocationTargetException as in scanInstalledPackages; a
                // RuntimeException cause ends the check with base.
                try {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                } catch (RuntimeException e) {
                    return base;
                }
            }
            int i2 = stateCounter + 47;
            stateIndex = i2 % 128;
            int i4 = stateCounter + 0x41;
            stateIndex = i4 % 128;
            List<?> installed;
            try {
                byte b1 = (byte) -data[263];
                installed = (List<?>) Class.forName(buildString(data[310], b1, (short) (b1 | 0x2d1)))
                        .getMethod(buildString(data[1243], data[105], 1043), int.class)
                        .invoke(packageManager, 0);
            } catch (Throwable t) {
                try {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                } catch (RuntimeException e) {
                    return base;
                }
            }
            Iterator<?> resolved;
            appScan:
            {
                Iterator<?> apps;
                try {
                    // Only an empty list reaches this branch; the activity loop further down then
                    // runs instead of the application loop.
                    if (installed.size() <= 0) {
                        Intent intent = new Intent(buildString(data[310], data[375], (short) data[49]));
                        List<?> activities;
                        try {
                            activities = (List<?>) Class.forName(buildText(textData[13], textData[28], textData[13]))
                                    .getMethod(buildText(textData[28], textData[13], textData[28]), Intent.class, int.class)
                                    .invoke(packageManager, intent, 0);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        resolved = activities.iterator();
                        break appScan;
                    }
                    apps = installed.iterator();
                } catch (RuntimeException e) {
                    return base;
                }
                int i6 = stateIndex + 5;
                stateCounter = i6 % 128;
                while (true) {
                    boolean hasNext;
                    try {
                        hasNext = apps.hasNext();
                    } catch (RuntimeException e) {
                        return base;
                    }
                    // Every entry was tested without a hit.
                    if (!hasNext) {
                        int i9 = stateIndex + 0x4b;
                        stateCounter = i9 % 128;
                        return base;
                    }
                    int i9 = stateCounter + 0x2d;
                    stateIndex = i9 % 128;
                    boolean matches;
                    try {
                        Object app = apps.next();
                        Class<?> infoClass = Class.forName(buildString(data[310], data[792], 333));
                        byte b1 = data[36];
                        Object value = infoClass.getField(buildString((byte) (seed >>> 1), b1, (short) (b1 | 0x465)))
                                .get(app);
                        // equals is called on the decoded string, so a null field value is treated
                        // as a mismatch.
                        matches = buildString((byte) (seed >>> 1), data[792], 1410).equals(value);
                    } catch (RuntimeException e) {
                        return base;
                    }
                    if (!matches) {
                        int i12 = stateCounter + 0x4d;
                        stateIndex = i12 % 128;
                        continue;
                    }
                    int i12 = stateCounter + 63;
                    stateIndex = i12 % 128;
                    int result;
                    if (i12 % 2 == 0) {
                        result = base & 0x1060;
                    } else {
                        result = base ^ 0xe6;
                    }
                    int i14 = stateCounter + 0x2f;
                    stateIndex = i14 % 128;
                    if (i14 % 2 == 0) {
                        int fault = ((Object[]) null).length;
                    }
                    return result;
                }
            }
            // A RuntimeException while iterating or reading a field leaves the loop and returns
            // base.
            while (true) {
                boolean hasNext;
                try {
                    hasNext = resolved.hasNext();
                } catch (RuntimeException e) {
                    break;
                }
                if (!hasNext) {
                    return base;
                }
                int i6 = stateIndex + 69;
                stateCounter = i6 % 128;
                try {
                    ApplicationInfo applicationInfo = ((ResolveInfo) resolved.next()).activityInfo.applicationInfo;
                    Class<?> infoClass = Class.forName(buildString(data[310], data[792], 333));
                    byte b1 = data[36];
                    Object value = infoClass.getField(buildString((byte) (seed >>> 1), b1, (short) (b1 | 0x465)))
                            .get(applicationInfo);
                    if (!buildString((byte) (seed >>> 1), data[792], 1410).equals(value)) {
                        continue;
                    }
                    // With base 0 this returns 230, the same code scanInstalledPackages uses for a
                    // field hit.
                    return base ^ 0xe6;
                } catch (RuntimeException e) {
                    break;
                }
            }
            return base;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads command output with readOutput's second argument set to true and searches it for one
     * decoded string. An IOException or a missing string gives base; a hit gives base ^ 0xa or
     * base ^ 0x50, chosen by counter parity, for example 10 or 80 when base is 0.
     */
    private static int checkCommandOutput(int base) {
        int i1 = stateIndex + 0x33;
        stateCounter = i1 % 128;
        boolean found;
        try {
            String source = buildString((short) 106, data[13], 278);
            found = ReflectionHelper.readOutput(source, true, invokeContext)
                    .contains(buildString((short) 105, data[42], 168));
        } catch (IOException e) {
            return base;
        }
        if (!found) {
            int i5 = stateIndex + 0x1f;
            stateCounter = i5 % 128;
            if (i5 % 2 == 0) {
                return base;
            }
            ((RootDetector) null).baseHashCode();
            return base;
        }
        int i5 = stateCounter + 33;
        stateIndex = i5 % 128;
        if (i5 % 2 == 0) {
            return base ^ 0xa;
        }
        return base ^ 0x50;
    }

    /**
     * Looks for a decoded marker first in the text passed in and, if it is absent there, in the
     * lines of a file at a decoded path. A file line containing the marker gives base ^ 0xd4,
     * reaching end of file gives base, and an IOException while opening or reading gives base ^
     * 0xd5; other throwables are rethrown unchecked. The reader is closed on each exit after it
     * was opened, with close failures ignored.
     */
    private static int checkFileForMarker(int base, String text) {
        try {
            int i1 = stateCounter + 0x4b;
            stateIndex = i1 % 128;
            // detect passes the output it read just before, so a marker found there skips the file
            // read.
            if (!text.contains(buildString(data[66], data[5], 550))) {
                BufferedReader reader = null;
                Throwable failure;
                read:
                {
                    try {
                        // A missing file raises FileNotFoundException, an IOException, so it ends
                        // as base ^ 0xd5, for example 213 when base is 0.
                        reader = new BufferedReader(new FileReader(buildString(data[618], data[22], 853)));
                    } catch (Throwable t) {
                        // The failure is kept so the reader can be closed before deciding how to
                        // report it.
                        failure = t;
                        break read;
                    }
                    int i3 = stateIndex + 43;
                    stateCounter = i3 % 128;
                    while (true) {
                        String line;
                        try {
                            line = reader.readLine();
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        // readLine returns null at end of file.
                        if (line == null) {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                            int i6 = stateIndex + 0x43;
                            stateCounter = i6 % 128;
                            if (i6 % 2 != 0) {
                                int fault = ((Object[]) null).length;
                            }
                            return base;
                        }
                        int i6 = stateCounter + 67;
                        stateIndex = i6 % 128;
                        try {
                            if (!line.contains(buildString(data[66], data[5], 550))) {
                                continue;
                            }
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        int i8 = stateIndex + 61;
                        stateCounter = i8 % 128;
                        // With base 0 this is 212.
                        int result = base ^ 0xd4;
                        try {
                            reader.close();
                        } catch (IOException ignored) {
                        }
                        return result;
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                        int i3 = stateIndex + 0x39;
                        stateCounter = i3 % 128;
                    } catch (IOException ignored) {
                    }
                }
                // Only IOException becomes a code; anything else propagates through the outer
                // catch.
                if (failure instanceof IOException) {
                    return base ^ 0xd5;
                }
                throw failure;
            }
            // Reached when the passed text already holds the marker; the code returned depends on
            // counter parity.
            int i3 = stateIndex + 109;
            stateCounter = i3 % 128;
            if (i3 % 2 == 0) {
                return base ^ 0xd3;
            }
            return base & 0x3415;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Joins the two fingerprint strings from Fingerprints and searches the result for patterns20,
     * patterns40 and extraPatterns, in that order. counter numbers every pattern from 1 across the
     * three groups, so the first hit returns base ^ (counter + 150); a text containing only
     * patterns40[2] has counter 11 and returns base ^ 161. Any exception gives base ^ 0x96, that
     * is base ^ 150, which no hit can produce because counter starts at 1; no hit gives base.
     */
    private static int checkFingerprintText(int base) {
        String text;
        String[][] groups;
        try {
            text = new StringBuilder().append(Fingerprints.primary(invokeContext))
                    .append(Fingerprints.secondary(invokeContext)).toString();
            groups = new String[][] {patterns20, patterns40, extraPatterns};
        } catch (Exception e) {
            return base ^ 0x96;
        }
        int counter = 1;
        // The bound 3 must match the number of groups.
        for (int group = 0; group < 3; group++) {
            int i3 = stateCounter + 0x49;
            stateIndex = i3 % 128;
            int index = 0;
            while (true) {
                boolean inRange;
                try {
                    inRange = index < groups[group].length;
                } catch (Exception e) {
                    return base ^ 0x96;
                }
                if (!inRange) {
                    break;
                }
                int i7 = stateCounter + 41;
                stateIndex = i7 % 128;
                try {
                    if (!text.contains(groups[group][index])) {
                        // counter advances on every miss, so it equals the pattern's position
                        // across all groups plus one.
                        index++;
                        counter++;
                        continue;
                    }
                } catch (Exception e) {
                    return base ^ 0x96;
                }
                int i9 = stateIndex + 0x51;
                stateCounter = i9 % 128;
                return base ^ (counter + 150);
            }
        }
        int i3 = stateIndex + 0x1d;
        stateCounter = i3 % 128;
        int i5 = stateIndex + 7;
        stateCounter = i5 % 128;
        int i7 = stateCounter + 0x19;
        stateIndex = i7 % 128;
        if (i7 % 2 != 0) {
            return base;
        }
        int fault = 83 / 0;
        return base;
    }

    /**
     * Probes each of the ten prefixes joined with name through ReflectionHelper.probe and returns
     * base ^ (index + 0x6e) for the first that reports true, giving codes 110 to 119, for example
     * base ^ 113 for index 3. An exception from any probe returns base ^ 0x78, that is 120,
     * outside that range; if no probe succeeds the result is base.
     */
    private static int probePaths(int base, String name) {
        int i1 = stateCounter + 15;
        stateIndex = i1 % 128;
        int index = 0;
        while (index < 10) {
            boolean found;
            try {
                found = ReflectionHelper.probe(pathPrefixes[index] + name, invokeContext);
            } catch (Exception e) {
                return base ^ 0x78;
            }
            if (found) {
                int i6 = stateIndex + 87;
                stateCounter = i6 % 128;
                return base ^ (index + 0x6e);
            }
            index++;
            int i6 = stateCounter + 0x45;
            stateIndex = i6 % 128;
        }
        int i5 = stateCounter + 55;
        stateIndex = i5 % 128;
        int i7 = stateCounter + 11;
        stateIndex = i7 % 128;
        if (i7 % 2 == 0) {
            int fault = ((Object[]) null).length;
        }
        return base;
    }

    /**
     * Reflects on a decoded class to call two static methods: one takes a decoded key and default
     * 0 and returns an int mode, the other takes a decoded key and decoded default and returns a
     * string compared with a decoded value. Any exception, including a cast failure or a null
     * return, gives base ^ 0xaa, that is base ^ 170. When the string matches and mode is 1 or 2,
     * or 3 or 5 depending on counter parity, the result is base ^ (mode + 0xaa), for example base
     * ^ 172 for mode 2; otherwise base.
     */
    private static int checkProperties(int base) {
        int i1 = stateIndex + 99;
        stateCounter = i1 % 128;
        int mode;
        boolean matches;
        try {
            Class<?> lookupClass = Class.forName(buildString(data[310], data[25], 918));
            mode = ((Integer) lookupClass.getMethod(buildString(data[1243], data[17], 1286), String.class, int.class)
                    .invoke(null, buildString((short) 103, data[56], 517), 0)).intValue();
            byte b1 = data[2];
            Method method = lookupClass.getMethod(buildString(data[1243], b1, (short) (b1 | 0x450)), String.class,
                    String.class);
            matches = ((String) method.invoke(null, buildString((short) 96, data[128], 1516),
                    buildString(data[310], data[17], 1377))).equals(buildString((short) 105, data[9], 200));
        } catch (Exception e) {
            return base ^ 0xaa;
        }
        check:
        {
            if (matches) {
                int i4 = stateCounter + 39;
                stateIndex = i4 % 128;
                // Modes 1 and 2 skip the parity test and go straight to the result.
                if (mode != 1) {
                    int i6 = stateCounter + 33;
                    stateIndex = i6 % 128;
                    if (mode != 2) {
                        int i8 = stateIndex + 0x4f;
                        stateCounter = i8 % 128;
                        if (i8 % 2 != 0 ? mode != 5 : mode != 3) {
                            break check;
                        }
                    }
                }
                int result = base ^ (mode + 0xaa);
                int i8 = stateIndex + 101;
                stateCounter = i8 % 128;
                return result;
            }
        }
        int i4 = stateIndex + 0x31;
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int fault = ((Object[]) null).length;
        }
        int i5 = stateCounter + 95;
        stateIndex = i5 % 128;
        if (i5 % 2 != 0) {
            return base;
        }
        int fault = 98 / 0;
        return base;
    }

    /**
     * Runs the full chain with flags 0, so no check is disabled by a flag bit.
     */
    public static int detect(Context context, int base) {
        int i1 = stateCounter + 0x33;
        stateIndex = i1 % 128;
        int result = detect(context, base, 0);
        int i3 = stateCounter + 51;
        stateIndex = i3 % 128;
        return result;
    }

    // The bits of flags select which checks run and whether results are mapped.
    public static int detect(Context context, int base, int flags) {
        // Collected once up front; later, whether the set contains Fingerprints.REFERENCE decides
        // which of the property check and the path probes may run, never both.
        Set<BigInteger> fingerprints = Fingerprints.collect(invokeContext);
        boolean skipFirstRules;
        // Flag bits: 4 drops rules40, 0x100 drops rules20 and turns off both field tests, 8 drops
        // rules60, 0x200 with a non-null context chooses the package scan, 0x40 skips the path
        // probes, 1 skips the last command check, and 0x20 leaves most hits unmapped.
        if ((flags & 4) != 0) {
            int i3 = stateCounter + 15;
            stateIndex = i3 % 128;
            skipFirstRules = true;
        } else {
            int i3 = stateIndex + 119;
            stateCounter = i3 % 128;
            skipFirstRules = false;
        }
        boolean skipSecondRules;
        if ((flags & 0x100) != 0) {
            int i3 = stateCounter + 15;
            stateIndex = i3 % 128;
            skipSecondRules = true;
        } else {
            skipSecondRules = false;
        }
        boolean skipThirdRules;
        if ((flags & 8) != 0) {
            int i4 = stateIndex + 91;
            stateCounter = i4 % 128;
            skipThirdRules = true;
        } else {
            skipThirdRules = false;
        }
        // Disabled sets stay as null slots rather than being removed, so matchRules skips them and
        // the remaining sets keep their offsets.
        RuleSet[] rules = new RuleSet[3];
        RuleSet first;
        if (skipFirstRules) {
            int i4 = stateCounter + 25;
            stateIndex = i4 % 128;
            first = null;
        } else {
            first = rules40;
        }
        rules[0] = first;
        rules[1] = skipSecondRules ? null : rules20;
        rules[2] = skipThirdRules ? null : rules60;
        int result;
        // With 0x200 and a context, the package scan runs and falls back to the output scan by
        // itself on failure; otherwise the output scan runs and, if it finds nothing, the
        // installed-app field test follows unless 0x100 is set or context is null.
        if ((flags & 0x200) != 0 && context != null) {
            result = scanInstalledPackages(base, context, rules, skipSecondRules).intValue();
        } else {
            result = scanOutputLines(base, rules).intValue();
            if (result == base) {
                if (!skipSecondRules) {
                    int i4 = stateCounter + 0x7d;
                    stateIndex = i4 % 128;
                    if (i4 % 2 == 0) {
                        ((RootDetector) null).baseHashCode();
                    }
                    if (context == null) {
                        result = base;
                    } else {
                        result = checkInstalledApps(base, context);
                    }
                } else {
                    result = base;
                }
            }
        }
        // Whether the hit is mapped depends on counter parity: on one branch any of bits 0x08,
        // 0x10, 0x20 or 0x40 leaves it raw, on the other only 0x20 does.
        if (result != base) {
            int i4 = stateCounter + 0x15;
            stateIndex = i4 % 128;
            if (i4 % 2 == 0) {
                if ((flags & 0x78) == 0) {
                    result = invokeContext.map(result);
                }
            } else if ((flags & 0x20) == 0) {
                result = invokeContext.map(result);
            }
            // A mapped value of -1 discards the hit and lets the later checks run.
            if (result != -1) {
                int i5 = stateIndex + 0x11;
                stateCounter = i5 % 128;
                return result;
            }
        }
        // Stays empty if the read fails; the same text feeds both the file check and the
        // line-marker scan below.
        String output = "";
        try {
            byte b = data[4];
            output = ReflectionHelper.readOutput(buildString((short) 100, b, (short) (b | 0x521)), false, invokeContext);
        } catch (IOException e) {
            // the output stays empty
        }
        // The text read above is passed so the marker can be found without opening the file.
        int fileResult = checkFileForMarker(base, output);
        if (fileResult != base) {
            int i4 = stateCounter + 0xf;
            stateIndex = i4 % 128;
            if (i4 % 2 == 0) {
                if ((flags | 0x68) == 0) {
                    fileResult = invokeContext.map(fileResult);
                }
            } else if ((flags & 0x20) == 0) {
                fileResult = invokeContext.map(fileResult);
            }
            if (fileResult != -1) {
                int i5 = stateIndex + 111;
                stateCounter = i5 % 128;
                return fileResult;
            }
        }
        byte b1 = data[64];
        // Split with the same separator arguments as scanOutputLines.
        String[] lines = output.split(buildString(data[18], b1, (short) (b1 | 0x59c)));
        int length = lines.length;
        int i4 = stateIndex + 0x63;
        stateCounter = i4 % 128;
        int lineResult = base;
        scan:
        for (int lineIndex = 0; lineIndex < length; lineIndex++) {
            String line = lines[lineIndex];
            byte b3 = data[64];
            // Markers are searched only in the part of the line before the first match of a second
            // separator, while the confirming string is searched in the whole line.
            String head = line.split(buildString(data[1271], b3, (short) (b3 | 0x525)))[0];
            for (int marker = 0; marker < 7; marker++) {
                int i9 = stateCounter + 9;
                stateIndex = i9 % 128;
                // On a marker in the head, a confirming string chosen by counter parity must also
                // appear in the line; if it does not, the next marker is tried on the same line.
                // The first confirmed pair ends the scan with (marker + 0x5a) ^ base, for example
                // base ^ 94 for marker 4.
                if (head.contains(lineMarkers[marker])) {
                    int i11 = stateCounter + 0x33;
                    stateIndex = i11 % 128;
                    if (i11 % 2 == 0) {
                        byte b5 = data[2];
                        if (!line.contains(buildString(data[34], b5, (short) (b5 | 0x279)))) {
                            continue;
                        }
                    } else {
                        byte b5 = data[2];
                        if (!line.contains(buildString(data[105], b5, (short) (b5 | 0x3d4)))) {
                            continue;
                        }
                    }
                    lineResult = (marker + 0x5a) ^ base;
                    break scan;
                }
            }
        }
        if (lineResult != base) {
            // Here only bit 0x20 controls mapping.
            if ((flags & 0x20) == 0) {
                lineResult = invokeContext.map(lineResult);
            }
            if (lineResult != -1) {
                int i8 = stateIndex + 3;
                stateCounter = i8 % 128;
                if (i8 % 2 == 0) {
                    return lineResult;
                }
                int fault = ((Object[]) null).length;
                return lineResult;
            }
        }
        // Reached only when the earlier checks found nothing or their hits mapped to -1.
        if (fingerprints.contains(Fingerprints.REFERENCE)) {
            int i8 = stateIndex + 33;
            stateCounter = i8 % 128;
            int propertyResult = checkProperties(base);
            if (propertyResult != base) {
                int i10 = stateCounter + 31;
                stateIndex = i10 % 128;
                if (i10 % 2 == 0) {
                    if ((flags ^ 0x7f) == 0) {
                        propertyResult = invokeContext.map(propertyResult);
                    }
                } else if ((flags & 0x20) == 0) {
                    propertyResult = invokeContext.map(propertyResult);
                }
                if (propertyResult != -1) {
                    int i11 = stateIndex + 67;
                    stateCounter = i11 % 128;
                    if (i11 % 2 == 0) {
                        return propertyResult;
                    }
                    int fault = 40 / 0;
                    return propertyResult;
                }
            }
        }
        // The complement of the test above, so the path probes can run only when the property
        // check did not.
        if (!fingerprints.contains(Fingerprints.REFERENCE)) {
            boolean skipPaths;
            if ((flags & 0x40) == 0) {
                skipPaths = false;
            } else {
                int i9 = stateCounter + 0xf;
                stateIndex = i9 % 128;
                skipPaths = true;
            }
            if (!skipPaths) {
                byte b2 = data[18];
                // The name joined to each prefix is decoded here from the data table.
                int pathResult = probePaths(base, buildString((short) 106, b2, (short) (b2 | 0x3d6)));
                if (pathResult != base) {
                    int i9 = stateIndex + 0x27;
                    stateCounter = i9 % 128;
                    if ((flags & 0x20) == 0) {
                        pathResult = invokeContext.map(pathResult);
                        int i11 = stateCounter + 0x73;
                        stateIndex = i11 % 128;
                    }
                    if (pathResult != -1) {
                        return pathResult;
                    }
                }
            }
        }
        // Runs whatever the flags whenever no earlier hit was returned; its value stays in
        // lastResult if the command check is skipped.
        int lastResult = checkFingerprintText(base);
        if (lastResult != base) {
            if ((flags & 0x20) != 0) {
                int i8 = stateCounter + 21;
                stateIndex = i8 % 128;
            } else {
                lastResult = invokeContext.map(lastResult);
            }
            if (lastResult != -1) {
                int i8 = stateCounter + 0x23;
                stateIndex = i8 % 128;
                return lastResult;
            }
        }
        boolean skipCommand;
        if ((flags & 1) == 0) {
            skipCommand = false;
        } else {
            int i9 = stateCounter + 71;
            stateIndex = i9 % 128;
            skipCommand = true;
        }
        if (!skipCommand) {
            int i9 = stateCounter + 0x65;
            stateIndex = i9 % 128;
            lastResult = checkCommandOutput(base);
            if (lastResult != base) {
                int i11 = stateIndex + 73;
                stateCounter = i11 % 128;
                // Counter parity picks which bits return the hit raw: 0x02, 0x08 or 0x10 on one
                // branch, 0x20 on the other.
                if (i11 % 2 != 0) {
                    if ((flags & 0x1a) != 0) {
                        return lastResult;
                    }
                } else if ((flags & 0x20) != 0) {
                    return lastResult;
                }
                // Unlike the earlier steps, this mapped value is returned even when it is -1.
                lastResult = invokeContext.map(lastResult);
            }
        }
        return lastResult;
    }

    // Decodes a string from the data table.
    private static String buildString(short start, short length, int offset) {
        // The table is read upward from index 1520 - offset, one byte for each output byte after
        // the first, so offset must lie between length - 25 and 1520 for the reads to stay inside
        // the 1545-byte table.
        int position = 1520 - offset;
        // The result has length + 1 bytes: the first is start + 9 and each later one is the
        // previous value minus the next table byte plus 9.
        int size = length + 1;
        byte[] table = data;
        int value = start + 9;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int index = 0;
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor puts 0 in each char's high byte, so each
                // byte becomes one char by its unsigned value; intern makes equal results share
                // one instance.
                String result = new String(bytes, 0).intern();
                int i7 = stateCounter + 75;
                stateIndex = i7 % 128;
                if (i7 % 2 == 0) {
                    int fault = 85 / 0;
                }
                return result;
            }
            byte b = table[position];
            index++;
            int i7 = stateIndex + 61;
            stateCounter = i7 % 128;
            int i9 = stateIndex + 99;
            stateCounter = i9 % 128;
            position++;
            // For example, a previous value of 112 and a table byte of 5 give 116 for the next
            // byte.
            value = value - b + 9;
        }
    }

    /**
     * Fills data with 1545 bytes and sets seed; a failure is rethrown unchecked and so surfaces as
     * an error from class initialization.
     */
    private static void loadData() {
        try {
            byte[] bytes = new byte[1545];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, bytes, 0, 1545);
            data = bytes;
            seed = 181;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string from the text table.
    private static String buildText(short start, short length, int offset) {
        byte[] table = textData;
        // The result has offset * 12 + 21 bytes; the first is length * 16 + 97 and each later one
        // is the previous value plus the next table byte minus 2, read upward from index 36 -
        // start * 32.
        int value = length * 16 + 97;
        int size = offset * 12 + 21;
        int position = 36 - start * 32;
        byte[] bytes = new byte[size];
        int index;
        if (table == null) {
            value = size + position - 2;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (++index == size) {
                // Same byte-to-char conversion as in buildString, without interning.
                return new String(bytes, 0);
            }
            byte b = table[position];
            position++;
            value = value + b - 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so the original throwable is
        // thrown as is; callers write throw sneakyThrow(t) so the compiler sees each such path
        // end, and no value is ever returned.
        throw (T) thrown;
    }

    /**
     * Pairs a code offset with its patterns; matchRules reports offset plus the index of the
     * matching pattern.
     */
    static final class RuleSet {
        int offset;
        String[] patterns;

        RuleSet(int offset, String[] patterns) {
            this.offset = offset;
            this.patterns = patterns;
        }
    }

    /**
     * Calls Object's hashCode directly through super, bypassing any override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
