package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * Provides a singleton instance of {@link KeyDerivationService} that
 * delegates to the existing {@link EmvCryptoManager} implementation.
 */
public final class KeyDerivationFactory implements KeyDerivationService {

    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static KeyDerivationService instance;
    /**
     * These counters are always reduced mod 128, so they stay within 0..127 and only steer
     * branches inside this class.
     */
    private static int tickA = 1;
    private static int tickB = 0;
    /**
     * All three build methods delegate to this one crypto service, which is fetched once when the
     * class loads.
     */
    private static final CardCryptoService apduBuilder = EmvCryptoManager.getInstance();
    private static final GacProcessor cvmCodec = new GacProcessor();

    static {
        int next = tickB + 47;
        tickA = next % 128;
    }

    /**
     * Returns the singleton instance of {@link KeyDerivationService}.
     *
     * @return the service provider
     */
    public static KeyDerivationService getInstance() {
        int next = tickA + 47;
        tickB = next % 128;
        if (next % 2 != 0) {
            // Obfuscation guard: deliberate NullPointerException
            int length = ((Object[]) null).length;
        }
        if (instance != null) {
            return instance;
        }
        instance = new KeyDerivationFactory();
        tickB = (tickA + 35) % 128;
        return instance;
    }


    @Override
    public byte[] buildCryptogram(CvmRecord card, TransactionData tx) {
        int next = tickB + 111;
        tickA = next % 128;
        // The CVM type from initKeys decides which card value is encrypted and is also passed on
        // to the crypto call.
        CvmType type = card.getCvmType();
        if (next % 2 == 0) {
            // Obfuscation guard: deliberate NullPointerException
            int length = ((Object[]) null).length;
        }
        String code;
        // MOBILE_PIN encrypts the issuer value. Every other CVM type uses the auth code.
        if (type.equals(CvmType.MOBILE_PIN)) {
            code = card.getIssuer();
            int after = tickA + 39;
            tickB = after % 128;
        } else {
            code = card.getAuthCode();
        }
        return apduBuilder.encryptCvmData(
                type,
                ByteCodec.textToBytes(code),
                ByteCodec.textToBytes(card.getLabel()),
                tx.getAtc(),
                tx.getAmountAuthorized(),
                tx.getAmountOther(),
                tx.getTerminalCountryCode(),
                tx.getTvr(),
                tx.getCurrencyCode(),
                tx.getTransactionDate(),
                tx.getTransactionType(),
                tx.getUnpredictableNumber(),
                tx.getAip()
        );
    }

    @Override
    public byte[] buildArqc(CvmRecord card, TransactionData tx) {
        tickA = (tickB + 13) % 128;
        CvmType type = card.getCvmType();
        // Unlike the other two methods, this one sends the card ident and also passes the IAD.
        byte[] res = apduBuilder.decryptCvmData(
                type,
                ByteCodec.textToBytes(card.getIdent()),
                tx.getAtc(),
                tx.getAmountAuthorized(),
                tx.getAmountOther(),
                tx.getTerminalCountryCode(),
                tx.getTvr(),
                tx.getCurrencyCode(),
                tx.getTransactionDate(),
                tx.getTransactionType(),
                tx.getUnpredictableNumber(),
                tx.getAip(),
                tx.getIad());
        tickA = (tickB + 113) % 128;
        return res;
    }

    @Override
    public byte[] buildTc(CvmRecord card, TransactionData tx) {
        tickA = (tickB + 19) % 128;
        CvmType type = card.getCvmType();
        // The ATC is passed last here but first in the other two calls, so the argument order must
        // match signCvmData exactly.
        byte[] res = apduBuilder.signCvmData(
                type,
                ByteCodec.textToBytes(card.getAuthCode()),
                new byte[8],
                tx.getAmountAuthorized(),
                tx.getAmountOther(),
                tx.getTerminalCountryCode(),
                tx.getTvr(),
                tx.getCurrencyCode(),
                tx.getTransactionDate(),
                tx.getTransactionType(),
                tx.getUnpredictableNumber(),
                tx.getAip(),
                tx.getAtc()
        );
        tickB = (tickA + 51) % 128;
        return res;
    }
}
