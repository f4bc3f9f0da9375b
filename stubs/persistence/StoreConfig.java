// Stands in for an event store's settings.
package persistence;

public final class StoreConfig {
    public final int batchLimit;

    public StoreConfig(int batchLimit) {
        this.batchLimit = batchLimit;
    }
}
