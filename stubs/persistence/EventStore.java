// Stands in for an event store on Android's SQLite: events, their metadata and dropped-event counts.
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import core.Holder;
import dropped.DropReason;
import transport.EventContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventStore extends SQLiteOpenHelper {
    public final StoreConfig config;

    public EventStore(Context context, String name, StoreConfig config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, payload TEXT)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (backend_name TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (backend_name, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Stores an event (owner: its payload) and its metadata entries; gives its id. */
    public long persist(EventContext context, Holder event) {
        // Every event is stored with no size check, unlike the event store this stands in for,
        // which drops new events and counts them once its storage limit is reached.
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        values.put("priority", context.priority.ordinal());
        values.put("payload", (String) event.owner);
        long id = db.insert("events", null, values);
        for (Object entry : event.entries) {
            MetadataEntry metadatum = (MetadataEntry) entry;
            ContentValues row = new ContentValues();
            row.put("event_id", id);
            row.put("name", metadatum.name);
            row.put("value", metadatum.value);
            db.insert("event_metadata", null, row);
        }
        return id;
    }

    /** Up to limit events of the context's backend and priority, oldest first. */
    public List<StoredEvent> loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        List<StoredEvent> events = new ArrayList<>();
        String[] args = {context.backendName, String.valueOf(context.priority.ordinal())};
        try (Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "backend_name = ? AND priority = ?",
                args, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                events.add(new StoredEvent(cursor.getLong(0), context, new Holder(cursor.getString(1))));
            }
        }
        return events;
    }

    public void recordDropped(long count, DropReason reason, String backendName) {
        SQLiteDatabase db = getDatabase();
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[]{backendName, reason.ordinal()});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                + " WHERE backend_name = ? AND reason = ?", new Object[]{count, backendName, reason.ordinal()});
    }

    /** Ids as an SQL list, such as "(1,2)". */
    public static String inClause(Iterable ids) {
        StringBuilder clause = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            clause.append(((Number) it.next()).longValue());
            if (it.hasNext()) {
                clause.append(',');
            }
        }
        return clause.append(')').toString();
    }
}
