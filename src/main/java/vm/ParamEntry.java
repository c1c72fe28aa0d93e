package vm;

/**
 * A key and its value, as handed to the tracing parameters.
 */
public class ParamEntry {
    public final Object key;
    public final Object value;

    public ParamEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
