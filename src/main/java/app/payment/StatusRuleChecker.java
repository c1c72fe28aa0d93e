package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import vm.CharCipher3;

public class StatusRuleChecker implements StatusRule {

    private static long keyValue;
    private static long accumulator = 0L;
    private static int flagState = 0;
    private static char markerChar = '\u9f0d';

    static {
        initKey();
    }

    /**
     * Checks if the provided data satisfies the rule based on various criteria.
     */
    @Override
    public boolean isEligible(Map<String, String> data) {
        return isPrimaryMatched(data)
                || isSecondaryMatched(data)
                || checkCardStatuses(data)
                || isKeyPresent(data)
                || isMpaRegistered(data)
                || isTertiaryMatched(data);
    }

    /**
     * Checks if the tag entry matches the primary value.
     */
    private boolean isPrimaryMatched(Map<String, String> data) {
        return Objects.equals(data.get(String.valueOf(ParamKey.TAG.ordinal())), String.valueOf(LogTag.PRIMARY.ordinal()));
    }

    /**
     * Checks if the tag entry matches the secondary value.
     */
    private boolean isSecondaryMatched(Map<String, String> data) {
        return Objects.equals(data.get(String.valueOf(ParamKey.TAG.ordinal())), String.valueOf(LogTag.SECONDARY.ordinal()));
    }

    /**
     * Checks for a card status change from INITIALIZED to CL_READY.
     */
    private boolean checkCardStatuses(Map<String, String> data) {
        if (!Objects.equals(data.get(String.valueOf(ParamKey.TAG.ordinal())), String.valueOf(LogTag.CARD_STATUS.ordinal()))) {
            return false;
        }
        String initialized = String.format(Locale.getDefault(), mixChars(unscrambleChars(new char[]{}).intern(),
                -32019755,
                unscrambleChars(new char[]{}).intern(), '\u2288',
                unscrambleChars(new char[]{}).intern()
        ).intern(), CardStatus.INITIALIZED.name(), CardStatus.INITIALIZED.getValue());
        String clReady = String.format(Locale.getDefault(), mixChars(unscrambleChars(new char[]{}).intern(),
                -32019755,
                unscrambleChars(new char[]{}).intern(), '\u2288',
                unscrambleChars(new char[]{}).intern()
        ).intern(), CardStatus.CL_READY.name(), CardStatus.CL_READY.getValue());
        return Objects.equals(data.get(String.valueOf(ParamKey.OLD_STATUS.ordinal())), initialized)
                && Objects.equals(data.get(String.valueOf(ParamKey.NEW_STATUS.ordinal())), clReady);
    }

    /**
     * Checks if the MPA status matches a specific value.
     */
    private boolean isMpaRegistered(Map<String, String> data) {
        if (Objects.equals(data.get(String.valueOf(ParamKey.TAG.ordinal())), String.valueOf(LogTag.MPA_STATUS.ordinal()))) {
            String mpaRegistered = String.format(Locale.getDefault(), mixChars(unscrambleChars(new char[]{}).intern(),
                    -32019755,
                    unscrambleChars(new char[]{}).intern(), '\u2288',
                    unscrambleChars(new char[]{}).intern()
            ).intern(), MpaStatus.REGISTERED.name(), MpaStatus.REGISTERED.getValue());
            return Objects.equals(data.get(String.valueOf(ParamKey.NEW_STATUS.ordinal())), mpaRegistered);
        }
        return false;
    }

    /**
     * Checks if a key is present in the data.
     */
    private boolean isKeyPresent(Map<String, String> data) {
        return data.get(String.valueOf(ParamKey.EXTRA.ordinal())) != null;
    }

    /**
     * Checks if the tag entry matches the tertiary value.
     */
    private boolean isTertiaryMatched(Map<String, String> data) {
        return Objects.equals(data.get(String.valueOf(ParamKey.TAG.ordinal())), String.valueOf(LogTag.TERTIARY.ordinal()));
    }

    /**
     * Decodes str2 using a state seeded from str1 (first char masked with key2)
     * and a salt from str3 (third char shifted by key).
     */
    private static String mixChars(String str1, int key, String str2, char key2, String str3) {
        char[] state = str1.toCharArray().clone();
        char[] salt = str3.toCharArray().clone();
        char[] input = str2.toCharArray();
        state[0] = (char) (key2 ^ state[0]);
        salt[2] += (char) key;
        char[] output = new char[input.length];
        for (int i = 0; i < input.length; i++) {
            CharMixer2.mix(state, salt, i);
            output[i] = (char) (input[i] ^ state[(i + 3) % 4] ^ accumulator ^ flagState ^ markerChar);
        }
        return new String(output);
    }

    /**
     * Decodes the given chars; the first four decoded chars only serve as key material.
     */
    private static String unscrambleChars(char[] chars) {
        char[] charArray = CharCipher3.decode(keyValue, chars);
        for (int i = 4; i < charArray.length; i++) {
            charArray[i] = (char) (charArray[i] ^ charArray[i % 4] ^ (i - 4) * keyValue);
        }
        return new String(charArray, 4, charArray.length - 4);
    }

    static void initKey() {
        keyValue = 7381442258425370854L;
    }
}
