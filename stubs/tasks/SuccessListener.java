// Stands in for a games service's task success listener.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
