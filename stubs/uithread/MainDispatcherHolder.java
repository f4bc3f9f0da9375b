// Stands in for kotlinx.coroutines' Dispatchers.Main, as a field.
package uithread;

import mainthread.MainDispatcher;

public final class MainDispatcherHolder {
    public static final MainDispatcher dispatcher = new MainDispatcher();
}
