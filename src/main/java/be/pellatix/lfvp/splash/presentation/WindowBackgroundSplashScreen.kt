package be.pellatix.lfvp.splash.presentation

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

/**
 * The splash screen where the platform has none to animate (TV, and phones before Android 12): the
 * window background of the launch theme stays on screen, because the content's first frame is held
 * back while keepOnScreenCondition holds.
 */
fun windowBackgroundSplashScreen(): SplashScreenOverlay = object : SplashScreenOverlay {
    override suspend fun present(activity: FragmentActivity, isFirstRun: Boolean, splashScreenContainsImage: Boolean, keepOnScreenCondition: () -> Boolean): Any {
        val content = activity.findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (keepOnScreenCondition()) {
                    return false
                }
                content.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        return Unit
    }
}
