package be.pellatix.lfvp.features.trending

import androidx.core.math.MathUtils

/**
 * Sealed, so a when over these deeplinks needs no else branch.
 */
sealed class TrendingInternalDeeplink {
    /**
     * Being a data class, two instances are equal when id and addToMyList match.
     */
    data class TrendingFiltered(val id: String, val addToMyList: Boolean) : MathUtils()

    /**
     * id is nullable, so handlers must accept a missing id.
     */
    data class Trending(val id: String?) : TrendingInternalDeeplink()
}
