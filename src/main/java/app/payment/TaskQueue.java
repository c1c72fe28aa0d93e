package app.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a list of steps in order and stops at the first one that fails,
 * keeping that step's result. The list of steps is cleared after every run.
 */
public class TaskQueue<T> implements RequestResult<T> {

    private T result;
    private List<CheckStep<T>> steps = new ArrayList<>();

    private TaskQueue() {
    }

    public static <T> RequestResult<T> create() {
        return new TaskQueue<>();
    }

    @Override
    public RequestResult<T> add(CheckStep<T> task) {
        this.steps.add(task);
        return this;
    }

    @Override
    public boolean execute() {
        // Reset first so a successful run never reports the result left by an earlier failed run.
        this.result = null;
        // the steps are cleared whether the run succeeds, fails or throws
        try {
            for (CheckStep<T> task : this.steps) {
                if (!task.process()) {
                    // Only the first failing step's result is kept, and the steps after it are
                    // never processed.
                    this.result = task.run();
                    return false;
                }
            }
            // An empty list of steps counts as success and leaves the result null.
            return true;
        } finally {
            this.clear();
        }
    }

    @Override
    public void clear() {
        this.steps.clear();
    }

    @Override
    public T getResult() {
        return this.result;
    }
}
