/*
 * Describes modals as ordered ModalBodyItem lists and draws them. Builders append items to a list,
 * and TransparentModalDialog builds that list from a body lambda and shows it full screen.
 * ModalBody turns runs of neighbouring buttons into groups drawn by ModalButtons. DarkModalDialog
 * instead shows free composable content on a dark rounded card.
 */
package be.pellatix.lfvp.designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * What a modal's body shows, top to bottom.
 */
sealed class ModalBodyItem {
    /**
     * Holds a drawable resource id; ModalBody draws it with no content description.
     */
    data class Icon(@DrawableRes val icon: Int) : ModalBodyItem()
    data class Title(val label: String, val textAlign: TextAlign = TextAlign.Center) : ModalBodyItem()
    data class Text(val label: String) : ModalBodyItem()
    class Slot(val content: @Composable () -> Unit) : ModalBodyItem()
    /**
     * The two button items are the only ones ModalBody gathers into button groups.
     */
    data class PrimaryButton(val label: String, val onClick: () -> Unit) : ModalBodyItem()
    data class NonPrimaryButton(val label: String, val onClick: () -> Unit) : ModalBodyItem()
}

/**
 * Adds the buttons of a modal, in call order.
 */
interface ModalButtonGroupBuilder {
    fun primaryButton(label: String, onClick: () -> Unit)
    fun nonPrimaryButton(label: String, onClick: () -> Unit)
}

/**
 * Owns no list of its own: it appends to the list passed in, so buttons land after whatever that
 * list already holds, in call order.
 */
class ModalButtonGroupBuilderImpl(private val items: ArrayList<ModalBodyItem>) : ModalButtonGroupBuilder {
    override fun primaryButton(label: String, onClick: () -> Unit) {
        items += ModalBodyItem.PrimaryButton(label, onClick)
    }

    override fun nonPrimaryButton(label: String, onClick: () -> Unit) {
        items += ModalBodyItem.NonPrimaryButton(label, onClick)
    }
}

/**
 * Appends to the builder's items, so a title's place in the body follows the order of the builder
 * calls.
 */
fun ModalBodyBuilderImpl.title(label: String, textAlign: TextAlign = TextAlign.Center) {
    items += ModalBodyItem.Title(label, textAlign)
}

fun ModalBodyBuilderImpl.slot(content: @Composable () -> Unit) {
    items += ModalBodyItem.Slot(content)
}

/**
 * A modal in its own dialog window over the screen, on the transparent modal background: its body in
 * the middle, the footer below it. Back dismisses it when a dismiss action is given.
 */
@Composable
fun TransparentModalDialog(
    modifier: Modifier = Modifier,
    footer: String? = null,
    onDismissRequest: (() -> Unit)? = null,
    body: ModalBodyBuilderImpl.() -> Unit,
) {
    val dictionary = lfvpStyleDictionary
    // Keyed on the body lambda, so the item list is rebuilt only when a different lambda instance
    // is passed, not on every recomposition.
    val items = remember(body) { ModalBodyBuilderImpl().apply(body).items }
    // With a null dismiss action, back does nothing. Turning off usePlatformDefaultWidth lets the
    // box fill the whole window instead of the platform dialog width.
    Dialog(onDismissRequest = { onDismissRequest?.invoke() }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
    // The caller's modifier comes after the full-screen background, so padding given by the caller
    // insets the body but not the background.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dictionary.modalTransparentBackgroundColor.color)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ModalBody(items, ModalStyle.TRANSPARENT)
            // The footer is drawn under the body, padded by the modal margin on every side, only
            // when one is given.
            if (footer != null) {
                Text(
                    Text.Str(footer),
                    modifier = Modifier.padding(dictionary.modalMargin.dp),
                    color = dictionary.modalTransparentTextColor.color,
                    textAlign = TextAlign.Center,
                    style = dictionary.modalText,
                )
            }
        }
    }
    }
}

/**
 * A dialog window on the dark modal background over the default overlay; dismissing it (back or a
 * tap outside) runs the dismiss action when one is given.
 */
@Composable
fun DarkModalDialog(
    onDismissRequest: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    val dictionary = lfvpStyleDictionary
    // The box is capped at the modal width and padded inside its rounded dark background.
    Dialog(onDismissRequest = { onDismissRequest?.invoke() }) {
        Box(
            modifier = Modifier
                .widthIn(max = dictionary.modalWidth.dp)
                .background(dictionary.modalDarkBackgroundColor.color, RoundedCornerShape(dictionary.modalBorderRadius.dp))
                .padding(dictionary.modalPadding.dp),
        ) {
            content()
        }
    }
}

/**
 * The items of a modal in a column; buttons that follow each other form one button group.
 */
@Composable
fun ModalBody(items: List<ModalBodyItem>, style: ModalStyle, modifier: Modifier = Modifier) {
    val dictionary = lfvpStyleDictionary
    val textColor = when (style) {
        ModalStyle.DARK -> dictionary.modalDarkTextColor
        ModalStyle.LIGHT -> dictionary.modalLightTextColor
        ModalStyle.TRANSPARENT -> dictionary.modalTransparentTextColor
    }.color
    // The label of the first Title item names the pane for accessibility services; later titles do
    // not change it.
    val title = items.firstOrNull { it is ModalBodyItem.Title } as ModalBodyItem.Title?
    Column(
        modifier = modifier
            .widthIn(max = dictionary.modalWidth.dp)
            .padding(dictionary.modalPadding.dp)
            .semantics { paneTitle = title?.label ?: "" },
        verticalArrangement = Arrangement.spacedBy(dictionary.modalGap.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Example: Title, PrimaryButton, NonPrimaryButton, Text, PrimaryButton become Title, a
        // group of two buttons, Text and a group of one button. Each group is drawn as one column,
        // and the modal gap separates it from its neighbours.
        var group = ArrayList<ModalBodyItem>()
        val groups = ArrayList<Any>()
        for (item in items) {
            if (item is ModalBodyItem.PrimaryButton || item is ModalBodyItem.NonPrimaryButton) {
                group += item
            } else {
                // A fresh list replaces the closed group, so later buttons start a new group
                // instead of adding to the finished one.
                if (group.isNotEmpty()) groups += ModalButtonGroup(group).also { group = ArrayList() }
                groups += item
            }
        }
        // Buttons at the end of the items have no following item to close their group, so it is
        // closed here.
        if (group.isNotEmpty()) groups += ModalButtonGroup(group)
        for (entry in groups) {
            when (entry) {
                is ModalButtonGroup -> ModalButtons(entry, style)
                is ModalBodyItem.Icon -> Image(painterResource(entry.icon), contentDescription = null)
                is ModalBodyItem.Title -> Text(Text.Str(entry.label), color = textColor, textAlign = entry.textAlign, style = dictionary.modalTitle)
                is ModalBodyItem.Text -> Text(Text.Str(entry.label), color = textColor, textAlign = TextAlign.Center, style = dictionary.modalText)
                is ModalBodyItem.Slot -> entry.content()
            }
        }
    }
}

/**
 * The buttons of a modal, one under the other across its width: primary buttons in the primary
 * style, the others in the secondary style (transparent on a transparent modal).
 */
@Composable
fun ModalButtons(group: ModalButtonGroup, style: ModalStyle, modifier: Modifier = Modifier) {
    // The column fills the modal's width and each button fills the column, so all buttons share
    // one width.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.modalGap.dp)) {
        for (item in group.items) {
            when (item) {
                is ModalBodyItem.PrimaryButton ->
                    Button(text = item.label, size = Size.Medium, style = Style.Primary, fillMaxWidth = true, onClick = item.onClick)
                is ModalBodyItem.NonPrimaryButton ->
                    Button(
                        text = item.label, size = Size.Medium, fillMaxWidth = true, onClick = item.onClick,
                        style = if (style == ModalStyle.TRANSPARENT) Style.Transparent else Style.Secondary,
                    )
                else -> Unit
            }
        }
    }
}
