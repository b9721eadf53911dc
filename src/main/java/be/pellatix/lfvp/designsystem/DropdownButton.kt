package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * A button that opens a dropdown: its text with the design system's dropdown icon after it.
 */
@Composable
fun DropdownButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val dropdownIcon = designSystemResProvider.dropdownButton
    Button(
        text = text,
        size = Size.Medium,
        style = Style.Naked.OnDark,
        modifier = modifier,
        decorations = { icon(dropdownIcon, position = ButtonDecorationItem.Icon.Position.End) },
        onClick = onClick,
    )
}
