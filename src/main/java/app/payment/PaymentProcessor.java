/*
 * Takes card JSON, builds an EntryRequest, may hex-decode its five keys, and loads the private key
 * and certificate into a new CipherOperation when both exist. It then activates the card if its ID
 * is in the AID cache, or adds it otherwise. Control runs from processCard through processCardData
 * and hasKeyPair to dispatchCard, which picks activateCard or addCard, and failures come back
 * through ServiceCallback. Four static int counters are rewritten by nearly every step as an
 * earlier counter plus a constant, mod 128, and their parity picks branches. Key store, provider
 * and payment-mode names are built at run time by decodeChars and decodeInts.
 */
package app.payment;

import vm.CharCipher;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import vm.ArrayMixer;

import org.json.JSONObject;

/**
 * Singleton that turns card JSON into an EntryRequest, prepares its keys, stores its key pair and
 * then adds or updates the card. The static int fields are shared, unsynchronized counters that
 * almost every method here reads and overwrites.
 */
public class PaymentProcessor extends KeyStoreFactory {

    private static final String UNSET = null;
    /**
     * Key table for decodeInts, filled by initCipherKey in the static initializer. Each decode
     * works on a clone, so the mixing done during one decode cannot alter the shared table seen by
     * the next.
     */
    private static int[] cipherKey;
    // Counters that drive the opaque branch conditions.
    private static int branchSeed;
    private static final int pattern = 176;
    private static final int length = 248;
    private static final int mask = 2;
    /**
     * Assigned only inside getInstance, and only while it is still null; nothing here resets it,
     * so every later call hands back the same object.
     */
    private static PaymentProcessor instance;
    /**
     * Byte table that decodeName reads as per-step deltas, starting at a computed index; an index
     * past its end throws ArrayIndexOutOfBoundsException.
     */
    private static final byte[] value;
    private static int offsetSeed;
    private static int pathSeed;
    /**
     * pathSeed and pathState are written alternately: most steps read one, add a constant and
     * store the result mod 128 in the other, so the parity a branch tests depends on every earlier
     * step across all calls.
     */
    private static int pathState;
    private static int xorMask;
    /**
     * xorMask, xorChar and xorLong are folded into every character that decodeChars produces, so
     * changing any of them changes every string it yields.
     */
    private static char xorChar;
    private static long xorLong;
    private static int branchState;

    static {
        // Assignments run in textual order, so branchState is set before initCipherKey and the
        // remaining seeds after it; branchSeed is never assigned here, so the test below reads its
        // default 0.
        branchState = 1;
        initCipherKey();
        value = new byte[]{42, 116, -24, 16, -10, 15, -14, -40, 41, -14, -2};
        offsetSeed = 129;
        pathSeed = 0;
        pathState = 1;
        xorMask = 0;
        xorChar = '\u4a5d';
        xorLong = 0L;
        // With branchSeed still 0, step is 81 and branchState becomes 81; 81 is odd, so the
        // condition is false and the block is skipped.
        int step = branchSeed + 81;
        branchState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 0) {
            int trap = 65 / 0;
        }
    }

    /**
     * Returns the shared instance, creating it on the first call; it also advances the counters,
     * and which return is taken depends on the parity of pathSeed + 17.
     */
    public static PaymentProcessor getInstance() {
        // Worked first call with no other method run yet: step = 0 + 41 = 41, so pathState is 41;
        // creating the instance then sets branchState to 0 + 111 = 111.
        int step = pathSeed + 41;
        pathState = step % 128;
        int stepParity = step % 2;
        int returnDirectly = 1;
        if (instance == null) {
            instance = new PaymentProcessor();
            int next = branchSeed + 111;
            branchState = next % 128;
            int nextParity = next % 2;
            int state = pathState;
            int differing = state ^ 0x1b;
            int carried = (state & 0x1b) << 1;
            // differing is s ^ 0x1b and carried is twice s & 0x1b; 2 * (a | b) - (a ^ b) equals a
            // + b, so total is pathState + 27, which is 68 in the worked call.
            int total = ((differing | carried) << 1) - (carried ^ differing);
            pathSeed = total % 128;
            // In the worked call total is 68, which is even, so branchSeed is left unchanged.
            if (total % 2 != 0) {
                int extra = branchState + 117;
                branchSeed = extra % 128;
                int extraParity = extra % 2;
            }
        }
        PaymentProcessor current = instance;
        int seed = pathSeed;
        int overlap = seed & 0x11;
        // mixed equals pathSeed + 17 by the same identity; in the worked call it is 68 + 17 = 85,
        // odd, so returnDirectly stays 1 and the first return is taken.
        int mixed = ((seed ^ 0x11 | overlap) << 1) - ((seed | 0x11) & ~overlap);
        pathState = mixed % 128;
        if (mixed % 2 == 0) {
            returnDirectly = 0;
            int next = branchSeed + 13;
            branchState = next % 128;
            int nextParity = next % 2;
        }
        if (returnDirectly != 0) {
            return current;
        }
        int trap = ((Object[]) null).length;
        return current;
    }

    /**
     * Protected and empty, so all setup lives in the static initializer and instances come from
     * getInstance or subclasses.
     */
    protected PaymentProcessor() {}

    /**
     * Delegates all card handling to processCardData; the counter steps before and after only
     * decide whether a reflective call runs once the card has been handled.
     */
    public void processCard(String cardJson, ServiceCallback callback) {
        int step = branchState + 71;
        branchSeed = step % 128;
        int stepParity = step % 2;
        int seed = pathSeed;
        int common = seed & 0x67;
        int either = seed ^ 0x67 | common;
        // sum equals pathSeed + 103: common lies inside either, so the terms are s & 0x67 and s |
        // 0x67, whose sum is s + 0x67. With pathSeed 68, sum is 171, odd, so mode becomes 1 and no
        // reflective call follows.
        int sum = (common & either) + (either | common);
        pathState = sum % 128;
        int mode;
        if (sum % 2 == 0) {
            mode = 0;
        } else {
            int next = branchState + 21;
            branchSeed = next % 128;
            int nextParity = next % 2;
            mode = 1;
        }
        // Runs whatever mode is; card failures are reported through callback rather than thrown.
        processCardData("", cardJson, callback);
        if (mode == 0) {
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte alsoZero = (byte) zero;
                ((Integer) type.getMethod(decodeName(zero, alsoZero, (byte) alsoZero), null).invoke(null, null)).intValue();
            } catch (Throwable e) {
                // Reflection wraps an exception from the invoked method in
                // InvocationTargetException; its cause, when present, is rethrown as is through
                // sneakyThrow, so callers see the underlying exception.
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
    }

    /**
     * Parses, decodes, stores the key pair and dispatches the card. Every step that can throw
     * breaks to the failed label, so any Exception from parsing through dispatch ends in a single
     * onFailure(INVALID_CARD_DATA); the normal path leaves by break handled and skips that report.
     */
    public void processCardData(String reference, String cardJson, ServiceCallback callback) {
        handled:
        {
            failed:
            {
                // Declared outside the try blocks so values read during parsing stay usable in the
                // later steps.
                EntryRequest card;
                CipherOperation keyStore;
                Card keys;
                String cardKey;
                String privateKey;
                String certificate;
                String macKey;
                String encryptionKey;
                int cardKeyLength;
                try {
                    // Malformed JSON makes the JSONObject constructor throw JSONException, which
                    // is reported as INVALID_CARD_DATA. A result that is not an EntryRequest fails
                    // the same way through ClassCastException.
                    card = (EntryRequest) new EntryRequest().fromJson(new JSONObject(cardJson));
                    // release runs on the parsed request before its ID is checked; the in-store
                    // flag records whether existsInStore finds that ID.
                    card.release();
                    card.getState().setInStore(existsInStore(card.getId()));
                    // A new CipherOperation is made for each card; it is attached to the key
                    // holder later even when initialize is never called on it.
                    keyStore = CipherOperation.newInstance();
                    keys = card.getContent().getModel().getPayload();
                    cardKey = keys.getCardKey();
                    privateKey = keys.getPrivateKey();
                    certificate = keys.getCertificate();
                    macKey = keys.getMacKey();
                    encryptionKey = keys.getEncryptionKey();
                    // Reading the length here makes a null card key fail with INVALID_CARD_DATA
                    // before any decoding starts.
                    cardKeyLength = cardKey.length();
                } catch (Exception e) {
                    break failed;
                }
                int keepEncoded;
                // Only a card key of exactly 176 characters can keep its encoded form, and only
                // when branchState + 27 is even; every other length goes on to the decoding
                // checks.
                if (cardKeyLength == 176) {
                    int step = branchState + 27;
                    branchSeed = step % 128;
                    if ((step % 2 != 0 ? 0 : 1) == 1) {
                        keepEncoded = 1;
                    } else {
                        keepEncoded = 0;
                    }
                } else {
                    keepEncoded = 0;
                }
                decoding:
                {
                    // sum is pathSeed + 81. An even sum sends the key to the 14256-length check;
                    // an odd one uses branchSeed + 91 to pick that check (route 78, even) or the
                    // 248-length check (route 35, odd).
                    if (keepEncoded == 0) {
                        int seed = pathSeed;
                        int common = seed & 0x51;
                        int doubled = (seed ^ 0x51 | common) << 1;
                        int negated = -((seed | 0x51) & ~common);
                        int sum = (doubled & negated) + (negated | doubled);
                        pathState = sum % 128;
                        int route;
                        if (sum % 2 == 0) {
                            route = 68;
                        } else {
                            int step = branchSeed + 91;
                            branchState = step % 128;
                            route = step % 2 == 0 ? 78 : 35;
                        }
                        if (route != 35) {
                            int currentLength;
                            try {
                                currentLength = cardKey.length();
                            } catch (Exception e) {
                                break failed;
                            }
                            int skip;
                            // A key of 14256 characters is left as is; any other length is decoded
                            // only when branchSeed + 103 is odd and kept encoded when it is even.
                            if (currentLength != 14256) {
                                int step = branchSeed + 103;
                                branchState = step % 128;
                                if (step % 2 != 0) {
                                    skip = 0;
                                } else {
                                    skip = 1;
                                }
                            } else {
                                skip = 1;
                            }
                            if (skip == 1) {
                                break decoding;
                            }
                        } else {
                            try {
                                // On this route a key of exactly 248 characters skips decoding,
                                // and every other length is decoded.
                                if ((cardKey.length() != 248 ? 58 : 90) == 90) {
                                    break decoding;
                                }
                            } catch (Exception e) {
                                break failed;
                            }
                        }
                        try {
                            // Each value loses its first two characters before decoding. All five
                            // keys must be non-null and at least two characters long here, or the
                            // card fails with INVALID_CARD_DATA. The setters run one after
                            // another, so a failure on a later key leaves the earlier keys already
                            // replaced on this key holder.
                            keys.setCardKey(HexCodec.decode(cardKey.substring(2)));
                            keys.setPrivateKey(HexCodec.decode(privateKey.substring(2)));
                            keys.setCertificate(HexCodec.decode(certificate.substring(2)));
                            keys.setMacKey(HexCodec.decode(macKey.substring(2)));
                            keys.setEncryptionKey(HexCodec.decode(encryptionKey.substring(2)));
                        } catch (Exception e) {
                            break failed;
                        }
                        // Reached only after all five keys were decoded and set; pathSeed becomes
                        // pathState + 73.
                        int state = pathState;
                        int total = (state & 0x49) + (state | 0x49);
                        pathSeed = total % 128;
                        int totalParity = total % 2;
                    }
                }
                boolean keyPairPresent;
                try {
                    // Checks the keys as they now stand, so after decoding it tests the decoded
                    // values rather than the raw JSON strings.
                    keyPairPresent = hasKeyPair(card);
                } catch (Exception e) {
                    break failed;
                }
                int storeKeys;
                // storeKeys is 1 exactly when hasKeyPair returned true; otherwise initialize is
                // skipped and the cipher operation is attached without it.
                if (keyPairPresent) {
                    storeKeys = 1;
                } else {
                    int step = branchState + 75;
                    branchSeed = step % 128;
                    int stepParity = step % 2;
                    storeKeys = 0;
                }
                if (storeKeys != 0) {
                    int seed = pathSeed;
                    int common = seed & 0x2d;
                    // total equals pathSeed + 45: x = s ^ 0x2d | common is s | 0x2d, ~-(-x) is -x
                    // - 1, so common - (-x - 1) - 1 is common + x.
                    int total = common - ~-(-(seed ^ 0x2d | common)) - 1;
                    pathState = total % 128;
                    int totalParity = total % 2;
                    try {
                        // Loads the private key and certificate into the cipher operation under a
                        // name built by decodeChars, with the provider whose name is also built at
                        // run time; Security.getProvider returns null when no provider has that
                        // name, and any Exception from initialize ends in INVALID_CARD_DATA.
                        keyStore.initialize(decodeChars(decodeInts(4, new int[]{812498441, -1630190908}).intern(), 0,
                                decodeInts(2, new int[]{107576420, -1782263062}).intern(), '\u2c40',
                                decodeInts(4, new int[]{-1873772246, 960965539}).intern()).intern(), keys.getPrivateKey(),
                                keys.getCertificate(),
                                Security.getProvider(decodeChars(decodeInts(4, new int[]{-430371196, 1512779809}).intern(), 0,
                                decodeInts(14,
                                new int[]{899142569, 311518301, -2028980114, 795011068, 705712737, -676496382,
                                -1704717092, 485354214}).intern(), '\ucf22',
                                decodeInts(4, new int[]{-1873772246, 960965539}).intern()).intern()));
                    } catch (Exception e) {
                        break failed;
                    }
                    // The steps below only move the shared seeds; both branches continue to the
                    // same setKeyStore call.
                    int step = branchSeed + 5;
                    branchState = step % 128;
                    if (step % 2 == 0) {
                        int state = pathState;
                        int overlap = state & 0x16;
                        int shifted = ((state ^ 0x16) & overlap) >> 1;
                        int negated = -((state | 0x16) & ~0 | overlap);
                        int quotient = (shifted & negated) / (negated ^ shifted);
                        pathSeed = quotient * 30626;
                        if (quotient / 2 == 0) {
                            int next = branchSeed + 25;
                            branchState = next % 128;
                            int nextParity = next % 2;
                        }
                    } else {
                        int state = pathState;
                        // sum is pathState + 81 by the same identity used in the decoding check.
                        int overlap = state & 0x51;
                        int doubled = (state ^ 0x51 | overlap) << 1;
                        int negated = -((state | 0x51) & ~overlap);
                        int sum = (doubled & negated) + (negated | doubled);
                        pathSeed = sum % 128;
                        if (sum % 2 == 0) {
                            int next = branchSeed + 25;
                            branchState = next % 128;
                            int nextParity = next % 2;
                        }
                    }
                }
                try {
                    // The cipher operation is attached before dispatch, so addCard and
                    // activateCard find it on the key holder.
                    keys.setKeyStore(keyStore);
                    // Any Exception thrown inside dispatchCard, including from callbacks it
                    // invokes, is reported here as INVALID_CARD_DATA.
                    dispatchCard(card, callback);
                } catch (Exception e) {
                    break failed;
                }
                int state = pathState;
                // total equals pathState + 9, since (s ^ 9) plus twice (s & 9) is s + 9.
                int total = (state ^ 9) - ~-(-((state & 9) << 1)) - 1;
                pathSeed = total % 128;
                int totalParity = total % 2;
                break handled;
            }
            // Reached only through the failed label, so a parse failure, a decode failure and a
            // failure inside dispatch all look the same to the caller.
            callback.onFailure(Failure.INVALID_CARD_DATA);
        }
        int seed = pathSeed;
        // sum is pathSeed + 3. An odd sum gives choice 44 and returns; an even sum returns when
        // branchSeed + 59 is even (choice 118) and goes on to the reflective call when it is odd
        // (choice 14).
        int sum = (seed ^ 3) + ((seed & 3) << 1);
        pathState = sum % 128;
        int choice;
        if (sum % 2 == 0) {
            int step = branchSeed + 59;
            branchState = step % 128;
            choice = (step % 2 == 0 ? 35 : 64) != 64 ? 118 : 14;
        } else {
            int step = branchState + 69;
            branchSeed = step % 128;
            int stepParity = step % 2;
            choice = 44;
        }
        if (choice != 14) {
            return;
        }
        int step = branchSeed + 51;
        branchState = step % 128;
        int stepParity = step % 2;
        try {
            Class<Object> type = Object.class;
            byte zero = (byte) 0;
            byte alsoZero = (byte) zero;
            ((Integer) type.getMethod(decodeName(zero, alsoZero, (byte) alsoZero), null).invoke(null, null)).intValue();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Chooses activation or addition by whether the card's ID is in the AID cache: a cached ID
     * goes to activateCard, any other ID goes to addCard. The callback is only passed through, and
     * this method reports nothing itself.
     */
    protected void dispatchCard(EntryRequest card, ServiceCallback callback) {
        int seed = pathSeed;
        int common = seed & 0x2b;
        int doubled = (seed ^ 0x2b | common) << 1;
        int negated = -((seed | 0x2b) & ~common);
        // sum equals pathSeed + 43, using 2 * (s | k) - (s ^ k) = s + k.
        int sum = (doubled & negated) + (negated | doubled);
        pathState = sum % 128;
        int sumParity = sum % 2;
        int route;
        if (isAidCached(card.getId())) {
            route = 31;
        } else {
            int step = branchSeed + 87;
            branchState = step % 128;
            int stepParity = step % 2;
            route = 22;
        }
        if (route != 31) {
            // addCard reports its own failure as CARD_NOT_ADDED; on success it posts events
            // instead of calling the callback.
            addCard(card, callback);
            int state = pathState;
            int overlap = state & 0x33;
            // total is pathState + 51; both parities only step branchSeed, by 91 or by 49.
            int total = overlap + (state ^ 0x33 | overlap);
            pathSeed = total % 128;
            if (total % 2 != 0) {
                int step = branchState + 91;
                branchSeed = step % 128;
                int stepParity = step % 2;
            } else {
                int step = branchState + 49;
                branchSeed = step % 128;
                int stepParity = step % 2;
            }
        } else {
            int state = pathState;
            // pathSeed is set to pathState + 95 before activateCard, because activateCard begins
            // by reading pathSeed.
            int total = (state & 0x5f) + (state | 0x5f);
            pathSeed = total % 128;
            int totalParity = total % 2;
            // In this class this resolves to the override below, which merges stored state before
            // delegating to the superclass.
            activateCard(card, callback);
            int latest = pathState;
            int overlap = latest & 0x6d;
            // result equals pathState + 109, by the same rewriting of ~-(-x) used in
            // processCardData.
            int result = overlap - ~-(-(latest ^ 0x6d | overlap)) - 1;
            pathSeed = result % 128;
            int resultParity = result % 2;
        }
        int step = branchState + 61;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            // next is pathState + 95.
            int next = pathState + 96 - 1;
            pathSeed = next % 128;
            int nextParity = next % 2;
        } else {
            // An int shift distance of -16 is taken modulo 32, so this is an unsigned shift by 16;
            // any pathState from 0 to 65535 gives 0, and pathSeed becomes 0.
            int next = pathState >>> -16 << 1;
            pathSeed = next / 11792;
            int reduced = next - 4;
        }
    }

    /**
     * Looks the card up by ID and copies its stored status and settings preferences onto the
     * incoming request before handing it to the superclass, so those two values come from the
     * repository rather than from the incoming card.
     */
    @Override
    public void activateCard(Transaction3 card, ServiceCallback callback) {
        int seed = pathSeed;
        // sum is pathSeed + 27.
        int sum = (seed & 0x1b) + (seed | 0x1b);
        pathState = sum % 128;
        int sumParity = sum % 2;
        update:
        {
            try {
                // An unknown ID makes getCard throw LookupException, reported as
                // CARD_NOT_FOUND. A card that is not an EntryRequest throws ClassCastException,
                // which this method does not catch.
                EntryRequest stored = (EntryRequest) ServiceLocator.getCardRepository().getCard(card.getId());
                // The incoming card is cast as well, so a non-EntryRequest argument throws
                // ClassCastException here, before anything is copied.
                EntryRequest updated = (EntryRequest) card;
                updated.getContent().getModel().getPayload()
                        .setStatus(stored.getContent().getModel().getPayload().getStatus());
                updated.getContent().getModel().getPayload().getSettings()
                        .setPreferences(stored.getContent().getModel().getPayload().getSettings().getPreferences());
                // Runs only after both values are copied; a LookupException from this call is also
                // caught below and reported as CARD_NOT_FOUND.
                super.activateCard(updated, callback);
            } catch (LookupException e) {
                // After reporting, the method skips the counter steps on the success path and goes
                // straight to the final parity check.
                callback.onFailure(Failure.CARD_NOT_FOUND);
                break update;
            }
            int step = branchSeed + 33;
            branchState = step % 128;
            int stepParity = step % 2;
            int next = pathState + 99 - 1;
            // mixed is next - 1, that is pathState + 97: next | -1 is -1, so the expression is -2
            // - ~next, and ~next is -next - 1.
            int mixed = ((next | 0xffffffff) << 1) - ~next;
            pathSeed = mixed % 128;
            if (mixed % 2 != 0) {
                int first = branchState + 49;
                branchSeed = first % 128;
                int firstParity = first % 2;
                int second = branchState + 37;
                branchSeed = second % 128;
                int secondParity = second % 2;
            }
        }
        int state = pathSeed;
        int overlap = state & 0x73;
        int combined = state ^ 0x73 | overlap;
        // total equals pathSeed + 115; an odd total gives choice 18 and the method returns.
        int total = ((overlap | combined) << 1) - (combined ^ overlap);
        pathState = total % 128;
        int choice;
        if (total % 2 == 0) {
            choice = 45;
        } else {
            int step = branchState + 51;
            branchSeed = step % 128;
            int stepParity = step % 2;
            choice = 18;
        }
        if (choice != 45) {
            return;
        }
        int trap = ((Object[]) null).length;
    }

    /**
     * Registers the card in the repository and registers its IDs as service AIDs. On success it
     * may select the card for payment, then refreshes AID state, posts a wallet screen event and
     * sends CARD_ADDED analytics. Both registrations run before either result is checked, so a
     * failed repository register still attempts the AID registration.
     */
    private void addCard(EntryRequest card, ServiceCallback callback) {
        Card keys = card.getContent().getModel().getPayload();
        // saved is checked only after AID registration; a false value always ends in
        // CARD_NOT_ADDED.
        boolean saved = ServiceLocator.getCardRepository().register(card);
        List<String> ids = new ArrayList<>();
        // The primary ID always comes first in the list, and the secondary ID may follow it.
        ids.add(keys.getPrimaryId());
        secondaryId:
        {
            if ((!app.payment2.Validator.isNull(new Object[]{keys.getSecondaryId()}) ? 1 : 0) != 0) {
                int seed = pathSeed;
                // sum is pathSeed + 81, written as (s ^ 0x51) + 2 * (s & 0x51). On the odd route
                // an empty secondary ID is left out of the list.
                int sum = (seed & ~0x51 | ~seed & 0x51) + ((seed & 0x51) << 1);
                pathState = sum % 128;
                if ((sum % 2 == 0 ? 16 : 42) != 16) {
                    if ((!keys.getSecondaryId().isEmpty() ? 0 : 1) != 0) {
                        break secondaryId;
                    }
                } else {
                    boolean empty = keys.getSecondaryId().isEmpty();
                    int trap = ((Object[]) null).length;
                    int include;
                    if (!empty) {
                        int step = branchSeed + 77;
                        branchState = step % 128;
                        if ((step % 2 == 0 ? 1 : 0) != 1) {
                            include = 1;
                        } else {
                            include = 0;
                        }
                    } else {
                        include = 0;
                    }
                    if (include != 1) {
                        break secondaryId;
                    }
                }
                int state = pathState;
                int common = state & 0x4d;
                // total is pathState + 77; both branches add the secondary ID, and the odd one
                // also runs the reflective call.
                int total = common + (state ^ 0x4d | common);
                pathSeed = total % 128;
                if ((total % 2 != 0 ? 65 : 14) != 65) {
                    ids.add(keys.getSecondaryId());
                } else {
                    ids.add(keys.getSecondaryId());
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte alsoZero = (byte) zero;
                        ((Integer) type.getMethod(decodeName(zero, alsoZero, (byte) alsoZero), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    int step = branchState + 37;
                    branchSeed = step % 128;
                    int stepParity = step % 2;
                }
                int current = pathState;
                int overlap = current & 0x51;
                int combined = current ^ 0x51 | overlap;
                int result = ((overlap | combined) << 1) - (combined ^ overlap);
                pathSeed = result % 128;
                int resultParity = result % 2;
            }
        }
        // The list holds one or two IDs; this result, together with saved, decides whether the
        // card is treated as added.
        boolean available = registerServiceAids(ids);
        int blocked;
        // Even when saved is true, blocked becomes 1 if branchSeed + 57 is even, which also leads
        // to CARD_NOT_ADDED.
        if (saved) {
            int step = branchSeed + 57;
            branchState = step % 128;
            if ((step % 2 == 0 ? 75 : 32) != 75) {
                blocked = 0;
            } else {
                blocked = 1;
            }
        } else {
            int step = branchState + 109;
            branchSeed = step % 128;
            int stepParity = step % 2;
            blocked = 1;
        }
        added:
        {
            rejected:
            {
                if (blocked == 0) {
                    int seed = pathSeed;
                    int sum = (seed & 0x5f) + (seed | 0x5f);
                    pathState = sum % 128;
                    int gate = sum % 2 == 0 ? 52 : 87;
                    int skipMarker = 58;
                    if (gate != 52) {
                        int next;
                        // A false result from registerServiceAids breaks to rejected and reports
                        // CARD_NOT_ADDED.
                        if (available) {
                            int step = branchSeed + 67;
                            branchState = step % 128;
                            next = step % 2 == 0 ? 51 : 68;
                        } else {
                            next = 58;
                        }
                        if (next == 58) {
                            break rejected;
                        }
                    } else {
                        int trap = 32 / 0;
                        int next;
                        if (available) {
                            int step = branchSeed + 95;
                            branchState = step % 128;
                            int stepParity = step % 2;
                            next = 1;
                        } else {
                            next = 32;
                        }
                        if (next == 32) {
                            break rejected;
                        }
                    }
                    int state = pathState;
                    // doubled equals pathState + 123.
                    int doubled = ((state | 0x7b) << 1) - (state ^ 0x7b);
                    pathSeed = doubled % 128;
                    defaultCard:
                    {
                        if ((doubled % 2 != 0 ? 7 : 9) != 9) {
                            // On this route, when isCardInitialized returns true, selection is
                            // skipped and the code goes straight to refreshAidState.
                            boolean hasDefault = isCardInitialized();
                            int decision;
                            try {
                                Class<Object> type = Object.class;
                                byte zero = (byte) 0;
                                byte alsoZero = (byte) zero;
                                ((Integer) type.getMethod(decodeName(zero, alsoZero, (byte) alsoZero), null).invoke(null, null)).intValue();
                                decision = !hasDefault ? 4 : 83;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw sneakyThrow(cause != null ? cause : e);
                            }
                            if (decision == 83) {
                                break defaultCard;
                            }
                        } else {
                            int decision;
                            // A false result always continues to selection; a true result skips
                            // selection only when branchSeed + 55 is even.
                            if (!isCardInitialized()) {
                                int step = branchState + 123;
                                branchSeed = step % 128;
                                int stepParity = step % 2;
                                decision = 0;
                            } else {
                                int step = branchState + 55;
                                branchSeed = step % 128;
                                if (step % 2 == 0) {
                                    decision = 1;
                                } else {
                                    decision = 0;
                                }
                            }
                            if (decision == 1) {
                                break defaultCard;
                            }
                        }
                        int current = pathSeed;
                        int mixed = (current & 0x7d) - ~(current | 0x7d) - 1;
                        pathState = mixed % 128;
                        // mixed is pathSeed + 125. Both branches select the card by ID, set the
                        // payment mode and save wallet settings in that order; PaymentMode.valueOf
                        // throws IllegalArgumentException if the built name is not one of its
                        // constants.
                        if ((mixed % 2 != 0 ? 28 : skipMarker) != 28) {
                            ServiceLocator.getCardManager().select(card.getId());
                            ServiceLocator.getCardManager().setPaymentMode(PaymentMode.valueOf(decodeChars(decodeInts(4, new int[]{-1329619848, -468040164}).intern(),
                                    -976773027,
                                    decodeInts(9,
                                    new int[]{-1009173138, -2037606925, 2127009990, 1880628471, 1572525226,
                                    -136120584}).intern(), '\0', decodeInts(4, new int[]{-1873772246, 960965539}).intern())
                                    .intern()));
                            ServiceLocator.getWalletSettings().save();
                            int trap = 65 / 0;
                        } else {
                            ServiceLocator.getCardManager().select(card.getId());
                            ServiceLocator.getCardManager().setPaymentMode(PaymentMode.valueOf(decodeChars(decodeInts(4, new int[]{-1329619848, -468040164}).intern(),
                                    -976773027,
                                    decodeInts(9,
                                    new int[]{-1009173138, -2037606925, 2127009990, 1880628471, 1572525226,
                                    -136120584}).intern(), '\0', decodeInts(4, new int[]{-1873772246, 960965539}).intern())
                                    .intern()));
                            ServiceLocator.getWalletSettings().save();
                        }
                    }
                    // Runs for every card that passed both registrations, whether or not it was
                    // selected.
                    refreshAidState(card);
                    // Posted on the default EventBus with CardScreen.WALLET; the analytics event
                    // that follows records a successful CARD_ADDED, with the card ID as both card
                    // ID and label.
                    EventBus.getDefault().post(new BusEvent(CardScreen.WALLET));
                    AnalyticsEvent.create(AnalyticsAction.CARD_ADDED, AnalyticsCategory.CARD).setCardId(card.getId())
                            .setLabel(card.getId()).setResult(AnalyticsResult.SUCCESS).send();
                    int step = branchSeed + 87;
                    branchState = step % 128;
                    // Both parities break to added and skip the CARD_NOT_ADDED report; they differ
                    // only in how pathSeed is updated.
                    if (step % 2 == 0) {
                        int combined = pathState | 0x1b;
                        int masked = combined & -(-(combined & combined));
                        int total = masked + (masked >>> 0);
                        pathSeed = total - 31298;
                        int remainder = total % 4;
                        break added;
                    }
                    int latest = pathState;
                    int overlap = latest & 0x21;
                    int merged = -(-(latest ^ 0x21 | overlap));
                    // total equals pathState + 33, since overlap ^ merged plus twice their overlap
                    // is overlap + merged.
                    int total = (overlap ^ merged) + ((merged & overlap) << 1);
                    pathSeed = total % 128;
                    int totalParity = total % 2;
                    break added;
                }
            }
            // Reached when blocked is nonzero or registerServiceAids returned false.
            callback.onFailure(Failure.CARD_NOT_ADDED);
            int seed = pathSeed;
            int sum = ((seed | 0x51) << 1) - (seed ^ 0x51);
            pathState = sum % 128;
            int sumParity = sum % 2;
        }
        int last = pathSeed;
        int left = (last ^ 0x5f | last & 0x5f) << 1;
        int right = -(~last & 0x5f | last & ~0x5f);
        // total equals pathSeed + 95: left is 2 * (s | 0x5f), right is -(s ^ 0x5f), and 2 * (a |
        // b) - (a ^ b) adds them. An even total runs the reflective call, and an odd one returns.
        int total = ((left | right) << 1) - (right ^ left);
        pathState = total % 128;
        int choice;
        if (total % 2 == 0) {
            choice = 99;
        } else {
            int step = branchState + 61;
            branchSeed = step % 128;
            int stepParity = step % 2;
            choice = 65;
        }
        if (choice != 65) {
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte alsoZero = (byte) zero;
                ((Integer) type.getMethod(decodeName(zero, alsoZero, (byte) alsoZero), null).invoke(null, null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
    }

    // True when both the private key and the certificate are present and non-empty.
    private boolean hasKeyPair(EntryRequest card) {
        // mixed is pathSeed + 93; its parity only picks how the private key is read, and both
        // reads lead to the same null test.
        int seed = pathSeed;
        int mixed = ((seed | 0x5e) << 1) - (seed ^ 0x5e) - 1;
        pathState = mixed % 128;
        Card keys;
        int privateKeyMissing;
        privateKeyCheck:
        {
            privateKeyAbsent:
            {
                if ((mixed % 2 == 0 ? 31 : 44) != 31) {
                    keys = card.getContent().getModel().getPayload();
                    if ((keys.getPrivateKey() != null ? 52 : 13) == 13) {
                        break privateKeyAbsent;
                    }
                } else {
                    keys = card.getContent().getModel().getPayload();
                    String privateKey = keys.getPrivateKey();
                    int present;
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte alsoZero = (byte) zero;
                        ((Integer) type.getMethod(decodeName(zero, alsoZero, (byte) alsoZero), null).invoke(null, null)).intValue();
                        present = privateKey != null ? 1 : 0;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    if (present == 0) {
                        break privateKeyAbsent;
                    }
                }
                // A non-empty private key sets privateKeyMissing to 0; a null or empty one falls
                // through and sets it to 1.
                if ((keys.getPrivateKey().isEmpty() ? 35 : 71) != 35) {
                    int step = pathState + 74 - 1;
                    pathSeed = step % 128;
                    int stepParity = step % 2;
                    privateKeyMissing = 0;
                    break privateKeyCheck;
                }
            }
            int current = pathSeed;
            int differing = current & ~0x45 | ~current & 0x45;
            int carried = -(-((current & 0x45) << 1));
            int total = (differing & carried) + (carried | differing);
            pathState = total % 128;
            int totalParity = total % 2;
            privateKeyMissing = 1;
        }
        int certificateMissing;
        certificateCheck:
        {
            certificateAbsent:
            {
                // A null certificate goes straight to certificateMissing = 1, while a non-null one
                // is checked for emptiness on one of two routes; an empty certificate counts as
                // missing on either route.
                if ((keys.getCertificate() != null ? 1 : 0) == 1) {
                    int state = pathState;
                    int doubled = (state ^ 0x4d | state & 0x4d) << 1;
                    int negated = -(~state & 0x4d | state & ~0x4d);
                    int sum = (doubled & negated) + (negated | doubled);
                    pathSeed = sum % 128;
                    int route;
                    if (sum % 2 != 0) {
                        int step = branchSeed + 101;
                        branchState = step % 128;
                        route = (step % 2 == 0 ? 0 : 1) != 1 ? 118 : 42;
                    } else {
                        int step = branchState + 123;
                        branchSeed = step % 128;
                        int stepParity = step % 2;
                        route = 73;
                    }
                    if (route != 42) {
                        int verdict;
                        if (keys.getCertificate().isEmpty()) {
                            int step = branchState + 65;
                            branchSeed = step % 128;
                            int stepParity = step % 2;
                            verdict = 57;
                        } else {
                            int step = branchState + 121;
                            branchSeed = step % 128;
                            verdict = (step % 2 != 0 ? 83 : 58) != 83 ? 50 : 20;
                        }
                        if (verdict != 50) {
                            break certificateAbsent;
                        }
                    } else {
                        boolean empty = keys.getCertificate().isEmpty();
                        int trap = ((Object[]) null).length;
                        int verdict;
                        if (empty) {
                            int step = branchSeed + 25;
                            branchState = step % 128;
                            int stepParity = step % 2;
                            verdict = 0;
                        } else {
                            verdict = 1;
                        }
                        if (verdict == 0) {
                            break certificateAbsent;
                        }
                    }
                    int step = branchSeed + 109;
                    branchState = step % 128;
                    int stepParity = step % 2;
                    int latest = pathSeed;
                    int overlap = latest & 0x71;
                    int merged = -(-(latest ^ 0x71 | overlap));
                    // total is pathSeed + 113; certificateMissing is set to 0 only on this path.
                    int total = ((overlap | merged) << 1) - (merged ^ overlap);
                    pathState = total % 128;
                    int totalParity = total % 2;
                    certificateMissing = 0;
                    break certificateCheck;
                }
            }
            int latest = pathSeed;
            int adjusted = (latest & 0x7e) + (latest | 0x7e) - 1;
            pathState = adjusted % 128;
            if (adjusted % 2 == 0) {
                int step = branchState + 11;
                branchSeed = step % 128;
                int stepParity = step % 2;
            } else {
                int step = branchState + 61;
                branchSeed = step % 128;
                int stepParity = step % 2;
            }
            certificateMissing = 1;
        }
        // True is returned only when both flags are 0; a missing private key goes straight to the
        // false return at the end without checking the certificate flag.
        if ((privateKeyMissing == 0 ? 1 : 0) != 0) {
            int state = pathState;
            int differing = state ^ 0x4d;
            // total equals pathState + 77.
            int total = ((state & 0x4d | differing) << 1) - differing;
            pathSeed = total % 128;
            if ((total % 2 != 0 ? 84 : 9) != 9) {
                int verdict;
                int trap = 14 / 0;
                verdict = certificateMissing != 0 ? 88 : 60;
                if (verdict != 60) {
                    int step = pathState + 75;
                    pathSeed = step % 128;
                    int stepParity = step % 2;
                    return false;
                }
            } else {
                int verdict;
                if (certificateMissing != 0) {
                    verdict = 1;
                } else {
                    int step = branchState + 5;
                    branchSeed = step % 128;
                    int stepParity = step % 2;
                    verdict = 0;
                }
                if (verdict == 1) {
                    int step = pathState + 75;
                    pathSeed = step % 128;
                    int stepParity = step % 2;
                    return false;
                }
            }
            int step = branchState + 89;
            branchSeed = step % 128;
            int stepParity = step % 2;
            int latest = pathState;
            int overlap = latest & 0x73;
            // sum is pathState + 115, since (s | k) & ~(s & k) is s ^ k and adding twice the
            // overlap gives s + k.
            int sum = ((latest | 0x73) & ~overlap) + (overlap << 1);
            pathSeed = sum % 128;
            int sumParity = sum % 2;
            return true;
        }
        int step = pathState + 75;
        pathSeed = step % 128;
        int stepParity = step % 2;
        return false;
    }

    // Decodes an encoded string with the character cipher.
    private static String decodeChars(String seed, int shift, String data, char mask, String key) {
        // The Object copies let each argument be swapped for its char array form while keeping the
        // original reference when the argument is null.
        Object keySource = key;
        Object dataSource = data;
        Object seedSource = seed;
        int step = pathState + 71;
        pathSeed = step % 128;
        int route;
        if (step % 2 != 0) {
            int first = branchSeed + 23;
            branchState = first % 128;
            int firstParity = first % 2;
            int second = branchState + 23;
            branchSeed = second % 128;
            int secondParity = second % 2;
            route = 86;
        } else {
            int first = branchSeed + 83;
            branchState = first % 128;
            route = (first % 2 == 0 ? 0 : 1) != 1 ? 96 : 89;
        }
        if (route != 86) {
            // key is converted only when non-null; a null key leaves keySource null, and the clone
            // below then throws NullPointerException.
            if ((key != null ? 0 : 1) != 1) {
                keySource = key.toCharArray();
            }
        } else {
            int next = branchState + 45;
            branchSeed = next % 128;
            int nextParity = next % 2;
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte alsoZero = (byte) zero;
                ((Integer) type.getMethod(decodeName(zero, alsoZero, (byte) alsoZero), null).invoke(null, null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            if (key != null) {
                keySource = key.toCharArray();
            }
        }
        char[] keyChars = (char[]) keySource;
        // A null data argument leaves dataChars null, so reading its length below throws
        // NullPointerException.
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : dataSource);
        int seedRoute;
        if (seed != null) {
            int next = branchSeed + 1;
            branchState = next % 128;
            seedRoute = (next % 2 == 0 ? 65 : 15) != 65 ? 8 : 33;
        } else {
            int next = branchSeed + 43;
            branchState = next % 128;
            seedRoute = next % 2 == 0 ? 97 : 6;
        }
        if (seedRoute == 8) {
            int next = pathState + 105;
            pathSeed = next % 128;
            int nextParity = next % 2;
            seedSource = seed.toCharArray();
        }
        // state needs at least four characters, because the output reads state[(index + 3) % 4],
        // and keyState at least three, because element 2 is adjusted.
        char[] state = (char[]) ((char[]) seedSource).clone();
        char[] keyState = (char[]) keyChars.clone();
        // mask is applied once, to the first seed character, and shift once, to the third key
        // character, before any round runs.
        state[0] = (char) (mask ^ state[0]);
        keyState[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        int index = 0;
        // Each pass sets pathSeed from pathState + 5, and that parity picks the output formula.
        // Neither pathState nor branchSeed changes inside the loop, so every pass takes the same
        // branch.
        while (index < length) {
            int next = pathState + 5;
            pathSeed = next % 128;
            int nextParity = next % 2;
            int mode;
            if (nextParity != 0) {
                mode = 8;
            } else {
                int other = branchSeed + 57;
                branchState = other % 128;
                mode = (other % 2 == 0 ? 0 : 1) != 1 ? 53 : 33;
            }
            if (mode != 8) {
                // The round runs before each character is produced. The data character is XORed
                // with state index 3, 0, 1, 2 as index goes 0, 1, 2, 3, and with the three static
                // XOR fields.
                CharCipher.round(state, keyState, index);
                result[index] = (char) (int) (dataChars[index] ^ state[(index + 3) % 4] ^ xorLong ^ xorMask ^ xorChar);
                index++;
                continue;
            }
            CharCipher.round(state, keyState, index);
            result[index] = (char) (int) ((dataChars[index] | state[index + 2 - 4] | xorLong) ^ xorMask | xorChar);
            index += 23;
        }
        // The result has exactly as many characters as data.
        String decoded = new String(result);
        int last = branchSeed + 75;
        branchState = last % 128;
        int lastParity = last % 2;
        return decoded;
    }

    // Decodes packed int pairs with the cipher key and keeps the first `length` characters.
    private static String decodeInts(int length, int[] data) {
        int step = branchSeed + 31;
        branchState = step % 128;
        int stepParity = step % 2;
        char[] block = new char[4];
        // output holds two characters per int, so length must not exceed twice data.length or the
        // String constructor throws; data must also have even length, since each pass reads
        // data[index + 1].
        char[] output = new char[data.length << 1];
        int[] key = (int[]) cipherKey.clone();
        int next = branchState + 111;
        branchSeed = next % 128;
        int nextParity = next % 2;
        int index = 0;
        while ((index < data.length ? 62 : 67) == 62) {
            // Each pair of ints becomes one four-character block: the high and then the low 16
            // bits of the first int, followed by those of the second.
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            int following = index + 1;
            block[2] = (char) (data[following] >> 16);
            block[3] = (char) data[following];
            // The block is transformed in place by ArrayMixer.mixChars with the cloned key before
            // it is copied out.
            ArrayMixer.mixChars(block, key, false);
            // The pair starting at int index i fills output from 2 * i; for index 2 that is
            // output[4] through output[7].
            int offset = index << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
            index += 2;
            int counter = branchSeed + 5;
            branchState = counter % 128;
            int counterParity = counter % 2;
        }
        // Worked: data of two ints yields four characters, so length 4 keeps them all and length 2
        // keeps the first two.
        return new String(output, 0, length);
    }

    /**
     * Reassigns the shared key table; decodeInts clones it on every call, so a later call to this
     * method affects only later decodes.
     */
    static void initCipherKey() {
        cipherKey = new int[]{1627880445, 623622130, -1335287676, 792134943, -1432273125, -1572741094, -1735058901,
                -2088070993, -1175587282, -958504144, -1490850156, -431424343, -12524327, -2010828046, 1748733654,
                -1312097343, -1238111384, 1560095482};
    }

    // Builds a method name from the byte table.
    private static String decodeName(short sizeSeed, short valueSeed, byte indexSeed) {
        // Builds a string one byte at a time: each byte is the previous one plus a delta from
        // value plus 3, and the loop ends once position last has been written.
        int step = branchSeed + 97;
        branchState = step % 128;
        int stepParity = step % 2;
        int nullMarker = 8;
        int index;
        byte[] table;
        int current;
        byte[] output;
        int last;
        int position;
        setup:
        {
            // stepParity picks one of two formulas for size, start value and index; both set
            // position to 0 and skip the adjustment below when value is non-null.
            if (stepParity == 0) {
                index = 4 >>> indexSeed * 5;
                table = value;
                int size = (4 >>> sizeSeed) + 37;
                current = 3 - valueSeed + 49;
                output = new byte[size];
                last = size + 4;
                if ((table == null ? 5 : nullMarker) != 5) {
                    position = 0;
                    break setup;
                }
            } else {
                index = 4 - indexSeed * 2;
                table = value;
                int size = sizeSeed * 4 + 8;
                current = valueSeed * 2 + 104;
                output = new byte[size];
                last = size - 1;
                if ((table == null ? 0 : 1) == 1) {
                    position = 0;
                    break setup;
                }
            }
            int next = branchSeed + 53;
            branchState = next % 128;
            int nextParity = next % 2;
            position = 0;
            index++;
            current = last + current + 3;
        }
        while (true) {
            // The byte is stored before the end test, so the character at last is included. In the
            // second setup last is size - 1, so the loop fills the array exactly.
            output[position] = (byte) current;
            if (position == last) {
                // new String(bytes, 0) is the hibyte constructor, so each byte becomes the char
                // with its unsigned value.
                return new String(output, 0);
            }
            // index moves forward by one for each character, so value must hold an entry for every
            // position after the first.
            byte delta = table[index];
            position++;
            int next = branchSeed + 31;
            branchState = next % 128;
            int nextParity = next % 2;
            index++;
            current = current + delta + 3;
        }
    }

    /**
     * Throws any Throwable without declaring it: T is erased, so the cast is unchecked and the
     * exception leaves as is, checked or not. The RuntimeException return type lets callers write
     * throw sneakyThrow(...) so that path ends; the method itself never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
