/*
 * Wraps a rating dialog built from the layout that LayoutRes.rateLayout names, and splits its
 * views between two holder classes, one for each step of the dialog. inflate builds the tree, and
 * the constructor creates RatingLayout and ThanksLayout over the same root, so the views of both
 * steps exist together in one tree. No bind is offered, so instances come only from inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;
import com.willy.ratingbar.BaseRatingBar;

import app.rating.LayoutRes;

public final class RateDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RatingLayout ratingLayout;
    @NonNull
    public final ThanksLayout thanksLayout;

    /**
     * Both holders search the full tree under rootView, so every id of both steps must be present
     * in the one layout.
     */
    private RateDialogBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        this.ratingLayout = new RatingLayout(rootView);
        this.thanksLayout = new ThanksLayout(rootView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.rateLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root must be a RelativeLayout; otherwise this cast throws
        // ClassCastException.
        return new RateDialogBinding((RelativeLayout) root);
    }

    /** The first step: the stars and their buttons. */
    public static final class RatingLayout {
        public final View root1;
        public final Button rateButton;
        /**
         * Typed as the rating library's BaseRatingBar, so the view with R.id.ratingBar must be
         * that class or a subclass of it.
         */
        public final BaseRatingBar ratingBar;
        public final Button submitButton;

        /**
         * Package-private, so within this document only RateDialogBinding's constructor builds it;
         * its four lookups run once here.
         */
        RatingLayout(View rootView) {
            root1 = rootView.findViewById(R.id.root1);
            rateButton = rootView.findViewById(R.id.rateButton);
            ratingBar = rootView.findViewById(R.id.ratingBar);
            submitButton = rootView.findViewById(R.id.submitButton);
        }
    }

    /** The second step, after a high rating: the store and later buttons. */
    public static final class ThanksLayout {
        public final View root2;
        public final Button storeButton;
        public final Button laterButton;

        /**
         * Built by RateDialogBinding's constructor from the same root as RatingLayout, so the ids
         * of both holders are resolved against one tree.
         */
        ThanksLayout(View rootView) {
            root2 = rootView.findViewById(R.id.root2);
            storeButton = rootView.findViewById(R.id.storeButton);
            laterButton = rootView.findViewById(R.id.laterButton);
        }
    }
}
