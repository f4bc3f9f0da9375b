/*
 * Sends the player data, refreshed with a newly loaded icon, to a listener inside a coroutine.
 * withImage is shared with LaunchBlock's kind 1, so the listener path and the sign-in path build
 * the same JSON. Both also leave the same updated PlayerData in the ref.
 */
package app.welsatix;

import com.abedalkareem.games_services.models.PlayerData;
import games.GamePlayer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import plugin.PluginCallback;

/**
 * Launched block: loads the player's icon into the player data and answers the listener with its
 * JSON.
 */
public final class PlayerImageBlock implements Function2<Object, Object, Object> {
    public final GamePlayer player;
    public final Ref.ObjectRef data;
    public final PluginCallback callback;
    public final AuthHandler handler;

    public PlayerImageBlock(GamePlayer player, Ref.ObjectRef data, PluginCallback callback, AuthHandler handler,
                            Continuation continuation, int label) {
        this.player = player;
        this.data = data;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        callback.success(withImage(player, data, handler));
        return Unit.INSTANCE;
    }

    /** Refreshes data.element with the player's icon in Base64 and gives the player's JSON. */
    static String withImage(GamePlayer player, Ref.ObjectRef data, AuthHandler handler) {
        // data.element must already hold a PlayerData. Its id and name are kept, and only the
        // image is taken from the player's icon URI.
        PlayerData known = (PlayerData) data.element;
        data.element = new PlayerData(known.id, known.name, handler.imageLoader.load(player.getIconImageUri()));
        // The element is serialized after the swap; with an unreadable icon, GamesTest expects
        // JSON with id and name only.
        return handler.serializer.toJson(data.element);
    }
}
