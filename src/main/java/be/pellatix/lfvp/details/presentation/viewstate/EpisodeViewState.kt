package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.StringRes
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText

/**
 * An episode row of the details screen. itemId identifies the row, assetId is what plays or
 * downloads; index is the episode's position in its season (0 first).
 */
data class EpisodeViewState(
    val itemId: String,
    val assetId: String,
    val index: Int,
    val isCatchup: Boolean,
    val title: String,
    val description: String?,
    val thumbnailImageUrl: String?,
    val thumbnailOverlayImageUrl: String?,
    @StringRes val episodeThumbnailContentDescriptionLabel: Int?,
    val viewingProgression: Int,
    val isProgressVisible: Boolean,
    val showPlayButton: Boolean,
    val metaData: List<MetaDataText>,
    val readMoreEnabled: Boolean,
    val readMoreExpanded: Boolean,
    @StringRes val readMoreLabelRes: Int,
    @StringRes val readLessLabelRes: Int,
    val downloadEnabled: Boolean,
)
