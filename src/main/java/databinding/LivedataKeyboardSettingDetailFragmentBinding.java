/*
 * Maps the livedata_keyboard_setting_detail_fragment layout onto typed fields under a LinearLayout
 * root: a preview image, a transparency SeekBar, three SwitchCompat toggles and three buttons.
 * Either inflate overload creates the tree and goes through bind, which resolves all eight
 * children once and passes them in order to the private constructor. The binding only holds
 * references; reading or writing the controls' values is left to its callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.lantavel.R;

public final class LivedataKeyboardSettingDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView keyboardPreview;
    @NonNull
    public final SeekBar transparencySeekBar;
    /**
     * soundSwitch, vibrationSwitch and bgAnimationSwitch share one type, as do the three buttons,
     * so two of them can be swapped in bind without a compile error; only the constructor's
     * parameter order ties each id to its field.
     */
    @NonNull
    public final SwitchCompat soundSwitch;
    @NonNull
    public final SwitchCompat vibrationSwitch;
    @NonNull
    public final SwitchCompat bgAnimationSwitch;
    @NonNull
    public final Button infoButton;
    @NonNull
    public final Button colorButton;
    @NonNull
    public final Button backButton;

    private LivedataKeyboardSettingDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView keyboardPreview, @NonNull SeekBar transparencySeekBar, @NonNull SwitchCompat soundSwitch, @NonNull SwitchCompat vibrationSwitch, @NonNull SwitchCompat bgAnimationSwitch, @NonNull Button infoButton, @NonNull Button colorButton, @NonNull Button backButton) {
        this.rootView = rootView;
        this.keyboardPreview = keyboardPreview;
        this.transparencySeekBar = transparencySeekBar;
        this.soundSwitch = soundSwitch;
        this.vibrationSwitch = vibrationSwitch;
        this.bgAnimationSwitch = bgAnimationSwitch;
        this.infoButton = infoButton;
        this.colorButton = colorButton;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivedataKeyboardSettingDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivedataKeyboardSettingDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.livedata_keyboard_setting_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivedataKeyboardSettingDetailFragmentBinding bind(@NonNull View rootView) {
        // Each child must be of its field's type. For example, if the soundSwitch id named a plain
        // android.widget.Switch rather than a SwitchCompat, a ClassCastException would be thrown
        // when the constructor is called.
        return new LivedataKeyboardSettingDetailFragmentBinding((LinearLayout) rootView, rootView.findViewById(R.id.keyboardPreview), rootView.findViewById(R.id.transparencySeekBar), rootView.findViewById(R.id.soundSwitch), rootView.findViewById(R.id.vibrationSwitch), rootView.findViewById(R.id.bgAnimationSwitch), rootView.findViewById(R.id.infoButton), rootView.findViewById(R.id.colorButton), rootView.findViewById(R.id.backButton));
    }
}
