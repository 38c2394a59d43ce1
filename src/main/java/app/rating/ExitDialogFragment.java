/*
 * Shows a non-cancelable confirmation dialog with cancel and exit buttons and an optional native
 * ad slot. Companion.show creates the fragment, stores the listener and ad configuration in
 * fields, then shows it. onCreateView inflates the binding, onViewCreated wires the buttons,
 * styles the window and loads the ad, and onDestroyView drops the binding. Cancel only dismisses,
 * while exit dismisses and then calls ExitDialogListener.onExit. Both fields are set before show
 * and are not put in an arguments Bundle, so a copy re-created by the system through the default
 * constructor has neither a listener nor an ad configuration.
 */
package app.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import databinding.ExitDialogBinding;
import ads.ModuleAdsConfigure;
import ads.NativeAdHelper;

public final class ExitDialogFragment extends DialogFragment {

    /**
     * Single static instance through which callers reach the show helper.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView and cleared in onDestroyView. It holds a value only between those two calls.
     */
    private ExitDialogBinding binding;
    /**
     * Stays null until setExitDialogListener runs; onExitClick checks for null before calling it.
     */
    private ExitDialogListener exitListener;

    /**
     * When null, onViewCreated skips the native ad load entirely.
     */
    private ModuleAdsConfigure moduleAdsConfigure;

    /**
     * Throws NullPointerException when binding is null, which is before onCreateView or after onDestroyView
     * has cleared it.
     */
    private final ExitDialogBinding getBinding() {
        ExitDialogBinding exitDialogBinding = this.binding;
        Intrinsics.checkNotNull(exitDialogBinding);
        return exitDialogBinding;
    }

    /**
     * Dismisses without notifying the listener, so onExit is not called.
     */
    private static final void onCancelClick(ExitDialogFragment exitDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(exitDialogFragment, "this$0");
        exitDialogFragment.dismiss();
    }


    /**
     * dismiss runs before the listener, so onExit is called after it. With no listener set, the
     * click only dismisses.
     */
    private static final void onExitClick(ExitDialogFragment exitDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(exitDialogFragment, "this$0");
        exitDialogFragment.dismiss();
        ExitDialogListener exitDialogListener = exitDialogFragment.exitListener;
        if (exitDialogListener != null) {
            exitDialogListener.onExit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the binding is not kept past the view it wraps; getBinding throws
        // from here until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final ExitDialogFragment exitDialogFragment = this;
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ExitDialogFragment.onCancelClick(exitDialogFragment, clickedView);
            }
        });
        getBinding().exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ExitDialogFragment.onExitClick(exitDialogFragment, clickedView);
            }
        });
        // getDialog can be null, for example when the fragment is shown embedded rather than as a
        // dialog, so each window step is guarded.
        Dialog dialog = getDialog();
        Window exitDialogWindow = dialog != null ? dialog.getWindow() : null;
        if (exitDialogWindow != null) {
            exitDialogWindow.setBackgroundDrawableResource(DrawableRes.roundedBackground);
        }
        Dialog dialog2 = getDialog();
        Window window = dialog2 != null ? dialog2.getWindow() : null;
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            // Changes the animation on the window's current attributes object in place.
            layoutParams.windowAnimations = StyleRes.windowAnimationStyle;
        }
        Dialog dialog3 = getDialog();
        // With cancelable false the back key cannot cancel the dialog, leaving the buttons to
        // close it.
        if (dialog3 != null) {
            dialog3.setCancelable(false);
        }
        // The ad goes into layoutNative and needs the host activity; requireActivity throws if the
        // fragment is not attached.
        NativeAdHelper nativeAdHelper = moduleAdsConfigure;
        if (nativeAdHelper != null) {
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            LinearLayout layoutNative = getBinding().layoutNative;
            Intrinsics.checkNotNullExpressionValue(layoutNative, "layoutNative");
            nativeAdHelper.loadInto(requireActivity, layoutNative);
        }
    }

    /**
     * Accepts null, which turns off the ad load on the next onViewCreated.
     */
    public final void setModuleAdsConfigure(
        ModuleAdsConfigure moduleAdsConfigure
    ) {
        this.moduleAdsConfigure = moduleAdsConfigure;
    }

    /**
     * Rejects null; a later call replaces the earlier listener.
     */
    public final void setExitDialogListener(ExitDialogListener onExitDialogListener) {
        Intrinsics.checkNotNullParameter(onExitDialogListener, "onExitDialogListener");
        exitListener = onExitDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned root itself.
        this.binding = ExitDialogBinding.inflate(inflater, container, false);
        ConstraintLayout cl = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(cl, "getRoot(...)");
        return cl;
    }

    /**
     * Callback for the exit button, invoked after the dialog has been dismissed.
     */
    public interface ExitDialogListener {
        void onExit();
    }

    public static final class Companion {

        private Companion() {
        }

        public final
        void show(

                FragmentActivity fragmentActivity,

                ModuleAdsConfigure moduleAdsConfigure,

                ExitDialogListener onExitDialogListener
        ) {
            Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
            Intrinsics.checkNotNullParameter(moduleAdsConfigure, "moduleAdsConfigure");
            Intrinsics.checkNotNullParameter(onExitDialogListener, "onExitDialogListener");
            // Each call builds a new fragment, so two calls show two dialogs under the same tag
            // "tag".
            ExitDialogFragment exitDialog = new ExitDialogFragment();
            exitDialog.setExitDialogListener(onExitDialogListener);
            exitDialog.setModuleAdsConfigure(moduleAdsConfigure);
            exitDialog.show(fragmentActivity.getSupportFragmentManager(), "tag");
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
