package res

import com.lantavel.R

/** The keyboard module's resource ids, as the input method and its screens look them up. */
object ViewIds {
    /**
     * Navigation ids come first, then the panel, list, button and emoji-tab ids of the keyboard
     * view, all referenced by these names instead of R.id.
     */
    const val navHostFragment = R.id.navHostFragment
    /**
     * The keyboard list fragment is the one named as the navigation start destination.
     */
    const val startDestination = R.id.keyboardsListFragment
    const val detailFragment = R.id.detailFragment
    const val languagesFragment = R.id.languagesFragment
    const val defaultMessageFragment = R.id.defaultMessageFragment
    /**
     * Each constant holds the same integer as its R.id, so a changed or removed view id breaks the
     * code here first.
     */
    const val keyboardView = R.id.keyboardView
    const val keyboardBar = R.id.keyboardBar
    const val phrasePanel = R.id.phrasePanel
    const val mainPanel = R.id.mainPanel
    const val languagePanel = R.id.languagePanel
    const val phraseInput = R.id.phraseInput
    const val languageList = R.id.languageList
    const val phraseList = R.id.phraseList
    const val emojiList = R.id.emojiList
    const val languageButton = R.id.languageButton
    const val keyIconButton = R.id.keyIconButton
    const val keyboardToggleIcon = R.id.keyboardToggleIcon
    const val addPhraseButton = R.id.addPhraseButton
    const val backgroundImage = R.id.backgroundImage
    const val backgroundKenBurns = R.id.backgroundKenBurns
    const val backgroundOverlay = R.id.backgroundOverlay
    const val overlayPanel = R.id.overlayPanel
    const val defaultPanelButton = R.id.defaultPanelButton
    const val spaceButton = R.id.spaceButton
    const val deleteButton = R.id.deleteButton
    const val languageSettingsButton = R.id.languageSettingsButton
    const val homeButton = R.id.homeButton
    const val detailButton = R.id.detailButton
    const val overlayButton = R.id.overlayButton
    const val symbolsButton = R.id.symbolsButton
    const val phrasesButton = R.id.phrasesButton
    /**
     * Nine category tabs, from smileys to symbols.
     */
    const val tabSmileys = R.id.tabSmileys
    const val tabHearts = R.id.tabHearts
    const val tabGestures = R.id.tabGestures
    const val tabAnimals = R.id.tabAnimals
    const val tabFood = R.id.tabFood
    const val tabPlaces = R.id.tabPlaces
    const val tabActivities = R.id.tabActivities
    const val tabObjects = R.id.tabObjects
    const val tabSymbols = R.id.tabSymbols
}

/**
 * Holds the input view's layout and the languages screen's layout.
 */
object LanguagesLayoutRes {
    const val inputView = R.layout.keyboard_input_view
    const val fragmentLanguages = R.layout.languages
}

/**
 * Keyboard layouts (R.xml). Pages that no key of these layouts reaches (5007 to 5010, 6011 to
 * 6044) have none of their own and show the symbol pages.
 */
object KeyCodes {
    /**
     * Gathers the keyboard XML pages under short names, and several names point at the same file.
     * Editing one layout file therefore changes every page mapped to it. common and capsOff are
     * the same qwerty layout, so the unshifted keys and the common page look alike.
     */
    const val common = R.xml.kb_qwerty
    const val capsOff = R.xml.kb_qwerty
    /**
     * Caps once and caps lock have separate layouts, so the two shift states can be drawn
     * differently.
     */
    const val capsOnce = R.xml.kb_caps_once
    const val capsLock = R.xml.kb_caps_lock
    const val symbols = R.xml.kb_symbols
    /**
     * 5003, 5007 and 5009 reuse the basic symbol layout; 5005, 5008 and 5010 use the extended one.
     */
    const val keyboard5003 = R.xml.kb_symbols
    const val keyboard5005 = R.xml.kb_symbols_more
    const val keyboard5007 = R.xml.kb_symbols
    const val keyboard5008 = R.xml.kb_symbols_more
    const val keyboard5009 = R.xml.kb_symbols
    const val keyboard5010 = R.xml.kb_symbols_more
    /**
     * Language layouts are keyed by number, and numbers not listed have no constant in this
     * object. Numbers 3 and 4 share the qwerty layout with common.
     */
    const val forLanguage1 = R.xml.kb_arabic
    const val forLanguage2 = R.xml.kb_russian
    const val forLanguage3 = R.xml.kb_qwerty
    const val forLanguage4 = R.xml.kb_qwerty
    const val forLanguage5 = R.xml.kb_greek
    const val forLanguage6 = R.xml.kb_hebrew
    const val forLanguage14 = R.xml.kb_hindi
    const val forLanguage15 = R.xml.kb_bengali
    const val forLanguage17 = R.xml.kb_georgian
    const val forLanguage18 = R.xml.kb_armenian
    const val forLanguage19 = R.xml.kb_thai
    const val forLanguage23 = R.xml.kb_ukrainian
    const val forLanguage24 = R.xml.kb_persian
    const val forLanguage27 = R.xml.kb_turkish
    const val forLanguage31 = R.xml.kb_german
    const val forLanguage32 = R.xml.kb_french
    const val forLanguage35 = R.xml.kb_spanish
    const val forLanguage37 = R.xml.kb_korean
    const val forLanguage38 = R.xml.kb_tamil
    const val forLanguage39 = R.xml.kb_bulgarian
    const val forLanguage40 = R.xml.kb_azerbaijani
    /**
     * 6011 to 6027 all map to the basic symbol layout.
     */
    const val keyboard6011 = R.xml.kb_symbols
    const val keyboard6012 = R.xml.kb_symbols
    const val keyboard6013 = R.xml.kb_symbols
    const val keyboard6014 = R.xml.kb_symbols
    const val keyboard6015 = R.xml.kb_symbols
    const val keyboard6016 = R.xml.kb_symbols
    const val keyboard6017 = R.xml.kb_symbols
    const val keyboard6018 = R.xml.kb_symbols
    const val keyboard6019 = R.xml.kb_symbols
    const val keyboard6020 = R.xml.kb_symbols
    const val keyboard6021 = R.xml.kb_symbols
    const val keyboard6022 = R.xml.kb_symbols
    const val keyboard6023 = R.xml.kb_symbols
    const val keyboard6024 = R.xml.kb_symbols
    const val keyboard6025 = R.xml.kb_symbols
    const val keyboard6026 = R.xml.kb_symbols
    const val keyboard6027 = R.xml.kb_symbols
    /**
     * 6028 to 6044 all map to the extended symbol layout.
     */
    const val keyboard6028 = R.xml.kb_symbols_more
    const val keyboard6029 = R.xml.kb_symbols_more
    const val keyboard6030 = R.xml.kb_symbols_more
    const val keyboard6031 = R.xml.kb_symbols_more
    const val keyboard6032 = R.xml.kb_symbols_more
    const val keyboard6033 = R.xml.kb_symbols_more
    const val keyboard6034 = R.xml.kb_symbols_more
    const val keyboard6035 = R.xml.kb_symbols_more
    const val keyboard6036 = R.xml.kb_symbols_more
    const val keyboard6037 = R.xml.kb_symbols_more
    const val keyboard6038 = R.xml.kb_symbols_more
    const val keyboard6039 = R.xml.kb_symbols_more
    const val keyboard6040 = R.xml.kb_symbols_more
    const val keyboard6041 = R.xml.kb_symbols_more
    const val keyboard6042 = R.xml.kb_symbols_more
    const val keyboard6043 = R.xml.kb_symbols_more
    const val keyboard6044 = R.xml.kb_symbols_more
}

/**
 * Drawables for the toggle key in its default and symbol states, plus the default key background.
 */
object IconResources {
    const val toggleIconDefault = R.drawable.kb_toggle_default
    const val toggleIconSymbols = R.drawable.kb_toggle_symbols
    const val defaultKeyIconBg = R.drawable.kb_key_bg
}

/**
 * Colours for a tab in its selected and unselected states.
 */
object ColorResources {
    const val tabSelected = R.color.kb_tab_selected
    const val tabUnselected = R.color.kb_tab_unselected
}

object SoundResources {
    /**
     * The raw audio resource used for key clicks.
     */
    const val keyClick = R.raw.keyboard_click
}
