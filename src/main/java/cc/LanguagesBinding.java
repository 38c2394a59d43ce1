/*
 * Gives typed access to the languages layout, a FrameLayout root holding one RecyclerView. inflate
 * builds the view and passes it to bind, which finds the list once by id.
 */
package cc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lantavel.R;

public final class LanguagesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private LanguagesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added only after inflation, so a null parent is allowed only when
        // attachToParent is false; bind still receives the layout's own root.
        View root = inflater.inflate(R.layout.languages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguagesBinding bind(@NonNull View rootView) {
        // rootView must be the FrameLayout root of this layout, or the cast fails.
        return new LanguagesBinding((FrameLayout) rootView, rootView.findViewById(R.id.recyclerView));
    }
}
