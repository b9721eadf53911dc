package be.pellatix.lfvp.splash.presentation

import androidx.fragment.app.FragmentActivity

/**
 * Shows the splash screen over the activity while keepOnScreenCondition holds.
 */
interface SplashScreenOverlay {
    suspend fun present(
        activity: FragmentActivity,
        isFirstRun: Boolean,
        splashScreenContainsImage: Boolean,
        keepOnScreenCondition: () -> Boolean,
    ): Any
}
