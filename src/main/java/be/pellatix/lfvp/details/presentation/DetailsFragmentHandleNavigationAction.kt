/*
 * Carries out navigation actions emitted by the details screen, each in a coroutine on the
 * fragment's lifecycle scope. Each action type maps to one navigation-router call, apart from
 * snackbar overlays, using a nav host controller fetched through navHost. Where a destination
 * needs a way back to this page, a detail deep link is built with the deep link parser. Overlays
 * become either a functional pop-up with tracking metadata or a long snackbar on the fragment's
 * view, and navigation targets of an unrecognized type are dropped without effect.
 */
package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.functional.popup.domain.MarketingCampaignId
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.vtmgo.components.navigation.navigateToNavigationTarget
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Every router call needs the fragment to still be attached, because navHost, requireActivity and
 * requireView all throw if it is detached when the coroutine runs.
 */
internal fun DetailsFragment.handleNavigationAction(navigation: DetailsAction.Navigation) {
    // The fragment's own lifecycle scope is used, not the view's, so requireView can still throw
    // if the view is destroyed while the fragment lives.
    lifecycleScope.launch {
        // Inside this block, unqualified names such as navigationRouter and deepLinkParser
        // resolve against detailsContext.navigator first, then the fragment.
        with(detailsContext.navigator) {
            // Routing rules kept here: opening another detail ignores login persuasion; full
            // assets open the player as DRM and trailers as
            // non-DRM; the profile switcher gets a detail link with no season and playIfPossible
            // false, and is always opened with isAdult true.
            when (navigation) {
                is DetailsAction.Navigation.ShowOverlay -> {
                    // The overlay's type picks the presentation, while details supplies only the
                    // program id used for pop-up tracking.
                    val overlay = navigation.overlay
                    val details = navigation.details
                    when (overlay) {
                        is Overlay.PopUp -> {
                            // Maps the overlay field by field. A missing image URL becomes an
                            // empty string, while a missing secondary call to action or campaign
                            // id stays null. For example, an overlay with no campaign id on
                            // program "abc" yields campaignId null and tracking screenName
                            // "detail", programId "abc".
                            navigationRouter.navigateToFunctionalPopUp(
                                navHost(),
                                FunctionalPopUp(
                                    id = FunctionalPopUp.Id(overlay.id),
                                    title = overlay.title,
                                    byline = overlay.byline,
                                    image = overlay.imageUrl.orEmpty(),
                                    callToAction = FunctionalPopUp.CallToAction(
                                        label = overlay.callToAction.label,
                                        target = overlay.callToAction.target,
                                    ),
                                    secondaryCallToAction = overlay.secondaryCallToAction
                                        ?.let { FunctionalPopUp.CallToAction(label = it.label, target = it.target) },
                                    campaignId = overlay.campaignId?.let(::MarketingCampaignId),
                                ),
                                FunctionalPopUpTrackingMetaData(
                                    screenName = "detail",
                                    programId = details.id
                                )
                            )
                        }

                        is Overlay.Snackbar -> {
                            // Shown on the page, so this branch returns without waiting for the
                            // snackbar.
                            Snackbar.make(requireView(), overlay.message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }

                is DetailsAction.Navigation.OpenDetailsAction -> navigationRouter.navigateToDetails(
                    navHost(),
                    DetailsCallerParameters(
                        assetId = navigation.id,
                    ),
                    null,
                )

                is DetailsAction.Navigation.PlayAssetAction -> navigationRouter.navigateToPlayer(
                    navHost(),
                    navigation.asset,
                    true,
                )

                is DetailsAction.Navigation.PlayTrailerAction -> navigationRouter.navigateToPlayer(
                    navHost(),
                    navigation.asset,
                    false,
                )

                is DetailsAction.Navigation.OpenLoginPersuasion -> navigationRouter.navigateToLoginPersuasionDialog(
                    navHost(),
                    deepLinkParser.createDetailLink(
                        seasonId = navigation.seasonIndex,
                        resourceId = navigation.detailId,
                        playIfPossible = navigation.addToMyList
                    )
                )

                is DetailsAction.Navigation.OpenDownloads -> navigationRouter.navigateToDownloadsRedirection(navHost())
                is DetailsAction.Navigation.SwitchProfileAction -> navigationRouter.navigateToProfileSwitcher(
                    navHost(),
                    deepLinkParser.createDetailLink(
                        seasonId = null,
                        resourceId = navigation.currentAssetId,
                        playIfPossible = false,
                    ),
                    true,
                )

                // The action carries only the upsell address, so it opens in a custom tab.
                is DetailsAction.Navigation.OpenUpsellUrl -> navigationRouter.openUrlInChromeCustomTab(
                    requireActivity(),
                    navHost(),
                    navigation.url,
                )

                is DetailsAction.Navigation.OpenNavigationTarget -> (navigation.target as? KnownNavigationTarget)?.let {
                    // The safe cast yields null for any target that is not a
                    // KnownNavigationTarget, so let is skipped and the action does nothing.
                    navigationRouter.navigateToNavigationTarget(requireActivity(), navHost(), it)
                }

                is DetailsAction.Navigation.OpenTvodUpsell ->
                    navigationRouter.navigateToTvodUpsell(
                        navHost(),
                        navigation.tvodUpsellArg,
                    )
            }
        }
    }
}

/**
 * The controller is looked up again on every call rather than cached. The cast throws
 * ClassCastException when the found controller is not a NavHostController, and findNavController
 * throws when the fragment has no navigation host.
 */
private fun DetailsFragment.navHost() = findNavController() as NavHostController
