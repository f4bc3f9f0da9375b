// Stands in for a games service's saved-games client, answering from GamesRuntime.
package gamesclient;

import android.content.Intent;
import games.AnnotatedResult;
import snapshots.SnapshotInfo;
import snapshots.SnapshotInfoBuffer;
import tasks.PendingTask;

import java.util.ArrayList;
import java.util.List;

public final class SavedGamesClient {
    private final GamesRuntime runtime;

    public SavedGamesClient(ClientHolder holder) {
        this.runtime = holder.client.runtime;
    }

    /**
     * forceReload is ignored here; the games service's client clears its cached saved-game list
     * and refetches when it is true.
     */
    public PendingTask load(boolean forceReload) {
        if (runtime.savedGames == null) {
            return runtime.task(new AnnotatedResult(null));
        }
        List<SnapshotInfo> infos = new ArrayList<>();
        for (String name : runtime.savedGames.keySet()) {
            infos.add(new SnapshotInfo(name));
        }
        return runtime.task(new AnnotatedResult(new SnapshotInfoBuffer(infos)));
    }

    public PendingTask getSelectSnapshotIntent() {
        return runtime.task(new Intent("gamesclient.SELECT_SNAPSHOT"));
    }

    /** The saved game's data; an unknown name fails. */
    public PendingTask open(String uniqueName) {
        String data = runtime.savedGames == null ? null : runtime.savedGames.get(uniqueName);
        if (data == null) {
            return PendingTask.failure(new IllegalArgumentException("No saved game named " + uniqueName));
        }
        return runtime.task(data);
    }
}
