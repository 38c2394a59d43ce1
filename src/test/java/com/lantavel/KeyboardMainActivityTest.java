/*
 * Reaches KeyboardMainActivity the two ways the app does: it captures the intent that the menu
 * tile or AppNavigator starts, then builds the activity with it. Tests then inspect the navigation
 * destination and the current screen's view. screen() goes through the nav host's primary
 * navigation fragment, so it returns the view of the destination shown now. Stored choices are
 * checked by reading a new KeyboardSettings, and lists are laid out by item() before a row is
 * clicked.
 */
package com.lantavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.SecondActivity;
import com.lantavel.service.MyIME;
import com.lantavel.view.CustomKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.settings.AppNavigator;
import app.settings.KeyboardSettings;
import app.themes.ThemeCategory;
import catalogue.CatalogueServer;

/** The keyboard's screens as the menu tile and the input method's buttons open them. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardMainActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of idling and a 50 ms sleep, about ten seconds. The final assert
        // turns a timeout into a test failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView has no view holders until it is measured and laid out; the 4000 pixel
        // height leaves room for the rows these tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the screen that the input method asks for, as AppNavigator starts it. */
    private static KeyboardMainActivity openFromKeyboard(String what) {
        AppNavigator.open(RuntimeEnvironment.getApplication(), what);
        // AppNavigator starts from the application context, so the intent is read from the
        // application's shadow rather than from an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KeyboardMainActivity activity = Robolectric.buildActivity(KeyboardMainActivity.class, intent).setup().get();
        // Idling lets the activity navigate to the destination named in the intent before callers
        // check it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int destination(KeyboardMainActivity activity) {
        return Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getId();
    }

    private static View screen(KeyboardMainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    @Test
    public void menuTileListsTheKeysThemesAndAppliesTheChosenOne() throws Exception {
        CatalogueServer.ensureStarted();
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        menu.open(ThemeCategory.KEYBOARD);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        KeyboardMainActivity activity = Robolectric.buildActivity(KeyboardMainActivity.class, intent).setup().get();
        RecyclerView list = screen(activity).findViewById(R.id.recyclerView);
        // The three themes arrive asynchronously, so the list is polled until its adapter holds
        // all three.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        item(list, 0).performClick();
        // With no input method enabled, picking a theme only asks the user to enable the keyboard.
        assertEquals(activity.getString(R.string.enable_your_keyboard), ShadowToast.getTextOfLatestToast());

        InputMethodInfo ime = new InputMethodInfo(activity.getPackageName(), MyIME.class.getName(), "Fener", null);
        // Once this app's MyIME is in the enabled list, the same click asks to select it. After it
        // becomes the default input method, a theme is applied.
        shadowOf(activity.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(ime));
        item(list, 0).performClick();
        assertEquals(activity.getString(R.string.select_your_keyboard), ShadowToast.getTextOfLatestToast());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        item(list, 1).performClick();
        File background = new File(activity.getFilesDir(), "keyboard.png");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The comparison runs once the dialog shows, so the background must already be written by
        // then, byte for byte equal to the stub image.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File("stubs/catalogue/files/keyboard/yellow.png").toPath()),
                Files.readAllBytes(background.toPath())));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.detailFragment, destination(activity));
    }

    @Test
    public void detailStoresTheSettingsAndTheKeyboardRedrawsWithThem() {
        // Creating the input view first sets MyIME.keyboardView, which the last assertion reads to
        // see the live keyboard take the new color.
        Robolectric.buildService(MyIME.class).create().get().onCreateInputView();
        KeyboardMainActivity activity = openFromKeyboard("OPEN_DETAIL_FRAGMENT");
        assertEquals(R.id.detailFragment, destination(activity));
        View detail = screen(activity);

        detail.findViewById(R.id.soundSwitch).performClick();
        // Each click flips a setting that starts enabled, so both read false afterwards, while the
        // untouched background animation stays true.
        detail.findViewById(R.id.vibrationSwitch).performClick();
        SeekBar shade = detail.findViewById(R.id.transparencySeekBar);
        // The listener is called directly with fromUser true, as a drag to 40 would call it.
        shadowOf(shade).getOnSeekBarChangeListener().onProgressChanged(shade, 40, true);
        detail.findViewById(R.id.colorButton).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        KeyboardSettings settings = new KeyboardSettings(activity);
        assertFalse(settings.isSoundEnabled());
        assertFalse(settings.isVibrationEnabled());
        assertTrue(settings.isBgAnimationEnabled());
        assertEquals(40, settings.getKeyboardTransparency());
        assertEquals(Color.BLUE, settings.getKeyboardTextColor());
        assertEquals(Color.BLUE, ((CustomKeyboardView) MyIME.keyboardView).getTextColor());
    }

    @Test
    public void languagesScreenStoresTheCheckedLanguages() {
        KeyboardMainActivity activity = openFromKeyboard("OPEN_LANGUAGE_FRAGMENT");
        assertEquals(R.id.languagesFragment, destination(activity));
        RecyclerView list = screen(activity).findViewById(R.id.recyclerView);
        assertEquals(43, list.getAdapter().getItemCount());
        // Of the 43 entries, clicking entry 2 checks it and clicking entry 0 unchecks the one
        // checked before, which leaves Russian alone.
        item(list, 2).performClick();
        item(list, 0).performClick();
        KeyboardSettings settings = new KeyboardSettings(activity);
        assertEquals(1, settings.getSelectedLanguages().size());
        assertEquals("Russian", settings.getSelectedLanguages().get(0).getLangName());
    }
}
