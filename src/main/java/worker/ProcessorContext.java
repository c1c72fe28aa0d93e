package worker;

/**
 * What an item being processed is handed by its {@link QueueProcessor}.
 */
public interface ProcessorContext {
}
