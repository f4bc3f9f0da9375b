// Stands in for a games service's snapshot-metadata change builder.
package changes;

public final class ChangeBuilder {
    public final int capacity;

    public ChangeBuilder(int capacity) {
        this.capacity = capacity;
    }
}
