/*
 * Shows a prompt asking the user to log in, either as a full fragment or as a dialog. Both are
 * drawn with Compose as a transparent modal centred over a tinted full-screen background. A shared
 * builder step adds the title, the text and a log-in button from the provider's string resources,
 * and the dialog adds a cancel button that dismisses it. Pressing log in asks the navigator to
 * open the login, passing the string argument stored under "loginPersuasionArgs".
 */
package be.pellatix.lfvp.login.presentation.persuasion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.ModalBody
import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.ModalStyle
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.login.R
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator

/**
 * The texts of the log-in persuasion, read through [context].
 */
class LoginPersuasionResourceProvider(
    val context: Context,
    @StringRes val title: Int,
    @StringRes val text: Int,
    @StringRes val login: Int,
)

/**
 * The persuasion's title, text and log-in button.
 */
fun ModalBodyBuilderImpl.insertCommonLoginPersuasionModalBody(resourceProvider: LoginPersuasionResourceProvider, primaryAction: () -> Unit) {
    /**
     * The strings are read through the provider's own context, not the fragment's.
     */
    val context = resourceProvider.context
    title(context.getString(resourceProvider.title))
    text(context.getString(resourceProvider.text))
    /**
     * primaryAction runs when the log-in button is pressed. Both fragments pass navigation to the
     * login here.
     */
    primaryButton(context.getString(resourceProvider.login), primaryAction)
}

/**
 * Asks a signed-out user to log in before going on; log in opens the sign-in with the page to come back to
 * ("loginPersuasionArgs").
 */
class LoginPersuasionFragment(
    val resourceProvider: LoginPersuasionResourceProvider,
    val loginNavigator: VtmGoNavigator,
) : Fragment() {
    /**
     * Each call builds a new ComposeView. Its content comes only from resourceProvider and the
     * fragment's arguments.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                LfvpProviders(this@LoginPersuasionFragment) {
                    // The builder is created inside the composition without remember, so each
                    // recomposition builds a fresh one.
                    LoginPersuasion(ModalBodyBuilderImpl().apply {
                        insertCommonLoginPersuasionModalBody(resourceProvider) { navigateToLogin(loginNavigator) }
                    })
                }
            }
        }
}

/**
 * The persuasion as a dialog over the page, with a cancel button that closes it.
 */
class LoginPersuasionDialogFragment(
    val resourceProvider: LoginPersuasionResourceProvider,
    val loginNavigator: VtmGoNavigator,
) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                LfvpProviders(this@LoginPersuasionDialogFragment) {
                    LoginPersuasion(ModalBodyBuilderImpl().apply {
                        insertCommonLoginPersuasionModalBody(resourceProvider) { navigateToLogin(loginNavigator) }
                        // The cancel text comes from this module's own resources, unlike the other
                        // texts, which come from the provider.
                        nonPrimaryButton(resourceProvider.context.getString(R.string.cancel)) { dismiss() }
                    })
                }
            }
        }
}

/**
 * This needs an arguments bundle, because requireArguments() throws without one. The
 * "loginPersuasionArgs" key may be absent, in which case null is passed.
 */
private fun Fragment.navigateToLogin(loginNavigator: VtmGoNavigator) {
    loginNavigator.navigateToLogin(
        requireActivity(),
        findNavController() as NavHostController,
        requireArguments().getString("loginPersuasionArgs"),
    )
}

@Composable
private fun LoginPersuasion(body: ModalBodyBuilderImpl) {
    // The box fills the screen with the modal's transparent background colour and centres the
    // body.
    Box(
        modifier = Modifier.fillMaxSize().background(lfvpStyleDictionary.modalTransparentBackgroundColor.color),
        contentAlignment = Alignment.Center,
    ) {
        ModalBody(body.items, ModalStyle.TRANSPARENT)
    }
}
