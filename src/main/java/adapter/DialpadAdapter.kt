/*
 * Shows a fixed list of key labels in a RecyclerView, one inflated keypad cell per label, and
 * reports each tap through the constructor callback. The list never changes, so the adapter never
 * needs a notify call.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.CallItemKeypadBinding

/** The in-call keypad: twelve keys, each tap handing its key to [onKey]. */
class DialpadAdapter(private val onKey: (String) -> Unit) :
    RecyclerView.Adapter<DialpadAdapter.KeyHolder>() {

    class KeyHolder(val binding: CallItemKeypadBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        KeyHolder(CallItemKeypadBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: KeyHolder, position: Int) {
        val key = KEYS[position]
        holder.binding.textKey.text = key
        /**
         * The listener captures the label rather than the position, so a recycled holder reports
         * the key it was last bound to.
         */
        holder.binding.root.setOnClickListener { onKey(key) }
    }

    override fun getItemCount() = KEYS.size

    companion object {
        /**
         * Position indexes this list directly, so its order is the display order and its size is
         * the item count.
         */
        private val KEYS = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#")
    }
}
