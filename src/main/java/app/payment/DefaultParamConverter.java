package app.payment;

/**
 * The tracing configuration's default {@link ParamConverter}: each value written as its string.
 */
public class DefaultParamConverter extends MapStringConverter {
}
