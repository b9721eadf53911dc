package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * The toolbar's close button: the design system's dismiss icon, announced by its label.
 */
@Composable
fun DismissButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val dismissButton = designSystemResProvider.dismissButton
    ToolbarIconButton(dismissButton.icon.resId, stringResource(dismissButton.label), modifier, onClick)
}

/**
 * The toolbar's back button: the design system's back icon, announced by its label.
 */
@Composable
fun BackButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val backButton = designSystemResProvider.backButton
    ToolbarIconButton(backButton.icon.resId, stringResource(backButton.label), modifier, onClick)
}

/**
 * The edit toggle: the selected or unselected icon and label of the design system's edit button.
 */
@Composable
fun EditButton(checked: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val editButton = designSystemResProvider.editButton
    ToolbarIconButton(
        if (checked) editButton.selectedIcon else editButton.unSelectedIcon,
        stringResource(if (checked) editButton.selectedLabel else editButton.unSelectedLabel),
        modifier,
        onClick,
    )
}

/** A toolbar button: a small transparent icon button with its label as content description. */
@Composable
private fun ToolbarIconButton(icon: Int, label: String, modifier: Modifier, onClick: () -> Unit) {
    IconButton(
        icon = icon,
        style = Style.Transparent,
        size = Size.Small,
        modifier = modifier,
        contentDescription = label,
        onClick = onClick,
    )
}

/**
 * The toolbar's edit button; after a click the focus goes to the toolbar's content.
 */
@Composable
internal fun EditButton(edit: ToolbarScopeImpl.Config.Edit, contentRequester: FocusRequester) {
    EditButton(checked = edit.isSelected) {
        edit.onEditButtonClicked()
        contentRequester.requestFocus()
    }
}
