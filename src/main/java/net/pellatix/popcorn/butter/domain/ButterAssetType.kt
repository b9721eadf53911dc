/*
 * Asset kinds whose string is the plural path segment used in Butter config URLs.
 */
package net.pellatix.popcorn.butter.domain

enum class ButterAssetType(val string: String) {
    CHANNEL("channels"),
    MOVIE("movies"),
    EPISODE("episodes"),
    TRAILER("trailers"),
    ONE_OFF("one-offs"),
    EXTRA("extras");

    companion object {
        fun fromString(string: String): ButterAssetType {
            // The match is exact and case-sensitive, so "movie" or "Movies" throws
            // IllegalArgumentException.
            return requireNotNull(values().find { string == it.string }) { "$string is not a valid Type" }
        }
    }
}
