// Stands in for the holder of the event store (c and i).
package com.google.android.gms.internal.consent_sdk;

import persistence.EventStore;

public final class d {
    public final EventStore c;
    public final EventStore i;

    public d(EventStore store) {
        this.c = store;
        this.i = store;
    }
}
