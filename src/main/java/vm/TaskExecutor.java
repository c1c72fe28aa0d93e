/*
 * Queue processor whose work items are Task objects. Each task runs against this processor's
 * context.
 */
package vm;

import worker.ProcessorContext;
import worker.QueueProcessor;
import worker.QueueSource;

import java.util.concurrent.Executor;

public class TaskExecutor extends QueueProcessor<Task> {
  public TaskExecutor(
      final QueueSource<Task> environment,
      final Executor executor) {
    super(environment, executor);
  }

  @Override
  protected boolean process(final Task task) {
    // Reports true once execute returns normally. An exception thrown by the task propagates out
    // of process instead.
    task.execute((ProcessorContext) getProcessorContext());
    return true;
  }
}
