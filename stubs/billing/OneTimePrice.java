// Stands in for the billing plug-in's one-time price.
package billing;

public record OneTimePrice(long priceMicros, String formattedPrice, String currencyCode) {
}
