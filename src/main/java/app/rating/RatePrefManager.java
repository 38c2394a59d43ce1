/*
 * Stores two rating preferences through the Krate library's SimpleKrate: the boolean key
 * isAlreadyRated with default false, and the int key curRateCount with default 0. Each getter and
 * setter goes through a delegate made in the constructor, paired with the KProperty at the
 * matching index of delegatedProperties.
 */
package app.rating;

import android.content.Context;

import hu.autsoft.krate.KrateKt;
import hu.autsoft.krate.SimpleKrate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public final class RatePrefManager extends SimpleKrate {

    // Property references backing the preference delegates.
    static final KProperty<Object>[] delegatedProperties;

    private final ReadWriteProperty alreadyRated$delegate;

    private final ReadWriteProperty rateCount$delegate;

    public RatePrefManager(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // The key strings are the stored preference names; changing one makes reads return the
        // default instead of earlier saved values.
        this.alreadyRated$delegate = KrateKt.withDefault(KrateKt.booleanPref(this, "isAlreadyRated"), Boolean.FALSE).provideDelegate(this, delegatedProperties[0]);
        this.rateCount$delegate = KrateKt.withDefault(KrateKt.intPref(this, "curRateCount"), 0).provideDelegate(this, delegatedProperties[1]);
    }

    public final int getCurRateCount() {
        return ((Number) this.rateCount$delegate.getValue(this, delegatedProperties[1])).intValue();
    }

    public final boolean isAlreadyRated() {
        return (Boolean) this.alreadyRated$delegate.getValue(this, delegatedProperties[0]);
    }

    public final void setAlreadyRated(boolean z) {
        this.alreadyRated$delegate.setValue(this, delegatedProperties[0], z);
    }

    public final void setCurRateCount(int i) {
        this.rateCount$delegate.setValue(this, delegatedProperties[1], i);
    }

    static {
        final MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(RatePrefManager.class, "isAlreadyRated", "isAlreadyRated()Z", 0);
        final KProperty alreadyRatedProperty = Reflection.mutableProperty1(mutablePropertyReference1Impl);

        final MutablePropertyReference1Impl mutablePropertyReference1Impl2 = new MutablePropertyReference1Impl(RatePrefManager.class, "curRateCount", "getCurRateCount()I", 0);
        final KProperty curRateCountProperty = Reflection.mutableProperty1(mutablePropertyReference1Impl2);
        // Filled at class initialization, before any constructor reads it.
        delegatedProperties  = new KProperty[]{alreadyRatedProperty, curRateCountProperty};
    }
}
