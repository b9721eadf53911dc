/*
 * Shows a full-screen Compose dialog that asks whether to enable push notifications, and reports
 * the answer. onCreateView chooses the root view by form factor. TV gets a
 * FocusBlockingComposeView that requests focus after each layout change, and every other device
 * gets a plain ComposeView. Both views render the same composable inside LfvpProviders. Either
 * dialog button calls setPushnotificationEnabledResult, which forwards the choice to the push
 * helper (or logs an error when there is none) and then pops the navigation back stack.
 */
package be.pellatix.lfvp.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.DarkModalDialog
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.ModalBody
import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.ModalStyle
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import timber.log.Timber

class PreTiramisuPushNotificationPermissionFragment(
    private val pushHelper: DefaultPushHelper?,
) : FullscreenDialogFragment() {

    /**
     * Shared by both buttons, so every choice is delivered and the dialog is closed in the same
     * way.
     */
    private fun setPushnotificationEnabledResult(enabled: Boolean) {
        if (pushHelper != null) {
            pushHelper.handlePushNotificationPermissionChange(enabled)
        } else {
            // With a null helper the choice goes nowhere, and only this error is logged.
            Timber.e(Exception("Could not register push token as the given `PushHelper` was not a `DefaultPushHelper`"))
        }
        // Runs after either branch, so a missing helper still dismisses the dialog rather than
        // leaving it on screen.
        findNavController().popBackStack()
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // Read once from the fragment context to pick the root view below; the composable
        // separately reads the form factor from LocalContext.
        val formFactor = context.formFactor()

        // The providers are nested as contrast colours, Material theme, ripple configuration and
        // then the touch-target local, so the dialog sees all of them.
        val permissionGrantedContent: @Composable () -> Unit = {
            LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
                MaterialThemeProvider {
                    LfvpRippleConfigurationProvider {
                        // The minimum touch target size is only enforced outside of TV
                        val isNotTv = LocalContext.current.formFactor() != FormFactorType.TV
                        // For example, a phone or tablet gives true and a TV gives false.
                        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides isNotTv) {
                            val dialogResProvider = designSystemResProvider.pushNotificationDialogResProvider
                            // The title and description come from the provider's selectedIcon and
                            // unSelectedIcon resource ids, and the button labels come from its
                            // label ids.
                            val title = stringResource(dialogResProvider.selectedIcon)
                            val description = stringResource(dialogResProvider.unSelectedIcon)
                            val enableLabel = stringResource(dialogResProvider.selectedLabel)
                            val disableLabel = stringResource(dialogResProvider.unSelectedLabel)
                            DarkModalDialog(null) {
                                ModalBody(ModalBodyBuilderImpl().apply {
                                    title(title)
                                    text(description)
                                    // Enable passes true and disable passes false, and each
                                    // callback also pops the back stack.
                                    primaryButton(enableLabel) { setPushnotificationEnabledResult(true) }
                                    nonPrimaryButton(disableLabel) { setPushnotificationEnabledResult(false) }
                                }.items, ModalStyle.DARK)
                            }
                        }
                    }
                }
            }
        }

        return if (formFactor == FormFactorType.TV) {
            // Built with the FOCUS_DOWN and FOCUS_UP directions, and only on TV.
            FocusBlockingComposeView(
                context,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP),
            ).apply {
                // Runs on every layout change, so the view takes D-pad focus once laid out and
                // again after any relayout.
                addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                    v.requestFocus()
                }

                // Both branches pass this fragment and the same content to LfvpProviders, so only
                // the root view differs.
                setContent { LfvpProviders(this@PreTiramisuPushNotificationPermissionFragment, permissionGrantedContent) }
            }
        } else {
            ComposeView(context).apply {
                setContent { LfvpProviders(this@PreTiramisuPushNotificationPermissionFragment, permissionGrantedContent) }
            }
        }
    }
}

/**
 * The is_tv resource is checked first, so a TV with a wide screen is still TV. Otherwise a
 * smallestScreenWidthDp of 600 gives TABLET_SW600, and 599 gives PHONE.
 */
private fun Context.formFactor(): FormFactorType =
    when {
        resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
        resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
        else -> FormFactorType.PHONE
    }
