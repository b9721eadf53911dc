/*
 * Android FragmentFactory that builds the three account-sharing fragments through their
 * constructors, passing each one a context. For each request it bundles the stored callbacks, base
 * URL, HTTP client, Moshi, platform config and user-info provider into an AccountSharingContext.
 * It then matches the requested class name against the fragment classes; any other name goes to
 * the default FragmentFactory path. The FragmentManager also uses the factory when it recreates
 * fragments, so restored fragments get a context too.
 */
package be.pellatix.lfvp.limit.account.sharing.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.limit.account.sharing.AccountSharingCallbacks
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragment

import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

class AccountSharingFragmentFactory(
    private val callbacks: AccountSharingCallbacks,
    private val lfvpApiBaseUrl: String,
    private val httpClient: OkHttpClient,
    private val baseMoshi: Moshi,
    private val zoneProvider: PlatformConfig,
    private val userInfoProvider: AccountSharingUserInfoProvider,
) : FragmentFactory() {

    /**
     * Each call builds a fresh context from the constructor values, so every fragment gets its own
     * instance.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The context is built before the name check, so it is created even for classes that never
        // receive it.
        val deviceActivation =
            AccountSharingContext(callbacks, lfvpApiBaseUrl, httpClient, baseMoshi, zoneProvider, userInfoProvider)

        // Matching is on the exact class name, so a subclass of these fragments does not match and
        // takes the default path.
        return if (className == LimitAccountSharingFragment::class.java.name) {
            LimitAccountSharingFragment(deviceActivation)
        } else if (className == SharingDetectedWizardFragment::class.java.name) {
            SharingDetectedWizardFragment(deviceActivation)
        } else if (className == NonHomeLocationDetectedWizardFragment::class.java.name) {
            NonHomeLocationDetectedWizardFragment(deviceActivation)
        } else {
            // Any other fragment class is created by the base factory's usual reflection.
            super.instantiate(classLoader, className)
        }
    }
}
