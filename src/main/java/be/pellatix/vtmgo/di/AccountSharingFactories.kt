/*
 * Builds the fragment factory for the account-sharing wizards from the dependency graph, wiring
 * analytics, navigation, logout and the start-up awaiter into its callbacks.
 */
package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.features.limit.account.sharing.AccountSharingCallbacks
import be.pellatix.lfvp.features.limit.account.sharing.AuthenticationUserInfoProvider
import be.pellatix.lfvp.limit.account.sharing.di.AccountSharingFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.lfvpApiUrl

/**
 * The account-sharing wizards' fragments; their callbacks end the start-up sequence's wait
 * (limitAccountSharingAwaiter).
 */
internal fun VtmGoDependencyGraph.accountSharingFragmentFactory(): FragmentFactory {
    // Every call builds new callbacks, error handling and Moshi instances.
    val callbacks = AccountSharingCallbacks(
        analyticsEventTracker, limitAccountSharingAwaiter, createErrorDataHandler(), vtmGoNavigator(), logoutInteractor(),
    )
    // A new ServerEnvRepo over the shared preferences decides the API base URL on each call.
    val apiUrl = lfvpApiUrl(ServerEnvRepo(sharedPrefs))
    val httpClient = lfvpHttpClient
    val moshi = createMoshiInstance()
    // User info for authentication is read through a wrapper over the graph's auth manager.
    return AccountSharingFragmentFactory(callbacks, apiUrl, httpClient, moshi, platformConfig, AuthenticationUserInfoProvider(authManager))
}
