package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.live.presentation.LiveFragment
import be.pellatix.lfvp.live.presentation.LiveRedirectionFragment

/**
 * The live guide, and the redirection that checks the login before it; both may be given the
 * channel to open.
 */
fun NavGraphBuilder.addLiveRoutes() {
    fragment<LiveFragment>("live?channelSeoKeyArg={channelSeoKeyArg}") {
        argument("channelSeoKeyArg") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    }
    fragment<LiveRedirectionFragment>("liveRedirection?channelSeoKeyArg={channelSeoKeyArg}") {
        argument("channelSeoKeyArg") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    }
}
