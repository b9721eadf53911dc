/*
 * Defines the rows of the downloads list and the DiffUtil callback that compares them. Every row
 * exposes an id. Items and headers take their id from their data, while the details link and the
 * empty state use fixed ids. Diff treats rows with equal ids as the same row and redraws a row
 * when the old and new objects are not equal.
 */
package be.pellatix.lfvp.download.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText

sealed class DownloadSection {

    abstract val id: String

    /**
     * As FullDownloadItemMaker fills it, userProgress is a fraction between 0 and 1, and
     * downloadProgress is a rounded whole percentage.
     */
    data class DownloadItem(
        override val id: String,
        val title: String,
        val image: String?,
        val metaData: List<MetaDataText>,
        val userProgress: Float,
        val isUserProgressVisible: Boolean,
        val isDownloading: Boolean,
        val downloadProgress: Int,
        val isRemovingProgressVisible: Boolean,
        val thumbnailButtonState: ThumbnailButtonState?,
        val isThumbnailClickable: Boolean,
        val isItemClickable: Boolean,
        val isErrorButtonVisible: Boolean,
        val isErrorButtonClickable: Boolean,
        val isEditing: Boolean,
        @StringRes val accessibilityActionLabel: Int?,
    ) : DownloadSection()

    data class ProgramItem(
        override val id: String,
        val programId: String,
        val title: String,
        val image: String?,
        val metaData: List<MetaDataText>,
        val isItemClickable: Boolean,
        val thumbnailButtonState: ThumbnailButtonState?,
        val isEditing: Boolean,
        @StringRes val accessibilityActionLabel: Int?,
    ) : DownloadSection()

    data class Header(override val id: String, val title: String) : DownloadSection()

    /**
     * This is not a data class and holds no data, so equality is defined by type alone. Any two
     * DetailsLink instances are equal, and Diff never redraws the link.
     */
    class DetailsLink : DownloadSection() {
        override val id: String = "details_link"
        override fun equals(other: Any?): Boolean = other is DetailsLink
        override fun hashCode(): Int = id.hashCode()
    }

    data class NoDownloads(
        val title: String,
        val subtitle: String,
        val showButton: Boolean,
    ) : DownloadSection() {
        /**
         * The fixed id makes Diff treat any two empty states as the same row. Changed texts only
         * trigger a content update.
         */
        override val id: String = "no_downloads"
    }

    /**
     * The thumbnail icon: primary for delete, secondary for retry or play, or a live download
     * indicator for a download in progress.
     */
    sealed class ThumbnailButtonState {
        data class PrimaryIcon(@DrawableRes val icon: Int) : ThumbnailButtonState()
        data class SecondaryIcon(@DrawableRes val icon: Int) : ThumbnailButtonState()
        data class DownloadIcon(val downloadViewState: DownloadViewState) : ThumbnailButtonState()
    }
}

internal class Diff : DiffUtil.ItemCallback<DownloadSection>() {
    override fun areItemsTheSame(oldItem: DownloadSection, newItem: DownloadSection): Boolean =
        oldItem.id == newItem.id

    /**
     * Relies on equals: data classes compare every field, while DetailsLink compares by type only.
     */
    override fun areContentsTheSame(oldItem: DownloadSection, newItem: DownloadSection): Boolean =
        oldItem == newItem
}
