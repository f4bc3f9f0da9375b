// Stands in for a games service's runtime: holds the account state that its caller sets.
package gamesclient;

import achievements.Achievement;
import games.GamePlayer;
import tasks.PendingTask;

import java.util.List;
import java.util.Map;

public final class GamesRuntime {
    private static GamesRuntime instance;

    /** The account's player, or null for none. */
    public GamePlayer player;
    public boolean signedIn;
    /** Null makes a load answer with no data. */
    public List<Achievement> achievements;
    /** Saved games' data by unique name; null makes a load answer with no data. */
    public Map<String, String> savedGames;

    public static void ensureInitialized() {
        if (instance == null) {
            instance = new GamesRuntime();
        }
    }

    public static GamesRuntime get() {
        if (instance == null) {
            throw new IllegalStateException("GamesRuntime is not initialized");
        }
        return instance;
    }

    PendingTask task(Object result) {
        return signedIn ? PendingTask.success(result) : PendingTask.failure(new IllegalStateException("Not signed in"));
    }
}
