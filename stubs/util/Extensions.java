// Stands in for Kotlin's CoroutineContext.plus and the games plug-in's GameError extensions.
package util;

import errors.GameError;
import kotlin.coroutines.CoroutineContext;

public final class Extensions {
    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static String code(GameError error) {
        return error.name();
    }

    public static String message(GameError error) {
        return error.message;
    }
}
