package app.payment;

/**
 * The enum pairs that TracingManager hands the tracing configuration at the SDK's start: the
 * enum-state mapping of {@link AbstractEnumStateMapper}, as the default one ({@link DefaultExtras}).
 */
public class EnumPairFactory extends AbstractEnumStateMapper {
}
