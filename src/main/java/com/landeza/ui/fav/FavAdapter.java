/*
 * Shows favourite GIFs in a RecyclerView. ListAdapter diffs each submitted list with
 * FavDiffCallback, onCreateViewHolder inflates a FavItemBinding per row, and bind loads the GIF
 * with Glide and attaches two click handlers. A tap on the preview view reports only the preview
 * URL, and a tap anywhere else on the row reports the whole model. Both go to the
 * OnGifClickListener given at construction.
 */
package com.landeza.ui.fav;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.landeza.room.FavModel;

import java.util.Objects;

import gif.R;

import databinding.FavItemBinding;

public final class FavAdapter extends ListAdapter<FavModel, FavAdapter.FavViewHolder> {

    /**
     * A single listener shared by every view holder through FavAdapter.this.
     */
    private final OnGifClickListener listener;

    public FavAdapter(OnGifClickListener onGifClickListener) {
        super(new FavDiffCallback());
        this.listener = onGifClickListener;
    }

    public interface OnGifClickListener {
        void onSelect(FavModel favModel);

        void onPreview(String previewUrl);
    }

    @NonNull
    @Override
    public FavAdapter.FavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FavItemBinding binding = FavItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FavViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FavAdapter.FavViewHolder holder, int position) {
        FavModel favModel = getItem(position);
        // A null item skips binding, so the recycled holder keeps its previous image and click
        // handlers.
        if(favModel != null)
            holder.bind(favModel);
    }


    public final class FavViewHolder extends RecyclerView.ViewHolder {

        private final FavItemBinding binding;

        public FavViewHolder(FavItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(FavModel favModel) {
            // Loads originalUrl, not previewUrl. A half-size thumbnail is shown first, and both
            // the source data and the decoded result are cached on disk.
            Glide.with(binding.getRoot())
                    .load(favModel.getOriginalUrl())
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.gifImage);

            binding.preview.setBackgroundResource(R.drawable.preview_background);
            // Handlers are replaced on every bind so that a recycled holder reports the model now
            // at its position rather than the one it showed before.
            binding.preview.setOnClickListener(v -> onPreviewTapped(FavAdapter.this, favModel, v));
            binding.getRoot().setOnClickListener(v -> onItemTapped(FavAdapter.this, favModel, v));
        }

        private static final void onPreviewTapped(
                @NonNull FavAdapter this$0,
                @NonNull FavModel favModel,
                View v
        ) {
            this$0.listener.onPreview(favModel.getPreviewUrl());
        }

        private static final void onItemTapped(@NonNull FavAdapter this$0, @NonNull FavModel favModel, View v) {
            this$0.listener.onSelect(favModel);
        }
    }


    /**
     * Example: two models with the same originalUrl but different titles match in areItemsTheSame
     * but fail in areContentsTheSame.
     */
    public static final class FavDiffCallback extends DiffUtil.ItemCallback<FavModel> {
        @Override
        public boolean areContentsTheSame(FavModel oldItem, FavModel newItem) {
            // Delegates to FavModel.equals, with Objects.equals also handling a null on either
            // side.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(FavModel oldItem, FavModel newItem) {
            // Item identity is the original URL alone, so two entries with equal originalUrl count
            // as the same row even if their _id values differ.
            return Objects.equals(oldItem.getOriginalUrl(), newItem.getOriginalUrl());
        }
    }
}
