/*
 * Builds a top banner from a domain banner's marketing teaser. Buttons, images and premium logo
 * follow the same rules as the mid banner in SwimlaneBannerMapper. The top banner adds a title
 * that is either art or text, and an editorial byline passed before the tagline.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.api.StorefrontAuthenticationProvider
import be.pellatix.lfvp.storefront.domain.MarketingTeaser
import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.Target
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.Button.MyList
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.Button.Play
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.Images
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.TopBanner
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.TopBanner.Title.Art
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.TopBanner.Title.Text

/**
 * A teaser without a premium logo keeps the logo null, and the logo mapper is then not invoked.
 */
internal val SwimlaneTopBannerMapper: (StorefrontAuthenticationProvider, (PremiumProductLogo) -> PresentationPremiumProductLogo, Swimlane.TopBanner) -> TopBanner =
    { authenticationProvider, premiumProductMapper, banner ->
        val teaser: MarketingTeaser = banner.teaser
        val buttons = buildList<PresentationSwimlane.Banner.Button> {
            // Play always leads the list, typed catch-up for a detail target and live for a live
            // target.
            add(Play(
                when (teaser.target) {
                    is Target.Detail -> Play.Type.CATCH_UP
                    is Target.Live -> Play.Type.LIVE
                }
            ))

            // My-list needs both a signed-in user and a non-live target, so guests and live
            // teasers get only the play button.
            if (authenticationProvider.isUserAuthenticated() && teaser.target !is Target.Live) {
                add(MyList(
                    teaser.addedToMyList,
                    teaser.title
                ))
            }
        }
        val titleArtImageUrl = teaser.titleArtImageUrl
        // Title art is shown when available, plain text otherwise
        val bannerTitle: TopBanner.Title = if (titleArtImageUrl != null) {
            // The URL is read into a local first so the null check smart-casts it to non-null; the
            // art variant still carries the text title alongside the image.
            Art(titleArtImageUrl, teaser.title)
        } else {
            // Text is used when the teaser has no title art URL, keeping only the plain title.
            Text(teaser.title)
        }
        TopBanner(
            banner.id,
            banner,
            buttons,
            Images(
                teaser.smartTvImageUrl,
                teaser.mobileImageUrl,
                Images.Tablet(teaser.largeImageUrl, teaser.mediumImageUrl)
            ),
            teaser.premiumProductLogo?.let(premiumProductMapper),
            bannerTitle,
            teaser.editorialByline,
            teaser.tagline
        )
    }
