package app.payment;

/**
 * The tracing configuration's default {@link BundleExtras}: the enum-state mapping of
 * {@link AbstractEnumStateMapper} as it is.
 */
public class DefaultExtras extends AbstractEnumStateMapper {
}
