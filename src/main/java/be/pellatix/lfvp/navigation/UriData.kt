package be.pellatix.lfvp.navigation

/**
 * A deeplink taken apart by [UriDataExtractor]: its path without empty segments, its host and its
 * non-blank query parameters.
 */
data class UriData(
    val path: String,
    val host: String?,
    val queryParams: Map<String, String>,
)
