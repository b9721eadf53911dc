/*
 * Registers the two downloads destinations. The list takes its mode and an upsell value as
 * optional query arguments with defaults. The program page needs one JSON path argument decoded
 * through moshi.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import com.squareup.moshi.Moshi

/**
 * The downloads list; [connectionMode] is the mode the list opens in when the route gives none
 * ("downloads" alone matches this route).
 */
fun NavGraphBuilder.addDownloadsRoute(moshi: Moshi, connectionMode: DownloadConnectionMode) {
    // Query arguments, unlike path arguments, may be left out, and each missing one takes the
    // defaultValue declared below.
    fragment<DownloadsFragment>(
        "downloads?be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY}&be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY}"
    ) {
        argument("be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY") {
            // EnumType matches the query value against the constant names of
            // DownloadConnectionMode.
            type = NavType.EnumType(DownloadConnectionMode::class.java)
            // The default comes from the caller when the graph is built, so it stays fixed
            // afterwards.
            defaultValue = connectionMode
        }
        argument("be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY") {
            type = NavType.StringType
            // Nullable with a null default, so DownloadsFragment gets null when no upsell value is
            // given.
            nullable = true
            defaultValue = null
        }
    }
}

/**
 * The downloads of one program; the arguments travel as JSON ("downloads_program/" + encoded JSON).
 */
fun NavGraphBuilder.addDownloadsProgramFragment(moshi: Moshi) {
    fragment<DownloadsProgramFragment>("downloads_program/{downloadProgramFragmentArgs}") {
        argument("downloadProgramFragmentArgs") {
            // As a path argument it is required: "downloads_program/" with nothing after it
            // matches no destination.
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(DownloadsProgramFragmentArguments::class.java),
                DownloadsProgramFragmentArguments::class.java
            )
        }
    }
}
