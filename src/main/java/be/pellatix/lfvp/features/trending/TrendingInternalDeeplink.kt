package be.pellatix.lfvp.features.trending

import androidx.core.math.MathUtils

data object TrendingInternalDeeplink {
    /**
     * Being a data class, two instances are equal when id and addToMyList match.
     */
    data class TrendingFiltered(val id: String, val addToMyList: Boolean) : MathUtils()
}
