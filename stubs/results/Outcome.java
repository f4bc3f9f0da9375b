// Stands in for a web prompt's outcome: failed with an error, or a value.
package results;

public final class Outcome {
    public final boolean failed;
    public final Throwable error;
    public final Object value;

    public Outcome(boolean failed, Throwable error, Object value) {
        this.failed = failed;
        this.error = error;
        this.value = value;
    }
}
