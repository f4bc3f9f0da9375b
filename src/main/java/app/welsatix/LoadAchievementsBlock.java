/*
 * Builds the achievements answer inside a coroutine from the buffer the client delivered, keeping
 * buffer order. A LinkedHashMap keeps each entry's JSON keys in the order id, name, state, image.
 */
package app.welsatix;

import android.app.Activity;

import achievements.Achievement;
import achievements.AchievementBuffer;
import channel.MethodResult;
import com.google.android.gms.internal.ads.mu;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Launched block: answers the callback with JSON of each achievement's id, name, state and image,
 * then releases the buffer.
 */
public final class LoadAchievementsBlock implements Function2<Object, Object, Object> {
    public final AchievementBuffer buffer;
    public final MethodResult callback;
    public final mu imageLoader;

    public LoadAchievementsBlock(AchievementBuffer buffer, MethodResult callback, boolean forceReload, mu imageLoader,
                                 Activity activity, Continuation continuation) {
        // Only buffer, callback and imageLoader are kept from the arguments.
        this.buffer = buffer;
        this.callback = callback;
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        List<Map<String, Object>> items = new ArrayList<>();
        // release sits in finally, so the buffer is freed even when an image load throws. In that
        // case no success is sent and the exception leaves invoke, which GamesTest sees as a
        // FailedToLoadAchievements error whose message starts with the icon path.
        try {
            for (Achievement achievement : buffer) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", achievement.id);
                item.put("name", achievement.name);
                item.put("state", achievement.state);
                item.put("image", imageLoader.load(achievement.imageUri));
                items.add(item);
            }
        } finally {
            buffer.release();
        }
        // An empty buffer answers "[]".
        callback.success(new Gson().toJson(items));
        return Unit.INSTANCE;
    }
}
