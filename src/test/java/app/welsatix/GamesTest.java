/*
 * Drives AuthHandler and SavedGamesResultHandler end to end against the GamesRuntime object under
 * Robolectric. setUp gives the runtime a signed-in player, one achievement and one saved game,
 * with images pointing at a temp file of three bytes whose Base64 is the expected "AQID". Tests
 * then change runtime fields to reach failure branches. Success listeners run on the main
 * executor, so each test idles the main looper before reading the Answers lines.
 */
package app.welsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import achievements.Achievement;
import core.Holder;
import games.GamePlayer;
import gamesclient.GamesRuntime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import pending.PendingCall;
import snapshots.SnapshotInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * The listener's expected JSON is id and name from the runtime player, plus the icon's Base64
     * under profileImage.
     */
    private static final String PLAYER = "{\"id\":\"p1\",\"name\":\"Ann\",\"profileImage\":\"AQID\"}";
    private final Answers answers = new Answers();
    private Activity activity;
    private Holder binding;
    private AuthHandler handler;
    private SavedGamesResultHandler savedGames;
    private GamesRuntime runtime;
    private Uri icon;
    /**
     * A file URI with no file behind it, used to make image loading fail.
     */
    private final Uri missingIcon = Uri.fromFile(new File("/no/such/icon.png"));

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both handlers share one binding, so activity results forwarded through it reach the
        // saved-games handler.
        binding = new Holder(activity);
        handler = new AuthHandler(binding);
        savedGames = new SavedGamesResultHandler(binding);
        File file = File.createTempFile("icon", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        icon = Uri.fromFile(file);
        // setUp sets every runtime field that a test changes, so one test's nulls or flags do not
        // carry into the next.
        GamesRuntime.ensureInitialized();
        runtime = GamesRuntime.get();
        runtime.player = new GamePlayer("p1", "Ann", icon);
        runtime.signedIn = true;
        runtime.achievements = List.of(new Achievement("a1", "First", 0, icon));
        runtime.savedGames = Map.of("slot1", "level 3");
    }

    private static void idle() {
        // Runs the queued main-looper tasks, so listeners registered on the main executor fire
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playerListenerGetsThePlayerWithItsIcon() {
        handler.setPlayerListener(answers);
        idle();
        assertEquals(List.of("success " + PLAYER), answers.lines);
    }

    @Test
    public void signInAnswersTheCallAndTheListener() {
        // Not signed in, so the listener first gets a FailedToAuthenticate error with an empty
        // message. After signIn it receives the player JSON, the call gets "Success", and
        // pendingCall is cleared.
        runtime.signedIn = false;
        handler.setPlayerListener(answers);
        idle();
        Answers call = new Answers();
        handler.signIn(call);
        idle();
        assertEquals(List.of("error FailedToAuthenticate ", "success " + PLAYER), answers.lines);
        assertEquals(List.of("success Success"), call.lines);
        assertNull(handler.pendingCall);
    }

    @Test
    public void profileImageIsTheIconInBase64() {
        // The answer is the icon's Base64 alone, not player JSON.
        handler.getPlayerProfileImage(answers);
        idle();
        assertEquals(List.of("success AQID"), answers.lines);
    }

    @Test
    public void signInFailures() {
        // A null player makes signIn fail with an empty message. Each further failure path is then
        // driven directly: AuthFailureListener with "offline", AuthenticationStep kind 0 with a
        // null player, and TaskCallback with "Not signed in".
        runtime.player = null;
        handler.signIn(answers);
        idle();
        // Every failure path clears pendingCall, so it is set again before each one that answers
        // through it.
        handler.pendingCall = new PendingCall(answers);
        new AuthFailureListener(handler, 1).onFailure(new IllegalStateException("offline"));
        handler.pendingCall = new PendingCall(answers);
        new AuthenticationStep(handler, 0).invoke(null);
        // TaskCallback answers its own target rather than pendingCall, so no reset is needed
        // before it.
        new TaskCallback(6, answers).onFailure(new IllegalStateException("Not signed in"));
        assertEquals(List.of("error FailedToAuthenticate ", "error FailedToAuthenticate offline",
                "error FailedToAuthenticate Player is null. Please ensure that your project is configured correctly.",
                "error FailedToAuthenticate Not signed in"), answers.lines);
        assertNull(handler.pendingCall);
    }

    @Test
    public void unreadableIconKeepsThePlayerOrFailsTheImage() {
        // With an unreadable icon the listener still gets the player twice, from setPlayerListener
        // and from sign-in, without profileImage, and sign-in still succeeds. The profile-image
        // call gets a FailedToGetPlayerProfileImage error whose message starts with the file path.
        runtime.player = new GamePlayer("p1", "Ann", missingIcon);
        Answers listener = new Answers();
        handler.setPlayerListener(listener);
        handler.getPlayerProfileImage(answers);
        Answers call = new Answers();
        handler.signIn(call);
        idle();
        String player = "success {\"id\":\"p1\",\"name\":\"Ann\"}";
        assertEquals(List.of(player, player), listener.lines);
        assertEquals(List.of("success Success"), call.lines);
        assertEquals(1, answers.lines.size());
        assertTrue(answers.lines.get(0), answers.lines.get(0).startsWith("error FailedToGetPlayerProfileImage /no/such/icon.png"));
    }

    @Test
    public void achievementsScreenIsStarted() {
        handler.showAchievements(answers);
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent's action and request code 0 are checked, and the call is answered
        // "Success".
        assertEquals("gamesclient.SHOW_ACHIEVEMENTS", started.intent.getAction());
        assertEquals(0, started.requestCode);
        assertEquals(List.of("success Success"), answers.lines);
    }

    @Test
    public void achievementsListHasEachWithItsImage() {
        handler.loadAchievements(answers, true);
        idle();
        // The image is the same "AQID" as the player icon because both point at the same file.
        assertEquals(List.of("success [{\"id\":\"a1\",\"name\":\"First\",\"state\":0,\"image\":\"AQID\"}]"), answers.lines);
    }

    @Test
    public void savedGamesListHasTheirNames() {
        savedGames.getSavedGames(answers, false);
        idle();
        // Only names are listed; the saved data "level 3" appears once a game is opened.
        assertEquals(List.of("success [{\"name\":\"slot1\"}]"), answers.lines);
    }

    @Test
    public void chosenSavedGameIsLoaded() {
        savedGames.showSavedGames(answers);
        idle();
        // The saved-games screen is started with request code 9001.
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent chosen = new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_METADATA", new SnapshotInfo("slot1"));
        // forwardActivityResult returns false for code 1 and true for 9001. Afterwards the binding
        // has no entries left and pendingCallback is cleared.
        assertFalse(binding.forwardActivityResult(1, Activity.RESULT_OK, chosen));
        assertTrue(binding.forwardActivityResult(9001, Activity.RESULT_OK, chosen));
        idle();
        assertEquals(List.of("success {\"name\":\"slot1\",\"data\":\"level 3\"}"), answers.lines);
        assertTrue(binding.entries.isEmpty());
        assertNull(savedGames.pendingCallback);
    }

    @Test
    public void savedGameResultBranches() {
        // A non-9001 code is refused. Each later branch clears pendingCallback, so it is set again
        // before every call.
        assertFalse(savedGames.onActivityResult(1, Activity.RESULT_OK, new Intent()));
        savedGames.pendingCallback = answers;
        savedGames.onActivityResult(9001, Activity.RESULT_CANCELED, new Intent());
        savedGames.pendingCallback = answers;
        savedGames.onActivityResult(9001, Activity.RESULT_OK, null);
        savedGames.pendingCallback = answers;
        savedGames.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_NEW", true));
        savedGames.pendingCallback = answers;
        savedGames.onActivityResult(9001, Activity.RESULT_OK, new Intent());
        savedGames.pendingCallback = answers;
        savedGames.onActivityResult(9001, Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_METADATA", new SnapshotInfo("gone")));
        idle();
        // Expected in call order: a canceled result and a null intent both give OperationCanceled,
        // the SNAPSHOT_NEW extra gives "success null", and an intent without metadata gives the
        // fixed FailedToLoadGame message. The unknown snapshot "gone" then fails when opened,
        // after idling.
        assertEquals(List.of("error OperationCanceled The operation was canceled.",
                "error OperationCanceled The operation was canceled.", "success null",
                "error FailedToLoadGame Failed to load the saved game.",
                "error FailedToLoadGame No saved game named gone"), answers.lines);
        assertNull(savedGames.pendingCallback);
    }

    @Test
    public void loadFailures() {
        // Null lists make both loads fail with their fixed messages, answered in call order. The
        // achievements load is then retried with an unreadable image, which fails with the path in
        // its message.
        runtime.achievements = null;
        runtime.savedGames = null;
        handler.loadAchievements(answers, false);
        savedGames.getSavedGames(answers, false);
        idle();
        runtime.achievements = List.of(new Achievement("a1", "First", 0, missingIcon));
        handler.loadAchievements(answers, false);
        idle();
        assertEquals("error FailedToLoadAchievements Failed to load achievements.", answers.lines.get(0));
        assertEquals("error FailedToGetSavedGames Failed to get saved games.", answers.lines.get(1));
        assertTrue(answers.lines.get(2), answers.lines.get(2).startsWith("error FailedToLoadAchievements /no/such/icon.png"));
    }
}
