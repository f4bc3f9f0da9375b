// Stands in for the image loader: the bytes behind a Uri, read through the context's ContentResolver, as Base64.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class mu {
    private final Context context;

    public mu(Context context) {
        this.context = context;
    }

    public String load(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new UncheckedIOException(e.getMessage(), e);
        }
    }
}
