/*
 * Displays a replaceable list of emoji strings in plain, centred TextViews built in code, and on a
 * tap passes the emoji to MyIME.commitText. setItems swaps in the whole list at once.
 */
package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantavel.service.MyIME

/** The emoji grid of the input method; a tap types the emoji into the field. */
class EmojiIconAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<String> = emptyList()

    fun setItems(items: List<String>) {
        this.items = items
        // Whole-list refresh with no diffing, so every visible cell is rebound even when most
        // emoji are unchanged.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context).apply {
            textSize = 26f
            gravity = Gravity.CENTER
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val emoji = items[position]
        (holder.itemView as TextView).text = emoji
        // The emoji is captured at bind time, so a tap commits exactly what the cell shows.
        holder.itemView.setOnClickListener { MyIME.commitText(emoji) }
    }

    override fun getItemCount() = items.size
}
