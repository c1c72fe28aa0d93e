package vm;

/**
 * Markers around the finally blocks of inlined code (Kotlin's InlineMarker): they do nothing at run time.
 */
public final class Tracing {
    private Tracing() {
    }

    public static void finallyStart(int depth) {
    }

    public static void finallyEnd(int depth) {
    }
}
