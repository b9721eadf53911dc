/*
 * Hosts the subscription screen in a ComposeView. The screen's view model is built lazily from the
 * fragment's parcelable argument and the injected context's authentication manager and analytics
 * tracker. The composition wraps the screen in the design system providers and the string
 * provider, and it follows the view model's state. Back navigates up, and every resume reports to
 * the view model that the screen is visible.
 */
package be.pellatix.lfvp.subscription.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.subscription.di.SubscriptionContext

/**
 * The subscription management screen, opened with the account's products as its
 * "subscriptionViewDataFragmentArgs" argument; only a FragmentFactory that passes the context can
 * build it.
 */
class SubscriptionFragment(internal val subscriptionContext: SubscriptionContext) : Fragment() {
    /**
     * This factory runs only when the fragment's view model store holds no instance yet, so the
     * arguments are read once per stored view model.
     */
    internal val viewModel: SubscriptionViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The cast to T is unchecked: a SubscriptionViewModel is returned whatever class is
             * asked for.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A missing argument throws: the screen is never built without its view data.
                val data = BundleCompat.getParcelable(
                    requireArguments(), "subscriptionViewDataFragmentArgs", Parcelable::class.java,
                ) ?: throw IllegalArgumentException("Required value was null.")
                // Any other Parcelable stored under the key fails here with a ClassCastException.
                return SubscriptionViewModel(
                    data as SubscriptionScreenViewData,
                    subscriptionContext.authenticationManager,
                    subscriptionContext.analyticsTracker,
                ) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                LfvpProviders(this@SubscriptionFragment) {
                    SubscriptionStringProvider(subscriptionContext.stringProvider) {
                        // collectAsState recomposes the screen each time the view model emits a
                        // new state.
                        val viewState by viewModel.viewState.collectAsState()
                        val navController = findNavController()
                        SubscriptionScreen(viewState, Modifier.fillMaxSize()) {
                            navController.navigateUp()
                        }
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so coming back to the screen reports it
        // again.
        viewModel.`subscriptionScreenVisible$subscription_release`()
    }
}
