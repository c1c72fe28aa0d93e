package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import vm.CharCipher2;

import org.json.JSONException;
import org.json.JSONObject;

public interface CardApi {

    @POST
    retrofit2.Call<ResponseBody> postCardRequest(@Url String path, @QueryMap Map<String, String> params, @Body JSONObject body);


    class CardStatusSync extends BaseRequest {

        CardStatusSync() {
        }

        public static StringCodec newCodec() {
            return new StringCodec();
        }

        public void syncCardStatus(CardStatus cardStatus, String resourcePath, final AbstractErrorReporter errorReporter, CardScheme cardSettings) {

            super.setResourcePathAndSession(resourcePath, cardSettings);

            try {
                final JSONObject params = new JsonRecord4(cardStatus.getValue(), resourcePath).toJson();

                applyHeaders(errorReporter, resourcePath);

                try {
                    CardApi cardService = ServiceLocator.getInstance().getService(CardApi.class);

                    retrofit2.Call<ResponseBody> call = cardService.postCardRequest(setResourcePath(CardScreen.CARD_PATH, getSession()), mergeParams(params, errorReporter.getParams()), params);

                    call.enqueue(new SyncCallback(this, errorReporter, cardStatus, errorReporter));

                } catch (final ServiceNotFoundException e) {
                    new AbstractConfigurer() {
                        @Override
                        public void prepare() {
                            reportFailure(CardStatusSync.this.toFailure(e), errorReporter);
                        }
                    }.configure(errorReporter.getParams());
                }

            } catch (JSONException e) {
                reportFailure(new Failure(Failure.Type.UNKNOWN, e.getMessage()), errorReporter);
            }
        }

        void reportFailure(Failure failure, AbstractErrorReporter errorReporter) {
            RequestFactory.create(LogTag.CARD_SYNC, LogLevel.INFO)
                    .put(super.getResourcePath())
                    .put(failure)
                    .putKey(super.getResourcePath())
                    .put(EventPriority.HIGH)
                    .send();

            errorReporter.reportFailure(failure, super.getResourcePath());
        }

        public static class StringCodec {
            private static char[] table = null;
            private static char key = 8;
            private static char keyA = 55418;
            private static char keyB = 13198;
            private static char keyC = 34370;
            private static char keyD = 38248;


            static {
                StringCodec.initTables();
            }


            StringCodec() {
            }


            @Override
            public String toString() {
                return transform(decodeChars(82, new char[]{}, (byte) 0).intern()).intern();
            }

            public CardStatusSync createTask() {
                return new CardStatusSync();
            }


            // Unmixes the characters pairwise; the first result char holds the length of the text
            private static String transform(String value) {
                char[] source = value.toCharArray();
                char[] result = new char[source.length];
                char[] pair = new char[2];

                for (int index = 0; index < source.length; index += 2) {
                    pair[0] = source[index];
                    pair[1] = source[index + 1];
                    CharMixer.mix(pair, keyD, keyB, keyA, keyC);
                    result[index] = pair[0];
                    result[index + 1] = pair[1];
                }

                return new String(result, 1, result[0]);
            }

            // Decodes character pairs through the cipher grid of the table
            private static String decodeChars(int length, char[] source, byte delta) {
                char[] alphabet = table;
                char gridKey = key;
                char[] result = new char[length];

                if (length % 2 != 0) {
                    length--;
                    result[length] = (char) (source[length] - delta);
                }

                if (length > 1) {
                    for (int index = 0; index < length; index += 2) {
                        char first = source[index];
                        char second = source[index + 1];
                        if (first == second) {
                            result[index] = (char) (first - delta);
                            result[index + 1] = (char) (second - delta);
                        } else {
                            int firstColumn = CharCipher2.columnOf(first, gridKey);
                            int firstRow = CharCipher2.rowOf(first, gridKey);
                            int secondColumn = CharCipher2.columnOf(second, gridKey);
                            int secondRow = CharCipher2.rowOf(second, gridKey);

                            if (firstRow == secondRow) {
                                int firstShifted = CharCipher2.decodeIndex(firstColumn, gridKey);
                                int secondShifted = CharCipher2.decodeIndex(secondColumn, gridKey);
                                int firstCell = CharCipher2.cellAt(firstShifted, firstRow, gridKey);
                                int secondCell = CharCipher2.cellAt(secondShifted, secondRow, gridKey);
                                result[index] = alphabet[firstCell];
                                result[index + 1] = alphabet[secondCell];

                            } else if (firstColumn == secondColumn) {
                                int firstShifted = CharCipher2.decodeIndex(firstRow, gridKey);
                                int secondShifted = CharCipher2.decodeIndex(secondRow, gridKey);
                                int firstCell = CharCipher2.cellAt(firstColumn, firstShifted, gridKey);
                                int secondCell = CharCipher2.cellAt(secondColumn, secondShifted, gridKey);
                                result[index] = alphabet[firstCell];
                                result[index + 1] = alphabet[secondCell];

                            } else {
                                int firstCell = CharCipher2.cellAt(firstColumn, secondRow, gridKey);
                                int secondCell = CharCipher2.cellAt(secondColumn, firstRow, gridKey);
                                result[index] = alphabet[firstCell];
                                result[index + 1] = alphabet[secondCell];
                            }
                        }
                    }
                }

                return new String(result);
            }


            static void initTables() {
                key = 8;
                table = new char[]{};
            }
        }

    }


}
