// Stands in for the host's method-channel result.
package channel;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
