package app.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.music.MusicModel;

import databinding.MusicItemBinding;

import de.e0_2;

import ee.n_2;

import java.util.List;

import qe.p_2;

import re.s_2;

/**
 * Shows one row per song plus one extra trailing row that binds no song.
 */
public final class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {
    private p_2<? super MusicModel, ? super Integer, e0_2> itemClickListener;
    private p_2<? super MusicModel, ? super Integer, e0_2> itemLongClickListener;
    /**
     * Starts empty, so getItemCount returns 1 before setMusicList is called.
     */
    private List<MusicModel> musicList = n_2.i();

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final MusicItemBinding binding;

        public ViewHolder(MusicItemBinding binding) {
            super(binding.root);
            s_2.f(binding, "binding");
            this.binding = binding;
        }

        public final MusicItemBinding getBinding() {
            return this.binding;
        }
    }

    // One extra row follows the last song
    @Override
    public int getItemCount() {
        return this.musicList.size() + 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        s_2.f(holder, "holder");
        // Binds nothing for the trailing row, or for the single row shown when the list is empty.
        if (this.musicList.isEmpty() || position == this.musicList.size()) {
            return;
        }
        holder.getBinding().musicNameText.setText(this.musicList.get(position).getMusicName());
        // Position is captured at bind time and looked up again on click. The list must not change
        // without a rebind, which setMusicList triggers.
        holder.getBinding().musicNameText.setOnClickListener(view -> dispatchFirstClick(MusicListAdapter.this, position, view));
        // Despite its name, the long-click listener fires on a plain click of the action button.
        holder.getBinding().actionButton.setOnClickListener(view -> dispatchSecondClick(MusicListAdapter.this, position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        s_2.f(parent, "parent");
        MusicItemBinding binding = MusicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        s_2.e(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    public final void setMusicList(List<MusicModel> newList) {
        s_2.f(newList, "newList");
        // Keeps the caller's list by reference and redraws every row; no per-item change is
        // computed.
        this.musicList = newList;
        notifyDataSetChanged();
    }

    public final void setItemClickListener(p_2<? super MusicModel, ? super Integer, e0_2> listener) {
        s_2.f(listener, "listener");
        this.itemClickListener = listener;
    }

    public final void setItemLongClickListener(p_2<? super MusicModel, ? super Integer, e0_2> listener) {
        s_2.f(listener, "listener");
        this.itemLongClickListener = listener;
    }

    /**
     * Does nothing until a listener has been set.
     */
    private static final void dispatchFirstClick(MusicListAdapter this$0, int position, View view) {
        s_2.f(this$0, "this$0");
        p_2<? super MusicModel, ? super Integer, e0_2> listener = this$0.itemClickListener;
        if (listener != null) {
            listener.t(this$0.musicList.get(position), Integer.valueOf(position));
        }
    }

    private static final void dispatchSecondClick(MusicListAdapter this$0, int position, View view) {
        s_2.f(this$0, "this$0");
        p_2<? super MusicModel, ? super Integer, e0_2> listener = this$0.itemLongClickListener;
        if (listener != null) {
            listener.t(this$0.musicList.get(position), Integer.valueOf(position));
        }
    }
}
