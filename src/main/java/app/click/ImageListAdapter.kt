/*
 * Shows image entities as cards in a RecyclerView, loading each picture with Glide and passing a
 * tapped card's entity to the constructor callback. onCreateViewHolder inflates the item layout
 * and binds its child views by hand, throwing if any is absent. onBindViewHolder fills a card and
 * tints its three stars from levelAchieved. submitList swaps the whole list and rebinds every
 * visible row.
 */
package app.click

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import com.aibangstudio.btspuzzlejigsaw.R
import com.bumptech.glide.Glide
import databinding.ItemImageBinding
import views.hide
import views.show

class ImageListAdapter(private val onItemClick: (ImageEntity) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning this directly does not notify the adapter; submitList does both.
     */
    var images = listOf<ImageEntity>()

    /** Replaces the shown images with list and redraws the grid. */
    fun submitList(list: List<ImageEntity>) {
        images = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only an ImageViewHolder or throws.
        val binding = (holder as ImageViewHolder).binding
        val entity = images[position]
        Glide.with(binding.image.context).load(entity.imageUrl).into(binding.image)
        // The listener is reset on every bind, so a recycled card reports the entity it now shows.
        binding.card.setOnClickListener { onItemClick(entity) }
        // The star row is shown once at least one level has been achieved, and hidden on a
        // recycled card otherwise.
        if (entity.levelAchieved > 0) {
            binding.layoutStar.show()
        } else {
            binding.layoutStar.hide()
        }
        // Each star is highlighted once its difficulty level has been achieved
        binding.starEasy.setColorFilter(ContextCompat.getColor(binding.image.context,
                if (entity.levelAchieved < 1) R.color.grey_700 else R.color.orange_600), PorterDuff.Mode.SRC_IN)
        binding.starMedium.setColorFilter(ContextCompat.getColor(binding.image.context,
                if (entity.levelAchieved < 2) R.color.grey_700 else R.color.orange_600), PorterDuff.Mode.SRC_IN)
        // For levelAchieved 2, easy and medium turn orange and hard stays grey; SRC_IN keeps each
        // star's shape while replacing its colour.
        binding.starHard.setColorFilter(ContextCompat.getColor(binding.image.context,
                if (entity.levelAchieved < 3) R.color.grey_700 else R.color.orange_600), PorterDuff.Mode.SRC_IN)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        // The layout root must be a CardView; it serves as both the binding root and its card
        // field.
        val card = view as CardView
        // Id of the child view that is being looked up, reported if it is missing
        var missingId = R.id.image
        // Lookups run in a fixed order and stop at the first null, so the exception names the
        // first missing view; a layout lacking star_easy reports star_easy.
        val image = ViewBindings.findChildViewById(view, R.id.image) as AppCompatImageView?
        if (image != null) {
            missingId = R.id.layoutStar
            val layoutStar = ViewBindings.findChildViewById(view, R.id.layoutStar) as LinearLayoutCompat?
            if (layoutStar != null) {
                missingId = R.id.star_easy
                val starEasy = ViewBindings.findChildViewById(view, R.id.star_easy) as AppCompatImageView?
                if (starEasy != null) {
                    // star_hard is checked before star_medium, so if both are absent the message
                    // names star_hard.
                    missingId = R.id.star_hard
                    val starHard = ViewBindings.findChildViewById(view, R.id.star_hard) as AppCompatImageView?
                    if (starHard != null) {
                        missingId = R.id.star_medium
                        val starMedium = ViewBindings.findChildViewById(view, R.id.star_medium) as AppCompatImageView?
                        if (starMedium != null) {
                            val binding = ItemImageBinding(card, card, image, layoutStar, starEasy, starHard, starMedium)
                            return ImageViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
