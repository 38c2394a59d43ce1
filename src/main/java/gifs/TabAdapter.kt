/*
 * Lists tab titles as TextViews, uses ListAdapter diffing, and reports each tap as a position.
 */
package gifs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The tab titles; a tap hands [onClick] the tab's index. */
class TabAdapter(private val onClick: (Int) -> Unit) : ListAdapter<String, TabAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gif_tab_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = getItem(position)
        // The position is read at click time, so it stays correct after items move. It is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.text.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            // A title is its own identity, so two equal titles count as the same tab.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
