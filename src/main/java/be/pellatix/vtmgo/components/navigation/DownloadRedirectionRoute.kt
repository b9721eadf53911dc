package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment

/**
 * Opens the downloads from outside the downloads screens.
 */
fun NavGraphBuilder.addDownloadRedirectionRoute() {
    fragment<DownloadRedirectionFragment>(
        route = "downloads_redirection"
    )
}
