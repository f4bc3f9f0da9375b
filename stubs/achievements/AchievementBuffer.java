// Stands in for a games service's achievement buffer: readable until released.
package achievements;

import java.util.Iterator;
import java.util.List;

public final class AchievementBuffer implements Iterable<Achievement> {
    private final List<Achievement> items;
    public boolean released;

    public AchievementBuffer(List<Achievement> items) {
        this.items = items;
    }

    @Override
    public Iterator<Achievement> iterator() {
        if (released) {
            throw new IllegalStateException("Buffer released");
        }
        return items.iterator();
    }

    public void release() {
        released = true;
    }
}
