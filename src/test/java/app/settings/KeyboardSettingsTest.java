/*
 * Runs KeyboardSettings on Robolectric's test application. One test checks the values it reports
 * before anything is written. The other writes through one instance and reads back through a new
 * one on the same Application, so values must live in shared storage rather than in the object.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.lantavel.data.LanguageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import res.IconResources;
import res.KeyCodes;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {

    @Test
    public void defaultsBeforeAnythingIsStored() {
        KeyboardSettings settings = new KeyboardSettings(RuntimeEnvironment.getApplication());
        assertEquals(-1, settings.getKeyboardTextColor());
        assertEquals(2, settings.getKeyboardTransparency());
        assertEquals(IconResources.defaultKeyIconBg, settings.getKeyIconBgResource());
        assertTrue(settings.isSoundEnabled() && settings.isVibrationEnabled() && settings.isBgAnimationEnabled());
        // Compares resolved texts, so this depends on the string resources of the locale
        // Robolectric runs under.
        assertEquals(Arrays.asList("Hello!", "On my way.", "Call me later."), settings.getDefaultMessages());
        LanguageModel english = new LanguageModel("English", KeyCodes.common, true);
        // assertEquals uses equals, so LanguageModel must compare by value for a new instance to
        // match.
        assertEquals(english, settings.getLanguageInUsage());
        assertEquals(Arrays.asList(english), settings.getSelectedLanguages());
        assertEquals(43, settings.getAllLanguages().size());
        assertEquals(english, settings.getAllLanguages().get(0));
    }

    @Test
    public void storedValuesAreSharedWithEveryInstance() {
        Application app = RuntimeEnvironment.getApplication();
        KeyboardSettings appSettings = new KeyboardSettings(app);
        List<LanguageModel> all = appSettings.getAllLanguages();
        // Index 5 differs from the default at 0, so reading it back proves the write took effect.
        appSettings.setLanguageInUsage(all.get(5));
        appSettings.setSelectedLanguages(Arrays.asList(all.get(0), all.get(5)));
        appSettings.setDefaultMessages(Arrays.asList("Yes"));
        // Color.RED differs from the default -1 checked above.
        appSettings.setKeyboardTextColor(Color.RED);

        KeyboardSettings keyboard = new KeyboardSettings(app);
        assertEquals(all.get(5), keyboard.getLanguageInUsage());
        assertEquals(Arrays.asList(all.get(0), all.get(5)), keyboard.getSelectedLanguages());
        assertEquals(Arrays.asList("Yes"), keyboard.getDefaultMessages());
        assertEquals(Color.RED, keyboard.getKeyboardTextColor());
    }
}
