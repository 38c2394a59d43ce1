// Stand-in for Google's hosted Firebase Analytics (not served here): records the events it is
// given in memory and in the log, and sends nothing.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Made with new here; the library gives it from getInstance(Context).
 */
public final class FirebaseAnalytics {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void logEvent(String name, Bundle params) {
        events.add(name);
        Log.i("FirebaseAnalytics", "event: " + name + (params == null ? "" : " " + params));
    }

    /** The names of the events logged so far, oldest first. */
    public List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
