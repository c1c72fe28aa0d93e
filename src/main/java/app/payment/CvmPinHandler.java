/*
 * Runs cardholder verification (mobile PIN or fingerprint) for a card and reports the outcome both
 * on the EventBus and to the object that asked for it. verifyMobilePin checks the PIN data the
 * caller supplies. verifyFingerprint and authenticate both go through performCvm, which loads the
 * verification bytes from storage. Every path calls the inherited verifyCvm. On success the card's
 * listener is notified, an OperationResult is posted and the caller is submitted; exceptions
 * become a failure code instead. The static helpers below transform char and byte arrays using
 * keys that are set while the class initializes.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

import payment.CardContext;

/**
 * Verifies mobile PIN and fingerprint CVMs for Mastercard cards and reports the outcome
 * through {@link EventBus} and the calling presenter.
 *
 * @see CvmVerifier
 * @see CvmRule
 */
public class CvmPinHandler extends CvmVerifier {

    /**
     * Runs the fingerprint CVM for the presenter's card and reports the result.
     *
     * @param presenter presenter holding the card id
     * @param b         selects the screen the result is reported for
     */
    private void performCvm(CvmTask presenter, boolean b) {
        // The flag only picks the screen: authenticate passes true and gets DEFAULT,
        // verifyFingerprint passes false and gets PIN_ALT.
        CardScreen screen = b ? CardScreen.DEFAULT : CardScreen.PIN_ALT;
        // the decoded strings are not used
        if (b) {
            decryptString(unscrambleChars(16, new char[]{}, false, 36, 33087).intern()).intern();
        } else {
            decryptString(unscrambleChars(6, new char[]{}, false, 38, 27991).intern()).intern();
        }
        String id = presenter.getCardId();
        try {
            byte[] data;
            // When PinType.isSupported() is true, one wallet-wide blob is read from the secure
            // store; otherwise the bytes are read per card, keyed by the presenter's card id.
            if(PinType.isSupported() ){
                data = ServiceLocator.getSecureWalletStore().readRawBytes();
            } else {
                data = ServiceRegistry.getCardStore().readBytes(id);
            }
            String key = id;
            // If verifyCvm returns false, nothing is posted and the presenter is neither submitted
            // nor failed.
            boolean response = verifyCvm((CardContext) findCard(key),CvmType.FINGERPRINT,CryptoObject.DEFAULT, data, screen);
            if (response) {
                // On success the order is: notify the card's listener, post a result with no
                // failure, hand the id back to the presenter, then submit.
                EventBus.obtain(key).onSettingsChanged(ErrorFactory.fromInfo(Dispatcher.getInstance().get(6)));
                OperationResult result = new OperationResult(screen,key);
                EventBus.getInstance().post(result);
                presenter.setText(key);
                presenter.submit();
            }
        } catch (ExceptionMessage2 | SnappydbException e) {
            // A storage or internal error is posted as INTERNAL_ERROR, with the card id as its
            // only argument, before the presenter is failed.
            OperationResult result = new OperationResult(screen, Failure.INTERNAL_ERROR, new Object[]{id});
            EventBus.getInstance().post(result);
            presenter.setText(id);
            presenter.fail(Failure.INTERNAL_ERROR);
        } catch (MissingKeyMaterialException ex) {
            // Missing key material is reported as a security failure but posted and failed as
            // VERIFICATION_ERROR.
            reportSecurityFailure(screen, id);
            OperationResult result = new OperationResult(screen, Failure.VERIFICATION_ERROR, new Object[]{id});
            EventBus.getInstance().post(result);
            presenter.setText(id);
            presenter.fail(Failure.VERIFICATION_ERROR);
        } catch (SecurityException ex) {
            // A SecurityException is reported and fails the presenter, but unlike the other
            // catches it posts no OperationResult.
            reportSecurityFailure(screen, id);
            presenter.setText(id);
            presenter.fail(Failure.SECURITY_ERROR);
        }
    }


    /**
     * Handle mobile PIN verification results and decide whether to submit or fail the
     * {@link CvmPinMethod}.
     */
    @LookupAnnotation(ids = 5, status = CardScheme.MASTERCARD, checks ={PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void verifyMobilePin(CvmPinMethod pinMethod) {
        String cardId = pinMethod.getPinKey();
        try {
            // Only ExceptionMessage2 is caught here, so storage and security exceptions from
            // verifyCvm reach the caller.
            boolean response = verifyCvm((CardContext) findCard(cardId),CvmType.MOBILE_PIN,CryptoObject.DEFAULT, pinMethod.getPinData(),CardScreen.PIN);
            if(response){
                EventBus.obtain(cardId).onSettingsChanged(ErrorFactory.fromInfo(Dispatcher.getInstance().get(6)));
                OperationResult operation = new OperationResult(CardScreen.PIN,cardId);
                EventBus.getInstance().post(operation);
                pinMethod.setPinKey(cardId);
                pinMethod.submit();
            }
        } catch (ExceptionMessage2 ex) {
            OperationResult result = new OperationResult(CardScreen.PIN,Failure.INTERNAL_ERROR,new Object[]{cardId});
            EventBus.getInstance().post(result);
            pinMethod.setPinKey(cardId);
            pinMethod.fail(Failure.INTERNAL_ERROR);
        }
    }
    @LookupAnnotation(ids = 5, status = CardScheme.MASTERCARD, checks ={PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void verifyFingerprint(FingerprintCvm fingerprint) {
        performCvm(fingerprint, false);
    }

    @LookupAnnotation(ids = 5, status = CardScheme.MASTERCARD, checks ={PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void authenticate(FingerprintCvmMethod method) {
        performCvm(method, true);
    }
    /** Decodes an obfuscated string with {@link #stringKey}. */
    private static String decryptString(String source) {
        char[] input = source != null ? source.toCharArray() : null;
        // After XorCipher, the first four chars act as a repeating key. Each later char at index i
        // is XORed with raw[i % 4] and with the low 16 bits of (i-4)*stringKey. For example, index
        // 5 mixes with raw[1] and with stringKey itself. Those four chars are then dropped, so
        // input shorter than four chars makes the String constructor throw.
        char[] raw = XorCipher.decrypt(stringKey, input);
        for (int i = 4; i < raw.length; i++) {
            raw[i] ^= raw[i % 4] ^ (((long)(i-4))*stringKey);
        }
        return new String(raw, 4, raw.length - 4);
    }

    /** Builds a string from the offsets stored in {@link #EMPTY_BYTES}. */
    private static String decodeBytes(short s, short i, int ic) {
        // The output has 8-ic*3 bytes. The first byte is 104-4s, and each following byte is the
        // previous one minus the next table entry plus 3, with reading starting at i*3+4. For
        // example, s=1 and ic=0 give eight bytes starting at 100.
        int value = 104 - s * 4;
        int index = i * 3 + 4;
        byte[] k = EMPTY_BYTES;
        int j = (8-ic*3);
        byte[] v = new byte[j];
        int last = j - 1;
        if (k == null) {
            value = value - index + 3;
            index++;
        }
        int pos = 0;
        for (;;) {
            v[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], hibyte) constructor with hibyte 0 maps each byte to a char
                // whose high byte is zero.
                return new String(v, 0);
            }
            value = value - k[index++] + 3;
            pos++;
        }
    }
    /** Shifts the chars by {@code mod - xorKey}, rotates them left by {@code shift} and optionally reverses them. */
    private static String unscrambleChars(int shift, char[] data, boolean reverse, int len, int mod) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            // Char arithmetic wraps modulo 65536. data needs at least len chars, and shift must
            // not exceed len, or the copies throw.
            buf[i] = (char)(data[i]+mod);
            buf[i] -= xorKey;
        }if(shift>0){
            char[] tmp = new char[len];
            // The copy is needed because the rotation would otherwise read chars it has already
            // overwritten. With len 5 and shift 2, "abcde" becomes "cdeab".
            System.arraycopy(buf, 0, tmp, 0, len);

            System.arraycopy(tmp, 0, buf, len-shift, shift);
            System.arraycopy(tmp, shift, buf, 0, len-shift);
        }if(reverse) {
            char[] rev = new char[len];
            for(int i=0;i<len;i++) {
                rev[i] = buf[len-i-1];
            }
            return new String(rev);
        } else {
            return new String(buf);
        }
    }
    private static int sessionIndex = 1;
    private static int cursor = 0, xorKey;
    /** Offset table read by {@link #decodeBytes}. */
    private static final byte[] EMPTY_BYTES = new byte[]{}; static {initXorKey();}
    /**
     * stringKey is both the XorCipher key and the multiplier in decryptString's per-char mixing.
     */
    private static long stringKey = -7286269830442962064L; private static int retryLimit = 218;
    private static int phaseCounter = 1; private static int stepCounter;
    static void initXorKey(){
        xorKey = 75;
    }
}
