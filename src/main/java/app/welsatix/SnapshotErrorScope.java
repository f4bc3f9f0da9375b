package app.welsatix;

import context.ContextElementBase;
import coroutines.ExceptionCallback;
import coroutines.HandlerKey;
import errors.GameError;
import util.Extensions;

/**
 * When opening the chosen saved game fails, answers pendingCallback with FailedToLoadGame and the
 * exception's message, then clears it.
 */
public final class SnapshotErrorScope extends ContextElementBase implements ExceptionCallback {
    public final SavedGamesResultHandler handler;

    public SnapshotErrorScope(SavedGamesResultHandler handler) {
        super(HandlerKey.KEY);
        this.handler = handler;
    }

    @Override
    public final void handleException(Throwable exception) {
        if (handler.pendingCallback != null) {
            handler.pendingCallback.error(Extensions.code(GameError.FailedToLoadGame), exception.getLocalizedMessage(), null);
        }
        handler.pendingCallback = null;
    }
}
