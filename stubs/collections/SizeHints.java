// Stands in for Kotlin's collectionSizeOrDefault.
package collections;

import java.util.Collection;

public final class SizeHints {
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
