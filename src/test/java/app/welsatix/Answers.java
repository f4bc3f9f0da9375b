/*
 * Test callback that keeps every answer as a line in arrival order, so a test can compare the
 * whole sequence in one assertEquals; details are dropped.
 */
package app.welsatix;

import plugin.PluginCallback;

import java.util.ArrayList;
import java.util.List;

/** Records each answer a job gives, as "success value" or "error code message". */
final class Answers implements PluginCallback {
    final List<String> lines = new ArrayList<>();

    @Override
    public void success(Object result) {
        lines.add("success " + result);
    }

    @Override
    public void error(String code, String message, Object details) {
        lines.add("error " + code + " " + message);
    }
}
