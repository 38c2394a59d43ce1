/*
 * Holds typed references to the views of the charge_fragment_detail layout, so callers reach the
 * animation, the image, three buttons and the banner container without repeated lookups. Either
 * inflate overload creates the view tree and hands it to bind, or a caller that already has the
 * tree calls bind directly. In both paths bind runs every findViewById once, and the constructor
 * stores the results in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import charge.R;

public final class ChargeDetailBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ImageView imgCharge;
    @NonNull
    public final Button btnChange;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnEnable;
    @NonNull
    public final FrameLayout layoutNativeBanner;

    private ChargeDetailBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottieView, @NonNull ImageView imgCharge, @NonNull Button btnChange, @NonNull Button btnBack, @NonNull Button btnEnable, @NonNull FrameLayout layoutNativeBanner) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.imgCharge = imgCharge;
        this.btnChange = btnChange;
        this.btnBack = btnBack;
        this.btnEnable = btnEnable;
        this.layoutNativeBanner = layoutNativeBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root detached, and it gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so one code path serves both cases; when
        // attaching is asked for, the addView below does it.
        View root = inflater.inflate(R.layout.charge_fragment_detail, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeDetailBinding bind(@NonNull View rootView) {
        // The root must itself be a FrameLayout or this cast throws ClassCastException; each
        // findViewById searches the whole subtree under it.
        return new ChargeDetailBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.lottieView),
                rootView.findViewById(R.id.imgCharge),
                rootView.findViewById(R.id.btnChange),
                rootView.findViewById(R.id.btnBack),
                rootView.findViewById(R.id.btnEnable),
                rootView.findViewById(R.id.layoutNativeBanner));
    }
}
