// Stands in for a games service's task completion listener.
package tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
