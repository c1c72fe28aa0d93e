package worker;

import java.util.concurrent.Executor;

/**
 * Processes the items of a source on an executor.
 */
public abstract class QueueProcessor<T> {
    private final QueueSource<T> source;
    private final Executor executor;
    private final ProcessorContext context;

    protected QueueProcessor(QueueSource<T> source, Executor executor) {
        this.source = source;
        this.executor = executor;
        this.context = new ProcessorContext() {
        };
    }

    /** Processes one item; false when it failed. */
    protected abstract boolean process(T item);

    protected Object getProcessorContext() {
        return context;
    }
}
