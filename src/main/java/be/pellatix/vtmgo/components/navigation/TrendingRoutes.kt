/*
 * Registers the trending feed, with an optional first item, and the filtered feed, whose
 * parameters travel as JSON in the route.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import com.squareup.moshi.Moshi

/**
 * The trending feed and its filtered feed.
 */
fun NavGraphBuilder.addTrendingRoutes(moshi: Moshi) {
    // The route has no placeholder for firstItemId, so navigating by route string leaves it at its
    // null default.
    fragment<TrendingFragment>(
        route = "trending"
    ) {
        argument("firstItemId") {
            nullable = true
            type = NavType.StringType
            defaultValue = null
        }
    }
    fragment<TrendingFilteredFragment>(
        route = "trending_filtered/{filteredTrendingParameters}"
    ) {
        // A required path segment with no default; the Moshi-backed type turns the JSON back into
        // the parameters object.
        argument("filteredTrendingParameters") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(TrendingFilteredCallerParameters::class.java),
                TrendingFilteredCallerParameters::class.java
            )
        }
    }
}
