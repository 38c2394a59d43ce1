/*
 * Gives the keyboard settings' string resource ids readable names: three quick-phrase defaults and
 * the language display names. Each const val holds only the int id from com.lantavel.R, so callers
 * must resolve it through a Context to get the text, which then follows the device's locale.
 * Nothing here reads the strings themselves.
 */
package resources

import com.lantavel.R

/** The keyboard settings' default texts: the quick phrases and the language names. */
object Strings {
    /**
     * The three message ids follow one pattern: defaultMessageFirst, Second and Third map to
     * kb_message_1, 2 and 3.
     */
    const val defaultMessageFirst = R.string.kb_message_1
    const val defaultMessageSecond = R.string.kb_message_2
    const val defaultMessageThird = R.string.kb_message_3
    /**
     * The default language's name is kb_lang_0; every languageNameN below maps to kb_lang_N with
     * the same number, so languageName12 is kb_lang_12.
     */
    const val defaultLanguageName = R.string.kb_lang_0
    const val languageName1 = R.string.kb_lang_1
    const val languageName2 = R.string.kb_lang_2
    const val languageName5 = R.string.kb_lang_5
    const val languageName6 = R.string.kb_lang_6
    const val languageName7 = R.string.kb_lang_7
    const val languageName8 = R.string.kb_lang_8
    const val languageName9 = R.string.kb_lang_9
    const val languageName10 = R.string.kb_lang_10
    const val languageName11 = R.string.kb_lang_11
    const val languageName12 = R.string.kb_lang_12
    const val languageName13 = R.string.kb_lang_13
    const val languageName14 = R.string.kb_lang_14
    const val languageName15 = R.string.kb_lang_15
    const val languageName16 = R.string.kb_lang_16
    const val languageName17 = R.string.kb_lang_17
    const val languageName18 = R.string.kb_lang_18
    const val languageName19 = R.string.kb_lang_19
    const val languageName20 = R.string.kb_lang_20
    const val languageName21 = R.string.kb_lang_21
    const val languageName22 = R.string.kb_lang_22
    const val languageName23 = R.string.kb_lang_23
    const val languageName24 = R.string.kb_lang_24
    const val languageName25 = R.string.kb_lang_25
    const val languageName26 = R.string.kb_lang_26
    const val languageName27 = R.string.kb_lang_27
    const val languageName28 = R.string.kb_lang_28
    const val languageName29 = R.string.kb_lang_29
    const val languageName30 = R.string.kb_lang_30
    const val languageName31 = R.string.kb_lang_31
    const val languageName32 = R.string.kb_lang_32
    const val languageName33 = R.string.kb_lang_33
    const val languageName34 = R.string.kb_lang_34
    const val languageName35 = R.string.kb_lang_35
    const val languageName36 = R.string.kb_lang_36
    const val languageName37 = R.string.kb_lang_37
    const val languageName38 = R.string.kb_lang_38
    const val languageName39 = R.string.kb_lang_39
    const val languageName40 = R.string.kb_lang_40
    const val languageName41 = R.string.kb_lang_41
    const val languageName42 = R.string.kb_lang_42
}
