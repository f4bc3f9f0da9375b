/*
 * Coroutine exception handler for the profile-loading block. It reads the handler's pendingResult
 * and pendingCall at the moment of failure rather than at construction, so it answers whoever is
 * pending at that point, and it reports the exception itself to neither of them.
 */
package app.welsatix;

import com.google.gson.Gson;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineExceptionHandler;
import pending.PendingCall;
import plugin.PluginCallback;

/**
 * On failure, both pending callers get success: pendingResult receives the player data as
 * JSON, and pendingCall receives "Success".
 */
public final class ProfileErrorScope extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final AuthHandler handler;
    public final Ref.ObjectRef playerData;

    /**
     * Passing CoroutineExceptionHandler.Key to super makes this element act as the exception
     * handler of any context it joins.
     */
    public ProfileErrorScope(AuthHandler handler, Ref.ObjectRef playerData) {
        super(CoroutineExceptionHandler.Key);
        this.handler = handler;
        this.playerData = playerData;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        AuthHandler authHandler = this.handler;
        PluginCallback listener = authHandler.pendingResult;
        String answer;
        // Each caller is answered only if it is present; a null pendingResult or pendingCall is
        // skipped.
        if (listener != null) {
            Gson serializer = authHandler.serializer;
            Object data = playerData.element;
            answer = serializer.toJson(data);
            listener.success(answer);
        }

        PendingCall call = authHandler.pendingCall;
        if (call != null) {
            answer = "Success";
            call.result.success(answer);
        }

        // pendingCall is cleared whether or not it was present, while pendingResult is not cleared
        // here.
        authHandler.pendingCall = null;
    }

}
