/*
 * Runs an Android input method whose keyboard view reports every key back to this service.
 * onCreateInputView inflates the layout, binds views, listeners, sounds and the background, and
 * onStartInputView rebuilds that whole view each time input starts, then resets the panels to the
 * main keys. A key goes through onPress, which swaps layouts for codes 5001 to 6044 and starts a
 * timer for digits, then onKey, which edits text through the stored InputConnection, then
 * onRelease, which commits digits. Panels for keys, phrases, languages, overlay and emoji are
 * switched by visibility and tracked in flags. The static keyboardView and currentInputConnection
 * let the static helpers commitText and refreshKeyboard act on the live view and editor.
 */
package com.lantavel.service;

import adapter.EmojiIconAdapter;
import adapter.LanguageAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppNavigator;
import app.settings.EmojiCategories;
import app.settings.KeyboardSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.flaviofaria.kenburnsview.Transition;
import com.lantavel.view.CustomKeyboardView;

import phrase.PhraseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import res.ColorResources;
import res.IconResources;
import res.KeyCodes;
import res.LanguagesLayoutRes;
import res.SoundResources;
import res.ViewIds;

/**
 * The class registers itself as its keyboard view's action listener in onCreateInputView, so
 * presses arrive here as onPress, then onKey, then onRelease.
 */
@SuppressLint("WrongConstant")
public class MyIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Static, so they can be read without a reference to the service. Every panel method sets all
     * three at once, and optionMenuOpen is only ever set false, so at most one flag is true after
     * any of them runs.
     */
    public static boolean phraseMenuOpen = false;
    public static boolean symbolsVisible = false;
    public static boolean optionMenuOpen = false;
    /**
     * Reassigned on every onCreateInputView, so refreshKeyboard reaches the view of the latest
     * inflated layout; it is null until the first inflate.
     */
    public static CustomKeyboardView keyboardView;
    private LinearLayout languageButton;
    private LinearLayout keyIconButton;
    /**
     * Replaced with a new adapter each time showLanguageList runs.
     */
    public static LanguageAdapter languageAdapter;
    private View inputView;
    private LinearLayout mainPanel;
    private LinearLayout keyboardBar;
    private LinearLayout phrasePanel;
    private LinearLayout languagePanel;
    private EditText phraseInput;
    private RecyclerView phraseList;
    /**
     * Replaced by switchKeyboard, reloadSelectedKeyboard, toggleSymbols and onCreateInputView; the
     * shift key in onKey calls setShifted on whichever layout it holds at that moment.
     */
    public Keyboard currentKeyboard;
    private KeyboardSettings settings;
    private ImageView backgroundImage;
    private KenBurnsView backgroundKenBurns;
    private ImageView backgroundOverlay;
    private RecyclerView languageList;
    private MediaPlayer clickSound;
    private RelativeLayout overlayPanel;
    private ImageView keyboardToggleIcon;
    private PhraseAdapter phraseAdapter;
    private ImageView addPhraseButton;
    /**
     * Refreshed in onStartInputView and at the top of each onKey. commitText and the repeat
     * runnables use the value stored last, so they rely on onStartInputView having run for the
     * current editor.
     */
    public static InputConnection currentInputConnection;

    /**
     * Tabs in category order 0 to 8; highlightEmojiTab and the selectEmojiCategory methods depend
     * on this order.
     */
    private TextView  tabSmileys,
            tabHearts,
            tabGestures,
            tabAnimals,
            tabFood,
            tabPlaces,
            tabActivities,
            tabObjects,
            tabSymbols;

    /**
     * Holds 4 between presses, above any value a tick of the 3000 ms timer can write, so
     * finishLongPress reads 4 until the first tick of a press lands.
     */
    int pressSeconds = 4;

    /**
     * Null until the first digit press; finishLongPress does nothing while it is null.
     */
    CountDownTimer pressTimer = null;
    /**
     * Flipped by the shift key in onKey and only used there to uppercase letters. It is separate
     * from capsState, which swaps whole layouts.
     */
    private boolean shiftOn = false;

    /**
     * 0 is caps off, 1 is capitals for one letter (onKey drops it back to 0 after committing one),
     * 2 is caps lock. onPress sets it from keys 5001, 5002 and 5011, and toggleSymbols resets it
     * to 0.
     */
    int capsState = 0;
    /**
     * The one pending repeat for space or backspace; the touch listeners overwrite it on each
     * press.
     */
    private Runnable repeatRunnable;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, so the
     * repeat runnables run on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Instance field, unlike the static panel flags; onStartInputView resets it to false.
     */
    private boolean languageMenuOpen = false;

    /**
     * Passed to PhraseAdapter in loadPhraseList as the callback that types a tapped phrase. A
     * newCursorPosition of 1 leaves the cursor after the inserted text.
     */
    public static void commitText(String texts){
        currentInputConnection.commitText(texts, 1);
    }

    /**
     * Resets every flag and panel and reloads the language layout, which also leaves a symbols
     * layout if one was showing.
     */
    private void showDefaultPanel(View v) {
        keyboardToggleIcon.setImageResource(IconResources.toggleIconDefault);
        phraseMenuOpen = false;
        symbolsVisible = false;
        optionMenuOpen = false;
        keyboardBar.setVisibility(View.VISIBLE);
        mainPanel.setVisibility(View.VISIBLE);
        phrasePanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        reloadSelectedKeyboard();
    }

    private void onAddPhraseClick(View v) {
        addPhrase();
    }

    /**
     * Also hides the keyboard bar, so the overlay panel is the only part left showing.
     * showDefaultPanel and toggleSymbols make the bar and main panel visible again.
     */
    private void showOverlay(View v) {
        overlayPanel.setVisibility(View.VISIBLE);

        optionMenuOpen = false;
        symbolsVisible = false;
        phraseMenuOpen = false;

        phrasePanel.setVisibility(View.GONE);
        mainPanel.setVisibility(View.GONE);
        keyboardBar.setVisibility(View.GONE);
    }

    /**
     * Clearing capsState here drops a pending one-shot capital once the symbols layout takes over.
     */
    private void toggleSymbols(View v) {
        optionMenuOpen = false;
        phraseMenuOpen = false;
        capsState = 0;

        if (!symbolsVisible) {
            symbolsVisible = true;
            keyboardToggleIcon.setImageResource(IconResources.toggleIconSymbols);
            // Loads the layout with the application context, while switchKeyboard uses the service
            // itself.
            currentKeyboard = new Keyboard(getApplicationContext(), KeyCodes.symbols);
            keyboardView.setKeyboard(currentKeyboard);
            keyboardView.invalidate();
        } else {
            keyboardToggleIcon.setImageResource(IconResources.toggleIconDefault);
            symbolsVisible = false;
            phraseMenuOpen = false;
            optionMenuOpen = false;
            // Closing symbols goes back to the language in settings, not to a caps layout that was
            // active before.
            reloadSelectedKeyboard();

        }

        // Both branches end with the main keys shown and the phrase and overlay panels hidden, so
        // toggling symbols from the phrase panel also closes it.
        phrasePanel.setVisibility(View.GONE);
        mainPanel.setVisibility(View.VISIBLE);
        keyboardBar.setVisibility(View.VISIBLE);
        overlayPanel.setVisibility(View.GONE);


    }

    /**
     * Unlike toggleSymbols, this only changes visibility and does not touch currentKeyboard or
     * capsState. The keyboard bar stays visible in both branches.
     */
    private void togglePhrases(View v) {
        keyboardToggleIcon.setImageResource(IconResources.toggleIconDefault);
        optionMenuOpen = false;
        symbolsVisible = false;

        if (!phraseMenuOpen) {
            phraseMenuOpen = true;
            phrasePanel.setVisibility(View.VISIBLE);
            mainPanel.setVisibility(View.GONE);
            keyboardBar.setVisibility(View.VISIBLE);
            overlayPanel.setVisibility(View.GONE);
            // Builds a fresh adapter from stored messages on every opening, and that adapter is
            // the one addPhrase later updates.
            loadPhraseList();
        } else {
            phraseMenuOpen = false;
            phrasePanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
            keyboardBar.setVisibility(View.VISIBLE);
            overlayPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the panels like showDefaultPanel but keeps the current layout, then asks AppNavigator
     * to open the home screen.
     */
    private void openHomeFragment(View v) {
        keyboardToggleIcon.setImageResource(IconResources.toggleIconDefault);
        phraseMenuOpen = false;
        symbolsVisible = false;
        optionMenuOpen = false;
        keyboardBar.setVisibility(View.VISIBLE);
        mainPanel.setVisibility(View.VISIBLE);
        phrasePanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        AppNavigator.open(getApplication(), "OPEN_HOME_FRAGMENT");
    }

    private void openDetailFragment(View v){
        AppNavigator.open(getApplication(), "OPEN_DETAIL_FRAGMENT");
    }

    /**
     * First call swaps the main keys for the language list. The second call hides the list and
     * reloads the keyboard.
     */
    private void toggleLanguageMenu(View v) {
        if (!languageMenuOpen) {
            languageMenuOpen = true;
            mainPanel.setVisibility(View.GONE);
            languagePanel.setVisibility(View.VISIBLE);
            showLanguageList();
        } else {
            // Reloads whatever language settings reports as in use at close time; the layout shown
            // before opening is not restored.
            switchKeyboard(settings.getLanguageInUsage().getLangXmlId());
            languageMenuOpen = false;
            mainPanel.setVisibility(View.VISIBLE);
            languagePanel.setVisibility(View.GONE);

        }

    }
    private void openLanguageFragment(View v){
        AppNavigator.open(getApplication(), "OPEN_LANGUAGE_FRAGMENT");
    }

    private void openKeyIconFragment(View v){
        AppNavigator.open(getApplication(), "OPEN_KEY_ICON_FRAGMENT");
    }

    /**
     * Puts category 0 into the shared emoji adapter and marks tab 0; the eight methods below do
     * the same for indices 1 to 8.
     */
    private void selectEmojiCategory0(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(0));
        highlightEmojiTab(0);
    }
    private void selectEmojiCategory1(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(1));
        highlightEmojiTab(1);
    }
    private void selectEmojiCategory2(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(2));
        highlightEmojiTab(2);
    }
    private void selectEmojiCategory3(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(3));
        highlightEmojiTab(3);
    }
    private void selectEmojiCategory4(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(4));
        highlightEmojiTab(4);
    }
    private void selectEmojiCategory5(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(5));
        highlightEmojiTab(5);
    }
    private void selectEmojiCategory6(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(6));
        highlightEmojiTab(6);
    }
    private void selectEmojiCategory7(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(7));
        highlightEmojiTab(7);
    }
    private void selectEmojiCategory8(EmojiIconAdapter emojiIconAdapter,View v){
        emojiIconAdapter.setItems(EmojiCategories.forCategory(8));
        highlightEmojiTab(8);
    }

    /**
     * Codes follow Keyboard's constants, -5 for delete and -4 for done, while 10 and 32 are the
     * newline and space characters. Unlike playClickSoundIfEnabled it does not consult settings.
     */
    private void playKeySound(int primaryCode) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (primaryCode) {
            case -5:
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                break;
            case -4:
            case 10:
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                break;
            case 32:
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                break;
            default:
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                break;
        }
    }

    /**
     * invalidateAllKeys redraws every key, not only the view frame, so changed labels or icons
     * show. It does nothing before the first inflate.
     */
    public static void refreshKeyboard(){
        Log.d("MyIME2", "refreshKeyboard: ");
        if(keyboardView != null){
            keyboardView.invalidate();
            keyboardView.invalidateAllKeys();
        }
    }
    /**
     * Copies the stored list before appending, saves the copy, then shows it. The input text is
     * added as it is, so an empty field adds an empty phrase. phraseAdapter is assigned in
     * loadPhraseList.
     */
    private void addPhrase() {
        List<String> data = new ArrayList<>(settings.getDefaultMessages());
        data.add(phraseInput.getText().toString());
        settings.setDefaultMessages(data);
        phraseAdapter.setItems(data);
    }

    /**
     * Colors only the tab at index selected with tabSelected. A value outside 0 to 8 leaves all
     * nine unselected; for example 3 marks tabAnimals alone.
     */
    private void highlightEmojiTab(int selected) {
        tabSmileys.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 0 ? ColorResources.tabSelected : ColorResources.tabUnselected));
        tabHearts.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 1 ? ColorResources.tabSelected : ColorResources.tabUnselected));
        tabGestures.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 2 ? ColorResources.tabSelected : ColorResources.tabUnselected));
        tabAnimals.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 3 ? ColorResources.tabSelected : ColorResources.tabUnselected));
        tabFood.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 4 ? ColorResources.tabSelected : ColorResources.tabUnselected));
        tabPlaces.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 5 ? ColorResources.tabSelected : ColorResources.tabUnselected));
        tabActivities.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 6 ? ColorResources.tabSelected : ColorResources.tabUnselected));
        tabObjects.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 7 ? ColorResources.tabSelected : ColorResources.tabUnselected));
        tabSymbols.setBackgroundColor(getApplicationContext().getResources().getColor(selected == 8 ? ColorResources.tabSelected : ColorResources.tabUnselected));
    }

    /**
     * Character.toChars yields two chars for a code point above 0xFFFF and one for a point below,
     * so 0x1F600 gives a two-char string and 0x270C a one-char string. An invalid code point makes
     * it throw IllegalArgumentException.
     */
    public static String codePointToString(int code) {
        return new String(Character.toChars(code));
    }

    /**
     * The listener interface requires these callbacks. Text sent through onText and all four
     * swipes are ignored.
     */
    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * onPress turns previews off for layout, shift, delete and done keys and back on for every
     * other key, so only typed characters show a popup.
     */
    public void disablePreview() {
        keyboardView.setPreviewEnabled(false);
    }

    public void enablePreview() {
        keyboardView.setPreviewEnabled(true);
    }

    /**
     * Space and delete are plain views outside the Keyboard layout. Their touch listeners give
     * them hold-to-repeat, and returning true on down and up marks the gesture as handled.
     */
    public void setupKeyHandlers() {

        View defaultPanelButton = inputView.findViewById(ViewIds.defaultPanelButton);
        defaultPanelButton.setOnClickListener(this::showDefaultPanel);
        View space = inputView.findViewById(ViewIds.spaceButton);
        // Long-Press-Touch-Listener
        space.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Space and backspace share this one field. The release handler
                                // removes whichever runnable was stored last.
                                // A new press stops the repeat of the key held before it.
                                handler.removeCallbacks(repeatRunnable);
                                repeatRunnable =
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                currentInputConnection.commitText(" ", 1);
                                                handler.postDelayed(this, 100);
                                            }
                                        };
                                // The first character goes out at once, then, once the key is
                                // held past 400 ms, one every 100 ms, about ten per second.
                                repeatRunnable.run();
                                // run() has already posted itself at 100 ms. Removing that post
                                // before the 400 ms one is what keeps the second space from coming
                                // after 100 ms.
                                handler.removeCallbacks(repeatRunnable);
                                handler.postDelayed(repeatRunnable, 400);
                                return true;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                // Removing the callbacks is the only thing that stops the repeat.
                                handler.removeCallbacks(repeatRunnable);
                                return true;
                        }
                        return false;
                    }
                });
        // Uses the same repeatRunnable field as space, so pressing one cancels the repeat of the
        // other.
        View backspace = inputView.findViewById(ViewIds.deleteButton);
        // Long-Press-Touch-Listener
        backspace.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                handler.removeCallbacks(repeatRunnable);
                                repeatRunnable =
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Reads the one char before the cursor. If the
                                                // cursor is at the start, the string is empty,
                                                // nothing is deleted, and the repeat keeps running
                                                // until release.
                                                String text =
                                                        (String) currentInputConnection.getTextBeforeCursor(1, 0);
                                                if (!text.isEmpty()) {
                                                    char a = text.charAt(0);
                                                    // Two chars are removed when the previous char
                                                    // cannot start a Unicode identifier and is
                                                    // left-to-right; otherwise one. onKey applies the
                                                    // same rule to a tapped delete.
                                                    if (!Character.isUnicodeIdentifierStart(a)
                                                            && Character.getDirectionality(a)
                                                            == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                                                        currentInputConnection.deleteSurroundingText(2, 0);
                                                    } else {
                                                        currentInputConnection.deleteSurroundingText(1, 0);
                                                    }
                                                }
                                                handler.postDelayed(this, 100);
                                            }
                                        };
                                repeatRunnable.run();
                                // Same ordering as for space: one delete at once, then repeats
                                // after 400 ms and every 100 ms.
                                handler.removeCallbacks(repeatRunnable);
                                handler.postDelayed(repeatRunnable, 400);
                                return true;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                handler.removeCallbacks(repeatRunnable);
                                return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Only finds the list view here; its adapter is set by showLanguageList when the menu opens.
     */
    public void setupLanguageList() {
        languageList = inputView.findViewById(ViewIds.languageList);
        View back = inputView.findViewById(ViewIds.languageSettingsButton);
        back.setOnClickListener(this::openLanguageFragment);
    }

    /**
     * The listeners read fields such as overlayPanel and phrasePanel when clicked, so they depend
     * on onCreateInputView having assigned those fields before any click.
     */
    public void setupTopMenu() {
        Log.d("MyIME2", "initTopMenuButtons: ");
        keyboardToggleIcon = inputView.findViewById(ViewIds.keyboardToggleIcon);
        phraseList = inputView.findViewById(ViewIds.phraseList);
        View home = inputView.findViewById(ViewIds.homeButton);
        View back = inputView.findViewById(ViewIds.detailButton);
        addPhraseButton = inputView.findViewById(ViewIds.addPhraseButton);
        languageButton = inputView.findViewById(ViewIds.languageButton);
        keyIconButton = inputView.findViewById(ViewIds.keyIconButton);
        addPhraseButton.setOnClickListener(this::onAddPhraseClick);
        inputView.findViewById(ViewIds.overlayButton).setOnClickListener(this::showOverlay);
        inputView.findViewById(ViewIds.symbolsButton).setOnClickListener(this::toggleSymbols);
        inputView.findViewById(ViewIds.phrasesButton).setOnClickListener(this::togglePhrases);
        home.setOnClickListener(this::openHomeFragment);
        back.setOnClickListener(this::openDetailFragment);
        languageButton.setOnClickListener(this::toggleLanguageMenu);
        keyIconButton.setOnClickListener(this::openKeyIconFragment);
    }

    /**
     * The image is always read from keyboard.png in the app's files directory. Turning off Glide's
     * disk and memory caches makes each call decode the file again, so a replaced file shows on
     * the next load.
     */
    public void loadBackgroundImage() {
        Log.d("MyIME2", "setBgImage: started");
        String path =
                getApplicationContext().getFilesDir().getAbsolutePath()
                        + File.separator
                        + "keyboard.png";

        if(settings.isBgAnimationEnabled()){
            // Clears any background drawable so that only the loaded image shows under the panning
            // view.
            backgroundKenBurns.setBackgroundResource(0);
            Glide.with(getApplicationContext())
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(backgroundKenBurns);
            backgroundKenBurns.invalidate();
        }else{
            Glide.with(getApplicationContext())
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(backgroundImage);
            backgroundImage.invalidate();
        }

    }

    /**
     * id is a keyboard XML resource. A new Keyboard is built on each call, so shift state on the
     * previous layout is not carried over.
     */
    public void switchKeyboard(int id) {
        currentKeyboard = new Keyboard(this, id);
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }

    /**
     * Same as switchKeyboard with the language settings report in use, but built with the
     * application context.
     */
    public void reloadSelectedKeyboard() {
        Log.d("MyIME2", "setSelectedKeyboard: ");
        currentKeyboard =
                new Keyboard(getApplicationContext(), settings.getLanguageInUsage().getLangXmlId());
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }

    /**
     * Restarts the single MediaPlayer made in onCreateInputView, so it needs that method to have
     * run first.
     */
    public void playClickSoundIfEnabled() {
        if (settings.isSoundEnabled()) {
            clickSound.start();
        }
    }

    /**
     * Maps a percentage to a view alpha, for example 40 to 0.4f, 0 to fully clear and 100 to fully
     * opaque.
     */
    public void setBackgroundAlpha(int alphaPercentage) {
        backgroundOverlay.setAlpha(alphaPercentage / 100f);
    }

    /**
     * Vibrates for 50 ms. From API 26 it uses a one-shot VibrationEffect at default amplitude;
     * older versions use the millisecond overload.
     */
    public void vibrateIfEnabled() {
        if (settings.isVibrationEnabled()) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // deprecated in API 26
                v.vibrate(50);
            }
        }
    }

    /**
     * Rebuilds the adapter from the selected languages each time the menu opens, so the list
     * reflects settings at that moment.
     */
    public void showLanguageList() {
        languageAdapter = new LanguageAdapter(settings, settings.getSelectedLanguages());
        languageList.setAdapter(languageAdapter);
    }

    /**
     * Each digit press starts a new 3000 ms timer that ticks every second. finishLongPress cancels
     * it and reads pressSeconds on release.
     */
    public void startPressTimer() {
        pressTimer =
                new CountDownTimer(3000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // For example 2000 ms left gives 2, which still lets the digit through,
                        // while 999 ms left gives 0, which suppresses it. Values stay under 60, so
                        // the modulo leaves them unchanged.
                        int seconds = (int) (millisUntilFinished / 1000);
                        pressSeconds = seconds % 60;
                    }

                    public void onFinish() {
                    }
                };
        pressTimer.start();
    }

    /**
     * Can run before onCreateInputView, which is why settings may need creating here. Failures
     * such as unbound views are printed and then ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (settings == null) {
                settings = new KeyboardSettings(getApplicationContext());
            }

            loadBackgroundImage();
            setBackgroundAlpha(settings.getKeyboardTransparency());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also called from onStartInputView, so everything here runs again whenever input starts and
     * all fields are rebound to the new view tree.
     */
    @Override
    public View onCreateInputView() {
        Log.d("MyIME2", "onCreateInputView: started");
        // Settings must exist before the first Keyboard, because the starting layout comes from
        // the language in use.
        settings = new KeyboardSettings(getApplicationContext());
        inputView = getLayoutInflater().inflate(LanguagesLayoutRes.inputView, null);
        keyboardView = inputView.findViewById(ViewIds.keyboardView);
        currentKeyboard =
                new Keyboard(this, settings.getLanguageInUsage().getLangXmlId());
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.invalidate();

        keyboardBar = inputView.findViewById(ViewIds.keyboardBar);
        phrasePanel = inputView.findViewById(ViewIds.phrasePanel);
        mainPanel = inputView.findViewById(ViewIds.mainPanel);
        languagePanel = inputView.findViewById(ViewIds.languagePanel);
        phraseInput = inputView.findViewById(ViewIds.phraseInput);

        // These setup methods only bind views and listeners, so they can run before overlayPanel
        // and the background views are found below.
        setupKeyHandlers();
        setupTopMenu();
        setupLanguageList();

        // The earlier player is released before a new one is created, because this method runs
        // again on every input start.
        if (clickSound != null) {
            clickSound.release();
        }
        clickSound = MediaPlayer.create(getApplicationContext(), SoundResources.keyClick);

        boolean isBgAnimEnabled = settings.isBgAnimationEnabled();

        backgroundImage = inputView.findViewById(ViewIds.backgroundImage);
        // Only one of the two background views is visible, chosen by the animation setting;
        // loadBackgroundImage loads into the same one.
        backgroundImage.setVisibility(isBgAnimEnabled ? View.GONE : View.VISIBLE);

        backgroundKenBurns = inputView.findViewById(ViewIds.backgroundKenBurns);
        backgroundKenBurns.setVisibility(isBgAnimEnabled ? View.VISIBLE : View.GONE);

        backgroundKenBurns.setTransitionListener(new KenBurnsView.TransitionListener(){

            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }
        });

        // Each random pan and zoom lasts 3000 ms and eases in and out.
        backgroundKenBurns.setTransitionGenerator(new RandomTransitionGenerator(3000L, new AccelerateDecelerateInterpolator()));

        backgroundKenBurns.resume();

        backgroundOverlay = inputView.findViewById(ViewIds.backgroundOverlay);

        loadBackgroundImage();

        RecyclerView emojiList = inputView.findViewById(ViewIds.emojiList);
        tabSmileys = inputView.findViewById(ViewIds.tabSmileys);
        tabHearts = inputView.findViewById(ViewIds.tabHearts);
        tabGestures = inputView.findViewById(ViewIds.tabGestures);
        tabAnimals = inputView.findViewById(ViewIds.tabAnimals);
        tabFood = inputView.findViewById(ViewIds.tabFood);
        tabPlaces = inputView.findViewById(ViewIds.tabPlaces);
        tabActivities = inputView.findViewById(ViewIds.tabActivities);
        tabObjects = inputView.findViewById(ViewIds.tabObjects);
        tabSymbols = inputView.findViewById(ViewIds.tabSymbols);

        // Each tab label is a single emoji made from its code point.
        tabSmileys.setText(codePointToString(0x1F600));
        tabHearts.setText(codePointToString(0x1F49A));
        tabGestures.setText(codePointToString(0x270C));
        tabAnimals.setText(codePointToString(0x1F429));
        tabFood.setText(codePointToString(0x1F349));
        tabPlaces.setText(codePointToString(0x1F3E0));
        tabActivities.setText(codePointToString(0x1F384));
        tabObjects.setText(codePointToString(0x1F45C));
        tabSymbols.setText(codePointToString(0x1F4F5));

        EmojiIconAdapter emojiAdapter = new EmojiIconAdapter();
        emojiList.setAdapter(emojiAdapter);
        emojiList.setHasFixedSize(true);
        // The first category is shown and highlighted at start so the list and tabs agree before
        // any tab is tapped.
        emojiAdapter.setItems(EmojiCategories.forCategory(0));
        highlightEmojiTab(0);

        tabSmileys.setOnClickListener(view -> selectEmojiCategory0(emojiAdapter,view));
        tabHearts.setOnClickListener(view -> selectEmojiCategory1(emojiAdapter,view));
        tabGestures.setOnClickListener(view -> selectEmojiCategory2(emojiAdapter,view));
        tabAnimals.setOnClickListener(view -> selectEmojiCategory3(emojiAdapter,view));
        tabFood.setOnClickListener(view -> selectEmojiCategory4(emojiAdapter,view));
        tabPlaces.setOnClickListener(view -> selectEmojiCategory5(emojiAdapter,view));
        tabActivities.setOnClickListener(view -> selectEmojiCategory6(emojiAdapter,view));
        tabObjects.setOnClickListener(view -> selectEmojiCategory7(emojiAdapter,view));
        tabSymbols.setOnClickListener(view -> selectEmojiCategory8(emojiAdapter,view));

        overlayPanel = inputView.findViewById(ViewIds.overlayPanel);

        return inputView;
    }

    /**
     * For delete, done and layout codes the preview is switched off first. If that throws, the key
     * is dropped with no edit, sound or vibration.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == 6001
                || primaryCode == -4
                || primaryCode == -5) {
            try {
                disablePreview();
            } catch (Exception e) {
                return;
            }
        }

        // Fetched again on every key, so edits always go to the editor bound at that moment.
        currentInputConnection = getCurrentInputConnection();
        playKeySound(primaryCode);

        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            disablePreview();
            // Uses the same one-or-two-char delete rule as the backspace repeat.
            String text = (String) currentInputConnection.getTextBeforeCursor(1, 0);
            if (!text.isEmpty()) {
                char a = text.charAt(0);
                if (!Character.isUnicodeIdentifierStart(a)
                        && Character.getDirectionality(a)
                        == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                    currentInputConnection.deleteSurroundingText(2, 0);
                } else {
                    currentInputConnection.deleteSurroundingText(1, 0);
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            disablePreview();
            // Only the action bits of imeOptions pick the branch. Go, search and send run the
            // editor's own action; every other action, including none, sends an Enter key press.
            int action = getCurrentInputEditorInfo().imeOptions & EditorInfo.IME_MASK_ACTION;
            switch (action) {
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_ACTION_SEND:
                    sendDefaultEditorAction(true);
                    break;
                default:
                    sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                    break;
            }

        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            disablePreview();
            // Toggles on each shift press: the first sets shifted, the second clears it.
            shiftOn = !shiftOn;
            currentKeyboard.setShifted(shiftOn);
            keyboardView.invalidateAllKeys();
        } else if (primaryCode >= 5001 && primaryCode <= 6044) {
            // Layout keys are handled in onPress and type nothing.
        } else {
            // The code is narrowed to a char, so only a single UTF-16 unit is committed. With
            // shiftOn, a code of 97 becomes 'A' before committing.
            char code = (char) primaryCode;
            if (Character.isLetter(code) && shiftOn) {
                code = Character.toUpperCase(code);
            }

            // digits are committed on release, see finishLongPress
            if (primaryCode < '0' || primaryCode > '9') {
                // A code from 'A' to 'Z' is committed only while capsState is 1 or 2. At 1 the
                // layout goes back to caps off after one letter, and at 0 nothing is committed.
                if (primaryCode >= 'A' && primaryCode <= 'Z') {
                    if (capsState == 1) {
                        currentInputConnection.commitText(String.valueOf(code), 1);
                        switchKeyboard(KeyCodes.capsOff);
                        capsState = 0;
                    }
                    if (capsState == 2) {
                        currentInputConnection.commitText(String.valueOf(code), 1);
                    }

                } else {
                    // Every other non-digit code, including lowercase letters made uppercase by
                    // shift, is committed here.
                    currentInputConnection.commitText(String.valueOf(code), 1);
                }
            }
        }
        // Runs for every key that passed the preview check, including layout keys that typed
        // nothing.
        vibrateIfEnabled();
        playClickSoundIfEnabled();
    }

    /**
     * Runs before onKey for the same key, so a layout code swaps the layout here and onKey then
     * ignores it.
     */
    @Override
    public void onPress(int primaryCode) {
        if (primaryCode == 6001
                | primaryCode == -4
                || primaryCode == -5) {
            disablePreview();
        } else if (primaryCode == 5001) {
            // caps state
            capsState = 1;
            disablePreview();
            switchKeyboard(KeyCodes.capsOnce);
        } else if (primaryCode == 5002) {
            // caps state
            capsState = 0;
            disablePreview();
            switchKeyboard(KeyCodes.capsOff);
        } else if (primaryCode == 5011) {
            // caps state
            capsState = 2;
            disablePreview();
            switchKeyboard(KeyCodes.capsLock);
        } else if (primaryCode == 5003) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard5003);
        } else if (primaryCode == 5004) {
            disablePreview();
            // Returns from an alternate layout to the language in settings.
            switchKeyboard(settings.getLanguageInUsage().getLangXmlId());
        } else if (primaryCode == 5005) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard5005);
        } else if (primaryCode == 5006) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard5003);
        } else if (primaryCode == 5007) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard5007);
        } else if (primaryCode == 5008) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard5008);
        } else if (primaryCode == 5009) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard5009);
        } else if (primaryCode == 5010) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard5010);
        } else if (primaryCode == 6011) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6011);
        } else if (primaryCode == 6012) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6012);
        } else if (primaryCode == 6013) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6013);
        } else if (primaryCode == 6014) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6014);
        } else if (primaryCode == 6015) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6015);
        } else if (primaryCode == 6016) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6016);
        } else if (primaryCode == 6017) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6017);
        } else if (primaryCode == 6018) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6018);
        } else if (primaryCode == 6019) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6019);
        } else if (primaryCode == 6020) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6020);
        } else if (primaryCode == 6021) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6021);
        } else if (primaryCode == 6022) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6022);
        } else if (primaryCode == 6023) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6023);
        } else if (primaryCode == 6024) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6024);
        } else if (primaryCode == 6025) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6025);
        } else if (primaryCode == 6026) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6026);
        } else if (primaryCode == 6027) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6027);
        } else if (primaryCode == 6028) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6028);
        } else if (primaryCode == 6029) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6029);
        } else if (primaryCode == 6030) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6030);
        } else if (primaryCode == 6031) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6031);
        } else if (primaryCode == 6032) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6032);
        } else if (primaryCode == 6033) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6033);
        } else if (primaryCode == 6034) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6034);
        } else if (primaryCode == 6035) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6035);
        } else if (primaryCode == 6036) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6036);
        } else if (primaryCode == 6037) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6037);
        } else if (primaryCode == 6038) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6038);
        } else if (primaryCode == 6039) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6039);
        } else if (primaryCode == 6040) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6040);
        } else if (primaryCode == 6041) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6041);
        } else if (primaryCode == 6042) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6042);
        } else if (primaryCode == 6043) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6043);
        } else if (primaryCode == 6044) {
            disablePreview();
            switchKeyboard(KeyCodes.keyboard6044);
        } else {
            // Every code not listed above, including digits and letters, gets a preview popup.
            enablePreview();
        }
        // Digits are not typed in onKey; timing starts here and onRelease decides whether the
        // digit is committed.
        if (primaryCode >= '0' && primaryCode <= '9') {
            startPressTimer();
        }
    }

    /**
     * Commits the digit only while pressSeconds is 2 or more, that is, while the last tick had at
     * least 2000 ms left or no tick has happened yet. It then resets pressSeconds to 4 and stops
     * the timer for the next press.
     */
    public void finishLongPress(int code) {
        try {
            if (pressTimer != null) {
                if (pressSeconds >= 2) {
                    currentInputConnection.commitText(String.valueOf((char) code), 1);
                }
                pressSeconds = 4;
                pressTimer.cancel();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only digits have release work, since all other keys finish in onKey.
     */
    @Override
    public void onRelease(int primaryCode) {
        if (primaryCode >= '0' && primaryCode <= '9') {
            finishLongPress(primaryCode);
        }
    }

    /**
     * Returns true for every key code, so hardware long presses are always reported as consumed.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_META_LEFT) {
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
            return true;
        }
        return true;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Restart the entire UI
        setInputView(onCreateInputView());
        // Runs after the fresh view is built, so the flags and panels reset below act on the new
        // views.
        Log.d("MyIME2", "onStartInputView: started");
        // Stores the connection for the editor now starting, for commitText and the repeat
        // runnables.
        currentInputConnection = getCurrentInputConnection();

        phraseMenuOpen = false;
        symbolsVisible = false;
        optionMenuOpen = false;
        languageMenuOpen = false;
        keyboardBar.setVisibility(View.VISIBLE);
        mainPanel.setVisibility(View.VISIBLE);

        phrasePanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);

        // Failures here, such as a missing background file or layout, are printed and leave the
        // view as onCreateInputView built it.
        try {
            switchKeyboard(settings.getLanguageInUsage().getLangXmlId());
            loadBackgroundImage();
            setBackgroundAlpha(settings.getKeyboardTransparency());
            MyIME.refreshKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is created on each call with commitText as its tap callback, and its list
     * comes straight from settings.
     */
    public void loadPhraseList() {
        List<String> data = settings.getDefaultMessages();
        phraseAdapter = new PhraseAdapter(MyIME::commitText);
        phraseAdapter.setItems(data);
        phraseList.setAdapter(phraseAdapter);
    }
}
