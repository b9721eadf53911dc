/*
 * Builds the resolution menus for both form factors. On phones and tablets a dropdown lists the
 * resolutions highest first, and a choice selects one and closes it. On a TV the same set becomes
 * one radio group in TvSelectionDialog, led by an automatic item. Each SelectableItem maps back to
 * its Resolution, or to null for automatic, and that value goes to onResolutionSelected.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState.Resolution
import be.pellatix.vtmgo.copy.R as CopyR

/**
 * The dropdown is always composed and opens or closes with visible; a tap outside calls hidePopup.
 * It has no automatic item, so its selections are never null.
 */
@Composable
fun MobileResolutionsPopupMenu(
    visible: Boolean,
    resolutions: Set<Resolution>,
    selected: Resolution?,
    onResolutionSelected: (Resolution) -> Unit,
    hidePopup: () -> Unit,
) {
    DropdownMenu(
        expanded = visible,
        onDismissRequest = hidePopup,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        ResolutionMenuItems(
            selected = selected,
            onResolutionSelected = onResolutionSelected,
            hidePopup = hidePopup,
            resolutions = resolutions,
        )
    }
}

@Composable
fun TvResolutionsPopupMenu(
    visible: Boolean,
    selected: Resolution?,
    resolutions: Set<Resolution>,
    onPopupMenuDismissed: () -> Unit,
    onResolutionSelected: (Resolution?) -> Unit,
) {
    // When hidden, nothing of the dialog is composed.
    if (visible.not()) return

    val autoLabel = stringResource(CopyR.string.player_resolutions_auto)

    val resolutionsMapped =
        remember(selected, resolutions) {
            // Map all resolutions.
            val autoItem =
                SelectableItem(
                    id = "auto",
                    label = autoLabel,
                    isSelected = selected == null,
                    type = SelectableItem.Type.RadioButton,
                    translationContext = autoLabel,
                )
            // The heights are sorted highest first. `+` keeps insertion order, so "auto" (null,
            // meaning no fixed resolution) leads the list, followed by, for example, "1080p" and
            // "720p".
            val resolutionsMapped =
                resolutions.sortedByDescending {
                    // Sorting before associateBy fixes the map's order, so heights 2160, 1080 and
                    // 720 become items 2160p, 1080p and 720p.
                    it.height
                }.associateBy { resolution: Resolution ->
                    SelectableItem(
                        id = resolution.toString(),
                        label = "${resolution.height}p",
                        isSelected = resolution == selected,
                        type = SelectableItem.Type.RadioButton,
                        translationContext = "${resolution.height}p",
                    )
                }

            mapOf<SelectableItem, Resolution?>(autoItem to null) +
                resolutionsMapped
        }

    val groupTitle = stringResource(CopyR.string.player_resolutions)
    // All items, automatic included, form one titled group.
    val group =
        listOf(
            SelectableItemGroup(
                title = groupTitle,
                items = resolutionsMapped.keys.toList(),
            ),
        )

    // A chosen item is looked up in the map, and the automatic item's null value asks for no fixed
    // resolution. The fourth callback, which the subtitles menu uses for its switch, is empty
    // because every item here is a radio button.
    TvSelectionDialog(
        groups = group,
        onDismiss = { onPopupMenuDismissed() },
        onSelected = { onResolutionSelected(resolutionsMapped[it]) },
        { _, _ -> },
    )
}

/** The dropdown's resolutions, highest first, the selected one marked; a choice closes the dropdown. */
@Composable
internal fun ColumnScope.ResolutionMenuItems(
    selected: Resolution?,
    onResolutionSelected: (Resolution) -> Unit,
    hidePopup: () -> Unit,
    resolutions: Set<Resolution>,
) {
    Text(
        text = stringResource(id = CopyR.string.player_resolutions),
        modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
        color = LocalLfvpTextColor.current,
        style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
    )
    // Each row's click lambda is remembered with the callbacks and the resolution as keys, so it
    // stays the same across recompositions while they are equal.
    resolutions.sortedByDescending { it.height }.forEach {
        PopupMenuItem(
            title = "${it.height}p",
            isSelected = it == selected,
            onClick = remember(onResolutionSelected, it, hidePopup) {
                {
                    // The choice is reported before hidePopup, and hidePopup in ResolutionsButton
                    // also calls onPopupMenuDismissed.
                    onResolutionSelected(it)
                    hidePopup()
                }
            },
        )
    }
}
