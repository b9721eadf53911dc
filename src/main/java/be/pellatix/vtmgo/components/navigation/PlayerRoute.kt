/*
 * Adds the video player destination to a graph. The placeholder lfvpArguments has to be spelled
 * the same in the route and in the argument declaration.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import com.squareup.moshi.Moshi

/**
 * The player; its caller parameters travel as JSON ("player/" + encoded JSON, see
 * defaultNavigateToPlayer).
 */
fun NavGraphBuilder.addPlayerRoute(moshi: Moshi) {
    fragment<LfvpVideoPlayerFragment>("player/{lfvpArguments}") {
        argument("lfvpArguments") {
            // Decoding uses the Moshi passed to addPlayerRoute, so that instance has to handle
            // LfvpVideoPlayerCallerParameters.
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(LfvpVideoPlayerCallerParameters::class.java),
                LfvpVideoPlayerCallerParameters::class.java
            )
        }
    }
}
