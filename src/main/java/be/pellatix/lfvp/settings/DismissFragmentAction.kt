/*
 * Gives the fragment's dismissal as a reusable callback function.
 */
package be.pellatix.lfvp.settings

internal fun NotificationSettingsRedirectionFragment.DismissFragmentAction(): () -> Unit =
    { dismissAllowingStateLoss() }
