/*
 * Gathers key material, an algorithm, a key provider, option flags and byte-array parameters
 * through chained setters, then hands them to a codec or payload constructor. Array setters store
 * a copy of their argument, so changing the caller's array afterwards does not change the builder,
 * and a null argument leaves the field null. Every build method reads the current fields and wraps
 * six of them in a new KeyOptions; the three methods differ only in the extra argument passed and
 * the type produced. Fields never set reach the constructors as null, 0 or false.
 */
package app.payment;

import crypto.PublicKeyCodec;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The only way in is newBuilder(). A builder may be reused, and each build creates a fresh
 * KeyOptions.
 */
public final class CryptoConfigBuilder {
    private byte[] keyData;
    private byte[] macKey;
    private byte[] sessionKey;
    private CryptoSpec.Algorithm keyType;
    private KeyCatalog.KeyInfo keyProvider;
    private byte modeFlag;
    private byte paddingFlag;
    private byte[] iv;
    /**
     * Passed as the size argument to all three constructors.
     */
    private int keySize = 0;
    private byte[] nonce;
    private byte[] label;
    /**
     * Read only by buildWithExtra.
     */
    private byte[] extraData;
    /**
     * Read only by buildVerified, which passes it as the last codec argument.
     */
    private boolean verifyFlag = false;

    /**
     * Private, so instances come only from newBuilder.
     */
    private CryptoConfigBuilder() {
    }

    public static CryptoConfigBuilder newBuilder() {
        return new CryptoConfigBuilder();
    }

    public CryptoConfigBuilder setKeySize(int size) {
        this.keySize = size;
        return this;
    }

    public CryptoConfigBuilder setKeyData(byte[] data) {
        this.keyData = ArrayUtils.clone(data);
        return this;
    }

    public CryptoConfigBuilder setMacKey(byte[] mac) {
        this.macKey = ArrayUtils.clone(mac);
        return this;
    }

    public CryptoConfigBuilder setSessionKey(byte[] session) {
        this.sessionKey = ArrayUtils.clone(session);
        return this;
    }

    /**
     * Stores the enum reference as given; a null algorithm is kept and passed on to the
     * constructors.
     */
    public CryptoConfigBuilder setKeyType(CryptoSpec.Algorithm algorithm) {
        this.keyType = algorithm;
        return this;
    }

    /**
     * Stores the reference as given; it is not copied.
     */
    public CryptoConfigBuilder setKeyProvider(KeyCatalog.KeyInfo provider) {
        this.keyProvider = provider;
        return this;
    }

    public CryptoConfigBuilder setModeFlag(byte flag) {
        this.modeFlag = flag;
        return this;
    }

    public CryptoConfigBuilder setPaddingFlag(byte flag) {
        this.paddingFlag = flag;
        return this;
    }

    public CryptoConfigBuilder setNonce(byte[] nonce) {
        this.nonce = ArrayUtils.clone(nonce);
        return this;
    }

    public CryptoConfigBuilder setLabel(byte[] label) {
        this.label = ArrayUtils.clone(label);
        return this;
    }

    public CryptoConfigBuilder setIv(byte[] iv) {
        this.iv = ArrayUtils.clone(iv);
        return this;
    }

    public CryptoConfigBuilder setExtraData(byte[] data) {
        this.extraData = ArrayUtils.clone(data);
        return this;
    }

    public CryptoConfigBuilder setVerifyFlag(boolean verify) {
        this.verifyFlag = verify;
        return this;
    }

    public PublicKeyCodec build() throws CryptoException {
        // The stored arrays are passed as they are, so builds from one builder receive the same
        // array instances unless a setter has replaced them in between.
        return new PublicKeyCodec(
                keyData,
                macKey,
                sessionKey,
                keyType,
                new KeyOptions(
                        keyProvider,
                        modeFlag,
                        paddingFlag,
                        nonce,
                        label,
                        iv
                ),
                keySize
        );
    }

    /**
     * Same arguments as build plus extraData, producing a SignedPayload instead of a codec.
     */
    public SignedPayload buildWithExtra() throws CryptoException {
        return new SignedPayload(
                keyData,
                macKey,
                sessionKey,
                keyType,
                new KeyOptions(
                        keyProvider,
                        modeFlag,
                        paddingFlag,
                        nonce,
                        label,
                        iv
                ),
                keySize,
                extraData
        );
    }

    /**
     * Uses the PublicKeyCodec constructor that also takes verifyFlag; if setVerifyFlag was never
     * called, false is passed.
     */
    public PublicKeyCodec buildVerified() throws CryptoException {
        return new PublicKeyCodec(
                keyData,
                macKey,
                sessionKey,
                keyType,
                new KeyOptions(
                        keyProvider,
                        modeFlag,
                        paddingFlag,
                        nonce,
                        label,
                        iv
                ),
                keySize,
                verifyFlag
        );
    }
}
