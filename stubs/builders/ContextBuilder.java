// Stands in for a transport context's builder.
package builders;

import priority.EventPriority;
import transport.EventContext;

public final class ContextBuilder {
    private String backendName;
    public EventPriority priority;
    public byte[] extras;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    /**
     * This builds even with unset fields, where the real builder throws.
     */
    public EventContext build() {
        return new EventContext(backendName, priority, extras);
    }
}
