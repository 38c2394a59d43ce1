/*
 * Shows songs in a RecyclerView, with one inflated item binding per row plus a blank trailing row.
 * The owner pushes data through setMusicList and reacts through two callbacks, each given the song
 * and its position. Tapping the name text calls the item listener, and tapping the action button
 * calls the second listener. The adapter keeps no selection state, and each click looks up its
 * song in whatever list is current at that moment.
 */
package app.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.music.MusicModel;

import databinding.MusicItemBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {
    /**
     * Both listeners stay null until set, and clicks that arrive while a listener is null do
     * nothing.
     */
    private Function2<? super MusicModel, ? super Integer, Unit> itemClickListener;
    private Function2<? super MusicModel, ? super Integer, Unit> itemLongClickListener;
    private List<MusicModel> musicList = CollectionsKt.emptyList();

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final MusicItemBinding binding;

        public ViewHolder(MusicItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MusicItemBinding getBinding() {
            return this.binding;
        }
    }

    // One extra row follows the last song
    @Override
    public int getItemCount() {
        // A list of three songs gives four rows: positions 0 to 2 are songs and position 3 is the
        // blank row. An empty list gives a single row.
        return this.musicList.size() + 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binds nothing for the trailing row, or for the single row shown when the list is empty:
        // it stays as an empty space, also when its holder showed a song before.
        if (this.musicList.isEmpty() || position == this.musicList.size()) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        holder.getBinding().musicNameText.setText(this.musicList.get(position).getMusicName());
        // The position is captured at bind time, while the song itself is read from musicList when
        // the click happens.
        holder.getBinding().musicNameText.setOnClickListener(view -> dispatchFirstClick(MusicListAdapter.this, position, view));
        // Despite the listener's name, this fires on an ordinary click of the action button, not
        // on a long press.
        holder.getBinding().actionButton.setOnClickListener(view -> dispatchSecondClick(MusicListAdapter.this, position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MusicItemBinding binding = MusicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    /**
     * Keeps the given list by reference and rebinds every row.
     */
    public final void setMusicList(List<MusicModel> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.musicList = newList;
        notifyDataSetChanged();
    }

    public final void setItemClickListener(Function2<? super MusicModel, ? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemClickListener = listener;
    }

    public final void setItemLongClickListener(Function2<? super MusicModel, ? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemLongClickListener = listener;
    }

    /**
     * Handles a tap on the name text by calling the item listener with the song at the captured
     * position.
     */
    private static final void dispatchFirstClick(MusicListAdapter this$0, int position, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function2<? super MusicModel, ? super Integer, Unit> listener = this$0.itemClickListener;
        if (listener != null) {
            listener.invoke(this$0.musicList.get(position), Integer.valueOf(position));
        }
    }

    /**
     * Handles a tap on the action button by calling the second listener, in the same way as the
     * name-text handler.
     */
    private static final void dispatchSecondClick(MusicListAdapter this$0, int position, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function2<? super MusicModel, ? super Integer, Unit> listener = this$0.itemLongClickListener;
        if (listener != null) {
            listener.invoke(this$0.musicList.get(position), Integer.valueOf(position));
        }
    }
}
