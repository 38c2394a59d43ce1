// Stand-in for Google's hosted Firebase service (not served here): the entry object only.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
