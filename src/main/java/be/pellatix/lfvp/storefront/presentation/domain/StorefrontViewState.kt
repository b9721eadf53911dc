package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.MarketingTopOfScreen

/**
 * What a storefront page shows: its rows in the backend's order. [editedSwimlane] is the row in
 * edit mode (my list, continue watching), null when none is;
 * [heroContent] what the hero shows of the teaser in focus on TV.
 */
data class StorefrontViewState(
    val id: String,
    val marketingTopOfScreen: MarketingTopOfScreen?,
    val isLoading: Boolean,
    val editedSwimlane: Swimlane?,
    val backgroundImageUrl: String?,
    val title: String?,
    val swimlanes: List<Swimlane>,
    val heroContent: HeroContent? = null,
) {
    val editModeEnabled: Boolean get() = editedSwimlane != null
}
