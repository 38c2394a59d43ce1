/*
 * Shows paged GifSubContent rows and loads each row's original GIF with Glide. A row counts as a
 * favourite when its preview GIF URL is in the set that setFavorites replaces. DIFF tells rows
 * apart by their original URL. Clicks go out through Listener along with the favourite state the
 * row had when it was bound.
 */
package gif

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.landeza.GifSubContent
import com.landeza.room.FavModel

/** The paged GIFs; each row shows its GIF and title and a favourite control marked from [setFavorites]. */
class GifContentAdapter(private val context: Context, private val listener: Listener) :
    PagingDataAdapter<GifSubContent, GifContentAdapter.ViewHolder>(DIFF) {

    interface Listener {
        fun onFavClick(isFav: Boolean, item: GifSubContent)
        fun onItemClick(item: GifSubContent)
    }

    private var favoriteUrls = emptySet<String>()

    fun setFavorites(favorites: List<FavModel>) {
        favoriteUrls = favorites.map { it.previewUrl }.toSet()
        // Every row is rebound, because the favourite mark of any row may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.gif_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Paging can return null for a placeholder, and such a row is left as it was.
        val item = getItem(position) ?: return
        val isFav = item.images.preview_gif.url in favoriteUrls
        holder.title.text = item.title
        holder.fav.isSelected = isFav
        Glide.with(context).load(item.images.original.url).into(holder.gif)
        // isFav is captured at bind time; a later setFavorites rebinds the row and so refreshes
        // this value.
        holder.fav.setOnClickListener { listener.onFavClick(isFav, item) }
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gif: ImageView = view.findViewById(R.id.gif)!!
        val title: TextView = view.findViewById(R.id.gifTitle)!!
        val fav: View = view.findViewById(R.id.fav)!!
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<GifSubContent>() {
            override fun areItemsTheSame(oldItem: GifSubContent, newItem: GifSubContent) =
                oldItem.images.original.url == newItem.images.original.url

            override fun areContentsTheSame(oldItem: GifSubContent, newItem: GifSubContent) = oldItem == newItem
        }
    }
}
