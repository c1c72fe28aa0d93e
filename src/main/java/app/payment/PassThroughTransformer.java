package app.payment;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Implementation of {@link Converter} that returns the response body unchanged.
 *
 * <p>
 * This class satisfies the {@link Converter} contract without applying any
 * transformation logic.
 * </p>
 *
 */

public final class PassThroughTransformer implements Converter<ResponseBody, ResponseBody> {

    /**
     * Shared instance of {@link PassThroughTransformer}.
     */
    static final PassThroughTransformer INSTANCE = new PassThroughTransformer();

    /**
     * Returns the response body as-is without applying any transformation.
     *
     * @param o Response body to return.
     * @return The original response body.
     */

    @Override
    public ResponseBody convert(ResponseBody o) throws IOException {
        return normalize(o);
    }

    /**
     * Normalizes the response body by returning the input unchanged.
     *
     * @param o Response body to normalize.
     * @return Normalized response body (identical to input).
     * @throws IOException declared by the {@link Converter} contract.
     */

    public ResponseBody normalize(ResponseBody o) throws IOException {
        return o;
    }
}
