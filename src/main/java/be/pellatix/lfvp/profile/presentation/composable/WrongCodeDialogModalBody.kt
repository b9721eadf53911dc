/*
 * Fills a modal builder with a title, a primary button that passes the stored profile to
 * onPrimaryClick, and a non-primary button wired directly to onNonPrimaryClick.
 */
package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.profile.domain.SelectedProfile

class WrongCodeDialogModalBody(
    val title: String,
    val primaryLabel: String,
    val nonPrimaryLabel: String,
    val onNonPrimaryClick: () -> Unit,
    val onPrimaryClick: (SelectedProfile) -> Unit,
    val profile: SelectedProfile
) : (ModalBodyBuilderImpl) -> Unit{
     override fun invoke(builder: ModalBodyBuilderImpl) {
            builder.title(title)
            // The lambda captures profile, so the caller's callback receives the profile fixed at
            // construction rather than one supplied at click time.
            builder.primaryButton(
                label = primaryLabel,
                onClick = {
                    onPrimaryClick(profile)
                },
            )
            builder.nonPrimaryButton(
                label = nonPrimaryLabel,
                onClick = onNonPrimaryClick,
            )
    }
}
