/*
 * Handles wallet PIN and CVM tasks by passing them to the pin controller from ServiceLocator, and
 * posts each outcome as a BusEvent or Envelope on the EventBus with a matching Analytics record.
 * PIN verification and mobile PIN entry check the supplied PIN data before it reaches the
 * controller. Fingerprint and fallback requests go through runCvm, which starts device or
 * biometric authentication with a PinCallback that receives the result later. Cancel, clear,
 * delete and unblock pass the task's value straight to the controller. Every method reads and
 * rewrites one shared set of static counters, and the parity of each new counter value chooses
 * between branches.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.security.InvalidKeyException;
import java.util.Map;

/**
 * Instance methods keep no per-instance state; all branching state is in the static counters, so
 * concurrent calls on any instance affect each other's branch choices.
 */
@Service2
public
class WalletPinHandler {
    /**
     * Each counter update takes a sum modulo 128, and Java's % keeps the sign of the dividend, so
     * a negative sum leaves a negative counter.
     */
    private static int counterA = 1;
    /**
     * Filled by initKeys and indexed by decodeChars at offset plus position.
     */
    private static char[] charTable;
    /**
     * Multiplied by the character position and XORed into each character in decodeChars.
     */
    private static long charMask;
    private static int counterC;
    private static int counterD;
    /**
     * XORed into every character that decodeString produces; only the low 16 bits matter because
     * each result is narrowed to char.
     */
    private static long keySeed;
    private static int counterB;

    static {
        // Runs before the counters are set, so charTable and charMask hold values before any
        // instance method can reach decodeChars.
        initKeys();
        counterC = 0;
        counterD = 1;
        keySeed = -3259878602278512278L;
        // With counterA starting at 1, next is 40, which is even, so the ternary gives 1 and the
        // branch below is not taken.
        int next = counterA + 39;
        counterB = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            int crash = 80 / 0;
        }
    }

    /**
     * Aborts with an ERROR screen and a Failure.ABORTED event when the task has no PIN data;
     * otherwise it hands the data to CvmPinController.checkPin and records a VERIFY analytics
     * event.
     */
    @LookupAnnotation(ids = {11, 8}, checks = PinType.WALLET_PIN_INTERNAL)
    public void verifyPin(VerifyPinTask task) {
        int next = counterB + 119;
        counterA = next % 128;
        int value = counterC;
        // A value's AND plus its OR with 5 equals the value plus 5, so a counterC of 0 gives sum
        // 5, which is odd and takes the else branch.
        int sum = (value & 5) + (value | 5);
        counterD = sum % 128;
        int path;
        // Both path values lead to the same null test on task.getData(); the path only decides
        // which counter is updated when the data is present.
        if (sum % 2 == 0) {
            int step = counterA + 89;
            counterB = step % 128;
            if (step % 2 == 0) {
                path = 1;
            } else {
                path = 0;
            }
        } else {
            int step = counterA + 11;
            counterB = step % 128;
            if ((step % 2 != 0 ? 0 : 1) == 0) {
                path = 1;
            } else {
                path = 0;
            }
        }
        handled: {
            accepted: {
                if (path != 1) {
                    // The PIN data is wrapped in a one-element array for anyNull, so a null PIN
                    // block falls through to the abort steps below.
                    if (!ArrayHelper.anyNull(new Object[]{task.getData()})) {
                        break accepted;
                    }
                } else if (!ArrayHelper.anyNull(new Object[]{task.getData()})) {
                    int step = counterB + 31;
                    counterA = step % 128;
                    break accepted;
                }
                // Breaking out of handled skips checkPin, so the controller never sees a null PIN
                // block.
                EventBus.getInstance().post(new BusEvent(CardScreen.ERROR, Failure.ABORTED));
                Analytics.create(EventCategory.CVM, Action.VERIFY).submit(Failure.ABORTED).submit();
                int current = counterC;
                int mixed = (current & 0x2e) + (current | 0x2e) - 0 - 1;
                counterD = mixed % 128;
                break handled;
            }
            // The controller does the actual PIN comparison; this method reports no result of its
            // own beyond the analytics event.
            CvmPinController controller = ServiceLocator.getPinController();
            controller.checkPin(task.getData());
            Analytics.create(EventCategory.CVM, Action.VERIFY).submit();
            int current = counterD;
            int mixed = (current & 0x69) + (current | 0x69);
            counterC = mixed % 128;
            if (mixed % 2 != 0) {
                int step = counterB + 119;
                counterA = step % 128;
            } else {
                int step = counterA + 103;
                counterB = step % 128;
            }
        }
        // Runs after both the abort path and the checkPin path.
        int step = counterA + 9;
        counterB = step % 128;
        if (step % 2 != 0) {
            int current = counterD;
            // Masking with 0 gives 0, and 0 shifted or masked stays 0, so counterC becomes 0 on
            // this branch whatever counterD held.
            int masked = (current & 0) >> (current | 0) & ~0;
            int shifted = masked + 0 << masked;
            counterC = shifted % 14045;
        } else {
            int current = counterD;
            int mixed = (current & 0x20) + (current | 0x20);
            // OR with all ones gives -1, shifting gives -2, and subtracting ~mixed adds mixed + 1,
            // so doubled equals mixed - 1; counterD 0 gives mixed 32 and doubled 31.
            int doubled = ((mixed | 0xffffffff) << 1) - ~mixed;
            counterC = doubled % 128;
        }
    }

    /** The PIN block that confirmData hands in is verified as a VerifyPinTask's PIN is. */
    @LookupAnnotation(ids = {11, 8}, checks = PinType.WALLET_PIN_INTERNAL)
    public void verifyPin(CvmCheckTask task) {
        // The task's service is cast to Callback, so the CvmCheckTask must carry a Callback; the
        // PIN data and callback then follow the same null check and checkPin path.
        verifyPin(new VerifyPinTask(task.getData(), (Callback) task.getService()));
    }

    /**
     * Requires wallet PIN use to be enabled, runs the PIN through a ResponseCheck, and on success
     * stores it in the pin controller as a MOBILE_PIN CVM and posts CVM_VERIFIED with the task's
     * attributes.
     */
    @LookupAnnotation(ids = 8, checks = PinType.WALLET_PIN_INTERNAL)
    public void handleMobilePin(CvmWalletCheck task) {
        int value = counterC;
        int low = value & 0x53;
        // OR-ing the XOR with the common bits rebuilds value | 0x53, and the double negation
        // cancels, so sum equals value + 83; counterC 0 gives 83, which is odd, so path is 0.
        int high = -(-(value ^ 0x53 | low));
        int sum = (low & high) + (high | low);
        counterD = sum % 128;
        int path;
        if (sum % 2 == 0) {
            int step = counterB + 45;
            counterA = step % 128;
            path = 1;
        } else {
            path = 0;
        }
        handled: {
            byte[] pin;
            CvmType type;
            allowed: {
                if (path != 0) {
                    pin = task.getData();
                    type = CvmType.MOBILE_PIN;
                    boolean isAllowed = PinType.usesWalletPin();
                    int length = ((Object[]) null).length;
                    if (isAllowed) {
                        break allowed;
                    }
                } else {
                    pin = task.getData();
                    type = CvmType.MOBILE_PIN;
                    // When the wallet PIN is not in use, the PIN is never checked and the screen
                    // gets Failure.UNEXPECTED instead.
                    if (PinType.usesWalletPin()) {
                        break allowed;
                    }
                }
                // Posts to PIN_ENTRY, not ERROR, so the entry screen shows the failure.
                EventBus.getInstance().post(new BusEvent(CardScreen.PIN_ENTRY, Failure.UNEXPECTED));
                Analytics.create(EventCategory.CVM_MOBILE, Action.START).submit(Failure.UNEXPECTED).withField(EventField.TYPE, type.name()).send();
                int current = counterC;
                // ~-x equals x - 1, so the expression reduces to twice (current | 0x79) minus
                // (current ^ 0x79), which is current + 121; current 0 gives 121, which is odd.
                int mixed = ((current | 0x79) << 1) - ~-(~current & 0x79 | current & ~0x79) - 1;
                counterD = mixed % 128;
                if (mixed % 2 == 0) {
                    int step = counterB + 47;
                    counterA = step % 128;
                } else {
                    int step = counterA + 119;
                    counterB = step % 128;
                }
                break handled;
            }
            // Prepared before the PIN is examined, so a null PIN skips the checked block and
            // reports this format failure.
            Failure failure = new Failure(Failure.Type.BAD_MOBILE_PIN_FORMAT,
                    decodeString(decodeChars('\u1c8c', 0, 25).intern()).intern());
            checked: {
                // Only a non-null PIN is validated; the ResponseCheck is never given null.
                if (pin != null) {
                    // A fresh Outcome collects the single ResponseCheck, and isSuccess decides
                    // between storing the PIN and reporting the outcome's failure.
                    Outcome<Failure> outcome = ServiceLocator.createOutcome();
                    outcome.add(new ResponseCheck(pin));
                    if (outcome.isSuccess()) {
                        ServiceLocator.getPinController().setScreen(CardScreen.PIN_ENTRY);
                        // The PIN is stored with a null second argument; changePin passes the new
                        // PIN in that position.
                        ServiceLocator.getPinController().setCvm(type, task.getData(), null);
                        EventBus.getInstance().post(new Envelope(EventType.CVM_VERIFIED, ServiceLocator.getPinController(), task.getAttributes()));
                        Analytics.create(EventCategory.CVM_MOBILE, Action.START).submit(EventPriority.HIGH).withField(EventField.TYPE, type.name()).send();
                        int current = counterD;
                        int mixed = (current ^ 7) + ((current & 7) << 1);
                        counterC = mixed % 128;
                        // Returning here skips both the failure report and the trailing counter
                        // update below.
                        return;
                    }
                    // Replaces the prepared format failure, so the report below carries the
                    // check's own reason.
                    failure = outcome.getFailure();
                    int step = counterB + 13;
                    counterA = step % 128;
                    if ((step % 2 == 0 ? 83 : 67) == 83) {
                        int current = counterD;
                        int left = (current & 0x7c ^ (current ^ 0x7c)) << 0;
                        int right = -(~current & 0x7c | ~current);
                        int quotient = ((left & right) - 1) / (right | left);
                        counterC = quotient * 32504;
                        break checked;
                    }
                    int current = counterD;
                    int left = (current ^ 0x17 | current & 0x17) << 1;
                    int right = -(~current & 0x17 | current & ~0x17);
                    int mixed = ((left | right) << 1) - (right ^ left);
                    counterC = mixed % 128;
                }
            }
            // Reached for a null PIN and for a PIN that failed its check, both times on the
            // PIN_ENTRY screen.
            EventBus.getInstance().post(new BusEvent(CardScreen.PIN_ENTRY, failure));
            Analytics.create(EventCategory.CVM_MOBILE, Action.START).submit(failure).withField(EventField.TYPE, CvmType.MOBILE_PIN.name()).send();
            int current = counterC;
            int mixed = (current ^ 0x4a) + ((current & 0x4a) << 1) - 0 - 1;
            counterD = mixed % 128;
        }
        // rest is current ^ 0x29 and carry is twice the common bits, and XOR plus twice AND is
        // addition, so total is current + 41; current 0 gives 41.
        int current = counterC;
        int common = current & 0x29;
        int rest = (current | 0x29) & ~common;
        int carry = -(-(common << 1));
        int total = (rest ^ carry) + ((rest & carry) << 1);
        counterD = total % 128;
    }

    /**
     * hasCrypto decides which authenticator runCvm uses, and biometricInfo is only used in the
     * biometric case. Authentication is started only when the wallet PIN is in use; errors thrown
     * while starting it become PIN_ENTRY failures, and if the wallet PIN is not in use a
     * Failure.UNEXPECTED is posted.
     */
    private void handleFingerprint(CvmTask task, boolean hasCrypto, BiometricInfo biometricInfo) {
        int next = counterB + 33;
        counterA = next % 128;
        int value = counterD;
        // XOR plus twice AND equals the sum, so this is value + 40 - 1, value + 39.
        int sum = (value ^ 0x28) + ((value & 0x28) << 1) - 1;
        counterC = sum % 128;
        if ((hasCrypto ? 13 : 73) != 13) {
            // The decoded text is not kept; only the counter updates inside the decode calls take
            // effect.
            decodeString(decodeChars('\uf605', 51, 20).intern()).intern();
            int current = counterD;
            int common = current & 0x17;
            int mixed = ((current ^ 0x17 | common) << 1) - ~-((current | 0x17) & ~common) - 1;
            counterC = mixed % 128;
            if (mixed % 2 != 0) {
                int step = counterA + 41;
                counterB = step % 128;
            } else {
                int step = counterA + 37;
                counterB = step % 128;
            }
        } else {
            int current = counterD;
            int common = current & 0x73;
            int rest = current ^ 0x73 | common;
            int mixed = (common & rest) + (rest | common);
            counterC = mixed % 128;
            decodeString(decodeChars('\0', 25, 26).intern()).intern();
            int step = counterA + 109;
            counterB = step % 128;
            if (step % 2 != 0) {
                // Java uses only the low five bits of an int shift count, so the shift by 27658
                // below acts as a shift by 10.
                int shifted = counterD >>> 27;
                counterC = shifted << 27658;
            } else {
                int shifted = counterD + 121;
                counterC = shifted % 128;
            }
        }
        CvmType type = CvmType.FINGERPRINT;
        done: {
            if (PinType.usesWalletPin()) {
                Failure failure;
                try {
                    // runCvm only starts authentication; the verified or failed outcome later
                    // reaches the PinCallback built there, and returning skips the failure
                    // reporting.
                    runCvm(type, task.getAttributes(), hasCrypto, biometricInfo);
                    int current = counterC;
                    int common = current & 0x7b;
                    int mixed = common + (current ^ 0x7b | common);
                    counterD = mixed % 128;
                    return;
                } catch (CryptoException | AuthException e) {
                    // Crypto and authentication errors both map to CVM_NOT_AVAILABLE, with the
                    // exception's toString as the message.
                    failure = new Failure(Failure.Type.CVM_NOT_AVAILABLE, e.toString());
                } catch (InvalidKeyException e) {
                    // A key problem gets its own failure type so it can be told apart from an
                    // unavailable CVM.
                    failure = new Failure(Failure.Type.INVALID_KEY_EXCEPTION, e.toString());
                }
                EventBus.getInstance().post(new BusEvent(CardScreen.PIN_ENTRY, failure));
                Analytics.create(EventCategory.CVM_MOBILE, Action.FAIL).submit(failure).withField(EventField.TYPE, type.name()).submitNow();
                int current = counterD;
                int mixed = (current ^ 0x2e) + ((current & 0x2e) << 1);
                // mixed & ~0 is mixed and mixed | -1 is -1, so reduced is mixed - 1.
                int reduced = (mixed & ~0) + (mixed | 0xffffffff);
                counterC = reduced % 128;
                break done;
            }
            EventBus.getInstance().post(new BusEvent(CardScreen.PIN_ENTRY, Failure.UNEXPECTED));
            // This analytics record ends with cancel() instead of submitNow().
            Analytics.create(EventCategory.CVM_MOBILE, Action.FAIL).submit(Failure.UNEXPECTED).withField(EventField.TYPE, type.name()).cancel();
            int step = counterB + 123;
            counterA = step % 128;
            int current = counterC;
            int common = current & 3;
            int mixed = common + (current ^ 3 | common);
            counterD = mixed % 128;
            if (mixed % 2 == 0) {
                int later = counterA + 63;
                counterB = later % 128;
            } else {
                int later = counterA + 35;
                counterB = later % 128;
            }
        }
        int total = counterD + 46;
        // As elsewhere, OR with all ones, shift, then subtract the complement gives total - 1, so
        // doubled is counterD + 45.
        int doubled = ((total | 0xffffffff) << 1) - ~total;
        counterC = doubled % 128;
        if (doubled % 2 != 0) {
            int step = counterB + 95;
            counterA = step % 128;
        }
    }

    /**
     * The counter parity alone picks the authenticator: sum is counterD + 119, so counterD 0 gives
     * 119, which is odd, path 55, and the device authenticator; an even sum uses the biometric
     * authenticator. The task's biometric info is passed in both cases.
     */
    @LookupAnnotation(ids = 8, checks = PinType.WALLET_PIN_INTERNAL)
    public void startFingerprint(BiometricCvmState task) {
        int next = counterB + 39;
        counterA = next % 128;
        int value = counterD;
        int sum = (value ^ 0x77) + ((value & 0x77) << 1);
        counterC = sum % 128;
        int path;
        if (sum % 2 != 0) {
            path = 55;
        } else {
            int step = counterA + 103;
            counterB = step % 128;
            path = 36;
        }
        if (path != 36) {
            handleFingerprint(task, false, task.getBiometricInfo());
            int step = counterA + 93;
            counterB = step % 128;
        } else {
            handleFingerprint(task, true, task.getBiometricInfo());
        }
    }

    /**
     * Always calls handleFingerprint with hasCrypto false and no biometric info, so runCvm takes
     * the device authenticator.
     */
    @LookupAnnotation(ids = 8, checks = PinType.WALLET_PIN_INTERNAL)
    public void handleFallback(CheckWalletCvmHandler task) {
        int next = counterA + 79;
        counterB = next % 128;
        int value = counterC;
        int rest = value ^ 0x7b;
        // rest plus carry rebuilds value + 123, and the AND-plus-OR step adds them, so counterC 0
        // gives 123, which is odd.
        int carry = -(-((value & 0x7b) << 1));
        int sum = (rest & carry) + (carry | rest);
        counterD = sum % 128;
        if (sum % 2 != 0) {
            int step = counterA + 111;
            counterB = step % 128;
        }
        handleFingerprint(task, false, null);
        int step = counterB + 119;
        counterA = step % 128;
    }

    /**
     * Builds the PinCallback that later receives the authentication result, carrying this handler,
     * the CVM type and the task attributes. hasCrypto true starts the biometric authenticator with
     * biometricInfo; false starts the device authenticator, which ignores biometricInfo. Checked
     * exceptions from starting authentication go back to handleFingerprint.
     */
    private void runCvm(CvmType type, Map<Enum<?>, Object> attributes, boolean hasCrypto, BiometricInfo biometricInfo) throws CryptoException, AuthException, InvalidKeyException {
        PinCallback callback = new PinCallback(this, type, attributes);
        int path;
        if (hasCrypto) {
            int step = counterB + 67;
            counterA = step % 128;
            path = 0;
        } else {
            int step = counterA + 1;
            counterB = step % 128;
            path = 1;
        }
        if (path != 1) {
            int total = counterD + 116;
            // Same all-ones trick as above: doubled is total - 1, so counterC becomes counterD +
            // 115 modulo 128.
            int doubled = ((total | 0xffffffff) << 1) - ~total;
            counterC = doubled % 128;
            ServiceLocator.getBiometricAuthenticator().authenticate(CryptoObject.DEFAULT, callback, true, biometricInfo);
            int step = counterA + 45;
            counterB = step % 128;
            int current = counterC;
            int mixed = (current & 0x32) + (current | 0x32) - 0 - 1;
            counterD = mixed % 128;
            int later = counterA + 43;
            counterB = later % 128;
        } else {
            ServiceLocator.getDeviceAuthenticator().authenticate(CryptoObject.DEFAULT, callback, true);
            int current = counterC;
            // Twice the OR minus the XOR equals the sum, so mixed is current + 73.
            int mixed = ((current | 0x49) << 1) - (current ^ 0x49);
            counterD = mixed % 128;
            if (mixed % 2 == 0) {
                int step = counterB + 13;
                counterA = step % 128;
            }
        }
        int current = counterD;
        // XOR plus twice AND is addition, so mixed is current + 7; current 0 gives 7, which is
        // odd, and finish is 0.
        int mixed = (current ^ 7) + ((current & 7) << 1);
        counterC = mixed % 128;
        int finish;
        if (mixed % 2 != 0) {
            int step = counterB + 107;
            counterA = step % 128;
            finish = 0;
        } else {
            int step = counterA + 23;
            counterB = step % 128;
            if ((step % 2 != 0 ? 1 : 0) == 0) {
                finish = 1;
            } else {
                finish = 0;
            }
        }
        if (finish != 1) {
            int crash = 81 / 0;
        }
    }

    /**
     * Hands the task's PIN to the controller's cancel; nothing is posted on the EventBus.
     */
    @LookupAnnotation(ids = 8, checks = PinType.WALLET_PIN_INTERNAL)
    public void cancelPin(CancelPinTask task) {
        int next = counterA + 23;
        counterB = next % 128;
        int value = counterD;
        int sum = (value & 0x20) + (value | 0x20);
        // ~sum is -sum - 1, so adding twice sum gives sum - 1, and counterC becomes value + 31.
        int mixed = ~sum + ((sum & ~0) << 1);
        counterC = mixed % 128;
        ServiceLocator.getPinController().cancel(task.getPin());
        // Overwrites the counterC value computed above with counterD + 53.
        int total = counterD + 55 - 1 - 1;
        counterC = total % 128;
        int path = 0;
        if (total % 2 == 0) {
            int step = counterA + 29;
            counterB = step % 128;
            if ((step % 2 != 0 ? 0 : 37) == 37) {
                path = 1;
            }
        }
        if (path != 1) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Checks the old PIN from getData and the new PIN from getNewPin together, and on success
     * stores both in the controller as a MOBILE_PIN CVM and posts PIN_CHANGED. Every failure
     * report goes to the PIN_CHANGE screen.
     */
    @LookupAnnotation(ids = 8, checks = PinType.WALLET_PIN_INTERNAL)
    public void changePin(CvmKeyTask task) {
        int next = counterB + 3;
        counterA = next % 128;
        int value = counterD;
        int common = value & 0x1b;
        // The masked OR is value ^ 0x1b, and subtracting ~(common << 1) then 1 adds twice the
        // common bits, so sum is value + 27.
        int sum = ((value | 0x1b) & ~common) - ~(common << 1) - 1;
        counterC = sum % 128;
        int path;
        if (sum % 2 != 0) {
            int step = counterA + 1;
            counterB = step % 128;
            // An odd step gives 97, which differs from 6, so path is 8; an even step gives 6 and
            // path 51.
            path = (step % 2 != 0 ? 97 : 6) != 6 ? 8 : 51;
        } else {
            path = 5;
        }
        handled: {
            allowed: {
                if (path != 51) {
                    // When the wallet PIN is not in use, no PIN is checked and PIN_CHANGE gets
                    // Failure.UNEXPECTED.
                    if (PinType.usesWalletPin()) {
                        break allowed;
                    }
                    int step = counterA + 23;
                    counterB = step % 128;
                } else {
                    boolean isAllowed = PinType.usesWalletPin();
                    int crash = 52 / 0;
                    if (isAllowed) {
                        break allowed;
                    }
                }
                EventBus.getInstance().post(new BusEvent(CardScreen.PIN_CHANGE, Failure.UNEXPECTED));
                Analytics.create(EventCategory.CARD_PIN, Action.START).submit(Failure.UNEXPECTED).withField(EventField.TYPE, CvmType.MOBILE_PIN.name()).send();
                int current = counterD;
                int shared = current & 0x31;
                int mixed = shared + (current ^ 0x31 | shared);
                counterC = mixed % 128;
                break handled;
            }
            // Both checks go into one Outcome, and isSuccess is read only after both are added, so
            // either PIN failing blocks the change.
            Outcome<Failure> outcome = ServiceLocator.createOutcome();
            outcome.add(new ResponseCheck(task.getData()));
            outcome.add(new ResponseCheck(task.getNewPin()));
            if (!outcome.isSuccess()) {
                EventBus.getInstance().post(new BusEvent(CardScreen.PIN_CHANGE, outcome.getFailure()));
                Analytics.create(EventCategory.CARD_PIN, Action.START).submit(outcome.getFailure()).withField(EventField.TYPE, CvmType.MOBILE_PIN.name()).send();
                int step = counterB + 31;
                counterA = step % 128;
                if (step % 2 == 0) {
                    int current = counterD;
                    int merged = current | 0x2e;
                    int masked = merged & (merged & ~0);
                    int remainder = (current & 0x2e) % 0;
                    int product = (masked ^ remainder) * 0 * (remainder & masked);
                    counterC = product >> 27350;
                } else {
                    int current = counterD;
                    int shared = current & 0x53;
                    int rest = (current | 0x53) & ~shared;
                    int carry = shared << 1;
                    int mixed = ((rest | carry) << 1) - (rest ^ carry);
                    counterC = mixed % 128;
                }
            } else {
                ServiceLocator.getPinController().setScreen(CardScreen.PIN_CHANGE);
                // The old PIN and the new PIN are stored together.
                ServiceLocator.getPinController().setCvm(CvmType.MOBILE_PIN, task.getData(), task.getNewPin());
                EventBus.getInstance().post(new Envelope(EventType.PIN_CHANGED, ServiceLocator.getPinController(), task.getAttributes()));
                Analytics.create(EventCategory.CARD_PIN, Action.START).submit(EventPriority.HIGH).withField(EventField.TYPE, CvmType.MOBILE_PIN.name()).send();
                int current = counterC;
                int shared = current & 0x7b;
                int rest = (current | 0x7b) & ~shared;
                int carry = -(-(shared << 1));
                int mixed = (rest ^ carry) + ((rest & carry) << 1);
                counterD = mixed % 128;
                if (mixed % 2 == 0) {
                    int step = counterA + 91;
                    counterB = step % 128;
                }
            }
        }
        int current = counterC;
        int shared = current & 0x6d;
        int rest = (current | 0x6d) & ~shared;
        int carry = shared << 1;
        // AND plus OR of rest and carry is their sum, current + 109.
        int total = (rest & carry) + (rest | carry);
        counterD = total % 128;
    }

    /**
     * Both branches pass the task's PIN to the controller's clearPin; the counter parity changes
     * only what runs after that call.
     */
    @LookupAnnotation(ids = 8, checks = PinType.WALLET_PIN_INTERNAL)
    public void clearPin(ClearPinTask task) {
        int value = counterC;
        int common = value & 0xb;
        int left = (value ^ 0xb | common) << 1;
        int right = -((value | 0xb) & ~common);
        // left is twice (value | 11) and right is -(value ^ 11); twice the OR minus the XOR of
        // these equals their sum, which is value + 11.
        int sum = ((left | right) << 1) - (right ^ left);
        counterD = sum % 128;
        int path;
        if (sum % 2 == 0) {
            int step = counterB + 17;
            counterA = step % 128;
            int later = counterB + 35;
            counterA = later % 128;
            path = 89;
        } else {
            int step = counterB + 7;
            counterA = step % 128;
            path = (step % 2 == 0 ? 0 : 1) != 1 ? 59 : 16;
        }
        if (path != 89) {
            ServiceLocator.getPinController().clearPin(task.getPin());
        } else {
            ServiceLocator.getPinController().clearPin(task.getPin());
            ((Object) null).hashCode();
        }
    }

    /**
     * Both branches pass the task's PIN to the controller's deletePin before the counter update.
     */
    @LookupAnnotation(ids = {8, 12}, checks = PinType.WALLET_PIN_INTERNAL)
    public void deletePin(PinOperation task) {
        int next = counterB + 5;
        counterA = next % 128;
        int value = counterD;
        // XOR plus twice AND equals value + 85.
        int sum = (value ^ 0x55) + ((value & 0x55) << 1);
        counterC = sum % 128;
        if ((sum % 2 != 0 ? 84 : 75) != 84) {
            ServiceLocator.getPinController().deletePin(task.getPin());
        } else {
            ServiceLocator.getPinController().deletePin(task.getPin());
            int length = ((Object[]) null).length;
        }
        int current = counterC;
        int left = (current ^ 0x75 | current & 0x75) << 1;
        int right = -(~current & 0x75 | current & ~0x75);
        int mixed = ((left | right) << 1) - (right ^ left);
        counterD = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            path = 45;
        } else {
            int step = counterA + 73;
            counterB = step % 128;
            path = 4;
        }
        if (path != 45) {
            return;
        }
        int crash = 90 / 0;
    }

    /**
     * Passes the task's unblock code, not its PIN, to the controller; this method is marked for
     * CARD_PIN_EXTERNAL instead of WALLET_PIN_INTERNAL.
     */
    @LookupAnnotation(ids = 8, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_EXTERNAL})
    public void unblockPin(PinOperation task) {
        int next = counterA + 71;
        counterB = next % 128;
        // This second assignment replaces the counterB value set just above.
        int second = counterA + 11;
        counterB = second % 128;
        int value = counterC;
        int sum = (value ^ 0x26) + ((value & 0x26) << 1);
        // sum is value + 38, and the all-ones step subtracts 1, so doubled is value + 37.
        int doubled = ((sum | 0xffffffff) << 1) - ~sum;
        counterD = doubled % 128;
        int path;
        if (doubled % 2 == 0) {
            path = 0;
            int step = counterA + 113;
            counterB = step % 128;
        } else {
            path = 1;
        }
        if (path != 0) {
            ServiceLocator.getPinController().unblockPin(task.getUnblockCode());
        } else {
            ServiceLocator.getPinController().unblockPin(task.getUnblockCode());
            int length = ((Object[]) null).length;
        }
        int current = counterC;
        int common = current & 9;
        // rest is current | 9, and twice the OR minus the XOR of common and rest is their sum,
        // which is current + 9.
        int rest = -(-(current ^ 9 | common));
        int mixed = ((common | rest) << 1) - (rest ^ common);
        counterD = mixed % 128;
        if ((mixed % 2 == 0 ? 85 : 18) != 18) {
            ((Object) null).hashCode();
        }
    }

    /**
     * The first character of the input is the key, and the result is one character shorter than
     * the input. Each later character at position i is XORed with i times the key and with
     * keySeed, then narrowed to char. The loop keeps its own counter updates on each round.
     */
    private static String decodeString(String encoded) {
        char[] chars = null;
        int next = counterC + 83;
        counterD = next % 128;
        if ((encoded != null ? 93 : 18) != 18) {
            int step = counterC + 13;
            counterD = step % 128;
            chars = encoded.toCharArray();
        }
        // chars comes from encoded only in the branch above.
        char first = chars[0];
        char[] decoded = new char[chars.length - 1];
        int total = counterC + 99;
        counterD = total % 128;
        int step;
        if (total % 2 == 0) {
            step = counterB + 13;
        } else {
            step = counterB + 31;
        }
        counterA = step % 128;
        int index = 1;
        while (true) {
            boolean more;
            if (index < chars.length) {
                int round = counterB + 123;
                counterA = round % 128;
                more = true;
            } else {
                int round = counterB + 87;
                counterA = round % 128;
                more = round % 2 == 0;
            }
            if (!more) {
                String result = new String(decoded);
                int round = counterA + 47;
                counterB = round % 128;
                return result;
            }
            // index * first is computed as an int and widened to long for the XOR with keySeed,
            // and the cast keeps the low 16 bits.
            decoded[index - 1] = (char) (int) (chars[index] ^ index * first ^ keySeed);
            index++;
        }
    }

    /**
     * Builds a string of the given length from charTable starting at offset, XORing each entry
     * with its position times charMask and with key. The starting position is 0 or 1 depending on
     * counter parity; when it is 1, chars[0] keeps its default value. Callers pass the result to
     * decodeString, which uses that first character as its key.
     */
    private static String decodeChars(char key, int offset, int length) {
        int next = counterA + 3;
        counterB = next % 128;
        char[] chars;
        int index;
        if ((next % 2 != 0 ? 43 : 60) != 43) {
            chars = new char[length];
            index = 0;
        } else {
            chars = new char[length];
            index = 1;
        }
        for (; index < length; index++) {
            int step = counterA + 79;
            counterB = step % 128;
            chars[index] = (char) (int) (charTable[offset + index] ^ index * charMask ^ key);
        }
        String result = new String(chars);
        int step = counterA + 105;
        counterB = step % 128;
        if (step % 2 != 0) {
            int crash = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Called from the static initializer before any counter is set, and assigns the two fields
     * that decodeChars reads.
     */
    static void initKeys() {
        charTable = new char[]{};
        charMask = -1537036902209929763L;
    }
}
