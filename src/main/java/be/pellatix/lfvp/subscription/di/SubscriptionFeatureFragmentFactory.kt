/*
 * Builds fragments for the subscription feature so that SubscriptionFragment gets its dependencies
 * through its constructor. Each instantiate call bundles the three constructor values into a new
 * SubscriptionContext and hands it to the fragment. Every other class name goes to the default
 * FragmentFactory behaviour. The factory must be installed on the FragmentManager before that
 * manager restores fragments, because restoration also goes through instantiate.
 */
package be.pellatix.lfvp.subscription.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository

import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment

internal class SubscriptionFeatureFragmentFactory(
    private val analyticsTracker: DefaultPushCallbacks,
    private val authenticationManager: DefaultAuthenticationRepository,
    private val stringProvider: SubscriptionStringProvider,
) : FragmentFactory() {

    override fun instantiate(
        classLoader: ClassLoader,
        className: String,
    ): Fragment {
        val context = SubscriptionContext(
            analyticsTracker,
            authenticationManager,
            stringProvider,
        )
        // Matching is by exact binary class name, so a subclass of SubscriptionFragment falls
        // through to super.
        return if (className == SubscriptionFragment::class.java.name) {
            SubscriptionFragment(context)
        } else {
            super.instantiate(classLoader, className)
        }
    }
}
