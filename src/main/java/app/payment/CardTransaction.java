package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.io.IOException;

import payment.Entry;

/**
 * CardTransaction builds the payload, MAC, cryptogram and encrypted data of a card
 * transaction and encodes them as TLV requests.
 */
public class CardTransaction {

    protected static final int maxRetries = 4;

    protected static final String primaryLabel = null;
    protected static final String secondaryLabel = null;

    private static final int headerLength = 2;
    private static final int trailerLength = 2;
    private static final int blockOffset = 16;

    // Counters driving the opaque branch conditions spread through this class.
    private static int pathState;
    private static int pathToggle;
    private static int branchState;
    private static int branchToggle;

    private static char[] decodeTable;
    private static char[] charTable;

    protected GacProcessor cardKeys;
    private TransactionData transactionData;
    private byte[] cryptogram;
    private byte[] encryptedData;
    private byte[] payload;
    private byte[] mac;
    private String sessionId = decodeStringHelper(new int[]{},
            decodeTableString(new byte[]{}, new int[]{}, true).intern(), true).intern();
    private String authCode;
    private boolean offline;

    boolean completed;

    protected CardRecord2 card;
    protected CardCrypto terminalService;
    protected SecureChannel secureElement;
    private CardQualifiers resultHandler;
    private TerminalQualifiers parsedResponse;
    private CvmBuilder flowController;
    private CvmParser cvmEvaluator;
    private ResponseBytes cryptoEngine;
    private SessionManager sessionStore;

    static {
        pathState = 1;
        initDecodeTable();
        branchState = 0;
        branchToggle = 1;
        charTable = new char[]{};
        int tick = pathToggle + 21;
        pathState = tick % 128;
        if ((tick % 2 == 0 ? 97 : 72) == 97) {
            try {
                ((CardTransaction) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public CardTransaction() {
    }

    /**
     * Builds the transaction context for the card and the incoming payload.
     *
     * @param card2 the card record
     * @param apdu  the raw payload; its first two bytes are skipped
     */
    public CardTransaction(CardRecord2 card2, byte[] apdu) throws ModelException {
        initServices();
        this.card = card2;
        byte[] flattenedPayload = cryptoEngine.readPayload(apdu);
        int payloadLen = flattenedPayload.length - 2;
        this.payload = new byte[payloadLen];
        System.arraycopy(flattenedPayload, 2, payload, 0, flattenedPayload.length - 2);

        byte[] tagLengthBuf = new byte[2];
        System.arraycopy(payload, 16, tagLengthBuf, 0, 2);

        this.sessionId = card2.getName();

        boolean offline2;
        if (TerminalQualifierCheck.create(apdu).isValid() && AppletSelector.create(card2).isValid()) {
            int tick = pathToggle + 85;
            pathState = tick % 128;
            int parity = tick % 2;
            offline2 = true;
        } else {
            offline2 = false;
        }
        this.offline = offline2;

        this.authCode = card2.getAccount().getPortfolio().getCardData().getIssuer()
                .getDetail().selectLabel(offline);

        this.parsedResponse = TerminalQualifiers.fromBytes(payload);
        this.flowController = CvmBuilder.create();

        byte[] codeBytes = ByteCodec
                .textToBytes(card2.getAccount().getPortfolio().getCardData()
                        .getIssuer().getDetail().getCode());
        this.resultHandler = CardQualifiers.fromBytes(codeBytes);

        this.cvmEvaluator = CvmParser.parse(
                ByteCodec.textToBytes(SessionVault.resolve(card2).getValue()));
        FlagTriple responseFlags = parsedResponse.toRecord();
        CvmFlags cvmFlags = this.cvmEvaluator.toCvmFlags();

        if (responseFlags.getFlagA() && (cvmFlags.getFlagE() ? 38 : 20) == 38) {
            if (SessionVault.isActive()) {
                resultHandler.setSecondHighBit();
                flowController.reset();
                if (SessionVault.hasSession()) {
                    flowController.applyCvmType(SessionVault.getSession().getType());
                    int tick = pathToggle + 39;
                    pathState = tick % 128;
                    int parity = tick % 2;
                }
            }
        } else {
            if ((responseFlags.getFlagB() ? 0 : 1) != 1) {
                int tick = pathToggle + 41;
                pathState = tick % 128;
                int parity = tick % 2;
                if (cvmFlags.matchValues(
                        card2.getAccount().getPortfolio().getCardData().getIssuer()
                                .getDetail().getMatchValue(),
                        ByteCodec.bytesToHexText(tagLengthBuf))) {
                    int nextTick = pathToggle + 23;
                    pathState = nextTick % 128;
                    int nextParity = nextTick % 2;
                    flowController.toggleFlags();
                    flowController.setFlagMask14();
                    resultHandler.setFirstHighBit();
                    flowController.setStatus(sessionStore.getStatus());
                    completed = true;
                    return;
                }
            }
            int tick = pathToggle + 81;
            pathState = tick % 128;
            flagCheck:
            {
                if (tick % 2 == 0) {
                    boolean flagC = responseFlags.getFlagC();
                    int marker;
                    try {
                        int length = ((Object[]) null).length;
                        marker = flagC ? 74 : 97;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker == 97) {
                        break flagCheck;
                    }
                } else if (!responseFlags.getFlagC()) {
                    break flagCheck;
                }
                if ((!cvmFlags.getFlagD() ? 1 : 0) != 1) {
                    int nextTick = pathState + 35;
                    pathToggle = nextTick % 128;
                    int nextParity = nextTick % 2;
                    flowController.toggleFlags();
                    flowController.setFlagLow();
                    resultHandler.setFirstBit6();
                    flowController.setStatus(sessionStore.getStatus());
                    completed = true;
                    return;
                }
            }
            if ((!responseFlags.getFlagA() ? 77 : 54) != 77 || !SessionVault.isActive()) {
                resultHandler.reset();
                flowController.reset();
            } else {
                flowController.reset();
                flowController.applyCvmType(SessionVault.getSession().getType());
            }
        }
        flowController.setStatus(sessionStore.getStatus());
        completed = true;
    }

    /**
     * Factory helper to keep call sites concise.
     *
     * @param card   the selected card record
     * @param apdu   the initial payload
     * @return a completed {@code CardTransaction}
     */
    public static CardTransaction create(CardRecord2 card, byte[] apdu) throws ModelException {
        int tick = pathToggle + 17;
        pathState = tick % 128;
        int parity = tick % 2;
        CardTransaction result = new CardTransaction(card, apdu);
        int nextTick = pathToggle + 25;
        pathState = nextTick % 128;
        int nextParity = nextTick % 2;
        int marker = 57;
        int branch = nextParity == 0 ? 92 : 57;
        counterCheck:
        {
            try {
                if (branch != 57) {
                    int scaled = branchState / 115;
                    branchToggle = scaled >> 25051;
                    if (scaled << 4 != 0) {
                        break counterCheck;
                    }
                } else {
                    int step = branchState + 103;
                    branchToggle = step % 128;
                    if (step % 2 != 0) {
                        break counterCheck;
                    }
                }
            } catch (Exception e) {
                throw e;
            }
            int step = pathState + 57;
            pathToggle = step % 128;
            int stepParity = step % 2;
            marker = 53;
        }
        if (marker != 53) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /** The transaction processor of the online flow (Providers.getTransactionProcessor). */
    private static CardTransaction processor;
    // The transaction that execute built last.
    private CardTransaction current;

    static synchronized CardTransaction getProcessor() {
        if (processor == null) {
            processor = new CardTransaction();
        }
        return processor;
    }

    /**
     * Runs the card's transaction for the command (ContactlessOnlineFlow): its MAC, transaction data,
     * cryptogram and encrypted data, and answers with the signed request and 9000.
     */
    public byte[] execute(byte[] command, Transaction3 transaction) throws IOException {
        current = create(Providers.getSession().findCard(transaction), command).computeMac().buildTransactionData()
                .requestCryptogram().encryptData();
        return ArrayHelper.encodeAll(current.buildSignedRequest(), ArrayHelper.encodeShort((short) 0x9000));
    }

    /** Whether the card approved its last transaction offline, without the issuer. */
    public boolean isApproved(Transaction3 transaction) {
        return current != null && java.util.Objects.equals(current.card.getAid(), transaction.getAid()) && current.offline;
    }

    /**
     * Initializes crypto and transport services wired to the underlying collaborators.
     */
    protected void initServices() {
        int tick = pathState + 53;
        pathToggle = tick % 128;
        int parity = tick % 2;
        int nextTick = pathState + 107;
        pathToggle = nextTick % 128;
        int nextParity = nextTick % 2;
        int step = branchToggle + 65;
        branchState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            this.terminalService = PaymentDataCipher.getInstance();
            this.secureElement = SecureChannel.getInstance();
            this.cardKeys = GacProcessor.getInstance();
            this.cryptoEngine = ResponseBytes.getInstance();
            this.sessionStore = SessionManager.getInstance();
        } else {
            try {
                this.terminalService = PaymentDataCipher.getInstance();
                this.secureElement = SecureChannel.getInstance();
                this.cardKeys = GacProcessor.getInstance();
                this.cryptoEngine = ResponseBytes.getInstance();
                this.sessionStore = SessionManager.getInstance();
            } catch (Exception e) {
                throw e;
            }
            try {
                int quotient = 39 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the encoded state of the flow controller.
     *
     * @return the encoded bytes
     */
    public byte[] getResponseData() {
        int tick = branchState + 101;
        branchToggle = tick % 128;
        int parity = tick % 2;
        byte[] response = flowController.toBytes();
        int nextTick = pathToggle + 117;
        pathState = nextTick % 128;
        int nextParity = nextTick % 2;
        int step = branchState + 9;
        branchToggle = step % 128;
        int marker;
        if (step % 2 == 0) {
            int inner = pathState + 15;
            pathToggle = inner % 128;
            int innerParity = inner % 2;
            int later = pathState + 55;
            pathToggle = later % 128;
            int laterParity = later % 2;
            marker = 1;
        } else {
            int inner = pathToggle + 71;
            pathState = inner % 128;
            int innerParity = inner % 2;
            marker = 0;
        }
        if (marker != 1) {
            return response;
        }
        try {
            int quotient = 1 / 0;
            return response;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds the {@link TransactionData} from the MAC, payload, session id and auth code
     * and stores it in the session vault.
     *
     * @return itself to support fluent chaining
     */
    public CardTransaction buildTransactionData() {
        try {
            int tick = pathToggle + 5;
            pathState = tick % 128;
            int parity = tick % 2;
            int nextTick = pathState + 37;
            pathToggle = nextTick % 128;
            int nextParity = nextTick % 2;
            int thirdTick = pathToggle + 5;
            pathState = thirdTick % 128;
            int thirdParity = thirdTick % 2;
            int base;
            Exception failure;
            try {
                base = branchState;
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            int step = base + 121;
            int stepState = step % 128;
            try {
                branchToggle = stepState;
                int stepParity = step % 2;
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            this.transactionData = CardFieldSpec.create().build(
                    mac,
                    payload,
                    sessionId,
                    authCode
            ).toTransactionData();
            SessionVault.setTransactionData(this.transactionData);
            int after = pathState + 91;
            pathToggle = after % 128;
            int afterParity = after % 2;
            int toggleParity;
            try {
                int nextStep = branchState + 115;
                branchToggle = nextStep % 128;
                toggleParity = nextStep % 2;
            } catch (Exception caught) {
                throw caught;
            }
            if (toggleParity != 0) {
                int last = pathState + 123;
                pathToggle = last % 128;
                int lastParity = last % 2;
            }
            return this;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Requests a cryptogram from the cipher service and stores it for future submission.
     *
     * @return itself to support fluent chaining
     */
    public CardTransaction requestCryptogram() {
        try {
            int useToken;
            if (!com.cysafen.cbp.wallet.common.model.PinType.isEnabled()) {
                int tick = pathToggle + 77;
                pathState = tick % 128;
                if ((tick % 2 == 0 ? 1 : 0) == 0) {
                    useToken = 1;
                } else {
                    useToken = 0;
                }
            } else {
                useToken = 0;
            }
            String key;
            {
                if (useToken != 0
                        || (SessionVault.getSession().getType().equals(CvmType.FINGERPRINT) ? 36 : 16) == 16) {
                    key = card.getTokenValue();
                    int tick = branchToggle + 29;
                    branchState = tick % 128;
                    if (tick % 2 != 0) {
                    }
                } else {
                    int tick = branchToggle + 33;
                    branchState = tick % 128;
                    int parity = tick % 2;
                    try {
                        key = Providers.getPaymentSettings().readString();
                    } catch (ClassNameDecoder e) {
                        throw new SecurityException(e);
                    }
                    int step = branchToggle + 123;
                    branchState = step % 128;
                    int stepParity = step % 2;
                }
            }
            CardCrypto crypto;
            Exception failure;
            try {
                crypto = this.terminalService;
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            try {
                this.cryptogram = crypto.buildCryptogram(
                        SessionVault.getSession(),
                        key,
                        transactionData
                );
                SessionVault.setKeyBytes(cryptogram);
            } catch (Exception caught) {
                throw caught;
            }
            int marker;
            try {
                int tick = pathState + 27;
                pathToggle = tick % 128;
                marker = tick % 2 != 0 ? 75 : 1;
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            if (marker != 1) {
                int scaled = branchToggle / 74;
                branchState = scaled * 1927;
                int shifted = scaled >>> 5;
            } else {
                int step = branchToggle + 45;
                branchState = step % 128;
                int stepParity = step % 2;
            }
            return this;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Computes the message authentication code (MAC) for the transaction payload.
     *
     * @return itself to support fluent chaining
     */
    public CardTransaction computeMac() throws IOException {
        int tick = pathState + 107;
        pathToggle = tick % 128;
        int parity = tick % 2;
        if ((parity != 0 ? 1 : 0) != 0) {
            int shifted = branchState - 7;
            branchToggle = shifted + 15401;
            int scaled = shifted >> 3;
        } else {
            int step = branchState + 47;
            branchToggle = step % 128;
            int stepParity = step % 2;
        }
        byte[] dcr = new byte[]{31};
        byte[] rd = new byte[]{67};
        PaymentCard pc = card.getAccount().getPortfolio().getCardData();
        BookInfo bi = pc.getIssuer().getDetail();
        byte[] dcb = ByteCodec.textToBytes(pc.getHolder().getValue());
        byte[] addc = SessionVault.getSession().getKey();
        byte[] cf = ByteCodec.textToBytes(bi.getImageUrl());
        byte[] revision;
        byte[] cc;
        if ((!ArrayHelper.anyNull(new Object[]{bi.getSummary()}) ? 71 : 94) != 71
                || (bi.getSummary().isEmpty() ? 98 : 90) == 98) {
            revision = new byte[1];
            cc = new byte[14];
        } else {
            revision = ByteCodec.textToBytes(bi.getVersion());
            cc = ByteCodec.textToBytes(bi.getSummary());
            int step = branchState + 113;
            branchToggle = step % 128;
            int stepParity = step % 2;
        }

        byte[] dca = getResponseData();
        mac = ArrayHelper.encodeAll(dcr, rd, dcb, dca, cf, addc, revision, cc);
        int finalTick = pathToggle + 9;
        pathState = finalTick % 128;
        if ((finalTick % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    /**
     * Returns the computed cryptogram.
     *
     * @return byte array containing the cryptogram material
     */
    public byte[] getCryptogram() {
        int tick = pathState + 103;
        pathToggle = tick % 128;
        int parity = tick % 2;
        try {
            int nextTick = pathToggle + 67;
            pathState = nextTick % 128;
            int nextParity = nextTick % 2;
        } catch (Exception e) {
            throw e;
        }
        int step = branchToggle + 115;
        branchState = step % 128;
        byte[] result;
        if ((step % 2 != 0 ? 25 : 54) != 54) {
            try {
                result = cryptogram;
            } catch (Exception e) {
                throw e;
            }
            try {
                ((CardTransaction) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            int later = pathToggle + 91;
            pathState = later % 128;
            int laterParity = later % 2;
        } else {
            result = cryptogram;
        }
        int last = branchToggle + 29;
        branchState = last % 128;
        int lastParity = last % 2;
        return result;
    }

    /**
     * Encrypts the raw payload through the secure channel.
     *
     * @return itself to support fluent chaining
     */
    public CardTransaction encryptData() {
        try {
            Exception failure;
            try {
                int tick = pathState + 43;
                pathToggle = tick % 128;
                int parity = tick % 2;
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            int toggleParity;
            try {
                int step = branchState + 117;
                branchToggle = step % 128;
                toggleParity = step % 2;
            } catch (Exception caught) {
                throw caught;
            }
            int marker;
            if (toggleParity == 0) {
                marker = 1;
            } else {
                int tick = pathState + 91;
                pathToggle = tick % 128;
                int parity = tick % 2;
                marker = 0;
                try {
                    int nextTick = pathState + 109;
                    pathToggle = nextTick % 128;
                    int nextParity = nextTick % 2;
                } catch (Exception caught) {
                    failure = caught;
                    throw failure;
                }
            }
            if (marker != 1) {
                this.encryptedData = this.secureElement.computeCryptogram(
                        this.payload,
                        this.resultHandler.toBytes(),
                        this.card
                );
            } else {
                this.encryptedData = this.secureElement.computeCryptogram(
                        this.payload,
                        this.resultHandler.toBytes(),
                        this.card
                );
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable caught) {
                    throw caught;
                }
            }
            int last = branchToggle + 119;
            branchState = last % 128;
            int lastParity = last % 2;
            return this;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the TLV-encoded authorization request.
     *
     * @return the TLV-encoded command payload
     */
    public byte[] buildAuthRequest() {
        int tick = pathState + 99;
        pathToggle = tick % 128;
        int parity = tick % 2;
        byte[] icc = ByteCodec.textToBytes(card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().getCid());
        this.transactionData.setCid(icc);
        DataBuffer.TlvBuilder dataBuilder = new DataBuffer.TlvBuilder();
        DataBuffer.TlvBuilder topBuilder = new DataBuffer.TlvBuilder();
        dataBuilder.appendToken(TagCodes.rule29, getCryptogram())
                .appendString(TagCodes.rule06, card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().selectName(offline))
                .appendString(TagCodes.rule11, authCode)
                .appendString(TagCodes.rule24, card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().getCountryCode())
                .appendString(TagCodes.rule33, sessionId)
                .appendToken(TagCodes.rule40, resultHandler.toBytes())
                .appendString(TagCodes.rule20, card.getAccount().getPortfolio().getCardData().getIssuer().getCode())
                .appendToken(TagCodes.rule30, icc)
                .appendString(TagCodes.rule41, card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().getDetailLabel())
                .appendString(TagCodes.rule51, card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().getDetailExtra())
                .appendToken(TagCodes.rule27, mac)
                .appendToken(TagCodes.rule04, resolveResponseData(card));
        topBuilder.appendToken(TagCodes.rule09, dataBuilder.toDataBuffer().toByteArray());

        byte[] payloadBytes = topBuilder.toDataBuffer().toByteArray();
        int step = branchToggle + 71;
        branchState = step % 128;
        int marker;
        if (step % 2 != 0) {
            int inner = pathState + 11;
            pathToggle = inner % 128;
            int innerParity = inner % 2;
            marker = 0;
        } else {
            marker = 1;
        }
        if (marker != 0) {
            return payloadBytes;
        }
        try {
            int length = ((Object[]) null).length;
            return payloadBytes;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds the TLV-encoded request without the record code and detail label.
     *
     * @return the TLV-encoded command payload
     */
    public byte[] buildSignedRequest() {
        try {
            int tick = pathState + 33;
            pathToggle = tick % 128;
            int parity = tick % 2;
            byte[] icc = ByteCodec.textToBytes(card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().getCid());
            this.transactionData.setCid(icc);
            DataBuffer.TlvBuilder dataBuilder = new DataBuffer.TlvBuilder();
            DataBuffer.TlvBuilder topBuilder = new DataBuffer.TlvBuilder();
            dataBuilder.appendToken(TagCodes.rule29, getCryptogram())
                    .appendString(TagCodes.rule06, card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().selectName(offline))
                    .appendString(TagCodes.rule11, authCode)
                    .appendString(TagCodes.rule24, card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().getCountryCode())
                    .appendString(TagCodes.rule33, sessionId)
                    .appendToken(TagCodes.rule40, resultHandler.toBytes())
                    .appendToken(TagCodes.rule30, icc)
                    .appendString(TagCodes.rule51, card.getAccount().getPortfolio().getCardData().getIssuer().getDetail().getDetailExtra())
                    .appendToken(TagCodes.rule27, mac)
                    .appendToken(TagCodes.rule04, resolveResponseData(card));
            topBuilder.appendToken(TagCodes.rule09, dataBuilder.toDataBuffer().toByteArray());
            byte[] payloadBytes = topBuilder.toDataBuffer().toByteArray();
            int nextTick = pathState + 75;
            pathToggle = nextTick % 128;
            int nextParity = nextTick % 2;
            int step = branchState + 23;
            branchToggle = step % 128;
            int marker;
            if (step % 2 == 0) {
                int toggle;
                Exception failure;
                try {
                    toggle = pathToggle;
                } catch (Exception caught) {
                    failure = caught;
                    throw failure;
                }
                int inner = toggle + 43;
                int innerState = inner % 128;
                try {
                    pathState = innerState;
                } catch (Exception caught) {
                    failure = caught;
                    throw failure;
                }
                int innerParity = inner % 2;
                marker = 75;
            } else {
                marker = 91;
            }
            if (marker != 75) {
                int later = pathToggle + 83;
                pathState = later % 128;
                if (later % 2 == 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return payloadBytes;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return payloadBytes;
            }
            try {
                int length = ((Object[]) null).length;
                return payloadBytes;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Uses the card number unless the card is found by the lookup and the transaction completed.
    private byte[] resolveResponseData(CardRecord2 card) {
        try {
            int tick = pathToggle + 123;
            pathState = tick % 128;
            int parity = tick % 2;
            int step = branchToggle + 71;
            branchState = step % 128;
            int stepParity = step % 2;
            Exception failure;
            if ((stepParity != 0 ? 0 : 1) != 1) {
                Lookup<Entry> lookup = ServiceLocator.getCardLookup();
                lookup.setFilter(CardFilter.forCard(card));
                boolean found = lookup.isPresent();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable caught) {
                    throw caught;
                }
                if (!found) {
                    return ByteCodec.textToBytes(card.getCard().getNumber());
                }
                int inner = pathState + 39;
                pathToggle = inner % 128;
                int innerParity = inner % 2;
            } else {
                Lookup<Entry> lookup;
                CardFilter filter;
                try {
                    lookup = ServiceLocator.getCardLookup();
                    filter = CardFilter.forCard(card);
                } catch (Exception caught) {
                    failure = caught;
                    throw failure;
                }
                try {
                    lookup.setFilter(filter);
                } catch (Exception caught) {
                    throw caught;
                }
                boolean found;
                try {
                    found = lookup.isPresent();
                } catch (Exception caught) {
                    failure = caught;
                    throw failure;
                }
                if (!found) {
                    return ByteCodec.textToBytes(card.getCard().getNumber());
                }
            }
            int next = branchState + 71;
            branchToggle = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                boolean done = completed;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable caught) {
                    throw caught;
                }
                if (!done) {
                    return ByteCodec.textToBytes(card.getCard().getNumber());
                }
            } else if ((completed ? 83 : 37) == 37) {
                return ByteCodec.textToBytes(card.getCard().getNumber());
            }
            byte[] data = CardDataBuilder.create(card).buildPrefix().buildPayload();
            int later = pathToggle + 81;
            pathState = later % 128;
            int laterParity = later % 2;
            int base;
            try {
                base = branchState;
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            int last = base + 95;
            branchToggle = last % 128;
            if (last % 2 != 0) {
                int extra = pathToggle + 75;
                pathState = extra % 128;
                int extraParity = extra % 2;
            }
            return data;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a TLV payload carrying the record header prefix and suffix.
     *
     * @return the TLV-encoded status payload
     */
    public byte[] buildStatusRequest() {
        int tick = pathToggle + 45;
        pathState = tick % 128;
        int parity = tick % 2;
        card.normalizeToken();
        StringBuilder cardCombo = new StringBuilder();
        cardCombo.append(card.getAccount().getPortfolio().getCardData().getIssuer().getMeta().getName())
                .append(card.getAccount().getPortfolio().getCardData().getIssuer().getMeta().getDescription());

        DataBuffer.TlvBuilder dataBuilder = new DataBuffer.TlvBuilder();
        dataBuilder.appendString(TagCodes.rule10, cardCombo.toString());

        byte[] payloadBytes = dataBuilder.toDataBuffer().toByteArray();
        int step = branchToggle + 111;
        branchState = step % 128;
        if (step % 2 == 0) {
            int inner = pathState + 69;
            pathToggle = inner % 128;
            int innerParity = inner % 2;
        }
        return payloadBytes;
    }

    // Decodes a string from charTable using the given offset, length, delta and rotation.
    private static String decodeStringHelper(
            int[] paramInfo,
            String source,
            boolean reverse) {
        try {
            Object fallback = source;
            int tick = pathToggle + 15;
            pathState = tick % 128;
            int parity = tick % 2;
            int step = branchState + 41;
            branchToggle = step % 128;
            if (step % 2 != 0) {
                int inner = pathToggle + 57;
                pathState = inner % 128;
                int innerParity = inner % 2;
            }
            int index = 0;
            byte[] seed = (byte[]) (source != null
                    ? source.getBytes(decodeTableString(new byte[]{}, new int[]{}, false).intern())
                    : fallback);
            int offset = paramInfo[0];
            int length = paramInfo[1];
            int encrypt = paramInfo[2];
            int dir = paramInfo[3];

            char[] table = charTable;
            char[] destCopy = new char[length];
            System.arraycopy(table, offset, destCopy, 0, length);

            if (seed != null) {
                char[] newStr = new char[length];
                int position = 0;
                char preValue = '\0';
                while (position < length) {
                    if (seed[position] == 1) {
                        int bump = branchState + 15;
                        branchToggle = bump % 128;
                        int mode;
                        if (bump % 2 == 0) {
                            mode = 36;
                        } else {
                            int inner = pathToggle + 61;
                            pathState = inner % 128;
                            mode = inner % 2 == 0 ? 88 : 76;
                        }
                        if (mode != 36) {
                            newStr[position] = (char) ((destCopy[position] << 1) + 1 - preValue);
                        } else {
                            newStr[position] = (char) ((destCopy[position] - 0 >>> 0) % preValue);
                        }
                    } else {
                        newStr[position] = (char) ((destCopy[position] << 1) - preValue);
                    }
                    preValue = newStr[position];
                    position++;
                    int after = pathToggle + 33;
                    pathState = after % 128;
                    int afterParity = after % 2;
                    int later = branchState + 9;
                    branchToggle = later % 128;
                    int laterParity = later % 2;
                }
                destCopy = newStr;
            }

            int shiftFlag;
            if (dir > 0) {
                int inner = pathState + 101;
                pathToggle = inner % 128;
                shiftFlag = inner % 2 != 0 ? 45 : 14;
            } else {
                shiftFlag = 88;
            }
            if (shiftFlag != 88) {
                int shiftStep = branchToggle + 25;
                branchState = shiftStep % 128;
                int shiftMode;
                if (shiftStep % 2 != 0) {
                    int inner = pathToggle + 87;
                    pathState = inner % 128;
                    shiftMode = inner % 2 == 0 ? 103 : 11;
                } else {
                    shiftMode = 74;
                }
                if (shiftMode != 74) {
                    char[] rotated = new char[length];
                    System.arraycopy(destCopy, 0, rotated, 1, length);
                    System.arraycopy(rotated, 0, destCopy, length / dir, dir);
                    System.arraycopy(rotated, dir, destCopy, 0, length >> dir);
                } else {
                    char[] rotated = new char[length];
                    System.arraycopy(destCopy, 0, rotated, 0, length);
                    int split = length - dir;
                    System.arraycopy(rotated, 0, destCopy, split, dir);
                    System.arraycopy(rotated, dir, destCopy, 0, split);
                }
            }

            if (reverse) {
                int inner = pathState + 81;
                pathToggle = inner % 128;
                int innerParity = inner % 2;
                char[] reversed = new char[length];
                for (int t = 0; (t < length ? 1 : 0) == 1; t++) {
                    int bump = branchToggle + 73;
                    branchState = bump % 128;
                    int bumpParity = bump % 2;
                    reversed[t] = destCopy[length - t - 1];
                }
                destCopy = reversed;
            }

            if (encrypt > 0) {
                int inner = pathToggle + 93;
                pathState = inner % 128;
                if (inner % 2 == 0) {
                }
                while (index < length) {
                    int bump = pathToggle + 3;
                    pathState = bump % 128;
                    if (bump % 2 == 0) {
                        int probe = branchState - 40;
                        branchToggle = probe % 23995;
                        if (probe % 4 == 0) {
                            destCopy[index] *= paramInfo[2];
                            index += 59;
                            continue;
                        }
                    } else {
                        int probe = branchState + 115;
                        branchToggle = probe % 128;
                        if (probe % 2 == 0) {
                            destCopy[index] *= paramInfo[2];
                            index += 59;
                            continue;
                        }
                    }
                    int after = pathState + 15;
                    pathToggle = after % 128;
                    int afterParity = after % 2;
                    destCopy[index] -= paramInfo[2];
                    index++;
                }
            }
            return new String(destCopy);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from decodeTable using the given offset, length, delta and rotation.
    private static String decodeTableString(
            byte[] seed,
            int[] paramInfo,
            boolean reverse) {
        try {
            int index = 0;
            int offset = paramInfo[0];
            int length = paramInfo[1];
            int delta = paramInfo[2];
            int step = paramInfo[3];

            char[] baseChars = decodeTable;
            char[] destCopy = new char[length];
            System.arraycopy(baseChars, offset, destCopy, 0, length);

            if ((seed != null ? 1 : 0) == 1) {
                char[] newStr = new char[length];
                char preValue = '\0';
                for (int position = 0; position < length; position++) {
                    int tick = pathToggle + 15;
                    pathState = tick % 128;
                    int parity = tick % 2;
                    if (seed[position] == 1) {
                        int inner = pathToggle + 63;
                        pathState = inner % 128;
                        if ((inner % 2 == 0 ? 42 : 40) != 42) {
                            newStr[position] = (char) ((destCopy[position] << 1) + 1 - preValue);
                        } else {
                            newStr[position] = (char) (((destCopy[position] >> 0) - 0) / preValue);
                        }
                    } else {
                        newStr[position] = (char) ((destCopy[position] << 1) - preValue);
                    }
                    preValue = newStr[position];
                }
                destCopy = newStr;
            }

            if (step > 0) {
                int tick = pathToggle + 31;
                pathState = tick % 128;
                if (tick % 2 == 0) {
                    char[] rotated = new char[length];
                    System.arraycopy(destCopy, 0, rotated, 0, length);
                    System.arraycopy(rotated, 1, destCopy, length - step, step);
                    System.arraycopy(rotated, step, destCopy, 1, length / step);
                } else {
                    char[] rotated = new char[length];
                    System.arraycopy(destCopy, 0, rotated, 0, length);
                    int split = length - step;
                    System.arraycopy(rotated, 0, destCopy, split, step);
                    System.arraycopy(rotated, step, destCopy, 0, split);
                }
            }

            if (reverse) {
                int tick = pathToggle + 3;
                pathState = tick % 128;
                char[] reversed;
                int start;
                if (tick % 2 == 0) {
                    reversed = new char[length];
                    start = 1;
                } else {
                    reversed = new char[length];
                    start = 0;
                }
                for (; (start < length ? 15 : 12) == 15; start++) {
                    reversed[start] = destCopy[length - start - 1];
                }
                destCopy = reversed;
            }

            if ((delta > 0 ? 43 : 9) == 43) {
                while (index < length) {
                    int current;
                    Exception failure;
                    try {
                        current = pathState;
                    } catch (Exception caught) {
                        failure = caught;
                        throw failure;
                    }
                    int bump = current + 69;
                    int bumpState = bump % 128;
                    int bumpParity;
                    try {
                        pathToggle = bumpState;
                        bumpParity = bump % 2;
                    } catch (Exception caught) {
                        failure = caught;
                        throw failure;
                    }
                    if (bumpParity == 0) {
                        destCopy[index] -= paramInfo[2];
                        index++;
                        continue;
                    }
                    destCopy[index] >>= paramInfo[5];
                    index += 58;
                }
            }
            return new String(destCopy);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    private static <A extends Throwable> RuntimeException rethrow(Throwable ex) throws A {
        throw (A) ex;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
