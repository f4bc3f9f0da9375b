// Stands in for an event store's operation.
package store;

public interface StoreOperation {
    Object execute();
}
