package app.payment;

import java.util.NoSuchElementException;

import app.payment.WordFilter.Filter;
import vm.CharCipher2;

final class MatchAllFilter extends Filter
{
    @Override
    public boolean contains(final String str) {
        return true;
    }
    
    @Override
    public boolean isSingle() {
        return false;
    }
    
    @Override
    public Filter intersect(final Filter filter) {
        return filter;
    }
    
    @Override
    public Filter union(final Filter filter) {
        return this;
    }
    
    @Override
    public boolean isEmpty() {
        return false;
    }
    
    @Override
    public String first() {
        throw new NoSuchElementException(decodeString(51, new char[]{}, (byte)10).intern());
    }
    
    @Override
    public String toString() {
        return decodeString(12, new char[]{}, (byte)104).intern();
    }

    private static String decodeString(int length, final char[] input, final byte delta) {
        final char[] tv = table;
        final char kv = mask;
        final char[] result = new char[length];
        // a trailing unpaired char is only shifted
        if (length % 2 != 0) {
            --length;
            result[length] = (char)(input[length] - delta);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                final char a = input[i];
                final char b = input[i + 1];
                if (a == b) {
                    result[i] = (char)(a - delta);
                    result[i + 1] = (char)(b - delta);
                }
                else {
                    final int ui = CharCipher2.rowOf(a, kv);
                    final int vi = CharCipher2.columnOf(a, kv);
                    final int uj = CharCipher2.rowOf(b, kv);
                    final int vj = CharCipher2.columnOf(b, kv);
                    if (vi == vj) {
                        final int ui2 = CharCipher2.shift(ui, kv);
                        final int uj2 = CharCipher2.shift(uj, kv);
                        result[i] = tv[CharCipher2.cellIndex(ui2, vi, kv)];
                        result[i + 1] = tv[CharCipher2.cellIndex(uj2, vj, kv)];
                    }
                    else if (ui != uj) {
                        result[i] = tv[CharCipher2.cellIndex(ui, vj, kv)];
                        result[i + 1] = tv[CharCipher2.cellIndex(uj, vi, kv)];
                    }
                    else {
                        final int vi2 = CharCipher2.shift(vi, kv);
                        final int vj2 = CharCipher2.shift(vj, kv);
                        result[i] = tv[CharCipher2.cellIndex(ui, vi2, kv)];
                        result[i + 1] = tv[CharCipher2.cellIndex(uj, vj2, kv)];
                    }
                }
            }
        }
        return new String(result);
    }

    private static char[] table = {};
    private static char mask = '\u0006';
}
