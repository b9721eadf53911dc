/*
 * Shares one click callback across several design-system icon buttons: a mute toggle, a teaser
 * button and a delete button, each of which calls it on every click. The multiClickable modifier
 * works differently. It calls the callback only after a quick run of taps or key events, counting
 * them in variables that the tap handler and the key handler share. Key events also emit press and
 * release interactions so that the indication can show feedback.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.getDesignSystemResProvider
import kotlinx.coroutines.launch

class MergedMuteButtonLambda(private val onClick: () -> Unit) {
    @Composable
    fun muteButtonIcon(muted: Boolean) {
        // The muted flag chooses between the two provider icons, and the button calls onClick
        // without toggling anything itself.
        val icon = if (muted) {
            playerControlsResourceProvider.muteMutedButton
        } else {
            playerControlsResourceProvider.muteUnmutedButton
        }

        // The content description is resolved from a string resource only when the icon has one;
        // otherwise it stays null.
        IconButton(
            icon.resId,
            Style.Transparent,
            Size.Small,
            contentDescription = icon.contentDescription?.let { stringResource(it) },
            onClick = onClick,
        )
    }

    @Composable
    fun Modifier.multiClickable(): Modifier = composed {
        val interactionSource = remember { MutableInteractionSource() }
        var oldTimeStamp = remember { 0L }
        var clickCount = remember { 0 }
        val coroutineScope = rememberCoroutineScope()
        // A tap within 1000 ms of the previous one raises the count, and a tap after a longer gap
        // resets it to 1. From a fresh start, taps one to four count 1 to 4 and the fifth quick
        // tap fires onClick and resets the count to 0. After that, five more quick taps are needed
        // to fire again.
        val onMultiClick = {
            val newTimeStamp = System.currentTimeMillis()
            if (newTimeStamp - oldTimeStamp < 1000L && clickCount > 3) {
                onClick()
                clickCount = 0
            } else if (newTimeStamp - oldTimeStamp < 1000L) {
                clickCount++
            } else {
                clickCount = 1
            }
            oldTimeStamp = newTimeStamp
        }
        // The indication draws from interactionSource, which only the key handler below feeds.
        this
            .indication(
                interactionSource,
                LocalIndication.current,
            )
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onMultiClick() },
                )
            }
            .onKeyEvent {
                // Any key event counts as a tap. Mapping the launched Job to true reports the
                // event as consumed.
                coroutineScope.launch {
                    val press = PressInteraction.Press(Offset.Zero)
                    interactionSource.emit(press)
                    onMultiClick()
                    interactionSource.emit(PressInteraction.Release(press))
                }.let { true }
            }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun teaserIconButton(button: Triple<Int, *, IconButtonStyle>) {
        // Only the first element (icon resource) and the third (style) of the triple are used. The
        // semantics flag exposes test tags as resource ids.
        IconButton(
            button.first,
            button.third,
            Size.Small,
            Modifier.semantics { testTagsAsResourceId = true },
            focusable = false,
            onClick = onClick,
        )
    }

    @Composable
    fun deleteIconButton() {
        // The delete icon and its description come from the design-system provider, drawn in the
        // primary style and not focusable.
        val deleteButton = getDesignSystemResProvider().deleteButton
        IconButton(
            deleteButton.resId,
            Style.Primary,
            Size.Small,
            contentDescription = deleteButton.contentDescription?.let { stringResource(it) },
            focusable = false,
            onClick = onClick,
        )
    }
}
