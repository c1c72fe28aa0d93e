/*
 * Maps a card's status to a wallet action. updateStatus resolves the card key through
 * ServiceLocator. For the suspended, personalized, personalized-without-CVM and stopped statuses
 * it posts a registry-built event to that card's EventBus. For the PIN-resetting status it resets
 * the mobile PIN CVM and then posts a card action event. When the card lookup throws
 * LookupException and a registry check matches ModelRegistry.expected, sendRequest asks the status
 * service to sync the card to VOID. The static counters stateA, stateB, cursorA and cursorB are
 * shared by the methods and advanced modulo 128, so their parity at call time decides which branch
 * runs.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;

import vm.CharCipher;

public class CardStatusManager {
    /**
     * Cipher key characters, set by initKeys and passed to CharCipher.decrypt in the order keyB,
     * keyC, keyD, keyA.
     */
    private static char keyA, keyB, keyC, keyD;

    // Counters whose parity picks branches; some of those branches fail on purpose.
    private static int cursorA = 1;
    private static CardStatusManager instance;

    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Subtracted from every character in rotateString after offset is added, so each output char
     * is input + offset - 57.
     */
    private static int shift = 57;
    /**
     * Initialized after cursorA is 1, so it starts at (1 + 107) % 128 = 108.
     */
    private static int cursorB = (cursorA + 107) % 128;

    static {
        // Runs at class load, so the keys are set before unscrambleChars can use them.
        initKeys();
    }

    protected CardStatusManager() {
    }

    /**
     * Creates the instance on the first call and returns the same one after that. With stateA at
     * its initial 0, the first call computes step 125, which is odd, so the first branch is
     * skipped. Creating the instance then sets stateA to (125 + 119) % 128 = 116, and the second
     * step is 137, which is odd, so the else branch runs.
     */
    public static CardStatusManager getInstance() {
        int step = stateA + 125;
        stateB = step % 128;
        if (step % 2 == 0) {
            cursorA = (cursorB + 5) % 128;
            // always throws NullPointerException
            ((CardStatusManager) null).hashCode();
        }

        if (instance == null) {
            instance = new CardStatusManager();
            stateA = (stateB + 119) % 128;
        }

        CardStatusManager current = instance;
        step = stateA + 21;
        stateB = step % 128;
        if (step % 2 == 0) {
            int fault = 63 / 0;
        } else {
            cursorB = (cursorA + 29) % 128;
        }
        return current;
    }

    public void updateStatus(String cardId, CardStatus status, String schemeName) {
        int step = stateA + 39;
        stateB = step % 128;

        try {
            // The card id is swapped for the repository's id of that card, and that id keys every
            // EventBus and CVM call below. A LookupException thrown here skips the whole switch.
            String cardKey = ServiceLocator.cardRepository().getCard(cardId).getId();
            if (step % 2 == 0) {
                int fault = 67 / 0;
            }
            // Any status not listed reaches default and posts no event; only the counters still
            // move.
            switch (status) {
                // The four suspended variants share one branch and post registry entry 9.
                case SUSPENDED_INIT:
                case SUSPENDED_PERSO:
                case SUSPENDED_BY_USER:
                case SUSPENDED: {
                    EventBus.obtain(cardKey).handle(ErrorFactory.fromRegistry(9));
                    int next = stateA + 9;
                    stateB = next % 128;
                    if (next % 2 == 0) {
                        cursorB = (cursorA + 101) % 128;
                    } else {
                        cursorA = (cursorB + 119) % 128;
                    }
                    break;
                }

                case PERSONALIZED: {
                    EventBus.obtain(cardKey).handle(ErrorFactory.fromRegistry(4));
                    stateA = (stateB + 7) % 128;
                    break;
                }

                case PERSONALIZED_WITHOUT_CVM: {
                    EventBus.obtain(cardKey).handle(ErrorFactory.fromRegistry(1));
                    int next = stateA + 79;
                    stateB = next % 128;
                    if (next % 2 == 0) {
                        cursorA = (cursorB + 59) % 128;
                    } else {
                        cursorB = (cursorA + 69) % 128;
                    }
                    break;
                }

                case PERSONALIZED_RESETTING_PIN: {
                    // The mobile PIN reset is requested before the action event is posted, so
                    // handlers of that event run after the reset call.
                    ServiceLocator.cvmManager().resetCvm(CvmType.MOBILE_PIN, cardKey);
                    EventBus.obtain(cardKey).handle(new CardActionEvent(cardKey, false, ActionType.DEFAULT));
                    stateB = (stateA + 125) % 128;
                    break;
                }

                case STOPPED: {
                    EventBus.obtain(cardKey).handle(ErrorFactory.fromRegistry(3));
                    stateB = (stateA + 123) % 128;
                    break;
                }

                default:
                    break;
            }

            cursorA = (cursorB + 9) % 128;
            int next = stateB + 95;
            stateA = next % 128;
            if (next % 2 == 0) {
                cursorB = (cursorA + 117) % 128;
            }
        } catch (LookupException e) {
            // The VOID sync runs only when the registry lookup for the derived key equals
            // ModelRegistry.expected; otherwise the exception is swallowed and the method carries
            // on to the counter updates.
            if (com.cysafen.cbp.generic.common.model.ModelRegistry.lookup(rotateString(136, 2,
                    unscrambleChars(new char[]{}).intern(), 8, true).intern())
                    .equals(com.cysafen.cbp.generic.common.model.ModelRegistry.expected)) {
                // Passes the caller's cardId, because no repository key was obtained.
                sendRequest(cardId, schemeName);
                int next = cursorA + 25;
                cursorB = next % 128;
                if (next % 2 != 0) {
                    stateA = (stateB + 93) >>> 28970;
                } else {
                    stateA = (stateB + 105) % 128;
                }
            }
        }

        step = stateB + 23;
        stateA = step % 128;
        boolean trap = false;
        if (step % 2 != 0) {
            int cursor = cursorA + 77;
            cursorB = cursor % 128;
            trap = cursor % 2 == 0;
        } else {
            cursorB = (cursorA + 99) % 128;
        }
        if (trap) {
            int v = ((Object[]) null).length;
            int cursor = cursorA + 93;
            cursorB = cursor % 128;
            if (cursor % 2 == 0) return;
            int w = 40 / 0;
        }
    }

    /**
     * Converts the scheme code with CardScheme.of, then asks the status service to sync the card
     * to VOID, passing an anonymous reporter whose failure callback refreshes the reported card's
     * EventBus.
     */
    private void sendRequest(String cardId, String schemeCode) {
        cursorA = (cursorB + 5) % 128;
        cursorB = (cursorA + 33) % 128;

        CardScheme scheme = CardScheme.of(schemeCode);
        ServiceLocator.statusService().syncCardStatus(CardStatus.VOID, cardId, new AbstractErrorReporter() {
            // Declared static in the anonymous class, so these counters are shared by every
            // reporter that sendRequest creates.
            private static int index = 1;
            private static int counter = 0;

            @Override
            public void logMessage(String source) {
                counter = (index + 121) % 128;
            }

            @Override
            public void reportFailure(Failure failure, String cardKey) {
                index = (counter + 1) % 128;
                EventBus.refresh(cardKey);
                int step = counter + 1;
                index = step % 128;
                if (step % 2 != 0) {
                    return;
                }
                int x = ((Object[]) null).length;
            }
        }, scheme);

        int step = stateB + 41;
        stateA = step % 128;
        if (step % 2 != 0) {
            cursorB = (cursorA + 23) % 128;
            int u = ((Object[]) null).length;
        }
    }

    /**
     * Shifts each of the first length chars of input by offset - shift. When direction > 0 it then
     * rotates the array left by direction places, and when reverse is set it reverses the result.
     * For example, with length 4 and direction 1, abcd becomes bcda, and reversing gives adcb.
     * input must be non-null and hold at least length chars, and direction must not exceed length,
     * or the copies go out of bounds.
     */
    private static String rotateString(int offset, int direction, String input, int length, boolean reverse) {
        int step = stateA + 117;
        stateB = step % 128;
        if (step % 2 == 0) {
            // always throws NullPointerException
            int h = ((Object[]) null).length;
        }

        char[] characters = null;
        if (input != null) {
            cursorB = (cursorA + 97) % 128;
            characters = input.toCharArray();
        }

        char[] temp = new char[length];
        for (int key = 0; key < length;) {
            cursorB = (cursorA + 1) % 128;
            // The char casts wrap modulo 65536; with the offset 136 used by updateStatus, each
            // char grows by 136 - 57 = 79.
            temp[key] = (char) (characters[key] + offset);
            temp[key] = (char) (temp[key] - shift);
            key++;
            step = stateA + 85;
            stateB = step % 128;
            if (step % 2 == 0) {
                cursorB = (cursorA + 21) % 128;
            } else {
                cursorB = (cursorA + 109) % 128;
            }
        }
        cursorA = (cursorB + 25) % 128;

        // rotate left by "direction" characters
        if (direction > 0) {
            stateA = (stateB + 25) % 128;
            final char[] old = new char[length];
            System.arraycopy(temp, 0, old, 0, length);
            System.arraycopy(old, 0, temp, length - direction, direction);
            System.arraycopy(old, direction, temp, 0, length - direction);
        }

        if (reverse) {
            final char[] old = new char[length];
            for (int j = 0; j < length;) {
                step = stateA + 103;
                stateB = step % 128;
                if (step % 2 == 0) {
                    old[j] = temp[length / j / 1];
                    j += 121;
                } else {
                    old[j] = temp[length - j - 1];
                    j++;
                }
            }
            cursorA = (cursorB + 93) % 128;
            temp = old;
        }

        return new String(temp);
    }

    /**
     * Decrypts the array two chars at a time with CharCipher and the four keys, then builds a
     * String from the decoded chars. The start index is 0 or 1 depending on the parity of cursorB
     * + 41. Each step reads idx and idx + 1, so the remaining length from the start index must be
     * even.
     */
    private static String unscrambleChars(char[] scrambled) {
        cursorA = (cursorB + 41) % 128;
        char[] code;
        char[] buffer;
        int idx;

        if ((cursorB + 41) % 2 == 0) {
            code = new char[4];
            buffer = new char[scrambled.length];
            idx = 1;
        } else {
            code = new char[2];
            buffer = new char[scrambled.length];
            idx = 0;
        }

        while (idx < scrambled.length) {
            code[0] = scrambled[idx];
            code[1] = scrambled[idx + 1];
            CharCipher.decrypt(code, keyB, keyC, keyD, keyA);
            buffer[idx] = code[0];
            buffer[idx + 1] = code[1];
            idx += 2;
        }
        // first decoded char holds the length of the text
        int last = buffer[0];
        // The length comes from a char, so it can range from 0 to 65535; a value above
        // buffer.length - 1 makes this constructor throw IndexOutOfBoundsException.
        String decoded = new String(buffer, 1, last);
        cursorB = (cursorA + 7) % 128;
        return decoded;
    }

    /**
     * Only assigns constants, so calling it again leaves the keys unchanged.
     */
    static void initKeys() {
        keyD = '\u8ad7';
        keyC = '\u3e42';
        keyA = '\uc326';
        keyB = '\u0a29';
    }
}
