/*
 * Builds okio InflaterSource objects that decompress a Source through a java.util.zip.Inflater.
 * create chooses between the caller's Inflater and a new default one using bit 0 of its int
 * argument, then delegates to wrap. wrap passes the source and then the inflater to
 * Errors.checkNotNull, each with a message decoded from the class's static table and key, and
 * constructs the InflaterSource.
 */
package app.payment;

import vm.CharCipher2;

import okio.InflaterSource;
import okio.Source;

import java.util.zip.Inflater;

import vm.Errors;

public final class InflaterSources {
    static private char[] table = {};
    static private char key = 4;
    // Bit 0 of mask selects a fresh default Inflater.
    public static InflaterSource create(Source source2, Inflater inflater, int i, Object obj) {
        // For i = 3 (binary 11) bit 0 is set, so the passed inflater is replaced. For i = 2 it is
        // kept, and a null inflater then reaches wrap's check.
        if ((i & 1) != 0) {
            inflater = new Inflater();
        }
        InflaterSource inflaterSource = wrap(source2, inflater);
        return inflaterSource;
    }
    public static final InflaterSource wrap(Source source2, Inflater inflater) {
        // The source is checked before the inflater, so when both are null the source check runs
        // first.
        Errors.checkNotNull(source2, decode(13, new char[]{}, (byte) 52).intern());
        Errors.checkNotNull(inflater, decode(8, new char[]{}, (byte) 93).intern());
        InflaterSource result = new InflaterSource(source2, inflater);
        return result;
    }
    // Decodes a string pair by pair through the cipher table; equal pairs are only shifted by the seed.
    private static String decode(int len, char[] src, byte seed) {
        char[] t = table;
        char k = key;
        char[] out = new char[len];
        int i = 0;
        boolean tailDirect = (len % 2) == 0;
        // An odd len decodes its last char alone as src minus seed and shortens len, so the loop
        // reads only full pairs; len 13 decodes out[12], then six pairs.
        if (!tailDirect) out[--len] = (char) (src[len] - seed);
        while (i < len) {
            char a = src[i], b = src[i + 1];
            if (a == b) { out[i] = (char) (a - seed); out[i + 1] = (char) (b - seed); i += 2; continue; }
            int ra = vm.CharCipher2.row(a, k), ca = vm.CharCipher2.column(a, k);
            int rb = vm.CharCipher2.row(b, k), cb = vm.CharCipher2.column(b, k);
            // Same-column pairs get transformed rows. Same-row pairs get transformed columns.
            // Other pairs swap columns before compose picks the table entry.
            if (ca == cb) { int nra = vm.CharCipher2.transform(ra, k), nrb = vm.CharCipher2.transform(rb, k); out[i] = t[vm.CharCipher2.compose(nra, ca, k)]; out[i+1] = t[vm.CharCipher2.compose(nrb, cb, k)]; i += 2; }
            else if (ra == rb) { int nca = vm.CharCipher2.transform(ca, k), ncb = vm.CharCipher2.transform(cb, k); out[i] = t[vm.CharCipher2.compose(ra, nca, k)]; out[i+1] = t[vm.CharCipher2.compose(rb, ncb, k)]; i += 2; }
            else { out[i] = t[vm.CharCipher2.compose(ra, cb, k)]; out[i+1] = t[vm.CharCipher2.compose(rb, ca, k)]; i += 2; }
        }
        return new String(out);
    }
}
