/*
 * Maps a default domain swimlane to one of three presentation rows, depending on its branding. The
 * teaser mapper comes from swimlaneDefaultTeaserMapper on each call and is applied to every teaser
 * in order before a branch is chosen, so the three rows receive identical title and teaser lists
 * and differ only in their type, their orientation enum and their branding payload.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.BrandingStyle
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding.Large as SwimlaneBrandingLarge
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding.Small as SwimlaneBrandingSmall
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Default
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.LargeBranded
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.SmallBranded
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title

/**
 * The branding style picks the output type: Large gives LargeBranded, Small gives SmallBranded,
 * and null gives Default. Title and teasers are computed once and shared by every branch.
 * Each row keeps the swimlane's hasDetail (its 'view all'); the rows carry no
 * shouldAnimateItemPlacement.
 */
internal val SwimlaneDefaultMapper: (Swimlane.Default, Boolean) -> PresentationSwimlane =
    { swimlane: Swimlane.Default, shouldAnimateItemPlacement: Boolean ->
        val teaserMapper = swimlaneDefaultTeaserMapper()
        // A chevron is only shown when the swimlane has a detail page
        val title = Title(swimlane.title, if (swimlane.hasDetail) Title.IndicatorType.CHEVRON else null)
        val teasers = swimlane.teasers.map(teaserMapper)
        when (val brandingStyle = swimlane.brandingStyle) {
            is BrandingStyle.Large -> LargeBranded(
                swimlane.id,
                swimlane,
                title,
                teasers,
                when (swimlane.orientation) {
                    // Each branch translates the domain orientation into its own row's Orientation
                    // enum, since the three row types declare separate enums; these whens are
                    // exhaustive, so a new domain orientation will not compile until all three
                    // branches handle it.
                    Swimlane.Default.Orientation.PORTRAIT -> LargeBranded.Orientation.PORTRAIT
                    Swimlane.Default.Orientation.LANDSCAPE -> LargeBranded.Orientation.LANDSCAPE
                },
                SwimlaneBrandingLarge(
                    brandingStyle.backgroundColor,
                    brandingStyle.backgroundSmallImageUrl,
                    brandingStyle.backgroundMediumImageUrl,
                    brandingStyle.backgroundLargeImageUrl,
                    brandingStyle.logoSmallImageUrl,
                    brandingStyle.logoMediumImageUrl,
                    brandingStyle.logoLargeImageUrl,
                    brandingStyle.logoAltText
                ),
                swimlane.hasDetail
            )

            is BrandingStyle.Small -> SmallBranded(
                swimlane.id,
                swimlane,
                title,
                teasers,
                when (swimlane.orientation) {
                    // Small branding has a single background image URL and a single logo URL,
                    // where the large style has three sizes of each plus logo alt text; both pass
                    // the background color through unchanged.
                    Swimlane.Default.Orientation.PORTRAIT -> SmallBranded.Orientation.PORTRAIT
                    Swimlane.Default.Orientation.LANDSCAPE -> SmallBranded.Orientation.LANDSCAPE
                },
                SwimlaneBrandingSmall(
                    brandingStyle.backgroundColor,
                    brandingStyle.backgroundImageUrl,
                    brandingStyle.logoUrl
                ),
                swimlane.hasDetail
            )

            // The null branch covers unbranded swimlanes and is the only row without a branding
            // payload; together with the two subtypes it makes this when exhaustive without an
            // else, so any new BrandingStyle subtype needs its own branch here.
            null -> Default(
                swimlane.id,
                swimlane,
                title,
                teasers,
                when (swimlane.orientation) {
                    Swimlane.Default.Orientation.PORTRAIT -> Default.Orientation.PORTRAIT
                    Swimlane.Default.Orientation.LANDSCAPE -> Default.Orientation.LANDSCAPE
                },
                swimlane.hasDetail
            )
        }
    }
