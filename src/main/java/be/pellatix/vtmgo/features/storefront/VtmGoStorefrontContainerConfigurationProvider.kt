/*
 * Turns the app mode and string resources into a StorefrontConfiguration, always wrapped in Right.
 * Titles are resolved to text at call time.
 */
package be.pellatix.vtmgo.features.storefront

import android.content.res.Resources
import arrow.core.Either
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.storefront.domain.StorefrontConfiguration
import be.pellatix.vtmgo.copy.R

/**
 * The pages of the storefront container: in the kids zone the kids storefront alone, otherwise
 * the home storefront followed by the brand storefronts, in VtmGoStorefrontIdentifiers order.
 */
class VtmGoStorefrontContainerConfigurationProvider(
    private val appModeManager: DefaultAppModeManager,
    private val resources: Resources,
) {
    /**
     * Reads isKidsZone on every call, so a change of app mode shows on the next call.
     */
    fun provide(pageId: String): Either<LfvpError, StorefrontConfiguration> {
        val pages = if (appModeManager.isKidsZone) {
            listOf(StorefrontConfiguration.Page(KIDS_STOREFRONT_ID, resources.getString(R.string.storefront_page_kids)))
        } else {
            // Example: outside the kids zone this yields four pages, one per entry in declaration
            // order.
            VtmGoStorefrontIdentifiers.entries.map { StorefrontConfiguration.Page(it.id, resources.getString(it.titleRes())) }
        }
        return Either.Right(StorefrontConfiguration(pages))
    }

    /**
     * Exhaustive without else, so a new identifier fails to compile until it gets a title here.
     */
    private fun VtmGoStorefrontIdentifiers.titleRes(): Int = when (this) {
        VtmGoStorefrontIdentifiers.MAIN -> R.string.storefront_page_main
        VtmGoStorefrontIdentifiers.STREAMZ -> R.string.brand_streamz
        VtmGoStorefrontIdentifiers.MOVIES -> R.string.storefront_page_movies
        VtmGoStorefrontIdentifiers.STUDIO100 -> R.string.brand_studio_100
    }

    private companion object {
        /**
         * Page id used only in the kids zone, kept outside the identifier enum.
         */
        const val KIDS_STOREFRONT_ID = "kids"
    }
}
