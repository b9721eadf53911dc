package be.pellatix.lfvp.splash.presentation

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity

import kotlin.time.TimeSource

import timber.log.Timber

/**
 * The splash screen of androidx core-splashscreen, kept on screen while the condition holds.
 */
fun androidxSplashScreen(): SplashScreenOverlay = object : SplashScreenOverlay {
    override suspend fun present(activity: FragmentActivity, isFirstRun: Boolean, splashScreenContainsImage: Boolean, keepOnScreenCondition: () -> Boolean): Any {
        try {
            // installSplashScreen picks the API 31 implementation or the compat one below it, and
            // installs it before the conditions and listener are set on the same instance.
            val splashScreen = activity.installSplashScreen()
            // The mark is taken after install and passed to the exit listener, so it can measure
            // time from install.
            val startMark = TimeSource.Monotonic.markNow()
            splashScreen.setKeepOnScreenCondition(KeepOnScreenConditionAdapter(keepOnScreenCondition))
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                SplashScreenExitListener(startMark, activity, isFirstRun, splashScreenContainsImage)
                    .onSplashScreenExit(splashScreenView)
            }
        } catch (e: Exception) {
            Timber.e(Exception(e), null)
        }
        return Unit
    }
}
