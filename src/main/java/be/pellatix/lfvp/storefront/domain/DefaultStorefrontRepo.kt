/*
 * Each fetch first reads the storefront config, then calls the API through lfvpCall, then maps the
 * response with the domain mapper. All of this runs inside an either block, so the first Left ends
 * the chain. Config and call failures both become StorefrontError.Lfvp. Only storefront pages are
 * cached, in a concurrent map keyed by storefront id; swimlane details and my list go to the
 * backend every time.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.storefront.api.StorefrontConfigProvider
import be.pellatix.lfvp.storefront.network.StorefrontApi
import java.util.concurrent.ConcurrentHashMap

/**
 * Storefront pages, swimlane details and my list from the backend, mapped to the domain. A page is
 * kept per storefront id and fetched again only when a refresh is forced.
 */
internal class DefaultStorefrontRepo(
    private val api: StorefrontApi,
    private val storefrontConfig: suspend () -> Either<*, StorefrontConfigProvider.Config>,
    private val domainMapper: DefaultDomainMapper = DefaultDomainMapper(),
) {
    private val pages = ConcurrentHashMap<String, DomainMapper.StorefrontResult>()

    suspend fun fetchStorefront(storefrontId: String, forceRefresh: Boolean): Either<StorefrontError, DomainMapper.StorefrontResult> =
        either {
            // A cached page is returned before the config is even read. A forced refresh skips
            // this lookup and overwrites the entry when its mapping succeeds.
            if (!forceRefresh) pages[storefrontId]?.let { return@either it }
            val config = config().bind()
            val response = call { api.getStorefront(config.platform, storefrontId, config.itemsPerSwimlane) }.bind()
            domainMapper.map(response, config.showAllThreshold).also { pages[storefrontId] = it }
        }

    suspend fun fetchSwimlaneDetail(storefrontId: String, swimlaneId: String): Either<StorefrontError, DomainMapper.SwimlaneDetailResult> =
        either {
            val config = config().bind()
            val response = call { api.getSwimlaneDetail(config.platform, storefrontId, swimlaneId) }.bind()
            domainMapper.map(response).mapLeft { StorefrontError.Parsing(it) }.bind()
        }

    suspend fun fetchMyList(): Either<StorefrontError, MyListDetail> = either {
        val config = config().bind()
        val response = call { api.getMyList(config.platform) }.bind()
        domainMapper.map(response).bind()
    }

    private suspend fun config(): Either<StorefrontError, StorefrontConfigProvider.Config> =
        storefrontConfig().mapLeft { StorefrontError.Lfvp(it as? LfvpError ?: LfvpError.Generic("$it")) }

    private suspend fun <T> call(block: suspend () -> T): Either<StorefrontError, T> =
        lfvpCall(block).mapLeft { StorefrontError.Lfvp(it) }
}
