package vm;

/**
 * The default settings, shared through {@link DefaultsHolder#DEFAULT}.
 */
final class DefaultConfig {
}
