/*
 * Two trending deeplink targets: TrendingFiltered needs an id and a my-list flag, while Trending's
 * id may be null.
 */
package be.pellatix.lfvp.features.trending


sealed class TrendingInternalDeeplink {
    data class TrendingFiltered(val id: String, val addToMyList: Boolean) : TrendingInternalDeeplink()

    data class Trending(val id: String?) : TrendingInternalDeeplink()
}
