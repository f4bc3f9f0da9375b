/*
 * Success continuation with two forms chosen by the constructor. The form taking a mu value sets
 * kind 0 and handles an achievements result, and the form taking a SavedGamesResultHandler sets
 * kind 1 and handles a saved-games result. Each form unwraps the data from an AnnotatedResult and
 * answers the method result with an error if that data is null. Otherwise it launches a coroutine
 * on the main dispatcher whose FailureReporter answers the same result if the block throws.
 */
package app.welsatix;

import android.app.Activity;
import android.util.Log;

import achievements.AchievementBuffer;
import channel.MethodResult;
import com.google.android.gms.internal.ads.mu;
import com.google.gson.Gson;
import errors.GameError;
import games.AnnotatedResult;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import snapshots.SnapshotInfoBuffer;
import util.Extensions;

public final class SignInContinuation implements Function1<Object, Object> {
    /**
     * Set only by the constructors, to 0 or 1; invoke treats any value other than 0 as the
     * saved-games case.
     */
    public final int kind;
    /**
     * Holds either the mu value (kind 0) or the SavedGamesResultHandler (kind 1), and invoke casts
     * it back according to kind.
     */
    public final Object payload;
    public final MethodResult callback;

    public final boolean forceReload;

    public final Activity activity;

    public SignInContinuation(SavedGamesResultHandler handler, MethodResult callback, boolean forceReload, Activity activity) {
        kind = 1;
        this.payload = handler;
        this.callback = callback;
        this.forceReload = forceReload;
        this.activity = activity;
    }

    public SignInContinuation(MethodResult callback, boolean forceReload, mu imageLoader,
                              Activity activity) {
        kind = 0;
        this.callback = callback;
        this.forceReload = forceReload;
        this.payload = imageLoader;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                mu imageLoader = (mu) payload;
                MethodResult callback = this.callback;
                AchievementBuffer buffer = (AchievementBuffer) ((AnnotatedResult) value).data;
                // A null buffer is answered with FailedToLoadAchievements, and no coroutine is
                // started.
                if (buffer == null) {
                    GameError failure = GameError.FailedToLoadAchievements;
                    String code = Extensions.code(failure);
                    String message = Extensions.message(failure);
                    callback.error(code, message, null);
                } else {
                    // FailureReporter kind 0 also reports block failures under the
                    // FailedToLoadAchievements code, with the exception's localized message.
                    FailureReporter reporter = new FailureReporter(callback, 0);
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(reporter)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new LoadAchievementsBlock(buffer, callback, this.forceReload, imageLoader, activity, null));
                }
                break;
            }
            default: {
                SavedGamesResultHandler savedGamesResultHandler = (SavedGamesResultHandler) payload;
                AnnotatedResult annotatedData = (AnnotatedResult) value;
                // A new Gson is created on each call and passed to the block for serializing the
                // saved games.
                Gson serializer = new Gson();
                SnapshotInfoBuffer data = (SnapshotInfoBuffer) annotatedData.data;
                MethodResult callback = this.callback;
                if (data == null) {
                    // getClass() throws NullPointerException if the handler is null, before the
                    // error is logged or reported.
                    savedGamesResultHandler.getClass();
                    Log.d("SaveGame", "[GetSavedGames] Something went wrong data is null");
                    GameError error = GameError.FailedToGetSavedGames;
                    callback.error(Extensions.code(error), Extensions.message(error), null);
                } else {
                    // Kind 3 falls into FailureReporter's default branch, so failures inside the
                    // block are reported with the FailedToShowSavedGames code.
                    FailureReporter reporter = new FailureReporter(callback, 3);
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(reporter)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new LoadSavedGamesBlock(data, savedGamesResultHandler, serializer, callback, this.forceReload, activity, null));
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
