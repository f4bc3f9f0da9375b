// Stands in for the app store's billing service: answers from the catalogue its caller sets; sells nothing.
package billingclient;

import com.google.android.gms.internal.ads.es1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingStore {
    public final Map<String, StoreProduct> catalogue = new HashMap<>();

    public interface DetailsListener {
        void onProductDetails(BillingResponse response, es1 details);
    }

    public void queryProductDetails(List<String> productIds, DetailsListener listener) {
        List<StoreProduct> found = new ArrayList<>();
        List<UnavailableProduct> missing = new ArrayList<>();
        for (String id : productIds) {
            StoreProduct product = catalogue.get(id);
            if (product != null) {
                found.add(product);
            } else {
                missing.add(new UnavailableProduct(id));
            }
        }
        // This always answers with code 0 and an empty message. The real billing service can
        // answer with error codes.
        listener.onProductDetails(new BillingResponse(0, ""), new es1(found, missing));
    }
}
