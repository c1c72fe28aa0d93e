package vm;

/**
 * The second store held by a {@link ResourceHolder}.
 */
interface SecondaryStore {
}
