/*
 * Shows a list of description metadata items, each either an icon or a label with text. The layout
 * resource id is used as the view type. onCreateViewHolder inflates that layout and wraps its root
 * directly in the matching holder. onBindViewHolder then casts the item to the subtype that
 * matches the holder's class.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.vtmgo.common.presentation.view.StyledLabelAndTextView
import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.presentation.viewstate.DescriptionMetaData

class DescriptionMetaDataAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView by itself, so a caller must trigger
     * the refresh.
     */
    var descriptionMetaData: List<DescriptionMetaData> = emptyList()

    override fun getItemCount(): Int = descriptionMetaData.size

    /**
     * Using layout ids as view types lets onCreateViewHolder inflate straight from viewType. The
     * when covers both subtypes, so there is no fallback.
     */
    override fun getItemViewType(position: Int): Int {
        return when (descriptionMetaData[position]) {
            is DescriptionMetaData.Icon -> R.layout.description_metadata_icon_item
            is DescriptionMetaData.LabelAndText -> R.layout.description_metadata_labeled_text_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val descriptionMetaDataItem: DescriptionMetaData = descriptionMetaData[position]

        // The casts are valid because the holder was created from the view type of an item of the
        // same subtype. A holder of any other class is left unbound.
        when (holder) {
            is IconDescriptionMetaDataViewHolder -> {
                holder.bindTo(descriptionMetaDataItem as DescriptionMetaData.Icon)
            }
            is LabeledTextDescriptionMetaDataViewHolder -> {
                holder.bindTo(descriptionMetaDataItem as DescriptionMetaData.LabelAndText)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.description_metadata_icon_item -> {
                // The layout's root must itself be an ImageView, since the inflated root is cast
                // to one. Any other root throws ClassCastException.
                val root = inflater.inflate(R.layout.description_metadata_icon_item, parent, false)
                    ?: throw NullPointerException("rootView")
                val icon = root as ImageView
                IconDescriptionMetaDataViewHolder(
                    icon
                )
            }
            R.layout.description_metadata_labeled_text_item -> {
                val root = inflater.inflate(R.layout.description_metadata_labeled_text_item, parent, false)
                    ?: throw NullPointerException("rootView")
                // The same rule applies here: the root of this layout must be a
                // StyledLabelAndTextView.
                val labeledText = root as StyledLabelAndTextView
                LabeledTextDescriptionMetaDataViewHolder(labeledText)
            }

            else -> error("Unknown ViewHolder for ${viewType}")
        }
    }


    class IconDescriptionMetaDataViewHolder(
        private val binding: ImageView,
    ) : SectionAdapter.SectionViewHolder(binding) {
        /**
         * Loads the drawable from the item's resource id. The content description id must be
         * non-null, or the !! throws NullPointerException.
         */
        fun bindTo(icon: DescriptionMetaData.Icon) {
            binding.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.resources, icon.icon, null
                )
            )
            binding.contentDescription =
                itemView.resources.getString(icon.contentDescription!!)
        }
    }

    class LabeledTextDescriptionMetaDataViewHolder(
        private val binding: StyledLabelAndTextView,
    ) : SectionAdapter.SectionViewHolder(binding) {
        /**
         * Copies the item's label and text onto the custom view, which displays them together.
         */
        fun bindTo(labelText: DescriptionMetaData.LabelAndText) {
            val labeledText = binding
            labeledText.labelText = labelText.label
            labeledText.setText(labelText.text)
        }
    }
}
