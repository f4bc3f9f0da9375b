package app.welsatix;

import com.google.android.gms.internal.ads.iw1;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineExceptionHandler;
import pending.PendingCall;
import plugin.PluginCallback;

/**
 * On failure, both pending callers get success: pendingResult receives the player data passed
 * through b, and pendingCall receives "Success".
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
            iw1 errorProvider = (iw1) authHandler.serializer;
            Object gsPlayer = playerData.element;
            player = errorProvider.b(gsPlayer);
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
