/*
 * Serves saved-game requests from an activity. showSavedGames stores the caller, adds this object
 * to the binding's entries and opens the snapshot selection screen with request code 9001.
 * onActivityResult answers that stored caller and removes the entry. getSavedGames loads the
 * snapshot list and hands it to a SignInContinuation. Only one caller is held at a time, so a
 * second showSavedGames call replaces the first caller before it is answered.
 */
package app.welsatix;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import binding.ActivityBinding;
import changes.ChangeBuilder;
import channel.MethodResult;
import com.google.gson.Gson;
import core.Holder;
import errors.GameError;
import gamesclient.ClientComponent;
import gamesclient.ClientHolder;
import gamesclient.ComponentFactory;
import gamesclient.GamesRuntime;
import gamesclient.SavedGamesClient;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import plugin.ActivityResultHandler;
import snapshots.SnapshotInfo;
import tasks.TaskExecutors;
import util.Extensions;

import java.util.HashSet;

public final class SavedGamesResultHandler implements ActivityResultHandler {
    /**
     * Set by showSavedGames. onActivityResult sets it to null on each path it answers directly; on
     * the metadata path it passes this handler to LaunchBlock instead.
     */
    public MethodResult pendingCallback;
    public final ActivityBinding binding;
    public final ChangeBuilder snapshotMetadataBuilder;

    public SavedGamesResultHandler(ActivityBinding binding) {
        this.binding = binding;
        snapshotMetadataBuilder = new ChangeBuilder(12);
    }

    /** Shows the saved-games screen; the game chosen there comes back through onActivityResult. */
    public final void showSavedGames(MethodResult result) {
        pendingCallback = result;
        Holder holder = (Holder) this.binding;
        // This object is added to the binding's entries here and removed in onActivityResult when
        // request code 9001 arrives.
        holder.entries.add(this);
        Activity activity = (Activity) holder.owner;
        // The intent is started only after the intent task succeeds, on the main executor; the
        // request code must match the one checked in onActivityResult.
        buildClient().getSelectSnapshotIntent().addSuccessListener(TaskExecutors.MAIN,
                intent -> activity.startActivityForResult((Intent) intent, 9001));
    }

    public final void getSavedGames(MethodResult result, boolean forceReload) {
        Activity activity = (Activity) ((Holder) this.binding).owner;
        // This SignInContinuation uses its saved-games form, which answers result with the loaded
        // list or with a FailedToGetSavedGames error.
        buildClient().load(forceReload).addSuccessListener(TaskExecutors.MAIN,
                new TaskCallback(0, new SignInContinuation(this, result, forceReload, activity)));
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other request code returns false, and this object stays registered with its caller
        // still pending.
        if (requestCode != 9001) {
            return false;
        }
        ((HashSet) ((Holder) this.binding).entries).remove(this);
        // Any other result code, or a missing intent, is reported as OperationCanceled.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            Gson serializer = new Gson();
            // A result that carries the new-snapshot extra answers the caller with null and does
            // not read metadata.
            if (intent.hasExtra("com.google.android.gms.games.SNAPSHOT_NEW")) {
                MethodResult callback = this.pendingCallback;
                if (callback != null) {
                    callback.success(null);
                }
                this.pendingCallback = null;
            } else {
                Parcelable parcelableExtra = intent.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA");
                if (parcelableExtra != null) {
                    SnapshotInfo snapshotMetadata = (SnapshotInfo) parcelableExtra;
                    SnapshotErrorScope errorScope = new SnapshotErrorScope(this);
                    // Loading the selected snapshot runs in a coroutine on the main dispatcher,
                    // and failures there go to a SnapshotErrorScope built around this handler.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(errorScope)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new LaunchBlock(snapshotMetadata, serializer, this, null, 2));
                } else {
                    MethodResult callback = this.pendingCallback;
                    if (callback != null) {
                        GameError error = GameError.FailedToLoadGame;
                        // A successful result without metadata answers FailedToLoadGame with that
                        // error's code and message.
                        callback.error(Extensions.code(error), Extensions.message(error), null);
                    }
                    this.pendingCallback = null;
                }
            }
        } else {
            MethodResult callback = this.pendingCallback;
            if (callback != null) {
                GameError error = GameError.OperationCanceled;
                callback.error(Extensions.code(error), Extensions.message(error), null);
            }
            this.pendingCallback = null;
        }
        return true;
    }

    /**
     * Each call ensures the runtime is initialized and then builds a new client; no client is
     * cached between calls.
     */
    public final SavedGamesClient buildClient() {
        GamesRuntime.ensureInitialized();
        ClientComponent component = ComponentFactory.create(GamesRuntime.get());
        ClientHolder holder = new ClientHolder(component);
        return new SavedGamesClient(holder);
    }
}
