/*
 * Shows favourite wallpapers in a grid, reusing ImageAdapter's holder. It reports taps through two
 * replaceable callbacks: the picture opens the wallpaper and the heart asks to remove it. Both
 * callbacks do nothing until they are set.
 */
package com.prisanex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.ImageAdapter
import com.bumptech.glide.Glide
import com.prisanex.R
import com.prisanex.model.WallpaperModel

/** The favourites grid: one cell a favourite wallpaper, whose filled heart removes it. */
class WallpaperAdapter(private val context: Context) : RecyclerView.Adapter<ImageAdapter.Holder>() {
    private var wallpapers: List<WallpaperModel> = emptyList()
    private var onItemClick: (WallpaperModel, Int) -> Unit = { _, _ -> }
    private var onDelete: (WallpaperModel, Int?) -> Unit = { _, _ -> }

    fun setWallpapers(list: List<WallpaperModel>) {
        // Replaces the list without notifying, so the grid changes only after a later notify;
        // updateWallpapers does both.
        wallpapers = list
    }

    fun updateWallpapers(list: List<WallpaperModel>) {
        wallpapers = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (WallpaperModel, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnDeleteListener(listener: (WallpaperModel, Int?) -> Unit) {
        onDelete = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false))

    override fun onBindViewHolder(holder: ImageAdapter.Holder, position: Int) {
        val wallpaper = wallpapers[position]
        Glide.with(context).load(wallpaper.imageSource).into(holder.image)
        // Every row here is a favourite, so the heart is always shown as selected.
        holder.favourite.isSelected = true
        // The position is read when the click happens, so it reflects moves since binding; it is
        // -1 if the row is no longer bound.
        holder.image.setOnClickListener { onItemClick(wallpaper, holder.bindingAdapterPosition) }
        holder.favourite.setOnClickListener { onDelete(wallpaper, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = wallpapers.size
}
