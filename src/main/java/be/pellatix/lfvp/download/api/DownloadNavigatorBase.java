package be.pellatix.lfvp.download.api;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavHostController;

import be.pellatix.lfvp.download.presentation.OfflineDownloadsBaseFragment$retryNavigateToOnlineMode$1;

/**
 * Navigation for the downloads screens: to an error destination with a retry callback, and onward
 * once the connection is back.
 */
public interface DownloadNavigatorBase {
    Object navigateToError(FragmentActivity fragmentActivity, NavHostController navHostController, OfflineDownloadsBaseFragment$retryNavigateToOnlineMode$1 retryCallback);

    void navigateAfterInternetConnectionRestored(FragmentActivity fragmentActivity);
}
