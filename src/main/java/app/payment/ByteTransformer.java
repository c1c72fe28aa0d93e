/*
 * Checks two bytes of an incoming command and routes it. A mismatch on the byte from readThird, or
 * a byte from readFourth that matches neither TagCodes entry, yields the two-byte encoding of
 * 27012; the two accepted values go to one of the abstract transform methods that subclasses
 * supply. The static counters are recomputed on every call, but flowCounter is never assigned, so
 * it stays 0 and each parity test below lands on the plain return.
 */
package app.payment;

public abstract class ByteTransformer {
    // Counters that drive the opaque branch checks below.
    private static int flowIndex = 1;
    private static final byte EXPECTED_BYTE = -97;
    private static int flowCounter = 0;
    private static final byte SECONDARY_BYTE = -64;
    /**
     * Obtained once per instance and used only to pull single bytes out of the command array.
     */
    private ResponseBytes responseBytes = ResponseBytes.getInstance();

    protected ByteTransformer() {
    }

    protected abstract byte[] transformFallback(byte[] apdu, Transaction3 transaction);

    protected abstract byte[] transformPrimary(byte[] apdu, Transaction3 transaction);

    /**
     * The checks run in a fixed order, so a command failing the third-byte check is rejected
     * before its fourth byte is read.
     */
    public byte[] transform(byte[] apdu, Transaction3 transaction) {
        int base = flowCounter + 48;
        int next = (base & ~0) + (base | 0xffffffff);
        flowIndex = next % 128;
        int parity = next % 2;
        byte readThird = this.responseBytes.readThird(apdu);
        int zero = 0;
        if ((readThird != EXPECTED_BYTE ? 1 : 0) != 0) {
            int current = flowCounter;
            int step = ((current | 0x13) << 1) - (current ^ 0x13);
            flowIndex = step % 128;
            int stepParity = step % 2;
            byte[] response = ArrayHelper.encodeShort((short) 27012);
            int after = flowCounter;
            int check = ((after | 0x21) << 1) - (after ^ 0x21);
            flowIndex = check % 128;
            // With flowCounter at 0, check is 33, which is odd, so the condition yields 1 and the
            // error response is returned directly.
            if ((check % 2 != 0 ? 1 : zero) != 1) {
                try {
                    ((ByteTransformer) null).superHashCode();
                    return response;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return response;
        }
        byte readFourth = this.responseBytes.readFourth(apdu);
        // A fourth byte equal to rule46's second data byte takes the fallback route at the end;
        // rule46 is tested before rule45, so if both held the same byte the fallback would win.
        if ((readFourth != TagCodes.rule46.getData()[1] ? 1 : zero) != 0) {
            // Any fourth byte other than rule45's second data byte is rejected with the same
            // encoding as the third-byte check.
            if ((readFourth == TagCodes.rule45.getData()[1] ? 45 : 88) != 45) {
                byte[] response = ArrayHelper.encodeShort((short) 27012);
                int current = flowCounter;
                int check = ((current ^ 0x23 | current & 0x23) << 1) - (~current & 0x23 | current & ~0x23);
                flowIndex = check % 128;
                // With flowCounter at 0, check is 35; odd gives 31, so the plain return is taken.
                if ((check % 2 == 0 ? 9 : 31) != 31) {
                    try {
                        ((ByteTransformer) null).superHashCode();
                        return response;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return response;
            }
            int current = flowCounter;
            int shared = current & 0x17;
            int merged = current ^ 0x17 | shared;
            int step = ((shared | merged) << 1) - (merged ^ shared);
            flowIndex = step % 128;
            int stepParity = step % 2;
            // Only a fourth byte equal to rule45's second data byte reaches transformPrimary, and
            // its result is returned unchanged.
            byte[] response = transformPrimary(apdu, transaction);
            int after = flowCounter + 58 - 1;
            flowIndex = after % 128;
            int afterParity = after % 2;
            return response;
        }
        int current = flowCounter;
        int left = (current ^ 0x43 | current & 0x43) << 1;
        int right = -(~current & 0x43 | current & ~0x43);
        int step = (left ^ right) + ((right & left) << 1);
        flowIndex = step % 128;
        int stepParity = step % 2;
        byte[] response = transformFallback(apdu, transaction);
        int after = flowCounter;
        int shared = after & 0x2d;
        int check = shared - ~-(-(after ^ 0x2d | shared)) - 1;
        flowIndex = check % 128;
        // With flowCounter at 0, check works out to 45, odd, so the fallback result is returned by
        // the early return.
        if ((check % 2 == 0 ? 51 : 16) != 51) {
            return response;
        }
        try {
            int length = ((Object[]) null).length;
            return response;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Calls Object.hashCode directly, so any subclass override of hashCode is bypassed.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
