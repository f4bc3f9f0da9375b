// Stands in for Kotlin's Ref.ObjectRef.
package refs;

public final class ValueHolder {
    public Object value;
}
