// Stands in for the billing plug-in's product details.
package billing;

import java.util.List;

public record ProductInfo(String title, String name, String productId, ProductKind productType, String description,
                          OneTimePrice oneTimePurchaseOfferDetails, List<OneTimePrice> oneTimePurchaseOffersDetails,
                          List<SubscriptionOffer> subscriptionOfferDetails) {
}
