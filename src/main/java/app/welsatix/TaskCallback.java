/*
 * Adapts a task's outcome to the wrapped target: success hands the result to a Function1, and
 * failure answers a MethodResult with an authentication error code.
 */
package app.welsatix;

import channel.MethodResult;
import errors.GameError;
import kotlin.jvm.functions.Function1;
import tasks.FailureListener;
import tasks.SuccessListener;
import util.Extensions;

/**
 * Task listener. On success it invokes target with the task's result; as a failure listener
 * (kind 6) it answers target with FailedToAuthenticate and the exception's message.
 */
public final class TaskCallback implements SuccessListener, FailureListener {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        ((Function1) target).invoke(result);
    }

    /**
     * target must be a MethodResult here and a Function1 in onSuccess, or the cast throws. A null
     * exception message is passed on as it is.
     */
    @Override
    public final void onFailure(Exception exception) {
        ((MethodResult) target).error(Extensions.code(GameError.FailedToAuthenticate), exception.getMessage(), null);
    }
}
