/*
 * Builds the redirection dialog's Compose content: a transparent modal whose body holds a title,
 * text, a cancel button and a button that leads to the fragment's confirm handler.
 */
package be.pellatix.lfvp.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.TransparentModalDialog
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.title

@Composable
internal fun NotificationSettingsRedirectionFragment.RedirectionDialogContent() {
    // The generic edit-button texts are reused here as title, body and button labels
    val settingsUiTexts = designSystemResProvider.pushSettingsRedirectionDialogResProvider

    // A dismiss request, such as back or a tap outside, closes the fragment the same way the
    // cancel button does.
    TransparentModalDialog(
        onDismissRequest = DismissFragmentAction(),
        body = RedirectionDialogBody(
            title = stringResource(settingsUiTexts.selectedIcon),
            body = stringResource(settingsUiTexts.unSelectedIcon),
            cancelButtonLabel = stringResource(settingsUiTexts.unSelectedLabel),
            settingsButtonLabel = stringResource(settingsUiTexts.selectedLabel)
        )
    )
}

/**
 * Returns a builder lambda instead of building the body directly, so the dialog applies it to its
 * own builder receiver.
 */
private fun NotificationSettingsRedirectionFragment.RedirectionDialogBody(
    title: String,
    body: String,
    cancelButtonLabel: String,
    settingsButtonLabel: String,
): ModalBodyBuilderImpl.() -> Unit =
    {
        title(title)
        text(body)
        nonPrimaryButton(cancelButtonLabel, DismissFragmentAction())
        primaryButton(settingsButtonLabel, this@RedirectionDialogBody::onConfirmClicked)
    }
