/*
 * Turns a list of download sections into RecyclerView rows: single downloads, whole programs, a
 * link to a program, season headers and an empty-state message. The layout resource id serves as
 * the view type, so getItemViewType, onCreateViewHolder and onBindViewHolder all agree through
 * that one value. Binding wires each row's views to click handlers that read the bound item's
 * state when they fire. The private extension functions at the end decide which listener callback
 * a tap reaches.
 */
package be.pellatix.lfvp.download.presentation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter

import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.designsystem.ProgressBarComposeView
import be.pellatix.lfvp.download.R

import java.util.NoSuchElementException

import timber.log.Timber

class DownloadsAdapter(listener: DownloadItemListener) :
    ListAdapter<DownloadSection, DownloadItemViewHolder>(Diff()) {
    private var listener: DownloadItemListener? = listener

    /**
     * The layout id returned here is inflated directly in onCreateViewHolder. For example, a
     * Header item yields R.layout.download_list_season_header, and that layout then builds a
     * Header holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DownloadSection.DownloadItem -> R.layout.download_item
            is DownloadSection.ProgramItem -> R.layout.download_item_program
            is DownloadSection.DetailsLink -> R.layout.download_go_to_program_item
            is DownloadSection.Header -> R.layout.download_list_season_header
            is DownloadSection.NoDownloads -> R.layout.download_empty
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        try {
            val inflater = LayoutInflater.from(parent.context)

            // The parent is passed only for layout params; RecyclerView attaches the view itself,
            // so attachToRoot stays false.
            val view = inflater.inflate(viewType, parent, false)

            // Each branch pairs one layout id from getItemViewType with its holder class; the else
            // branch catches any id that getItemViewType does not produce.
            return when (viewType) {
                R.layout.download_item -> DownloadItemViewHolder.Item(
                    view,
                    listener as DownloadItemListener
                )
                R.layout.download_item_program -> DownloadItemViewHolder.ProgramItem(
                    view,
                    listener as DownloadItemListener
                )
                R.layout.download_list_season_header -> DownloadItemViewHolder.Header(view)
                R.layout.download_go_to_program_item -> DownloadItemViewHolder.GoToProgram(
                    view,
                    listener as ProgramDownloadItemListener
                )
                // The empty-state holder gets a function reference instead of the listener, so its
                // button reaches the adapter's listener through the safe call in startExploring.
                R.layout.download_empty -> DownloadItemViewHolder.Empty(
                    view,
                    ::startExploring
                )
                else ->
                    throw NoSuchElementException("Cannot create viewholder for type $viewType")
            }
        } catch (e: Throwable) {
            // The throwable is wrapped with the view type for the log and then rethrown, so the
            // crash still propagates.
            Timber.e(Exception("Crash while inflating view $viewType", e))
            throw e
        }
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        // Holders are recycled, so every branch resets visibility, clickability and listeners on
        // each bind, which keeps a previous item's state from leaking into the row. The Item and
        // ProgramItem branches bind only when the item at this position has the matching section
        // type.
        when (holder) {
            is DownloadItemViewHolder.Item -> if (getItem(position) is DownloadSection.DownloadItem) {
                (getItem(position) as DownloadSection.DownloadItem).let { viewState ->
                    with(holder) {
                        image.loadRemoteImage(viewState.image)
                        title.text = viewState.title
                        // Replaces the click action that accessibility services announce. The
                        // optional string resource is formatted with the title, and tapping
                        // through the action runs the same path as a row click, returning true to
                        // report it handled.
                        ViewCompat.replaceAccessibilityAction(
                            itemView,
                            AccessibilityActionCompat.ACTION_CLICK,
                            viewState.accessibilityActionLabel
                                ?.let { itemView.context.getString(it, viewState.title) }
                        ) { _, _ ->
                            this@with.clickOnItem(viewState)
                            true
                        }
                        metaDataTextLayout.bind(viewState.metaData)
                        userProgressBar.bind(ProgressBarComposeView.Progress(viewState.userProgress))
                        userProgressBar.isVisible = viewState.isUserProgressVisible
                        // With no button state, the button is made invisible rather than gone, so
                        // it still takes up its space in the row.
                        thumbnailButton.run {
                            viewState.thumbnailButtonState?.let { buttonViewState ->
                                isVisible = true
                                bind(buttonViewState)
                                onDownloadIconClick = {
                                    this@with.startDownload(viewState)
                                }
                                onIconClick = {
                                    this@with.openPauseDialog(viewState)
                                }
                            } ?: run {
                                isInvisible = true
                            }
                        }
                        // The same listener serves retry and progress taps; startDownload picks
                        // between them from isErrorButtonVisible at tap time.
                        errorButton.run {
                            setOnClickListener { this@with.startDownload(viewState) }
                            isVisible = viewState.isErrorButtonVisible
                            isClickable = viewState.isErrorButtonClickable
                        }
                        // setOnClickListener makes a view clickable, so the clickable flag must be
                        // set after it, or a row meant to be inert would still respond.
                        itemView.setOnClickListener { this@with.clickOnItem(viewState) }
                        itemView.isClickable = viewState.isItemClickable
                        imageContainer.apply {
                            // The thumbnail and the row share a handler but keep separate
                            // clickable flags, so the thumbnail can be disabled while the row
                            // still reacts.
                            setOnClickListener { this@with.clickOnItem(viewState) }
                            isClickable = viewState.isThumbnailClickable
                        }
                        editingOverlay.isVisible = viewState.isEditing
                        deletionProgress.isVisible = viewState.isRemovingProgressVisible
                    }
                }
            }
            is DownloadItemViewHolder.ProgramItem -> if (getItem(position) is DownloadSection.ProgramItem) {
                (getItem(position) as DownloadSection.ProgramItem).let { viewState ->
                    with(holder) {
                        image.loadRemoteImage(viewState.image)
                        title.text = viewState.title
                        metaDataTextLayout.bind(viewState.metaData)

                        // Unlike a single download, the label resource here is resolved without
                        // the title as a format argument.
                        ViewCompat.replaceAccessibilityAction(
                            itemView,
                            AccessibilityActionCompat.ACTION_CLICK,
                            viewState.accessibilityActionLabel?.let { itemView.context.getString(it) }
                        ) { _, _ ->
                            this@with.clickOnItem(viewState)
                            true
                        }

                        // Program rows set only onIconClick; no download-icon callback is wired
                        // here.
                        thumbnailButton.run {
                            viewState.thumbnailButtonState?.let { buttonViewState ->
                                isVisible = true
                                bind(buttonViewState)
                                onIconClick = {
                                    this@with.openPauseDialog(viewState)
                                }
                            } ?: run {
                                isInvisible = true
                            }
                        }

                        itemView.setOnClickListener {
                            this@with.clickOnItem(viewState)
                        }
                        itemView.isClickable = viewState.isItemClickable
                        // No clickable flag follows this listener, so the image container stays
                        // clickable for every program row.
                        imageContainer.setOnClickListener {
                            this@with.clickOnItem(viewState)
                        }

                        editingOverlay.isVisible = viewState.isEditing
                    }
                }
            }
            is DownloadItemViewHolder.Header -> holder.headerTextView.text =
                (getItem(position) as DownloadSection.Header).title
            is DownloadItemViewHolder.Empty -> (getItem(position) as DownloadSection.NoDownloads).let { viewState ->
                with(holder) {
                    title.text = viewState.title
                    subtitle.text = viewState.subtitle
                    // isGone removes the button from the layout entirely when showButton is false.
                    btnStartDownloading.isGone = viewState.showButton.not()
                }

            }
            else -> Unit
        }
    }

    /**
     * Called from the empty-state button; the safe call means nothing happens if listener is null.
     */
    private fun startExploring() {
        listener?.onStartDownloadingButtonClicked()
    }
}

/**
 * A tap on a row opens it, or deletes it while editing.
 */
private fun DownloadItemViewHolder.Item.clickOnItem(downloadItem: DownloadSection.DownloadItem) {
    val id: String = downloadItem.id
    val downloadItemListener = listener as DownloadItemListener
    // Deletion needs both conditions. For example, a row in editing mode whose
    // thumbnailButtonState is null is opened rather than deleted.
    if (downloadItem.thumbnailButtonState != null && downloadItem.isEditing) {
        downloadItemListener.onDeleteItemClicked(id)
    } else {
        downloadItemListener.onDownloadItemClicked(id)
    }
}

/**
 * Program rows report their programId, not a download id.
 */
private fun DownloadItemViewHolder.ProgramItem.clickOnItem(programItem: DownloadSection.ProgramItem) {
    (listener as DownloadItemListener).onDownloadProgramItemClicked(programItem.programId)
}

/**
 * The error button retries a failed download; the progress icon stops a running one.
 */
private fun DownloadItemViewHolder.Item.startDownload(downloadItem: DownloadSection.DownloadItem) {
    val downloadItemListener = listener as DownloadItemListener
    // Because the choice rests on isErrorButtonVisible, a tap on the thumbnail's download icon
    // also reports an error click while the error button is shown.
    if (downloadItem.isErrorButtonVisible) {
        downloadItemListener.onErrorButtonClicked(downloadItem.id)
    } else {
        downloadItemListener.onDownloadProgressClicked(downloadItem.id)
    }
}

/**
 * The icon on the thumbnail: delete while editing, otherwise the row's own action.
 */
private fun DownloadItemViewHolder.Item.openPauseDialog(downloadItem: DownloadSection.DownloadItem) {
    clickOnItem(downloadItem)
}

/**
 * Unlike a single download, a program is deleted on any icon tap while editing, whether or not it
 * has thumbnail state; outside editing the tap behaves like a row tap.
 */
private fun DownloadItemViewHolder.ProgramItem.openPauseDialog(programItem: DownloadSection.ProgramItem) {
    val downloadItemListener = listener as DownloadItemListener
    if (programItem.isEditing) {
        downloadItemListener.onProgramDeleteButtonClicked(programItem.programId)
    } else {
        clickOnItem(programItem)
    }
}
