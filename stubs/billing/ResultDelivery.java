// Stands in for the billing plug-in's answer to its caller.
package billing;

public final class ResultDelivery {
    public static void deliver(ProductsResult result, ProductsCallback callback) {
        callback.success(result);
    }
}
