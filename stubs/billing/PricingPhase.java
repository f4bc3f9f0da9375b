// Stands in for the billing plug-in's pricing phase.
package billing;

public record PricingPhase(long billingCycleCount, RecurrenceKind recurrenceMode, long priceMicros,
                           String billingPeriod, String formattedPrice, String currencyCode) {
}
