/*
 * Draws an avatar as a column holding a colored circle with the avatar icon, plus an optional name
 * below it. The avatar size sets both the column's maximum width and the circle's width. One
 * interaction source is shared by the column's scale indication, the circle's focus border and the
 * click handlers. A generic square box clipped to a circle, clickable only when enabled, and a
 * toolbar for the mobile TVOD upsell screen are defined alongside.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.indications.InteractionStateHolder
import be.pellatix.lfvp.designsystem.indications.scaleIndication

@Composable
fun AvatarContent(
    modifier: androidx.compose.ui.Modifier,
    size: AvatarSize,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    state: AvatarViewState,
    onClick: () -> Unit,
    background: Brush
) {
    // The Large avatar's width comes from resolve, given the Default gap in its first slot, the
    // Huge gap in its fourth, and null for the two slots between.
    val defaultSize = resolve(
        { Gap.Default.resolve(spacesIroko) },
        null,
        null,
        { Gap.Huge.resolve(spacesIroko) }
    )
    // Large uses defaultSize, Small resolves only the Huge gap, and Custom uses its own size; the
    // result caps the column width.
    val maximumSize = when (size) {
        AvatarSize.Large -> defaultSize
        AvatarSize.Small -> resolve({ Gap.Huge.resolve(spacesIroko) }, null, null, null)
        is AvatarSize.Custom -> size.size
    }
    // Scaling by 1.1 is driven by the shared interaction source, so the visual feedback comes from
    // scaleIndication and the click below passes a null indication.
    Column(
        modifier = modifier
            .widthIn(
                max = maximumSize
            )
            .scaleIndication(interactionSource, InteractionStateHolder.defaults(scaleBy = 1.1f))
            .then(
                if (enabled) {
                    androidx.compose.ui.Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = enabled,
                            onClick = onClick
                        )
                } else {
                    androidx.compose.ui.Modifier
                }
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics also drops the children's semantics, including the circle's
                // click role, so the name is the only thing announced; with a null name, no
                // description is set.
                state.name?.let { contentDescription = it }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each branch gives the same value as maximumSize, so the circle is exactly as wide as the
        // column's maximum width.
        val maximumCircleSize = when (size) {
            AvatarSize.Large -> maximumSize
            AvatarSize.Small -> resolve({ Gap.Huge.resolve(spacesIroko) }, null, null, null)
            is AvatarSize.Custom -> size.size
        }
        val focusBorderSize = 4.dp

        ColoredCircle(
            modifier = androidx.compose.ui.Modifier
                .width(maximumCircleSize)
                .run {
                    // The 4 dp circular focus border reacts to focus on the same interaction
                    // source the column uses.
                    focusBorder(interactionSource, focusBorderSize, CircleShape)
                }
                .run {
                    // A selected avatar always gets a 4 dp ring in the functional focus color;
                    // otherwise the modifier chain is returned unchanged.
                    if (state.isSelected) {
                        border(
                            width = focusBorderSize,
                            shape = CircleShape,
                            color = LfvpStyleDictionary.baseColorFunctionalFocus.color
                        )
                    } else this
                },
            interactionSource = interactionSource,
            enabled = enabled,
            onClick = onClick,
            background = background,
            content = {
                AvatarIcon(state, maximumCircleSize)
            }
        )
        // The 16 dp gap and the label appear only when a name exists.
        state.name?.let { name ->
            Gap(16.dp, null)
            // When the name changes, the old text fades into the new one.
            Crossfade(targetState = name) { currentName ->
                LfvpText(currentName, Text.Style(fontWeight = FontWeight.Bold, color = LfvpTextColor.Primary))
            }
        }
    }
}

/**
 * Content of a colored circle: a circular box filled with [background], clickable when [enabled].
 */
@Composable
internal fun ColoredCircleContent(
    modifier: Modifier,
    background: Brush,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // aspectRatio(1f) followed by fillMaxWidth gives a square as wide as the available width;
    // clipping before background makes the fill circular.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .fillMaxWidth()
            .clip(CircleShape)
            .background(background.toComposeBrush())
            .then(
                if (enabled) {
                    // The click is announced as a radio button, and the caller's indication is
                    // drawn inside the circular clip.
                    Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            enabled = enabled,
                            role = Role.RadioButton,
                            onClick = onClick
                        )
                } else {
                    // When disabled, an empty Modifier is chained, so the box neither handles
                    // clicks nor exposes a role.
                    Modifier
                }
            )
    ) {
        content()
    }
}

/**
 * Toolbar of the mobile TVOD upsell screen.
 */
@Composable
internal fun MobileTvodUpsellToolbar(
    onClose: () -> Unit,
    title: String,
    background: Brush,
    subtitle: String,
    enabled: Boolean,
    label: String,
    onAction: () -> Unit
) {
    // The close callback is wrapped in a lambda, and all content parameters are passed straight to
    // UpsellToolbarContent.
    Toolbar(
        { onClose() },
        Modifier,
        "upsell_toolbar",
        content = {
            UpsellToolbarContent(title, background, subtitle, enabled, label, onAction)
        }
    )
}
