/*
 * Binds an EpisodeViewState into one episode card of a RecyclerView: title, optional description,
 * thumbnail with a dim overlay and progress bar, metadata, a read-more toggle and an optional
 * download button. Two secondary constructors map one of two generated bindings onto the primary
 * constructor's views. The round-shape variant passes null for the description and read-more
 * views, so every use of them is null-safe. Listeners are wired once in init and report
 * bindingAdapterPosition when they fire. bind and toggleReadMore write per-item state and run
 * again each time a recycled holder is reused, and toggleReadMore can also be called alone to
 * refresh only the expanded state.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.designsystem.ProgressBarComposeView
import be.pellatix.lfvp.designsystem.ProgressBarComposeView.Progress
import be.pellatix.lfvp.designsystem.R as graphicsR
import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.details.databinding.EpisodeItemWithDescriptionBinding
import be.pellatix.lfvp.details.databinding.EpisodeItemWithRoundViewShapeBinding
import be.pellatix.lfvp.details.presentation.DownloadAssetId
import be.pellatix.lfvp.details.presentation.DownloadButtonView
import be.pellatix.lfvp.uicomponents.utils.getDrawableFromAttribute
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout

import be.pellatix.lfvp.details.api.DownloadButtonRenderer

/**
 * root is the item view handed to RecyclerView, while view is the card that receives focus and
 * clicks. headersBuilder is only forwarded to the download button's renderer.
 */
class EpisodeItemWithDescriptionViewHolder(
    root: View,
    view: CardView,
    headersBuilder: DownloadButtonRenderer?,
    private val titleTextView: AppCompatTextView,
    private val descriptionTextView: AppCompatTextView?,
    private val thumbnailImageView: ImageView,
    private val thumbnailOverlayImageView: ImageView,
    private val thumbnailProgressBar: ProgressBarComposeView,
    private val thumbnailPlayButton: View,
    private val metaDataTextLayout: MetaDataTextLayout,
    private val readMoreButton: AppCompatTextView?,
    private val downloadButtonView: DownloadButtonView?,
    onItemClick: (Int) -> Unit,
    onReadMore: ((Int) -> Unit)?,
    onFocusChange: ((Int) -> Unit)?,
    onDownloadClick: ((Int) -> Unit)?,
) : RecyclerView.ViewHolder(root) {

    /**
     * Resolved from the theme on first use, then reused for every later bind of this holder; it is
     * shown while the remote thumbnail loads.
     */
    private val placeHolderDrawable by lazy { root.context.getDrawableFromAttribute(graphicsR.attr.colorPlaceholder) }
    /**
     * Drawn as the thumbnail's foreground whenever the play button is hidden.
     */
    private val differentiationDimDrawable by lazy {
        root.context.getDrawableFromAttribute(graphicsR.attr.colorSurfaceHighDimoverlay)
    }

    /**
     * Full layout variant, which has both the description text and the read-more button.
     */
    constructor(
        binding: EpisodeItemWithDescriptionBinding,
        headersBuilder: DownloadButtonRenderer?,
        onItemClick: (Int) -> Unit,
        onReadMore: ((Int) -> Unit)? = null,
        onFocusChange: ((Int) -> Unit)? = null,
        onDownloadClick: ((Int) -> Unit)? = null,
    ) : this(
        root = binding.root,
        view = binding.episodeCard,
        headersBuilder = headersBuilder,
        titleTextView = binding.lfvpCastectEpisodeTitle,
        descriptionTextView = binding.lfvpCastectEpisodeDescription,
        thumbnailImageView = binding.lfvpCastectEpisodeThumbnail,
        thumbnailOverlayImageView = binding.lfvpCastectEpisodeThumbnailOverlay,
        thumbnailProgressBar = binding.lfvpCastectEpisodeProgressBar,
        thumbnailPlayButton = binding.lfvpCastectEpisodeThumbnailPlayButton,
        metaDataTextLayout = binding.metaDataText,
        readMoreButton = binding.episodeReadMoreButton,
        downloadButtonView = binding.downloadButtonView,
        onItemClick = onItemClick,
        onReadMore = onReadMore,
        onFocusChange = onFocusChange,
        onDownloadClick = onDownloadClick,
    )

    /**
     * This layout has no description or read-more views, so both are null. As a result onReadMore
     * is never called, because no button receives its listener.
     */
    constructor(
        binding: EpisodeItemWithRoundViewShapeBinding,
        headersBuilder: DownloadButtonRenderer?,
        onItemClick: (Int) -> Unit,
        onReadMore: ((Int) -> Unit)? = null,
        onFocusChange: ((Int) -> Unit)? = null,
        onDownloadClick: ((Int) -> Unit)? = null,
    ) : this(
        root = binding.root,
        view = binding.episodeCard,
        headersBuilder = headersBuilder,
        titleTextView = binding.lfvpCastectEpisodeTitle,
        descriptionTextView = null,
        thumbnailImageView = binding.lfvpCastectEpisodeThumbnail,
        thumbnailOverlayImageView = binding.lfvpCastectEpisodeThumbnailOverlay,
        thumbnailProgressBar = binding.lfvpCastectEpisodeProgressBar,
        thumbnailPlayButton = binding.lfvpCastectEpisodeThumbnailPlayButton,
        metaDataTextLayout = binding.metaDataText,
        readMoreButton = null,
        downloadButtonView = binding.downloadButtonView,
        onItemClick = onItemClick,
        onReadMore = onReadMore,
        onFocusChange = onFocusChange,
        onDownloadClick = onDownloadClick,
    )

    /**
     * bindingAdapterPosition is read when an event fires rather than when the listener is set, so
     * a recycled holder reports its current row.
     */
    init {
        readMoreButton?.setOnClickListener { onReadMore?.invoke(bindingAdapterPosition) }
        // Accessibility services announce the read-more text as a button.
        readMoreButton?.let {
            ViewCompat.setAccessibilityDelegate(
                it,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat,
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Only the reported role changes; the spoken text is still the label set
                        // by toggleReadMore.
                        info.className = Button::class.java.name
                    }
                },
            )
        }
        // Only gaining focus is reported, and losing focus is ignored.
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onFocusChange?.invoke(bindingAdapterPosition)
            }
        }
        // The card, title and play button all route to the same onItemClick with the same
        // position.
        view.setOnClickListener {
            onItemClick(bindingAdapterPosition)
        }
        titleTextView.setOnClickListener {
            onItemClick(bindingAdapterPosition)
        }
        thumbnailPlayButton.setOnClickListener {
            onItemClick(bindingAdapterPosition)
        }
        // The renderer and the click callback are set once here, so bind only has to supply the
        // asset id.
        downloadButtonView?.downloadButtonRenderer = headersBuilder
        downloadButtonView?.onClick = {
            onDownloadClick?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: EpisodeViewState) {
        titleTextView.text = item.title
        descriptionTextView?.text = item.description

        thumbnailImageView.loadRemoteImage(item.thumbnailImageUrl, placeHolderDrawable)
        // For example, when showPlayButton is false the play button is hidden and the thumbnail is
        // dimmed instead.
        thumbnailImageView.foreground = if (item.showPlayButton) {
            null
        } else {
            differentiationDimDrawable
        }
        // Cleared first so that a recycled holder does not keep the previous item's description
        // when the new item has no label.
        thumbnailImageView.contentDescription = null
        item.episodeThumbnailContentDescriptionLabel?.let {
            // The label resource is formatted with the episode title as its argument.
            thumbnailImageView.contentDescription = itemView.context
                .getString(it, item.title)
        }
        thumbnailOverlayImageView.loadRemoteImage(item.thumbnailOverlayImageUrl)
        // viewingProgression is on a 0–100 scale, so 45 becomes Progress(0.45f).
        thumbnailProgressBar.bind(Progress(item.viewingProgression / 100f))
        thumbnailProgressBar.isVisible = item.isProgressVisible
        thumbnailPlayButton.isVisible = item.showPlayButton
        metaDataTextLayout.bind(item.metaData)
        readMoreButton?.isVisible = item.readMoreEnabled
        downloadButtonView?.isVisible = item.downloadEnabled
        // Runs after readMoreButton visibility is set, and fills in the description visibility and
        // the button label.
        toggleReadMore(item)
        // The asset id is bound only when downloading is enabled; otherwise the button is hidden
        // and is not rebound.
        if (item.downloadEnabled) {
            downloadButtonView?.bind(DownloadAssetId(item.assetId))
        }
    }

    fun toggleReadMore(item: EpisodeViewState) {
        val expanded = item.readMoreExpanded
        // The description is shown only when expanded and non-blank. For example, if it is
        // expanded but the description is "  ", it stays hidden.
        descriptionTextView?.isVisible = expanded && !item.description.isNullOrBlank()
        readMoreButton?.let {
            // When expanded, the button offers to collapse (read less); when collapsed, it offers
            // to expand (read more).
            val buttonTextStringId = if (expanded) {
                item.readLessLabelRes
            } else {
                item.readMoreLabelRes
            }
            val buttonText = it.context.getString(buttonTextStringId)
            val underlinedText = SpannableString(buttonText)
            // The underline spans the whole label, from 0 to its length, with no span flags.
            underlinedText.setSpan(UnderlineSpan(), 0, buttonText.length, 0)
            it.text = underlinedText
        }
    }
}
