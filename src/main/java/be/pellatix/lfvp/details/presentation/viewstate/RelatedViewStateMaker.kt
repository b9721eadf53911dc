package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.LinkedTitle

/**
 * The details screen's related titles: the linked title's card and the more-like-this panel
 * (a title without an image shows its name instead).
 */
internal object RelatedViewStateMaker {

    fun make(
        linkedTitle: LinkedTitle
    ) = LinkedTitleViewState(
        linkedTitle.detailId,
        linkedTitle.imageUrl,
        linkedTitle.overlayImageUrl,
        linkedTitle.title,
        linkedTitle.description
    )

    fun make(details: Details) = SectionViewState.MoreLikeThisPanel(
        items = details.moreLikeThis?.items.orEmpty().map {
            RelatedItemViewState(
                it.detailId,
                it.imageUrl.takeUnless { it.isNullOrBlank() },
                it.overlayImageUrl,
                it.imageUrl.isNullOrBlank(),
                it.title
            )
        }
    )
}
