/*
 * Exercises EventStore on a Robolectric database: persisting events for two backends, loading a
 * batch for b1, deleting events by id, and summing dropped-event counts per backend. open builds a
 * store with a given batch limit and fills it in a fixed order, so ids 1 to 5 follow the persist
 * order. load and query turn results into strings for one-line assertions.
 */
package app.welsatix;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.google.android.gms.internal.consent_sdk.d;
import core.Holder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.EventStore;
import persistence.MetadataEntry;
import persistence.StoreConfig;
import persistence.StoredEvent;
import priority.EventPriority;
import transport.EventContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * Batches are loaded for backend b1 at DEFAULT priority, so b2's event 5 must stay out.
     */
    private final EventContext context = new EventContext("b1", EventPriority.DEFAULT, null);
    private EventStore store;

    /** A store holding, for b1: 1 DEFAULT (k=v), 2 HIGHEST, 3 VERY_LOW (a=1), 4 DEFAULT; for b2: 5 DEFAULT. */
    private void open(int batchLimit) {
        // A new store is built on every call; the second open in batchLimitSpillsAcrossPriorities
        // expects ids starting at 1 again.
        store = new EventStore(RuntimeEnvironment.getApplication(), null, new StoreConfig(batchLimit));
        persist("b1", EventPriority.DEFAULT, "one", "k", "v");
        persist("b1", EventPriority.HIGHEST, "two", null, null);
        persist("b1", EventPriority.VERY_LOW, "three", "a", "1");
        persist("b1", EventPriority.DEFAULT, "four", null, null);
        persist("b2", EventPriority.DEFAULT, "five", null, null);
    }

    private void persist(String backend, EventPriority priority, String payload, String name, String value) {
        // The payload becomes the Holder's owner, which load reads back as event.event.owner. An
        // optional name/value pair becomes its single metadata entry.
        Holder event = new Holder(payload);
        if (name != null) {
            event.put(name, value);
        }
        store.persist(new EventContext(backend, priority, null), event);
    }

    private List<String> load() {
        List<String> events = new ArrayList<>();
        // MultiStepTask kind 0 with the store and context, applied to the database, gives the
        // batch as a List of StoredEvent.
        for (Object loaded : (List) new MultiStepTask(store, 0, context).apply(store.getDatabase())) {
            StoredEvent event = (StoredEvent) loaded;
            StringBuilder line = new StringBuilder(event.id + " " + event.event.owner);
            for (Object entry : event.event.entries) {
                line.append(' ').append(((MetadataEntry) entry).name).append('=').append(((MetadataEntry) entry).value);
            }
            events.add(line.toString());
        }
        return events;
    }

    private List<String> query(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = store.getDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                // A one-column query yields just the value; a two-column query joins both with a
                // space, e.g. "b1 6".
                rows.add(cursor.getString(0) + (cursor.getColumnCount() > 1 ? " " + cursor.getString(1) : ""));
            }
        }
        return rows;
    }

    @Test
    public void batchHasTheContextsPriorityFirstWithMetadata() {
        open(10);
        // Expected order is DEFAULT events 1 and 4 first (the context's priority), then VERY_LOW
        // 3, then HIGHEST 2, each with its metadata.
        assertEquals(List.of("1 one k=v", "4 four", "3 three a=1", "2 two"), load());
    }

    @Test
    public void batchLimitSpillsAcrossPriorities() {
        // With limit 3 the batch takes both DEFAULT events and spills into one VERY_LOW event;
        // with limit 2 it stops inside DEFAULT.
        open(3);
        assertEquals(List.of("1 one k=v", "4 four", "3 three a=1"), load());
        open(2);
        assertEquals(List.of("1 one k=v", "4 four"), load());
    }

    @Test
    public void eventsAreDeletedById() {
        open(10);
        // MultiStepTask kind 2 over d(store) deletes the listed ids. An empty list removes
        // nothing, and ids 1 and 3 leave 2, 4 and 5.
        new MultiStepTask(new d(store), 2, List.of()).execute();
        assertEquals(List.of("1", "2", "3", "4", "5"), query("SELECT _id FROM events ORDER BY _id"));
        new MultiStepTask(new d(store), 2, List.of(1L, 3L)).execute();
        assertEquals(List.of("2", "4", "5"), query("SELECT _id FROM events ORDER BY _id"));
    }

    @Test
    public void droppedEventsAreCountedByBackend() {
        open(10);
        // Counts add up per backend across runs: b1 gives 3 + 3 = 6 and b2 gives 1 + 1 = 2.
        Map<String, Integer> dropped = new HashMap<>(Map.of("b1", 3, "b2", 1));
        new MultiStepTask(new d(store), 0, dropped).execute();
        new MultiStepTask(new d(store), 0, dropped).execute();
        assertEquals(List.of("b1 6", "b2 2"),
                query("SELECT backend_name, events_dropped_count FROM log_event_dropped ORDER BY backend_name"));
    }
}
