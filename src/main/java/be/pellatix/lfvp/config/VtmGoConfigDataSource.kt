/*
 * Fetches config by passing forceFetch to LfvpConfigDataSource and wrapping its lfvpConfig in a
 * VtmGoConfig.
 */
package be.pellatix.lfvp.config

import arrow.core.Either
import arrow.core.raise.either

interface VtmGoConfigDataSource {
    suspend fun fetchConfig(forceFetch: Boolean): Either<OkhttpFailure, VtmGoConfig>
}

fun vtmGoConfigDataSource(
    lfvpConfigDataSource: LfvpConfigDataSource
): VtmGoConfigDataSource = object : VtmGoConfigDataSource {
    override suspend fun fetchConfig(forceFetch: Boolean): Either<OkhttpFailure, VtmGoConfig> = either {
        // bind() stops the either block at a delegate failure and returns that failure unchanged,
        // so no VtmGoConfig is built.
        val lfvpConfig = lfvpConfigDataSource.fetchConfig(forceFetch).bind().lfvpConfig

        VtmGoConfig(lfvpConfig)
    }
}
