/*
 * Coroutine exception handler that reports an uncaught failure of a launched block to a method
 * result as an error. errorKind selects the GameError whose code is sent: 0 for achievements, 1
 * for the player profile image, 2 for score, and any other value for saved games. The exception's
 * localized message goes along as the message, with null details.
 */
package app.welsatix;

import channel.MethodResult;
import errors.GameError;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import util.Extensions;

public final class FailureReporter extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final MethodResult callback;

    public final int errorKind;

    public FailureReporter(MethodResult callback, int errorKind) {
        // Registering under CoroutineExceptionHandler.Key lets the coroutine machinery find this
        // element once it is added to a scope's context.
        super(CoroutineExceptionHandler.Key);
        this.callback = callback;
        this.errorKind = errorKind;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (this.errorKind) {
            case 0: {
                GameError error = GameError.FailedToLoadAchievements;
                String code = Extensions.code(error);
                // getLocalizedMessage may return null, and a null is passed on unchanged as the
                // error message.
                String errMsg = exception.getLocalizedMessage();
                this.callback.error(code, errMsg, null);
                break;
            }
            case 1: {
                GameError error = GameError.FailedToGetPlayerProfileImage;
                String code = Extensions.code(error);
                String errMsg = exception.getLocalizedMessage();
                this.callback.error(code, errMsg, null);
                break;
            }
            case 2: {
                GameError error = GameError.FailedToGetScore;
                String code = Extensions.code(error);
                String errMsg = exception.getLocalizedMessage();
                this.callback.error(code, errMsg, null);
                break;
            }
            default: {
                GameError error = GameError.FailedToShowSavedGames;
                String code = Extensions.code(error);
                String errMsg = exception.getLocalizedMessage();
                this.callback.error(code, errMsg, null);
                break;
            }
        }
    }
}
