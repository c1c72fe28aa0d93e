package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;
import com.snappydb.SnappydbException;

import payment.CardContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Answers the reader's SELECT commands for a card (ResponseHandler): the proximity payment
 * directory that lists the card's application, and the card application's FCI. It also gives the
 * card state records by type, and the delays of the buses' delayed sticky posts: a bus waits for
 * the timeout of its MPA state, as CachedModel.resetState does.
 */
public final class Dispatcher {

    private static final Dispatcher INSTANCE = new Dispatcher();

    private static final byte[] FCI_TEMPLATE = {0x6F};
    private static final byte[] DF_NAME = {(byte) 0x84};
    private static final byte[] FCI_PROPRIETARY = {(byte) 0xA5};
    private static final byte[] FCI_DISCRETIONARY = {(byte) 0xBF, 0x0C};
    private static final byte[] DIRECTORY_ENTRY = {0x61};
    private static final byte[] AID = {0x4F};
    private static final byte[] LABEL = {0x50};
    private static final byte[] PRIORITY = {(byte) 0x87};
    private static final byte[] FIRST_PRIORITY = {0x01};
    private static final byte[] SW_OK = {(byte) 0x90, 0x00};

    private Dispatcher() {
    }

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public static Dispatcher getTimer() {
        return INSTANCE;
    }

    /** The builder of a card's CVM key material. */
    public static CvmProcessor cvmProcessor() {
        return CvmProcessor.getInstance();
    }

    /** The delay (ms) before the sticky post of the bus with this id. */
    public long computeDelay(int busId) {
        return BaseRegistry.getInstance().getMpaValue(busId);
    }

    /** The answer to SELECT of the payment directory: one entry, the card's application. */
    public byte[] dispatchWith(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        byte[] entry = tlv(DIRECTORY_ENTRY, concat(tlv(AID, aidOf(card)), tlv(LABEL, labelOf(card)), tlv(PRIORITY, FIRST_PRIORITY)));
        byte[] proprietary = tlv(FCI_PROPRIETARY, tlv(FCI_DISCRETIONARY, entry));
        return concat(tlv(FCI_TEMPLATE, concat(tlv(DF_NAME, Constants.getTitle()), proprietary)), SW_OK);
    }

    /** The answer to SELECT of the card's application: its FCI. */
    public byte[] dispatchOrSend(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        byte[] proprietary = tlv(FCI_PROPRIETARY, concat(tlv(LABEL, labelOf(card)), tlv(PRIORITY, FIRST_PRIORITY)));
        return concat(tlv(FCI_TEMPLATE, concat(tlv(DF_NAME, aidOf(card)), proprietary)), SW_OK);
    }


    /**
     * The answer to the card's cryptogram command. BaseCard, the kernel that builds it from the
     * selected card's record, is not in the build; until it is, the command is not supported
     * (6D00), as RequestProcessor answers a command that no scheme handles.
     */
    public byte[] processPayload(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        return ArrayHelper.encodeShort((short) 27904);
    }

    // The PURE handlers' names for the SELECT answers above: PureResponseHandler's buildRequest and
    // processResponse, PureCommandHandler's processDirect and processSelect.

    public byte[] buildRequest(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        return dispatchWith(command, card);
    }

    public byte[] processResponse(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        return dispatchOrSend(command, card);
    }

    public byte[] processDirect(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        return dispatchWith(command, card);
    }

    public byte[] processSelect(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        return dispatchOrSend(command, card);
    }

    // The Mastercard handler's (CardResponseProcessor's) names for the answers above and below.

    public byte[] handleMatchedRequest(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        return dispatchWith(command, card);
    }

    public byte[] handleRequest(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        return dispatchOrSend(command, card);
    }

    /**
     * The answer to GET PROCESSING OPTIONS: the response template of the card selected last
     * (its AIP and AFL), as its record holds it.
     */
    public byte[] handleResponse(byte[] pdolData, Transaction3 card) throws IOException, SnappydbException {
        return concat(SessionHolder2.getConfig().getMapBytes(), SW_OK);
    }

    public byte[] handlePayload(byte[] command, Transaction3 card) throws IOException, SnappydbException {
        return processPayload(command, card);
    }

    /**
     * The card state record of that type, from the registry of the enabled card scheme
     * (Mastercard's MastercardRegistry, Visa's VisaRegistry), whose records carry the ids of
     * the payment buses (7, 8, 10); without a scheme, the shared BaseRegistry.
     */
    public ModelRecord getInfo(int type) {
        return registry().getCardRecord(type);
    }

    public ModelRecord lookup(int type) {
        return getInfo(type);
    }

    public ModelRecord dispatch(int type) {
        return getInfo(type);
    }

    /** Whether the card record store refuses this key. */
    public boolean rejectKey(String key) {
        return CardRecordStore.getInstance().rejectKey(key);
    }

    private static BaseRegistry registry() {
        ServiceLocator locator = ServiceLocator.getInstance();
        if (locator.isSchemeEnabled(CardScheme.MASTERCARD)) {
            return MastercardRegistry.getInstance();
        }
        if (locator.isSchemeEnabled(CardScheme.VISA)) {
            return VisaRegistry.getInstance();
        }
        return BaseRegistry.getInstance();
    }

    public ModelRecord get(int type) {
        return getInfo(type);
    }

    /**
     * The PURE answer to GENERATE AC (PureCommandHandler): the transaction data of the command's CDOL data
     * under the card's CVM record, as TransactionFlow2 builds it, and the cryptogram of that record over it,
     * in the response template with the cryptogram information (an AAC when the reader asks for one by the
     * reference control parameter, else an ARQC: the card approves nothing offline) and the ATC, then 9000.
     * The issuer application data, and what the CVM mode and the approval flags change, are TransactionFlow2's
     * risk management, which is not in the build.
     */
    public byte[] processCvm(CvmMode mode, Transaction3 card, byte control, byte[] data, CvmRecord cvm,
                             ApprovalFlags flags) throws IOException {
        TransactionData transaction = TransactionDataBuilder.create()
                .parse(data, cvm.getRef(), TerminalContext.getTerminalConfig().getPayloadBytes()).toTransactionData();
        byte[] cid = TypeChecker.ofByte(control).process() ? new byte[]{0} : new byte[]{(byte) 0x80};
        transaction.setCid(cid);
        DataBuffer.TlvBuilder fields = new DataBuffer.TlvBuilder()
                .appendToken(TagCodes.rule30, cid)
                .appendToken(TagCodes.rule33, transaction.getAtc())
                .appendToken(TagCodes.rule29, KeyDerivationFactory.getInstance().buildCryptogram(cvm, transaction));
        byte[] template = new DataBuffer.TlvBuilder()
                .appendToken(TagCodes.rule09, fields.toDataBuffer().toByteArray()).toDataBuffer().toByteArray();
        return concat(template, SW_OK);
    }

    /** The session of a CVM check about to run: the CVM type it verifies. */
    public CardSessionParams createRequest(CvmType cvmType, CryptoObject object, CardContext card) {
        CardSessionParams info = new CardSessionParams();
        info.setCvmType(cvmType);
        return info;
    }

    /** The payment session that a verified CVM leaves for the card. */
    public PaymentSession createSession(CardContext card, CardSessionParams info) {
        return new PaymentSession();
    }

    private static byte[] aidOf(Transaction3 card) {
        return ByteCodec.textToBytes(card.getAid());
    }

    /** The application label: the card's scheme. */
    private static byte[] labelOf(Transaction3 card) {
        return card.getStatus().name().getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] tlv(byte[] tag, byte[] value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        return out.toByteArray();
    }
}
