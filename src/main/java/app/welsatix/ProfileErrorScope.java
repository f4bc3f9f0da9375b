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

    public ProfileErrorScope(AuthHandler handler, Ref.ObjectRef playerData) {
        super(CoroutineExceptionHandler.Key);
        this.handler = handler;
        this.playerData = playerData;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        AuthHandler authHandler = this.handler;
        PluginCallback g2Callback = (PluginCallback) authHandler.pendingResult;
        String player;
        if (g2Callback != null) {
            Gson errorProvider = (Gson) authHandler.serializer;
            Object gsPlayer = playerData.element;
            player = errorProvider.toJson(gsPlayer);
            g2Callback.success(player);
        }

        PendingCall progressDialog = (PendingCall) authHandler.pendingCall;
        if (progressDialog != null) {
            player = "Success";
            progressDialog.result.success(player);
        }

        // pendingCall is cleared after it is answered, so a later call starts with nothing
        // pending.
        authHandler.pendingCall = null;
    }

}
