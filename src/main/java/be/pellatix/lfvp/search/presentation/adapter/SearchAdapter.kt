/*
 * Maps a list of search section states onto four kinds of rows, diffing with DiffUtil and binding
 * texts and teasers per type. View holders report clicks as adapter positions; the adapter reads
 * the item at that position and forwards the teaser target id and the section id to the listener's
 * onSearchResultClicked. Screen reader focus on any row calls the listener's
 * onContentAccessibilityFocused, and listChanged runs after each committed list.
 */
package be.pellatix.lfvp.search.presentation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.search.databinding.SearchMessageSectionItemBinding
import be.pellatix.lfvp.search.databinding.SearchRowGridItemBinding
import be.pellatix.lfvp.search.databinding.SearchRowSectionItemBinding
import be.pellatix.lfvp.search.databinding.SearchTitleSectionItemBinding
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.search.presentation.viewholder.GridRowViewHolder
import be.pellatix.lfvp.search.presentation.viewholder.MessageSearchSectionViewHolder
import be.pellatix.lfvp.search.presentation.viewholder.RowSearchSectionViewHolder
import be.pellatix.lfvp.search.presentation.viewholder.TitleSearchSectionViewHolder
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState

/** The search results: a message, section titles, and per result a row (phone, tablet) or grid rows of four (TV). */
class SearchAdapter : ListAdapter<SearchSectionViewState, RecyclerView.ViewHolder>(Diff) {

    /** Runs after each list the adapter commits. */
    var listChanged: (() -> Unit)? = null

    /**
     * Until a listener is set, clicks and accessibility focus events are dropped by the null-safe
     * calls.
     */
    private var listener: SearchFragment? = null

    fun setListener(listener: SearchFragment?) {
        this.listener = listener
    }

    /**
     * The when is exhaustive over the sealed type, so a new subtype needs a case here, in
     * onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchSectionViewState.Message -> TYPE_MESSAGE
        is SearchSectionViewState.Title -> TYPE_TITLE
        is SearchSectionViewState.Row -> TYPE_ROW
        is SearchSectionViewState.GridRow -> TYPE_GRID_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The lambda reads listener at call time, so a listener set after the holder is created
        // still receives the events.
        val onAccessibilityFocused = { listener?.onContentAccessibilityFocused() ?: Unit }
        return when (viewType) {
            TYPE_MESSAGE -> MessageSearchSectionViewHolder(SearchMessageSectionItemBinding.inflate(inflater, parent, false), onAccessibilityFocused)
            TYPE_TITLE -> TitleSearchSectionViewHolder(SearchTitleSectionItemBinding.inflate(inflater, parent, false), onAccessibilityFocused)
            // The click gives a position, and the item there is cast to Row, so the position must
            // still point at a Row when the click happens.
            TYPE_ROW -> RowSearchSectionViewHolder(SearchRowSectionItemBinding.inflate(inflater, parent, false), onAccessibilityFocused) { position ->
                (getItem(position) as SearchSectionViewState.Row).let { onTeaserClicked(it.teaser.targetId, it.sectionId) }
            }
            else -> GridRowViewHolder(
                SearchRowGridItemBinding.inflate(inflater, parent, false),
                { position -> onGridTeaserClicked(position) { it.first } },
                { position -> onGridTeaserClicked(position) { it.second } },
                { position -> onGridTeaserClicked(position) { it.third } },
                { position -> onGridTeaserClicked(position) { it.fourth } },
                onAccessibilityFocused,
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class that the item's view type created; a mismatch
        // would throw ClassCastException.
        when (val item = getItem(position)) {
            is SearchSectionViewState.Message -> (holder as MessageSearchSectionViewHolder).binding.messageTextView.text = item.message
            is SearchSectionViewState.Title -> (holder as TitleSearchSectionViewHolder).binding.root.text = item.title
            is SearchSectionViewState.Row -> (holder as RowSearchSectionViewHolder).binding.run {
                itemTitle.text = item.title
                // Metadata texts are joined with a middle dot, so ["2021", "12+"] becomes "2021 ·
                // 12+".
                itemMetaDataTextLayout.text = item.metaData.joinToString(" · ") { it.text }
                teaser.bindTeaser(item.teaser.toUITeaser())
            }
            is SearchSectionViewState.GridRow -> (holder as GridRowViewHolder).run {
                // Binds each of the four teaser slots, in order, to the matching slot of the item.
                GridRowViewHolder.bind(`firstTeaser$delegate`.value, item.first)
                GridRowViewHolder.bind(`secondTeaser$delegate`.value, item.second)
                GridRowViewHolder.bind(`thirdTeaser$delegate`.value, item.third)
                GridRowViewHolder.bind(`fourthTeaser$delegate`.value, item.fourth)
                // Only the bottom padding is taken from the item, and the other sides are kept.
                // Holders are reused, so the padding has to be set on every bind.
                itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, item.bottomSpacing)
            }
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<SearchSectionViewState>,
        currentList: MutableList<SearchSectionViewState>,
    ) {
        // ListAdapter calls this after it commits a submitted list. Both lists are ignored, and
        // only the listChanged callback runs.
        listChanged?.invoke()
    }

    private fun onTeaserClicked(teaserTargetId: String, sectionId: String) {
        listener?.onSearchResultClicked(teaserTargetId, sectionId)
    }

    /** A slot past a section's last teaser has no teaser and takes no clicks. */
    private fun onGridTeaserClicked(position: Int, slot: (SearchSectionViewState.GridRow) -> GridRowItem) {
        val row = getItem(position) as SearchSectionViewState.GridRow
        // The section id comes from the whole row, not from the slot.
        slot(row).teaser?.let { onTeaserClicked(it.targetId, row.sectionId) }
    }

    private object Diff : DiffUtil.ItemCallback<SearchSectionViewState>() {
        /**
         * Items count as the same when their ids match, which drives move and change animations
         * instead of remove and insert.
         */
        override fun areItemsTheSame(oldItem: SearchSectionViewState, newItem: SearchSectionViewState) = oldItem.id == newItem.id

        /**
         * Contents are compared with ==, so rebinding is skipped only when the item types define
         * value equality. The lint check on this equality is silenced.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: SearchSectionViewState, newItem: SearchSectionViewState) = oldItem == newItem
    }

    private companion object {
        /**
         * These values only need to be distinct, and they map one to one to the four item
         * subtypes.
         */
        const val TYPE_MESSAGE = 0
        const val TYPE_TITLE = 1
        const val TYPE_ROW = 2
        const val TYPE_GRID_ROW = 3
    }
}
