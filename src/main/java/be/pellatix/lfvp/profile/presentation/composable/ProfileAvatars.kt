/*
 * Draws the profile switcher's round avatars and the tile that adds a profile. ProfileAvatar,
 * LargeEditableAvatar and LargeAddProfile each pick a size and what goes inside the circle. Avatar
 * fills its circle with a gradient and a letter. AvatarColumn lays out all of these tiles the same
 * way: a square, clipped circle as wide as the column, with an optional one-line name under it.
 * Each whole column is one click target and one accessibility node.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.toAvatarViewState
import be.pellatix.vtmgo.copy.R as CopyR

/**
 * The large avatar of the switcher and whether its profile can be edited.
 */
data class LargeEditableAvatarViewState(
    val avatar: AvatarViewState,
    val canEdit: Boolean,
)

/**
 * A profile of the switcher on a phone: its avatar, clicked to choose (or, in Edit mode, edit) it.
 */
@Composable
internal fun ProfileAvatar(
    profile: ProfileViewState,
    mode: ProfileSwitcherMode,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * The avatar state comes from toAvatarViewState with the given mode. 88 dp is both the
     * circle's diameter and the column's width, so it also limits how wide the name can be.
     */
    Avatar(profile.toAvatarViewState(mode), 88.dp, onClick, modifier)
}

/**
 * The switcher's avatar on larger screens; a profile that can be edited gets an edit button under it.
 */
@Composable
internal fun LargeEditableAvatar(
    viewState: LargeEditableAvatarViewState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    onEditClick: () -> Unit,
) {
    // The caller's modifier goes on this column, not on the avatar, so it also covers the edit
    // button.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the avatar's click uses interactionSource. The edit button below reports to
        // onEditClick, never to onClick.
        Avatar(viewState.avatar, 120.dp, onClick, interactionSource = interactionSource)
        if (viewState.canEdit) {
            Button(
                text = stringResource(CopyR.string.profiles_form_update_title),
                size = Size.Small,
                style = Style.Naked.OnDark,
                onClick = onEditClick,
            )
        }
    }
}

/**
 * The tile that adds a profile: a plus in an empty circle with [title] under it.
 */
@Composable
internal fun LargeAddProfile(
    title: String,
    modifier: Modifier = Modifier,
    onInputEvent: () -> Unit,
) {
    // title doubles as the name, so it is shown under the circle and becomes the tile's content
    // description.
    AvatarColumn(title, 88.dp, onInputEvent, modifier) {
        // The box fills the clipped circle. The 2 dp border uses CircleShape so the outline
        // follows the clip.
        Box(
            modifier = Modifier
                .matchParentSize()
                .border(2.dp, lfvpStyleDictionary.baseColorTextDefault.getColor(), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text("+", color = lfvpStyleDictionary.baseColorTextDefault.getColor(), fontSize = 32.sp)
        }
    }
}

/**
 * A circle in the avatar's gradient with its first letter, ringed when selected, and the name under it.
 */
@Composable
private fun Avatar(
    state: AvatarViewState,
    size: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
) {
    // Keyed on the color, so the brush is built again only when the avatar's colors change, not on
    // every recomposition. toColorInt parses the color strings and throws IllegalArgumentException
    // for a string it cannot read.
    val brush = remember(state.color) {
        Brush.horizontalGradient(listOf(Color(state.color.startColor.toColorInt()), Color(state.color.endColor.toColorInt())))
    }
    AvatarColumn(state.name, size, onClick, modifier, interactionSource) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(brush)
                .then(
                    if (state.isSelected) {
                        // Drawn after the background, so the 4 dp focus-colored ring sits on top
                        // of the gradient, inside the circle clip.
                        Modifier.border(4.dp, lfvpStyleDictionary.baseColorFunctionalFocus.getColor(), CircleShape)
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Binding mode lets the branch read letter without a cast.
            when (val mode = state.mode) {
                is AvatarViewState.AvatarMode.WithFirstLetter ->
                    Text(mode.letter, color = Color.White, fontSize = 32.sp, style = androidx.compose.ui.text.TextStyle(fontWeight = FontWeight.Bold))
            }
        }
    }
}

/**
 * Shared layout of every avatar tile. The column is only as wide as the circle, so a long name is
 * cut to one line at that width. Clicks show no ripple because indication is null, and they are
 * announced as a button. The children merge into one accessibility node, whose description is the
 * name when there is one.
 */
@Composable
private fun AvatarColumn(
    name: String?,
    size: Dp,
    onClick: () -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource? = null,
    circle: @Composable BoxScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .width(size)
            .clickable(interactionSource = interactionSource, indication = null, role = Role.Button, onClick = onClick)
            .semantics(mergeDescendants = true) { name?.let { contentDescription = it } },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // size followed by aspectRatio(1f) keeps the box square, and the clip makes whatever
        // circle draws round. circle runs in BoxScope, so its content can use matchParentSize.
        Box(modifier = Modifier.size(size).aspectRatio(1f).clip(CircleShape), content = circle)
        // A null name leaves only the circle, with no text and no content description.
        name?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 16.dp),
                color = lfvpStyleDictionary.baseColorTextDefault.getColor(),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
