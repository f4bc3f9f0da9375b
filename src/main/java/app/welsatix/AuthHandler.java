/*
 * Turns channel requests into games-client tasks and hands each task's result to a helper that
 * answers the caller. Every job first calls clients() for a fresh client, and success listeners
 * run on the main executor. pendingResult holds the player listener and pendingCall holds the
 * waiting sign-in call. LaunchBlock's kind 1 answers both and clears pendingCall, and fail answers
 * the call with an error and clears it.
 */
package app.welsatix;

import android.app.Activity;

import binding.ActivityBinding;
import channel.MethodResult;
import com.google.android.gms.internal.ads.mu;
import com.google.gson.Gson;
import core.Holder;
import gamesclient.ClientHolder;
import gamesclient.ComponentFactory;
import gamesclient.GamesRuntime;
import gamesclient.RequestFlags;
import pending.PendingCall;
import plugin.PluginCallback;
import tasks.TaskExecutors;

/**
 * Starts the player, sign-in and achievements jobs for the binding's activity, and keeps the player
 * listener and the sign-in call that wait for an answer.
 */
public final class AuthHandler {
    public final Gson serializer = new Gson();
    public final mu imageLoader;
    public final Activity activity;
    public PluginCallback pendingResult;
    public PendingCall pendingCall;

    public AuthHandler(ActivityBinding binding) {
        // The binding must be a Holder whose owner is an Activity, otherwise the cast throws here.
        this.activity = (Activity) ((Holder) binding).owner;
        this.imageLoader = new mu(activity);
    }

    public final ClientHolder clients() {
        // ensureInitialized has to run before get(), and a new ClientHolder is built on every
        // call.
        GamesRuntime.ensureInitialized();
        return new ClientHolder(ComponentFactory.create(GamesRuntime.get()));
    }

    /** Answers the waiting sign-in call with an error and clears it. */
    public final void fail(String code, String message) {
        if (pendingCall != null) {
            pendingCall.result.error(code, message, null);
        }
        pendingCall = null;
    }

    public final void setPlayerListener(PluginCallback listener) {
        // The listener is stored before the check starts, so the sign-in path can answer it too.
        // In GamesTest it gets a FailedToAuthenticate error when not signed in, and the player
        // JSON once signIn succeeds.
        pendingResult = listener;
        clients().client.isAuthenticated().addOnCompleteListener(new MultiStepTask(this, 0, listener));
    }

    public final void signIn(MethodResult result) {
        // A new call replaces any earlier pendingCall.
        pendingCall = new PendingCall(result);
        clients().client.signIn()
                .addSuccessListener(TaskExecutors.MAIN, new TaskCallback(7, new AuthenticationStep(this, 1)))
                .addFailureListener(new AuthFailureListener(this, 1));
    }

    public final void getPlayerProfileImage(MethodResult result) {
        clients().client.loadPlayer(RequestFlags.DEFAULT)
                .addSuccessListener(TaskExecutors.MAIN, new TaskCallback(5, new AsyncDispatcher(result, 1, this)));
    }

    public final void showAchievements(MethodResult result) {
        clients().client.getAchievementsIntent()
                .addSuccessListener(TaskExecutors.MAIN, new TaskCallback(0, new ActivityLauncher(activity, result, 0)));
    }

    public final void loadAchievements(MethodResult result, boolean forceReload) {
        clients().client.loadAchievements(forceReload).addSuccessListener(TaskExecutors.MAIN,
                new TaskCallback(0, new SignInContinuation(result, forceReload, imageLoader, activity)));
    }
}
