package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import com.squareup.moshi.Moshi

/**
 * The details page of a program or movie; its caller parameters travel as JSON in the route.
 */
fun NavGraphBuilder.addDetailsRoute(moshi: Moshi) {
    fragment<DetailsFragment>("details/{detailCallerParameters}") {
        argument("detailCallerParameters") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(DetailsCallerParameters::class.java),
                DetailsCallerParameters::class.java
            )
        }
    }
}
