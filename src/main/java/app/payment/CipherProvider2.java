/*
 * Exposes the ByteCipher operations through one lazily created instance that forwards each call to
 * a shared NativeCipher while holding CipherEngineLock.LOCK. The cipher-text operations (sign,
 * decrypt and encrypt, plus their labelled forms) mask copies of the data and tag. They pass those
 * copies to the engine with the params' salt and IV and turn the engine's string result into
 * bytes. The byte-array operations pass the value and label through unmasked and attach the params
 * map from ServiceLocator to their events. Each labelled or byte operation records an analytics
 * RUN event before the engine call and another after it, using labels that unpackString decodes
 * from packed ints. The key table that unpackString reads is filled once by the static initializer
 * at class load, before any of these methods can run.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.util.Map;

/**
 * Every crypto call below takes the CipherEngineLock.LOCK monitor, so native engine calls from any
 * instance sharing that lock run one at a time.
 */
public class CipherProvider2 implements ByteCipher {

    /**
     * Set once by getInstance and returned on every later call; the method is synchronized so two
     * threads cannot each build an instance.
     */
    private static ByteCipher instance;

    /**
     * One engine for the whole class, created at class load; every call to it below is made while
     * holding CipherEngineLock.LOCK.
     */
    private static final NativeCipher engine = new NativeCipher();

    /**
     * Filled by initKeyTable from the static initializer; unpackString works on a fresh copy for
     * each decode, so the block transform never receives this array itself.
     */
    private static int[] keyWords;

    static void initKeyTable() {
        keyWords = new int[18];
        keyWords[0] = 93500;
        keyWords[1] = 360856078;
        keyWords[2] = 213554477;
        keyWords[3] = 645824357;
        keyWords[4] = -318806169;
        keyWords[5] = 306544749;
        keyWords[6] = -172548667;
        keyWords[7] = -1535873423;
        keyWords[8] = 1642261662;
        keyWords[9] = 1218794136;
        keyWords[10] = 274978995;
        keyWords[11] = -1236639265;
        keyWords[12] = 719417671;
        keyWords[13] = -251638431;
        keyWords[14] = 1487096612;
        keyWords[15] = -1937125533;
        keyWords[16] = 1310379328;
        keyWords[17] = 2142296224;
    }
    static { initKeyTable(); }

    /**
     * Private, so getInstance is the only way to get an instance; ServiceLocator is set up when
     * that single instance is first built.
     */
    private CipherProvider2() {
        ServiceLocator.initialize();
    }

    public static synchronized ByteCipher getInstance() {
        if (instance == null) {
            instance = new CipherProvider2();
        }
        return instance;
    }

    @Override
    public byte[] sign(CipherText cipherText, CipherParams params) {
        // Forwards with a fixed label; the labelled form does the logging, the locking and the
        // engine call.
        byte[] result = signWithLabel(cipherText, params, "");

        return result;
    }

    // Placeholder for the XOR mask applied to data before it is passed to the native cipher
    private static final byte[] sBox = new byte[] {
        0x00
    };

    @Override
    public byte[] signWithLabel(CipherText cipherText, CipherParams params, String label) {
        // This opening event is closed before the lock is taken, so it is recorded even while
        // another thread is holding the engine.
        Analytics.create(AnalyticsEvent.SIGN, AnalyticsStatus.RUN).setType(label)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{1922493286, -752490133}, 2).intern())
                .close();
        synchronized (CipherEngineLock.LOCK) {
            // Built inside the lock but closed only after the engine returns, so it marks success;
            // on a NullPointerException it carries the failure instead.
            Analytics.RequestBuilder builder = Analytics.create(AnalyticsEvent.SIGN, AnalyticsStatus.RUN).setType(label)
                    .putString(AnalyticsKey.LABEL, unpackString(new int[]{-1169562104, 1048889823}, 3).intern());

            byte[] result;
            try {
                // PinType.isEnabled() chooses which engine entry point runs, and both take the
                // same masked data, masked tag, salt and IV. A null data, tag or params, or a null
                // engine result at the next line, raises the NullPointerException caught below.
                String rawResult = PinType.isEnabled() ? engine.b(AppContext.getContext(), maskBytes(cipherText.getData()), maskBytes(cipherText.getTag()), params.getSalt(), params.getIv())
                        : engine.d(AppContext.getContext(), maskBytes(cipherText.getData()), maskBytes(cipherText.getTag()), params.getSalt(), params.getIv());
                result = rawResult.getBytes();
                builder.close();
            } catch (NullPointerException e) {
                builder.setFailure(new Failure(Failure.Type.NULL_DATA, e.toString())).close();
                // Callers get an empty array instead of an exception in that case.
                result = new byte[] {};
            }

            return result;
        }
    }

    @Override
    public byte[] decrypt(CipherText cipherText, CipherParams params) {
        // Delegates to sealWithLabel, so it shares the SEAL events and the engine call made there.
        byte[] result = sealWithLabel(cipherText, params, "");

        return result;
    }

    @Override
    public byte[] sealWithLabel(CipherText cipherText, CipherParams params, String label) {
        Analytics.create(AnalyticsEvent.SEAL, AnalyticsStatus.RUN).setType(label)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{1922493286, -752490133}, 2).intern())
                .close();
        String result;
        synchronized (CipherEngineLock.LOCK) {
            result = engine.a(AppContext.getContext(), maskBytes(cipherText.getData()), maskBytes(cipherText.getTag()), params.getSalt(), params.getIv());
        }
        // Unlike signWithLabel, this closing event is sent after the lock is released. An
        // exception from the engine skips it, and a null result only throws at the return below,
        // after this event is sent.
        Analytics.create(AnalyticsEvent.SEAL, AnalyticsStatus.RUN).setType(label)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{-1169562104, 1048889823}, 3).intern())
                .close();
        return result.getBytes();
    }

    @Override
    public byte[] encrypt(CipherText cipherText, CipherParams params) {
        byte[] result = encryptWithLabel(cipherText, params, "");

        return result;
    }

    @Override
    public byte[] encryptWithLabel(CipherText cipherText, CipherParams params, String label) {
        Analytics.create(AnalyticsEvent.ENCRYPT, AnalyticsStatus.RUN).setType(label)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{1922493286, -752490133}, 2).intern())
                .close();
        String result;
        synchronized (CipherEngineLock.LOCK) {
            result = engine.c(AppContext.getContext(), maskBytes(cipherText.getData()), maskBytes(cipherText.getTag()), params.getSalt(), params.getIv());
        }
        Analytics.create(AnalyticsEvent.ENCRYPT, AnalyticsStatus.RUN).setType(label)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{-1169562104, 1048889823}, 3).intern())
                .close();
        return result.getBytes();
    }

    @Override
    public byte[] encryptBytes(byte[] value, String label) {
        // Read once, so that both events of this call carry the same params.
        Map<String, String> values = ServiceLocator.getParamsProvider().getParams();
        Analytics.create(AnalyticsEvent.ENCRYPT_BYTES, AnalyticsStatus.RUN).setParams(values)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{1922493286, -752490133}, 2).intern())
                .close();
        String result;
        synchronized (CipherEngineLock.LOCK) {
            // Unlike the cipher-text operations, value and label reach the engine exactly as
            // given, without maskBytes.
            result = engine.e(AppContext.getContext(), value, label);
        }
        Analytics.create(AnalyticsEvent.ENCRYPT_BYTES, AnalyticsStatus.RUN).setParams(values)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{-1169562104, 1048889823}, 3).intern())
                .close();
        return result.getBytes();
    }

    @Override
    public byte[] decryptBytes(byte[] value, String label) {
        Map<String, String> values = ServiceLocator.getParamsProvider().getParams();
        Analytics.create(AnalyticsEvent.DECRYPT_BYTES, AnalyticsStatus.RUN).setParams(values)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{1922493286, -752490133}, 2).intern())
                .close();
        String result;
        synchronized (CipherEngineLock.LOCK) {
            result = engine.g(AppContext.getContext(), value, label);
        }
        Analytics.create(AnalyticsEvent.DECRYPT_BYTES, AnalyticsStatus.RUN).setParams(values)
                .putString(AnalyticsKey.LABEL, unpackString(new int[]{-1169562104, 1048889823}, 3).intern())
                .close();
        return result.getBytes();
    }

    // XORs a copy of the input with the mask, wrapping around the input length
    private byte[] maskBytes(byte[] input) {
        byte[] mask = sBox;
        // Works on a copy, so the caller's array is left untouched. An empty input is
        // returned as an empty copy.
        byte[] output = new byte[input.length];
        System.arraycopy(input, 0, output, 0, input.length);
        int index = 0;
        // The length check prevents a modulo by zero. A mask longer than the input wraps around:
        // with an input length of 3 and a mask length of 5, indices 0, 1, 2, 0, 1 are XORed, so
        // the first two bytes are masked twice.
        while (input.length > 0 && index < mask.length) {
            output[index % input.length] = (byte) (output[index % input.length] ^ mask[index]);
            index++;
        }
        return output;
    }

    // Decodes a packed string, two ints per four chars
    private static String unpackString(int[] packed, int size) {
        // Each int yields two chars, so the buffer is twice packed.length. packed must have an
        // even length, because each step also reads packed[i + 1].
        char[] buf = new char[packed.length << 1];
        // A copy, so whatever the transform does to the key cannot alter keyWords for later
        // decodes.
        int[] key = (int[]) keyWords.clone();
        for (int i = 0; i < packed.length - 0; i += 2) {
            char[] block = new char[4];
            // Each int splits into its high 16 bits (from the shift) and its low 16 bits (the char
            // cast truncates), giving four chars for each pair of ints.
            block[0] = (char) (packed[i] >> 16);
            block[1] = (char) packed[i];
            block[2] = (char) (packed[i + 1] >> 16);
            block[3] = (char) packed[i + 1];
            // Transforms the four chars in place, and the results are stored at positions 2i
            // through 2i+3 of buf.
            CharBlockCipher.transform(block, key, false);
            buf[i << 1] = block[0];
            buf[(i << 1) + 1] = block[1];
            buf[(i << 1) + 2] = block[2];
            buf[(i << 1) + 3] = block[3];
        }
        // Only the first size chars are kept; for example, two ints give four chars, and a size of
        // 2 or 3 drops the rest.
        return new String(buf, 0, size);
    }
}
