/*
 * Holds a request pipeline that each instance builds once, using a tag, a level and the context
 * from ServiceLocator. initialize flushes that pipeline, and onFailure sets a failure on it before
 * flushing. Both methods pass the shared static counter and savedState through bit arithmetic
 * whose parity decides whether the method returns early. Throwables are routed through rethrow, so
 * initialize can pass checked exceptions on without declaring them.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class RequestContext2 extends ParameterHolder {

    private static final byte[] lookupKey = {115, 75, -51, 115, -10, 15, -14, -40, 41, -14, -2};
    private static int retryLimit = 68;
    private static int savedState = 0;
    private static int counter = 1;
    /**
     * Built during construction, so ServiceLocator must already supply a context when a subclass
     * is instantiated.
     */
    private final RequestFactory.RequestBuilder pipeline = RequestFactory.create(LogTag.REQUEST_CONTEXT, LogLevel.STANDARD).withContext(ServiceLocator.getInstance().getContext()).build();

    public void initialize() {
        try {
            int i = counter;
            int i1 = i ^ 0x25;
            // The expression reduces to counter + 37; for example, counter 1 gives 38.
            int i2 = ((i & 0x25 | i1) << 1) - ~-i1 - 1;
            savedState = i2 % 128;
            int i3 = i2 % 2;
            pipeline.flush();
            int i4 = counter;
            int i5 = (i4 & 0x7c) + (i4 | 0x7c);
            // i6 reduces to counter + 123; counter 1 gives 124, which is even, so the check below
            // returns early.
            int i6 = ~i5 + ((i5 & ~0) << 1);
            savedState = i6 % 128;
            if ((i6 % 2 != 0 ? 87 : 27) != 87) {
                return;
            }
            try {
                Class<Object> c = Object.class;
                byte b = 0;
                byte b1 = b;
                ((Integer) c.getMethod(decodeString(b, b1, b1), null).invoke(null, null)).intValue();
                return;
            } catch (Throwable e) {
                try {
                    // Reflection wraps an exception thrown by the invoked method, so the cause is
                    // rethrown when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable undeclared) {
            // Lets checked throwables escape without a throws clause.
            throw rethrow(undeclared);
        }
    }

    public void onFailure(Failure failure) {
        int i = counter;
        int i1 = i & 0xf;
        int i2 = (i | 0xf) & ~i1;
        int i3 = -(-(i1 << 1));
        // i4 reduces to counter + 15; counter 1 gives 16.
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        savedState = i4 % 128;
        int i5 = i4 % 2;
        // The failure is set before flush is called on the object that setFailure returns.
        pipeline.setFailure(failure).flush();
        int i6 = savedState;
        int i7 = i6 & 0x6d;
        int i8 = (i6 ^ 0x6d | i7) << 1;
        int i9 = -((i6 | 0x6d) & ~i7);
        // i10 reduces to savedState + 109; 16 gives 125, which is odd, so the method returns
        // normally.
        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
        counter = i10 % 128;
        if ((i10 % 2 != 0 ? 0 : 1) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes a string from the lookup table.
    private static String decodeString(int i, int i1, byte b) {
        // The output length is 8 - b*4, so b = 0 gives eight bytes; the table is read from index
        // i2 + 1 onward.
        int i2 = 3 - i * 4;
        int i3 = 8 - b * 4;
        int i4 = 104 - i1 * 3;
        byte[] bs = lookupKey;
        byte[] bs1 = new byte[i3];
        int i5;
        if (bs == null) {
            i4 = i2 + i3 + 3;
            i5 = 0;
        } else {
            i5 = 0;
        }
        while (true) {
            i2++;
            bs1[i5] = (byte) i4;
            if (++i5 == i3) {
                // The String constructor that takes a high byte of 0 maps each byte to one char.
                return new String(bs1, 0);
            }
            // Each next byte is the previous value plus the table entry plus 3.
            i4 = i4 + bs[i2] + 3;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable passes through, and callers can
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
