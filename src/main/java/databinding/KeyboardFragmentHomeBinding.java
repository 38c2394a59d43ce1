/*
 * Gives typed access to the keyboard_fragment_home layout: a LinearLayout root with a native
 * container, two TextViews, a RecyclerView and a ProgressBar. The one-argument inflate calls the
 * three-argument one, which calls bind. bind resolves each child once and hands all five to the
 * private constructor. bind may also be used directly on a root inflated elsewhere, as long as
 * that root is a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lantavel.R;

public final class KeyboardFragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout nativeBig;
    /**
     * enableKeyboard and selectKeyboard are both TextViews, so only argument position keeps them
     * apart in bind.
     */
    @NonNull
    public final TextView enableKeyboard;
    @NonNull
    public final TextView selectKeyboard;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;

    private KeyboardFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout nativeBig, @NonNull TextView enableKeyboard, @NonNull TextView selectKeyboard, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.nativeBig = nativeBig;
        this.enableKeyboard = enableKeyboard;
        this.selectKeyboard = selectKeyboard;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static KeyboardFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardFragmentHomeBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the inflated root is not a LinearLayout; the five
        // lookups are positional and must stay in the constructor's order.
        return new KeyboardFragmentHomeBinding((LinearLayout) rootView, rootView.findViewById(R.id.nativeBig), rootView.findViewById(R.id.enableKeyboard), rootView.findViewById(R.id.selectKeyboard), rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.progressBar));
    }
}
