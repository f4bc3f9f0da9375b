// Stands in for a generated builder's null check.
package results;

public final class NullChecks {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
