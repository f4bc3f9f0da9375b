// Stands in for the billing client's product-details answer: a, the products; b, the unavailable ones.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class es1 {
    public final List a;
    public final List b;

    public es1(List a, List b) {
        this.a = a;
        this.b = b;
    }
}
