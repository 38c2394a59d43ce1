/*
 * Binds wallpapers to grid cells, loading each image through Glide tied to the activity, and
 * selects a cell's heart when its image source is in the favourites set. The cells and the hearts
 * arrive separately: setWallpapers supplies the cells, setFavourites supplies the hearts, and each
 * call redraws the whole grid. Taps leave through the two listeners, which do nothing until they
 * are set.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prisanex.WallpaperMainActivity
import com.prisanex.model.WallpaperModel
import res.R

/** The home grid: one cell a wallpaper, with a heart that is filled for a favourite. */
class ImageAdapter(private val activity: WallpaperMainActivity) : RecyclerView.Adapter<ImageAdapter.Holder>() {
    private var wallpapers: List<WallpaperModel> = emptyList()
    /**
     * Favourites are matched by imageSource string, not by object, so a wallpaper counts as loved
     * whenever the favourites list holds any entry with the same source.
     */
    private var favourites: Set<String> = emptySet()
    private var onItemClick: (WallpaperModel, Int) -> Unit = { _, _ -> }
    private var onFavouriteClick: (WallpaperModel, Boolean) -> Unit = { _, _ -> }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)!!
        val favourite: ImageView = view.findViewById(R.id.button_favourite)!!
    }

    fun setWallpapers(list: List<WallpaperModel>) {
        wallpapers = list
        notifyDataSetChanged()
    }

    fun setFavourites(list: List<WallpaperModel>) {
        // Duplicate sources collapse into one entry, and an empty list clears every heart.
        favourites = list.map { it.imageSource }.toSet()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (WallpaperModel, Int) -> Unit) {
        onItemClick = listener
    }

    /** The listener hears whether the wallpaper was a favourite before the tap. */
    fun setOnFavouriteClickListener(listener: (WallpaperModel, Boolean) -> Unit) {
        onFavouriteClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.wallpaper_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val wallpaper = wallpapers[position]
        val loved = wallpaper.imageSource in favourites
        Glide.with(activity).load(wallpaper.imageSource).into(holder.image)
        holder.favourite.isSelected = loved
        // Reads bindingAdapterPosition at tap time instead of the bound position, so it reflects
        // later moves; it is RecyclerView.NO_POSITION (-1) once the holder is no longer bound to
        // this adapter.
        holder.image.setOnClickListener { onItemClick(wallpaper, holder.bindingAdapterPosition) }
        // loved is fixed at bind time, and the heart only changes when setFavourites rebinds the
        // cell, so repeated taps before then report the same value.
        holder.favourite.setOnClickListener { onFavouriteClick(wallpaper, loved) }
    }

    override fun getItemCount() = wallpapers.size
}
