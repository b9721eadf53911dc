/*
 * Hosts the notification-settings redirection dialog as a fullscreen dialog fragment. onCreateView
 * picks a Compose host view by form factor and renders the dialog content in it. The cancel button
 * and dismiss requests close the fragment. The primary button calls onConfirmClicked, which opens
 * the app's system notification settings and then closes the dialog.
 */
package be.pellatix.lfvp.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.settings.di.SettingsContext
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator

class NotificationSettingsRedirectionFragment(context: SettingsContext) : FullscreenDialogFragment() {

    val navigator: VtmGoSettingsNavigator = context.navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val context = requireContext()
        // The TV flag wins over screen width; otherwise a smallest width of at least 600dp gives
        // TABLET_SW600, so 600 gives a tablet and 599 gives PHONE.
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // Only TV gets the focus-handling view; tablet and phone share the plain ComposeView
        // branch.
        return if (formFactorType == FormFactorType.TV) {
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
                .apply {
                    // Focus is requested again after every layout change, so the view takes focus
                    // once laid out and asks for it again after each relayout.
                    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                        view.requestFocus()
                    }

                    setContent {
                        LfvpProviders {
                            RedirectionDialogContent()
                        }
                    }
                }
        } else {
            val activity = requireActivity()
            ComposeView(context).apply {
                setContent {
                    // Unlike the TV branch, the providers here receive the hosting activity.
                    LfvpProviders(activity) {
                        RedirectionDialogContent()
                    }
                }
            }
        }
    }

    /**
     * Opens the system notification settings of this app and closes the dialog.
     */
    fun onConfirmClicked() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName),
        )
        // Allowing state loss avoids an exception if the fragment's state was already saved when
        // it dismisses.
        dismissAllowingStateLoss()
    }
}
