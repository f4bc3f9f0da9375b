// Stands in for Kotlin's EmptyList.
package collections;

import java.util.AbstractList;
import java.util.Collections;

public final class EmptyListValue extends AbstractList<Object> {
    public static final EmptyListValue INSTANCE = new EmptyListValue();

    @Override
    public Object get(int index) {
        return Collections.emptyList().get(index);
    }

    @Override
    public int size() {
        return 0;
    }
}
