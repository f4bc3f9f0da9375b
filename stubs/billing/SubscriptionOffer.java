// Stands in for the billing plug-in's subscription offer.
package billing;

import java.util.List;

public record SubscriptionOffer(String basePlanId, String offerId, String offerToken, List<String> offerTags,
                                List<PricingPhase> pricingPhases, InstallmentPlan installmentPlanDetails) {
}
