// Stands in for Kotlin's Function1.
package fn;

public interface Invokable {
    Object invoke(Object value);
}
