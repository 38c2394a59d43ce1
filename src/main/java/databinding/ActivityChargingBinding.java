/*
 * Inflates activity_charging and gives typed access to its animation, battery text, background
 * image and two buttons; bind is the one place the views are looked up, and both inflate overloads
 * go through it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import charge.R;

public final class ActivityChargingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LottieAnimationView chargingAnimation;
    @NonNull
    public final TextView batteryText;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button openAppButton;

    private ActivityChargingBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView chargingAnimation, @NonNull TextView batteryText, @NonNull ImageView backgroundImage, @NonNull Button closeButton, @NonNull Button openAppButton) {
        this.rootView = rootView;
        this.chargingAnimation = chargingAnimation;
        this.batteryText = batteryText;
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.openAppButton = openAppButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching, so inflate returns the layout's own root
        // rather than the parent; the parent still supplies layout params and must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_charging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChargingBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout or this cast throws; each lookup searches by id inside
        // the given root only.
        return new ActivityChargingBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.chargingAnimation),
                rootView.findViewById(R.id.batteryText),
                rootView.findViewById(R.id.backgroundImage),
                rootView.findViewById(R.id.closeButton),
                rootView.findViewById(R.id.openAppButton));
    }
}
