/*
 * Holds a Mastercard card profile built from an identifier string, a list of ApplicationInfo2
 * entries and a list of CVM rules, and serialises it to JSON. The constructor hands the identifier
 * and MASTERCARD to JsonRecord2, stores both lists and derives applicationIds by taking getValue
 * from each entry in order. toJson extends the superclass JSON with the entries, the derived ids
 * and the rules, under keys produced at runtime by running lookupChars output through decodeKey.
 * The static block sets the decoder fields before any of this runs, and the flow and mix counters
 * are static, shared by all instances and rewritten by most methods.
 */
package app.payment;

import java.util.ArrayList;

import payment.ApplicationInfo2;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MastercardProfile extends JsonRecord2 {
    /**
     * Subtracted from every table entry that lookupChars reads.
     */
    private static int charOffset;
    private static int flowState;
    /**
     * When decodeFromBytes is also set, lookupChars reads the byte array, so this flag only
     * chooses between the char and int arrays when byte reading is off.
     */
    private static boolean decodeFromChars;
    private static char[] decodeTable;
    private static boolean decodeFromBytes;
    private static int mixToggle;
    private static int mixState;
    /**
     * Subtracted in decodeKey after the per-call shift is added.
     */
    private static int charShift;
    private static int flowToggle;
    /**
     * Computed once by the constructor, so later changes to the applicationInfos list are not
     * reflected here.
     */
    private List<String> applicationIds;

    /**
     * Still read by the constructor and serialised by toJson.
     */
    @Deprecated
    private List<ApplicationInfo2> applicationInfos;

    private List<CvmRule> cvmRules;

    static {
        // initDecoder must run before any key decoding, which is why it comes first in class
        // initialisation.
        flowToggle = 1;
        initDecoder();
        mixToggle = 0;
        mixState = 1;
        charShift = 69;
        // flowState still holds its default 0, so i is 29 and flowToggle becomes 29.
        int i = flowState + 29;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            ((MastercardProfile) null).superHashCode();
        }
    }

    /**
     * The entry list must be non-null because buildApplicationIds iterates it. The fields are
     * assigned before that call because it reads applicationInfos.
     */
    public MastercardProfile(String str, List<ApplicationInfo2> list, List<CvmRule> list2) {
        super(str, CardScheme.MASTERCARD);
        this.applicationInfos = list;
        this.cvmRules = list2;
        buildApplicationIds();
    }

    /**
     * Replaces applicationIds with a new list holding one getValue per entry, in iteration order
     * and keeping duplicates. An empty entry list gives an empty id list.
     */
    private void buildApplicationIds() {
        this.applicationIds = new ArrayList<>();
        Iterator<ApplicationInfo2> it = this.applicationInfos.iterator();
        int i = mixState;
        // Equals i + 99.
        int i1 = ((i ^ 0x63 | i & 0x63) << 1) - (~i & 0x63 | i & ~0x63);
        mixToggle = i1 % 128;
        while (true) {
            int i2 = i1 % 2;
            int i3;
            if (it.hasNext()) {
                int i4 = flowState + 23;
                flowToggle = i4 % 128;
                // 71 and 91 both mean another element exists, and 21 is the only value that ends
                // the loop.
                i3 = i4 % 2 != 0 ? 71 : 91;
            } else {
                i3 = 21;
            }
            if (i3 != 21) {
                int i4 = mixState;
                // i4 + 77 by the and-plus-or identity.
                int i5 = (i4 & 0x4d) + (i4 | 0x4d);
                mixToggle = i5 % 128;
                int i6;
                if (i5 % 2 != 0) {
                    i6 = 0;
                } else {
                    int i7 = flowToggle + 57;
                    flowState = i7 % 128;
                    int i8 = i7 % 2;
                    i6 = 1;
                }
                if (i6 != 0) {
                    // Fetch and add happen in both branches, so each pass consumes exactly one
                    // entry.
                    ApplicationInfo2 next = it.next();
                    this.applicationIds.add(next.getValue());
                } else {
                    ApplicationInfo2 next = it.next();
                    this.applicationIds.add(next.getValue());
                    int i7 = 3 / 0;
                }
                int toggle = mixToggle;
                int i7 = toggle & 0x53;
                int i8 = -(-(toggle ^ 0x53 | i7));
                // i7 is toggle & 0x53 and i8 is toggle | 0x53, so i1 is toggle + 83, and its
                // parity is read at the top of the next pass.
                i1 = (i7 ^ i8) + ((i8 & i7) << 1);
                mixState = i1 % 128;
                continue;
            }
            int toggle = mixToggle;
            int i4 = toggle ^ 0x7d;
            int i5 = -(-((toggle & 0x7d) << 1));
            // Adding toggle ^ 0x7d and twice the and-term gives toggle + 125.
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            mixState = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
    }

    /**
     * Adds three entries to the object returned by super.toJson(), replacing any earlier values
     * under the same keys.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        int i = flowState + 11;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            int i1 = mixState;
            int i2 = i1 & 0x57;
            int i3 = (i1 ^ 0x57 | i2) << 1;
            int i4 = -((i1 | 0x57) & ~i2);
            // i3 is twice (i1 | 0x57) and i4 is minus (i1 ^ 0x57), so i5 is i1 + 87.
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            mixToggle = i5 % 128;
            int i6 = i5 % 2;
        } else {
            int i1 = mixState;
            int i2 = i1 | 0x41;
            int i3 = (i2 ^ i2) << 0;
            int i4 = i1 ^ 0x41;
            int i5 = -(i4 ^ ~i4);
            int i6 = (i3 & i5) % ((i5 | i3) << 0);
            mixToggle = i6 - 30304;
            int i7 = i6 * 4;
        }
        // JSONObject.put returns the same object, so all three puts land in the superclass's JSON.
        // Each key comes from decodeKey with shift, rotation, length and reverse flag of (176, 6,
        // 7, false), (175, 4, 11, true) and (174, 9, 14, false).
        JSONObject put = super.toJson().put(decodeKey(176, 6, lookupChars(127, new byte[]{}, null, null).intern(), 7, false).intern(), listToJsonArray(this.applicationInfos)).put(decodeKey(175, 4, lookupChars(127, new byte[]{}, null, null).intern(), 11, true).intern(), collectionToJsonArray(this.applicationIds)).put(decodeKey(174, 9, lookupChars(127, new byte[]{}, null, null).intern(), 14, false).intern(), listToJsonArray(this.cvmRules));
        int i1 = flowToggle + 73;
        flowState = i1 % 128;
        int i2;
        if (i1 % 2 != 0) {
            int toggle = mixToggle;
            int i3 = toggle | 0x71;
            int i4 = i3 << (-(-((toggle ^ 0x71) & i3)) & ~0) << 1;
            mixState = i4 >> 7223;
            i2 = i4 - 5 != 0 ? 22 : 89;
        } else {
            int toggle = mixToggle;
            int i3 = toggle & 0x57;
            int i4 = i3 - ~-(-(toggle ^ 0x57 | i3)) - 1;
            mixState = i4 % 128;
            i2 = i4 % 2 != 0 ? 22 : 89;
        }
        if (i2 != 22) {
            Object[] objArr = null;
            int length = objArr.length;
            return put;
        }
        return put;
    }

    // Shifts every char, then optionally rotates by i2 and reverses the result.
    private static String decodeKey(int i, int i2, String str, int i3, boolean z) {
        // str must have at least i3 chars, since only its first i3 are read. i2 must lie between 0
        // and i3, as a larger value makes the arraycopy lengths negative and arraycopy throws.
        Object obj = str;
        int i4 = 0;
        int i5;
        if (str == null) {
            int i6 = flowState + 45;
            flowToggle = i6 % 128;
            int i7 = i6 % 2;
            int i8 = flowToggle + 53;
            flowState = i8 % 128;
            i5 = i8 % 2 == 0 ? 0 : 1;
        } else {
            i5 = 1;
        }
        if (i5 != 0) {
            int i6 = mixState + 67;
            mixToggle = i6 % 128;
            if (i6 % 2 != 0) {
                obj = str.toCharArray();
                int i7 = 18 / 0;
            } else {
                int i7 = flowState + 101;
                flowToggle = i7 % 128;
                int i8 = i7 % 2;
                obj = str.toCharArray();
            }
        }
        char[] chars = (char[]) obj;
        // The output length is i3, whatever str's length is.
        char[] result = new char[i3];
        int i6 = 0;
        while (true) {
            int state;
            if (i6 < i3) {
                int i7 = flowState + 65;
                flowToggle = i7 % 128;
                int i8 = i7 % 2;
                // 35 means another char remains; after the last char, state 80 leads to the
                // finishing steps.
                state = 35;
            } else {
                int i7 = flowState + 31;
                flowToggle = i7 % 128;
                state = i7 % 2 != 0 ? 80 : 121;
            }
            if (state == 80) {
                if (i2 > 0) {
                    int i7 = flowToggle + 19;
                    flowState = i7 % 128;
                    if (i7 % 2 != 0) {
                        int i8 = mixState >>> 20;
                        mixToggle = i8 << 10247;
                        int i9 = i8 >>> 3;
                    } else {
                        int i8 = mixState + 119;
                        mixToggle = i8 % 128;
                        int i9 = i8 % 2;
                    }
                    char[] copy = new char[i3];
                    System.arraycopy(result, 0, copy, 0, i3);
                    // Rotates left by i2. With i3 = 7 and i2 = 6, i8 is 1, so copy[6] lands at
                    // result[0] and copy[0..5] at result[1..6], turning "abcdefg" into "gabcdef".
                    int i8 = i3 - i2;
                    System.arraycopy(copy, 0, result, i8, i2);
                    System.arraycopy(copy, i2, result, 0, i8);
                }
                if (z) {
                    int i7 = mixState + 59;
                    mixToggle = i7 % 128;
                    if (i7 % 2 != 0) {
                        int i8 = flowToggle + 87;
                        flowState = i8 % 128;
                        int i9 = i8 % 2;
                    }
                    char[] reversed = new char[i3];
                    for (; i4 < i3; i4++) {
                        // Reverses the rotated text, so "gabcdef" becomes "fedcbag".
                        reversed[i4] = result[i3 - i4 - 1];
                    }
                    int i8 = flowToggle + 71;
                    flowState = i8 % 128;
                    int i9 = i8 % 2;
                    result = reversed;
                }
                return new String(result);
            }
            // The net shift per char is i minus charShift, wrapping within 16 bits; with i = 176
            // and charShift 69, a char of code 65 becomes 172.
            result[i6] = (char) (chars[i6] + i);
            char c = result[i6];
            result[i6] = (char) (c - charShift);
            i6++;
        }
    }

    // Maps indices (read back to front) through the decode table.
    private static String lookupChars(int i, byte[] bArr, int[] iArr, char[] cArr) {
        // Byte mode wins when decodeFromBytes is set; otherwise decodeFromChars picks cArr over
        // iArr, and the chosen array must be non-null. Output position j reads input element
        // length - 1 - j, so the text comes out reversed.
        int i1 = flowState + 11;
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        char[] table = decodeTable;
        int offset = charOffset;
        int i4 = 0;
        if (!decodeFromBytes) {
            if (decodeFromChars) {
                // Char and int modes subtract i from each value before indexing, while byte mode
                // adds it.
                int length = cArr.length;
                char[] out = new char[length];
                for (; i4 < length; i4++) {
                    out[i4] = (char) (table[cArr[length - 1 - i4] - i] - offset);
                }
                return new String(out);
            }
            int length = iArr.length;
            char[] out = new char[length];
            for (; i4 < length; i4++) {
                out[i4] = (char) (table[iArr[length - 1 - i4] - i] - offset);
            }
            return new String(out);
        }
        int length = bArr.length;
        char[] out = new char[length];
        for (int i5 = 0; i5 < length; i5++) {
            int i6 = flowState + 45;
            flowToggle = i6 % 128;
            int i7 = i6 % 2;
            // Java bytes are signed, so a byte of -1 with i = 127 indexes entry 126, and every
            // index must fall inside decodeTable.
            out[i5] = (char) (table[bArr[length - 1 - i5] + i] - offset);
        }
        String s = new String(out);
        int i5 = flowToggle + 105;
        flowState = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 58 / 0;
            return s;
        }
        return s;
    }

    /**
     * Resets all decoder fields, and with both flags true lookupChars takes the byte path.
     */
    static void initDecoder() {
        charOffset = 227;
        decodeFromChars = true;
        decodeFromBytes = true;
        decodeTable = new char[]{};
    }

    /**
     * Delegates to the hashCode inherited from JsonRecord2.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
