// Stands in for the billing client's list of pricing phases (m).
package billingclient;

import java.util.ArrayList;

public final class PricingPhases {
    public final ArrayList<PhaseData> m;

    public PricingPhases(ArrayList<PhaseData> m) {
        this.m = m;
    }
}
