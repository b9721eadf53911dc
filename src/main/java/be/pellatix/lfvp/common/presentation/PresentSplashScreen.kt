/*
 * Picks a splash screen implementation from the form factor and API level, then presents it. TV
 * devices and devices below Android 12 use the window background variant, and all others use the
 * androidx variant.
 */
package be.pellatix.lfvp.common.presentation

import android.os.Build
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.splash.presentation.SplashScreenOverlay
import be.pellatix.lfvp.splash.presentation.androidxSplashScreen
import be.pellatix.lfvp.splash.presentation.windowBackgroundSplashScreen
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.containsRestartFlags

suspend fun VtmGoMainActivity.presentSplashScreen() {
    val formFactor = when {
        // The TV flag is checked before screen width, so a wide TV still counts as TV.
        resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
        // Example: a smallest width of 600 dp gives TABLET_SW600, while 599 gives PHONE.
        resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
        else -> FormFactorType.PHONE
    }

    val isTv = formFactor == FormFactorType.TV

    val hasApi31PlusSplashScreen = !isTv && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    val splashScreen: SplashScreenOverlay = if (hasApi31PlusSplashScreen) {
        androidxSplashScreen()
    } else {
        windowBackgroundSplashScreen()
    }

    // The second argument is true unless the launch intent carries restart flags. The curtain
    // check is passed as a function reference rather than as a value.
    splashScreen.present(this, !intent.containsRestartFlags(), mainFeatureDepFactory.shouldHideSplash.shouldHide(), viewModel::shouldShowSplashScreenCurtain)
}
