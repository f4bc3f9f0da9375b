// Stands in for the billing plug-in's product-details callback.
package billing;

public interface ProductsCallback {
    void success(ProductsResult result);
}
