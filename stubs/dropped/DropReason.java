// Stands in for the reason an event was dropped.
package dropped;

public enum DropReason {
    INVALID_PAYLOD
}
