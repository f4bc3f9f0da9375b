// Stands in for the billing client's installment plan: a, commitment payments; b, subsequent ones.
package com.google.android.gms.internal.ads;

public final class o3_2 {
    public final int a;
    public final int b;

    public o3_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
