package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.io.IOException;
import java.util.Arrays;

import vm.CharArrayShuffler;

/**
 * Transaction workflow: reads and checks the terminal data, records the
 * verification results and builds the Generate AC response.
 */
public class TransactionFlow2 {
    private static final byte MARKER_C = (byte) 0x80;
    public static final byte MARKER_D = (byte) 0xBC;
    public static final byte MARKER_A = (byte) 0xBB;
    public static final int LENGTH_FOUR = 4;
    protected static final String PLACEHOLDER_STRING_A = null;

    public static final byte MARKER_B = (byte) 106;
    private static final String PLACEHOLDER_STRING_B = null;

    private static final int CRYPTO_BLOCK_LEN = 8;
    // Counters that drive the parity-based branches throughout the class
    private static int stateIndexD = 1;
    private static int stateIndexA;
    private static int stateIndexC = 0;
    private static int stateIndexB = 1;
    private static long decodeSeed = 3104919787573233318L;

    private static final int SLOT_COUNT_17 = 17;
    private static final int SLOT_COUNT_3 = 3;
    static {
        TransactionFlow2.initStringKeys();
        int n = stateIndexA + 115;
        stateIndexD = n % 128;
        int n1 = n % 2;
    }
    private static final byte ZERO_BYTE_A = 0x00;

    private TransactionData transactionData;

    private byte[] sessionKey;

    private static final byte TWO_BYTE = 0x02;
    private static final byte ZERO_BYTE_B = 0x00;
    private static final int BUFFER_LEN_8 = 8;
    private static final int BUFFER_LEN_32 = 32;
    private static int decodeMaskInt;
    private static char decodeMaskChar;
    private static long decodeOffset;

    protected TerminalConfig terminalConfig;
    protected CvmEntry currentCvm;
    protected byte transactionType;
    protected byte[] commandData;
    protected ProcessingStep stateMachine;
    protected AuthService authService;
    protected CvmService cvmService;
    protected CounterService counterService;
    protected GacProcessor gacProcessor;
    protected KeyDerivationService keyDerivation;
    protected EntryRequest terminal;
    protected byte[] cid;
    private byte[] derivedKey;
    private boolean isAuthorized;
    public TransactionFlow2(EntryRequest entryRequest, CvmEntry cvmEntry,
                            byte transactionType, byte[] commandBytes,
                            ProcessingStep processingStep) {
        this.terminal = entryRequest;
        this.terminalConfig = entryRequest.getContent().getSession().getTerminalConfig();
        this.transactionType = transactionType;
        this.commandData = commandBytes.clone();
        this.currentCvm = cvmEntry;
        this.stateMachine = processingStep;
        initCollaborators();
    }
    public TransactionFlow2(EntryRequest entryRequest, byte transactionType, byte[] commandBytes) {
        this.terminal = entryRequest;
        this.transactionType = transactionType;
        this.commandData = commandBytes.clone();
        initCollaborators();
        this.stateMachine = ProcessingStep.create();
    }

    private void initCollaborators() {
        int n = stateIndexA + 109;
        stateIndexD = n % 128;
        int n2 = n % 2;
        n = stateIndexD + 51;
        stateIndexA = n % 128;
        if (n % 2 != 0) {
            n = stateIndexC - 30;
            stateIndexB = n / 5925;
            n2 = n >>> 5;
        } else {
            n = stateIndexC + 39;
            stateIndexB = n % 128;
            n2 = n % 2;
        }
        this.keyDerivation = KeyDerivationFactory.getInstance();
        this.gacProcessor = GacProcessor.getInstance();
        this.counterService = CounterService.getInstance();
        this.cvmService = CvmService.getInstance7();
        this.authService = AuthService.getInstance();
        n = stateIndexA + 25;
        stateIndexD = n % 128;
        n2 = n % 2;
        n = stateIndexB + 81;
        stateIndexC = n % 128;
        if (n % 2 != 0) {
            n2 = 45 / 0;
        }
    }

    public TransactionFlow2 buildTransactionData() {
        String string;
        int n = stateIndexB + 111;
        stateIndexC = n % 128;
        int n2 = n % 2;
        int n3;
        if (n2 != 0) {
            n3 = 21;
        } else {
            n = stateIndexD + 57;
            stateIndexA = n % 128;
            n2 = n % 2;
            n = stateIndexA + 99;
            stateIndexD = n % 128;
            n3 = n % 2 == 0 ? 111 : 51;
        }
        if (n3 != 51) {
            Object[] objectArray = new Object[SLOT_COUNT_17 - SLOT_COUNT_3 - 14];
            objectArray[0] = this.currentCvm;
            if (!ArrayHelper.anyNull(objectArray)) {
                n = stateIndexD + 117;
                stateIndexA = n % 128;
                n2 = n % 2;
                string = this.currentCvm.getRef();
                this.transactionData = TransactionDataBuilder.create().parse(this.commandData, string,
                        TerminalContext.getTerminalConfig().getPayloadBytes()).toTransactionData();
                return this;
            }
        } else {
            boolean bl = false;
            if (ArrayHelper.anyNull(new Object[]{this.currentCvm})) {
                n = stateIndexA + 111;
                stateIndexD = n % 128;
                bl = n % 2 != 0;
            }
            if (!bl) {
                string = this.currentCvm.getRef();
                this.transactionData = TransactionDataBuilder.create().parse(this.commandData, string,
                        TerminalContext.getTerminalConfig().getPayloadBytes()).toTransactionData();
                return this;
            }
        }
        string = TransactionFlow2.decodeString(TransactionFlow2.decryptChars(0x768C - 0x768C, new char[0x5CB - 0x5CB],
                new char[0xB0D - 0xB0D], (char) (0x9FBC - 0x9FBC), new char[0x5CB - 0x5CB]).intern()).intern();
        n = stateIndexC + 109;
        stateIndexB = n % 128;
        n2 = n % 2;
        this.transactionData = TransactionDataBuilder.create().parse(this.commandData, string,
                TerminalContext.getTerminalConfig().getPayloadBytes()).toTransactionData();
        return this;
    }

    public TransactionFlow2 validateTransactionData() {
        int n = stateIndexA + 107;
        stateIndexD = n % 128;
        int n2 = n % 2;
        if (n2 != 0) {
            n = stateIndexC + 123;
            stateIndexB = n % 128;
            n2 = n % 2;
        } else {
            n = stateIndexC - 74;
            stateIndexB = n / 24945;
            n2 = n * 3;
        }
        boolean bl2 = StringCodec.isValidBytes(this.transactionData.getAmountAuthorized());
        boolean bl3 = StringCodec.isValidBytes(this.transactionData.getAmountOther());
        boolean bl4 = StringCodec.isValidBytes(this.transactionData.getTerminalCountryCode());
        boolean bl5 = StringCodec.isValidBytes(this.transactionData.getCurrencyCode());
        boolean bl6 = StringCodec.isValidBytes(this.transactionData.getTransactionDate());
        boolean bl7 = StringCodec.isDigitByte(this.transactionData.getGacType());
        boolean bl8 = StringCodec.isValidBytes(this.transactionData.getTrxTime());
        if (bl2 && bl3) {
            n = stateIndexD + 101;
            stateIndexA = n % 128;
            n2 = n % 2;
            n = stateIndexB + 99;
            stateIndexC = n % 128;
            if (n % 2 != 0) {
                n2 = 17 / 0;
            } else {
                n = stateIndexD + 125;
                stateIndexA = n % 128;
                n2 = n % 2;
            }
            if (bl4 && bl5) {
                n = stateIndexD + 77;
                stateIndexA = n % 128;
                boolean bl;
                if (n % 2 != 0) {
                    n = stateIndexC * 88;
                    stateIndexB = n / 938;
                    bl = n - 2 != 0;
                } else {
                    n = stateIndexC + 113;
                    stateIndexB = n % 128;
                    bl = n % 2 != 0;
                }
                if (!bl) {
                    ((Object) null).hashCode();
                    int n7 = 17;
                    if (bl7) {
                        n = stateIndexA + 99;
                        stateIndexD = n % 128;
                        n7 = n % 2 == 0 ? 24 : 4;
                    }
                    if (n7 == 17) throw new ValidationException2();
                } else if (!bl7) {
                    throw new ValidationException2();
                }
                int n8 = 0;
                if (bl6) {
                    n = stateIndexD + 41;
                    stateIndexA = n % 128;
                    if (n % 2 != 0) {
                        n8 = 1;
                    }
                } else {
                    n = stateIndexA + 125;
                    stateIndexD = n % 128;
                    n2 = n % 2;
                    n8 = 1;
                }
                if (n8 != 1 && bl8) {
                    return this;
                }
            }
        }
        throw new ValidationException2();
    }

    public TransactionFlow2 handleAuthRequest() {
        int n = stateIndexD + 107;
        stateIndexA = n % 128;
        int n2 = n % 2;
        n = stateIndexC + 117;
        stateIndexB = n % 128;
        n2 = n % 2;

        boolean bl2 = StateFlagChecker.forByte(this.stateMachine.getFlags()).isValid();
        if (!bl2) {
            n = stateIndexD + 125;
            stateIndexA = n % 128;
            n2 = n % 2;
            if (ConfigChecker.forRequest(this.terminal).isValid()) {
                this.stateMachine.mixPayload(ProcessingStep.FLAG_1);
                n = stateIndexC + 63;
                stateIndexB = n % 128;
                n2 = n % 2;
            }
        } else {
            n = stateIndexA + 11;
            stateIndexD = n % 128;
            n2 = n % 2;
        }
        n = stateIndexD + 47;
        stateIndexA = n % 128;
        n2 = n % 2;

        return this;
    }

    public TransactionFlow2 processCountryCheck() {
        int n = stateIndexA + 65;
        stateIndexD = n % 128;
        int n2 = n % 2;
        boolean bl = n2 == 0;
        if (bl) {
            n2 = stateIndexC >>> 116;
            stateIndexB = n2 >> 7678;
            n = n2 / 2;
        } else {
            n = stateIndexC + 57;
            stateIndexB = n % 128;
            n2 = n % 2;
        }
        bl = StateFlagChecker.forByte(this.stateMachine.getFlags()).isValid();
        if (bl) {
            n = stateIndexD + 29;
            stateIndexA = n % 128;
            n2 = n % 2;
        }
        if (!bl) {
            int n3;
            n = stateIndexC + 29;
            stateIndexB = n % 128;
            if (n % 2 == 0) {
                n = stateIndexA + 55;
                stateIndexD = n % 128;
                n2 = n % 2;
                n3 = 66;
            } else {
                n = stateIndexD + 45;
                stateIndexA = n % 128;
                n3 = n % 2 != 0 ? 84 : 31;
            }
            bl = Arrays.equals(this.transactionData.getTerminalCountryCode(), this.terminalConfig.getParameters().getCountryCode());
            if (n3 != 31) {
                n2 = 18 / 0;
            }
            if (bl) {
                this.stateMachine.markDomestic();
                n = stateIndexB + 103;
                stateIndexC = n % 128;
                n2 = n % 2;
            } else {
                this.stateMachine.markInternational();
            }
        }
        return this;
    }

    public TransactionFlow2 checkCurrencyAndAmount() {
        int n = stateIndexA + 25;
        stateIndexD = n % 128;
        int n2 = n % 2;
        n = stateIndexC + 25;
        stateIndexB = n % 128;
        boolean bl = StateFlagChecker.forByte(this.stateMachine.getFlags()).isValid();
        if (n % 2 == 0) {
            n2 = ((Object[]) null).length;
        }
        if (!bl) {
            if (Arrays.equals(this.transactionData.getCurrencyCode(), this.terminalConfig.getParameters().getCurrencyCode())) {
                n = stateIndexB + 125;
                stateIndexC = n % 128;
                n2 = n % 2;
                this.transactionData.getAmountOther();
            } else {
                n = stateIndexD + 59;
                stateIndexA = n % 128;
                n2 = n % 2;
            }
        }
        n = stateIndexD + 117;
        stateIndexA = n % 128;
        n2 = n % 2;
        n = stateIndexC + 43;
        stateIndexB = n % 128;
        if (n % 2 == 0) {
            ((Object) null).hashCode();
            return this;
        }
        n = stateIndexA + 105;
        stateIndexD = n % 128;
        if (n % 2 == 0) {
            n2 = 16 / 0;
        }
        return this;
    }

    public TransactionFlow2 processCvmResult() {
        int n = stateIndexD + 21;
        stateIndexA = n % 128;
        int n2 = n % 2;
        if (StateFlagChecker.forByte(this.stateMachine.getFlags()).isValid()) {
            return this;
        }
        n = stateIndexB + 113;
        stateIndexC = n % 128;
        n2 = n % 2;
        byte[] byArray = this.terminalConfig.getParameters().getCvmList();
        byte[] byArray2 = this.transactionData.getCvmResult();
        if (OfflineChecker.getInstance(this.terminal).isValid()) {
            return this;
        }

        if (byArray2[2] == 2 || byArray2[2] == 0) {
            boolean bl = true;
            if (byArray2[0] != 1) {
                n = stateIndexA + 81;
                stateIndexD = n % 128;
                n2 = n % 2;
                if (byArray2[0] != 65 && byArray2[0] != 4) {
                    n = stateIndexD + 43;
                    stateIndexA = n % 128;
                    n2 = n % 2;
                    n = stateIndexC + 57;
                    stateIndexB = n % 128;
                    boolean matched;
                    if (n % 2 == 0) {
                        n = stateIndexA + 27;
                        stateIndexD = n % 128;
                        n2 = n % 2;
                        matched = byArray2[0] == 67;
                    } else if (byArray2[0] == 68) {
                        n = stateIndexD + 75;
                        stateIndexA = n % 128;
                        matched = n % 2 == 0;
                    } else {
                        matched = false;
                    }
                    if (!matched) {
                        bl = byArray2[0] == 36 || byArray2[0] == 100;
                    }
                }
            }
            if (bl) {
                this.stateMachine.markCvmPerformed();
            }
        }

        if (!ConditionChecker.getInstance(this.terminal, this.stateMachine.getCvr()).isValid()) {
            boolean bl = true;
            if (byArray2[2] != 2) {
                n = stateIndexA + 29;
                stateIndexD = n % 128;
                if (n % 2 == 0) {
                    n = stateIndexC << 56;
                    stateIndexB = n % 25424;
                    n2 = n << 3;
                } else {
                    n = stateIndexC + 99;
                    stateIndexB = n % 128;
                    n2 = n % 2;
                }
                if (byArray2[2] != 0) {
                    n = stateIndexD + 125;
                    stateIndexA = n % 128;
                    n2 = n % 2;
                    bl = false;
                }
            }
            if (bl) {
                if (byArray2[0] == 2) {
                    this.stateMachine.markOnlinePin();
                    this.stateMachine.markCvmPerformed();
                    return this;
                }
                n = stateIndexC + 83;
                stateIndexB = n % 128;
                if (n % 2 != 0 ? byArray2[0] == 66 : byArray2[0] == 110) {
                    this.stateMachine.markOnlinePin();
                    this.stateMachine.markCvmPerformed();
                    return this;
                }
            }
            if (byArray2[2] == 2 || byArray2[2] == 0) {
                if (byArray2[0] == 30) {
                    this.stateMachine.markSignature();
                    this.stateMachine.markCvmPerformed();
                    return this;
                }
                n = stateIndexB + 31;
                stateIndexC = n % 128;
                if (n % 2 != 0) {
                    if (byArray2[1] == 117) {
                        this.stateMachine.markSignature();
                        this.stateMachine.markCvmPerformed();
                        return this;
                    }
                } else {
                    n = stateIndexA + 117;
                    stateIndexD = n % 128;
                    if (n % 2 != 0 ? byArray2[0] == 94 : byArray2[1] == 109) {
                        this.stateMachine.markSignature();
                        this.stateMachine.markCvmPerformed();
                        return this;
                    }
                }
            }
            if (!this.terminal.getSettings().isActive()) {
                n = stateIndexC + 13;
                stateIndexB = n % 128;
                boolean bl2;
                if (n % 2 == 0) {
                    bl2 = TerminalContext.isCardSessionReady();
                    n2 = 21 / 0;
                } else {
                    n = stateIndexD + 109;
                    stateIndexA = n % 128;
                    n2 = n % 2;
                    bl2 = TerminalContext.isCardSessionReady();
                }
                if (!bl2) {
                    this.stateMachine.mixPayload(ProcessingStep.FLAG_2);
                    this.stateMachine.maskMode();
                }
            }
            if (ResultChecker.getInstance().isValid()) {
                n = stateIndexC + 105;
                stateIndexB = n % 128;
                n2 = n % 2;
                this.stateMachine.markVerified();
                return this;
            }
            if (ReadChecker.getInstance().isValid()) {
                this.stateMachine.applyMaskB();
                this.stateMachine.setModeBitsAndB();
            }
            return this;
        }

        byte[] byArray3 = this.terminalConfig.getParameters().getCvmMaskA();
        byte[] byArray4 = this.terminalConfig.getParameters().getCvmMaskB();
        ByteOps.mask(ArrayHelper.subArray(this.stateMachine.getCvr(), 2, 3), byArray3);
        byte by;
        if (Arrays.equals(ByteOps.mask(ArrayHelper.subArray(this.stateMachine.getCvr(), 2, 3), byArray4), new byte[byArray4.length])) {
            by = byArray[0];
        } else {
            by = byArray[2];
            n = stateIndexB + 1;
            stateIndexC = n % 128;
            if (n % 2 == 0) {
                n = stateIndexD + 85;
                stateIndexA = n % 128;
                n2 = n % 2;
            }
        }

        TerminalContext.setStatusByte(by);
        if (ResultChecker.forByte(by).isValid()) {
            this.stateMachine.markVerified();
        } else if (ReadChecker.forByte(by).isValid()) {
            this.stateMachine.applyMaskB();
            this.stateMachine.setModeBitsAndB();
        } else {
            this.stateMachine.mixPayload(ProcessingStep.FLAG_2);
            this.stateMachine.maskMode();
        }
        return this;
    }

    public TransactionFlow2 compareGacData() {
        int n;
        ContextConfig terminalConfig2 = TerminalContext.getTerminalConfig();
        boolean bl2 = Arrays.equals(terminalConfig2.getAmountAuthorized(), this.transactionData.getAmountAuthorized());
        boolean bl3 = Arrays.equals(terminalConfig2.getCurrencyCode(), this.transactionData.getCurrencyCode());
        boolean bl4 = Arrays.equals(terminalConfig2.getTerminalCountryCode(), this.transactionData.getTerminalCountryCode());
        boolean bl5;
        if (terminalConfig2.getGacType() == this.transactionData.getGacType()) {
            n = stateIndexC + 69;
            stateIndexB = n % 128;
            bl5 = true;
        } else {
            n = stateIndexD + 9;
            stateIndexA = n % 128;
            bl5 = n % 2 != 0;
            n = stateIndexD + 3;
            stateIndexA = n % 128;
            if (n % 2 == 0) {
                n = stateIndexB + 123;
                stateIndexC = n % 128;
                if (n % 2 != 0) {
                    n = stateIndexD + 121;
                    stateIndexA = n % 128;
                }
            } else {
                n = stateIndexB % 63;
                stateIndexC = n - 10912;
                if (n - 5 != 0) {
                    n = stateIndexD + 121;
                    stateIndexA = n % 128;
                }
            }
        }
        if (bl2) {
            n = stateIndexB + 69;
            stateIndexC = n % 128;
            if (n % 2 != 0) {
                n = stateIndexD + 115;
                stateIndexA = n % 128;
                n = 1 / 0;
            } else {
                n = stateIndexA + 67;
                stateIndexD = n % 128;
                n = stateIndexD + 1;
                stateIndexA = n % 128;
            }
            if (bl3) {
                if (bl4) {
                    n = stateIndexB + 37;
                    stateIndexC = n % 128;
                    if (n % 2 != 0) {
                        n = ((Object[]) null).length;
                    } else {
                        n = stateIndexD + 105;
                        stateIndexA = n % 128;
                    }
                    if (bl5) {
                        return this;
                    }
                } else {
                    n = stateIndexA + 45;
                    stateIndexD = n % 128;
                }
            }
        }
        this.stateMachine.mixPayload(ProcessingStep.FLAG_4);
        this.stateMachine.markDataMismatch();
        return this;
    }

    public TransactionFlow2 handleTerminalDecline() {
        int n = stateIndexA + 79;
        stateIndexD = n % 128;
        int n2 = n % 2;
        n = stateIndexA + 63;
        stateIndexD = n % 128;
        n2 = n % 2;
        if (!StateFlagChecker.forByte(this.stateMachine.getFlags()).isValid()) {
            n = stateIndexB + 93;
            stateIndexC = n % 128;
            boolean bl2;
            if (n % 2 != 0) {
                n = stateIndexA + 7;
                stateIndexD = n % 128;
                n2 = n % 2;
                bl2 = TypeChecker.ofByte(this.transactionType).isValid();
                n2 = ((Object[]) null).length;
            } else {
                bl2 = TypeChecker.ofByte(this.transactionType).isValid();
            }
            if (!bl2) {
                return this;
            }
            this.stateMachine.mixPayload(ProcessingStep.FLAG_8);
            n = stateIndexB + 29;
            stateIndexC = n % 128;
            n2 = n % 2;
        }
        return this;
    }

    public TransactionFlow2 computeDerivedKey() {
        int n = stateIndexB + 95;
        stateIndexC = n % 128;
        boolean bl;
        if (n % 2 != 0) {
            bl = StateFlagChecker.forByte(this.stateMachine.getFlags()).isValid();
            n = ((Object[]) null).length;
            if (bl) {
                this.derivedKey = new byte[BUFFER_LEN_8];
                return this;
            }
        } else {
            bl = StateFlagChecker.forByte(this.stateMachine.getFlags()).isValid();
            boolean bl2 = true;
            if (!bl) {
                n = stateIndexA + 63;
                stateIndexD = n % 128;
                bl2 = n % 2 == 0;
            } else {
                n = stateIndexD + 3;
                stateIndexA = n % 128;
            }
            if (bl2) {
                this.derivedKey = new byte[BUFFER_LEN_8];
                return this;
            }
        }
        boolean bl3 = TerminalContext.isCardSessionReady();
        if (!bl3) {
            n = stateIndexD + 93;
            stateIndexA = n % 128;
            bl3 = n % 2 != 0;
        }
        if (bl3) {
            CvmEntry cvmEntry = TerminalContext.getCardSession();
            if (!cvmEntry.getCvmType().equals(CvmType.MOBILE_PIN)) {
                if (cvmEntry.getCvmType().equals(CvmType.FINGERPRINT)) {
                    n = stateIndexA + 71;
                    stateIndexD = n % 128;
                    if (FingerprintChecker.getInstance(this.terminal).isValid()) {
                        throw new UnsupportedOperationException(TransactionFlow2.decodeString(TransactionFlow2.decryptChars(0,
                                new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern());
                    }
                    this.derivedKey = this.keyDerivation.deriveFingerprintKey(cvmEntry, this.transactionData);
                    return this;
                }
                this.derivedKey = new byte[BUFFER_LEN_8];
                n = stateIndexB + 55;
                stateIndexC = n % 128;
                if (n % 2 != 0) {
                    return this;
                }
                n = stateIndexD + 105;
                stateIndexA = n % 128;
                return this;
            }
            if (FingerprintChecker.getInstance(this.terminal).isValid()) {
                throw new UnsupportedOperationException(TransactionFlow2.decodeString(TransactionFlow2.decryptChars(0,
                        new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern());
            }
            this.derivedKey = this.keyDerivation.deriveCvmKey(cvmEntry, this.transactionData);
            return this;
        }
        this.derivedKey = new byte[BUFFER_LEN_8];
        return this;
    }

    public TransactionFlow2 computeSessionKey() {
        int n = stateIndexA + 85;
        stateIndexD = n % 128;
        int n2 = n % 2;
        n = stateIndexC + 75;
        stateIndexB = n % 128;
        n2 = n % 2;
        boolean bl = SessionFlagChecker.forByte(this.stateMachine.getFlags()).isValid();
        if (bl) {
            n = stateIndexD + 125;
            stateIndexA = n % 128;
            n2 = n % 2;
        }
        try {
            boolean bl2 = false;
            if (!bl) {
                n = stateIndexC + 55;
                stateIndexB = n % 128;
                n2 = n % 2;
                if (!this.stateMachine.hasSessionKey()) {
                    this.sessionKey = new byte[BUFFER_LEN_8];
                    bl2 = true;
                }
            }
            if (!bl2) {
                if (FingerprintChecker.getInstance(this.terminal).isValid()) {
                    throw new UnsupportedOperationException(TransactionFlow2.decodeString(TransactionFlow2.decryptChars(0,
                            new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern());
                }
                int n3 = 34;
                if (TerminalContext.isCardSessionReady()) {
                    n = stateIndexD + 29;
                    stateIndexA = n % 128;
                    n3 = n % 2 != 0 ? 80 : 85;
                }
                if (n3 != 85) {
                    if (!TerminalContext.isCardSessionReady()) {
                        n = stateIndexB + 37;
                        stateIndexC = n % 128;
                        if (n % 2 == 0) {
                            n = stateIndexD + 75;
                            stateIndexA = n % 128;
                            n2 = n % 2;
                        }
                        CvmEntry cvmEntry = this.currentCvm = this.cvmService.resolveCvm(CvmType.MOBILE_PIN, CvmPolicy.DEFAULT, this.terminal);
                        this.transactionData.setAtc(StringCodec.textToBytes(cvmEntry.getRef()));
                    }
                } else {
                    this.currentCvm = TerminalContext.getCardSession();
                }
                this.terminal.setLabel3(this.currentCvm.getRef());
                this.sessionKey = this.keyDerivation.deriveSessionKey(this.currentCvm, this.transactionData);
            }
        } catch (CvmException e) {
            this.sessionKey = new byte[BUFFER_LEN_8];
            return this;
        }
        n = stateIndexD + 73;
        stateIndexA = n % 128;
        n2 = n % 2;
        return this;
    }

    public TransactionFlow2 buildIssuerData() {
        int n = stateIndexD + 51;
        stateIndexA = n % 128;
        int n2 = n % 2;
        n = stateIndexB + 87;
        stateIndexC = n % 128;
        if (n % 2 != 0) {
            n = stateIndexD + 107;
            stateIndexA = n % 128;
            n2 = n % 2;
        }
        if (ModeSupportChecker.getInstance(this.transactionType).isValid()) {
            n = stateIndexC + 45;
            stateIndexB = n % 128;
            n2 = n % 2;
            boolean bl = ModeChecker.getInstance().isValid();
            if (!bl) {
                n = stateIndexA + 101;
                stateIndexD = n % 128;
                n2 = n % 2;
            }
            if (bl) {
                n = stateIndexC + 5;
                stateIndexB = n % 128;
                n2 = n % 2;
                this.stateMachine.applyModeFlag();
                n = stateIndexC + 125;
                stateIndexB = n % 128;
                n2 = n % 2;
            }
        }
        // Issuer application data: header, key index, CVR at offset 3, derived key at offset 8, zero padding
        byte[] byArray = this.stateMachine.getCvr();
        byte[] byArray2 = new byte[BUFFER_LEN_32];
        byArray2[0] = 15;
        byArray2[1] = -91;
        byArray2[2] = this.terminalConfig.getParameters().getKeyIndex();
        System.arraycopy(byArray, 0, byArray2, 3, byArray.length);
        byte[] byArray3 = this.derivedKey;
        System.arraycopy(byArray3, 0, byArray2, 8, byArray3.length);
        byArray2[16] = 15;
        System.arraycopy(new byte[15], 0, byArray2, 17, 15);
        this.transactionData.setIad(byArray2);
        this.transactionData.setCvr(byArray);
        return this;
    }

    public byte[] getCardData() {
        int n = stateIndexA + 63;
        stateIndexD = n % 128;
        int n2 = n % 2;
        n = stateIndexC + 97;
        stateIndexB = n % 128;

        boolean bl = n % 2 == 0;
        if (bl) {
            n = stateIndexD + 93;
            stateIndexA = n % 128;
            n2 = n % 2;
            n = stateIndexD + 59;
            stateIndexA = n % 128;
            n2 = n % 2;
        } else {
            n = stateIndexA + 3;
            stateIndexD = n % 128;
            n2 = n % 2;
            n = stateIndexD + 39;
            stateIndexA = n % 128;
            n2 = n % 2;
        }
        byte[] byArray = this.stateMachine.getCvr();
        if (bl) {
            n2 = 91 / 0;
        }
        return byArray;
    }

    public byte[] buildGenerateAc(ApduChannel apduChannel, byte[] byArray2) throws IOException {
        int n;
        boolean bl;
        if (!TypeChecker.ofByte(this.transactionType).isValid()) {
            n = stateIndexA + 117;
            stateIndexD = n % 128;
            bl = true;
        } else {
            n = stateIndexD + 87;
            stateIndexA = n % 128;
            bl = n % 2 != 0;
        }
        if (bl) {
            n = stateIndexB + 91;
            stateIndexC = n % 128;
            if (!StateFlagChecker.forByte(this.stateMachine.getFlags()).isValid()) {
                this.cid = new byte[]{-128};
                this.processOnlineResponse(apduChannel);
            } else {
                this.cid = new byte[]{0};
            }
        } else {
            this.cid = new byte[]{0};
        }
        this.transactionData.setCid(this.cid);
        TlvCodec.Builder tlvBuilder = new TlvCodec.Builder();
        TlvCodec.Builder templateBuilder = new TlvCodec.Builder();
        tlvBuilder.appendToken(TagCodes.rule30, this.cid)
                .appendToken(TagCodes.rule33, this.transactionData.getAtc())
                .appendToken(TagCodes.rule27, this.transactionData.getIad());

        if (ModeSupportChecker.getInstance(this.transactionType).isValid()) {
            n = stateIndexD + 113;
            stateIndexA = n % 128;
            n = stateIndexB + 109;
            stateIndexC = n % 128;
            boolean bl2;
            if (n % 2 != 0) {
                n = stateIndexD + 119;
                stateIndexA = n % 128;
                bl2 = ModeChecker.getInstance().isValid();
                ((Object) null).hashCode();
            } else if (ModeChecker.getInstance().isValid()) {
                n = stateIndexA + 1;
                stateIndexD = n % 128;
                bl2 = n % 2 != 0;
            } else {
                bl2 = false;
            }
            if (!bl2) {
                byte[] byArray = ArrayHelper.shortToBytes((short) 27013);
                n = stateIndexC + 3;
                stateIndexB = n % 128;
                if (n % 2 == 0) {
                    ((Object) null).hashCode();
                }
                return byArray;
            }
            if (OfflineChecker.getInstance(this.terminal).isValid()) {
                tlvBuilder.appendToken(TagCodes.rule19, new byte[]{this.stateMachine.getStatusByte()});
            } else {
                n = stateIndexA + 71;
                stateIndexD = n % 128;
                boolean bl3;
                if (n % 2 == 0) {
                    bl3 = this.stateMachine.includesTerminalData();
                    n = ((Object[]) null).length;
                } else {
                    bl3 = this.stateMachine.includesTerminalData();
                }
                if (!bl3) {
                    n = stateIndexD + 39;
                    stateIndexA = n % 128;
                    bl3 = n % 2 != 0;
                }
                if (bl3) {
                    tlvBuilder.appendBytes(this.terminalConfig.getParameters().getTerminalData());
                    n = stateIndexB + 101;
                    stateIndexC = n % 128;
                }
            }
            byte[] byArray3 = this.computeMac(byArray2, this.commandData, tlvBuilder.toDataBuffer().toByteArray());
            tlvBuilder.appendToken(TagCodes.rule11, byArray3);
            n = stateIndexA + 45;
            stateIndexD = n % 128;
        } else {
            n = stateIndexA + 101;
            stateIndexD = n % 128;
            tlvBuilder.appendToken(TagCodes.rule29, this.sessionKey);
            boolean bl3 = OfflineChecker.getInstance(this.terminal).isValid();
            if (n % 2 == 0) {
                n = ((Object[]) null).length;
            }
            if (bl3) {
                n = stateIndexB + 99;
                stateIndexC = n % 128;
                tlvBuilder.appendToken(TagCodes.rule19, new byte[]{this.stateMachine.getStatusByte()});
                templateBuilder.appendToken(TagCodes.rule09, tlvBuilder.toDataBuffer().toByteArray());
                return ArrayHelper.encodeAll(new byte[][]{templateBuilder.toDataBuffer().toByteArray(), ArrayHelper.shortToBytes((short) -28672)});
            }
            n = stateIndexA + 121;
            stateIndexD = n % 128;
            boolean bl4 = this.stateMachine.includesTerminalData();
            if (n % 2 == 0) {
                n = ((Object[]) null).length;
            }
            if (bl4) {
                tlvBuilder.appendBytes(this.terminalConfig.getParameters().getTerminalData());
            }
        }
        templateBuilder.appendToken(TagCodes.rule09, tlvBuilder.toDataBuffer().toByteArray());
        return ArrayHelper.encodeAll(new byte[][]{templateBuilder.toDataBuffer().toByteArray(), ArrayHelper.shortToBytes((short) -28672)});
    }

    public byte[] getDerivedKey() {
        int n = stateIndexC + 29;
        stateIndexB = n % 128;
        boolean bl = n % 2 == 0;
        if (!bl) {
            n = stateIndexA + 37;
            stateIndexD = n % 128;
        }
        byte[] byArray = this.derivedKey;
        if (bl) {
            n = 88 / 0;
        }
        n = stateIndexB + 81;
        stateIndexC = n % 128;
        boolean bl2;
        if (n % 2 != 0) {
            n = stateIndexA + 31;
            stateIndexD = n % 128;
            bl2 = n % 2 == 0;
        } else {
            n = stateIndexA + 51;
            stateIndexD = n % 128;
            bl2 = true;
        }
        if (!bl2) {
            ((Object) null).hashCode();
        }
        return byArray;
    }

    public byte[] getSessionKey() {
        int n = stateIndexD + 49;
        stateIndexA = n % 128;
        int n2 = n % 2;
        n = stateIndexC + 25;
        stateIndexB = n % 128;
        if (n % 2 == 0) {
            n = stateIndexA + 13;
            stateIndexD = n % 128;
            n2 = n % 2;
        }

        byte[] byArray = this.sessionKey;
        n = stateIndexD + 17;
        stateIndexA = n % 128;
        boolean bl;
        if (n % 2 != 0) {
            n = stateIndexB / 82;
            stateIndexC = n * 29754;
            bl = n + 4 == 0;
        } else {
            n = stateIndexB + 23;
            stateIndexC = n % 128;
            bl = n % 2 == 0;
        }
        if (!bl) {
            n2 = 59 / 0;
        }
        return byArray;
    }

    public TransactionData getCurrentTransaction() {
        int n = stateIndexD + 35;
        stateIndexA = n % 128;
        int n2 = n % 2;
        n = stateIndexB + 9;
        stateIndexC = n % 128;
        boolean bl = false;
        if (n % 2 != 0) {
            n = stateIndexD + 29;
            stateIndexA = n % 128;
            bl = n % 2 == 0;
        }
        TransactionData transactionData2 = this.transactionData;
        if (bl) {
            n2 = ((Object[]) null).length;
        }
        n = stateIndexC + 75;
        stateIndexB = n % 128;
        if (n % 2 != 0) {
            return transactionData2;
        }
        n2 = ((Object[]) null).length;
        n = stateIndexD + 83;
        stateIndexA = n % 128;
        if (n % 2 != 0) {
            ((Object) null).hashCode();
        }
        return transactionData2;
    }

    private byte[] computeMac(byte[] byArray, byte[] byArray2, byte[] byArray3) {
        int n = stateIndexB + 11;
        stateIndexC = n % 128;
        int n2 = n % 2;
        byte[] byArray4 = {106};
        byte[] byArray5 = {5};
        byte[] byArray6 = {1};
        byte[] byArray7 = {38};
        byte[] byArray8 = this.sessionKey;
        byte[] byArray9 = RandomBytes.randomBytes(8);
        byte[] byArray10 = {(byte) byArray9.length};
        byte[] byArray11 = new byte[4];
        System.arraycopy(this.commandData, 25, byArray11, 0, 4);
        try {
            int n3 = this.terminalConfig.getKeyModulus().length() - 63;
            byte[] byArray12 = new byte[n3];
            int n4 = 0;
            while (n4 < n3) {
                n = stateIndexB + 87;
                stateIndexC = n % 128;
                boolean bl;
                if (n % 2 != 0) {
                    n = stateIndexD + 15;
                    stateIndexA = n % 128;
                    bl = false;
                } else {
                    n = stateIndexD + 75;
                    stateIndexA = n % 128;
                    bl = n % 2 == 0;
                }
                if (bl) {
                    byArray12[n4] = -69;
                    n4++;
                } else {
                    byArray12[n4] = 42;
                    n4 += 93;
                }
            }
            byte[] byArray13 = this.gacProcessor.digest(CryptoSpec.Digest.DEFAULT, byArray, byArray2, byArray3);
            byte[] byArray14 = this.gacProcessor.digest(CryptoSpec.Digest.DEFAULT, byArray5, byArray6, byArray7, byArray10, byArray9,
                    this.cid, byArray8, byArray13, byArray12, byArray11);
            byte[] byArray15 = {-68};
            byte[] byArray16 = ArrayHelper.encodeAll(byArray4, byArray5, byArray6, byArray7, byArray10, byArray9,
                    this.cid, byArray8, byArray13, byArray12, byArray14, byArray15);
            byte[] byArray17 = this.gacProcessor.sign(this.terminalConfig.getSigningKey(), byArray16);
            n = stateIndexD + 119;
            stateIndexA = n % 128;
            if (n % 2 == 0) {
                n = stateIndexC + 119;
                stateIndexB = n % 128;
                n2 = n % 2;
            } else {
                n = stateIndexC + 76;
                stateIndexB = n - 16980;
                n2 = n * 3;
            }
            return byArray17;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void processOnlineResponse(ApduChannel apduChannel) throws IOException {
        int n;
        if (!CapabilityChecker.getInstance(this.terminal).isValid()) {
            boolean bl = TagChecker.getInstance(this.terminal, this.stateMachine.getCvr()).isValid();
            if (bl) {
                n = stateIndexD + 107;
                stateIndexA = n % 128;
            } else {
                n = stateIndexD + 69;
                stateIndexA = n % 128;
            }
            if (!bl) {
                this.authService.processOnline(apduChannel);
                return;
            }
            this.authService.processOnlineAmount(apduChannel, this.transactionData.getAmountAuthorized());
            n = stateIndexC + 73;
            stateIndexB = n % 128;
            if (n % 2 == 0) {
                n = stateIndexA + 5;
                stateIndexD = n % 128;
                return;
            }
            n = stateIndexD + 59;
            stateIndexA = n % 128;
            return;
        }
        n = stateIndexC + 69;
        stateIndexB = n % 128;
        if (n % 2 == 0) {
            n = stateIndexA + 27;
            stateIndexD = n % 128;
        }
        this.authService.processLocal();
    }

    public CvmType getCvmType() {
        int n = stateIndexC + 103;
        stateIndexB = n % 128;
        boolean bl;
        if (n % 2 == 0) {
            n = stateIndexD + 51;
            stateIndexA = n % 128;
            bl = this.stateMachine.isCvmBypassed();
            n = 64 / 0;
        } else {
            bl = this.stateMachine.isCvmBypassed();
        }
        CvmType cvmType;
        if (!bl && !ArrayHelper.anyNull(new Object[]{this.currentCvm})) {
            cvmType = this.currentCvm.getCvmType();
            n = stateIndexA + 29;
            stateIndexD = n % 128;
            n = stateIndexA + 67;
            stateIndexD = n % 128;
            n = stateIndexC + 13;
            stateIndexB = n % 128;
        } else {
            cvmType = CvmType.NONE;
            n = stateIndexA + 89;
            stateIndexD = n % 128;
        }
        n = stateIndexC + 27;
        stateIndexB = n % 128;
        if (n % 2 == 0) {
            n = ((Object[]) null).length;
        }
        return cvmType;
    }

    public TransactionData getCurrentTransactionAlt() {
        int n = stateIndexD + 7;
        stateIndexA = n % 128;
        int n2;
        if (n % 2 != 0) {
            n = stateIndexC >> 8;
            stateIndexB = n / 25590;
            n2 = n >>> 5;
        } else {
            n = stateIndexC + 57;
            stateIndexB = n % 128;
            n2 = n % 2;
        }

        TransactionData transactionData2 = this.transactionData;
        n = stateIndexD + 91;
        stateIndexA = n % 128;
        boolean bl;
        if (n % 2 == 0) {
            n = stateIndexB + 83;
            stateIndexC = n % 128;
            bl = n % 2 != 0;
        } else {
            n = stateIndexB % 53;
            stateIndexC = n % 11268;
            bl = n % 5 != 0;
        }
        if (bl) {
            n = stateIndexA + 45;
            stateIndexD = n % 128;
            ((Object) null).hashCode();
            return transactionData2;
        }
        n = stateIndexD + 59;
        stateIndexA = n % 128;
        return transactionData2;
    }

    private static String decodeString(String string) {
        Object object = string;
        int n = stateIndexD + 49;
        stateIndexA = n % 128;
        n = stateIndexA + 3;
        stateIndexD = n % 128;
        if (n % 2 == 0) {
            n = stateIndexB << 15;
            stateIndexC = n % 32573;
        } else {
            n = stateIndexB + 31;
            stateIndexC = n % 128;
        }
        boolean bl = true;
        if (string != null) {
            n = stateIndexD + 45;
            stateIndexA = n % 128;
            bl = n % 2 != 0;
        }
        if (!bl) {
            object = string.toCharArray();
        }
        char[] cArray = CharCipher.decode(decodeSeed, (char[]) object);
        int n2 = 4;
        while (n2 < cArray.length) {
            n = stateIndexB + 77;
            stateIndexC = n % 128;
            if (n % 2 == 0) {
                cArray[n2] = (char) (int) (cArray[n2] ^ cArray[n2 % 4] ^ (n2 - 4) * decodeSeed);
                n2++;
            } else {
                cArray[n2] = (char) (int) ((cArray[n2] | cArray[n2 + 4]) + n2 % 2 / decodeSeed);
                n2 += 38;
            }
        }
        return new String(cArray, 4, cArray.length - 4);
    }

    private static String decryptChars(int n, char[] cArray, char[] cArray2, char c, char[] cArray3) {
        int n2 = stateIndexD + 29;
        stateIndexA = n2 % 128;
        cArray3 = (char[]) cArray3.clone();
        char[] cArray4 = (char[]) cArray2.clone();
        cArray3[0] = (char) (c ^ cArray3[0]);
        cArray4[2] = (char) (cArray4[2] + n);
        char[] cArray5 = new char[cArray.length];
        int n4 = 0;
        while (n4 < cArray.length) {
            n2 = stateIndexD + 41;
            stateIndexA = n2 % 128;
            CharArrayShuffler.shuffle(cArray3, cArray4, n4);
            if (n2 % 2 != 0) {
                cArray5[n4] = (char) (int) (((cArray[n4] ^ cArray3[n4 + 3 + 4]) - decodeOffset ^ decodeMaskInt) & decodeMaskChar);
                n4 += 33;
            } else {
                cArray5[n4] = (char) (int) (cArray[n4] ^ cArray3[(n4 + 3) % 4] ^ decodeOffset ^ decodeMaskInt ^ decodeMaskChar);
                ++n4;
            }
        }
        return new String(cArray5);
    }

    static void initStringKeys() {
        decodeMaskInt = 0;
        decodeMaskChar = '\u5866';
        decodeOffset = 0L;
    }
}
