/*
 * Finishes three jobs inside a coroutine, picked by kind, once a client task has delivered its
 * subject. subject, argument and owner are untyped, and each kind casts them to its own types, so
 * a wrong pairing throws ClassCastException in invoke. Kinds 1 and 2 answer calls that AuthHandler
 * and SavedGamesResultHandler keep waiting, then clear them so each call is answered once.
 */
package app.welsatix;

import channel.MethodResult;
import com.google.gson.Gson;
import games.GamePlayer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import snapshots.SnapshotInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Launched block. Kind 0 answers a result with the player's icon in Base64; kind 1 loads the icon
 * into the player data and answers the listener and the sign-in call; kind 2 opens the chosen saved
 * game and answers with its name and data.
 */
public final class LaunchBlock implements Function2<Object, Object, Object> {
    public final Object subject;
    public final Object argument;
    public final Object owner;
    public final int kind;

    public LaunchBlock(Object subject, Object argument, Object owner, Continuation continuation, int kind) {
        this.subject = subject;
        this.argument = argument;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 0: {
                GamePlayer player = (GamePlayer) subject;
                ((MethodResult) argument).success(((AuthHandler) owner).imageLoader.load(player.getIconImageUri()));
                break;
            }
            case 1: {
                AuthHandler handler = (AuthHandler) owner;
                // withImage also swaps the ref's element for the refreshed player data, so later
                // readers of the same ref see the icon.
                String playerJson = PlayerImageBlock.withImage((GamePlayer) subject, (Ref.ObjectRef) argument, handler);
                if (handler.pendingResult != null) {
                    handler.pendingResult.success(playerJson);
                }
                if (handler.pendingCall != null) {
                    handler.pendingCall.result.success("Success");
                }
                // Only pendingCall is cleared; pendingResult stays set, so the listener still
                // hears later player updates.
                handler.pendingCall = null;
                break;
            }
            default: {
                SavedGamesResultHandler handler = (SavedGamesResultHandler) owner;
                String name = ((SnapshotInfo) subject).uniqueName;
                Map<String, Object> game = new LinkedHashMap<>();
                game.put("name", name);
                // getResult() waits for the open task. In GamesTest an unknown name "gone" ends as
                // a FailedToLoadGame error carrying the exception's message instead of a success.
                game.put("data", handler.buildClient().open(name).getResult());
                if (handler.pendingCallback != null) {
                    handler.pendingCallback.success(((Gson) argument).toJson(game));
                }
                handler.pendingCallback = null;
            }
        }
        return Unit.INSTANCE;
    }
}
