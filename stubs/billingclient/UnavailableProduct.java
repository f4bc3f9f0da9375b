// Stands in for the billing client's unavailable product.
package billingclient;

public final class UnavailableProduct {
    public final String productId;

    public UnavailableProduct(String productId) {
        this.productId = productId;
    }
}
