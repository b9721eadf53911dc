/*
 * Builds the settings screen's fragments with their dependencies: for each requested class name it
 * bundles the preferences, push interactor, callbacks and navigator into a SettingsContext and
 * hands it to SettingsFragment or NotificationSettingsRedirectionFragment. Every other class name
 * goes to the default FragmentFactory.
 */
package be.pellatix.lfvp.settings.di

import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.settings.NotificationSettingsRedirectionFragment
import be.pellatix.lfvp.settings.SettingsFragment
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator

import be.pellatix.lfvp.settings.api.SettingsCallbacks
import be.pellatix.lfvp.settings.api.SettingsPushInteractor

class SettingsFeatureFragmentFactory(
    private val sharedPreferences: SharedPreferences,
    private val pushInteractor: SettingsPushInteractor,
    private val callbacks: SettingsCallbacks,
    private val navigator: VtmGoSettingsNavigator,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // A new context is built on every call, even when the class name falls through to the
        // default factory.
        val settingsContext = SettingsContext(sharedPreferences, pushInteractor, callbacks, navigator)

        val fragmentFactory: () -> Fragment = when (className) {
            SettingsFragment::class.java.name -> {
                {
                    SettingsFragment(
                        settingsContext = settingsContext,
                    )
                }
            }
            NotificationSettingsRedirectionFragment::class.java.name -> {
                {
                    NotificationSettingsRedirectionFragment(
                        context = settingsContext,
                    )
                }
            }
            else -> {
                {
                    // The default factory creates the fragment by reflection, so it needs a
                    // no-argument constructor.
                    super.instantiate(classLoader, className)
                }
            }
        }
        return fragmentFactory.invoke()
    }
}
