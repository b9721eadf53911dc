/*
 * Hosts the account-sharing limit flow in a nested navigation host and picks its first screen from
 * the validation result passed in the fragment arguments. The view model is built lazily from the
 * Invalid result stored under ARG, so the arguments must be set before the view model is first
 * read. On view creation the fragment first subscribes to error responses and then installs a
 * one-destination graph: either the non-home-location wizard or the sharing-detected wizard, each
 * receiving the validation result as its argument's default value.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.presentation.NavigationFragment
import be.pellatix.lfvp.limit.account.sharing.R
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.limit.account.sharing.di.AccountSharingContext

internal class LimitAccountSharingFragment(
    val ctx: AccountSharingContext,
) : Fragment(R.layout.nav_host_frag), NavigationFragment {

    private val vm by viewModelOf<LimitAccountSharingViewModel> {
        // Throws if the arguments or the ARG entry are missing, and the cast fails unless the
        // stored parcelable is a ValidateAccount.Invalid.
        val invalid = requireNotNull(requireArguments().getParcelable<Parcelable>(ARG)) as ValidateAccount.Invalid
        LimitAccountSharingViewModel(invalid)
    }

    /**
     * Reads the nested host's controller, so the destination is null before onViewCreated sets the
     * graph.
     */
    override val currentDestination: NavDestination?
        get() = findNavHostFragment(R.id.nav_host_container_fragment).navController.currentDestination

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On an error response the app is restarted at its home screen.
        subscribeOnErrorResponse(UNIQUE_ERROR_TAG) {
            ctx.callbacks.navigator.restartToHome(requireActivity(), null)
        }

        val nav = findNavHostFragment(R.id.nav_host_container_fragment).navController
        // Passing null start arguments leaves the wizard argument to come only from its
        // defaultValue, which is the validation result itself.
        nav.setGraph(
            when (val state = vm.state) {
                is ValidateAccount.NonHomeLocationDetected ->
                    findNavHostFragment(R.id.nav_host_container_fragment).navController
                        .createGraph(startDestination = NON_HOME_LOCATION_ROUTE) {
                            fragment<NonHomeLocationDetectedWizardFragment>(NON_HOME_LOCATION_ROUTE) {
                                argument(WIZARD_ARG) {
                                    type = NavType.ParcelableType(ValidateAccount.NonHomeLocationDetected::class.java)
                                    defaultValue = state
                                }
                            }
                        }

                is ValidateAccount.SharingDetected ->
                    findNavHostFragment(R.id.nav_host_container_fragment).navController
                        .createGraph(startDestination = SHARING_DETECTED_ROUTE) {
                            fragment<SharingDetectedWizardFragment>(SHARING_DETECTED_ROUTE) {
                                argument(WIZARD_ARG) {
                                    type = NavType.ParcelableType(ValidateAccount.SharingDetected::class.java)
                                    defaultValue = state
                                }
                            }
                        }
            },
            null,
        )
    }

    companion object {
        const val UNIQUE_ERROR_TAG =
            "be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment#UNIQUE_ERROR_TAG"

        internal const val ARG =
            "be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment.ARG"

        /**
         * Both routes use this name as their placeholder, so either destination's argument sits
         * under this single key.
         */
        private const val WIZARD_ARG = "be.pellatix.lfvp.limit.account.sharing.presentation#ARG"
        private const val NON_HOME_LOCATION_ROUTE = "non-home-location-detected/intro/{$WIZARD_ARG}"
        private const val SHARING_DETECTED_ROUTE = "sharing-detected/intro/{$WIZARD_ARG}"
    }
}
