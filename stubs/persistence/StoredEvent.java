// Stands in for an event as the store holds it.
package persistence;

import core.Holder;
import transport.EventContext;

public final class StoredEvent {
    public final long id;
    public final EventContext context;
    public final Holder event;

    public StoredEvent(long id, EventContext context, Holder event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
