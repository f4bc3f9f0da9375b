// Stands in for the billing client's one-time purchase offer.
package billingclient;

public final class OneTimeOffer {
    public final long priceMicros;
    public final String formattedPrice;
    public final String currencyCode;

    public OneTimeOffer(long priceMicros, String formattedPrice, String currencyCode) {
        this.priceMicros = priceMicros;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
