/*
 * Persists keyboard preferences through Krate delegates: each private field holds a
 * ReadWriteProperty bound to a preference key, and each getter or setter reads or writes it by
 * passing the property reference at a fixed index of delegatedProperties. Simple values use
 * string, int and boolean preferences with fallbacks, while the message list, current language and
 * two language lists are stored as Gson-serialized values under their own keys. All delegates and
 * defaults are set up in the constructor, several of them from string resources of the given
 * context, so those defaults are resolved when the object is built, not when they are read.
 */
package app.settings;

import android.content.Context;

import com.lantavel.data.LanguageModel;

import hu.autsoft.krate.KrateKt;
import hu.autsoft.krate.SimpleKrate;
import hu.autsoft.krate.gson.GsonPrefKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.reflect.KTypeProjection;

import res.IconResources;
import res.KeyCodes;
import resources.Strings;

public final class KeyboardSettings extends SimpleKrate {
    // Property references handed to the preference delegates, by field order.
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "baseUrl", "getBaseUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "keyIconBgResource", "getKeyIconBgResource()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "keyboardTextColor", "getKeyboardTextColor()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "keyboardTransparency", "getKeyboardTransparency()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "isVibrationEnabled", "isVibrationEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "isSoundEnabled", "isSoundEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "isBgAnimationEnabled", "isBgAnimationEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "defaultMessages", "getDefaultMessages()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "languageInUsage", "getLanguageInUsage()Lcom/lantavel/data/LanguageModel;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "selectedLanguages", "getSelectedLanguages()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "allLanguages", "getAllLanguages()Ljava/util/List;", 0))};
    /**
     * Each delegate is paired with the delegatedProperties entry of the same name, not with its
     * position here: keyIconBgResource is declared eighth but uses index 1, so every accessor must
     * pass the index that matches its own property.
     */
    private final ReadWriteProperty baseUrl;
    private final ReadWriteProperty keyboardTextColor;
    private final ReadWriteProperty keyboardTransparency;
    private final ReadWriteProperty isVibrationEnabled;
    private final ReadWriteProperty isSoundEnabled;
    private final ReadWriteProperty isBgAnimationEnabled;
    private final ReadWriteProperty defaultMessages;
    private final ReadWriteProperty keyIconBgResource;
    private final ReadWriteProperty languageInUsage;
    private final ReadWriteProperty selectedLanguages;
    private final ReadWriteProperty allLanguages;

    /**
     * Every delegate is created and bound here in index order 0 to 10, so a new preference needs
     * an array entry, a field and a line here that all use the same index.
     */
    public KeyboardSettings(Context context) {
        // Preferences file name left at its default.
        super(context, null);
        // Java requires the super call first, so this null check only runs after SimpleKrate has
        // already been given the context.
        Intrinsics.checkNotNullParameter(context, "context");
        // Each key string equals the property name; when the key has never been written, reads
        // fall back to the value given to withDefault, here an empty string.
        this.baseUrl = KrateKt.withDefault(KrateKt.stringPref(this, "baseUrl"), "").provideDelegate(this, delegatedProperties[0]);
        // The icon default is taken from IconResources.defaultKeyIconBg at construction time
        // rather than from a literal.
        this.keyIconBgResource = KrateKt.withDefault(KrateKt.intPref(this, "keyIconBgResource"), IconResources.defaultKeyIconBg).provideDelegate(this, delegatedProperties[1]);
        // The stored int defaults to -1; the setter writes whatever int it receives, so -1 can
        // also be stored explicitly.
        this.keyboardTextColor = KrateKt.withDefault(KrateKt.intPref(this, "keyboardTextColor"), -1).provideDelegate(this, delegatedProperties[2]);
        // No range is enforced: the default is 2 and setKeyboardTransparency writes any int
        // unchanged, so any bounds are up to the code that calls it.
        this.keyboardTransparency = KrateKt.withDefault(KrateKt.intPref(this, "keyboardTransparency"), 2).provideDelegate(this, delegatedProperties[3]);
        // All three boolean switches default to true when nothing has been stored.
        this.isVibrationEnabled = KrateKt.withDefault(KrateKt.booleanPref(this, "isVibrationEnabled"), true).provideDelegate(this, delegatedProperties[4]);
        this.isSoundEnabled = KrateKt.withDefault(KrateKt.booleanPref(this, "isSoundEnabled"), true).provideDelegate(this, delegatedProperties[5]);
        this.isBgAnimationEnabled = KrateKt.withDefault(KrateKt.booleanPref(this, "isBgAnimationEnabled"), true).provideDelegate(this, delegatedProperties[6]);
        // Stored as Gson JSON; the full List<String> type is passed so the value reads back as a
        // list of strings rather than a raw type. The three default messages are looked up from
        // resources now, so they follow the context's configuration at construction, not at read
        // time.
        this.defaultMessages = GsonPrefKt.gsonPref(this, "defaultMessages", CollectionsKt.listOf(context.getString(Strings.defaultMessageFirst), context.getString(Strings.defaultMessageSecond), context.getString(Strings.defaultMessageThird)), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)))).provideDelegate(this, delegatedProperties[7]);
        // The default current language is built from the default language name, KeyCodes.common
        // and a true flag, matching the first entries of the two list defaults below, though each
        // is a separate object.
        this.languageInUsage = GsonPrefKt.gsonPref(this, "languageInUsage", new LanguageModel(context.getString(Strings.defaultLanguageName), KeyCodes.common, true), Reflection.typeOf(LanguageModel.class)).provideDelegate(this, delegatedProperties[8]);
        // mutableCollectionType marks the Gson type as a mutable list, matching the mutableListOf
        // default that holds a single default-language entry.
        this.selectedLanguages = GsonPrefKt.gsonPref(this, "selectedLanguages", CollectionsKt.mutableListOf(new LanguageModel(context.getString(Strings.defaultLanguageName), KeyCodes.common, true)), Reflection.mutableCollectionType(Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(LanguageModel.class))))).provideDelegate(this, delegatedProperties[9]);
        // The full list has the default language first, and that entry is the only one built with
        // a true flag; many later entries share KeyCodes.common, and two use fixed names instead
        // of string resources, so those two names stay the same whatever the context's locale.
        this.allLanguages = GsonPrefKt.gsonPref(this, "allLanguages", CollectionsKt.mutableListOf(new LanguageModel(context.getString(Strings.defaultLanguageName), KeyCodes.common, true), new LanguageModel(context.getString(Strings.languageName1), KeyCodes.forLanguage1, false), new LanguageModel(context.getString(Strings.languageName2), KeyCodes.forLanguage2, false), new LanguageModel("LANG 2", KeyCodes.forLanguage3, false), new LanguageModel("LANG 3", KeyCodes.forLanguage4, false), new LanguageModel(context.getString(Strings.languageName5), KeyCodes.forLanguage5, false), new LanguageModel(context.getString(Strings.languageName6), KeyCodes.forLanguage6, false), new LanguageModel(context.getString(Strings.languageName7), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName8), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName9), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName10), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName11), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName12), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName13), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName14), KeyCodes.forLanguage14, false), new LanguageModel(context.getString(Strings.languageName15), KeyCodes.forLanguage15, false), new LanguageModel(context.getString(Strings.languageName16), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName17), KeyCodes.forLanguage17, false), new LanguageModel(context.getString(Strings.languageName18), KeyCodes.forLanguage18, false), new LanguageModel(context.getString(Strings.languageName19), KeyCodes.forLanguage19, false), new LanguageModel(context.getString(Strings.languageName20), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName21), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName22), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName23), KeyCodes.forLanguage23, false), new LanguageModel(context.getString(Strings.languageName24), KeyCodes.forLanguage24, false), new LanguageModel(context.getString(Strings.languageName25), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName26), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName27), KeyCodes.forLanguage27, false), new LanguageModel(context.getString(Strings.languageName28), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName29), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName30), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName31), KeyCodes.forLanguage31, false), new LanguageModel(context.getString(Strings.languageName32), KeyCodes.forLanguage32, false), new LanguageModel(context.getString(Strings.languageName33), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName34), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName35), KeyCodes.forLanguage35, false), new LanguageModel(context.getString(Strings.languageName36), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName37), KeyCodes.forLanguage37, false), new LanguageModel(context.getString(Strings.languageName38), KeyCodes.forLanguage38, false), new LanguageModel(context.getString(Strings.languageName39), KeyCodes.forLanguage39, false), new LanguageModel(context.getString(Strings.languageName40), KeyCodes.forLanguage40, false), new LanguageModel(context.getString(Strings.languageName41), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName42), KeyCodes.common, false)

    ), Reflection.mutableCollectionType(Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(LanguageModel.class))))).provideDelegate(this, delegatedProperties[10]);
    }

    /**
     * The raw cast is unchecked; the element type rests on the List<LanguageModel> type passed to
     * gsonPref in the constructor.
     */
    public final List<LanguageModel> getAllLanguages() {
        return (List) this.allLanguages.getValue(this, delegatedProperties[10]);
    }

    public final List<String> getDefaultMessages() {
        return (List) this.defaultMessages.getValue(this, delegatedProperties[7]);
    }

    /**
     * Int preferences come back from the delegate as boxed objects, so they are read through
     * Number and unboxed; the other int getters follow the same pattern.
     */
    public final int getKeyIconBgResource() {
        return ((Number) this.keyIconBgResource.getValue(this, delegatedProperties[1])).intValue();
    }

    public final int getKeyboardTextColor() {
        return ((Number) this.keyboardTextColor.getValue(this, delegatedProperties[2])).intValue();
    }

    public final int getKeyboardTransparency() {
        return ((Number) this.keyboardTransparency.getValue(this, delegatedProperties[3])).intValue();
    }

    /**
     * Returns the stored object, or the default built in the constructor when no value has been
     * saved under languageInUsage.
     */
    public final LanguageModel getLanguageInUsage() {
        return (LanguageModel) this.languageInUsage.getValue(this, delegatedProperties[8]);
    }

    /**
     * Writes go through setSelectedLanguages, which stores the whole list it is given as one
     * value.
     */
    public final List<LanguageModel> getSelectedLanguages() {
        return (List) this.selectedLanguages.getValue(this, delegatedProperties[9]);
    }

    /**
     * Boolean preferences are unboxed from the delegate's Boolean value, as in the two getters
     * below.
     */
    public final boolean isBgAnimationEnabled() {
        return ((Boolean) this.isBgAnimationEnabled.getValue(this, delegatedProperties[6])).booleanValue();
    }

    public final boolean isSoundEnabled() {
        return ((Boolean) this.isSoundEnabled.getValue(this, delegatedProperties[5])).booleanValue();
    }

    public final boolean isVibrationEnabled() {
        return ((Boolean) this.isVibrationEnabled.getValue(this, delegatedProperties[4])).booleanValue();
    }

    /**
     * Null is rejected before the delegate is touched, as in the other setters that take objects.
     */
    public final void setBaseUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.baseUrl.setValue(this, delegatedProperties[0], str);
    }

    /**
     * Primitive arguments are boxed when passed to setValue, so these setters need no null check.
     */
    public final void setBgAnimationEnabled(boolean z) {
        this.isBgAnimationEnabled.setValue(this, delegatedProperties[6], z);
    }

    /**
     * The whole list is serialized as one JSON value that replaces the previous list rather than
     * merging with it.
     */
    public final void setDefaultMessages(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.defaultMessages.setValue(this, delegatedProperties[7], list);
    }

    public final void setKeyIconBgResource(int i) {
        this.keyIconBgResource.setValue(this, delegatedProperties[1], i);
    }

    public final void setKeyboardTextColor(int i) {
        this.keyboardTextColor.setValue(this, delegatedProperties[2], i);
    }

    public final void setKeyboardTransparency(int i) {
        this.keyboardTransparency.setValue(this, delegatedProperties[3], i);
    }

    /**
     * Nothing here checks that the language belongs to selectedLanguages or allLanguages; the
     * three preferences are stored independently.
     */
    public final void setLanguageInUsage(LanguageModel languageModel) {
        Intrinsics.checkNotNullParameter(languageModel, "<set-?>");
        this.languageInUsage.setValue(this, delegatedProperties[8], languageModel);
    }

    public final void setSelectedLanguages(List<LanguageModel> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.selectedLanguages.setValue(this, delegatedProperties[9], list);
    }

    public final void setSoundEnabled(boolean z) {
        this.isSoundEnabled.setValue(this, delegatedProperties[5], z);
    }

    public final void setVibrationEnabled(boolean z) {
        this.isVibrationEnabled.setValue(this, delegatedProperties[4], z);
    }
}
