/*
 * Decides whether a pop-up's calls to action can be followed on TV, with the same logic for
 * marketing pop-ups and, as an extension, for functional pop-ups. The primary target is checked
 * with the VtmGo TV checker, and a secondary target, when present, must pass the same check.
 */
package be.pellatix.lfvp.components.navigation

import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.vtmgo.components.navigation.VtmGoCanNavigateToKnownTvNavigationTarget

fun canNavigateToTv(popUp: MarketingOverlay.PopUp): Boolean {
    val primaryNavigation: Boolean =
        VtmGoCanNavigateToKnownTvNavigationTarget.canNavigateToTv(popUp.callToAction.target)
    // A missing secondary call to action does not block navigation on TV.
    val secondaryNavigation: Boolean = popUp.secondaryCallToAction?.target?.let {
        VtmGoCanNavigateToKnownTvNavigationTarget.canNavigateToTv(it)
    } ?: true

    // For example, a passing primary with no secondary gives true, and a failing primary gives
    // false whatever the secondary is.
    return primaryNavigation && secondaryNavigation
}

fun FunctionalPopUp.canNavigateToTv(): Boolean {
    val primaryNavigation: Boolean =
        VtmGoCanNavigateToKnownTvNavigationTarget.canNavigateToTv(callToAction.target)
    val secondaryNavigation: Boolean = secondaryCallToAction?.target?.let {
        VtmGoCanNavigateToKnownTvNavigationTarget.canNavigateToTv(it)
    } ?: true

    return primaryNavigation && secondaryNavigation
}
