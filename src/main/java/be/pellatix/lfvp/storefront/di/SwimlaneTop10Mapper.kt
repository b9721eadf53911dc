/*
 * Maps a top 10 swimlane to its presentation row with a title carrying no indicator, turning each
 * teaser into a ranked view state that uses its portrait images.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Top10
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * The rank label is the one-based list position as text, so the first teaser gets "1" and the
 * tenth "10"; ranks follow list order only.
 */
internal val SwimlaneTop10Mapper: (swimlane: Swimlane.Top10) -> Top10 =
    { swimlane: Swimlane.Top10 ->
        Top10(
            swimlane.id,
            swimlane,
            Title(swimlane.title, null),
            swimlane.teasers.mapIndexed { position, teaser ->
                TeaserViewState.Top10(
                    teaser.detailId,
                    teaser,
                    teaser.title,
                    (position + 1).toString(),
                    teaser.portraitImageUrl,
                    teaser.portraitOverlayImageUrl
                )
            }
        )
    }
