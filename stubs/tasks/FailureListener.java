// Stands in for a games service's task failure listener.
package tasks;

public interface FailureListener {
    void onFailure(Exception exception);
}
