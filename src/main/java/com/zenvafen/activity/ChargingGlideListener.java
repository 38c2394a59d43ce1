/*
 * Glide listener for the charging background that only logs success or failure. Both callbacks
 * return false, so Glide still delivers the drawable or the failure to the target as usual.
 */
package com.zenvafen.activity;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ChargingGlideListener implements RequestListener<Drawable> {

    ChargingGlideListener() {
        super();
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        Log.d("TAG", "onResourceReady: ");
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
            boolean isFirstResource) {
        Log.d("TAG", "onLoadFailed: ");
        return false;
    }
}
