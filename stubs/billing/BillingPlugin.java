// Stands in for the billing plug-in: queries the store's product details and hands them to MultiStepTask.
package billing;

import app.welsatix.MultiStepTask;
import billingclient.BillingStore;
import billingclient.StoreProduct;

import java.util.HashMap;
import java.util.List;

public final class BillingPlugin {
    public final HashMap<String, StoreProduct> productCache = new HashMap<>();
    private final BillingStore store;

    public BillingPlugin(BillingStore store) {
        this.store = store;
    }

    public void queryProductDetails(List<String> productIds, ProductsCallback callback) {
        store.queryProductDetails(productIds, new MultiStepTask(this, 0, callback)::onProductDetails);
    }
}
