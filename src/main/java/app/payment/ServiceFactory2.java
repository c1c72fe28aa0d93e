/*
 * Static access points to service singletons: each getter fetches one getInstance result and
 * returns it, so every caller shares the same objects. The class has no usable instances, because
 * its private constructor throws with a message built by decodeText. flagA and flagB are counters
 * shared by all calls; they are advanced modulo 128, and their parity selects branches.
 */
package app.payment;

public final class ServiceFactory2 {
    private static int flagA;
    private static int flagB = 1;
    private static char[] symbols = {};
    private static long key = -3405137651413497641L;

    private ServiceFactory2() {
        // Throws even when reached by reflection, so no instance is ever completed.
        throw new UnsupportedOperationException(decodeText(0, '\ua010', 50).intern());
    }

    public static ServiceRegistry3 getPrimary() {
        ServiceRegistry3 cardActivatorRegistry7;
        int next = flagB + 51;
        flagA = next % 128;
        if (next % 2 != 0) {
            cardActivatorRegistry7 = ServiceRegistry3.getInstance();
            int fail = 89 / 0;
        } else {
            cardActivatorRegistry7 = ServiceRegistry3.getInstance();
        }
        next = flagB + 49;
        flagA = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return cardActivatorRegistry7;
    }

    public static CardActivator getSecondary() {
        int next = flagA + 59;
        flagB = next % 128;
        CardActivator cardActivator = CardActivator.getInstance();
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return cardActivator;
    }

    public static Dispatcher getTertiary() {
        Dispatcher apduCipherCodec;
        int next = flagA + 83;
        flagB = next % 128;
        if (next % 2 == 0) {
            apduCipherCodec = Dispatcher.getInstance();
            int length = ((Object[]) null).length;
        } else {
            apduCipherCodec = Dispatcher.getInstance();
        }
        return apduCipherCodec;
    }

    public static CvmService getQuaternary() {
        flagB = (flagA + 1) % 128;
        // Unlike the other getters, this one calls getInstance7.
        CvmService encMgrCvmService6 = CvmService.getInstance7();
        flagB = (flagA + 11) % 128;
        return encMgrCvmService6;
    }

    public static CardPaymentService getDefault() {
        flagA = (flagB + 79) % 128;
        CardPaymentService encMgrInputValidator10 = CardPaymentService.getInstance();
        flagB = (flagA + 19) % 128;
        return encMgrInputValidator10;
    }

    /**
     * Builds length chars, normally taking each from symbols[offset + index] XORed with index*key
     * and with mask. symbols must hold at least offset + length entries.
     */
    private static String decodeText(int offset, char mask, int length) {
        char[] cArr = new char[length];
        int index = 0;
        while (index < length) {
            int next = flagA + 125;
            flagB = next % 128;
            if (next % 2 == 0) {
                cArr[index] = (char) (int) ((symbols[offset - index] - (index | key)) | mask);
                index += 4;
                continue;
            }
            // The cast to char keeps only the low 16 bits of the long result.
            cArr[index] = (char) (int) (symbols[offset + index] ^ (index * key) ^ mask);
            index++;
        }
        String str = new String(cArr);
        int next = flagB + 109;
        flagA = next % 128;
        if (next % 2 != 0) {
            ((ServiceFactory2) null).hashCode();
        }
        return str;
    }
}
