package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * The my-list button: its label with the checked icon while the item is in my list, the unchecked one otherwise;
 * its content description says what a click does with [contentDescription] (the item's title).
 */
@Composable
fun MyListButton(
    isInMyList: Boolean,
    contentDescription: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val myListButton = designSystemResProvider.myListButton
    Button(
        text = stringResource(myListButton.label),
        size = Size.Medium,
        style = Style.Secondary,
        modifier = modifier,
        contentDescription = stringResource(
            if (isInMyList) myListButton.removeContentDescription else myListButton.addContentDescription,
            contentDescription,
        ),
        decorations = { icon(if (isInMyList) myListButton.icon.toggledIcon else myListButton.icon.unToggledIcon) },
        onClick = onClick,
    )
}
