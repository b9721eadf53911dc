package be.pellatix.lfvp.search.repo

import arrow.core.Either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.search.api.SearchApi
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.storefront.domain.lfvpCall

/**
 * Search results for a query from the backend, in the sections the backend groups them in. The
 * last results are kept for the clicks on them.
 */
class DefaultSearchRepository internal constructor(
    private val searchApi: SearchApi,
    private val platformConfig: PlatformConfig,
) {
    var cachedSearchData: SearchData? = null
        private set

    suspend fun search(query: String): Either<LfvpError, SearchData> =
        lfvpCall { searchApi.search(platformConfig.zone, query) }.map { it.toDomainModel(query) }
            .onRight { cachedSearchData = it }
}
