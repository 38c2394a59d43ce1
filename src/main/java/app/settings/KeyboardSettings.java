package app.settings;

import android.content.Context;

import com.lantavel.data.LanguageModel;

import ee.n_2;

import java.util.List;

import re.h0_2;
import re.s_2;
import re.w_2;

import resources.IconResources;
import resources.KeyCodes;
import resources.Strings;

import xe.j_2;
import xe.l_2;

/**
 * Typed settings where each property reads and writes through a delegate built in the constructor
 * from a key string and a default value.
 */
public final class KeyboardSettings extends vd.c_2 {
    // Property references handed to the preference delegates, by field order.
    static final j_2<Object>[] delegatedProperties = new j_2[]{h0_2.e(new w_2(KeyboardSettings.class, "baseUrl", "getBaseUrl()Ljava/lang/String;", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "keyIconBgResource", "getKeyIconBgResource()I", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "keyboardTextColor", "getKeyboardTextColor()I", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "keyboardTransparency", "getKeyboardTransparency()I", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "isVibrationEnabled", "isVibrationEnabled()Z", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "isSoundEnabled", "isSoundEnabled()Z", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "isBgAnimationEnabled", "isBgAnimationEnabled()Z", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "defaultMessages", "getDefaultMessages()Ljava/util/List;", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "languageInUsage", "getLanguageInUsage()Lcom/lantavel/data/LanguageModel;", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "selectedLanguages", "getSelectedLanguages()Ljava/util/List;", 0)),
            h0_2.e(new w_2(KeyboardSettings.class, "allLanguages", "getAllLanguages()Ljava/util/List;", 0))};
    /**
     * The declaration order here differs from the delegatedProperties order. For example,
     * keyIconBgResource is declared eighth but is index 1. The accessors always use the array
     * index.
     */
    private final te.c_2 baseUrl;
    private final te.c_2 keyboardTextColor;
    private final te.c_2 keyboardTransparency;
    private final te.c_2 isVibrationEnabled;
    private final te.c_2 isSoundEnabled;
    private final te.c_2 isBgAnimationEnabled;
    private final te.c_2 defaultMessages;
    private final te.c_2 keyIconBgResource;
    private final te.c_2 languageInUsage;
    private final te.c_2 selectedLanguages;
    private final te.c_2 allLanguages;

    /**
     * Delegates are built in array index order, 0 through 10. Each must get the same
     * delegatedProperties entry that its getter and setter later pass.
     */
    public KeyboardSettings(Context context) {
        // Preferences file name left at its default.
        super(context, null, 2, null);
        s_2.f(context, "context");
        this.baseUrl = (te.c_2) xd.c_2.a(vd.a_2.d(this, "baseUrl"), "").a(this, delegatedProperties[0]);
        this.keyIconBgResource = (te.c_2) xd.c_2.a(vd.a_2.b(this, "keyIconBgResource"), IconResources.defaultKeyIconBg).a(this, delegatedProperties[1]);
        // A default of -1 has all 32 bits set, 0xFFFFFFFF.
        this.keyboardTextColor = (te.c_2) xd.c_2.a(vd.a_2.b(this, "keyboardTextColor"), -1).a(this, delegatedProperties[2]);
        this.keyboardTransparency = (te.c_2) xd.c_2.a(vd.a_2.b(this, "keyboardTransparency"), 2).a(this, delegatedProperties[3]);
        this.isVibrationEnabled = (te.c_2) xd.c_2.a(vd.a_2.a(this, "isVibrationEnabled"), true).a(this, delegatedProperties[4]);
        this.isSoundEnabled = (te.c_2) xd.c_2.a(vd.a_2.a(this, "isSoundEnabled"), true).a(this, delegatedProperties[5]);
        this.isBgAnimationEnabled = (te.c_2) xd.c_2.a(vd.a_2.a(this, "isBgAnimationEnabled"), true).a(this, delegatedProperties[6]);
        // Defaults come from context strings once, at construction. A locale change afterwards
        // does not alter the defaults held by this instance.
        this.defaultMessages = (te.c_2) yd.a_2.a(this, "defaultMessages", n_2.l(context.getString(Strings.defaultMessageFirst), context.getString(Strings.defaultMessageSecond), context.getString(Strings.defaultMessageThird)), h0_2.k(List.class, l_2.c.a(h0_2.j(String.class)))).a(this, delegatedProperties[7]);
        // The default language is built the same way here, as the only entry of selectedLanguages,
        // and as the first entry of allLanguages. Each call creates a separate LanguageModel
        // object, so change all three together.
        this.languageInUsage = (te.c_2) yd.a_2.a(this, "languageInUsage", new LanguageModel(context.getString(Strings.defaultLanguageName), KeyCodes.common, true), h0_2.j(LanguageModel.class)).a(this, delegatedProperties[8]);
        this.selectedLanguages = (te.c_2) yd.a_2.a(this, "selectedLanguages", n_2.n(new LanguageModel(context.getString(Strings.defaultLanguageName), KeyCodes.common, true)), h0_2.d(h0_2.k(List.class, l_2.c.a(h0_2.j(LanguageModel.class))))).a(this, delegatedProperties[9]);
        // The default list holds 43 languages. Only the first has true as its third argument.
        // Entries four and five use fixed labels rather than string resources. Many entries share
        // KeyCodes.common rather than their own key codes.
        this.allLanguages = (te.c_2) yd.a_2.a(this, "allLanguages", n_2.n(new LanguageModel(context.getString(Strings.defaultLanguageName), KeyCodes.common, true), new LanguageModel(context.getString(Strings.languageName1), KeyCodes.forLanguage1, false), new LanguageModel(context.getString(Strings.languageName2), KeyCodes.forLanguage2, false), new LanguageModel("LANG 2", KeyCodes.forLanguage3, false), new LanguageModel("LANG 3", KeyCodes.forLanguage4, false), new LanguageModel(context.getString(Strings.languageName5), KeyCodes.forLanguage5, false), new LanguageModel(context.getString(Strings.languageName6), KeyCodes.forLanguage6, false), new LanguageModel(context.getString(Strings.languageName7), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName8), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName9), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName10), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName11), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName12), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName13), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName14), KeyCodes.forLanguage14, false), new LanguageModel(context.getString(Strings.languageName15), KeyCodes.forLanguage15, false), new LanguageModel(context.getString(Strings.languageName16), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName17), KeyCodes.forLanguage17, false), new LanguageModel(context.getString(Strings.languageName18), KeyCodes.forLanguage18, false), new LanguageModel(context.getString(Strings.languageName19), KeyCodes.forLanguage19, false), new LanguageModel(context.getString(Strings.languageName20), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName21), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName22), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName23), KeyCodes.forLanguage23, false), new LanguageModel(context.getString(Strings.languageName24), KeyCodes.forLanguage24, false), new LanguageModel(context.getString(Strings.languageName25), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName26), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName27), KeyCodes.forLanguage27, false), new LanguageModel(context.getString(Strings.languageName28), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName29), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName30), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName31), KeyCodes.forLanguage31, false), new LanguageModel(context.getString(Strings.languageName32), KeyCodes.forLanguage32, false), new LanguageModel(context.getString(Strings.languageName33), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName34), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName35), KeyCodes.forLanguage35, false), new LanguageModel(context.getString(Strings.languageName36), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName37), KeyCodes.forLanguage37, false), new LanguageModel(context.getString(Strings.languageName38), KeyCodes.forLanguage38, false), new LanguageModel(context.getString(Strings.languageName39), KeyCodes.forLanguage39, false), new LanguageModel(context.getString(Strings.languageName40), KeyCodes.forLanguage40, false), new LanguageModel(context.getString(Strings.languageName41), KeyCodes.common, false), new LanguageModel(context.getString(Strings.languageName42), KeyCodes.common, false)

    ), h0_2.d(h0_2.k(List.class, l_2.c.a(h0_2.j(LanguageModel.class))))).a(this, delegatedProperties[10]);
    }

    /**
     * This reads through the delegate on every call, and the cast is unchecked. Whatever the
     * delegate yields for this key must really be a list of LanguageModel, or callers fail later
     * on element access.
     */
    public final List<LanguageModel> getAllLanguages() {
        return (java.util.List) this.allLanguages.a(this, delegatedProperties[10]);
    }

    public final List<String> getDefaultMessages() {
        return (java.util.List) this.defaultMessages.a(this, delegatedProperties[7]);
    }

    /**
     * The int and boolean getters unbox the delegate's result. A stored value of another type
     * fails with ClassCastException, and a null one with NullPointerException.
     */
    public final int getKeyIconBgResource() {
        return ((Number) this.keyIconBgResource.a(this, delegatedProperties[1])).intValue();
    }

    public final int getKeyboardTextColor() {
        return ((Number) this.keyboardTextColor.a(this, delegatedProperties[2])).intValue();
    }

    public final int getKeyboardTransparency() {
        return ((Number) this.keyboardTransparency.a(this, delegatedProperties[3])).intValue();
    }

    public final LanguageModel getLanguageInUsage() {
        return (com.lantavel.data.LanguageModel) this.languageInUsage.a(this, delegatedProperties[8]);
    }

    public final List<LanguageModel> getSelectedLanguages() {
        return (java.util.List) this.selectedLanguages.a(this, delegatedProperties[9]);
    }

    public final boolean isBgAnimationEnabled() {
        return ((Boolean) this.isBgAnimationEnabled.a(this, delegatedProperties[6])).booleanValue();
    }

    public final boolean isSoundEnabled() {
        return ((Boolean) this.isSoundEnabled.a(this, delegatedProperties[5])).booleanValue();
    }

    public final boolean isVibrationEnabled() {
        return ((Boolean) this.isVibrationEnabled.a(this, delegatedProperties[4])).booleanValue();
    }

    /**
     * baseUrl can be written here but has no getter in this class. Its value is only reachable
     * through the delegate at index 0.
     */
    public final void setBaseUrl(String str) {
        s_2.f(str, "<set-?>");
        this.baseUrl.b(this, delegatedProperties[0], str);
    }

    public final void setBgAnimationEnabled(boolean z) {
        this.isBgAnimationEnabled.b(this, delegatedProperties[6], z);
    }

    /**
     * The list is handed to the delegate as passed.
     */
    public final void setDefaultMessages(List<String> list) {
        s_2.f(list, "<set-?>");
        this.defaultMessages.b(this, delegatedProperties[7], list);
    }

    public final void setKeyIconBgResource(int i) {
        this.keyIconBgResource.b(this, delegatedProperties[1], i);
    }

    public final void setKeyboardTextColor(int i) {
        this.keyboardTextColor.b(this, delegatedProperties[2], i);
    }

    public final void setKeyboardTransparency(int i) {
        this.keyboardTransparency.b(this, delegatedProperties[3], i);
    }

    /**
     * The setter changes only languageInUsage. selectedLanguages is not updated to contain it.
     */
    public final void setLanguageInUsage(LanguageModel languageModel) {
        s_2.f(languageModel, "<set-?>");
        this.languageInUsage.b(this, delegatedProperties[8], languageModel);
    }

    /**
     * allLanguages has no setter, so only its constructor default is ever written through this
     * class.
     */
    public final void setSelectedLanguages(List<LanguageModel> list) {
        s_2.f(list, "<set-?>");
        this.selectedLanguages.b(this, delegatedProperties[9], list);
    }

    public final void setSoundEnabled(boolean z) {
        this.isSoundEnabled.b(this, delegatedProperties[5], z);
    }

    public final void setVibrationEnabled(boolean z) {
        this.isVibrationEnabled.b(this, delegatedProperties[4], z);
    }
}
