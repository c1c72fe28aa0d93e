package vm;

/**
 * Marks the extra constructors that callers reach with a null marker argument.
 */
public final class SyntheticMarker {
    private SyntheticMarker() {
    }
}
