// Stands in for a web view's bridge to the page.
package results;

import reporting.ErrorReporter;

public final class PromptBridge {
    public final ErrorReporter reporter;

    public PromptBridge(ErrorReporter reporter) {
        this.reporter = reporter;
    }
}
