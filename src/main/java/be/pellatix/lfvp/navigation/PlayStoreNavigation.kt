package be.pellatix.lfvp.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Starts the in-app update; when the update info can't be loaded or the flow can't start, the Play
 * Store page of the app opens instead.
 */
fun navigateToPlayStoreForUpdate(activity: FragmentActivity) {
    val appUpdateManager = AppUpdateManagerFactory.create(activity)
    appUpdateManager.appUpdateInfo
        .addOnSuccessListener { info ->
            val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(false).build()
            appUpdateManager.startUpdateFlow(info, activity, options)
                .addOnFailureListener(PlayStoreNavigationFailureListener(activity, 1))
        }
        .addOnFailureListener(PlayStoreNavigationFailureListener(activity, 0))
}

fun FragmentActivity.navigateToPlayStoreUsingIntent() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}
