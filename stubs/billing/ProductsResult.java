// Stands in for the billing plug-in's product-details answer.
package billing;

import java.util.List;

public record ProductsResult(ResultInfo billingResult, List<ProductInfo> productDetails,
                             List<MissingProductInfo> unfetchedProducts) {
}
