/*
 * Implements card-side payment cryptography as a lazily created singleton that hands the actual
 * work to one shared CardCryptoService from EmvCryptoManager. setSessionKey rewrites a card's
 * token by XORing it with a string key through GacProcessor. generateCryptogram chooses a CVM
 * value from the card profile and asks the service for either a MAC or a full cryptogram over the
 * transaction data. computeSignature wraps the service's block encryption in a CryptoResult. All
 * methods update the static counters stateA and stateB.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;
import com.cysafen.cbp.wallet.common.model.PinType;

public final class CommandProcessorImpl implements CommandProcessor {

    /**
     * Holds the single processor that getInstance creates on first use and returns to every later
     * caller.
     */
    private static CommandProcessor instance;
    private static int stateA = 1;
    /**
     * Fetched once when the class loads, so every method of every caller shares this same service
     * object.
     */
    private static final CardCryptoService builder = EmvCryptoManager.getInstance();
    private static final GacProcessor xorHelper = new GacProcessor();
    private static int stateB = 0;

    static {
        int i = stateA + 65;
        stateB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the cached processor when one exists and otherwise stores and returns a new one;
     * nothing here synchronizes the check and the store.
     */
    public static CommandProcessor getInstance() {
        int i = stateA + 51;
        stateB = i % 128;
        if (!(i % 2 != 0)) {
            if (instance != null) {
                return instance;
            }
        } else {
            CommandProcessor current = instance;
            int length = ((Object[]) null).length;
            if (current != null) {
                return instance;
            }
        }
        instance = new CommandProcessorImpl();
        int i4 = stateA + 21;
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return instance;
    }

    @Override // app.payment.CommandProcessor
    public CardSessionParams setSessionKey(CardSessionParams cardInfo, String str) {
        int i = stateB + 67;
        stateA = i % 128;
        int i2 = i % 2;
        // String.getBytes uses the platform default charset, so the XOR key bytes follow that
        // charset.
        byte[] bytes = str.getBytes();
        byte[] textToBytes = ByteCodec.textToBytes(cardInfo.getToken());
        // Replaces the token on the caller's object in place and returns that same reference, so
        // the caller's object is changed, not copied.
        cardInfo.setToken(ByteCodec.bytesToHexText(xorHelper.xorWithKey(textToBytes, bytes)));
        int i3 = stateA + 103;
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 'L' : '*') != 'L') {
            return cardInfo;
        }
        int i4 = 63 / 0;
        return cardInfo;
    }

    @Override // app.payment.CommandProcessor
    public CryptoKeys generateCryptogram(String str, CardProfile cardInfo, TransactionData transactionData) {
        int i = stateA + 27;
        stateB = i % 128;
        int i1 = i % 2;
        // For MOBILE_PIN the card token becomes the CVM value; any other CVM type uses the card
        // label.
        CvmType cvmType = cardInfo.getCvmType();
        boolean equals = cvmType.equals(CvmType.MOBILE_PIN);
        int i2 = 1;
        String cvmValue;
        if (!equals) {
            cvmValue = cardInfo.getLabel();
        } else {
            int i3 = stateB + 43;
            stateA = i3 % 128;
            if (i3 % 2 != 0) {
                i2 = 0;
            }
            cvmValue = cardInfo.getToken();
            if (i2 != 0) {
                int i4 = 13 / 0;
            }
        }
        // When PinType.isDebug() is true, only the eleven transaction fields go into computeMac,
        // and str, the CVM value and the card number are ignored; otherwise computeCryptogram gets
        // those three values before the same fields in the same order.
        if (PinType.isDebug()) {
            return new CryptoKeys(builder.computeMac(transactionData.getAtc(), transactionData.getAmountAuthorized(), transactionData.getAmountOther(), transactionData.getTerminalCountryCode(), transactionData.getTvr(), transactionData.getCurrencyCode(), transactionData.getTransactionDate(), transactionData.getTransactionType(), transactionData.getUnpredictableNumber(), transactionData.getAip(), transactionData.getCvr()));
        }
        return new CryptoKeys(builder.computeCryptogram(cvmType, str, ByteCodec.textToBytes(cvmValue), ByteCodec.textToBytes(cardInfo.getCardNumber()), transactionData.getAtc(), transactionData.getAmountAuthorized(), transactionData.getAmountOther(), transactionData.getTerminalCountryCode(), transactionData.getTvr(), transactionData.getCurrencyCode(), transactionData.getTransactionDate(), transactionData.getTransactionType(), transactionData.getUnpredictableNumber(), transactionData.getAip(), transactionData.getCvr()));
    }

    @Override // app.payment.CommandProcessor
    public CryptoResult computeSignature(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        // Passes the three arrays straight through in order without checking them, and wraps the
        // returned block as the result.
        byte[] encryptBlock = builder.encryptBlock(bArr, bArr2, bArr3);
        CryptoResult sessionResult = new CryptoResult(encryptBlock);
        int i = stateB + 69;
        stateA = i % 128;
        if ((i % 2 == 0 ? '4' : '3') != '3') {
            int length = ((Object[]) null).length;
        }
        return sessionResult;
    }
}
