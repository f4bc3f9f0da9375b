// Stands in for the billing client's pricing phase.
package billingclient;

public final class PhaseData {
    public final int billingCycleCount;
    public final int recurrenceMode;
    public final long priceMicros;
    public final String billingPeriod;
    public final String formattedPrice;
    public final String currencyCode;

    public PhaseData(int billingCycleCount, int recurrenceMode, long priceMicros, String billingPeriod,
                     String formattedPrice, String currencyCode) {
        this.billingCycleCount = billingCycleCount;
        this.recurrenceMode = recurrenceMode;
        this.priceMicros = priceMicros;
        this.billingPeriod = billingPeriod;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
