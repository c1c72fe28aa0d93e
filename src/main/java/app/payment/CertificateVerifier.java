/*
 * Decides whether a signature check passes by comparing the provider's bytes with the secure
 * bundle in an entry request, and reports the CERTIFICATE_CHECK result code. getInstance hands out
 * one shared object and loads it with data and a request before process or isSignatureValid runs.
 * The static counter and savedState fields are rewritten on each call as values reduced modulo
 * 128, so every instance shares them.
 */
package app.payment;

import java.util.Arrays;

public final class CertificateVerifier extends BaseProvider {
    // Control-flow counters
    private static int counter = 1;
    private static int savedState = 0;
    /**
     * Lazily created by getInstance and shared by every caller.
     */
    private static CertificateVerifier instance;

    /**
     * Read by process through getContent().getModel().getPayload(), so setSettings must run first.
     */
    private EntryRequest entryRequest;

    @Override
    public Object run() {
        int i = savedState;
        int i2 = i + 75;
        counter = i2 % 128;
        int i3 = i2 % 2;
        // The value run returns is the one getResultCode gives.
        ResultCode resultCode = getResultCode();
        int i4 = savedState + 11;
        counter = i4 % 128;
        if ((i4 % 2 == 0 ? '\"' : ' ') != ' ') {
            try {
                int length = ((Object[]) null).length;
                return resultCode;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            return resultCode;
        }
    }

    // Reuses one shared instance, updated with the given data and request.
    public static CertificateVerifier getInstance(byte[] data, EntryRequest entryRequest) {
        int i = savedState;
        int i2 = i + 103;
        counter = i2 % 128;
        int i3 = i2 % 2;
        if (instance == null) {
            instance = new CertificateVerifier();
            int i4 = savedState;
            int i5 = i4 + 23;
            counter = i5 % 128;
            int i6 = i5 % 2;
        }
        // Each call overwrites the data and request on the one shared object, so anyone still
        // holding it sees the newest values.
        instance.setData(data);
        instance.setSettings(entryRequest);
        return instance;
    }

    /** PureResponseHandler's name for the check. */
    public boolean isSignatureValid() {
        // Gives the same answer as process.
        return process();
    }

    @Override
    public boolean process() {
        int i = savedState + 105;
        counter = i % 128;
        SecureBundle secure;
        // A break from this labeled block skips the cipher-key rules and falls through to the
        // reserve check below.
        cipherKeyCheck: {
            if (i % 2 == 0) {
                secure = this.entryRequest.getContent().getModel().getPayload().getSecureBundle();
                boolean equals = Arrays.equals(getBytes(), secure.getCipherKey());
                int i1;
                try {
                    int i2 = 87 / 0;
                    i1 = equals ? 60 : 70;
                } catch (Throwable e) {
                    throw e;
                }
                if (i1 == 70) {
                    break cipherKeyCheck;
                }
            } else {
                secure = this.entryRequest.getContent().getModel().getPayload().getSecureBundle();
                // Arrays.equals also counts two null arrays as equal, so a null cipher key can
                // match null bytes and reach the null test that returns false.
                if (!Arrays.equals(getBytes(), secure.getCipherKey())) {
                    break cipherKeyCheck;
                }
            }
            // The data matches the cipher key: a salt is required as well.
            int i3 = counter + 39;
            savedState = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : 1) != 1) {
                byte[] cipherKey = secure.getCipherKey();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (cipherKey == null) {
                    return false;
                }
            } else if (secure.getCipherKey() == null) {
                return false;
            }
            // When the bytes match the cipher key, the check passes only if both the cipher key
            // and the salt are non-null; for example, a present key with a null salt gives false.
            return secure.getSalt() != null;
        }
        // Only reached when the bytes differ from the cipher key; without a reserve, the result is
        // true.
        if (secure.getReserve() != null) {
            int i5 = savedState + 43;
            counter = i5 % 128;
            int i6 = i5 % 2;
            if (Arrays.equals(getBytes(), secure.getReserve())) {
                // The data matches the reserve: a non-empty check value is required.
                int i7 = counter + 29;
                savedState = i7 % 128;
                if (i7 % 2 != 0) {
                    byte[] reserve = secure.getReserve();
                    int i8;
                    try {
                        int length = ((Object[]) null).length;
                        i8 = reserve != null ? 1 : 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (i8 != 1) {
                        return false;
                    }
                } else if (secure.getReserve() == null) {
                    return false;
                }
                // A check value of length zero fails just as a null one does.
                return secure.getCheckValue() != null && secure.getCheckValue().length != 0;
            }
        }
        // Bytes that match neither the cipher key nor the reserve pass the check.
        return true;
    }

    public ResultCode getResultCode() {
        int i = counter + 7;
        savedState = i % 128;
        int i1 = i % 2;
        // The only result code this class produces.
        ResultCode resultCode = ResultCode.CERTIFICATE_CHECK;
        int i2 = savedState + 5;
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            return resultCode;
        }
        try {
            int i3 = 86 / 0;
            return resultCode;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setSettings(EntryRequest entryRequest) {
        int i = counter;
        int i2 = i + 49;
        savedState = i2 % 128;
        int i3 = i2 % 2;
        // The request replaces any earlier one, which matters because the instance is shared.
        this.entryRequest = entryRequest;
        int i4 = i + 121;
        savedState = i4 % 128;
        if ((i4 % 2 != 0 ? 26 : '2') != '2') {
            int i5 = 14 / 0;
        }
    }
}
