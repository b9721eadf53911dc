package be.pellatix.lfvp.marketingmodels.domain

import be.pellatix.lfvp.navigation.domain.NavigationTarget

data class MarketingCallToAction(
    val label: String,
    val target: NavigationTarget,
)
