package be.pellatix.vtmgo.features.offline

import android.content.pm.ActivityInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.offline.api.OfflineDestinationChangedListener

/**
 * Orientation and system UI by route, as on the main screen: the player is fullscreen and fixed
 * landscape on phones; any other route is fixed portrait on phones; TV is always landscape and
 * tablets may turn.
 */
class VtmGoOfflineDestinationChangedListener : OfflineDestinationChangedListener {
    override fun onDestinationChanged(destination: NavDestination, activity: FragmentActivity) {
        val route = destination.route ?: return
        val player = route.startsWith("player")
        val isTv = activity.resources.getBoolean(R.bool.is_tv)
        val isPhone = !isTv && activity.resources.configuration.smallestScreenWidthDp < 600
        activity.requestedOrientation = when {
            isTv || (player && isPhone) -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            isPhone -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_USER
        }
        val systemUi = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (player) {
            systemUi.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            systemUi.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            systemUi.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
