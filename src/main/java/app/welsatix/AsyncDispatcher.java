/*
 * Routes one asynchronous result to a follow-up chosen by dispatchKind, with target and extra
 * holding what that follow-up needs. Kinds 0 and 1 take a loaded GamePlayer and launch a coroutine
 * on the main dispatcher whose exception handler answers the caller if the block throws. Kind 2
 * maps the payload through a Function and hands it to the target. Any other kind settles a
 * JavaScript prompt from an Outcome. The constructor takes target first, then the kind, then
 * extra.
 */
package app.welsatix;

import android.webkit.JsPromptResult;

import androidx.arch.core.util.Function;
import channel.MethodResult;
import com.abedalkareem.games_services.models.PlayerData;
import games.GamePlayer;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import plugin.PluginCallback;
import reporting.ErrorReporter;

import java.util.Objects;

import results.Outcome;
import results.PromptSession;

public final class AsyncDispatcher implements Function1<Object, Object> {
    public final int dispatchKind;
    public final Object target;
    public final Object extra;

    @Override
    public final Object invoke(Object payload) {
        PluginCallback callback;
        AuthHandler handler;
        Object target = this.target;
        Object extra = this.extra;
        switch (this.dispatchKind) {
            case 0: {
                callback = (PluginCallback) target;
                handler = (AuthHandler) extra;
                GamePlayer player = (GamePlayer) payload;
                // The player data is kept in a Ref so the same holder goes to both the error scope
                // and the launched block; on failure the scope serializes whatever the holder
                // contains at that moment.
                Ref.ObjectRef data = new Ref.ObjectRef();
                // requireNonNull makes a player without an id throw here, before any coroutine
                // starts; the third PlayerData value starts as null.
                data.element = new PlayerData(Objects.requireNonNull(player.getId()), player.getName(), null);
                PlayerDataErrorScope errorScope = new PlayerDataErrorScope(callback, handler, data);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(errorScope)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new PlayerImageBlock(player, data, callback, handler, null, 0));
                break;
            }
            case 1: {
                MethodResult methodResult = (MethodResult) target;
                handler = (AuthHandler) extra;
                GamePlayer player = (GamePlayer) payload;
                // FailureReporter kind 1 sends any failure of this block to methodResult under the
                // FailedToGetPlayerProfileImage code, with the exception's localized message.
                FailureReporter failureReporter = new FailureReporter(methodResult, 1);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(failureReporter)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LaunchBlock(player, methodResult, handler, null, 0));
                break;
            }
            case 2: {
                Function mapper = (Function) extra;
                ((androidx.lifecycle.v_2) target).f(mapper.apply(payload));
                break;
            }
            default: {
                PromptSession session = (PromptSession) this.target;
                JsPromptResult result = (JsPromptResult) this.extra;
                Outcome outcome = (Outcome) payload;
                if (outcome.failed) {
                    // A failed outcome is reported and cancels the prompt. requireNonNull assumes a
                    // failed outcome always carries an error.
                    ErrorReporter reporter = session.bridge.reporter;
                    Throwable error = outcome.error;
                    Objects.requireNonNull(error);
                    reporter.getClass();
                    ErrorReporter.report(error);
                    result.cancel();
                } else {
                    // A successful outcome with a null value cancels the prompt instead of
                    // confirming it, so confirm only receives a non-null string.
                    String value = (String) outcome.value;
                    if (value != null) {
                        result.confirm(value);
                    } else {
                        result.cancel();
                    }
                }
                // Prompt outcomes return null here, while kinds 0, 1 and 2 break out of the switch
                // and return Unit.
                return null;
            }
        }

        return Unit.INSTANCE;
    }

    public AsyncDispatcher(Object target, int dispatchKind, Object extra) {
        this.dispatchKind = dispatchKind;
        this.target = target;
        this.extra = extra;
    }

}
