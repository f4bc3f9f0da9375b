// Stands in for a games service's saved-game metadata buffer: readable until released.
package snapshots;

import java.util.Iterator;
import java.util.List;

public final class SnapshotInfoBuffer implements Iterable<SnapshotInfo> {
    private final List<SnapshotInfo> items;
    public boolean released;

    public SnapshotInfoBuffer(List<SnapshotInfo> items) {
        this.items = items;
    }

    @Override
    public Iterator<SnapshotInfo> iterator() {
        if (released) {
            throw new IllegalStateException("Buffer released");
        }
        return items.iterator();
    }

    public void release() {
        released = true;
    }
}
