package app.payment;

import java.io.IOException;

/**
 * Implementation of {@link Encoder} that returns the response body unchanged.
 *
 * <p>
 * This class satisfies the {@link Encoder} contract without applying any
 * transformation logic.
 * </p>
 *
 */

public final class PassThroughTransformer implements Encoder {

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
    public Object transform(Object o) throws IOException {
        return normalize((ResponseBody) o);
    }

    /**
     * Normalizes the response body by returning the input unchanged.
     *
     * @param o Response body to normalize.
     * @return Normalized response body (identical to input).
     * @throws IOException declared by the {@link Encoder} contract.
     */

    public ResponseBody normalize(ResponseBody o) throws IOException {
        return o;
    }
}
