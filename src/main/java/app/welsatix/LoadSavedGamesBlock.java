/*
 * Builds the saved-games list answer inside a coroutine, sending only each snapshot's unique name
 * as a one-key map, in buffer order.
 */
package app.welsatix;

import android.app.Activity;

import channel.MethodResult;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import snapshots.SnapshotInfo;
import snapshots.SnapshotInfoBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Launched block: answers the callback with JSON of the saved games' names, then releases the
 * buffer.
 */
public final class LoadSavedGamesBlock implements Function2<Object, Object, Object> {
    public final SnapshotInfoBuffer buffer;
    public final Gson serializer;
    public final MethodResult callback;

    public LoadSavedGamesBlock(SnapshotInfoBuffer buffer, SavedGamesResultHandler handler, Gson serializer,
                               MethodResult callback, boolean forceReload, Activity activity, Continuation continuation) {
        // Only the buffer, serializer and callback are kept from the arguments.
        this.buffer = buffer;
        this.serializer = serializer;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        List<Map<String, String>> games = new ArrayList<>();
        try {
            for (SnapshotInfo info : buffer) {
                // Map.of rejects a null value, so a snapshot without a unique name throws here,
                // and the finally block still releases the buffer.
                games.add(Map.of("name", info.uniqueName));
            }
        } finally {
            buffer.release();
        }
        // The callback is answered after release; one slot named slot1 gives [{"name":"slot1"}].
        callback.success(serializer.toJson(games));
        return Unit.INSTANCE;
    }
}
