/*
 * Removes disabled pages from the storefront configuration that a delegate provider returns for a
 * page id.
 */
package be.pellatix.lfvp.features.storefront

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.storefront.domain.StorefrontConfiguration
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontContainerConfigurationProvider

class FilterDisabledStorefrontContainerConfigurationProvider(
    val delegate: VtmGoStorefrontContainerConfigurationProvider,
    val disabledStorefrontProvider: DisabledStorefrontProvider,
) {
    suspend fun provide(pageId: String): Either<LfvpError, StorefrontConfiguration> = either {
        // Inside the either block, bind returns early with the first Left, so if the disabled
        // identifiers fail to load, the delegate is never called and that failure is the result.
        val storefrontIdentifiers = disabledStorefrontProvider.disabledStorefrontIdentifiers().bind()
        // Drops every page whose id is among the disabled storefront identifiers
        delegate.provide(pageId).bind()
            .let { configuration ->
                configuration.copy(pages = configuration.pages.filterNot { it.id in storefrontIdentifiers })
            }
    }
}
