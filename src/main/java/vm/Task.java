package vm;

import worker.ProcessorContext;

/**
 * A unit of work run by the {@link TaskExecutor}.
 */
public interface Task {
    void execute(ProcessorContext context);
}
