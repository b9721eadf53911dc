/*
 * Builds a mid banner from a domain banner's marketing teaser: a button list, images grouped per
 * device, an optional premium logo, the title and the tagline. The authentication provider and the
 * logo mapper are passed in on every call rather than captured.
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
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.MidBanner

/**
 * A teaser without a premium logo gives a null logo, and the logo mapper is then not invoked.
 */
internal val SwimlaneBannerMapper: (StorefrontAuthenticationProvider, (PremiumProductLogo) -> PresentationPremiumProductLogo, Swimlane.Banner) -> MidBanner =
    { authenticationProvider, premiumProductMapper, banner ->
        val teaser: MarketingTeaser = banner.teaser
        val buttons = buildList<PresentationSwimlane.Banner.Button> {
            // The play button always comes first; its type follows the teaser target, catch-up for
            // a detail target and live for a live one, and this when is exhaustive over Target.
            add(Play(
                when (teaser.target) {
                    is Target.Detail -> Play.Type.CATCH_UP
                    is Target.Live -> Play.Type.LIVE
                }
            ))

            // My-list is added second only for an authenticated user and a non-live target.
            // Example: a signed-in user with a Detail target gets Play(CATCH_UP) then MyList,
            // while a guest or a live teaser gets Play alone.
            if (authenticationProvider.isUserAuthenticated() && teaser.target !is Target.Live) {
                // The button carries the teaser's current added-to-list flag and its title.
                add(MyList(
                    teaser.addedToMyList,
                    teaser.title
                ))
            }
        }
        MidBanner(
            banner.id,
            banner,
            buttons,
            Images(
                teaser.smartTvImageUrl,
                teaser.mobileImageUrl,
                Images.Tablet(teaser.largeImageUrl, teaser.mediumImageUrl)
            ),
            teaser.premiumProductLogo?.let(premiumProductMapper),
            teaser.title,
            teaser.tagline
        )
    }
