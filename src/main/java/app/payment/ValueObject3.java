/*
 * Gives ValueObject3 equality and hashing that read no instance fields. equals accepts the same
 * reference, rejects anything that is not a ValueObject3, then asks the other object's canEqual so
 * a subclass can refuse. Every method also reads and rewrites the two static counters, which all
 * instances share, and the hash comes from the counters' parity rather than from the object.
 */
package app.payment;

public class ValueObject3 extends ActivationAction {

    // Opaque counters, updated on every call to obscure the control flow
    private static int flowCounter;
private static int flowMirror = 1;
@Override
public boolean equals(Object obj) {
    int x = flowCounter;
    int andBits = x & 0x61;
    // The mask arithmetic reduces to flowCounter plus 97, so with flowCounter 0 flowMirror becomes
    // 97.
    int y = andBits + ((x ^ 0x61) | andBits);
    flowMirror = y % 128;
    int i6 = y % 2;
    // The same reference skips the type and canEqual checks and goes straight to the block after
    // this if.
    if ((obj == this ? 'V' : ')') != 'V') {
        if (!(obj instanceof ValueObject3)) {
            int i8 = flowMirror;
            int shared = i8 & 0x33;
            int sum = ((i8 | 0x33) & ~shared) + (shared << 1);
            flowCounter = sum % 128;
            int i7 = sum % 2;
            int x2 = flowCounter;
            int x3 = (x2 ^ 0x4f) | (x2 & 0x4f);
            int y4 = (~x2 & 0x4f) | (x2 & ~0x4f);
            int y3 = ((x3 << 1) - ~(-y4)) - 1;
            flowMirror = y3 % 128;
            int i9 = y3 % 2;
            return false;
        }
        // Asking the other object whether it accepts this one means a subclass that narrows
        // canEqual makes the comparison fail in both directions.
        if (!((ValueObject3) obj).canEqual(this)) {
            int x4 = flowCounter;
            int xorBits = x4 ^ 0x3d;
            int carry = (x4 & 0x3d) << 1;
            int y5 = (xorBits & carry) + (carry | xorBits);
            flowMirror = y5 % 128;
            if (y5 % 2 == 0) {}
            int x7 = flowCounter;
            int xorBits2 = x7 ^ 0x19;
            int carry2 = -(-((x7 & 0x19) << 1));
            int y8 = (xorBits2 & carry2) + (carry2 | xorBits2);
            flowMirror = y8 % 128;
            int i10 = y8 % 2;
            return false;
        }
        int x5 = flowCounter;
        int y6 = (x5 ^ 0x69) | (x5 & 0x69);
        flowMirror = ((x5 & 0x69) + y6) % 128;
        if (!((y6 + (x5 & 0x69)) % 2 == 0 ? ((char) 12) == '\f' : ((char) 26) == 29)) {
            return true;
        }
        try {
            java.lang.Object[] objArr2 = null;
            int length2 = objArr2.length;
            return true;
        } catch (Throwable th2) {
            throw th2;
        }
    }
    int x6 = flowMirror;
    int y7 = (x6 & 0x3b) + (x6 | 0x3b);
    flowCounter = y7 % 128;
    int i11 = y7 % 2;
    int i12 = flowMirror + 97;
    flowCounter = i12 % 128;
    if (i12 % 2 == 0) {
        return true;
    }
    try {
        java.lang.Object[] objArr3 = null;
        int length3 = objArr3.length;
        return true;
    } catch (Throwable th3) {
        throw th3;
    }
}

@Override
public int hashCode() {
    int i0 = flowCounter + 10 - 1;
    flowMirror = i0 % 128;
    // flowCounter plus 9 picks the result: with flowCounter 0, i0 is 9, which is odd, so 'H' is
    // chosen and the hash is 1; an even i0 gives 0.
    int result = (i0 % 2 == 0 ? 'R' : 'H') != 'H' ? 0 : 1;
    int i = flowMirror + 95 - 1;
    // This expression equals i minus 1, so flowCounter ends as flowMirror plus 93, modulo 128.
    int i2 = ((i | 0xffffffff) << 1) - ~i;
    flowCounter = i2 % 128;
    int i3 = i2 % 2;
    return result;
}

protected boolean canEqual(Object obj) {
    int x = flowMirror;
    flowCounter = ((x ^ 0x5f) + ((x & 0x5f) << 1)) % 128;
    int i = flowCounter;
    int i2 = i % 2;
    // The type test is fixed here, and the counter update that follows only chooses the branch.
    boolean z = obj instanceof ValueObject3;
    int i3 = flowMirror + 57;
    flowCounter = i3 % 128;
    if (i3 % 2 == 0) {
        return z;
    }
    try {
        int i4 = 69 / 0;
        return z;
    } catch (Throwable th) {
        throw th;
    }
}
}
