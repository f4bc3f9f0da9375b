package app.welsatix;

import com.google.gson.Gson;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineExceptionHandler;
import plugin.PluginCallback;

/**
 * When the launched block fails, this still reports success to the callback, using the player data
 * captured before the failure, as JSON. The exception is not reported.
 */
public final class PlayerDataErrorScope extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final PluginCallback callback;
    public final AuthHandler handler;
    public final Ref.ObjectRef playerData;

    public PlayerDataErrorScope(PluginCallback callback, AuthHandler handler, Ref.ObjectRef playerData) {
        super(CoroutineExceptionHandler.Key);
        this.callback = callback;
        this.handler = handler;
        this.playerData = playerData;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Gson serializer = this.handler.serializer;
        Object data = playerData.element;
        String playerJson = serializer.toJson(data);
        callback.success(playerJson);
    }
}
