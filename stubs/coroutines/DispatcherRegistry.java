// Stands in for kotlinx.coroutines' Dispatchers.Default, as a field.
package coroutines;

import dispatch.BackgroundDispatcher;

public final class DispatcherRegistry {
    public static final BackgroundDispatcher defaultDispatcher = new BackgroundDispatcher();
}
