package be.pellatix.lfvp.explore.repo

import arrow.core.Either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.storefront.domain.lfvpCall

/**
 * The explore page (collections and genre rows) from the backend; TV asks for its own rows. The
 * last page is kept for the clicks on it.
 */
class DefaultExploreRepository(
    private val exploreApi: ExploreApi,
    private val platformConfig: PlatformConfig,
) {
    var cachedExplorePage: ExplorePage? = null
        private set

    suspend fun fetchExploreContents(isTv: Boolean): Either<LfvpError, ExplorePage> =
        lfvpCall { exploreApi.fetchExploreContents(platformConfig.zone, isTv) }.map { it.toDomainModel() }
            .onRight { cachedExplorePage = it }
}
