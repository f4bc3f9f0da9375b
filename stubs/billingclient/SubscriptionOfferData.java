// Stands in for the billing client's subscription offer.
package billingclient;

import com.google.android.gms.internal.ads.o3_2;

import java.util.List;

public final class SubscriptionOfferData {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final List<String> offerTags;
    public final PricingPhases pricingPhases;
    public final o3_2 installmentPlan;

    public SubscriptionOfferData(String basePlanId, String offerId, String offerToken, List<String> offerTags,
                                 PricingPhases pricingPhases, o3_2 installmentPlan) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.offerTags = offerTags;
        this.pricingPhases = pricingPhases;
        this.installmentPlan = installmentPlan;
    }
}
