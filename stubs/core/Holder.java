// Stands in for the host's activity binding (Activity, result handlers) and an event being built (payload, metadata).
package core;

import android.content.Intent;
import binding.ActivityBinding;
import persistence.MetadataEntry;
import plugin.ActivityResultHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class Holder implements ActivityBinding {
    public final Object owner;
    public final HashSet entries;

    public Holder(Object owner) {
        this(owner, new HashSet());
    }

    private Holder(Object owner, Set entries) {
        this.owner = owner;
        this.entries = new HashSet(entries);
    }

    /** The host hands an activity result to each handler registered when it arrives. */
    public boolean forwardActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (Object handler : new ArrayList<Object>(entries)) {
            handled |= ((ActivityResultHandler) handler).onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }

    public Holder toBuilder() {
        return new Holder(owner, entries);
    }

    public void put(String name, String value) {
        entries.add(new MetadataEntry(name, value));
    }

    public Holder build() {
        return toBuilder();
    }
}
