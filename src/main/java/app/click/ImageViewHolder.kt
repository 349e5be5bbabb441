/*
 * Holds an item card's binding, using its root as the item view.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemImageBinding

class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)
