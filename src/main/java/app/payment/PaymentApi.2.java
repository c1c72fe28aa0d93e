package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

/**
 * Declares the single remote call; PaymentHandler builds its client proxy from this interface.
 */
public interface PaymentApi {

    /**
     * Sends one payment event and reports each outcome to the callback as one succeed or fail
     * call.
     */
    class PaymentHandler extends BaseRequest {
        /**
         * Static counters shared by every handler. Every update reduces modulo 128, so they stay
         * within 0..127.
         */
        private static int sequenceNext = 1;
        private static int sequenceState;

        PaymentHandler() {
        }

        public static StringTable createStringTable() {
            StringTable stringTable = new StringTable();
            int i = sequenceState + 123;
            sequenceNext = i % 128;
            if (i % 2 == 0) {
                int i2 = 74 / 0;
            }
            return stringTable;
        }

        /**
         * The path comes from CardScreen.PAYMENT_PATH, and data is used both for buildParams and
         * as the request body.
         */
        public void send(final ResponseCallback2 cb, final JSONObject data) {
            try {
                ServiceLocator.getApiClient().create(PaymentApi.class).postEvent(setResourcePath(CardScreen.PAYMENT_PATH), buildParams(data), data)

                        .ˏ(new bhw<JSONObject>() {
                            private static int callbackNext = 1;
                            private static int callbackState;

                            // A true errors.ˋ() is treated as success. Otherwise the errors are
                            // turned into a Failure by executeFailure.
                            @Override
                            public void ᐝ(bht<JSONObject> response, bic<JSONObject> errors) {
                                int i = callbackNext + 61;
                                callbackState = i % 128;
                                if (errors.ˋ()) {
                                    int i2 = callbackState + 117;
                                    callbackNext = i2 % 128;
                                    if (i2 % 2 == 0) {
                                        cb.succeed();
                                        int i3 = 50 / 0;
                                    } else {
                                        cb.succeed();
                                    }
                                } else {
                                    cb.fail(executeFailure(errors));
                                    int i4 = callbackNext + 3;
                                    callbackState = i4 % 128;
                                }
                                int i6 = callbackNext + 39;
                                callbackState = i6 % 128;
                                if (i6 % 2 != 0) {
                                    int i7 = 10 / 0;
                                }
                            }

                            // Transport-level errors are mapped by toFailure, so cb receives the
                            // same Failure type as for API errors.
                            @Override
                            public void ˋ(bht<JSONObject> response, Throwable errors) {
                                int i = callbackNext + 65;
                                callbackState = i % 128;
                                if (i % 2 != 0) {
                                    cb.fail(toFailure(errors));
                                    int[] iArr = null;
                                    int length = iArr.length;
                                } else {
                                    cb.fail(toFailure(errors));
                                }
                            }
                        });
                int i = sequenceNext + 17;
                sequenceState = i % 128;
            } catch (ApiException e) {
                cb.fail(toFailure(e));
            }
            int i = sequenceNext + 37;
            sequenceState = i % 128;
            if (i % 2 != 0) {
                int[] iArr2 = null;
                int length2 = iArr2.length;
            }
        }

        /**
         * Every decode runs StringCipher.transform on a clone of stringsEncodedData3, so nothing
         * transform does to its table reaches the static array.
         */
        public static class StringTable {
            private static int stringsNext = 1;
            private static int[] stringsEncodedData3 = {1995927647, 1345617064, 262108577, 464540396, -116108433, -2021351217, 453561627, 1016620761, 404677247, -1544315472, -1598417576, 1989799325, -1810033005, -140506694, -936242184, 1371752315, 2119871182, 288450730};
            private static int stringsState;

            StringTable() {
            }

            @Override
            public String toString() {
                Object decodeChars;
                // (x ^ 85) + ((x & 85) << 1) equals x + 85: xor adds without carries, and the
                // shifted and supplies them. For example, x = 1 gives 84 + 2 = 86.
                int i = ((stringsState ^ 85) + ((stringsState & 85) << 1)) % 128;
                stringsNext = i;
                if (!(i % 2 != 0)) {
                    // Both branches decode the same data and differ only in how many chars are
                    // kept.
                    decodeChars = decodeChars(new int[]{-181899989, 529004348, 128265001, 216502889, -1421855868, 902993340, -1428002934, 978473814, -839089353, -1138064043, -181899989, 529004348, 1944564119, 275723986, -181899989, 529004348, 128265001, 216502889, -1421855868, 902993340, -1428002934, 978473814, -839089353, -1138064043, -1352225742, -934524295, -430385677, 1625916259, 1626149018, 987640277, -1128235602, 2007925690, 766578887, -2111475569, 2025406905, 1060898802, -384937432, -1365507867, 512821437, -1122483149, 1299853438, -1841415743, -530635960, 1397872364, -25410700, 500626204}, 66);
                } else {
                    decodeChars = decodeChars(new int[]{-181899989, 529004348, 128265001, 216502889, -1421855868, 902993340, -1428002934, 978473814, -839089353, -1138064043, -181899989, 529004348, 1944564119, 275723986, -181899989, 529004348, 128265001, 216502889, -1421855868, 902993340, -1428002934, 978473814, -839089353, -1138064043, -1352225742, -934524295, -430385677, 1625916259, 1626149018, 987640277, -1128235602, 2007925690, 766578887, -2111475569, 2025406905, 1060898802, -384937432, -1365507867, 512821437, -1122483149, 1299853438, -1841415743, -530635960, 1397872364, -25410700, 500626204}, 90);
                }
                // intern returns the pooled instance, so equal results from separate calls are ==.
                return decodeChars.toString().intern();
            }

            public PaymentHandler createHandler() {
                PaymentHandler paymentHandler = new PaymentHandler();
                int i = stringsNext + 65;
                stringsState = i % 128;
                return paymentHandler;
            }

            // Each pair of ints holds one block of four characters, decoded with a copy of the table
            private static String decodeChars(int[] encoded, int length) {
                char[] decoded;
                char[] block;
                int[] table;
                int i;
                int i2 = stringsState + 81;
                stringsNext = i2 % 128;
                if (i2 % 2 == 0) {
                    block = new char[5];
                    decoded = new char[encoded.length + 0];
                    table = stringsEncodedData3.clone();
                    i = 1;
                } else {
                    block = new char[4];
                    decoded = new char[encoded.length * 2];
                    table = stringsEncodedData3.clone();
                    i = 0;
                }
                while (true) {
                    // encoded must have even length. An odd length makes encoded[i + 1] run past
                    // the end.
                    boolean hasMore = i < encoded.length;
                    if (!hasMore) {
                        // length must not exceed the size of decoded: 46 ints give room for 92
                        // chars, and the rest are dropped.
                        return new String(decoded, 0, length);
                    }
                    int i3 = stringsState + 7;
                    stringsNext = i3 % 128;
                    // Each int yields its high 16 bits, then its low 16 bits. For example,
                    // 0x00410042 gives 'A' then 'B'.
                    block[0] = (char) (encoded[i] >> 16);
                    block[1] = (char) encoded[i];
                    block[2] = (char) (encoded[i + 1] >> 16);
                    block[3] = (char) encoded[i + 1];
                    StringCipher.transform(block, table, false);
                    // Ints 2k and 2k+1 fill chars 4k to 4k+3.
                    int i4 = i * 2;
                    decoded[i4] = block[0];
                    decoded[i4 + 1] = block[1];
                    decoded[i4 + 2] = block[2];
                    decoded[i4 + 3] = block[3];
                    i += 2;
                }
            }
        }
    }

    @bjj
    bht<JSONObject> postEvent(@bjs String areaCode, @bjf Map<String, String> staticContentUrl, @bix JSONObject data);

}
