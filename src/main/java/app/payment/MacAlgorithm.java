package app.payment;

/**
 * Algorithm choices of the card crypto: the 3DES cipher modes (each with the JCE transformation
 * that DesKeyCipher asks Cipher for), the key-wrap variants and the AES MAC.
 */
public enum MacAlgorithm implements CipherSpec {
    /** AES MAC (CMAC); its MACs are truncated to the requested length. */
    Aes("AESCMAC");

    private final String name;

    MacAlgorithm(String name) {
        this.name = name;
    }

    /** The JCE name of the MAC. */
    public String getName() {
        return name;
    }

    /** Triple-DES cipher modes, without padding (EMV blocks are already padded). */
    public enum CipherModes implements CipherSpec {
        ECB("DESede/ECB/NoPadding"),
        CBC("DESede/CBC/NoPadding"),
        CFB("DESede/CFB/NoPadding"),
        OFB("DESede/OFB/NoPadding");

        private final String name;

        CipherModes(String name) {
            this.name = name;
        }

        /** The JCE transformation of the mode. */
        public String getName() {
            return name;
        }
    }

    /** Key-wrap variants: the default wrap, and wraps with or without additional authenticated data. */
    public enum KeyWrap {
        DEFAULT,
        WITH_AAD,
        NO_AAD
    }
}
