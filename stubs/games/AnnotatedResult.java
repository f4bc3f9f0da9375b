// Stands in for a games service's annotated data.
package games;

public final class AnnotatedResult {
    public final Object data;

    public AnnotatedResult(Object data) {
        this.data = data;
    }
}
