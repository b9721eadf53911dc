package be.pellatix.vtmgo.di

import be.pellatix.lfvp.common.presentation.viewmodel.FetchTvMenuInteractor
import be.pellatix.lfvp.features.storefront.DisabledStorefrontProvider
import be.pellatix.lfvp.navigation.NavigationApi
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.features.storefront.FilteredDisabledStorefrontTvMenuProvider

/**
 * The TV menu of the main activity, less the storefronts the navigation endpoint disables.
 */
internal val VtmGoDependencyGraph.fetchTvMenuConfigInteractor: FilteredDisabledStorefrontTvMenuProvider
    get() = FilteredDisabledStorefrontTvMenuProvider(
        FetchTvMenuInteractor(authManager),
        DisabledStorefrontProvider(lfvpApi.create(NavigationApi::class.java), platformConfig),
    )
