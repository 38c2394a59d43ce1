/*
 * Runs MyIME as a service and attaches it to an EditText in a bare activity through the same
 * InputMethod interface the system uses, so committed text lands in a real field. Keys are played
 * either as listener calls or as touches on views under the static MyIME.keyboardView, found by
 * ViewIds. Each focus call replaces field, while actions collects the editor action ids of every
 * field in a test. Tests that change KeyboardSettings call focus again before typing.
 */
package com.lantavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.data.LanguageModel;
import com.lantavel.service.MyIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.settings.KeyboardSettings;
import res.ViewIds;

/** The input method as the system drives it: started on a field, its keys pressed, the field read. */
@RunWith(RobolectricTestRunner.class)
public class MyIMETest {
    private MyIME ime;
    private EditText field;
    private final List<Integer> actions = new ArrayList<>();

    @Before
    public void setUp() {
        // Robolectric's media player accepts only sources it has media info for. This gives every
        // source a 15 ms length and no preparation delay, so the click sound can be set up and
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15, 0));
        ime = Robolectric.buildService(MyIME.class).create().get();
        focus(EditorInfo.IME_ACTION_DONE, false);
    }

    /** Starts the input method on a new field, as the system does when a field gets focus. */
    private void focus(int action, boolean multiLine) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        field = new EditText(activity);
        field.setSingleLine(!multiLine);
        field.setImeOptions(action);
        field.setOnEditorActionListener((v, id, event) -> {
            actions.add(id);
            return false;
        });
        activity.setContentView(field);
        field.requestFocus();
        // requestFocus alone leaves the window unfocused; this marks it focused, as the system
        // would before input starts.
        field.getViewRootImpl().windowFocusChanged(true);
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(connection, info);
        ime.onStartInputView(info, false);
    }

    /** A tap on a key of the keyboard view: press, key, release. */
    private void press(int code) {
        ime.onPress(code);
        ime.onKey(code, new int[]{code});
        ime.onRelease(code);
    }

    private void type(String text) {
        for (char c : text.toCharArray()) press(c);
    }

    private String text() {
        shadowOf(Looper.getMainLooper()).idle();
        return field.getText().toString();
    }

    private View view(int id) {
        return MyIME.keyboardView.getRootView().findViewById(id);
    }

    private void clickItem(int listId, int position) {
        RecyclerView list = (RecyclerView) view(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        // Without the measure and layout pass above, the list has no view holders and this lookup
        // would return null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private boolean hasKey(int code) {
        for (Keyboard.Key key : MyIME.keyboardView.getKeyboard().getKeys()) {
            // Only a key's first code is compared, which is enough to tell which layout is
            // showing.
            if (key.codes[0] == code) return true;
        }
        return false;
    }

    @Test
    public void typesLettersSpacesAndDigits() {
        type("hi 42");
        assertEquals("hi 42", text());
    }

    @Test
    public void digitHeldPastTwoSecondsTypesNothing() {
        // The calls are split so 2.5 seconds pass between the key and its release. The 7 must be
        // dropped, leaving only the 8.
        ime.onPress('7');
        ime.onKey('7', new int[]{'7'});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ime.onRelease('7');
        press('8');
        assertEquals("8", text());
    }

    @Test
    public void capsKeysSwitchLayoutsAndTypeNothingThemselves() {
        press(5001);
        assertTrue(hasKey('A'));
        // Characters come out as the codes pressed: an uppercase code types uppercase and a
        // lowercase one lowercase. The layout keys 5001, 5011 and 5002 add nothing themselves.
        type("Ab");
        press(5011);
        type("CD");
        press(5002);
        type("e");
        assertEquals("AbCDe", text());
        press(-1);
        // -1 is Android's shift code; the next letter comes out uppercase even though its code is
        // a lowercase f.
        type("f");
        assertEquals("AbCDeF", text());
    }

    private void touch(View view, int action, long thenMillis) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(thenMillis));
    }

    @Test
    public void heldSpaceRepeatsAfterAPauseAndOnlyWhileHeld() {
        View space = view(ViewIds.spaceButton);
        touch(space, MotionEvent.ACTION_DOWN, 150);
        touch(space, MotionEvent.ACTION_UP, 0);
        assertEquals(" ", text());
        touch(space, MotionEvent.ACTION_DOWN, 650);
        touch(space, MotionEvent.ACTION_CANCEL, 1000);
        // The second hold of 650 ms adds four spaces, five in all. The 1000 ms idled after
        // ACTION_CANCEL adds none, so a cancelled touch stops repeating just like a release.
        assertEquals("     ", text());
    }

    @Test
    public void overlappingSpaceAndBackspaceBothStopWhenReleased() {
        type("ab");
        View space = view(ViewIds.spaceButton);
        View backspace = view(ViewIds.deleteButton);
        touch(space, MotionEvent.ACTION_DOWN, 0);
        touch(backspace, MotionEvent.ACTION_DOWN, 0);
        touch(space, MotionEvent.ACTION_UP, 0);
        touch(backspace, MotionEvent.ACTION_UP, 1000);
        // Both keys go down and up with no time between. Any repeat still running after its
        // release would change the text during the final 1000 ms idle.
        assertEquals("ab", text());
    }

    @Test
    public void symbolPagesAndBack() {
        press(5003);
        assertTrue(hasKey('@'));
        type("@#");
        press(5005);
        assertTrue(hasKey('€'));
        press(5004);
        assertTrue(hasKey('q'));
        // Page keys 5003, 5005 and 5004 switch layouts without typing, so only the two symbols
        // reach the field.
        assertEquals("@#", text());
        view(ViewIds.symbolsButton).performClick();
        assertTrue(hasKey('1'));
    }

    @Test
    public void deleteRemovesOneLetterOrAWholeEmoji() {
        type("ab");
        press(-5);
        assertEquals("a", text());
        view(ViewIds.overlayButton).performClick();
        clickItem(ViewIds.emojiList, 0);
        assertEquals("a\uD83D\uDE00", text());
        // The emoji is a surrogate pair, two UTF-16 chars, and one press of -5, Android's delete
        // code, removes both.
        press(-5);
        assertEquals("a", text());
        press(-5);
        press(-5);
        // A delete on an already empty field must leave it empty and not fail.
        assertEquals("", text());
    }

    @Test
    public void enterBreaksTheLineAndDoneRunsTheFieldsAction() {
        focus(EditorInfo.IME_ACTION_NONE, true);
        type("a");
        press(-4);
        // In a multi-line field with no action, -4, Android's done code, inserts a line break.
        assertEquals("a\n", text());
        type("b");
        assertEquals("a\nb", text());
        focus(EditorInfo.IME_ACTION_SEND, false);
        press(-4);
        // text() is called only to idle the looper, so the posted editor action reaches the
        // listener before actions is read.
        text();
        assertEquals(EditorInfo.IME_ACTION_SEND, (int) actions.get(actions.size() - 1));
    }

    @Test
    public void phrasesAreTypedAndAdded() {
        view(ViewIds.phrasesButton).performClick();
        clickItem(ViewIds.phraseList, 0);
        assertEquals("Hello!", text());
        ((EditText) view(ViewIds.phraseInput)).setText("See you");
        view(ViewIds.addPhraseButton).performClick();
        List<String> saved = new KeyboardSettings(ime).getDefaultMessages();
        // Three phrases exist before the add, and the new one is appended last, at index 3.
        assertEquals(4, saved.size());
        assertEquals("See you", saved.get(3));
    }

    @Test
    public void languageMenuOffersTheCheckedLanguages() {
        KeyboardSettings settings = new KeyboardSettings(ime);
        List<LanguageModel> selected = new ArrayList<>(settings.getSelectedLanguages());
        // Entry 2 of all languages is Russian, added to the one language already selected, and
        // focus restarts input so the menu sees both.
        selected.add(settings.getAllLanguages().get(2));
        settings.setSelectedLanguages(selected);
        focus(EditorInfo.IME_ACTION_DONE, false);

        view(ViewIds.languageButton).performClick();
        assertEquals(2, ((RecyclerView) view(ViewIds.languageList)).getAdapter().getItemCount());
        clickItem(ViewIds.languageList, 1);
        view(ViewIds.languageButton).performClick();
        // Row 1 switches to Russian, whose layout has the й key; the field still receives exactly
        // the codes pressed.
        assertTrue(hasKey('й'));
        type("дa");
        assertEquals("дa", text());
        assertEquals("Russian", new KeyboardSettings(ime).getLanguageInUsage().getLangName());
    }

    @Test
    public void keysSoundAndVibrateOnlyAsSet() throws Exception {
        Vibrator vibrator = (Vibrator) ime.getSystemService(Context.VIBRATOR_SERVICE);
        type("a");
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(clickSound().isPlaying());

        KeyboardSettings settings = new KeyboardSettings(ime);
        settings.setVibrationEnabled(false);
        settings.setSoundEnabled(false);
        // Cancelling ends the vibration from the first key, so the later check sees only what
        // typing b does.
        vibrator.cancel();
        focus(EditorInfo.IME_ACTION_DONE, false);
        type("b");
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(clickSound().isPlaying());
    }

    @Test
    public void aNewFieldReleasesThePreviousClickSound() throws Exception {
        MediaPlayer first = clickSound();
        focus(EditorInfo.IME_ACTION_DONE, false);
        // END is the state after release(), so starting input on a new field must release the old
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    private MediaPlayer clickSound() throws Exception {
        // clickSound is private, so it is read by reflection to check its playback state.
        Field field = MyIME.class.getDeclaredField("clickSound");
        field.setAccessible(true);
        return (MediaPlayer) field.get(ime);
    }

    @Test
    public void topBarButtonsOpenTheAppsScreens() {
        view(ViewIds.detailButton).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KeyboardMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("OPEN_DETAIL_FRAGMENT", intent.getStringExtra("OPEN_KEYBOARD"));
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        view(ViewIds.languageSettingsButton).performClick();
        assertEquals("OPEN_LANGUAGE_FRAGMENT",
                shadowOf(RuntimeEnvironment.getApplication())
                        .getNextStartedActivity().getStringExtra("OPEN_KEYBOARD"));
    }
}
