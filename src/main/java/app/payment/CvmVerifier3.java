/*
 * Verifies card-holder checks for a card wallet: a PIN entry, a fingerprint result and a payment
 * step. Each check reports through the event bus and then completes or fails the request object it
 * was handed. The PIN and fingerprint entry points look up the card by id and call verifyCvm. On
 * success they post a notification and a screen event, write the id back and finish the task. On
 * lookup or key errors they post a failure event and fail the task. processPayment finishes a
 * payment from the session in SessionHolder2, or else from a ready SessionVault key and
 * authenticator. Shared static counters change in almost every method and decide which branches
 * run.
 */
package app.payment;

import payment.CardContext;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

import vm.CharCipher;

public class CvmVerifier3 extends CvmVerifier {
    // Counters that steer the opaque branches below
    private static int decodeStart = 12, slotIndex = 0, slotCounter = 1, stateIndex, stateCounter;

    /**
     * These are the four cipher keys that decodeChars passes to CharCipher.decryptChars. They are
     * set once, by initKeys, in the static initializer.
     */
    private static char keyOne, keyTwo, keyThree, keyFour;

    /**
     * decodeBytes reads this table for the step added before each output byte.
     */
    private static final byte[] decodeTable;

    /**
     * Used twice: as the CharDecoder.decode parameter and as the per-position XOR factor in
     * decryptString.
     */
    private static long decodeMultiplier;

    static {
        // Runs first in the static block, so the keys are set before any decode helper can run.
        initKeys();
        decodeTable = new byte[]{};
        decodeMultiplier = 4804885258048800088L;
        stateCounter = 1;
        // stateIndex starts at (1 + 23) % 128 = 24.
        stateIndex = (stateCounter + 23) % 128;
    }

    /**
     * Checks pinMethod's PIN data as a MOBILE_PIN check against the card named by its pin key. If
     * verifyCvm returns false, the method is neither completed nor failed here. A LookupException
     * raised anywhere in the try block fails it with LOOKUP_FAILED.
     */
    @LookupAnnotation(ids = 6,
            status = CardScheme.MASTERCARD,
            checks = {PinType.CARD_PIN_EXTERNAL,
                    PinType.CARD_PIN_INTERNAL,
                    PinType.WALLET_PIN_INTERNAL})
    public void processPinRequest(CvmPinMethod pinMethod) {
        stateIndex = (stateCounter + 37) % 128;
        String id = pinMethod.getPinKey();
        try {
            // A found card that is not a CardContext throws ClassCastException, which is not
            // caught here.
            CardContext ctx = (CardContext) findCard(id);
            if (verifyCvm(ctx, CvmType.MOBILE_PIN, CryptoObject.DEFAULT, pinMethod.getPinData(), CardScreen.MOBILE_PIN)) {
                postNotification(id, true);
                EventBus.getInstance().post(new BusEvent(CardScreen.MOBILE_PIN, id));
                // The id is written back before complete() so the completed method carries the
                // card id.
                pinMethod.setPinKey(id);
                pinMethod.complete();
                slotIndex = (slotCounter + 73) % 128;
            }
            stateIndex = (stateCounter + 69) % 128;
        } catch (LookupException lookupException) {
            EventBus.getInstance().post(new BusEvent(CardScreen.MOBILE_PIN,
                    Failure.LOOKUP_FAILED, new Object[]{id}));
            pinMethod.setPinKey(id);
            pinMethod.fail(Failure.LOOKUP_FAILED);
        }
        stateCounter = (stateIndex + 5) % 128;
        slotCounter = (slotIndex + 57) % 128;
    }

    /**
     * Shared fingerprint path. showOtp only picks the screen named in every event, FINGERPRINT or
     * FINGERPRINT_OTP. Failures map as follows: LookupException or SnappydbException gives
     * LOOKUP_FAILED. MissingKeyMaterialException reports a security failure and gives
     * DECODE_FAILED. SecurityException reports it and gives SECURITY_ERROR with no bus event.
     */
    private void authenticate(CvmTask task, boolean showOtp) {
        int next = stateIndex + 21;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int pause = 25 / 0;
        }
        CardScreen screen;
        if (!showOtp) {
            screen = CardScreen.FINGERPRINT;
        } else {
            slotIndex = (slotCounter + 107) % 128;
            screen = CardScreen.FINGERPRINT_OTP;
            slotIndex = (slotCounter + 121) % 128;
        }

        if (!showOtp) {
            stateCounter = (stateIndex + 95) % 128;
            decryptString(decodeChars(new char[]{}).intern()).intern();
        } else {
            next = slotIndex + 107;
            slotCounter = next % 128;
            decryptString(decodeChars(new char[]{}).intern()).intern();
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }

        String id = task.getText();
        try {
            byte[] encoded;
            // With the wallet PIN, the data comes from one wallet-wide store read that does not
            // use the card id. Otherwise it is read from the card store by id.
            if (PinType.usesWalletPin()) {
                next = slotCounter + 125;
                slotIndex = next % 128;

                encoded = ServiceLocator.getSecureWalletStore().readRawBytes();

                if (next % 2 != 0) {
                    next = stateCounter + 87;
                    stateIndex = next % 128;
                    byte flag = (byte) (next % 2 != 0 ? 1 : 0);
                    // Any failure of the reflective call lands in the catch. There the cause of a
                    // wrapping exception, or the exception itself, is rethrown unchecked.
                    try {
                        ((Integer) Object.class.getMethod(decodeBytes(flag, flag, flag), null).invoke(null, null)).intValue();
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        // sneakyThrow never returns; the throw keyword here only lets the compiler
                        // see that this path ends.
                        throw sneakyThrow(cause != null ? cause : error);
                    }
                }
            } else {
                stateCounter = (stateIndex + 3) % 128;
                encoded = ServiceLocator.getCardStore().readBytes(id);
            }
            // A false result leaves the task neither submitted nor failed.
            if (verifyCvm((CardContext) findCard(id), CvmType.FINGERPRINT, CryptoObject.DEFAULT, encoded, screen)) {
                postNotification(id, true);
                EventBus.getInstance().post(new BusEvent(screen, id));
                task.setText(id);
                task.submit();
            }
        } catch (LookupException | SnappydbException e) {
            EventBus.getInstance().post(new BusEvent(screen, Failure.LOOKUP_FAILED, new Object[]{id}));
            task.setText(id);
            task.fail(Failure.LOOKUP_FAILED);
        } catch (MissingKeyMaterialException e) {
            reportSecurityFailure(screen, id);
            EventBus.getInstance().post(new BusEvent(screen, Failure.DECODE_FAILED, new Object[]{id}));
            task.setText(id);
            task.fail(Failure.DECODE_FAILED);
        } catch (SecurityException e) {
            reportSecurityFailure(screen, id);
            task.setText(id);
            task.fail(Failure.SECURITY_ERROR);
        }
    }

    /**
     * Sends a fingerprint result to authenticate. The OTP screen is chosen only by the parity of
     * slotCounter + 37. With the first value, 1, this gives 38, which is even, so showOtp is true.
     * Earlier calls change the counter and so can flip the choice.
     */
    @LookupAnnotation(ids = 6,
            status = CardScheme.MASTERCARD,
            checks = {PinType.CARD_PIN_EXTERNAL,
                    PinType.CARD_PIN_INTERNAL,
                    PinType.WALLET_PIN_INTERNAL})
    public void processVerified(FingerprintCvmMethod fingerprint) {
        stateCounter = (stateIndex + 21) % 128;
        int next = slotCounter + 37;
        slotIndex = next % 128;
        boolean showOtpCode = next % 2 == 0;
        if (!showOtpCode) {
            stateCounter = (stateIndex + 25) % 128;
        }

        if (showOtpCode) {
            authenticate(fingerprint,true);
        } else
            authenticate(fingerprint,false);

        next = slotIndex + 55;
        slotCounter = next % 128;
        boolean flag;
        if (next % 2 == 0) {
            next = stateIndex + 115;
            stateCounter = next % 128;
            flag = next % 2 == 0;
        } else {
            next = stateIndex + 45;
            stateCounter = next % 128;
            flag = next % 2 != 0;
        }
        if (!flag) {
            int pause = 5 / 0;
        }
    }

    /**
     * Same routing as processVerified, but the parity test uses slotIndex + 55. With slotIndex at
     * its first value, 0, this gives 55, which is odd, so the plain FINGERPRINT screen is used.
     */
    @LookupAnnotation(ids = 6,
            status = CardScheme.MASTERCARD,
            checks = {PinType.CARD_PIN_EXTERNAL,
                    PinType.CARD_PIN_INTERNAL,
                    PinType.WALLET_PIN_INTERNAL})
    public void processReset(FingerprintCvm fingerprintCvm) {
        stateIndex = (stateCounter + 85) % 128;
        int next = slotIndex + 55;
        slotCounter = next % 128;
        boolean requestedOtp = next % 2 == 0;
        if (requestedOtp) {
            stateCounter = (stateIndex + 23) % 128;
        }

        if (requestedOtp == false) {
            authenticate(fingerprintCvm, false);
        } else {
            authenticate(fingerprintCvm, true);
        }

        next = slotIndex + 9;
        slotCounter = next % 128;
        if (next % 2 == 0) {
            stateCounter = (stateIndex + 43) % 128;
            int length = ((Object[]) null).length;
        } else {
            stateIndex = (stateCounter + 95) % 128;
        }
    }

    /**
     * Ends a payment. Each normal return calls notifyDone for the request's service exactly once:
     * either through the early return on the vault path or at the end.
     */
    @LookupAnnotation(ids = 6,
            status = CardScheme.MASTERCARD)
    public void processPayment(PaymentRequest request) {
        stateIndex = (stateCounter + 35) % 128;
        String id = request.getCardId();

        CardSessionParams info = SessionHolder2.getSession();
        // A single-element array, so this is true only when a session is present.
        if (!ArrayHelper.anyNull(new Object[]{info})) {
            int next = slotIndex + 71;
            slotCounter = next % 128;
            try {
                if (next % 2 == 0) {
                    getPaymentMode();
                    int pause = 45 / 0;
                }
                // Outside MANUAL mode the card selector is cleared with null. In MANUAL mode an
                // error built from dispatcher info is posted on the card's own bus.
                if (getPaymentMode() != PaymentMode.MANUAL) {
                    ServiceLocator.getCardSelector().select(null);
                } else {
                    EventBus.obtain(id).post(ErrorFactory.fromInfo(Dispatcher.getInstance().getInfo(5)));
                }
                EventBus.getInstance().post(new StringPair(id, info.getExpiry()));
                // Clearing the session keeps a later payment from reusing it.
                SessionHolder2.setSession(null);
            } catch (SecurityException ex) {
                // Ignored
            }

            EventBus.obtain(id).post(new CardActionEvent(id, false, ActionType.DEFAULT));
            EventBus.getInstance().post(new BusEvent(CardScreen.PAYMENT, id));
            Analytics.create(EventCategory.PAYMENT, Action.RESULT).withName(id).send();
        } else {
            int next = stateCounter + 111;
            stateIndex = next % 128;
            // Success without a session needs all three: a ready vault, non-null key bytes, and
            // cancelTimeout returning true. Any other outcome falls through to the NO_SESSION
            // event and the failure analytics.
            if (SessionVault.isReady()) {
                next = stateIndex + 85;
                stateCounter = next % 128;
                int step;
                boolean shortcut;
                if (next % 2 != 0) {
                    step = slotIndex + 103;
                    slotCounter = step % 128;
                    shortcut = step % 2 == 0;
                } else {
                    step = slotIndex - 70;
                    slotCounter = step * 18039;
                    shortcut = step / 3 == 0;
                }
                boolean plainCheck;
                if (shortcut) {
                    stateCounter = (stateIndex + 115) % 128;
                    plainCheck = false;
                } else {
                    next = stateCounter + 113;
                    stateIndex = next % 128;
                    plainCheck = next % 2 == 0;
                }
                boolean ready;
                if (!plainCheck) {
                    // Both branches compute the same ready value; they differ only in the
                    // reflective call.
                    ready = SessionVault.getKeyBytes() != null;
                    try {
                        byte flag = (byte) 0;
                        ((Integer) Object.class.getMethod(decodeBytes(flag, flag, flag), null).invoke(null, null)).intValue();
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        throw sneakyThrow(cause != null ? cause : error);
                    }
                } else {
                    ready = SessionVault.getKeyBytes() != null;
                }

                if (ready) {
                    FingerprintAuthenticator auth = ServiceLocator.loadAuthenticator();
                    // A true result posts the success screen and analytics, then returns early so
                    // the NO_SESSION report below is skipped.
                    if (auth.cancelTimeout()) {
                        EventBus.getInstance().post(new BusEvent(CardScreen.PAYMENT, id));
                        Analytics.create(EventCategory.PAYMENT, Action.RESULT).withName(id).send();
                        notifyDone(request.getService());
                        return;
                    }
                }
            }
            EventBus.getInstance().post(new BusEvent(CardScreen.PAYMENT,
                    Failure.NO_SESSION, new Object[]{id}));
            Analytics.create(EventCategory.PAYMENT, Action.RESULT).withFailure(Failure.NO_SESSION).withName(id).send();
        }

        notifyDone(request.getService());
    }

    /**
     * Decodes with CharDecoder, then unmasks every char after the first four and returns only
     * those later chars. The first four act as a key prefix and are never part of the result.
     */
    private static String decryptString(String encrypted) {
        int next = slotIndex + 119;
        slotCounter = next % 128;
        // A null input passes null on to CharDecoder.decode.
        char[] data = encrypted != null ? encrypted.toCharArray() : null;
        char[] chars = CharDecoder.decode(decodeMultiplier, data);

        // XOR each char after the 4-char prefix with a prefix char and a position-based key
        int i = 4;
        while (true) {
            if (i < chars.length) {
                stateCounter = (stateIndex + 19) % 128;
            } else {
                stateIndex = (stateCounter + 67) % 128;
                return new String(chars, 4, chars.length - 4);
            }
            slotCounter = (slotIndex + 125) % 128;
            // The XOR is computed in long and narrowed back to char by the compound assignment, so
            // only the low 16 bits are kept. For example, i = 5 uses chars[1] and 1 *
            // decodeMultiplier.
            chars[i] ^= chars[i % 4] ^ (i - 4) * decodeMultiplier;
            i++;
            next = stateIndex + 81;
            stateCounter = next % 128;
            int slot = slotCounter;
            if (next % 2 == 0) {
                slot += 24;
                slotIndex = slot - 6009;
                if (slot % 3 == 0) {
                    // continue only skips the stateIndex update; i has already advanced, so each
                    // char is unmasked exactly once.
                    continue;
                }
            } else {
                slot += 99;
                slotIndex = slot % 128;
                if (slot % 2 == 0) {
                    continue;
                }
            }

            stateIndex = (stateCounter + 9) % 128;
        }
    }

    // Decodes the chars pairwise with the stored keys; the first result char holds the length
    private static String decodeChars(char[] data) {
        stateIndex = (stateCounter + 17) % 128;
        char[] newChars = new char[data.length];
        char[] chars = new char[2];

        // Reads data in pairs, so data must have an even length for data[i + 1] to stay in range.
        for (int i = 0; i < data.length; i = i + 2) {
            chars[0] = data[i];
            chars[1] = data[i + 1];

            // The key order differs from the field order: keyTwo, keyThree, keyOne, keyFour.
            CharCipher.decryptChars(chars, keyTwo, keyThree, keyOne, keyFour);
            newChars[i] = chars[0];
            newChars[i + 1] = chars[1];
            stateCounter = (stateIndex + 21) % 128;
        }

        // Returns newChars[0] chars starting at index 1, so any decoded chars past that count are
        // dropped. For example, a first char of 3 returns chars 1 to 3.
        return new String(newChars, 1, newChars[0]);
    }

    /**
     * Each value fits in 16 bits, so the char casts keep it unchanged.
     */
    static void initKeys() {
        keyOne = (char) 33621;

        keyThree = (char) 30084;

        keyFour = (char) 24179;

        keyTwo = (char) 23971;
    }

    // Builds a string from the byte table, each byte a running sum of table steps
    private static String decodeBytes(byte offset, byte amount, short count) {
        // Output length is 8 - 2 * amount, so amount 1 gives 6 bytes. offset sets the first table
        // index (4 - 2 * offset) and count sets the first byte (104 - 4 * count).
        int length = 8 - amount * 2;
        int value = 4 - offset * 2;
        byte[] table = decodeTable;
        int start = 104 - count * 4;
        byte[] decoded = new byte[length];
        done:
        {
            int step;
            int result;
            int rawIndex;
            if (table == null) {
                int next = stateCounter + 9;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    int pause = 26 / 0;
                }
                step = length;
                result = 0;
                rawIndex = value;
            } else {
                rawIndex = value;
                value = start;
                result = 1;
                // The first output byte is start itself; the table only supplies the steps between
                // bytes.
                decoded[0] = (byte) value;
                if (result == length) {
                    break done;
                }
                step = table[rawIndex];
            }
            for (; ; ) {
                // Each later byte is the previous value plus the table step plus 3, narrowed to a
                // byte on store.
                value = value + step + 3;
                rawIndex++;
                decoded[result++] = (byte) value;
                if (result == length) {
                    break;
                }
                step = table[rawIndex];
            }
        }
        // This constructor sets each char's high byte to the given 0, so each byte becomes the
        // char with the same low 8 bits.
        String decodedString = new String(decoded, 0);
        int next = stateCounter + 13;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int pause2 = 21 / 0;
        }
        return decodedString;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so checked exceptions pass through
        // undeclared. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
