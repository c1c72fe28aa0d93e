/*
 * Wraps an okio Sink in a BufferedSink via Okio.buffer, first passing the sink to
 * Errors.checkNotNull with a message that the private decode routine builds at call time from the
 * class's static table and key.
 */
package app.payment;

import vm.CharCipher2;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import vm.Errors;

public final class BufferedSinkFactory {
    static private char[] table = {};
    static private char key = 3;
    public static final BufferedSink wrap(Sink sink) {
        // The null check runs before Okio.buffer, so a null sink reaches Errors.checkNotNull with
        // the decoded 10-char message before okio sees it.
        Errors.checkNotNull(sink, decode(10, new char[]{}, (byte) 122).intern());
        BufferedSink result = Okio.buffer(sink);
        return result;
    }
    // Decodes a string pair by pair through the cipher table; equal pairs are only shifted by the seed.
    private static String decode(int len, char[] src, byte seed) {
        char[] t = table;
        char k = key;
        char[] out = new char[len];
        int i = 0;
        // With an odd len the last char is decoded alone by subtracting the seed, and len drops by
        // one so the loop sees whole pairs only; for len 5, out[4] comes from src[4], then pairs
        // (0,1) and (2,3) follow.
        boolean tailDirect = (len % 2) == 0;
        if (!tailDirect) out[--len] = (char) (src[len] - seed);
        while (i < len) {
            char a = src[i], b = src[i + 1];
            if (a == b) { out[i] = (char) (a - seed); out[i + 1] = (char) (b - seed); i += 2; continue; }
            int ra = vm.CharCipher2.row(a, k), ca = vm.CharCipher2.column(a, k);
            int rb = vm.CharCipher2.row(b, k), cb = vm.CharCipher2.column(b, k);
            // Same column: both rows are transformed. Same row: both columns are transformed.
            // Otherwise the pair trades columns; each result indexes table through compose.
            if (ca == cb) { int nra = vm.CharCipher2.transform(ra, k), nrb = vm.CharCipher2.transform(rb, k); out[i] = t[vm.CharCipher2.compose(nra, ca, k)]; out[i+1] = t[vm.CharCipher2.compose(nrb, cb, k)]; i += 2; }
            else if (ra == rb) { int nca = vm.CharCipher2.transform(ca, k), ncb = vm.CharCipher2.transform(cb, k); out[i] = t[vm.CharCipher2.compose(ra, nca, k)]; out[i+1] = t[vm.CharCipher2.compose(rb, ncb, k)]; i += 2; }
            else { out[i] = t[vm.CharCipher2.compose(ra, cb, k)]; out[i+1] = t[vm.CharCipher2.compose(rb, ca, k)]; i += 2; }
        }
        return new String(out);
    }
}
