/*
 * Fetches a collection through CollectionApi for the configured zone, maps the response to domain
 * Collection and CollectionTeaser values, and keeps the result. The call goes through lfvpCall. A
 * failure becomes CollectionError.Remote and leaves the cache as it was, while a success replaces
 * cachedCollection.
 */
package be.pellatix.lfvp.collection.repo

import arrow.core.Either
import be.pellatix.lfvp.collection.domain.Collection
import be.pellatix.lfvp.collection.domain.CollectionError
import be.pellatix.lfvp.collection.domain.CollectionTeaser
import be.pellatix.lfvp.collection.network.CollectionApi
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.storefront.domain.lfvpCall

/**
 * A collection page from the backend. The last collection fetched is kept for the clicks and the
 * screen views of that page.
 */
class DefaultCollectionRepository(
    private val collectionApi: CollectionApi,
    private val platformConfig: PlatformConfig,
) {
    /**
     * Null until the first successful fetch; a later failed fetch keeps the previous collection.
     */
    var cachedCollection: Collection? = null
        private set

    suspend fun fetchCollection(collectionId: String): Either<CollectionError, Collection> =
        lfvpCall { collectionApi.fetchCollection(platformConfig.zone, collectionId) }
            .mapLeft { CollectionError.Remote(it) }
            .map { response ->
                Collection(
                    response.id,
                    response.title,
                    response.teasers.map {
                        // Copied field by field; a null comingSoon stays null, and a present one
                        // keeps both labels, with topLabel possibly null.
                        CollectionTeaser(
                            title = it.title,
                            detailId = it.detailId,
                            imageUrl = it.imageUrl,
                            overlayImageUrl = it.overlayImageUrl,
                            comingSoon = it.comingSoon?.let { c -> CollectionTeaser.ComingSoon(c.fromLabel, c.topLabel) },
                        )
                    },
                )
            }
            .onRight { cachedCollection = it }
}
