/*
 * Shows keyboard themes as image views built in code and loads each theme's picture from its URL.
 * setItems replaces the whole list and redraws every row.
 */
package com.lantavel.ui.home

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lantavel.data.MyKeyboardModel

/** The keyboard themes, each shown by its picture; a tap hands the theme to [onTheme]. */
class KeyboardHomeAdapter(private val onTheme: (MyKeyboardModel) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<MyKeyboardModel> = emptyList()

    fun setItems(items: List<MyKeyboardModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 120 dp converted to pixels: at a density of 2.75 each row is 330 px tall.
        val height = (120 * parent.resources.displayMetrics.density).toInt()
        val view = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setPadding(8, 8, 8, 8)
        }
        // The holder needs no fields, since the item view itself is the ImageView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val theme = items[position]
        Glide.with(holder.itemView).load(theme.url).into(holder.itemView as ImageView)
        // The click captures this position's theme, and rebinding a reused view replaces the
        // listener.
        holder.itemView.setOnClickListener { onTheme(theme) }
    }

    override fun getItemCount() = items.size
}
