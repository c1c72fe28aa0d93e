package app.payment;

import com.cysafen.cbp.generic.common.model.GenericException;

import java.io.UnsupportedEncodingException;

public class DecodedException extends GenericException {

    static {
        initKey();
    }
    
    private static long key;
    private static char[] encodedChars = new char[]{};

    static void initKey() {
        key = 5417614337829343030L;
    }

    // Decodes a slice of encodedChars described by params (start, length, offset, rotation)
    private static String decryptString(boolean adjust, String input, int[] params)
            throws UnsupportedEncodingException {
        byte[] bytes = input == null ? null : input.getBytes(xorChars(new char[]{}).intern());

        int beta = params[0], lambda = params[1], kappa = params[2], theta = params[3];

        char[] delta = new char[lambda];
        System.arraycopy(encodedChars, beta, delta, 0, lambda);

        // Byte interpretation
        if(bytes != null) {
            char[] deltaBytes = new char[lambda];
            char last = '\u0000';
            for(int pi = 0; pi < lambda; pi++) {
                if(bytes[pi] == 1) {
                    deltaBytes[pi] = (char)((delta[pi] << 1) + 1 - last);
                } else {
                    deltaBytes[pi] = (char)((delta[pi] << 1) - last);
                }
                last = deltaBytes[pi];
            }
            delta = deltaBytes;
        }

        // Rotation
        if (theta > 0) {
            char[] gamma = new char[lambda];
            System.arraycopy(delta, 0, gamma, 0, lambda);
            System.arraycopy(gamma, 0, delta, lambda - theta, theta);
            System.arraycopy(gamma, theta, delta, 0, lambda - theta);
        }

        // Reverse
        if (adjust) {
            char[] betterString = new char[lambda];
            for (int i = 0; i < lambda; i++) {
                betterString[i] = delta[(lambda - i) - 1];
            }
            delta = betterString;
        }

        // Offset
        if (kappa > 0) {
            for (int i = 0; i < lambda; i++) {
                delta[i] -= params[2];
            }
        }

        return new String(delta);
    }

    private static String xorChars(char[] ai) {
        char a = ai[0];
        char[] ao = new char[ai.length - 1];
        for (int i = 1; i < ai.length; i++) {
            ao[i - 1] = (char) (ai[i] ^ i * a ^ key);
        }
        return new String(ao);
    }

    @Override
    public String getMessage() {
        try {
            String otthery = decryptString(false, xorChars(new char[]{}).intern(), new int[]{}).intern();

            Class<?> myCls;
            try {
                myCls = (Class<?>) (
                        Object.class.getMethod(decryptString(false, xorChars(new char[]{}).intern(),
                                new int[]{}).intern(), new Class[] {})
                                .invoke(this, (Object[])null)
                );
            } catch (Throwable e) {
                Throwable c = e.getCause();
                throw c != null ? c : e;
            }

            String correct = otthery + myCls.getName() + decryptString(false,
                    xorChars(new char[]{}).intern(), new int[]{}).intern();
            return correct;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
