/*
 * Feeds a RecyclerView list of call models. Each row shows the model's preview image together with
 * the icon, name and number of a randomly chosen preset contact. updateCallModels swaps in a new
 * list and redraws every row, and clicking a filled row hands its model to the callback given at
 * construction. The row count is padded by three, and onBindViewHolder hides any row past the
 * models. View types come from static fields shared by all adapters, and a keypad holder is built
 * only when the requested type equals keypadViewType.
 */
package com.talvador.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.activity.CallMainActivity;
import com.talvador.model.CallModel;

import bindings.CallItemBinding;
import bindings.ItemCallNativeBinding;

import contacts.PresetContact;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CallListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Not assigned in this class, so it holds the default 0, shared by every adapter instance.
     */
    private static int keypadViewType;
    /**
     * getItemViewType returns this for every position, so all rows share view type 1.
     */
    private static int showed_ad = 1;
    private final CallMainActivity activity;
    private final Function1<CallModel, Unit> onCallModelSelected;
    private List<CallModel> callModels;

    public final class CallItemViewHolder extends RecyclerView.ViewHolder {
        private final CallItemBinding binding;

        public CallItemViewHolder(CallItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final CallItemBinding getBinding() {
            return this.binding;
        }
    }

    public final class KeypadViewHolder extends RecyclerView.ViewHolder{
        private final ItemCallNativeBinding binding;

        public KeypadViewHolder(ItemCallNativeBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final int getViewType() {
            return keypadViewType;
        }
    }

    public static int keypadViewType() {
        return Companion.getViewType();
    }

    @SuppressWarnings("unchecked")
    public CallListAdapter(CallMainActivity callMainActivity, Function1<? super CallModel, Unit> onCallModelSelected) {
        Intrinsics.checkNotNullParameter(callMainActivity, "activity");
        Intrinsics.checkNotNullParameter(onCallModelSelected, "onCallModelSelected");
        this.activity = callMainActivity;
        // The cast only narrows the declared parameter type. The function is invoked only from
        // onItemClick, and only with CallModel values.
        this.onCallModelSelected = (Function1<CallModel, Unit>) onCallModelSelected;
        this.callModels = CollectionsKt.emptyList();
    }

    private static void onItemClick(CallListAdapter callListAdapter, CallModel callModel, View view) {
        Intrinsics.checkNotNullParameter(callListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(callModel, "$curItem");
        callListAdapter.onCallModelSelected.invoke(callModel);
    }

    /**
     * Keeps the given list itself and redraws every row, with no per-item change reported.
     */
    public final void updateCallModels(List<CallModel> list) {
        Intrinsics.checkNotNullParameter(list, "newList");
        this.callModels = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Three extra rows follow the models. With 5 models the count is 8 and positions 5 to 7
        // are hidden; an empty list still gives 3 hidden rows.
        return this.callModels.size() + 3;
    }

    @Override
    public int getItemViewType(int i) {
        return showed_ad;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof CallItemViewHolder) {
            // Rows past the models stay empty, also when their holder showed a model before.
            if (this.callModels.isEmpty() || i > this.callModels.size() - 1) {
                viewHolder.itemView.setVisibility(View.INVISIBLE);
                return;
            }
            // Visibility is reset because a recycled holder may have been hidden at an earlier
            // padding position.
            viewHolder.itemView.setVisibility(View.VISIBLE);
            CallModel callModel = this.callModels.get(i);
            CallItemViewHolder callItemViewHolder = (CallItemViewHolder) viewHolder;
            // Glide requests the image at 70% of the target view's size and caches both the
            // original and the resized result on disk.
            Glide.with(callItemViewHolder.getBinding().getRoot()).load(callModel.getImageSource()).sizeMultiplier(0.7f).diskCacheStrategy(DiskCacheStrategy.ALL).into(callItemViewHolder.getBinding().previewImage);
            CallItemBinding binding = callItemViewHolder.getBinding();
            // The listener captures this model, so a click reports the model bound to the row at
            // its last bind.
            binding.getRoot().setOnClickListener(view -> onItemClick(this, callModel, view));
            // Pick one of the preset contacts at random
            PresetContact contact = CallMainActivity.Companion.getContacts().get(Random.Default.nextInt(CallMainActivity.Companion.getContacts().size()));
            binding.iconImage.setImageResource(contact.getImageRes());
            binding.titleText.setText(contact.getName());
            binding.subtitleText.setText(contact.getNumber());
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The requested type is compared against the static keypadViewType, so which holder gets
        // built depends on that value and on showed_ad.
        if (i == Companion.getViewType()) {
            ItemCallNativeBinding inflate = ItemCallNativeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new KeypadViewHolder(inflate);
        }
        CallItemBinding inflate2 = CallItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
        return new CallItemViewHolder(inflate2);
    }
}
