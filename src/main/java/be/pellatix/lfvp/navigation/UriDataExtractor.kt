/*
 * Parses a URI string into its host, a slash-normalised path and non-blank query parameters,
 * returning null on any failure.
 */
package be.pellatix.lfvp.navigation

import arrow.core.Either

import java.net.URI

object UriDataExtractor {

    /** Returns null when the uri can't be parsed. */
    @JvmStatic
    fun extractData(uri: String): UriData? = Either.catch {
        val cUri = URI.create(uri.trim())

        val host = cUri.host
        // Empty segments are dropped, so "/a//b/" becomes "a/b".
        val path = cUri.path.split("/").filter { it.isNotBlank() }.joinToString(separator = "/")
        val queryParams = cUri.query?.split("&")
            ?.associate {
                // Splits at the first equals sign only, so "q=a=b" maps q to "a=b". A parameter
                // without an equals sign throws, which makes the whole result null.
                it.split("=", limit = 2).let { pair ->
                    pair.first() to pair[1]
                }
            }
            ?.filterValues { it.isNotBlank() }
            .orEmpty()

        UriData(
            path = path,
            host = host,
            queryParams = queryParams
        )
    }.getOrNull()
}
