/*
 * Builds one episode row's view state from a domain episode, taking its labels from the resource
 * provider. The caller decides whether the row is the catch-up copy, whether its read-more is
 * expanded and its position.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.domain.Episode
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider

/**
 * An episode's row: its progress shows once watching started, its description behind read
 * more, its download button where the episode may be downloaded; a blocked episode does not play.
 */
internal class EpisodeViewStateMaker(private val resourceProvider: VtmGoDetailsResourceProvider) {

    /**
     * A catch-up row gets the prefixed item id so it stays apart from the same episode's season
     * row, while assetId keeps the plain id. For example, episode "e1" gives item id "catch_up_e1"
     * and asset "e1". Progress shows only above 0, read more needs a non-blank description, and
     * the play button needs no blockedFor.
     */
    fun make(detailsId: String, episode: Episode, isCatchup: Boolean, readMoreExpanded: Boolean, index: Int) =
        EpisodeViewState(
            itemId = if (isCatchup) EpisodesPanelViewStateMaker.CATCH_UP_PREFIX + episode.id else episode.id,
            assetId = episode.id,
            index = index,
            isCatchup = isCatchup,
            title = episode.name,
            description = episode.description,
            thumbnailImageUrl = episode.imageUrl,
            thumbnailOverlayImageUrl = episode.overlayImageUrl,
            episodeThumbnailContentDescriptionLabel = resourceProvider.playTitleLabelRes,
            viewingProgression = episode.userProgressPercentage,
            isProgressVisible = episode.userProgressPercentage > 0,
            showPlayButton = episode.blockedFor == null,
            metaData = listOfNotNull(episode.productText?.let { MetaDataText(it) }),
            readMoreEnabled = !episode.description.isNullOrBlank(),
            readMoreExpanded = readMoreExpanded,
            readMoreLabelRes = resourceProvider.readMoreLabelRes,
            readLessLabelRes = resourceProvider.readLessLabelRes,
            downloadEnabled = episode.downloadAllowed,
        )
}
