/*
 * Builds the main activity's navigator and the error handler that it and other factories use. The
 * handler gets error resources, profile authentication, and an offline-mode check. It also gets
 * two callbacks: one opens the error screen with its data as JSON, and the other reacts to error
 * side effects. Every call of createErrorDataHandler creates a new handler and a new download
 * repository.
 */
package be.pellatix.vtmgo.di

import android.net.ConnectivityManager
import be.pellatix.lfvp.common.di.Navigator
import be.pellatix.lfvp.common.presentation.shouldNavigateToOfflineMode
import be.pellatix.lfvp.errorhandling.domain.ErrorActionSideEffect
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.libs.common.R as LibsR
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.VtmGoMainNavigator
import be.pellatix.vtmgo.components.navigation.defaultNavigateToError
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

/**
 * The navigator of the main activity.
 */
internal fun VtmGoDependencyGraph.mainNavigator(): Navigator = VtmGoMainNavigator(moshi, createErrorDataHandler())

/**
 * Shows errors on the error screen; a 401 signs the user out on this device.
 */
internal fun VtmGoDependencyGraph.createErrorDataHandler(): ErrorDataHandler {
    // The repository is only queried inside the suspend lambda, when the offline check runs, and
    // not while the handler is built.
    val downloadRepository = downloadFeatureModuleFactory.createLfvpDownloadRepository()
    return ErrorDataHandler(
        VtmGoErrorResourceProvider(app),
        ProfileAuthenticationManager(authManager),
        shouldNavigateToOfflineMode(
            authManager,
            app.resources.getBoolean(LibsR.bool.is_tv),
            lazy { app.getSystemService(ConnectivityManager::class.java) },
            suspend { downloadRepository.hasDownloads() },
        ),
        { navController, data -> defaultNavigateToError(navController, data, moshi) },
        { _, effect ->
            when (effect) {
                // This is the only side effect handled. The navController argument is ignored, and
                // the stored authentication data is cleared without any navigation.
                ErrorActionSideEffect.Unauthorized -> authManager.dataStore.clearAuthData()
            }
        },
    )
}
