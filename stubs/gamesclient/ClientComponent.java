// Stands in for a games service's sign-in, players and achievements client, answering from GamesRuntime.
package gamesclient;

import achievements.AchievementBuffer;
import android.content.Intent;
import games.AnnotatedResult;
import games.AuthResult;
import tasks.PendingTask;

public final class ClientComponent {
    final GamesRuntime runtime;

    ClientComponent(GamesRuntime runtime) {
        this.runtime = runtime;
    }

    public PendingTask signIn() {
        runtime.signedIn = runtime.player != null;
        return PendingTask.success(new AuthResult(runtime.signedIn));
    }

    public PendingTask isAuthenticated() {
        return PendingTask.success(new AuthResult(runtime.signedIn));
    }

    public PendingTask loadPlayer(RequestFlags flags) {
        return runtime.task(runtime.player);
    }

    public PendingTask getAchievementsIntent() {
        return runtime.task(new Intent("gamesclient.SHOW_ACHIEVEMENTS"));
    }

    /**
     * forceReload is ignored here; the games service's client clears its cache and refetches when
     * it is true.
     */
    public PendingTask loadAchievements(boolean forceReload) {
        return runtime.task(new AnnotatedResult(runtime.achievements == null ? null : new AchievementBuffer(runtime.achievements)));
    }
}
