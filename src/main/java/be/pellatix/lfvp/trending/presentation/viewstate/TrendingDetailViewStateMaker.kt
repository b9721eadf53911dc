/*
 * Builds a LinkedDetailViewState from one TrendingDetail by copying its fields and choosing labels
 * and icons from the resource provider according to two flags.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingDetail.Label
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText.Style
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

/**
 * The linked detail block of a trending item: its labels, the watch-now or more-info button and the
 * my-list button.
 */
class TrendingDetailViewStateMaker {

    fun makeDetailViewState(trendingDetail: TrendingDetail): LinkedDetailViewState {
        val sourceLabels: Iterable<Label> = trendingDetail.labels
        // Sizes the list up front from the label count; an iterable that is not a Collection falls
        // back to a capacity of 10, which only affects allocation.
        val expectedSize = if (sourceLabels is Collection<*>) sourceLabels.size else 10
        val convertedLabels = ArrayList<MetaDataText>(expectedSize)
        for (typedLabel in sourceLabels) {
            // Each label keeps its text and source order; emphasized labels become HIGHLIGHTED and
            // the rest REGULAR.
            convertedLabels.add(MetaDataText(typedLabel.label, if (typedLabel.emphasized) Style.HIGHLIGHTED else Style.REGULAR))
        }
        val isComingSoon = trendingDetail.isComingSoon
        // isComingSoon picks the button's label and icon together: more info with the info icon,
        // otherwise watch now with the play icon.
        val playButtonLabel = if (isComingSoon) VtmGoTrendingResourceProvider.moreInfoLabel else VtmGoTrendingResourceProvider.watchNowLabel
        val playButtonIcon = if (isComingSoon) VtmGoTrendingResourceProvider.infoIcon else VtmGoTrendingResourceProvider.playIcon
        val addedToMyList = trendingDetail.addedToMyList
        // addedToMyList picks the checked icon with the remove description, otherwise the
        // unchecked icon with the add description, so icon and description always match.
        val myListResId = if (addedToMyList) VtmGoTrendingResourceProvider.myListCheckedIcon else VtmGoTrendingResourceProvider.myListUncheckedIcon
        val myListContentDescriptionLabel = if (addedToMyList) VtmGoTrendingResourceProvider.myListRemoveFromListResId else VtmGoTrendingResourceProvider.myListAddToListResId
        val logoUrl = trendingDetail.imageUrl
        val networkLogoUrl = trendingDetail.overlayImageUrl
        val cvId = trendingDetail.id
        val title = trendingDetail.name
        return LinkedDetailViewState(cvId, title, logoUrl, networkLogoUrl, convertedLabels, playButtonLabel, playButtonIcon, myListResId, myListContentDescriptionLabel = myListContentDescriptionLabel)
    }
}
