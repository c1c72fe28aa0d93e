package vm;

/**
 * The settings an {@link AppRuntime} is built with.
 */
final class Configuration {
}
