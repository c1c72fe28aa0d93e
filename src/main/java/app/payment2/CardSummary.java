package app.payment2;

import com.cysafen.cbp.wallet.common.model.CardStatus;

import vm.CharCipher2;

public class CardSummary {

    private static char cipherKey = '\u0005';
    private static int counter = 1;
    private static int cursor;
    private static char[] alphabet = {};

    private final String reference;
    private final CardStatus status;
    private final String label;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String s = decode(27,
                new char[]{}, (byte) 46);
        int i = counter + 75;
        cursor = i % 128;
        int i2 = i % 2;
        builder.append(s.intern());
        builder.append(getReference());
        char[] cs = {};
        int i3 = cursor + 49;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            builder.append(decode(13, cs, (byte) 105).intern());
            builder.append(getStatus());
        } else {
            builder.append(decode(13, cs, (byte) 13).intern());
            builder.append(getStatus());
        }
        int i4 = counter + 5;
        cursor = i4 % 128;
        int i5 = i4 % 2;
        builder.append(decode(21,
                new char[]{},
                (byte) 2).intern());
        String s1 = getLabel();
        int i6 = counter + 79;
        cursor = i6 % 128;
        String s2;
        if (i6 % 2 == 0) {
            builder.append(s1);
            s2 = decode(1, new char[]{}, (byte) 83);
        } else {
            builder.append(s1);
            s2 = decode(1, new char[]{}, (byte) 51);
        }
        StringBuilder builder2 = builder.append(s2.intern());
        int i7 = cursor + 105;
        counter = i7 % 128;
        int i8 = i7 % 2;
        String s3 = builder2.toString();
        int i9 = counter + 19;
        cursor = i9 % 128;
        if (i9 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return s3;
    }

    public CardSummary(String str, CardStatus cardStatus, String str2) {
        this.reference = str;
        this.status = cardStatus;
        this.label = str2;
    }

    public String getReference() {
        int i = cursor + 107;
        counter = i % 128;
        int i2 = i % 2;
        String str = this.reference;
        int i3 = counter + 53;
        cursor = i3 % 128;
        if (i3 % 2 == 0) {
            return str;
        }
        Object obj = null;
        obj.hashCode();
        return str;
    }

    public CardStatus getStatus() {
        int i = counter + 11;
        cursor = i % 128;
        if (i % 2 != 0) {
            CardStatus cardStatus = this.status;
            int i2 = 60 / 0;
            return cardStatus;
        }
        return this.status;
    }

    public String getLabel() {
        int i = cursor + 5;
        counter = i % 128;
        String str = this.label;
        if (i % 2 == 0) {
            int i2 = 87 / 0;
        }
        return str;
    }

    public String getDisplayLabel() {
        int i = cursor + 27;
        counter = i % 128;
        int i2 = i % 2;
        String str = this.label;
        int i3 = cursor + 121;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] arr = null;
            int length = arr.length;
        }
        return str;
    }

    // Decodes a string from character pairs looked up in the cipher grid
    private static String decode(int i, char[] cArr, byte b) {
        int i2 = cursor + 47;
        counter = i2 % 128;
        int i3 = i2 % 2;
        char[] cArr2 = alphabet;
        char key = cipherKey;
        char[] cArr3 = new char[i];
        if (i % 2 != 0) {
            i--;
            cArr3[i] = (char) (cArr[i] - b);
        }
        if (i > 1) {
            int i6 = 0;
            while (i6 < i) {
                char c = cArr[i6];
                int i7 = i6 + 1;
                char c2 = cArr[i7];
                if (c == c2) {
                    cArr3[i6] = (char) (c - b);
                    cArr3[i7] = (char) (c2 - b);
                } else {
                    int row = CharCipher2.rowOf(c, key);
                    int column = CharCipher2.columnOf(c, key);
                    int row2 = CharCipher2.rowOf(c2, key);
                    int column2 = CharCipher2.columnOf(c2, key);
                    if (column == column2) {
                        int i8 = cursor + 119;
                        counter = i8 % 128;
                        int i9 = i8 % 2;
                        int shifted = CharCipher2.shift(row, key);
                        int shifted2 = CharCipher2.shift(row2, key);
                        int index = CharCipher2.cellIndex(shifted, column, key);
                        int index2 = CharCipher2.cellIndex(shifted2, column2, key);
                        cArr3[i6] = cArr2[index];
                        cArr3[i7] = cArr2[index2];
                    } else if (row != row2) {
                        int index3 = CharCipher2.cellIndex(row, column2, key);
                        int index4 = CharCipher2.cellIndex(row2, column, key);
                        cArr3[i6] = cArr2[index3];
                        cArr3[i7] = cArr2[index4];
                    } else {
                        int shifted3 = CharCipher2.shift(column, key);
                        int shifted4 = CharCipher2.shift(column2, key);
                        int index5 = CharCipher2.cellIndex(row, shifted3, key);
                        int index6 = CharCipher2.cellIndex(row2, shifted4, key);
                        cArr3[i6] = cArr2[index5];
                        cArr3[i7] = cArr2[index6];
                    }
                }
                i6 += 2;
            }
        }
        return new String(cArr3);
    }
}
