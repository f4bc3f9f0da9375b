// Stands in for the games plug-in's GameError extensions.
package util;

import errors.GameError;

public final class Extensions {
    public static String code(GameError error) {
        return error.name();
    }

    public static String message(GameError error) {
        return error.message;
    }
}
