/*
 * Shows every ThemeCategory as an icon and a title, and hands the tapped category to the callback
 * given at construction. The list is fixed when the adapter is built and never changes, so the
 * item count equals the number of enum constants.
 */
package app.themes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import databinding.ItemCategoryBinding;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * A RecyclerView adapter that shows the theme categories.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    private final List<ThemeCategory> items;
    private final Function1<ThemeCategory, Unit> onItemClicked;

    @SuppressWarnings("unchecked")
    public ThemeAdapter(Function1<? super ThemeCategory, Unit> onItemClicked) {
        super();
        this.onItemClicked = (Function1<ThemeCategory, Unit>) onItemClicked;
        // The order of values() decides the display order.
        this.items = ArraysKt.toList(ThemeCategory.values());
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public final ItemCategoryBinding getBinding() {
            return this.binding;
        }

        public ThemeViewHolder(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private final ItemCategoryBinding binding;
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        final ThemeCategory curItem = this.items.get(position);
        ItemCategoryBinding binding = holder.getBinding();
        ImageView icon = binding.icon;
        icon.setImageResource(curItem.getIconRes());
        TextView title = binding.title;
        // The title comes from the category's string resource, resolved through the item view's
        // context.
        title.setText(holder.getBinding().getRoot().getContext().getString(curItem.getLabelRes()));
        final ThemeAdapter adapter = this;
        // Only the icon is clickable. The listener is replaced on every bind and captures the
        // category rather than the position, so a recycled holder reports what it now shows.
        icon.setOnClickListener(view -> handleItemClick(adapter, curItem, view));
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        ItemCategoryBinding binding = ItemCategoryBinding.inflate(inflater, parent, false);
        return new ThemeViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    private static final void handleItemClick(ThemeAdapter adapter, ThemeCategory curItem, View view) {
        adapter.onItemClicked.invoke(curItem);
    }
}
