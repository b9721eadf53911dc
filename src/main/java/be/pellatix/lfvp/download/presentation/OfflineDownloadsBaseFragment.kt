/*
 * Base for download screens that show an offline header and let the user try to go back online.
 * Subclasses supply the mode, the accessibility label resource, the navigator and the offline
 * manager. onViewCreated connects the header click, its accessibility click action and the header
 * button to one retry routine. That routine checks connectivity and chooses the navigation.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.download.R
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager
import kotlinx.coroutines.launch

abstract class OfflineDownloadsBaseFragment : Fragment() {
    abstract val mode: DownloadConnectionMode
    abstract val reconnectAccessibilityLabel: Int
    abstract val navigator: DownloadNavigatorBase
    abstract val offlineManager: DownloadOfflineManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val downloadHeader = view.findViewById<View>(R.id.download_header)
        // The header is shown only in Offline mode, but its listeners are attached in every mode.
        downloadHeader.isVisible = mode == DownloadConnectionMode.Offline
        downloadHeader.setOnClickListener {
            retryNavigateToOnlineMode()
        }
        ViewCompat.replaceAccessibilityAction(
            downloadHeader,
            AccessibilityActionCompat.ACTION_CLICK,
            downloadHeader.resources.getString(reconnectAccessibilityLabel)
        ) { _, _ ->
            retryNavigateToOnlineMode()
            // Returning true reports the action as handled.
            true
        }
        view.findViewById<View>(R.id.offline_header_button).setOnClickListener {
            retryNavigateToOnlineMode()
        }
    }

    internal fun retryNavigateToOnlineMode() {
        val cm = offlineManager.connectivityManager
        // activeNetworkInfo can be null when no network is active, and that case counts as
        // disconnected.
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected

        if (!isConnected) {
            // Only the error route runs in a coroutine on the fragment's lifecycleScope; the
            // restored route is called directly.
            lifecycleScope.launch {
                navigator.navigateToError(requireActivity(), findNavController() as NavHostController)
            }
        } else {
            navigator.navigateAfterInternetConnectionRestored(requireActivity())
        }
    }
}
