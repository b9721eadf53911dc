package be.pellatix.vtmgo.features.storefront

import androidx.annotation.StringRes

/**
 * The texts of the my list page: its title and what its empty state says.
 */
data class MyListResources(
    @StringRes val title: Int,
    val emptyState: EmptyStateResources,
)

data class EmptyStateResources(
    @StringRes val title: Int,
    @StringRes val body: Int,
    @StringRes val ctaText: Int,
)
