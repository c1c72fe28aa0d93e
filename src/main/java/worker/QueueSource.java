package worker;

/**
 * Where a {@link QueueProcessor} takes its items from.
 */
public interface QueueSource<T> {
}
