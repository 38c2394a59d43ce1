/*
 * Checks this input method's status by comparing short flattened component names against the
 * system's records, and starts the keyboard activity with the extras it expects. Both status
 * checks return false for a null context instead of throwing. Enabled and selected are separate
 * states, so both checks may be needed.
 */
package app.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.KeyboardMainActivity;
import com.lantavel.service.MyIME;

import util.AppConfig;
import yc.ModuleIntersConfigure;

/**
 * The keyboard's link to the system and the app: whether this input method is enabled and
 * selected, and opening the app's keyboard screens from the input method.
 */
public final class AppNavigator {
    private AppNavigator() {
    }

    private static String imeId(Context context) {
        // The short form matches the ids that InputMethodInfo.getId reports, so the two can be
        // compared as strings.
        return new ComponentName(context, MyIME.class).flattenToShortString();
    }

    public static boolean isKeyboardEnabled(Context context) {
        if (context == null) return false;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Being listed among the enabled input methods does not mean this one is the selected one.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (info.getId().equals(imeId(context))) return true;
        }
        return false;
    }

    public static boolean isKeyboardSelected(Context context) {
        if (context == null) return false;
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The setting may hold a long or a short component name, so it is parsed and re-flattened
        // to the short form before comparing. A missing or unparsable value gives false.
        return current != null && ComponentName.unflattenFromString(current) != null
                && ComponentName.unflattenFromString(current).flattenToShortString().equals(imeId(context));
    }

    /** Opens KeyboardMainActivity in a task of its own on the screen named by [what]. */
    public static void open(Context context, String what) {
        Intent intent = new Intent(context, KeyboardMainActivity.class)
                .putExtra("OPEN_KEYBOARD", what)
                .putExtra("key", AppConfig.CONTENT_KEY)
                .putExtra("apiKeyValue", AppConfig.INSTANCE.getApiKey())
                .putExtra("moduleIntersConfigure", new ModuleIntersConfigure())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
