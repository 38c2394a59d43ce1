/*
 * Shows a non-cancelable two-step rating dialog and records in RatePrefManager whether the user
 * has rated. The first view has a rating bar plus rate and submit buttons; onRatingChanged keeps
 * the user's value in selectedRating and onSubmitClick acts on it. A rating of 4 or more swaps in
 * the thanks view, whose store button marks the app rated and opens its store listing and whose
 * later button just closes; a lower nonzero rating shows a toast, marks it rated and closes.
 * onViewCreated has to run before any click handler, since it creates ratePrefManager and wires
 * the first listeners.
 */
package app.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.willy.ratingbar.BaseRatingBar;

import kotlin.jvm.internal.Intrinsics;

import databinding.RateDialogBinding;

public final class RateDialogFragment extends DialogFragment {

    /**
     * Used only by show.
     */
    private final FragmentActivity fragmentActivity;
    /**
     * Holds a value from onCreateView to onDestroyView; getBinding throws outside that span.
     */
    private RateDialogBinding binding;
    /**
     * Created in onViewCreated; the submit and store handlers throw
     * UninitializedPropertyAccessException if it is still null.
     */
    private RatePrefManager ratePrefManager;

    /**
     * Starts at 0.0f, which onSubmitClick treats as no choice, and changes only on user-driven
     * rating changes.
     */
    private float selectedRating;

    /** Used when the system re-creates the dialog, for example after a rotation. */
    public RateDialogFragment() {
        this.fragmentActivity = null;
    }

    /**
     * The activity supplies the fragment manager that show uses.
     */
    public RateDialogFragment(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.fragmentActivity = fragmentActivity;
    }

    private final RateDialogBinding getBinding() {
        RateDialogBinding rateDialogBinding = this.binding;
        Intrinsics.checkNotNull(rateDialogBinding);
        return rateDialogBinding;
    }

    /**
     * The rate button closes the dialog without saving anything, so isAlreadyRated keeps its
     * stored value.
     */
    private static final void onRateClick(RateDialogFragment rateDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
        rateDialogFragment.dismiss();
    }

    private static final void onRatingChanged(RateDialogFragment rateDialogFragment, BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
        Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
        // Programmatic changes are ignored, so only a rating the user picked can be submitted.
        if (fromUser) {
            rateDialogFragment.selectedRating = rating;
        }
    }

    private static final void onSubmitClick(RateDialogFragment rateDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
        // Nothing selected yet: the click does nothing and the dialog stays open.
        if (rateDialogFragment.selectedRating == 0.0f) {
            return;
        }
        // High ratings lead to the store prompt; lower ones are only acknowledged.
        if (rateDialogFragment.selectedRating >= 4.0f) {
            // Example: 4.0 switches to the thanks view with nothing saved yet; 3.5 falls through
            // to the toast, which saves isAlreadyRated and closes.
            rateDialogFragment.showRatingPrompt();
            return;
        }
        Toast.makeText(rateDialogFragment.getContext(), rateDialogFragment.getString(StringRes.rateThanksMessage), Toast.LENGTH_SHORT).show();
        RatePrefManager ratePrefManager = rateDialogFragment.ratePrefManager;
        if (ratePrefManager == null) {
            // This call always throws, so the null assignment after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("ratePrefManager");
            ratePrefManager = null;
        }
        ratePrefManager.setAlreadyRated(true);
        rateDialogFragment.dismiss();
    }

    private final void showRatingPrompt() {
        // root1 is the rating step and root2 the thanks step; after these calls root2 is shown and
        // root1 is gone.
        View root1 = getBinding().ratingLayout.root1;
        Intrinsics.checkNotNullExpressionValue(root1, "root1");
        root1.setVisibility(View.GONE);
        View root2 = getBinding().thanksLayout.root2;
        Intrinsics.checkNotNullExpressionValue(root2, "root2");
        root2.setVisibility(View.VISIBLE);
        Dialog dialog = getDialog();
        Window rateDialogWindow = dialog != null ? dialog.getWindow() : null;
        if (rateDialogWindow != null) {
            // The rounded background replaces the transparent one set in onViewCreated, now that
            // the thanks step is showing.
            rateDialogWindow.setBackgroundDrawableResource(DrawableRes.roundedBackground);
        }
        final RateDialogFragment rateDialogFragment = this;
        // Listeners are wired here rather than in onViewCreated, so the thanks buttons have no
        // handlers until a high rating is submitted.
        getBinding().thanksLayout.storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                openStore(rateDialogFragment, clickedView);
            }
        });
        getBinding().thanksLayout.laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                RateDialogFragment.onLaterClick(rateDialogFragment, clickedView);
            }
        });
    }

    private static final void openStore(RateDialogFragment rateDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
        RatePrefManager ratePrefManager = rateDialogFragment.ratePrefManager;
        if (ratePrefManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratePrefManager");
            ratePrefManager = null;
        }
        // Saved before dismiss and before launching, so the app is marked rated even if no store
        // page opens.
        ratePrefManager.setAlreadyRated(true);
        rateDialogFragment.dismiss();
        // Without a context no store page is opened, though the rated flag is already saved.
        Context context = rateDialogFragment.getContext();
        String applicationId = context != null ? context.getPackageName() : null;
        if (applicationId != null) {
            // Falls back to the web listing when the Play Store app is missing.
            try {
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + applicationId));
                // Restricting the intent to the Play Store package makes startActivity throw
                // ActivityNotFoundException when that app is absent, which is what triggers the
                // web link.
                marketIntent.setPackage("com.android.vending");
                rateDialogFragment.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                rateDialogFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + applicationId)));
            }

        }
    }

    /**
     * Closes without saving, so the stored rated flag keeps its value.
     */
    private static final void onLaterClick(RateDialogFragment rateDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
        rateDialogFragment.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final RateDialogFragment rateDialogFragment = this;

        getBinding().ratingLayout.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RateDialogFragment.onRateClick(rateDialogFragment, it);
            }
        });

        getBinding().ratingLayout.ratingBar.setOnRatingChangeListener((baseRatingBar, rating, fromUser) ->
                RateDialogFragment.onRatingChanged(rateDialogFragment, baseRatingBar, rating, fromUser));

        // Created before the submit listener is wired so the handler finds it set.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        this.ratePrefManager = new RatePrefManager(requireContext);
        getBinding().ratingLayout.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                onSubmitClick(rateDialogFragment, clickedView);
            }
        });
        Dialog dialog = getDialog();
        Window rateDialogWindow = dialog != null ? dialog.getWindow() : null;
        if (rateDialogWindow != null) {
            // Transparent for the rating step; showRatingPrompt swaps in the rounded drawable
            // later.
            rateDialogWindow.setBackgroundDrawableResource(DrawableRes.transparentBackground);
        }
        Dialog dialog2 = getDialog();
        Window window = dialog2 != null ? dialog2.getWindow() : null;
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.windowAnimations = StyleRes.windowAnimationStyle;
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // The back key cannot cancel the dialog; it closes through its buttons' dismiss calls.
            dialog3.setCancelable(false);
        }
    }

    public final void show() {
        // Needs the instance built with an activity, since the no-argument constructor leaves
        // fragmentActivity null; the tag RATE_TAG lets findFragmentByTag locate the dialog.
        show(this.fragmentActivity.getSupportFragmentManager(), "RATE_TAG");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned root itself.
        this.binding = RateDialogBinding.inflate(inflater, container, false);
        RelativeLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
