/*
 * Decides how long the splash screen stays after the app is ready, then fades it out and removes
 * it. The caller passes the start mark, so elapsed time counts from when that mark was taken. The
 * work runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed.
 */
package be.pellatix.lfvp.splash.presentation

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.core.animation.doOnEnd
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.time.TimeSource

internal class SplashScreenExitListener(private val startMark: TimeSource.Monotonic.ValueTimeMark,
                                        private val activity: FragmentActivity,
                                        private val isColdBoot: Boolean,
                                        private val isDebugBuild: Boolean) {

    fun onSplashScreenExit(splashScreenView: SplashScreenViewProvider) {
        // Measured before the coroutine launches, so dispatch time is not counted.
        val timeToDecide = startMark.elapsedNow().inWholeMilliseconds
        val animationLength = splashScreenView.iconAnimationDurationMillis

        activity.lifecycleScope.launch {
            // Only a cold boot in a non-debug build waits for the rest of the icon animation.
            val extraDelayForAnimation = minOf(animationLength, animationLength - timeToDecide)
                .takeIf { isColdBoot && !isDebugBuild } ?: 0L

            Timber.d(buildString {
                // A cold boot in a debug build still takes this branch and logs a 0ms wait.
                if (isColdBoot) {
                    appendLine("Waiting '${extraDelayForAnimation}ms' extra before dimissing screen.")
                    appendLine("Already waited for: '${timeToDecide}ms'")
                } else {
                    appendLine("We are not starting from fresh. Not adding an extra delay for showing the splash animation")
                }
            })

            // Example: a 1000ms animation after 400ms gives min(1000, 600) = 600ms; after 1200ms
            // it gives -200, and delay returns at once.
            delay(extraDelayForAnimation)

            // The animator must start on the main thread; immediate skips a redispatch when
            // already there.
            withContext(Dispatchers.Main.immediate) {
                ObjectAnimator.ofFloat(splashScreenView.view, View.ALPHA, 1f, 0f)
                    .apply {
                        interpolator = DecelerateInterpolator()
                        duration = 300L
                        // The splash screen is removed once its 300ms fade has finished.
                        doOnEnd { splashScreenView.remove() }
                        start()
                    }
            }
        }
    }
}
