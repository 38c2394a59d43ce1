// Stand-in for Google's hosted Firebase Analytics (not served here): the Kotlin accessor.
package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

public final class AnalyticsKt {
    private static final FirebaseAnalytics ANALYTICS = new FirebaseAnalytics();

    private AnalyticsKt() {
    }

    public static FirebaseAnalytics getAnalytics(Firebase firebase) {
        // Needs no FirebaseApp set up first, unlike the library.
        return ANALYTICS;
    }
}
