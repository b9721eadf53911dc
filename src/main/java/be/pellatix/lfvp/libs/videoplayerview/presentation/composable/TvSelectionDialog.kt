/*
 * Shows every group's choices in one scrolling column inside a dialog, each row a radio button or
 * a switch with its label. A click on a row goes to one of two callbacks, chosen by the item's
 * type. The dialog keeps no selection state of its own, so rows change only when the caller passes
 * new groups. One remembered focus requester is attached to a single row of the first group and
 * handed, with the groups, to an effect launched once when the dialog content enters composition.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * A choice in a TV selection dialog: a radio button of its group or a switch.
 */
data class SelectableItem(
    val id: String,
    val label: String,
    val isSelected: Boolean,
    val type: Type,
    val translationContext: String,
) {
    /** What a screen reader says of the choice. */
    val contentDescription: String
        get() = translationContext

    /**
     * The ordinal of each entry is passed into the row's semantics, so reordering the entries
     * changes that value.
     */
    enum class Type {
        RadioButton,
        Switch,
    }
}

/**
 * The choices of a TV selection dialog under their title (none for a group of switches).
 */
data class SelectableItemGroup(
    val title: String?,
    val items: List<SelectableItem>,
)

/**
 * The TV's selection dialog: the groups' choices in one list; a radio button is reported to
 * [onSelected], a switch to [onCheckedChange] with its new state. Focus starts on the first
 * group's selected choice.
 */
@Composable
fun TvSelectionDialog(
    groups: List<SelectableItemGroup>,
    onDismiss: () -> Unit,
    onSelected: (SelectableItem) -> Unit,
    onCheckedChange: (SelectableItem, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * Remembered so the row modifier and the launched effect share one requester across
     * recompositions.
     */
    val initialFocusRequester = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = modifier
                .background(lfvpStyleDictionary.baseColorUiDark1.getColor())
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            groups.forEachIndexed { groupIndex, group ->
                group.title?.let {
                    Text(text = it, style = lfvpStyleDictionary.baseTypographyTextBoldMedium, modifier = Modifier.padding(vertical = 8.dp))
                }
                // The first selected item's index, or 0 when none is selected (indexOfFirst gives
                // -1): items [a, b selected, c] give 1.
                val focusedIndex = group.items.indexOfFirst { item -> item.isSelected }.coerceAtLeast(0)
                group.items.forEachIndexed { index, item ->
                    Row(
                        modifier = Modifier
                            .then(if (groupIndex == 0 && index == focusedIndex) Modifier.focusRequester(initialFocusRequester) else Modifier)
                            .clickable {
                                when (item.type) {
                                    SelectableItem.Type.RadioButton -> onSelected(item)
                                    // A switch reports the opposite of its current state. The item
                                    // itself is not changed, so repeated clicks before new groups
                                    // arrive report the same value.
                                    SelectableItem.Type.Switch -> onCheckedChange(item, !item.isSelected)
                                }
                            }
                            .semantics(mergeDescendants = true) {
                                SelectableItemSemantics(item, item.type.ordinal).invoke(this as SemanticsConfiguration)
                            },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        when (item.type) {
                            // Null click handlers keep the control itself from handling input, so
                            // the row's clickable is the one click target for both control and
                            // label.
                            SelectableItem.Type.RadioButton -> RadioButton(selected = item.isSelected, onClick = null)
                            SelectableItem.Type.Switch -> Switch(checked = item.isSelected, onCheckedChange = null)
                        }
                        Text(text = item.label, style = lfvpStyleDictionary.baseTypographyTextRegularSmall)
                    }
                }
            }
        }
        // Keyed on Unit, so it starts once per entry into composition and is not restarted when
        // the groups change.
        LaunchedEffect(Unit) { TvSelectionDialogKtInitialFocusLambda(groups, initialFocusRequester).invoke(this) }
    }
}
