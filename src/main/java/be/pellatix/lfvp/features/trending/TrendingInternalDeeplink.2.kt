package be.pellatix.lfvp.features.trending

/**
 * Sealed, so a when over these deeplinks needs no else branch.
 */
sealed class TrendingInternalDeeplink {
    /**
     * id is nullable, so handlers must accept a missing id.
     */
    data class Trending(val id: String?) : TrendingInternalDeeplink()
}
