/*
 * Stand-in for the Places SDK's Places (Play services can't run under Robolectric): keeps the key.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    public static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }
}
