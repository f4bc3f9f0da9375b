/*
 * Runs every games job and a product-details query once, in the order a host would, and prints
 * each answer with its job name. It asserts nothing and is read from the test output. The order
 * matters: the listener is set and the looper idled before signIn. The saved-games result is
 * forwarded only after the idled looper has started the chooser screen.
 */
package app.welsatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import achievements.Achievement;
import billing.BillingPlugin;
import billingclient.BillingStore;
import billingclient.OneTimeOffer;
import billingclient.StoreProduct;
import core.Holder;
import games.GamePlayer;
import gamesclient.GamesRuntime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import plugin.PluginCallback;
import snapshots.SnapshotInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Plays the host: binds an activity, sets the stand-ins' state, calls each job and prints its answers. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Builds a callback that prefixes each answer with its job name, so interleaved answers stay
     * readable.
     */
    private static PluginCallback print(String job) {
        return new PluginCallback() {
            @Override
            public void success(Object result) {
                System.out.println(job + ": " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println(job + ": error " + code + " " + message);
            }
        };
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Holder binding = new Holder(activity);
        File icon = File.createTempFile("icon", ".png");
        Files.write(icon.toPath(), new byte[]{1, 2, 3});
        GamesRuntime.ensureInitialized();
        GamesRuntime runtime = GamesRuntime.get();
        runtime.player = new GamePlayer("p1", "Ann", Uri.fromFile(icon));
        runtime.achievements = List.of(new Achievement("a1", "First steps", 1, Uri.fromFile(icon)));
        runtime.savedGames = Map.of("slot1", "level 3");
        BillingStore store = new BillingStore();
        // Only coins is in the catalogue, so the later query for coins and gems reports gems as
        // unfetched.
        store.catalogue.put("coins", new StoreProduct("coins", "inapp", "Coins", "100 coins", "Gold", new ArrayList<>(
                List.of(new OneTimeOffer(990000, "$0.99", "USD"))), null));

        AuthHandler auth = new AuthHandler(binding);
        SavedGamesResultHandler savedGames = new SavedGamesResultHandler(binding);
        auth.setPlayerListener(print("player listener"));
        shadowOf(Looper.getMainLooper()).idle();
        auth.signIn(print("sign in"));
        shadowOf(Looper.getMainLooper()).idle();
        // These jobs are queued together, and their answers print when the looper is next idled.
        auth.getPlayerProfileImage(print("profile image"));
        auth.showAchievements(print("achievements screen"));
        auth.loadAchievements(print("achievements list"), false);
        savedGames.getSavedGames(print("saved-games list"), false);
        savedGames.showSavedGames(print("saved game loaded"));
        shadowOf(Looper.getMainLooper()).idle();
        // 9001 matches the request code the saved-games screen was started with, so this result is
        // taken and the slot1 name and data are printed.
        binding.forwardActivityResult(9001, Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_METADATA", new SnapshotInfo("slot1")));
        shadowOf(Looper.getMainLooper()).idle();
        // As in BillingTest, the answer arrives before the call returns, so no idling follows.
        new BillingPlugin(store).queryProductDetails(List.of("coins", "gems"),
                result -> System.out.println("product details: " + result));
    }
}
