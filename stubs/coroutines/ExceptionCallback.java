// Stands in for the one-argument side of kotlinx.coroutines' CoroutineExceptionHandler.
package coroutines;

public interface ExceptionCallback {
    void handleException(Throwable exception);
}
