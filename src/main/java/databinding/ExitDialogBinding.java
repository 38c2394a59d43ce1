/*
 * Wraps the exit dialog's view tree. inflate builds the layout named by LayoutRes.exitLayout, and
 * the constructor resolves the cancel button, the exit button and the native container from it.
 * There is no public bind, so an instance only comes from inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

import app.rating.LayoutRes;

public final class ExitDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button exitButton;
    @NonNull
    public final LinearLayout layoutNative;

    /**
     * Lookups run here on the given root, so it must already contain all three ids.
     */
    private ExitDialogBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.exitButton = rootView.findViewById(R.id.exitButton);
        this.layoutNative = rootView.findViewById(R.id.layoutNative);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.exitLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root must be a ConstraintLayout or this cast throws ClassCastException.
        return new ExitDialogBinding((ConstraintLayout) root);
    }
}
