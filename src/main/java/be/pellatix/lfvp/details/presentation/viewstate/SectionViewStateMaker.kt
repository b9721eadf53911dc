/*
 * Turns Details into the separate main sections of the details screen. These are the header with
 * its labels, the row of action buttons, the description with its metadata and rating icons, an
 * optional coming-soon banner, and the more-like-this tab of the menu header. Each method reads
 * only the given details plus the injected resource provider and mappers, and it shares no state
 * with the others. Texts and icons are mostly passed on as resource ids from
 * VtmGoDetailsResourceProvider.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.api.DetailsResourceProvider
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.MetaData
import be.pellatix.lfvp.details.domain.RatingIcon
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.lfvp.vtmgo.design.R as DesignR
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider

/**
 * The main sections of the details screen made from the details: header, buttons, description
 * with its metadata, the coming-soon banner and the more-like-this tab of the menu header.
 */
internal class SectionViewStateMaker(
    private val resourceProvider: VtmGoDetailsResourceProvider,
    private val headerTitleMapper: HeaderTitleMapper,
    private val buttonMapper: ButtonMapper,
    private val ratingIconMapper: RatingIconMapper,
) {

    fun makeHeaderSection(details: Details): SectionViewState.Header {
        // Only whether comingSoon is set matters here. It picks SMALL top spacing; without it the
        // spacing is LARGE.
        val isComingSoon = details.comingSoon != null
        val title = headerTitleMapper.makeHeaderTitle(details)
        val labels = details.labels
        val labelTexts = ArrayList<MetaDataText>(labels.size)
        for (label in labels) {
            // Labels keep their order. An emphasized label becomes highlighted text and any other
            // label regular text.
            val style = if (label.emphasized) MetaDataText.Style.HIGHLIGHTED else MetaDataText.Style.REGULAR
            labelTexts.add(MetaDataText(label.label, style))
        }
        val spacing = if (isComingSoon) SectionViewState.Header.TopSpacing.SMALL
        else SectionViewState.Header.TopSpacing.LARGE
        return SectionViewState.Header(
            posterImageUrl = details.posterImageUrl, posterOverlayImageUrl = details.posterOverlayImageUrl, title = title,
            logoImageUrl = details.channelLogoUrl, metaData = labelTexts, topSpacing = spacing
        )
    }

    /**
     * The trailer button exists only with an active trailer id, and the download button
     * only when downloads are allowed.
     */
    fun makeButtonsSection(details: Details): SectionViewState.Buttons {
        var downloadButton: SectionViewState.Buttons.DownloadButton? = null
        val primaryButton = details.primaryButton
        // The primary and secondary buttons go through ButtonMapper only when present; absent ones
        // stay null in the section.
        val primary = if (primaryButton != null) buttonMapper.mapButton(primaryButton) else null
        val secondaryButton = details.secondaryButton
        val secondary = if (secondaryButton != null) buttonMapper.mapButton(secondaryButton) else null
        // Only whether a trailer id exists matters. The button always uses the trailer string and
        // play icon, and the id itself is not stored in it.
        val trailerButton = if (details.activeTrailerId != null) {
            SectionViewState.Buttons.TrailerButton(CopyR.string.trailer, DesignR.drawable.ic_vtmgo_play)
        } else {
            null
        }
        if (details.downloadAllowed) {
            // The download button carries the details id.
            downloadButton = SectionViewState.Buttons.DownloadButton(details.id)
        }
        val addedToMyList = details.addedToMyList
        // The content description names the action a tap would take: remove when the title is
        // already in My List, add otherwise.
        val myListLabel = if (addedToMyList) resourceProvider.myListRemoveFromListResId else resourceProvider.myListAddToListResId
        val name = details.name
        val myListButton = SectionViewState.Buttons.MyListButton(isChecked = addedToMyList, contentDescriptionLabel = myListLabel, assetTitle = name)
        val shareLabelRes = resourceProvider.shareLabelRes
        // The share label resource serves both as the button label and as the share data's label,
        // next to the title, share URL and share text resource.
        val shareData = SectionViewState.Buttons.ShareButton.ShareData(name, details.shareUrl, shareLabelRes,
            resourceProvider.shareTextRes)
        val shareButton = SectionViewState.Buttons.ShareButton(shareLabelRes, resourceProvider.shareIconRes, shareData)
        return SectionViewState.Buttons(primary, secondary, trailerButton, myListButton, shareButton, downloadButton)
    }

    fun makeDescriptionSection(details: Details): SectionViewState.DescriptionAndMetaData {
        val metaData = ArrayList<DescriptionMetaData.LabelAndText>()
        val icons = ArrayList<DescriptionMetaData.Icon>()
        for (icon: RatingIcon in details.ratingIcons) {
            val ratingIcons = ratingIconMapper.resourceProvider.ratingIcons
            var descriptionIcon: DescriptionMetaData.Icon? = null
            // The resource is picked by the icon's ordinal, so the mapping follows RatingIcon's
            // declaration order. Ordinals 0 to 4 and 6 to 11 each pick one resource. Ordinal 5, or
            // a resource that is null, adds no icon. Any other ordinal throws
            // NoWhenBranchMatchedException.
            val resource: DetailsResourceProvider.RatingIcons.RatingIcon? = when (icon.ordinal) {
                0 -> ratingIcons.pp
                1 -> ratingIcons.pg6
                2 -> ratingIcons.pg10
                3 -> ratingIcons.pg12
                4 -> ratingIcons.pg16
                5 -> null
                10 -> ratingIcons.badLanguage
                6 -> ratingIcons.discrimination
                7 -> ratingIcons.drugs
                8 -> ratingIcons.fear
                9 -> ratingIcons.sex
                11 -> ratingIcons.violence
                else -> throw NoWhenBranchMatchedException()
            }
            if (resource != null) {
                // The id is made from the icon's name, so the same icon listed twice would give
                // two icons with one id.
                val diffId = "description_metadata_icon_diff_id_" + icon.name
                descriptionIcon = DescriptionMetaData.Icon(diffId, resource.icon, resource.contentDescription)
            }
            if (descriptionIcon != null) {
                icons.add(descriptionIcon)
            }
        }
        for (data: MetaData in details.meta) {
            val label = data.label
            val diffId = "description_metadata_diff_id_" + label
            // joinToString uses its default ", " separator, so the values Drama and Crime become
            // "Drama, Crime". Repeated labels give equal diff ids.
            val text = data.values.joinToString()
            metaData.add(DescriptionMetaData.LabelAndText(diffId, label, text))
        }
        // A null description becomes empty text, and the section is still returned.
        return SectionViewState.DescriptionAndMetaData(description = details.description ?: "", metaData = metaData, ratingIcons = icons)
    }

    fun makeComingSoonSectionIfNeeded(details: Details): SectionViewState.ComingSoon? {
        val comingSoon = details.comingSoon
        val section: SectionViewState.ComingSoon?
        if (comingSoon != null) {
            val topLabel = comingSoon.topLabel
            // Without a topLabel in the details, the provider's fallback text is used. The middle
            // label always comes from the resource provider, and the from label comes from the
            // details.
            val label = ComingSoonLabel(topLabel ?: resourceProvider.comingSoonTopLabelFallback,
                resourceProvider.comingSoonMiddleLabel, comingSoon.fromLabel)
            section = SectionViewState.ComingSoon(label)
        } else {
            section = null
        }
        return section
    }

    fun maybeAddMoreLikeThisMenu(details: Details, list: ArrayList<in MenuHeaderItem>) {
        val moreLikeThis = details.moreLikeThis
        // The MORE_LIKE_THIS tab is added only when the list has at least one item. A null or
        // empty list adds nothing.
        if (moreLikeThis != null && !moreLikeThis.items.isEmpty()) {
            list.add(MenuHeaderItem(ViewStatePanel.MORE_LIKE_THIS,
                resourceProvider.moreLikeThisPanelName))
        }
    }
}
