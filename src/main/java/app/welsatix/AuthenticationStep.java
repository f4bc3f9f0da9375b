/*
 * Runs sign-in in two stages. With any stepKind other than 0 it takes an AuthResult and, if the
 * user is authenticated, requests the current player: a stepKind 0 step is the success listener on
 * the main executor, and an AuthFailureListener handles failures. With stepKind 0 it takes that
 * player, wraps its id and name in PlayerData, and launches a coroutine on the main dispatcher. If
 * that block throws, a ProfileErrorScope answers the handler's pending callers.
 */
package app.welsatix;

import com.abedalkareem.games_services.models.PlayerData;
import errors.GameError;
import games.AuthResult;
import games.GamePlayer;
import gamesclient.RequestFlags;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import tasks.PendingTask;
import tasks.TaskExecutors;
import util.Extensions;

import java.util.Objects;

public final class AuthenticationStep implements Function1<Object, Object> {
    public final int stepKind;
    public final AuthHandler handler;

    @Override
    public final Object invoke(Object result) {
        GameError reason = GameError.FailedToAuthenticate;
        switch (stepKind) {
            default: {
                AuthResult authResult = (AuthResult) result;
                // A null AuthResult falls through without calling the handler or starting a player
                // load.
                if (authResult != null) {
                    if (authResult.authenticated) {
                        PendingTask playerTask = handler.clients().client.loadPlayer(RequestFlags.DEFAULT);
                        AuthenticationStep step = new AuthenticationStep(handler, 0);
                        TaskCallback playerCallback = new TaskCallback(7, step);
                        playerTask.addSuccessListener(TaskExecutors.MAIN, playerCallback);
                        AuthFailureListener authFailureListener = new AuthFailureListener(handler, 0);
                        playerTask.addFailureListener(authFailureListener);
                    } else {
                        // An unauthenticated result fails with the FailedToAuthenticate code and
                        // an empty message.
                        handler.fail(Extensions.code(reason), "");
                    }
                }
                break;
            }
            case 0: {
                GamePlayer player = (GamePlayer) result;
                if (player == null) {
                    // A missing player fails with the same FailedToAuthenticate code, but with a
                    // message that points at project configuration.
                    handler.fail(Extensions.code(reason),
                            "Player is null. Please ensure that your project is configured correctly.");
                } else {
                    Ref.ObjectRef data = new Ref.ObjectRef();
                    // requireNonNull throws on a player with no id, before the coroutine is
                    // launched.
                    data.element = new PlayerData(Objects.requireNonNull(player.getId()), player.getName(), null);
                    ProfileErrorScope errorScope = new ProfileErrorScope(handler, data);
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(errorScope)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new LaunchBlock(player, data, handler, null, 1));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public AuthenticationStep(AuthHandler handler, int stepKind) {
        this.stepKind = stepKind;
        this.handler = handler;
    }

}
