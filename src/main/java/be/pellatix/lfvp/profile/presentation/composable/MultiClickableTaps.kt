/*
 * Runs tap detection on this pointer input node, with presses reported through interactionSource.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.work.impl.utils.`WorkProgressUpdater$$ExternalSyntheticLambda0`

import be.pellatix.lfvp.designsystem.AvatarLambda3

internal suspend fun SuspendingPointerInputModifierNodeImpl.multiClickableTaps(
    interactionSource: MutableInteractionSourceImpl,
    tapHandler: `WorkProgressUpdater$$ExternalSyntheticLambda0`,
) {
    // No double-tap or long-press handler is set, so onTap fires as soon as the pointer lifts.
    detectTapGestures(
        onPress = MultiClickablePress(interactionSource, null),
        onTap = AvatarLambda3(tapHandler, 15),
    )
}
