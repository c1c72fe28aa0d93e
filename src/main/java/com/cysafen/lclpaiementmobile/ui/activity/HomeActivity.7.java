package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import app.payment2.AppConstants;
import app.payment2.BaseDrawerActivity;
import app.payment2.ConfigKeys;
import payment.DialogProperties;
import app.payment2.PaymentPanel;
import app.payment2.PaymentView;
import app.payment2.TrackerLog;
import vm.ActionHandler;
import vm.DialogRunnable;

public class HomeActivity extends BaseDrawerActivity implements PaymentPanel, ActionHandler.ActionCallbacks {

    // Control-flow state, remixed on every branch.
    static int flowCounter;
    private static final PaymentView<PaymentPanel> listeners;
    static int flowSeed;

    // Picks the dialog message for the given title, logs the event and shows the dialog.
    @Override
    public void showTitle(String title) {
        int seedStep = HomeActivity.flowSeed + 19;
        // flowCounter becomes flowSeed + 19, reduced % 128.
        HomeActivity.flowCounter = seedStep % 128;
        int seedParity = seedStep % 2;
        RuntimeException e;
        // Every catch below rethrows what it caught. Breaking out of l3 ends at throw failure, and
        // breaking out of l2 or l1 ends at throw e, so no exception is swallowed.
        l1: {
            l2: {
                RuntimeException failure;
                l3: {
                    int titleIndex;
                    // title must not be null, because this hashCode() call sits outside any try
                    // and would throw NullPointerException. A matching hash alone is not enough:
                    // each case still checks title with equals and falls back to -1.
                    switch (title.hashCode()) {
                        case 1464334896:
                            {
                                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                int xorPart = targetSdkVersion & 0x1d | ~targetSdkVersion & ~0x1d;
                                int shiftPart = -(-((targetSdkVersion & ~0x1d) << 1));
                                // xorPart is ~(targetSdkVersion ^ 0x1d) and shiftPart is twice
                                // targetSdkVersion & ~0x1d. ((x | s) << 1) - (s ^ x) equals x + s,
                                // which reduces to targetSdkVersion - 30. For example, 33 gives
                                // key 3.
                                char decodeKey = (char) (((xorPart | shiftPart) << 1) - (shiftPart ^ xorPart));
                                int seed = HomeActivity.flowSeed;
                                int low = seed & 0x1d;
                                // This equals flowSeed + 29, since (a | b) & ~(a & b) is a ^ b and
                                // -~x - 1 is x. For example, a flowSeed of 10 gives 39.
                                int next = ((seed | 0x1d) & ~low) - ~(low << 1) - 1;
                                HomeActivity.flowCounter = next % 128;
                                int offset;
                                int delta;
                                Resources resources;
                                if ((next % 2 == 0 ? 0 : 1) != 0) {
                                    int sdk = -(-getApplicationInfo().targetSdkVersion);
                                    int both = sdk & 0x50;
                                    int either = 0x50 | sdk;
                                    offset = (both ^ either) + ((either & both) << 1);
                                    delta = -4;
                                    resources = getResources();
                                } else {
                                    // This throws ArithmeticException if targetSdkVersion is 0.
                                    // The odd path instead adds: both plus either gives
                                    // targetSdkVersion + 80.
                                    offset = 80 % getApplicationInfo().targetSdkVersion;
                                    delta = 69;
                                    resources = getResources();
                                }
                                String string;
                                try {
                                    string = resources.getString(2131820929);
                                } catch (RuntimeException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                String prefix;
                                try {
                                    // A string shorter than 10 chars makes substring throw. That
                                    // exception reaches throw e.
                                    prefix = string.substring(0, 10);
                                } catch (IndexOutOfBoundsException ex) {
                                    e = ex;
                                    break l2;
                                }
                                int length;
                                try {
                                    int prefixLength = -(-prefix.length());
                                    int xor = delta ^ prefixLength;
                                    int carry = (delta & prefixLength) << 1;
                                    // The prefix always has 10 chars, so length is delta + 10: 6
                                    // on the odd path and 79 on the even one.
                                    length = (xor & carry) + (carry | xor);
                                } catch (NullPointerException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                String decoded;
                                try {
                                    try {
                                        decoded = decodeString(decodeKey, offset, length);
                                    } catch (NullPointerException ex) {
                                        failure = ex;
                                        break l3;
                                    }
                                } catch (IllegalStateException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                int counter = HomeActivity.flowCounter;
                                // ((a | b) << 1) - (a ^ b) is a + b, so flowSeed becomes
                                // flowCounter + 113.
                                int next2 = ((counter | 0x71) << 1) - (counter ^ 0x71);
                                HomeActivity.flowSeed = next2 % 128;
                                int parity = next2 % 2;
                                String interned;
                                try {
                                    interned = decoded.intern();
                                } catch (RuntimeException ex) {
                                    e = ex;
                                    break l1;
                                }
                                int match;
                                try {
                                    match = title.equals(interned) ? 91 : 19;
                                } catch (NullPointerException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                if (match != 91) {
                                    titleIndex = -1;
                                    break;
                                }
                                int seed2 = HomeActivity.flowSeed;
                                int mix = seed2 & ~0x55 | ~seed2 & 0x55;
                                int carry2 = -(-((seed2 & 0x55) << 1));
                                // This sums to flowSeed + 85.
                                int next3 = (mix ^ carry2) + ((carry2 & mix) << 1);
                                HomeActivity.flowCounter = next3 % 128;
                                int parity2 = next3 % 2;
                                int counter2 = HomeActivity.flowCounter;
                                // -~x - 1 is x, so this is flowCounter + 111.
                                int next4 = (counter2 & 0x6f) - ~-(-(counter2 | 0x6f)) - 1;
                                HomeActivity.flowSeed = next4 % 128;
                                int parity3 = next4 % 2;
                                titleIndex = 4;
                                break;
                            }
                        case 1464334897:
                            {
                                // The package name needs at least 17 chars, otherwise codePointAt
                                // throws StringIndexOutOfBoundsException.
                                int codePointAt = getPackageName().codePointAt(16);
                                int next = HomeActivity.flowCounter + 14 - 1;
                                HomeActivity.flowSeed = next % 128;
                                int parity = next % 2;
                                int codePoint = -(-codePointAt);
                                int both = 0xe1c7 & codePoint;
                                int mix = (0xe1c7 | codePoint) & ~both;
                                int carry = both << 1;
                                // mix is the xor and carry is the doubled and, so their
                                // and-plus-or is codePoint + 0xe1c7. The char cast keeps only the
                                // low 16 bits.
                                char decodeKey = (char) ((mix & carry) + (mix | carry));
                                String string = getResources().getString(2131820930);
                                int base = HomeActivity.flowSeed + 121 - 1;
                                // ~base + 2 * base is base - 1, so next2 is flowSeed + 119.
                                int next2 = ~base + ((base & ~0) << 1);
                                HomeActivity.flowCounter = next2 % 128;
                                int parity2 = next2 % 2;
                                int keyPoint = string.substring(0, 11).codePointAt(9);
                                int mix2 = keyPoint ^ 0xfffffff6;
                                // keyPoint & ~9 | mix2 equals keyPoint | ~9, so offset is keyPoint
                                // + ~9. That is the code point at index 9 minus 10.
                                int offset = ((keyPoint & ~9 | mix2) << 1) - mix2;
                                int counter = HomeActivity.flowCounter;
                                int low = counter & 0xd;
                                int high = ~low & (counter | 0xd);
                                int carry2 = -(-(low << 1));
                                // This sums to flowCounter + 13.
                                int next3 = ((high | carry2) << 1) - (carry2 ^ high);
                                HomeActivity.flowSeed = next3 % 128;
                                int parity3 = next3 % 2;
                                String prefix = getResources().getString(2131820928).substring(0, 14);
                                int seed = HomeActivity.flowSeed;
                                int doubled = (seed ^ 0x1d | seed & 0x1d) << 1;
                                int negMix = -(~seed & 0x1d | seed & ~0x1d);
                                // This sums to flowSeed + 29.
                                int next4 = (doubled ^ negMix) + ((negMix & doubled) << 1);
                                HomeActivity.flowCounter = next4 % 128;
                                // The prefix always has 14 chars. The length passed is -8 >> 14 =
                                // -1 when next4 is even and 14 - 8 = 6 when it is odd.
                                if ((next4 % 2 == 0 ? 1 : 0) != 0
                                        ? (title.equals(decodeString(decodeKey, offset, -8 >> prefix.length()).intern()) ? 46 : 94) != 46
                                        : (title.equals(decodeString(decodeKey, offset, prefix.length() - 8).intern()) ? 76 : 21) != 76) {
                                    titleIndex = -1;
                                    break;
                                }
                                int seed2 = HomeActivity.flowSeed;
                                int orMask = seed2 | 0x3b;
                                // ~(-x) is x - 1, so next5 is flowSeed + 59.
                                int next5 = (orMask << 1) - ~-(~(seed2 & 0x3b) & orMask) - 1;
                                HomeActivity.flowCounter = next5 % 128;
                                // Indices 3 and 5 select the same message, so this parity only
                                // changes which index is kept.
                                if ((next5 % 2 == 0 ? 0 : 1) != 0) {
                                    titleIndex = 3;
                                    break;
                                }
                                titleIndex = 5;
                                break;
                            }
                        case 1467105465:
                            {
                                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                // 0xffffffe3 is ~0x1c. The expression reduces to targetSdkVersion
                                // - 30, the same key as the first case, so 33 again gives 3.
                                char decodeKey = (char) ((targetSdkVersion ^ 0xffffffe3) + ((targetSdkVersion & ~0x1c) << 1) - 1);
                                int counter = HomeActivity.flowCounter;
                                // The and plus the or of two ints equals their sum, so this is
                                // flowCounter + 119.
                                int next = (counter & 0x77) + (counter | 0x77);
                                HomeActivity.flowSeed = next % 128;
                                int parity = next % 2;
                                String prefix = getResources().getString(2131820930).substring(0, 11);
                                int next2 = HomeActivity.flowCounter + 49 - 1 - 0 - 1;
                                HomeActivity.flowSeed = next2 % 128;
                                int branch = next2 % 2 != 0 ? 73 : 49;
                                int negLength = -prefix.length();
                                int offset;
                                if (branch != 49) {
                                    int doubled = (negLength ^ 0x4b | negLength & 0x4b) << 1;
                                    int negMix = -(negLength & ~0x4b | ~negLength & 0x4b);
                                    // The prefix has 11 chars, so negLength is -11. This path
                                    // gives -11 + 75 = 64, and the even path gives (11 + 1) + 75 -
                                    // 1 = 86.
                                    offset = (doubled ^ negMix) + ((negMix & doubled) << 1);
                                } else {
                                    int length = -negLength;
                                    int negMix = -((length | 0xffffffff) & ~(length & ~0));
                                    offset = (negMix & 0x4b) + (negMix | 0x4b) - 1;
                                }
                                String string = getResources().getString(2131820926);
                                int counter2 = HomeActivity.flowCounter;
                                int next3 = (counter2 & 0x4d) + (counter2 | 0x4d);
                                HomeActivity.flowSeed = next3 % 128;
                                int parity2 = next3 % 2;
                                // The length argument is always 21 - 15 = 6. A resource string
                                // shorter than 21 chars makes substring throw.
                                String decoded = decodeString(decodeKey, offset, string.substring(0, 21).length() - 15);
                                int counter3 = HomeActivity.flowCounter;
                                int next4 = (counter3 & 0x53) + (counter3 | 0x53);
                                HomeActivity.flowSeed = next4 % 128;
                                int parity3 = next4 % 2;
                                if ((title.equals(decoded.intern()) ? 73 : 97) != 73) {
                                    titleIndex = -1;
                                    break;
                                }
                                int next5 = HomeActivity.flowCounter + 15 - 1 - 1;
                                HomeActivity.flowSeed = next5 % 128;
                                if (next5 % 2 != 0) {}
                                titleIndex = 0;
                                break;
                            }
                        case 1467105468:
                            {
                                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                int counter = HomeActivity.flowCounter;
                                int mix = counter ^ 0x79;
                                // This reduces to flowCounter + 121.
                                int next = ((counter & 0x79 | mix) << 1) - mix;
                                HomeActivity.flowSeed = next % 128;
                                int keyValue;
                                // An even next gives targetSdkVersion + 0xe4d6. An odd next gives
                                // 58582 >> targetSdkVersion, and Java uses only the low five bits
                                // of that shift distance.
                                if ((next % 2 != 0 ? 6 : 16) != 6) {
                                    int both = targetSdkVersion & 0xe4d6;
                                    keyValue = ((0xe4d6 | targetSdkVersion) & ~both) - ~(both << 1) - 1;
                                } else {
                                    keyValue = 58582 >> targetSdkVersion;
                                }
                                char decodeKey = (char) keyValue;
                                int codePointAt = getResources().getString(2131820928).substring(0, 14).codePointAt(6);
                                int next2 = HomeActivity.flowSeed + 84 - 1;
                                HomeActivity.flowCounter = next2 % 128;
                                int offset;
                                int delta;
                                Resources resources;
                                if ((next2 % 2 == 0 ? 47 : 5) != 47) {
                                    int masked = codePointAt & ~8;
                                    // 0xfffffff7 is ~8, so this reduces to codePointAt - 9. The
                                    // other path gives codePointAt + 125.
                                    offset = ((codePointAt ^ 0xfffffff7 | masked) << 1) - ((codePointAt | 0xfffffff7) & ~masked);
                                    delta = -4;
                                    resources = getResources();
                                } else {
                                    int doubled = (codePointAt | 0x7d) << 1;
                                    int negMix = -(codePointAt ^ 0x7d);
                                    offset = (doubled ^ negMix) + ((negMix & doubled) << 1);
                                    delta = 61;
                                    resources = getResources();
                                }
                                // Always 10, so the length argument in the comparison is 6 on the
                                // odd path and 71 on the even one.
                                int length = resources.getString(2131820929).substring(0, 10).length();
                                int seed = HomeActivity.flowSeed;
                                int mix2 = seed ^ 0x5d;
                                int doubled2 = (seed & 0x5d | mix2) << 1;
                                int negMix2 = -mix2;
                                // This reduces to flowSeed + 93.
                                int next3 = ((doubled2 | negMix2) << 1) - (doubled2 ^ negMix2);
                                HomeActivity.flowCounter = next3 % 128;
                                int parity = next3 % 2;
                                if ((title.equals(decodeString(decodeKey, offset, delta + length).intern()) ? 72 : 43) != 72) {
                                    titleIndex = -1;
                                    break;
                                }
                                int seed2 = HomeActivity.flowSeed;
                                int low = seed2 & 0xf;
                                int high = (seed2 | 0xf) & ~low;
                                int carry = -(-(low << 1));
                                int next4 = (high & carry) + (high | carry);
                                HomeActivity.flowCounter = next4 % 128;
                                // Indices 0 and 1 select the same message, so only the index
                                // differs.
                                if (next4 % 2 == 0) {
                                    titleIndex = 0;
                                    break;
                                }
                                titleIndex = 1;
                                break;
                            }
                        case 1492964048:
                            {
                                Resources resources = getResources();
                                int counter = HomeActivity.flowCounter;
                                int next = (counter & 0x15) + (counter | 0x15);
                                HomeActivity.flowSeed = next % 128;
                                int parity = next % 2;
                                String prefix = resources.getString(2131820928).substring(0, 14);
                                int seed = HomeActivity.flowSeed;
                                int mix = seed & ~0xf | ~seed & 0xf;
                                int carry = (seed & 0xf) << 1;
                                int next2 = (mix ^ carry) + ((carry & mix) << 1);
                                HomeActivity.flowCounter = next2 % 128;
                                int parity2 = next2 % 2;
                                int codePoint = -(-prefix.codePointAt(8));
                                int both = 0x9728 & codePoint;
                                int either = -(-(0x9728 ^ codePoint | both));
                                // either equals 0x9728 | codePoint, so the key is (char)(codePoint
                                // + 0x9728).
                                char decodeKey = (char) ((both & either) + (either | both));
                                ApplicationInfo applicationInfo = getApplicationInfo();
                                int counter2 = HomeActivity.flowCounter;
                                int next3 = ((counter2 | 0x2d) << 1) - (counter2 ^ 0x2d);
                                HomeActivity.flowSeed = next3 % 128;
                                int offset;
                                int delta;
                                int targetSdkVersion;
                                // An odd next3 gives offset 86 % targetSdkVersion and delta 17. An
                                // even next3 gives offset targetSdkVersion + 86 and delta -24. The
                                // length argument below is targetSdkVersion + delta.
                                if ((next3 % 2 != 0 ? 61 : 50) != 50) {
                                    offset = 86 % applicationInfo.targetSdkVersion;
                                    delta = 17;
                                    targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                } else {
                                    int appTargetSdk = applicationInfo.targetSdkVersion;
                                    int mix2 = appTargetSdk ^ 0x56;
                                    int doubled = (0x56 & appTargetSdk | mix2) << 1;
                                    int negMix = -mix2;
                                    offset = ((doubled & negMix) << 1) + (doubled ^ negMix);
                                    delta = -24;
                                    targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                }
                                int sdk = -(-targetSdkVersion);
                                int xor = ~sdk & delta | ~delta & sdk;
                                int carry2 = (delta & sdk) << 1;
                                if ((title.equals(decodeString(decodeKey, offset, (xor & carry2) + (carry2 | xor)).intern()) ? 0 : 1) != 0) {
                                    titleIndex = -1;
                                    break;
                                }
                                int next4 = HomeActivity.flowSeed + 7 - 1 - 0 - 1;
                                HomeActivity.flowCounter = next4 % 128;
                                int parity3 = next4 % 2;
                                int seed2 = HomeActivity.flowSeed;
                                int mix3 = seed2 ^ 0x67;
                                int doubled2 = (seed2 & 0x67 | mix3) << 1;
                                int negMix2 = -mix3;
                                // This gives flowSeed + 103. The step just above gave flowSeed +
                                // 5.
                                int next5 = (doubled2 ^ negMix2) + ((doubled2 & negMix2) << 1);
                                HomeActivity.flowCounter = next5 % 128;
                                int parity4 = next5 % 2;
                                titleIndex = 5;
                                break;
                            }
                        case 1495734619:
                            {
                                int nameLength = -(-getPackageName().length());
                                int orMask = nameLength | 0xffffffea;
                                int doubled = orMask << 1;
                                int negMix = -(~(nameLength & ~0x15) & orMask);
                                // orMask is nameLength | ~0x15, and the negated part is
                                // -(nameLength ^ ~0x15). Their sum is nameLength + ~0x15, so the
                                // key is (char)(nameLength - 22).
                                char decodeKey = (char) ((doubled & negMix) + (doubled | negMix));
                                int seed = HomeActivity.flowSeed;
                                int mix = seed & ~0x77 | 0x77 & ~seed;
                                int carry = (seed & 0x77) << 1;
                                int next = (mix ^ carry) + ((mix & carry) << 1);
                                HomeActivity.flowCounter = next % 128;
                                int parity = next % 2;
                                int offset;
                                Resources resources;
                                try {
                                    // -16 - ~x - 1 equals x - 16, so offset is the code point at
                                    // index 10 minus 16. A package name shorter than 11 chars
                                    // makes codePointAt throw.
                                    offset = -16 - ~getPackageName().codePointAt(10) - 1;
                                    resources = getResources();
                                } catch (IllegalArgumentException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                int seed2 = HomeActivity.flowSeed;
                                int mix2 = seed2 & ~0xd | ~seed2 & 0xd;
                                int carry2 = -(-((seed2 & 0xd) << 1));
                                int next2 = ((mix2 | carry2) << 1) - (mix2 ^ carry2);
                                HomeActivity.flowCounter = next2 % 128;
                                int parity2 = next2 % 2;
                                int length = resources.getString(2131820928).substring(0, 14).length();
                                int next3 = HomeActivity.flowCounter + 34 - 1;
                                HomeActivity.flowSeed = next3 % 128;
                                int parity3 = next3 % 2;
                                int mix3 = length & 7 | ~length & ~7;
                                int carry3 = -(-((length & ~7) << 1));
                                // mix3 + carry3 equals length - 8, which is 6 for the 14-char
                                // prefix. A match maps to 0, so this branch runs only when title
                                // equals the decoded string.
                                if ((title.equals(decodeString(decodeKey, offset, (mix3 ^ carry3) + ((carry3 & mix3) << 1)).intern()) ? 0 : 1) != 1) {
                                    int counter = HomeActivity.flowCounter;
                                    int low = counter & 0x5d;
                                    int doubled2 = (counter ^ 0x5d | low) << 1;
                                    int negMix2 = -((counter | 0x5d) & ~low);
                                    int next4 = (doubled2 & negMix2) + (negMix2 | doubled2);
                                    HomeActivity.flowSeed = next4 % 128;
                                    // Here the parity does change the message: index 5 falls in
                                    // the 3-to-5 group and index 2 in the 0-to-2 group.
                                    if ((next4 % 2 != 0 ? 60 : 53) != 53) {
                                        titleIndex = 5;
                                    } else {
                                        titleIndex = 2;
                                    }
                                    int counter2 = HomeActivity.flowCounter;
                                    int low2 = counter2 & 0x6f;
                                    int next5 = ((counter2 ^ 0x6f | low2) << 1) - ((counter2 | 0x6f) & ~low2);
                                    HomeActivity.flowSeed = next5 % 128;
                                    int parity4 = next5 % 2;
                                    break;
                                }
                                titleIndex = -1;
                                break;
                            }
                        default:
                            titleIndex = -1;
                            break;
                    }
                    Integer message;
                    // Indices 0 to 2 select message 2131820804, 3 to 5 select 2131820807, and -1
                    // (no title matched) selects 2131820805. Within 0 to 5 only the group matters.
                    if (titleIndex != 0 && titleIndex != 1 && titleIndex != 2) {
                        if (titleIndex != 3 && titleIndex != 4 && titleIndex != 5) {
                            message = 2131820805;
                            int step = HomeActivity.flowSeed + 89 - 1;
                            // (step | -1) << 1 is -2, so stepNext is step - 1, which is flowSeed +
                            // 87.
                            int stepNext = ((step | 0xffffffff) << 1) - ~step;
                            HomeActivity.flowCounter = stepNext % 128;
                            int stepParity = stepNext % 2;
                        } else {
                            message = 2131820807;
                            int seed = HomeActivity.flowSeed;
                            int low = seed & 0x1b;
                            // low + (seed | 0x1b) is seed + 27.
                            int step = low - ~-(-(seed ^ 0x1b | low)) - 1;
                            HomeActivity.flowCounter = step % 128;
                            int stepParity = step % 2;
                        }
                    } else {
                        message = 2131820804;
                        int seed = HomeActivity.flowSeed;
                        int mix = seed ^ 0xb;
                        int doubled = (seed & 0xb | mix) << 1;
                        int negMix = -mix;
                        int step = (doubled ^ negMix) + ((doubled & negMix) << 1);
                        HomeActivity.flowCounter = step % 128;
                        int stepParity = step % 2;
                    }
                    String screen = AppConstants.HOME_PAGE.getValue();
                    String string = getResources().getString(2131820929);
                    int counter = HomeActivity.flowCounter;
                    int orMask = counter | 0x5b;
                    int doubled = orMask << 1;
                    int negMix = -(~(counter & 0x5b) & orMask);
                    // This reduces to flowCounter + 91.
                    int next = (doubled & negMix) + (negMix | doubled);
                    HomeActivity.flowSeed = next % 128;
                    int parity = next % 2;
                    int codePoint = -(-string.substring(0, 10).codePointAt(7));
                    int either = 0xdc3 | codePoint;
                    int doubled2 = either << 1;
                    int negMix2 = -(~(0xdc3 & codePoint) & either);
                    // The key is (char)(codePoint + 0xdc3), where codePoint comes from index 7 of
                    // the 10-char prefix.
                    char decodeKey = (char) ((doubled2 ^ negMix2) + ((negMix2 & doubled2) << 1));
                    Resources resources = getResources();
                    int counter2 = HomeActivity.flowCounter;
                    int low = counter2 & 0xb;
                    int high = counter2 | 0xb;
                    int next2 = (low ^ high) + ((high & low) << 1);
                    HomeActivity.flowSeed = next2 % 128;
                    int parity2 = next2 % 2;
                    int codePointAt = resources.getString(2131820926).substring(0, 21).codePointAt(16);
                    // 0xffffff9b is -101, so offset is the code point at index 16 minus 101.
                    int offset = ((0xffffff9b | codePointAt) << 1) - (0xffffff9b ^ codePointAt);
                    Resources otherResources = getResources();
                    int counter3 = HomeActivity.flowCounter;
                    // This reduces to flowCounter + 21.
                    int next3 = ((counter3 ^ 0x15 | counter3 & 0x15) << 1) - ~-(0x15 & ~counter3 | counter3 & ~0x15) - 1;
                    HomeActivity.flowSeed = next3 % 128;
                    String label;
                    if ((next3 % 2 != 0 ? 73 : 57) != 57) {
                        label = decodeString(decodeKey, offset, 4 << otherResources.getString(2131820930).substring(1, 62).length());
                    } else {
                        int length = -(-otherResources.getString(2131820930).substring(0, 11).length());
                        int doubled3 = (length ^ 4 | length & 4) << 1;
                        int negMix3 = -(length & ~4 | ~length & 4);
                        // The 11-char prefix gives a length argument of 11 + 4 = 15.
                        label = decodeString(decodeKey, offset, ((doubled3 | negMix3) << 1) - (negMix3 ^ doubled3));
                    }
                    // The decoded label is interned before logging, like every decoded string
                    // compared above.
                    TrackerLog.logEvent(screen, label.intern(), ConfigKeys.DIALOG_DISPLAY.getValue());
                    DialogProperties properties = new DialogProperties(Integer.valueOf(2131230902), Integer.valueOf(2131820806), message,
                            Integer.valueOf(2131820825), null, new HomeDialogClickListener(this), null);
                    // The runnable carries title along with the dialog properties. runOnUiThread
                    // runs it at once when already on the UI thread and posts it otherwise.
                    DialogRunnable showDialog = new DialogRunnable(this, properties, title);
                    int next4;
                    int nextCounter;
                    try {
                        int seed = HomeActivity.flowSeed;
                        // (s ^ 0x1f) + 2 * (s & 0x1f) is flowSeed + 31.
                        next4 = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
                        nextCounter = next4 % 128;
                    } catch (ArrayStoreException ex) {
                        e = ex;
                        break l1;
                    }
                    try {
                        try {
                            HomeActivity.flowCounter = nextCounter;
                        } catch (ArrayStoreException ex) {
                            e = ex;
                            break l1;
                        }
                    } catch (ClassCastException ex) {
                        failure = ex;
                        break l3;
                    }
                    int branch;
                    try {
                        branch = next4 % 2 == 0 ? 73 : 48;
                    } catch (ArrayStoreException ex) {
                        e = ex;
                        break l1;
                    }
                    if (branch != 48) {
                        runOnUiThread(showDialog);
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    } else {
                        try {
                            runOnUiThread(showDialog);
                        } catch (IndexOutOfBoundsException ex) {
                            e = ex;
                            break l2;
                        }
                    }
                    int next5 = HomeActivity.flowCounter + 14 - 1;
                    HomeActivity.flowSeed = next5 % 128;
                    if ((next5 % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            int quotient = 54 / 0;
                            return;
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                    return;
                }
                throw failure;
            }
        }
        throw e;
    }
}
