/*
 * Tests AsyncDispatcher under Robolectric in two roles. First, it answers a JsPromptResult from an
 * Outcome: a value confirms the prompt, and a null value or a failure cancels it. Second, it sets
 * a v_2's value to a function's result.
 */
package app.welsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;

import androidx.arch.core.util.Function;
import androidx.lifecycle.v_2;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import reporting.ErrorReporter;
import results.Outcome;
import results.PromptBridge;
import results.PromptSession;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    private final PromptSession session = new PromptSession(new PromptBridge(new ErrorReporter()));
    private final List<JsPromptResult> answered = new ArrayList<>();
    /**
     * Confirming or cancelling a JsPromptResult calls this receiver, so the list records each
     * prompt that was answered. A list holding the prompt exactly once shows it was answered once.
     */
    private final JsPromptResult prompt = new JsPromptResult(result -> answered.add((JsPromptResult) result));

    @Test
    public void promptIsConfirmedWithTheValue() {
        // With 3 and a prompt, invoke returns null and confirms the prompt with the outcome's
        // value.
        assertNull(new AsyncDispatcher(session, 3, prompt).invoke(new Outcome(false, null, "hello")));
        assertEquals(List.of(prompt), answered);
        assertTrue(prompt.getResult());
        assertEquals("hello", prompt.getStringResult());
    }

    @Test
    public void nullValueOrFailureCancels() {
        new AsyncDispatcher(session, 3, prompt).invoke(new Outcome(false, null, null));
        assertTrue(shadowOf(prompt).wasCancelled());
        IllegalStateException error = new IllegalStateException("page gone");
        JsPromptResult failed = new JsPromptResult(result -> answered.add((JsPromptResult) result));
        new AsyncDispatcher(session, 3, failed).invoke(new Outcome(true, error, null));
        // The failure's own error must be the throwable of the first entry that
        // ErrorReporter.report logged under its tag.
        assertSame(error, ShadowLog.getLogsForTag("ErrorReporter").get(0).throwable);
        assertTrue(shadowOf(failed).wasCancelled());
    }

    @Test
    public void liveValueIsSetToTheMappedValue() {
        v_2 live = new v_2();
        // With 2 and a function, invoke returns Unit and stores the function applied to 5, giving
        // "n=5".
        assertSame(Unit.INSTANCE, new AsyncDispatcher(live, 2, (Function<Object, Object>) value -> "n=" + value).invoke(5));
        assertEquals("n=5", live.value);
    }
}
