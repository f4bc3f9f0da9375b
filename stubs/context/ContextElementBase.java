// Stands in for Kotlin's AbstractCoroutineContextElement as a coroutine exception handler.
package context;

import coroutines.ExceptionCallback;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class ContextElementBase extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    protected ContextElementBase(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ((ExceptionCallback) this).handleException(exception);
    }
}
