package app.payment;

import com.cysafen.cbp.generic.broadcast.CryptogramsWrapper;

/**
 * Custom class to manage the creation of data objects
 */
public final class CryptogramFactory
{
    private static int sequenceE;
    private static int stateB;
    private static int[] decodeTable;

    static {
        CryptogramFactory.stateB = 1;
        CryptogramFactory.decodeTable = new int[0];
    }

    private CryptogramFactory() {
        throw new UnsupportedOperationException(decodeChars(new int[0], 50).intern());
    }

    public static CryptogramsWrapper buildWrapper(final byte[] cryptogram) {
        int i = CryptogramFactory.stateB + 117;
        CryptogramFactory.sequenceE = i % 128;
        CryptogramsWrapper build;
        if (i % 2 != 0) {
            build = CryptogramsWrapper.builder().withApplicationCryptogram(cryptogram).build();
            int length = ((Object[]) null).length;
        } else {
            build = CryptogramsWrapper.builder().withApplicationCryptogram(cryptogram).build();
        }
        final int j = CryptogramFactory.stateB + 99;
        CryptogramFactory.sequenceE = j % 128;
        if (j % 2 != 0) {
            ((CryptogramFactory) null).superHashCode();
        }
        return build;
    }

    private static String decodeChars(int[] template, int length) {
        int i = CryptogramFactory.sequenceE + 83;
        CryptogramFactory.stateB = i % 128;
        i %= 2;
        final char[] array = new char[4];
        final char[] array2 = new char[template.length << 1];
        int[] key = CryptogramFactory.decodeTable.clone();
        for (int n = 0; n < template.length; n += 2) {
            int j = CryptogramFactory.stateB + 45;
            CryptogramFactory.sequenceE = j % 128;
            j %= 2;
            array[0] = (char) (template[n] >> 16);
            array[1] = (char) template[n];
            array[2] = (char) (template[n + 1] >> 16);
            array[3] = (char) template[n + 1];
            CharBlockCipher.process(array, key, false);
            final int position = n << 1;
            array2[position] = array[0];
            array2[position + 1] = array[1];
            array2[position + 2] = array[2];
            array2[position + 3] = array[3];
        }
        return new String(array2, 0, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
