package vm;

/**
 * Told how the handling of a sent event ended.
 */
interface CallListener {
}
