package be.pellatix.lfvp.navigation

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.tasks.OnFailureListener

import timber.log.Timber

/**
 * Falls back to the Play Store intent when the in-app update fails.
 * [id] 0 means loading the app update info failed, any other value means starting the update flow failed.
 */
class PlayStoreNavigationFailureListener(
    private val activity: FragmentActivity,
    private val id: Int
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Both branches fall back to the same Play Store intent; only the logged message tells the
        // two failures apart.
        when (id) {
            0 -> {
                Timber.e(
                    exception,
                    "Failed to load app update info, falling back to Play Store intent"
                )
                activity.navigateToPlayStoreUsingIntent()
            }
            else -> {
                Timber.e(
                    exception,
                    "Starting update flow failed, falling back to Play Store intent"
                )
                activity.navigateToPlayStoreUsingIntent()
            }
        }
    }
}
