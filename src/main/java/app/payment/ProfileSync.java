/*
 * Asks a remote service for a card's settings and applies the reply to local approval, CVM and
 * card state. sync builds a request from the card's label and value plus the loaded user profile's
 * identifier and sends it. A successful reply goes from the callback through deliverResponse into
 * handleResponse. handleResponse saves approval flags and may dispatch error 9, or may delete the
 * alternative CVM key and disable each card listed in the secure wallet store. All methods share
 * static counters kept modulo 128 whose parity picks between branches, and getInstance supplies
 * the shared object.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.snappydb.SnappydbException;

import java.util.Iterator;

import vm.CharArrayShuffler;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSync {

    /**
     * offsetA, keyCharA and seedLong are set by initFields and are mixed into every char in
     * decodeChars; keyCharC to keyCharF are the four keys that decodeString passes to
     * CharMixer.mix.
     */
    private static int offsetA;
    private static char keyCharA;
    private static ProfileSync instance;
    private static long seedLong;
    private static int offsetB;
    private static final String tag = null;
    /**
     * stateA, stateB, stateC and offsetB are the shared counters; every update stores a sum modulo
     * 128, so with non-negative inputs they stay within 0 to 127.
     */
    private static int stateA;
    private static int stateB;
    private static char keyCharD;
    private static char keyCharC;
    private static char keyCharF;
    private static char keyCharE;
    private static int stateC;

    static {
        // initFields fills the decodeChars inputs first, then the four CharMixer keys are set, so
        // both helpers have their keys before any instance method runs.
        stateC = 1;
        initFields();
        stateA = 0;
        stateB = 1;
        keyCharD = '\ua833';
        keyCharC = '\uac39';
        keyCharF = '\ufaf0';
        keyCharE = '\ub2c5';
        // offsetB still holds its default 0 here, so stateC ends as 5.
        int next = offsetB + 5;
        stateC = next % 128;
    }

    // Forwards a callback response to handleResponse while updating the counters.
    static void deliverResponse(ProfileSync sync, JSONObject response) {
        int next = offsetB + 1;
        stateC = next % 128;
        // (x & m) + (x | m) equals x + m, so with stateB at 1 this gives 1 + 47 = 48 and stateA
        // becomes 48; the parity of that sum is checked both before and after the hand-off.
        int sum = (stateB & 0x2f) + (stateB | 0x2f);
        stateA = sum % 128;
        boolean odd = sum % 2 != 0;
        if (odd) {
            int next2 = stateC + 103;
            offsetB = next2 % 128;
            int next3 = stateC + 125;
            offsetB = next3 % 128;
        }
        // The reply is passed on unchanged; all processing of its contents happens in
        // handleResponse.
        sync.handleResponse(response);
        if (odd) {
            Object nullRef = null;
            nullRef.hashCode();
        }
        int sum2 = (stateB & 0x53) + (stateB | 0x53);
        stateA = sum2 % 128;
    }

    /**
     * Returns the shared ProfileSync, creating it on the first call that finds instance null;
     * later calls get the same object.
     */
    public static ProfileSync getInstance() {
        int sum = (stateB & 0xd) + (stateB | 0xd);
        stateA = sum % 128;
        if (sum % 2 != 0) {
            int crash = 68 / 0;
        } else {
            int next = offsetB + 11;
            stateC = next % 128;
        }
        if (instance == null) {
            instance = new ProfileSync();
            int next2 = (stateA & 0x25) + (stateA | 0x25);
            stateB = next2 % 128;
            if (next2 % 2 == 0) {
                int next3 = stateC + 9;
                offsetB = next3 % 128;
            } else {
                int next3 = offsetB + 69;
                stateC = next3 % 128;
            }
        }
        ProfileSync result = instance;
        // (stateB + 37) - 1 - 1 is stateB + 35.
        int next4 = (stateB + 37) - 1 - 1;
        stateA = next4 % 128;
        int next5 = stateC + 47;
        offsetB = next5 % 128;
        if (next5 % 2 != 0) {
            Object nullRef = null;
            nullRef.hashCode();
        }
        return result;
    }

    @HandlesEvent
    public void sync(final CardSessionParams card) {
        // A LookupException or JSONException while building or sending the request is caught and
        // dropped, so the caller gets no sign of failure.
        try {
            JSONObject jsonObject = new MpaRequest(card.getLabel(),
                    card.getValue(), ServiceLocator.loadUserProfile().getIdentifier()).toJson();
            // The method never reads the reply itself; its effects are seen only through the
            // callback passed here.
            ApiService.ApiCaller.waitBeforeRetry().create().send(new ResponseCallback2() {

                // The callback keeps its own two counters, separate from the outer class's
                // counters.
                private static int counterC = 1;
                private static int counterD;

                @Override
                public void onSuccess(JSONObject response) {
                    int sum = (counterD & 0x2f) + (counterD | 0x2f);
                    counterC = sum % 128;
                    ProfileSync.deliverResponse(ProfileSync.this, response);
                    // (x | m) * 2 - (x ^ m) is also x + m, here counterD + 29.
                    int sum2 = (counterD | 0x1d) * 2 - (counterD ^ 0x1d);
                    counterC = sum2 % 128;
                }

                @Override
                public void onFailure(Failure failure) {
                    int temp = (counterD + 66) - 1;
                    counterC = temp % 128;
                    boolean isOdd = temp % 2 != 0;
                    if (!(isOdd)) {
                        Object[] items = null;
                        int len = items.length;
                    }
                }
            }, jsonObject);
            int nextIndex = stateC + 23;
            offsetB = nextIndex % 128;
            int sum = (stateB & 0x21) + (stateB | 0x21);
            stateA = sum % 128;
            if (sum % 2 != 0) {
                int nextIndex2 = stateC + 1;
                offsetB = nextIndex2 % 128;
            } else {
                int nextIndex2 = offsetB + 77;
                stateC = nextIndex2 % 128;
            }
        } catch (LookupException | JSONException e) {
        }
        int temp = offsetB + 83;
        stateC = temp % 128;
        int mask = (stateA & 0x65) + (stateA | 0x65);
        stateB = mask % 128;
        if (mask % 2 == 0) {
            int nextIndex3 = offsetB + 41;
            stateC = nextIndex3 % 128;
            Object nullRef = null;
            nullRef.hashCode();
        }
    }

    @ResponseMethod
    private void handleResponse(JSONObject data) {
        int nextIndex = stateC + 13;
        offsetB = nextIndex % 128;
        boolean checked;
        if (nextIndex % 2 != 0) {
            int temp = (stateA & 1) % 0 / (stateA ^ 1);
            int encrypted = (temp | -1) - 0 - ~temp;
            stateB = encrypted - 14502;
            checked = encrypted * 5 != 0;
        } else {
            // (stateA | 0x52) * 2 - (stateA ^ 0x52) equals stateA + 82, so for stateA 0 temp2 is
            // 82.
            int temp2 = (stateA | 0x52) * 2 - (stateA ^ 0x52);
            int encrypted2 = (temp2 | -1) * 2 - ~temp2;
            stateB = encrypted2 % 128;
            checked = encrypted2 % 2 != 0;
        }
        if (!checked) {
            int nextIndex1 = offsetB + 1;
            stateC = nextIndex1 % 128;
        }
        // JSON, security, snappydb and the other listed exceptions are swallowed, so a failure
        // part-way can leave the flags saved while the CVM clean-up never happened.
        try {
            // The reply is acted on only when it contains this key; otherwise only the counters
            // move.
            boolean hasSettings = data.has(decodeString(decodeChars(new char[]{}, new char[]{},
                    '\u5b00', new char[]{}, 0).intern()).intern());
            if (!checked) {
                Object nullRef = null;
                nullRef.hashCode();
            }
            if (hasSettings) {
                // The nested object stored under that same key is parsed into JsonSettings.
                JsonSettings settings = (JsonSettings) new JsonSettings().readJson(
                        data.getJSONObject(decodeString(decodeChars(new char[]{}, new char[]{},
                                '\u5b00', new char[]{}, 0).intern()).intern()));
                // The flags are saved as notify setting, a fixed false, then sync setting, before
                // any of the branches below run.
                ServiceLocator.getApprovalStore().save(new ApprovalFlags(
                        settings.isNotifyEnabled(),
                        false,
                        settings.isSyncEnabled()));
                // dispatched records whether error 9 was sent; when it was, the CVM clean-up below
                // is skipped.
                boolean dispatched = false;
                if (!settings.isSyncEnabled()) {
                    int temp3 = stateB + 79 - 1 - 0 - 1;
                    stateA = temp3 % 128;
                    boolean notify;
                    if (temp3 % 2 != 0) {
                        int nextIndex2 = stateC + 121;
                        offsetB = nextIndex2 % 128;
                        notify = settings.isNotifyEnabled();
                        Object nullRef = null;
                        nullRef.hashCode();
                    } else {
                        notify = settings.isNotifyEnabled();
                    }
                    // Error 9 is dispatched only when both the sync and notify settings are off.
                    if (!notify) {
                        EventDispatcher.getInstance().dispatch(
                                ErrorFactory.fromLookup(9));
                        int temp4 = (stateB & 7) + (stateB | 7);
                        stateA = temp4 % 128;
                        if (temp4 % 2 != 0) {
                            int nextIndex3 = stateC + 47;
                            offsetB = nextIndex3 % 128;
                        }
                        dispatched = true;
                    }
                }
                if (!dispatched) {
                    // With notify on, no key is deleted and no card is changed.
                    if (settings.isNotifyEnabled()) {
                        int nextIndex4 = offsetB + 9;
                        stateC = nextIndex4 % 128;
                    } else {
                        int temp5 = (stateA | 0xe) * 2 - (stateA ^ 0xe) - 1;
                        stateB = temp5 % 128;
                        boolean proceed;
                        // When an alternative CVM key exists the clean-up proceeds; without one
                        // the decision falls to the parity of offsetB + 31.
                        if (!ServiceLocator.getAlternativeCvm().hasKey()) {
                            int nextIndex5 = offsetB + 31;
                            stateC = nextIndex5 % 128;
                            proceed = nextIndex5 % 2 == 0;
                        } else {
                            proceed = true;
                        }
                        if (proceed) {
                            int sum = (stateB & 0x61) + (stateB | 0x61);
                            stateA = sum % 128;
                            Iterator<String> it;
                            if (sum % 2 != 0) {
                                // The key is deleted before the card list is read; each string in
                                // that list is then passed to setEnabled with false.
                                ServiceLocator.getAlternativeCvm().deleteKey();
                                it = ServiceLocator.getSecureWalletStore().readStringList().iterator();
                                int crash = 24 / 0;
                            } else {
                                ServiceLocator.getAlternativeCvm().deleteKey();
                                it = ServiceLocator.getSecureWalletStore().readStringList().iterator();
                            }
                            while (it.hasNext()) {
                                int nextIndex6 = stateB + 67;
                                stateA = nextIndex6 % 128;
                                String next = it.next();
                                ServiceLocator.cards().setEnabled(next, false);
                                // (x ^ 23) + ((x & 23) << 1) is x + 23, so stateA 10 gives stateB
                                // 33.
                                int temp6 = (stateA ^ 23) + ((stateA & 23) << 1);
                                stateB = temp6 % 128;
                            }
                            // Listeners hear ELIGIBILITY_STATUS_UPDATED only on the path where the
                            // key was deleted and the cards disabled.
                            ServiceLocator.events().notifyCvmStateChanged(EventCause.ELIGIBILITY_STATUS_UPDATED);
                            int nextIndex7 = stateB + 60 - 1;
                            stateA = nextIndex7 % 128;
                        }
                    }
                }
                // The functional-status event fires for each reply that held the settings key once
                // the branches above finish, whichever of them ran.
                ServiceLocator.events().notifyFunctionalStatusUpdated();
                int sum2 = (stateB & 0x2c) + (stateB | 0x2c) - 1;
                stateA = sum2 % 128;
                if (sum2 % 2 != 0) {
                    int nextIndex8 = stateC + 9;
                    offsetB = nextIndex8 % 128;
                } else {
                    int nextIndex8 = offsetB + 11;
                    stateC = nextIndex8 % 128;
                }
            }
            int nextIndex9 = offsetB + 47;
            stateC = nextIndex9 % 128;
            int nextIndex10 = (stateA + 106) - 1;
            stateB = nextIndex10 % 128;
        } catch (JSONException | SecurityException | SnappydbException | ObfuscatedMessage e) {
        }
        int nextIndex11 = offsetB + 15;
        stateC = nextIndex11 % 128;
        int sum3 = (stateB & 0x49) + (stateB | 0x49);
        stateA = sum3 % 128;
        if (sum3 % 2 != 0) {
            int crash = 69 / 0;
        }
    }

    // Decodes an encoded string two characters at a time; the first decoded char holds the length.
    private static String decodeString(String data) {
        int nextIndex = offsetB + 93;
        stateC = nextIndex % 128;
        int nextIndex2 = stateC + 39;
        offsetB = nextIndex2 % 128;
        char[] chars = null;
        if (data != null) {
            chars = data.toCharArray();
            int sum = stateB + 25;
            stateA = sum % 128;
            if (sum % 2 == 0) {
                int mask = offsetB + 111;
                stateC = mask % 128;
            }
        }
        char[] set1 = chars;
        // The output buffer has the input's length, and the loop reads set1[i + 1], so the input
        // is expected to hold an even number of chars.
        char[] set2 = new char[set1.length];
        char[] input = new char[2];
        int temp2 = stateB + 75;
        stateA = temp2 % 128;
        if (temp2 % 2 != 0) {
            int nextIndex4 = stateC + 29;
            offsetB = nextIndex4 % 128;
        } else {
            int nextIndex3 = stateC + 45;
            offsetB = nextIndex3 % 128;
        }
        int i = 0;
        while (i < set1.length) {
            int nextIndex5 = stateC + 115;
            offsetB = nextIndex5 % 128;
            input[0] = set1[i];
            int next1 = i + 1;
            input[1] = set1[next1];
            // CharMixer.mix changes the pair in place using the four static key chars, which the
            // static block sets before any call can reach here.
            CharMixer.mix(input, keyCharE, keyCharC, keyCharD, keyCharF);
            set2[i] = input[0];
            set2[next1] = input[1];
            i += 2;
        }
        // For example, if the first output char is 3, the result is output chars 1 to 3 and any
        // chars after them are dropped.
        char len = set2[0];
        return new String(set2, 1, len);
    }

    /**
     * Builds a string as long as data, combining each char with a key char from the shuffled copy
     * and with seedLong, offsetA and keyCharA.
     */
    private static String decodeChars(char[] data, char[] key, char keyInit, char[] sourceKey, int varInit) {
        int temp = stateC + 25;
        offsetB = temp % 128;
        // Both key arrays are cloned, so the shuffling and the edits below never change the arrays
        // the caller passed in.
        char[] keyCopy = (char[]) sourceKey.clone();
        char[] dataCopy = (char[]) key.clone();
        // keyInit is XORed into the first key char and varInit is added to the third char of the
        // other array before any shuffling.
        keyCopy[0] = (char) (keyInit ^ keyCopy[0]);
        dataCopy[2] = (char) (dataCopy[2] + varInit);
        int len = data.length;
        char[] result = new char[len];
        int i = 0;
        while (i < len) {
            int nextIndex = offsetB + 11;
            stateC = nextIndex % 128;
            // Counter parity picks the rule: the XOR branch fills one char and moves on by one,
            // while the other branch moves on by 20.
            if (nextIndex % 2 == 0) {
                CharArrayShuffler.shuffle(keyCopy, dataCopy, i);
                long mixed = data[i] | keyCopy[i / 3 >> 4];
                result[i] = (char) (int) (mixed - seedLong - offsetA - keyCharA);
                i += 20;
            } else {
                CharArrayShuffler.shuffle(keyCopy, dataCopy, i);
                result[i] = (char) (int) (data[i] ^ keyCopy[(i + 3) % 4] ^ seedLong ^ offsetA ^ keyCharA);
                i++;
            }
        }
        return new String(result);
    }

    /**
     * Sets the three values that decodeChars mixes into every char; the static block calls this
     * before it sets the CharMixer keys.
     */
    static void initFields() {
        offsetA = 0;
        keyCharA = 15727;
        seedLong = 0;
    }
}
