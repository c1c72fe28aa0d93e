/*
 * Supplies Retrofit with converters for org.json types. A request body gets the shared
 * ValueEncoder only when its declared type is exactly JSONObject or JSONArray. A response first
 * has its annotations scanned, and a @Streaming one selects the pass-through transformer;
 * otherwise the body type chooses the object or array converter. Any other case returns null, so
 * Retrofit asks the next factory. Two static slot counters, shared by all instances, are rewritten
 * on each call, and the parity of their values picks some branches.
 */
package app.payment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public class JsonConverterFactory extends Converter.Factory {
    /**
     * Both slots are static, so every factory instance and every call reads and rewrites the same
     * pair. Each write stores a sum reduced with % 128.
     */
    private static int lastSlot;
    private static int currentSlot = 1;

    /**
     * Builds a new factory on each call instead of reusing one, and resets currentSlot from
     * lastSlot as a side effect.
     */
    public static JsonConverterFactory getInstance() {
        JsonConverterFactory instance = new JsonConverterFactory();
        int seed = lastSlot;
        int xored = seed ^ 0x55;
        // The bit expression equals seed + 0x55. With seed 0, xored is 85, the shifted term is 170
        // and 170 - 84 - 1 gives 85, so currentSlot becomes 85.
        int mixed = ((seed & 0x55 | xored) << 1) - ~-xored - 1;
        currentSlot = mixed % 128;
        return instance;
    }

    private JsonConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        int seed = currentSlot;
        int xored = seed ^ 0x43;
        int carry = (seed & 0x43) << 1;
        // The two terms add up to seed + 0x43. With currentSlot 1 this gives 68, so lastSlot is 68
        // and the parity test below sees an even value.
        int mixed = (xored & carry) + (carry | xored);
        lastSlot = mixed % 128;
        if (mixed % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (type != JSONObject.class && type != JSONArray.class) {
            int next = currentSlot;
            int low = next & 0x43;
            int sum = ((next | 0x43) & ~low) + (low << 1);
            lastSlot = sum % 128;
            if (sum % 2 == 0) {
                // A null result tells Retrofit that this factory does not handle the type, so it
                // moves on to the next registered converter factory.
                return null;
            }
            int length = ((Object[]) null).length;
            return null;
        }
        ValueEncoder<Object> encoder = ValueEncoder.INSTANCE;
        int next = currentSlot;
        // Reduces to currentSlot + 0x4f, for example 1 + 79 = 80.
        int sum = ((next | 0x4f) << 1) - (next ^ 0x4f);
        lastSlot = sum % 128;
        return encoder;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        int seed = currentSlot;
        int low = seed & 5;
        int high = -(-(seed ^ 5 | low));
        // low plus high equals seed + 5. With currentSlot 1, mixed is 6, lastSlot becomes 6 and
        // currentSlot then becomes (6 + 77) % 128 = 83.
        int mixed = (low & high) + (high | low);
        lastSlot = mixed % 128;
        int length = annotations.length;
        int index = mixed % 2 != 0 ? 1 : 0;
        int next = lastSlot + 78 - 1;
        currentSlot = next % 128;
        while (true) {
            if (index >= length) {
                if (type == JSONObject.class) {
                    int step = lastSlot + 28 - 1;
                    currentSlot = step % 128;
                    JsonConverters.JsonObjectConverter objectConverter = JsonConverters.JsonObjectConverter.INSTANCE;
                    int slot = currentSlot;
                    int sum = (slot & 0x7d) + (slot | 0x7d);
                    lastSlot = sum % 128;
                    return objectConverter;
                }
                if (type == JSONArray.class) {
                    int step = currentSlot + 58 - 1;
                    lastSlot = step % 128;
                    JsonConverters.JsonArrayConverter arrayConverter = JsonConverters.JsonArrayConverter.INSTANCE;
                    int slot = currentSlot;
                    int lowBits = slot & 0x13;
                    int highBits = slot ^ 0x13 | lowBits;
                    int sum = (lowBits ^ highBits) + ((highBits & lowBits) << 1);
                    lastSlot = sum % 128;
                    return arrayConverter;
                }
                // Reached when no @Streaming annotation was found and the type is neither JSON
                // class; the null result lets Retrofit consult the next factory.
                int slot = currentSlot;
                int sum = (slot ^ 0x3d) + ((slot & 0x3d) << 1);
                lastSlot = sum % 128;
                if (sum % 2 != 0) {
                    int unused = ((Object[]) null).length;
                }
                return null;
            }
            int slot = currentSlot;
            int doubled = (slot ^ 0x67 | slot & 0x67) << 1;
            int negated = -(~slot & 0x67 | slot & ~0x67);
            // Adding the doubled OR to the negated XOR through the carry identity yields slot +
            // 0x67.
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            lastSlot = sum % 128;
            // Annotated responses are passed through without JSON parsing.
            if (annotations[index].annotationType() == Streaming.class) {
                int previous = lastSlot;
                int added = (previous & 6) + (previous | 6);
                int decremented = ((added | 0xffffffff) << 1) - ~added;
                // added is previous + 6 and the shift term takes one away, so currentSlot ends as
                // (previous + 5) % 128.
                currentSlot = decremented % 128;
                PassThroughTransformer passThrough = PassThroughTransformer.INSTANCE;
                int latest = lastSlot;
                int xoredLatest = latest ^ 0x43;
                int shifted = (latest & 0x43 | xoredLatest) << 1;
                int negatedLatest = -xoredLatest;
                int total = (shifted ^ negatedLatest) + ((shifted & negatedLatest) << 1);
                currentSlot = total % 128;
                return passThrough;
            }
            int lowIndex = index & 0x1b;
            int highIndex = index ^ 0x1b | lowIndex;
            int raised = ((lowIndex | highIndex) << 1) - (highIndex ^ lowIndex);
            int inverted = raised & 0x19 | ~raised & ~0x19;
            int carried = (~0x19 & raised) << 1;
            // These steps add 27, then take away 25 and 1, so index advances by exactly one. From
            // 0, raised is 27, inverted is -3, carried is 4 and the sum is 1.
            index = (carried | inverted) + (inverted & carried);
            int current = currentSlot;
            int updated = ((current | 0x37) << 1) - (current ^ 0x37);
            lastSlot = updated % 128;
        }
    }
}
