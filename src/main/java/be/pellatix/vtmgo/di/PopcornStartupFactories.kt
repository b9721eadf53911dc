package be.pellatix.vtmgo.di

import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.common.presentation.util.PopcornCoilImageLoader
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.VtmGoPopcornInitializer
import be.pellatix.vtmgo.popcornConfig
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.device.SharedPreferencesDeviceIdProvider

/**
 * The API key placeholder of the video-player service, as PopcornConfig names it.
 */
private const val BUTTER_API_KEY = "YOUR_API_KEY"

/**
 * Sets up the player library for the server environment the app uses, then runs the app's player
 * start-up steps (VtmGoPopcornInitializer).
 */
internal fun VtmGoDependencyGraph.popcornStartupAction(): StartupAction = StartupAction { application ->
    Popcorn.init(
        application,
        PopcornCoilImageLoader(application),
        Popcorn.ButterConfig(BUTTER_API_KEY, popcornConfig(ServerEnvRepo(sharedPrefs)).butterHost),
        SharedPreferencesDeviceIdProvider(application),
    )
    VtmGoPopcornInitializer(this).onPopcornInitialized(Popcorn)
}

