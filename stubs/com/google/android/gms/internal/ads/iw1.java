// Hands on to Gson: b(value) is toJson(value).
package com.google.android.gms.internal.ads;

import com.google.gson.Gson;

public final class iw1 {
    private final Gson gson = new Gson();

    public String b(Object value) {
        return gson.toJson(value);
    }
}
