package payment;

import app.payment.CryptoObject;
import app.payment.CvmRecord;

import app.payment.CharMath;
import app.payment.ClassProbeException;
import app.payment.Describable;
import app.payment.JsonModel;
import app.payment.KeyValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Entry extends JsonModel implements Describable {
    private static final long serialVersionUID = 833181790699116853L;
    private static boolean useCharInput;
    private static int charOffset;
    private static final String NULL_TEXT = null;
    private static final String NULL_LABEL = null;
    private static boolean useByteInput;
    private static char[] scrambleTable;
    // Flow counters, stepped on every call and only used for branching.
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private static int secondaryMirror;
    private static char decodeKey;
    private static char[] decodeAlphabet;
    private static int primaryMirror;
    private List<CvmRecord> items;
    private String label;

    static {
        initTables();
        secondaryCounter = 0;
        secondaryMirror = 1;
        decodeKey = '\u0004';
        decodeAlphabet = new char[]{};
        int i = primaryCounter + 27;
        primaryMirror = i % 128;
        int i1 = i % 2;
    }

    @Override
    public JsonModel fromJson(JSONObject rawObject) throws JSONException {
        int i1 = primaryMirror + 19;
        primaryCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = secondaryMirror;
        int i4 = i3 & 0x69;
        int i5 = ((i3 ^ 0x69 | i4) << 1) - ((i3 | 0x69) & ~i4);
        secondaryCounter = i5 % 128;
        int i6 = i5 % 2;
        Entry entry = readFrom(rawObject);
        int i7 = secondaryCounter;
        int i8 = i7 & 0x47;
        int i9 = (i7 | 0x47) & ~i8;
        int i10 = i8 << 1;
        int i11 = (i9 & i10) + (i9 | i10);
        secondaryMirror = i11 % 128;
        if (i11 % 2 == 0) {
            int i12 = primaryMirror + 103;
            primaryCounter = i12 % 128;
            int i13 = i12 % 2;
        }
        return entry;
    }

    public void setLabel(String label) {
        int i = secondaryCounter;
        int i1 = 1;
        int i2 = (i & 0x20) + (i | 0x20) - 1;
        secondaryMirror = i2 % 128;
        if (i2 % 2 == 0) {
            int i4 = primaryCounter + 117;
            primaryMirror = i4 % 128;
            int i5 = i4 % 2;
        } else {
            int i4 = primaryMirror + 115;
            primaryCounter = i4 % 128;
            int i5 = i4 % 2;
            i1 = 0;
        }
        if (i1 != 0) {
            this.label = label;
            int i4 = 46 / 0;
        } else {
            this.label = label;
        }
        int i4 = primaryCounter + 9;
        primaryMirror = i4 % 128;
        if ((i4 % 2 != 0 ? 5 : 3) != 3) {
            int length = ((Object[]) null).length;
        }
    }

    public String getLabel() {
        int i = primaryCounter + 41;
        primaryMirror = i % 128;
        int i1 = i % 2;
        int i2 = secondaryCounter + 30 - 0;
        int i3 = 1;
        int i4 = i2 - 1;
        secondaryMirror = i4 % 128;
        String label;
        if ((i4 % 2 == 0 ? 17 : 80) != 80) {
            label = this.label;
            int i5 = 53 / 0;
        } else {
            label = this.label;
            int i5 = primaryCounter + 35;
            primaryMirror = i5 % 128;
            int i6 = i5 % 2;
        }
        int i5 = secondaryCounter;
        int i6 = i5 + 108 - 1;
        secondaryMirror = i6 % 128;
        int i8 = i6 % 2 != 0 ? 0 : i3;
        if (i8 != 0) {
            int i9 = 86 / 0;
            return label;
        }
        return label;
    }

    public List<CvmRecord> getItems() {
        int i1 = primaryMirror + 79;
        primaryCounter = i1 % 128;
        int i = i1 % 2 == 0 ? 1 : 0;
        int throwFlag;
        check: {
            if (i != 1) {
                int i2 = secondaryCounter;
                int i3 = i2 & ~0x6f | ~i2 & 0x6f;
                int i4 = -(-((i2 & 0x6f) << 1));
                int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                secondaryMirror = i5 % 128;
                if (i5 % 2 == 0) {
                    throwFlag = 1;
                    break check;
                }
            } else {
                int i2 = secondaryCounter;
                int i3 = (i2 | 0x5e) & (~i2 | 0x5e);
                int i4 = -(-((i2 & 0x5e) % 0));
                int i5 = (i3 | i4) % ((i4 & i3) + 1);
                secondaryMirror = i5 >> 21749;
                if (i5 - 5 == 0) {
                    throwFlag = 1;
                    break check;
                }
            }
            int i2 = primaryCounter + 125;
            primaryMirror = i2 % 128;
            throwFlag = 0;
        }
        List<CvmRecord> list;
        if (throwFlag == 1) {
            list = items;
            int i2 = 38 / 0;
            return list;
        }
        list = items;
        return list;
    }

    public void setItems(List<CvmRecord> items) {
        int i = primaryCounter + 63;
        primaryMirror = i % 128;
        int i1 = i % 2;
        int i2 = secondaryMirror;
        int i3 = 1;
        int i4 = (i2 ^ 0x77) + ((i2 & 0x77) << 1);
        secondaryCounter = i4 % 128;
        int i5;
        if (i4 % 2 != 0) {
            int i6 = primaryMirror + 109;
            primaryCounter = i6 % 128;
            i5 = (i6 % 2 == 0 ? 21 : 78) != 78 ? 70 : 23;
        } else {
            int i6 = primaryCounter + 81;
            primaryMirror = i6 % 128;
            i5 = i6 % 2 != 0 ? 79 : 32;
        }
        this.items = items;
        if (i5 == 23) {
            int length = ((Object[]) null).length;
        }
        int i6 = secondaryCounter;
        int i7 = i6 & 0x53;
        int i8 = -(-(i6 ^ 0x53 | i7));
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        secondaryMirror = i9 % 128;
        if (i9 % 2 == 0) {
            int i10 = primaryCounter + 73;
            primaryMirror = i10 % 128;
            if ((i10 % 2 != 0 ? 1 : 0) != 0) {
                i3 = 0;
            }
        } else {
            i3 = 0;
        }
        if (i3 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public Entry() {
    }

    public Entry(String label) {
        this.label = label;
    }

    public CvmRecord findItem(CryptoObject card) throws ClassProbeException {
        int i1 = primaryCounter + 85;
        primaryMirror = i1 % 128;
        int i2 = i1 % 2;
        int i3 = secondaryCounter;
        int i4 = (i3 & 0x4b) + (i3 | 0x4b);
        secondaryMirror = i4 % 128;
        int i5;
        if (i4 % 2 == 0) {
            int i6 = primaryCounter + 25;
            primaryMirror = i6 % 128;
            int i7 = i6 % 2;
            i5 = 26;
        } else {
            i5 = 37;
        }
        Iterator<CvmRecord> iterator;
        if (i5 != 26) {
            iterator = items.iterator();
        } else {
            iterator = items.iterator();
            int i6 = 99 / 0;
        }
        while (true) {
            int i6;
            if (iterator.hasNext()) {
                i6 = 0;
            } else {
                int i7 = primaryCounter + 123;
                primaryMirror = i7 % 128;
                int i8 = i7 % 2;
                i6 = 1;
            }
            if (i6 == 1) {
                throw new ClassProbeException();
            }
            int i7 = secondaryMirror;
            int i8 = i7 & 0x77;
            int i9 = -(-(i7 | 0x77));
            int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
            secondaryCounter = i10 % 128;
            if (i10 % 2 != 0) {
                int i11 = primaryCounter + 47;
                primaryMirror = i11 % 128;
                int i12 = i11 % 2;
            }
            CvmRecord entry = iterator.next();
            int i11;
            if (entry.getPayload() == card) {
                int i12 = primaryMirror + 99;
                primaryCounter = i12 % 128;
                int i13 = i12 % 2;
                i11 = 0;
            } else {
                int i12 = primaryMirror + 77;
                primaryCounter = i12 % 128;
                i11 = 1;
            }
            if (i11 != 0) {
                int i12 = primaryMirror + 99;
                primaryCounter = i12 % 128;
                int i13 = i12 % 2;
                int i14 = secondaryMirror;
                int i15 = i14 & 0x49;
                int i16 = i15 - ~(i14 ^ 0x49 | i15) - 1;
                secondaryCounter = i16 % 128;
                int i17 = i16 % 2;
                continue;
            }
            int i12 = secondaryMirror + 99;
            secondaryCounter = i12 % 128;
            int i13;
            if (i12 % 2 != 0) {
                i13 = 1;
            } else {
                int i14 = primaryMirror + 43;
                primaryCounter = i14 % 128;
                int i15 = i14 % 2;
                i13 = 0;
            }
            if (i13 == 1) {
                int i14 = 24 / 0;
            }
            int i14 = secondaryMirror;
            int i15 = (i14 | 0x35) << 1;
            int i16 = -(~i14 & 0x35 | i14 & ~0x35);
            int i17 = (i15 ^ i16) + ((i16 & i15) << 1);
            secondaryCounter = i17 % 128;
            int i18 = i17 % 2;
            return entry;
        }
    }

    public Entry readFrom(JSONObject rawObject) throws JSONException {
        int i = secondaryMirror;
        int i1 = i & 0x57;
        int i2 = i ^ 0x57 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        secondaryCounter = i3 % 128;
        int i4 = i3 % 2;
        super.fromJson(rawObject);
        label = getString(decode(unscramble(127, new byte[]{}, null, null).intern(), 3, (byte) 93).intern());
        Iterator iterator = (items = getList(decode(unscramble(127,
                new byte[]{}, null,
                null).intern(), 14, (byte) 69).intern(), true, CvmRecord.class)).iterator();
        int i5 = secondaryMirror + 44 - 1;
        secondaryCounter = i5 % 128;
        while (true) {
            int i6 = i5 % 2;
            if ((iterator.hasNext() ? 75 : 30) != 30) {
                int i7 = secondaryCounter + 31 - 1 - 1;
                secondaryMirror = i7 % 128;
                int i8 = i7 % 2;
                ((CvmRecord) iterator.next()).setRef(label);
                i5 = secondaryCounter + 54 - 1;
                secondaryMirror = i5 % 128;
                continue;
            }
            int i7 = primaryMirror + 93;
            primaryCounter = i7 % 128;
            int i8 = i7 % 2;
            int i9 = secondaryMirror + 99 - 1 - 1;
            secondaryCounter = i9 % 128;
            if (i9 % 2 == 0) {
                int i10 = primaryCounter + 119;
                primaryMirror = i10 % 128;
                int i11 = i10 % 2;
            }
            int i10 = primaryMirror + 39;
            primaryCounter = i10 % 128;
            if ((i10 % 2 == 0 ? 1 : 0) != 1) {
                return this;
            }
            int length = ((Object[]) null).length;
            return this;
        }
    }

    @Override
    public List<KeyValuePair> toPairs() {
        List<KeyValuePair> pairs = new ArrayList<>();
        String key = label;
        String value;
        int i;
        if (core.ListUtils.isEmpty(new Object[]{items})) {
            value = new String();
            i = primaryMirror + 53;
        } else {
            Object first = core.ListUtils.firstOrNull(items);
            value = ((CvmRecord) first).getToken();
            i = primaryMirror + 95;
        }
        primaryCounter = i % 128;
        int i1 = i % 2;
        pairs.add(new KeyValuePair(key, value));
        return pairs;
    }

    // Pairwise substitution over the decode alphabet; an odd trailing char is only shifted.
    private static String decode(String input, int length, byte shift) {
        char[] source = (input != null ? 88 : 67) != 88 ? null : input.toCharArray();
        char[] alphabet = decodeAlphabet;
        char key = decodeKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (source[length] - shift);
            int i1 = secondaryCounter + 7;
            secondaryMirror = i1 % 128;
            if (i1 % 2 == 0) {
                int i3 = primaryMirror + 45;
                primaryCounter = i3 % 128;
                int i4 = i3 % 2;
            }
        }
        int hasPairs;
        if (length > 1) {
            int i2 = primaryCounter + 87;
            primaryMirror = i2 % 128;
            int i3 = i2 % 2;
            hasPairs = 1;
        } else {
            int i2 = primaryCounter + 69;
            primaryMirror = i2 % 128;
            int i3 = i2 % 2;
            hasPairs = 0;
        }
        if (hasPairs == 1) {
            int index = 0;
            while (index < length) {
                int i3 = primaryCounter + 67;
                primaryMirror = i3 % 128;
                int i4 = i3 % 2;
                int i5 = secondaryMirror + 81;
                secondaryCounter = i5 % 128;
                pair: {
                    char first;
                    char second;
                    if (i5 % 2 != 0) {
                        int i6 = primaryCounter + 55;
                        primaryMirror = i6 % 128;
                        int i7 = i6 % 2;
                        first = source[index];
                        second = source[index >> 1];
                        if (first == second) {
                            result[index] = (char) (first - shift);
                            result[index + 1] = (char) (second - shift);
                            break pair;
                        }
                    } else {
                        first = source[index];
                        second = source[index + 1];
                        if (first == second) {
                            result[index] = (char) (first - shift);
                            result[index + 1] = (char) (second - shift);
                            break pair;
                        }
                    }
                    int firstColumn = CharMath.columnOf(first, key);
                    int firstRow = CharMath.rowOf(first, key);
                    int secondColumn = CharMath.columnOf(second, key);
                    int secondRow = CharMath.rowOf(second, key);
                    int sameRow;
                    if (firstRow == secondRow) {
                        sameRow = 1;
                    } else {
                        int i11 = primaryMirror + 27;
                        primaryCounter = i11 % 128;
                        int i12 = i11 % 2;
                        sameRow = 0;
                    }
                    if (sameRow != 1) {
                        if (firstColumn == secondColumn) {
                            int i11 = CharMath.next(firstRow, key);
                            int i12 = CharMath.next(secondRow, key);
                            int i13 = CharMath.indexAt(firstColumn, i11, key);
                            int i14 = CharMath.indexAt(secondColumn, i12, key);
                            result[index] = alphabet[i13];
                            result[index + 1] = alphabet[i14];
                        } else {
                            int i11 = CharMath.indexAt(firstColumn, secondRow, key);
                            int i12 = CharMath.indexAt(secondColumn, firstRow, key);
                            result[index] = alphabet[i11];
                            result[index + 1] = alphabet[i12];
                        }
                    } else {
                        int i11 = CharMath.next(firstColumn, key);
                        int i12 = CharMath.next(secondColumn, key);
                        int i13 = CharMath.indexAt(i11, firstRow, key);
                        int i14 = CharMath.indexAt(i12, secondRow, key);
                        result[index] = alphabet[i13];
                        result[index + 1] = alphabet[i14];
                    }
                }
                index += 2;
                int i6 = secondaryCounter + 87;
                secondaryMirror = i6 % 128;
                int i7;
                if (i6 % 2 == 0) {
                    int i8 = primaryCounter + 81;
                    primaryMirror = i8 % 128;
                    i7 = (i8 % 2 != 0 ? 27 : 46) != 27 ? 24 : 127;
                } else {
                    i7 = 92;
                }
                if (i7 != 92) {
                    int i8 = primaryCounter + 123;
                    primaryMirror = i8 % 128;
                    int i9 = i8 % 2;
                }
            }
        }
        return new String(result);
    }

    // Reads the input back to front and maps each value through the scramble table.
    private static String unscramble(int offset, byte[] bytes, int[] ints, char[] chars) {
        char[] table = scrambleTable;
        int delta = charOffset;
        boolean byteInput = useByteInput;
        int i1 = 0;
        if (byteInput) {
            int length = bytes.length;
            char[] out = new char[length];
            for (int i2 = 0; (i2 < length ? 0 : 1) != 1; i2++) {
                int i3 = primaryCounter + 109;
                primaryMirror = i3 % 128;
                int i4 = i3 % 2;
                out[i2] = (char) (table[bytes[length - 1 - i2] + offset] - delta);
            }
            return new String(out);
        }
        if ((useCharInput ? 41 : 90) != 90) {
            int length = chars.length;
            char[] out = new char[length];
            for (; i1 < length; i1++) {
                out[i1] = (char) (table[chars[length - 1 - i1] - offset] - delta);
            }
            return new String(out);
        }
        int length = ints.length;
        char[] out = new char[length];
        int i2 = 0;
        while (i2 < length) {
            int i3 = primaryCounter + 119;
            primaryMirror = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : 1) != 0) {
                out[i2] = (char) (table[ints[length - 1 - i2] - offset] - delta);
                i2++;
                continue;
            }
            out[i2] = (char) (table[ints[length / 1 + i2] >> offset] - delta);
            i2 += 8;
        }
        return new String(out);
    }

    static void initTables() {
        charOffset = 246;
        useCharInput = true;
        useByteInput = true;
        scrambleTable = new char[]{};
    }
}
