/*
 * Builds, signs and wraps a card payment transaction, keeping its state in instance byte arrays
 * that a chain of fluent calls fills one step at a time. checkStatus and execute set flags on the
 * header object apduChannel. initTransactionData turns the header bytes into TransactionData, and
 * prepareCommand derives the command and response keys. updateCardData assembles the issuer
 * application data, and setSignedData ciphers a tagged template into the signature. buildRequest
 * or buildConfirmation then nests the fields into TLV tokens. The order matters: updateCardData
 * reads responseBytes and transactionData, and setSignedData reads commandBytes,
 * issuerApplicationData and cardId, so each of these has to be set first.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.io.IOException;
import java.util.Arrays;

public class BaseCard {

    /**
     * Appended as the last byte of the template that buildTemplate returns.
     */
    public static final byte TRAILER_BYTE = (byte) 0xBC;

    /**
     * Fills the padding block inside the template that buildTemplate builds.
     */
    public static final byte PAD_BYTE = (byte) 0xBB;

    public static final byte TEMPLATE_TAG = (byte) 0x6A;

    /**
     * Length of the header slice copied from offset 25 in buildTemplate; BLOCK_SIZE + 1 gives the
     * template's length byte of 5.
     */
    public static final int BLOCK_SIZE = 4;

    /**
     * Serves both as the length of the input slice compared with expectedTag and as the
     * destination offset in the issuer application data.
     */
    private static final int HALF_BLOCK = 8;

    /**
     * Slice length in checkStatus, and the shift that moves the copy source from offset 30 to 32
     * in updateCardData.
     */
    private static final int CHUNK_SIZE = 2;

    /**
     * End index of the primary key text substring (16 to 32) used in setSignedData.
     */
    private static final int KEY_LENGTH = 32;

    private static final int WINDOW_START = 30;

    private static final int SEGMENT_LENGTH = 16;

    /**
     * Number of CVR bytes copied into the issuer application data at offset 2.
     */
    private static final int CVR_LENGTH = 6;

    private static final int SHORT_LENGTH = 2;

    private static final int TRANSACTION_OFFSET = 12;

    /**
     * Read only by decodeString, together with decodeMultiplier.
     */
    private static char[] encodedChars = {(char) 39038, (char) 1992, (char) 42770, (char) 18269};

    private static long decodeMultiplier = 6775962325817008054L;

    private static final int MAX_ATTEMPTS = 2;

    protected static final String defaultLabel = null;
    protected static final String defaultName = null;
    protected byte[] signature;
    protected byte[] extraData;
    protected byte[] inputData;
    protected byte[] cardId;
    protected byte[] issuerApplicationData;
    protected CardProfile keySet;
    protected KeyCipher cryptoService;
    protected EncryptedStore dataFormatter;
    protected CardEnrollment cardSession;

    protected CommandProcessor commandProcessor;

    protected HeaderBuilder apduChannel;

    private byte[] commandBytes;

    private byte[] responseBytes;

    private byte[] requestBytes;


    /**
     * The three status, counter and flag arrays are handed out only as clones, so callers cannot
     * change these fields.
     */
    private byte[] statusBytes = new byte[]{0x00, 0x01, 0x00};

    private byte[] counterBytes = new byte[]{0x00, 0x00, 0x00};

    private byte[] flagBytes = new byte[]{0x00, 0x08, 0x00};

    /**
     * updateCardData compares an 8-byte input slice with this to pick which input bytes go into
     * the issuer application data.
     */
    private byte[] expectedTag = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    private TransactionData transactionData;

    /**
     * The input is cloned, so later changes to the caller's array do not reach this card.
     */
    public BaseCard(CardEnrollment context, CardProfile info, byte[] data) {
        cardSession = context;
        inputData = data.clone();
        keySet = info;
        initServices();
        apduChannel = HeaderBuilder.fromBytes(context.getPaymentData().getDefaultBytes());
    }

    /**
     * Leaves keySet null, so keySet has to be supplied (for example through initSession) before
     * anything that reads it, such as prepareCommand, initTransactionData or getCvmType.
     */
    public BaseCard(CardEnrollment context, byte[] data) {
        cardSession = context;
        inputData = data.clone();
        initServices();

        apduChannel = HeaderBuilder.fromBytes(context.getPaymentData().getDefaultBytes());
    }

    private void initServices() {
        commandProcessor = Dispatcher.getInstance();
        cryptoService = KeyCipher.getInstance();
        dataFormatter = EncryptedStore.getInstance();
    }

    /**
     * Passes inputData with offset 12 and length 2 to encodeSlice and turns the result into hex
     * text. A mismatch with the signed record's owner sets header bit four; a match sets bit two.
     */
    public BaseCard checkStatus() {
        SignedRecord record = (SignedRecord) cardSession.getSignedRecord();
        String cardNumber = ByteCodec.bytesToHexText(ByteUtils.encodeSlice(inputData, TRANSACTION_OFFSET, CHUNK_SIZE));
        if (!cardNumber.equals(record.getOwner())) {
            apduChannel.setBitFour();
        } else {
            apduChannel.setBitTwo();
        }
        return this;
    }

    /**
     * Verification runs only when the keyring step succeeds. A verified signature leads to finish.
     * A FAILURE code leads to advance, and any other code leaves the header unchanged.
     */
    public void execute() {
        Outcome<ResultCode> result = ServiceLocator.createOutcome();

        result.update(Keyring.getInstance(SessionHolder2
                .getConfig().getKeyOne(), SessionHolder2
                .getConfig().getKeyTwo()));
        if (result.isSuccess()) {
            SignedRecord record = (SignedRecord) cardSession.getSignedRecord();
            SegmentBuffer segments = BinaryParser.of(record.getSignature()).parse();
            result.update(Verifier.create(inputData, segments, cardSession
                    .getPaymentData().getKey()));
            if (result.isSuccess()) {
                finish();
            } else {
                ResultCode code = result.getCode();
                if (code.equals(ResultCode.FAILURE)) {
                    advance();
                }
            }
        }
    }


    public BaseCard finish() {
        apduChannel.abortSend();
        return this;
    }


    public BaseCard advance() {
        apduChannel.setFlagWordOne();
        return this;
    }

    public byte[] getResponse() {
        byte[] response = apduChannel.toBytes();
        return response;
    }


    /**
     * Uses the current header bytes, so the flags set by the earlier steps shape the resulting
     * transaction data.
     */
    public BaseCard initTransactionData() {
        transactionData = ConnectionLimits.create().send(getResponse(),
                inputData, keySet.getExpiry(), SessionHolder2.getConfig()
                        .getCardKey()).build();
        return this;
    }

    /**
     * With biometrics available and a fingerprint CVM, the alias comes from the secure storage
     * seed; otherwise it is the enrollment alias. The block key becomes commandBytes and the MAC
     * key becomes responseBytes.
     */
    public BaseCard prepareCommand() {
        String alias;
        if (com.cysafen.cbp.wallet.common.model.BiometricSupport.isAvailable()
                && keySet
                .getCvmType()
                .equals(CvmType.FINGERPRINT)) {
            alias = "";
            try {
                alias = ServiceLocator.getSecureStorage().getSeed();
            } catch (ClassNameDecoder e) {
                // The session keys cannot be derived when the seed can't be read
                throw new IllegalStateException(e);
            }
        } else {
            alias = cardSession.getAlias();
        }
        CryptoKeys keys = commandProcessor.buildCommands(alias,
                keySet, transactionData);
        commandBytes = keys.getBlockKey();
        responseBytes = keys.getMacKey();
        return this;
    }

    /**
     * Replaces both buffers with whatever a newly constructed CryptoKeys returns, dropping the
     * references to the derived keys.
     */
    public BaseCard clearBuffers() {
        CryptoKeys keys = new CryptoKeys();
        commandBytes = keys.getBlockKey();
        responseBytes = keys.getMacKey();
        return this;
    }

    public BaseCard applyConfig() {
        apduChannel.applyMask(SessionHolder2.getConfig()
                .getKeyOne());
        return this;
    }

    public BaseCard finalizeSession() {
        apduChannel.setFlagBitTwenty();
        return this;
    }

    public BaseCard abort() {
        apduChannel.setHeaderBitFour();
        return this;
    }

    /**
     * Starts from a clone of the enrollment's default bytes and overwrites bytes 2 to 7 with the
     * CVR and bytes 11 to 15 with the first 5 response bytes, so the default bytes need at least
     * 16 entries.
     */
    public BaseCard updateCardData() {
        issuerApplicationData = (byte[]) cardSession
                .getPaymentData().getDefaultBytes().clone();
        System.arraycopy(responseBytes, 0, issuerApplicationData, 11, 5);
        System.arraycopy(transactionData.getCvr(), 0,
                issuerApplicationData, 2, CVR_LENGTH);
        // When input bytes 32 to 39 differ from expectedTag, input bytes 32 and 33 go to IAD bytes
        // 8 and 9; otherwise input bytes 30 and 31 are used.
        if (!Arrays.equals(ByteUtils.encodeSlice(inputData,
                WINDOW_START + CHUNK_SIZE, HALF_BLOCK), expectedTag)) {
            System.arraycopy(inputData, WINDOW_START + CHUNK_SIZE,
                    issuerApplicationData, HALF_BLOCK, 2);

        } else {
            System.arraycopy(inputData, WINDOW_START, issuerApplicationData,
                    HALF_BLOCK, 2);
        }
        transactionData.setIad(issuerApplicationData);
        return this;
    }

    /**
     * Arguments map by position: inputData is the header, the primary-key substring fills the
     * parameter named expiryBytes, the expiry fills cardKeyBytes, commandBytes is extra, and the
     * IAD is issuerData. requestBytes is kept for buildTemplate.
     */
    public BaseCard setSignedData(byte[] data) {
        requestBytes = data.clone();
        byte[] template = buildTemplate(inputData,
                ByteCodec.textToBytes(keySet.getPrimaryKeyText().substring(16,
                        KEY_LENGTH)), ByteCodec.textToBytes(
                        keySet.getExpiry()), commandBytes,
                issuerApplicationData);
        signature = cryptoService.applyCipherWithLabel(
                cardSession.getPaymentData().getSeed(), template);
        return this;
    }

    /**
     * Card id, expiry, command data, IAD and the optional extra data go into one inner TLV block,
     * which is then wrapped as a single rule09 token.
     */
    public byte[] buildRequest() {


        DataBuffer.TlvBuilder builder = new DataBuffer.TlvBuilder();

        DataBuffer.TlvBuilder builder1 = new DataBuffer.TlvBuilder();

        builder.appendToken(TypeRegistry.rule30, cardId);

        builder.appendString(TypeRegistry.rule33,
                keySet.getExpiry());

        builder.appendToken(TypeRegistry.rule29,
                getCommandData());

        builder.appendToken(TypeRegistry.rule27,
                issuerApplicationData);
        if (extraData != null) {
            builder.appendToken(TypeRegistry.rule48, extraData);
        }

        builder1.appendToken(TypeRegistry.rule09,
                builder.toDataBuffer().toByteArray());

        return builder1.toDataBuffer().toByteArray();
    }


    /**
     * Same layout as buildRequest, except that the signature from setSignedData takes the place of
     * the command data.
     */
    public byte[] buildConfirmation() {
        DataBuffer.TlvBuilder builder = new DataBuffer.TlvBuilder();

        DataBuffer.TlvBuilder builder1 = new DataBuffer.TlvBuilder();

        builder.appendToken(TypeRegistry.rule30, cardId);

        builder.appendString(TypeRegistry.rule33,
                keySet.getExpiry());

        builder.appendToken(TypeRegistry.rule38, signature);
        builder.appendToken(TypeRegistry.rule27,
                issuerApplicationData);

        if (extraData != null) {
            builder.appendToken(TypeRegistry.rule48, extraData);
        }

        builder1.appendToken(TypeRegistry.rule09,
                builder.toDataBuffer().toByteArray());
        return builder1.toDataBuffer().toByteArray();
    }

    public byte[] getCommandData() {
        return commandBytes;
    }

    public byte[] getResponseData() {
        return responseBytes;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    /**
     * Also records cardId as the transaction's CID, so the transaction data is changed even when
     * building the template fails.
     */
    private byte[] buildTemplate(byte[] header, byte[] expiryBytes,
                                 byte[] cardKeyBytes, byte[] extra, byte[] issuerData) {
        byte[] TAG_TEMPLATE = new byte[]{0x6A};
        byte[] LEN = new byte[]{BLOCK_SIZE + 1};
        byte[] REF_TAG = new byte[]{0x01};
        byte[] TAG_PRIVATE = new byte[]{0x26};
        byte[] LEN_EXPIRY = new byte[]{(byte) expiryBytes.length};
        byte[] PAYLOAD_DATA = expiryBytes.clone();
        byte[] REF_ID = cardId.clone();

        // Copies header bytes 25 to 28; these are added only to the cipher input and not to the
        // plain part of the template.
        byte[] LEN_CARD_ID = new byte[BLOCK_SIZE];
        System.arraycopy(header, 25, LEN_CARD_ID, 0, BLOCK_SIZE);
        byte[] EXPIRATION_DATE = cardKeyBytes.clone();

        // Runs before the try block, which is why the CID change outlives a failure.
        transactionData.setCid(REF_ID);

        byte[] ENC_DATA = null;
        byte[] PIN_DATA = null;
        byte[] TVT_DATA = null;
        byte[] ENC_DATA1 = null;
        byte[] ENC_DATA2 = null;
        try {
            byte[] SIG = null;

            byte[] paddingFill1;
            int blockOffset = 0;

            // Padding length follows the length of the payment data's modulus value
            int estimateSecLen = cardSession.getPaymentData().getModulus().length() - 63;
            paddingFill1 = new byte[estimateSecLen];
            while (blockOffset < estimateSecLen) {
                paddingFill1[blockOffset++] = PAD_BYTE;
            }

            ENC_DATA = requestBytes;
            // Each prefix is a fixed tag followed by a declared length of 1, 2, 18 or 3 bytes.
            // These lengths are not computed from the values, so the values have to match them.
            PIN_DATA = ByteUtils.encodeAll(
                    new byte[]{(byte) 0x9F, 0x27, 0x01},
                    REF_ID);
            // The value here is cardKeyBytes, which setSignedData fills with the expiry bytes.
            TVT_DATA = ByteUtils.encodeAll(
                    new byte[]{(byte) 0x9F, 0x36, 0x02},
                    EXPIRATION_DATE);
            ENC_DATA1 = ByteUtils.encodeAll(
                    new byte[]{(byte) 0x9F, 0x10, 0x12},
                    issuerData);
            if (extraData != null) {
                ENC_DATA2 = ByteUtils.encodeAll(
                        new byte[]{(byte) 0xDF, (byte) 0x4B, 0x03},
                        extraData);
            }

            SIG = signPayload(ENC_DATA, header, PIN_DATA, TVT_DATA, ENC_DATA1, ENC_DATA2);
            // The cipher input repeats the plain fields from LEN through the padding and adds the
            // header slice, leaving out the leading 0x6A tag.
            return ByteUtils.encodeAll(
                    TAG_TEMPLATE, LEN, REF_TAG, TAG_PRIVATE, LEN_EXPIRY,
                    PAYLOAD_DATA, REF_ID, extra, SIG, paddingFill1,
                    cryptoService.applyCipher(
                            TransformProvider.ProviderInput.DEFAULT,
                            LEN, REF_TAG, TAG_PRIVATE,
                            LEN_EXPIRY, PAYLOAD_DATA, REF_ID, extra,
                            SIG, paddingFill1, LEN_CARD_ID),
                    new byte[]{TRAILER_BYTE});
        } catch (IOException error) {

            // Rethrows the IOException as an unchecked IllegalStateException, so callers do not
            // have to handle it.
            throw new IllegalStateException(error);
        }
    }

    private byte[] signPayload(byte[] requestData, byte[] header, byte[] cidTlv, byte[] counterTlv,
                               byte[] issuerDataTlv, byte[] extraTlv) throws
            SecurityException, IOException {
        // The extra TLV is passed only when it exists, so encryptWithKeys never receives a null
        // argument.
        if (extraTlv != null) {
            return cryptoService.encryptWithKeys(
                    TransformProvider.ProviderInput.DEFAULT, requestData, header, cidTlv, counterTlv,
                    issuerDataTlv, extraTlv);
        } else
            return cryptoService.encryptWithKeys(
                    TransformProvider.ProviderInput.DEFAULT, requestData, header, cidTlv, counterTlv,
                    issuerDataTlv);
    }

    private CvmType defaultCvmType() {
        return CvmType.MOBILE_PIN;
    }

    /**
     * Does nothing when keySet is already set. Otherwise it builds a profile with the mobile PIN
     * CVM, four random 16-character strings and one decoded fixed value.
     */
    protected void initSession() {
        if (keySet == null) {
            final String inputData = RandomStrings.randomString(16);
            final String PAN = RandomStrings.randomString(16);
            final String expiryDate = RandomStrings.randomString(16);
            final String serialNumber = RandomStrings.randomString(16);
            // Offset 0 with count 4 reads every entry of encodedChars.
            String fixedValue = decodeString(0, (char) 38990, 4).intern();
            keySet = new CardProfile(defaultCvmType(),
                    inputData, PAN, expiryDate, fixedValue, serialNumber);
        }
    }

    public byte[] getStatusBytes() {
        byte[] statusBytes = this.statusBytes.clone();
        return statusBytes;
    }

    public byte[] getCounterBytes() {
        byte[] counterBytes = this.counterBytes.clone();
        return counterBytes;
    }

    public byte[] getFlagBytes() {
        byte[] flagBytes = this.flagBytes.clone();
        return flagBytes;
    }

    /**
     * Needs keySet to be set; with the two-argument constructor that takes initSession first.
     */
    public CvmType getCvmType() {
        CvmType cvmType = keySet.getCvmType();
        return cvmType;
    }

    /**
     * Each output char is the stored char XOR (i × decodeMultiplier) XOR key, cut to its low 16
     * bits. offset + count must not go past the four stored chars.
     */
    private static String decodeString(int offset, char key, int count) {
        char[] result = new char[count];

        for (int i = 0; i < count; i++) {
            result[i] = (char) (encodedChars[offset + i] ^ ((long) i * decodeMultiplier) ^ (long) key);
        }

        return new String(result);
    }
}
