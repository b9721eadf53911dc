/*
 * Captures every argument of one DetailButtons call, so the composable can run again later with
 * the same values. When Compose calls invoke with a composer, the stored buttons, modifier,
 * renderer and callbacks are passed on unchanged. Only the changed flags are worked out again,
 * from the value captured when the object was built.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.leanback.transition.`SlideKitkat$2`
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

class DetailButtonsComposeViewLambda0(
    val buttons: SectionViewState.Buttons,
    val modifier: Modifier,
    val renderer: DownloadButtonRenderer?,
    val onPrimaryClicked: (Any?) -> Unit,
    val onSecondaryClicked: (Any?) -> Unit,
    val onUpsellUrlClicked: () -> Unit,
    val onUpsellClicked: () -> Unit,
    val onMyListClicked: (Any?) -> Unit,
    val onDownloadClicked: () -> Unit,
    val onShareClicked: () -> Unit,
    val onTrailerClicked: (SectionViewState.Buttons.TrailerButton) -> Unit,
    val changedFlags: Int,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Sets the lowest bit of the captured flags before passing them on. The changed argument
        // given to invoke is never read.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        `SlideKitkat$2`.DetailButtons(
            buttons,
            modifier,
            renderer,
            onPrimaryClicked,
            onSecondaryClicked,
            onUpsellUrlClicked,
            onUpsellClicked,
            onMyListClicked,
            onDownloadClicked,
            onShareClicked,
            onTrailerClicked,
            composer,
            updateChangedFlags
        )
    }
}
