// Stands in for a games service's finished Task: a result or an exception, handed to listeners.
package tasks;

import java.util.concurrent.Executor;

public final class PendingTask {
    private final Object result;
    private final RuntimeException exception;

    private PendingTask(Object result, RuntimeException exception) {
        this.result = result;
        this.exception = exception;
    }

    public static PendingTask success(Object result) {
        return new PendingTask(result, null);
    }

    public static PendingTask failure(RuntimeException exception) {
        return new PendingTask(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** Throws the task's exception when it failed. */
    public Object getResult() {
        if (exception != null) {
            // This throws the exception itself, while a real Task wraps it in a
            // RuntimeExecutionException.
            throw exception;
        }
        return result;
    }

    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        if (exception == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }

    public PendingTask addFailureListener(FailureListener listener) {
        if (exception != null) {
            TaskExecutors.MAIN.execute(() -> listener.onFailure(exception));
        }
        return this;
    }

    public PendingTask addOnCompleteListener(CompletionListener listener) {
        TaskExecutors.MAIN.execute(() -> listener.onComplete(this));
        return this;
    }
}
