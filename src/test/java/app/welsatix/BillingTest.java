/*
 * Checks how BillingPlugin maps store products into a ProductsResult. Products found in the
 * BillingStore catalogue become ProductInfo, requested ids not found become MissingProductInfo,
 * and a failed response comes back with empty lists. The answer is delivered before
 * queryProductDetails returns, so each assertion reads it straight from the delivered array.
 */
package app.welsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import billing.BillingPlugin;
import billing.InstallmentPlan;
import billing.MissingProductInfo;
import billing.OneTimePrice;
import billing.PricingPhase;
import billing.ProductInfo;
import billing.ProductKind;
import billing.ProductsResult;
import billing.RecurrenceKind;
import billing.ResultInfo;
import billing.SubscriptionOffer;
import billingclient.BillingResponse;
import billingclient.BillingStore;
import billingclient.OneTimeOffer;
import billingclient.PhaseData;
import billingclient.PricingPhases;
import billingclient.StoreProduct;
import billingclient.SubscriptionOfferData;
import com.google.android.gms.internal.ads.es1;
import com.google.android.gms.internal.ads.o3_2;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingTest {
    /**
     * A lambda cannot reassign a captured local, so the callback stores its result in slot 0 of
     * this final array.
     */
    private final ProductsResult[] delivered = new ProductsResult[1];
    private final BillingStore store = new BillingStore();
    private final BillingPlugin plugin = new BillingPlugin(store);

    /**
     * Returns a mutable ArrayList built through Arrays.asList, which accepts nulls, unlike
     * List.of, so it can hold the null offer in the coins product.
     */
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void queryMapsProductsAndUnavailableIds() {
        OneTimeOffer first = new OneTimeOffer(990000, "$0.99", "USD");
        OneTimeOffer second = new OneTimeOffer(1990000, "$1.99", "USD");
        // The null between the two offers must be dropped. The expected list has only the $0.99
        // and $1.99 prices, and the first offer also becomes the single price.
        store.catalogue.put("coins", new StoreProduct("coins", "inapp", "Coins", "100 coins", "Gold", list(first, null, second), null));
        // The second PhaseData number picks the recurrence kind: 1 gives INFINITE_RECURRING, 2
        // gives FINITE_RECURRING and 3 gives NON_RECURRING, per the expected phases. The first
        // number is copied unchanged.
        PricingPhases phases = new PricingPhases(list(new PhaseData(0, 1, 4990000, "P1M", "$4.99", "USD"),
                new PhaseData(3, 2, 990000, "P1W", "$0.99", "USD"), new PhaseData(1, 3, 0, "P3D", "Free", "USD")));
        SubscriptionOfferData offer = new SubscriptionOfferData("monthly", "intro", "token", List.of("tag"), phases, new o3_2(12, 6));
        store.catalogue.put("vip", new StoreProduct("vip", "subs", "VIP", "VIP pass", "All", null, list(offer)));
        // A product type other than inapp or subs is still returned, and the last product
        // assertion expects it typed INAPP.
        store.catalogue.put("odd", new StoreProduct("odd", "other", "Odd", "Odd", "?", null, null));

        // Ids absent from the catalogue, "gone" and "lost", go to unfetchedProducts in request
        // order, while found products keep the order coins, vip, odd.
        plugin.queryProductDetails(List.of("gone", "coins", "vip", "odd", "lost"), result -> delivered[0] = result);

        ProductsResult result = delivered[0];
        // A successful query reports response code 0 with an empty message.
        assertEquals(new ResultInfo(0, ""), result.billingResult());
        assertEquals(List.of(new MissingProductInfo("gone"), new MissingProductInfo("lost")), result.unfetchedProducts());
        OneTimePrice price = new OneTimePrice(990000, "$0.99", "USD");
        assertEquals(new ProductInfo("Coins", "100 coins", "coins", ProductKind.INAPP, "Gold", price,
                List.of(price, new OneTimePrice(1990000, "$1.99", "USD")), null), result.productDetails().get(0));
        List<PricingPhase> mapped = List.of(
                new PricingPhase(0, RecurrenceKind.INFINITE_RECURRING, 4990000, "P1M", "$4.99", "USD"),
                new PricingPhase(3, RecurrenceKind.FINITE_RECURRING, 990000, "P1W", "$0.99", "USD"),
                new PricingPhase(1, RecurrenceKind.NON_RECURRING, 0, "P3D", "Free", "USD"));
        // The subscription has no one-time price fields. Its offer carries the mapped phases, and
        // the o3_2 values 12 and 6 arrive as InstallmentPlan(12, 6).
        assertEquals(new ProductInfo("VIP", "VIP pass", "vip", ProductKind.SUBS, "All", null, null,
                List.of(new SubscriptionOffer("monthly", "intro", "token", List.of("tag"), mapped, new InstallmentPlan(12, 6)))),
                result.productDetails().get(1));
        assertEquals(ProductKind.INAPP, result.productDetails().get(2).productType());
        // Every fetched product is cached by id, so after this query the cache holds the same
        // entries as the catalogue.
        assertEquals(store.catalogue, plugin.productCache);
    }

    @Test
    public void missingListsBecomeEmptyAndTheResponseIsKept() {
        // MultiStepTask kind 0 wraps the plugin and callback as the product-details listener.
        // Given response code 3 and an es1 built from two nulls, the result keeps the response and
        // has two empty lists.
        new MultiStepTask(plugin, 0, (billing.ProductsCallback) result -> delivered[0] = result)
                .onProductDetails(new BillingResponse(3, "Billing unavailable"), new es1(null, null));
        assertEquals(new ProductsResult(new ResultInfo(3, "Billing unavailable"), List.of(), List.of()), delivered[0]);
        // Nothing is cached when no products come back.
        assertNull(plugin.productCache.get("coins"));
    }
}
