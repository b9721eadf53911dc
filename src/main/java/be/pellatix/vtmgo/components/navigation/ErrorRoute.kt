/*
 * Registers the error screen fragment with one required JSON path argument holding ErrorViewData.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.presentation.ErrorFragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import com.squareup.moshi.Moshi

/**
 * The error screen; the error model travels as JSON in the route.
 */
fun NavGraphBuilder.addErrorRoute(moshi: Moshi) {
    // The placeholder must equal the argument name below character for character, or the argument
    // is not filled from the route.
    fragment<ErrorFragment>("error/{be.pellatix.lfvp.errorhandling.ErrorFragment.ERROR_MODEL}") {
        argument("be.pellatix.lfvp.errorhandling.ErrorFragment.ERROR_MODEL") {
            // This is the same ErrorViewData model the login navigator builds for sign-in errors.
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(ErrorViewData::class.java),
                ErrorViewData::class.java
            )
        }
    }
}
