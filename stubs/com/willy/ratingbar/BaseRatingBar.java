// Stand-in for the SimpleRatingBar library (not served here): a row of five stars; a tap on a
// star sets the rating to that star's number and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {
    /**
     * Fixed at five, where the library reads the count from its srb_numStars attribute.
     */
    private static final int STARS = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STARS; i++) {
            TextView star = new TextView(context);
            star.setTextSize(32);
            final int number = i;
            star.setOnClickListener(v -> setRating(number, true));
            addView(star);
        }
        showRating();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(0, Math.min(STARS, value));
        showRating();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private void showRating() {
        for (int i = 0; i < STARS; i++) {
            TextView star = (TextView) getChildAt(i);
            // A rating of 2.5 fills three whole stars here, where the library fills the third one
            // half.
            boolean on = i < rating;
            star.setText(on ? "\u2605" : "\u2606");
            star.setTextColor(on ? Color.rgb(0xF9, 0xA8, 0x25) : Color.GRAY);
        }
    }
}
