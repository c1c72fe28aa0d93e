/*
 * Checks whether one byte has both of its top two bits clear, using a single shared instance that
 * ofByte reuses.
 */
package app.payment;

public class TypeChecker extends BaseProvider {
    private static TypeChecker sharedBuilder;

    public ResultCode buildValue() {
        return null;
    }

    @Override
    public Object run() {
        ResultCode resultCode;
        resultCode = buildValue();
        return resultCode;
    }

    public static TypeChecker ofByte(byte value) {
        if (sharedBuilder == null) {
            sharedBuilder = new TypeChecker();
        }
        // Each call overwrites the shared data, so a checker obtained earlier now tests the newest
        // byte.
        sharedBuilder.setData(new byte[]{value});
        return sharedBuilder;
    }

    // True when neither of the two top bits of the first byte is set
    @Override
    public boolean process() {
        byte[] _value = data;
        // For example, 0x3F passes, while 0x40 or 0x80 fails.
        if ((_value[0] & 0xc0) != 0) {
            return false;
        }
        return true;
    }
}
