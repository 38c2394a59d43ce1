/*
 * Shows quick phrases as plain TextViews built in code and passes a tapped phrase to OnPhrase.
 */
package phrase

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The input method's quick phrases; a tap hands the phrase to [onPhrase]. */
class PhraseAdapter(private val onPhrase: OnPhrase) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun interface OnPhrase {
        fun use(phrase: String)
    }

    private var items: List<String> = emptyList()

    fun setItems(items: List<String>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter
        // without a notify.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context).apply {
            textSize = 16f
            // Padding values are in pixels: 32 on the left and right, 24 on the top and bottom.
            setPadding(32, 24, 32, 24)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val phrase = items[position]
        (holder.itemView as TextView).text = phrase
        // The phrase is captured at bind time, so a tap sends the text this row shows.
        holder.itemView.setOnClickListener { onPhrase.use(phrase) }
    }

    override fun getItemCount() = items.size
}
