/*
 * Holds two Retrofit converters, each exposed as a singleton INSTANCE. Each reads a whole OkHttp
 * ResponseBody as text and parses it with org.json into a JSONArray or a JSONObject. When the text
 * is not valid JSON, the converter returns null instead of throwing. Each converter also keeps two
 * static counters that convert and the parse methods step modulo 128.
 */
package app.payment;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverters {

    private JsonConverters() {}

    // Turns a response body into a JSONArray, or null when the text is not valid JSON.
    static final class JsonArrayConverter implements retrofit2.Converter {

        private static int opCounter = 1;

        static final JsonArrayConverter INSTANCE = new JsonArrayConverter();

        /**
         * The expression equals opCounter + 116 - 1, so with opCounter = 1 it is 116, and the
         * static block keeps 116 % 128 = 116.
         */
        private static int lastState = (opCounter & 116) + (opCounter | 116) - 1;

        static {
            lastState = lastState % 128;

        }

        @Override
        public Object convert(Object v) throws IOException {
            // ((a | b) << 1) - (a ^ b) equals a + b, so this is (opCounter + 93) % 128, which
            // gives 94 on the first call.
            lastState = (((opCounter | 93) << 1) - (opCounter ^ 93)) % 128;
            boolean flag1 = lastState % 2 != 0;
            JSONArray jsonArray = parseArray((ResponseBody) v);
            if(flag1){
                JSONArray jsonArray2 = null;
                jsonArray2.length();
            }
            opCounter = (((lastState | 15) << 1) - (lastState ^ 15)) % 128;
            return jsonArray;
        }

        public JSONArray parseArray(ResponseBody v) throws IOException {
            JSONArray result;
            try {
                // ResponseBody.string() reads the entire body and closes it, so the body cannot be
                // read again. An IOException from reading propagates, and only a JSONException
                // becomes null.
                String jsonString = v.string();
                JSONArray jsonArray = new JSONArray(jsonString);
                result = jsonArray;
            } catch (JSONException e) {
                return null;
            }
            opCounter = (lastState + 117 - 2) % 128;
            return  result;
        }

    }

    // Turns a response body into a JSONObject, or null when the text is not valid JSON.
    static final class JsonObjectConverter implements retrofit2.Converter {

        private static int lastState;

        private static int opCounter = 1;

        static final JsonObjectConverter INSTANCE = new JsonObjectConverter();

        static {
            // lastState is still 0 here, so this is (0 + 74 - 1) % 128 = 73.
            opCounter = ((((lastState | 74) << 1) - (lastState ^ 74)) - 1) % 128;
            if(opCounter % 2 != 0 ? false : true){
                JSONObject jsonObject = null;
                jsonObject.length();
            }
        }

        @Override
        public Object convert(Object v) throws IOException {
            // The expression is (opCounter ^ 113) + ((opCounter & 113) << 1), which equals
            // opCounter + 113.
            lastState = (((opCounter & ~113) | (~opCounter & 113)) + ((opCounter & 113) << 1)) % 128;
            JSONObject jsonObject = parseObject((ResponseBody) v);
            lastState = ((opCounter & 97) + ((opCounter ^ 97) | (opCounter & 97))) % 128;
            return  jsonObject;
        }

        public JSONObject parseObject(ResponseBody v) throws IOException {

                JSONObject result;
                try {
                    String jsonString = v.string();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    result = jsonObject;
                } catch (JSONException e) {
                    return null;
                }

                lastState = ((opCounter | 13) + (opCounter & 13)) % 128;
                return  result;

        }

    }
}
