// Stands in for the billing plug-in's unavailable product.
package billing;

public record MissingProductInfo(String productId) {
}
