/*
 * Failure listener for an authentication task that turns the exception into a FailedToAuthenticate
 * failure on the handler, with the exception message as detail. Every failureKind value takes the
 * same path.
 */
package app.welsatix;

import errors.GameError;
import tasks.FailureListener;
import util.Extensions;

public final class AuthFailureListener implements FailureListener {
    public final int failureKind;
    public final AuthHandler handler;

    @Override
    public final void onFailure(Exception exception) {
        switch (this.failureKind) {
            case 0: {
                GameError reason = GameError.FailedToAuthenticate;
                // errorId is the code string that Extensions derives from the GameError, not the
                // exception's own text.
                String errorId = Extensions.code(reason);
                String errMsg = exception.getMessage();
                String errMsgVal;
                // A null exception message becomes an empty string, so handler.fail never receives
                // null as its message.
                if (errMsg == null) {
                    errMsgVal = "";
                } else {
                    errMsgVal = errMsg;
                }

                handler.fail(errorId, errMsgVal);
                return;
            }
            default: {
                GameError reason = GameError.FailedToAuthenticate;
                String errorId = Extensions.code(reason);
                String errMsg = exception.getMessage();
                String errMsgVal;
                if (errMsg == null) {
                    errMsgVal = "";
                } else {
                    errMsgVal = errMsg;
                }

                handler.fail(errorId, errMsgVal);
                return;
            }
        }
    }

    public AuthFailureListener(AuthHandler handler, int failureKind) {
        this.failureKind = failureKind;
        this.handler = handler;
    }

}
