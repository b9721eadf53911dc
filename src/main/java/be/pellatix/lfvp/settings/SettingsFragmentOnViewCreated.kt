/*
 * Turns each action the settings view model emits into one step: opening the global paywall,
 * opening the subscription tab, opening one of two Abvariate authentication destinations, or
 * sending a refresh flag to the pre-sign-up bottom sheet through a fragment result.
 */
package be.pellatix.lfvp.settings

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

internal suspend fun SettingsFragment.collectAction() {
  // collect suspends until the flow completes or the calling coroutine is cancelled, so the caller
  // has to launch this in its own coroutine.
  viewModel.action.collect { action ->
    when (action) {
      Action.NavigateToSubscriptionOrPreSignUpPaywall -> {
        // The target is read from the state value current when the action arrives, for example
        // abvariateRefreshTask true gives PaywallTarget.Preferred.
        val paywallTarget =
          if (viewModel.state.value.abvariateRefreshTask) {
            PaywallTarget.Preferred
          } else {
            PaywallTarget.Subscription
          }

        findNavController().safeNavigate(
          SettingsFragmentDirections.actionNavSettingsToNavGlobalPaywall(
            origin = null,
            paywallTarget = paywallTarget,
            settings = null,
            asset = null,
            isLiveStream = false,
          ),
        )
      }

      Action.ReloadEmailVerification -> {
        // Any listener registered under this request key receives the bundle with the flag set to
        // true.
        setFragmentResult(
          PreSignUpBottomSheetFragment.REQUEST_KEY,
          bundleOf(PreSignUpBottomSheetFragment.BUNDLE_KEY_REFRESH_EMAIL_VERIFICATION_OR_SHOW_UPSELL to true),
        )
      }

      Action.NavigateToSubscriptionTab -> {
        findNavController().safeNavigate(
          SettingsFragmentDirections.actionNavSettingsToNavSubscription(
            subscriptionTarget = SubscriptionTarget.Preferred,
          ),
        )
      }

      Action.ShowAbvariateWithPromotion -> {
        findNavController().safeNavigate(
          SettingsFragmentDirections.actionNavSettingsToNavGlobalAbvariateAuthenticationPromoted(),
        )
      }

      Action.ShowAbvariateWithoutPromotion -> {
        findNavController().safeNavigate(
          SettingsFragmentDirections.actionNavSettingsToNavGlobalAbvariateAuthentication(),
        )
      }
    }
  }
}
