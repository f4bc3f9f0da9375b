// Stands in for the billing client's product details.
package billingclient;

import java.util.ArrayList;

public final class StoreProduct {
    public final String productId;
    public final String productType;
    public final String title;
    public final String name;
    public final String description;
    public final ArrayList<OneTimeOffer> oneTimeOffers;
    public final ArrayList<SubscriptionOfferData> subscriptionOffers;

    public StoreProduct(String productId, String productType, String title, String name, String description,
                        ArrayList<OneTimeOffer> oneTimeOffers, ArrayList<SubscriptionOfferData> subscriptionOffers) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.name = name;
        this.description = description;
        this.oneTimeOffers = oneTimeOffers;
        this.subscriptionOffers = subscriptionOffers;
    }

    /** The first one-time offer, or null. */
    public OneTimeOffer oneTimeOffer() {
        return oneTimeOffers == null || oneTimeOffers.isEmpty() ? null : oneTimeOffers.get(0);
    }
}
