package app.payment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vm.ArrayMixer;

public final class ConverterFactory extends Converter.Factory {
    /**
     * Creates an instance which creates standard converters.
     * @return new instance of {@link ConverterFactory}.
     */
    public static ConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Creates an instance with a custom registry.
     * @param registry desired registry, must not be null
     * @return new instance of {@link ConverterFactory}
     */
    public static ConverterFactory create(Gson registry) {
        // Null is rejected here so that a missing registry fails at creation rather than at the
        // first conversion.
        if (registry == null) throw new NullPointerException(decodeString(12, new int[]{1477983648, 1984599189, -1526487527, 1077153499, 904807035, 539077339}).intern());
        return new ConverterFactory(registry);
    }

    private final Gson converterSource;

    private ConverterFactory(Gson registry) {
        converterSource = registry;
    }

    /**
     * Get new Response-based encoder.
     * @param type Object type
     * @param annotations annotations to consider
     * @param retrofit {@link Retrofit} instance
     * @return Encoder instance
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                          Annotation[] annotations, Retrofit retrofit) {
        // Every call builds a new Gson converter around the shared registry for this type.
        return GsonConverterFactory.create(converterSource).responseBodyConverter(type, annotations, retrofit);
    }

    /**
     * Get new Request-based encoder.
     * @param type Object type
     * @param annotations first set of annotations to consider
     * @param annotations1 second set of annotations to consider
     * @param retrofit {@link Retrofit} instance
     * @return Encoder instance
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations1, Retrofit retrofit) {
        return GsonConverterFactory.create(converterSource).requestBodyConverter(type, annotations, annotations1, retrofit);
    }

    private static int[] stringKey = new int[]{1607458902, 1765129308, 478459616, -1977193043, -2000896292, 1962807788, 396698742, -259853140, -1384426806, 689332703, 1462531396, 1102962736, 352423877, 305594019, 784992761, -1564821297, 576963031, 398059055};

    // Decodes an obfuscated string stored as packed pairs of chars per int.
    private static String decodeString(int len, int[] enc) {
        // Works on a copy so that any change mix makes to dec leaves stringKey as it was for later
        // calls.
        int[] dec = stringKey.clone();
        // Two chars per int: six ints give twelve chars, and len keeps only a prefix of them.
        char[] output = new char[enc.length << 1];

    // Reads two ints per pass, so enc.length must be even or enc[i + 1] throws.
    for (int i = 0; i < enc.length; i += 2) {
            char[] tmp = new char[4];
            // Each int yields its high 16 bits, then its low 16 bits, as chars.
            tmp[0] = (char) (enc[i] >> 16);
            tmp[1] = (char) enc[i];
            tmp[2] = (char) (enc[i + 1] >> 16);
            tmp[3] = (char) enc[i + 1];

            ArrayMixer.mix(tmp, dec, false);

    output[i << 1] = tmp[0];
            output[(i << 1) + 1] = tmp[1];
            output[((i << 1) + 2)] = tmp[2];
            output[((i << 1) + 3)] = tmp[3];
        }
        // len must not exceed enc.length * 2, or the String constructor throws.
        return new String(output, 0, len);
    }
}
