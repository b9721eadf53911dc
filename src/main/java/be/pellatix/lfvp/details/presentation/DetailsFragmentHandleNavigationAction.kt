package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.upsell.presentation.CurrentSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.components.navigation.navigateToNavigationTarget
import be.pellatix.vtmgo.features.upsell.VtmGoUpsellStringProvider
import coil3.util.findNavController
import kotlinx.coroutines.launch

private fun DetailsFragment.handleNavigationAction(navigation: DetailsAction.Navigation) {
    // requireActivity and findNavController run when this coroutine runs, not when the action
    // arrives; requireActivity throws if the fragment is detached by then.
    lifecycleScope.launch {
        // Inside this block, unqualified names such as navigationRouter, deepLinkParser,
        // detailOverlayPresenter and productRenderer resolve against detailsContext.navigator
        // first, then the fragment.
        with(detailsContext.navigator) {
            // Routing rules kept here: opening another detail always sets playIfPossible to true
            // and ignores login persuasion; full assets open the player as DRM and trailers as
            // non-DRM; the profile switcher gets a detail link with no season and playIfPossible
            // false, and is always opened with isAdult true.
            when (navigation) {
                is DetailsAction.Navigation.ShowOverlay -> {
                    val overlay = navigation.overlay
                    val details = navigation.details
                    when (overlay) {
                        is Overlay.PopUp -> {
                            // Tracking data always uses screen name "detail" and the current
                            // detail's id; a secondary call to action is built only when the
                            // overlay has one.
                            detailOverlayPresenter.navigator.navigationRouter.navigateToFunctionalPopUp(
                                navController = findNavController(),
                                popupContent = FunctionalPopUp(
                                    id = overlay.id,
                                    title = overlay.title,
                                    byLine = overlay.byline,
                                    imageUrl = overlay.imageUrl,
                                    callToAction = FunctionalPopUp.CallToAction(
                                        label = overlay.callToAction.label,
                                        target = overlay.callToAction.target,
                                    ),
                                    secondaryCallToAction = overlay.secondaryCallToAction
                                        ?.let { FunctionalPopUp.CallToAction(label = it.label, target = it.target) },
                                    null,
                                ),
                                trackingData = FunctionalPopUpTrackingMetaData(
                                    screenName = "detail",
                                    assetId = details.id
                                )
                            )
                        }

                        is Overlay.Snackbar -> {
                            // Launched as a separate coroutine on lifecycleScope, not as a child
                            // of the enclosing one, so this branch returns without waiting for the
                            // snackbar; the fragment itself is passed as the scope.
                            lifecycleScope.launch {
                                detailOverlayPresenter.present(
                                    scope = this@handleNavigationAction,
                                    snackbarData = overlay,
                                    detailItem = details
                                )
                            }
                        }
                    }
                }

                is DetailsAction.Navigation.OpenDetailsAction -> navigationRouter.navigateToDetails(
                    navController = findNavController(),
                    param = DetailsCallerParameters(
                        id = navigation.id,
                        playIfPossible = true
                    ),
                    onLoginPersuasion = { }
                )

                is DetailsAction.Navigation.PlayAssetAction -> navigationRouter.navigateToPlayer(
                    navController = findNavController(),
                    param = navigation.asset,
                    isDrmAsset = true
                )

                is DetailsAction.Navigation.PlayTrailerAction -> navigationRouter.navigateToPlayer(
                    navController = findNavController(),
                    param = navigation.asset,
                    isDrmAsset = false,
                )

                is DetailsAction.Navigation.OpenLoginPersuasion -> navigationRouter.navigateToLoginPersuasionDialog(
                    navController = findNavController(),
                    loginNavigationTarget = deepLinkParser.createDetailLink(
                        seasonId = navigation.seasonIndex,
                        resourceId = navigation.detailId,
                        playIfPossible = navigation.addToMyList
                    )
                )

                is DetailsAction.Navigation.OpenDownloads -> navigationRouter.navigateToDownloadsRedirection(findNavController())
                is DetailsAction.Navigation.SwitchProfileAction -> navigationRouter.navigateToProfileSwitcher(
                    navController = findNavController(),
                    nextLoginDeeplinkPayload = deepLinkParser.createDetailLink(
                        seasonId = null,
                        resourceId = navigation.currentAssetId,
                        playIfPossible = false,
                    ),
                    isAdult = true,
                )

                is DetailsAction.Navigation.OpenUpsellUrl -> {
                    // The dialog receives both the raw upsell URL and a view state built from the
                    // same upsell content.
                    navigationRouter.navigateToUpsellDialog(
                        hostActivity = requireActivity(),
                        navController = findNavController(),
                        url = navigation.upsellContent.url,
                        upsellViewState = with(navigation.upsellContent) {
                            // With no needed products the needed-subscriptions section is null,
                            // not an empty section; otherwise each product's name comes from
                            // productRenderer and it keeps its selling points and highlight flag.
                            UpsellViewState(
                                title = title,
                                currentSubscriptions = this.currentProducts.map {
                                    // Current products map one to one, in order, onto name, byline
                                    // and logo.
                                    CurrentSubscriptionViewState(
                                        name = it.name,
                                        byLine = it.byline,
                                        logoUrl = it.logoUrl
                                    )
                                },
                                neededSubscriptionsSection = this.neededProducts
                                    .takeUnless { it.isEmpty() }
                                    ?.let { products ->
                                        NeededSubscriptionsSectionViewState(
                                            titleResource = VtmGoUpsellStringProvider.upsellSubscriptionTitleResId,
                                            neededSubscriptions = products.map { upsellItem ->
                                                UpsellSubscriptionViewState(
                                                    name = productRenderer.map(upsellItem),
                                                    uniqueSellingPoints = upsellItem.uniqueSellingPoints,
                                                    isHighlighted = upsellItem.highlighted,
                                                )
                                            }
                                        )
                                    }
                            )
                        },
                        screenName = UpsellScreenName.UPSELL,
                    )
                }

                is DetailsAction.Navigation.OpenNavigationTarget -> navigationRouter.navigateToNavigationTarget(
                    hostActivity = requireActivity(),
                    navController = findNavController(),
                    navigationTarget = navigation.target
                )

                is DetailsAction.Navigation.OpenTvodUpsell ->
                    navigationRouter.navigateToTvodUpsell(
                        navController = findNavController(),
                        tvodUpsell = navigation.tvodUpsellArg,
                    )
            }
        }
    }
}
