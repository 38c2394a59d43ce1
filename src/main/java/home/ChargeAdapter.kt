/*
 * Holds a list of ChargeModel, shows each imageSource with Glide in an ImageView row, and passes
 * the tapped model to the callback.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvafen.model.ChargeModel
import res.R

/** The catalogue's grid of charging images; a tap hands the image to [onClicked]. */
class ChargeAdapter(private val onClicked: (ChargeModel) -> Unit) :
    RecyclerView.Adapter<ChargeAdapter.Holder>() {
    /**
     * setItems replaces this list whole and keeps the caller's list as given.
     */
    private var items: List<ChargeModel> = emptyList()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setItems(items: List<ChargeModel>) {
        this.items = items
        // There is no diffing, so every row is rebound on each update.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.charge_item, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        Glide.with(holder.image).load(item.imageSource).into(holder.image)
        holder.image.setOnClickListener { onClicked(item) }
    }

    override fun getItemCount() = items.size
}
