/*
 * Takes the TV menu config from the delegate interactor and removes the menu entries whose
 * storefront is disabled. Both calls run inside an Arrow either block. The first LfvpError from
 * either call is returned as Left. Because the disabled list is fetched first, a failure there
 * means the delegate is never called.
 */
package be.pellatix.vtmgo.features.storefront

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.app.common.R
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.common.presentation.viewmodel.FetchTvMenuInteractor
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.storefront.DisabledStorefrontProvider

class FilteredDisabledStorefrontTvMenuProvider(
    val delegate: FetchTvMenuInteractor,
    val disabledStorefrontProvider: DisabledStorefrontProvider,
) {

    suspend fun provideTvMenuConfig(): Either<LfvpError, TvMenuView.Config> = either {
        val disabledStorefrontIds = disabledStorefrontProvider.disabledStorefrontIdentifiers().bind()
        // Ids with no menu entry, such as main, map to null and are dropped, and toSet absorbs
        // duplicates; for example ["films", "x"] gives {R.id.root_nav_movies}.
        val disabledMenuItemIds = disabledStorefrontIds
            .mapNotNull {
                when (it) {
                    "streamz" -> R.id.root_nav_streamz
                    "studio100" -> R.id.root_nav_studio100
                    "films" -> R.id.root_nav_movies
                    else -> null
                }
            }
            .toSet()
        val originalConfig = delegate.provideTvMenuConfig().bind()
        // Only menuItems is filtered; the logo, bottom items and initial selection are copied
        // unchanged.
        TvMenuView.Config(
            logoRes = originalConfig.logoRes,
            menuItems = originalConfig.menuItems.filter { menuItem ->
                menuItem.id !in disabledMenuItemIds
            },
            bottomMenuItems = originalConfig.bottomMenuItems,
            initialSelectedId = originalConfig.initialSelectedId,
        )
    }
}
