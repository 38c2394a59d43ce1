/*
 * Gives typed access to the favourites layout: the list of favourites and the text shown when
 * there are none. inflate builds the layout, and bind finds both views once by id. The root is
 * kept as a plain View, so any root type works.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisanex.R;

public final class FragmentFavouriteBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textNoFav;

    private FragmentFavouriteBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView textNoFav) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textNoFav = textNoFav;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added after inflation, so parent must be non-null when attachToParent is
        // true; bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavouriteBinding bind(@NonNull View rootView) {
        return new FragmentFavouriteBinding(rootView, rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.text_no_fav));
    }
}
