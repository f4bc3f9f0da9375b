// Stands in for a web view's prompt session.
package results;

public final class PromptSession {
    public final PromptBridge bridge;

    public PromptSession(PromptBridge bridge) {
        this.bridge = bridge;
    }
}
