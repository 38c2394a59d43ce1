/*
 * updateList and setFavoriteVideos arrive separately; each replaces its data and rebinds every
 * row, so the marks follow whichever came last. Taps pass the row's VideoModel to the listener
 * from setOnItemClickListener.
 */
package videolist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.video.R
import com.video.VideoModel

/** The video list: one row per video with its name, marked when it is already stored. */
class VideoAdapter : RecyclerView.Adapter<VideoAdapter.ViewHolder>() {
    private var videos: List<VideoModel> = emptyList()
    private var storedIds: Set<String> = emptySet()
    private var onItemClick: ((VideoModel) -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * !! makes a layout that lacks either id fail when the row is created.
         */
        val name: TextView = view.findViewById(R.id.videoName)!!
        val saved: View = view.findViewById(R.id.videoSaved)!!
    }

    fun setOnItemClickListener(listener: (VideoModel) -> Unit) {
        onItemClick = listener
    }

    fun updateList(list: List<VideoModel>) {
        videos = list
        notifyDataSetChanged()
    }

    fun setFavoriteVideos(list: List<VideoModel>) {
        // Only videoId counts for the mark; repeated ids collapse in the set.
        storedIds = list.map { it.videoId }.toSet()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = videos[position]
        holder.name.text = video.videoName
        holder.saved.visibility = if (video.videoId in storedIds) View.VISIBLE else View.GONE
        // The listener is read at tap time, so one set after binding still applies; with none set,
        // taps do nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(video) }
    }

    override fun getItemCount() = videos.size
}
