// Stands in for the billing plug-in's conversion of a billing result.
package com.google.android.gms.internal.play_billing;

import billing.ResultInfo;
import billingclient.BillingResponse;

public final class l1_2 {
    public static ResultInfo k(BillingResponse response) {
        return new ResultInfo(response.responseCode, response.debugMessage);
    }
}
