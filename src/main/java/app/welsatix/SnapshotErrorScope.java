/*
 * Acts as the coroutine exception handler for opening a chosen saved game. Registering under
 * CoroutineExceptionHandler.Key lets a coroutine context find it.
 */
package app.welsatix;

import errors.GameError;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import util.Extensions;

/**
 * When opening the chosen saved game fails, answers pendingCallback with FailedToLoadGame and the
 * exception's message, then clears it.
 */
public final class SnapshotErrorScope extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final SavedGamesResultHandler handler;

    public SnapshotErrorScope(SavedGamesResultHandler handler) {
        super(CoroutineExceptionHandler.Key);
        this.handler = handler;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        if (handler.pendingCallback != null) {
            handler.pendingCallback.error(Extensions.code(GameError.FailedToLoadGame), exception.getLocalizedMessage(), null);
        }
        // The field is cleared even when nothing was waiting, so a later success in LaunchBlock's
        // kind 2 finds no callback and the caller gets one answer.
        handler.pendingCallback = null;
    }
}
