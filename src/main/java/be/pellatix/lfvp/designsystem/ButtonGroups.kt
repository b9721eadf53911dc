/*
 * Renders a list of ButtonGroup.Item values as a group of buttons. The overloads that take a
 * builder run the content lambda against a new ButtonGroupBuilderImpl and pass the resulting items
 * to the overloads that take a list. MediumButtonGroup uses FormFactorAware to choose the
 * collapsing column on mobile and the horizontal row on TV. Each layout attaches a FocusRequester
 * to at most one item, the first one rendered. MediumButtonGroupItem and SmallButtonGroupItem turn
 * each item subtype into a Button, an IconButton or the slot's own composable at the matching
 * size.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.ButtonGroup.Item
import be.pellatix.lfvp.designsystem.ButtonGroup.Item.NakedOnLight
import be.pellatix.lfvp.designsystem.ButtonGroup.Item.Primary
import be.pellatix.lfvp.designsystem.ButtonGroup.Item.Slot
import be.pellatix.lfvp.designsystem.ButtonGroup.Item.Transparent
import be.pellatix.lfvp.designsystem.ButtonGroup.Item.TransparentIcon
import be.pellatix.lfvp.designsystem.ButtonGroup.Item.VerticalNakedOnDark
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * Stacks each built item at full width inside a focus group. The remembered requester here is
 * internal, so callers cannot supply their own. It is bound only to item 0, and it is the
 * requester handed to FocusLaunchedEffect.
 */
@Composable
fun VerticalMediumButtonGroup(modifier: Modifier = Modifier, content: @Composable ButtonGroupBuilder.() -> Unit) {
    // The builder is not remembered, so content runs again and the item list is rebuilt on every
    // recomposition.
    val builder = ButtonGroupBuilderImpl().apply { content() }
    val requester = remember { FocusRequester() }
    Column(modifier = modifier.focusGroup(), verticalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.buttonGroupMediumGap.dp), horizontalAlignment = Alignment.Start) {
        builder.items.forEachIndexed { index, item ->
            MediumButtonGroupItem(
                item = item,
                modifier = Modifier
                    .then(if (index == 0) Modifier.focusRequester(requester) else Modifier)
                    .fillMaxWidth()
            )
        }
    }
    FocusLaunchedEffect(requester)
}

/**
 * Builder form of the row, with the tag set to MODAL_BUTTONS. The default requester is remembered
 * per call site; a caller can pass its own requester to reach the first button.
 */
@Composable
fun HorizontalMediumButtonGroup(modifier: Modifier = Modifier, function: (Int) -> Unit = {}, requester: FocusRequester = remember { FocusRequester() }, content: @Composable ButtonGroupBuilder.() -> Unit) {
    val builder = ButtonGroupBuilderImpl().apply { content() }
    HorizontalMediumButtonGroup("MODAL_BUTTONS", builder.items, modifier, function, requester)
}

/**
 * The row gets a definite height equal to the tallest item's max intrinsic height. Items that fill
 * their size, such as the square icon button, are then sized against that height.
 */
@Composable
fun HorizontalMediumButtonGroup(tag: String, items: List<Item>, modifier: Modifier = Modifier, function: (index: Int) -> Unit, requester: FocusRequester) {
    // Two requesters are in use here. previousFocusRequester is placed on the row itself and is
    // the one given to FocusLaunchedEffect. The caller's requester marks item 0 and is the one
    // focusRestoreParent receives for this tag.
    val previousFocusRequester = remember { FocusRequester() }
    Row(
        modifier = modifier
            .focusRequester(previousFocusRequester)
            .focusRestoreParent(tag, requester = { requester })
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.buttonGroupMediumGap.dp)
    ) {
        // function receives the index of whichever item gains focus; for example, focusing the
        // third button calls function(2). focusRestoreChild is given the same index.
        items.forEachIndexed { index, item ->
            MediumButtonGroupItem(
                item = item,
                modifier = Modifier
                    .onFocusChanged { if (it.isFocused) function(index) }
                    .then(if (index == 0) Modifier.focusRequester(requester) else Modifier)
                    .focusRestoreChild(index)
            )
        }
    }
    FocusLaunchedEffect(previousFocusRequester)
}

/**
 * The list overload takes requester before function, and this positional call passes them in that
 * order.
 */
@Composable
fun MediumButtonGroup(modifier: Modifier = Modifier, function: (Int) -> Unit = {}, requester: FocusRequester = remember { FocusRequester() }, content: @Composable ButtonGroupBuilder.() -> Unit) {
    val builder = ButtonGroupBuilderImpl().apply { content() }
    MediumButtonGroup(builder.items, modifier, requester, function)
}

@Composable
fun MediumButtonGroup(items: List<Item>, modifier: Modifier = Modifier, requester: FocusRequester, function: (Int) -> Unit = {}) {
    // Only the TV branch passes function on, so focus callbacks fire only in the TV row. That row
    // uses the DETAIL_BUTTONS tag.
    FormFactorAware(mobile = {
        CollapsingMediumButtonGroup(items, modifier, requester)
    }, tv = {
        HorizontalMediumButtonGroup("DETAIL_BUTTONS", items, modifier, function, requester)
    })
}

@Composable
fun CollapsingMediumButtonGroup(list: List<Item>, modifier: Modifier, requester: FocusRequester) {
    // Slot and vertical items are laid out in rows of four below the regular buttons
    var (slot, noSlot) = list.partition { it is VerticalNakedOnDark || it is Slot }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.buttonGroupMediumGap.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The requester goes on the first regular button when there is one.
        noSlot.forEachIndexed { index, item ->
            MediumButtonGroupItem(item = item, modifier = Modifier.fillMaxWidth().then(if (index == 0) Modifier.focusRequester(requester) else Modifier))
        }
        // partition keeps the original order in both lists. For example, [Primary, Slot,
        // Transparent, then five more Slots] gives two full-width buttons, then slot rows of 4 and
        // 2. Only the first row gets extra top padding, which is added on top of the column's
        // spacing.
        slot.chunked(4).forEachIndexed { rowIndex, items ->
            Row(
                modifier = Modifier.then(
                    if (rowIndex == 0) Modifier.padding(top = lfvpStyleDictionary.buttonMediumGap.dp)
                    else Modifier
                ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.buttonGroupMediumGap.dp)
            ) {
                // Each box has weight 1f, so the items in a row share its width evenly. A trailing
                // row of two splits the width in halves instead of keeping quarter widths.
                items.forEachIndexed { index, item ->
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // The first grid cell takes the requester only when there are no regular
                        // buttons. An empty list leaves the requester attached to nothing.
                        MediumButtonGroupItem(
                            item = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(
                                    if (noSlot.isEmpty() && rowIndex == 0 && index == 0) Modifier.focusRequester(
                                        requester
                                    )
                                    else Modifier
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chooses how each item type is drawn at Medium size. Labelled buttons pass singleLine = false and
 * set testTag to their label. Transparent and VerticalNakedOnDark fall back to the label when no
 * content description is given. TransparentIcon is made square by aspectRatio(1f) before filling
 * its bounds. A Slot receives the caller's modifier, so width and focus requester still apply to
 * custom content.
 */
@Composable
fun MediumButtonGroupItem(item: Item, modifier: Modifier) {
    when (item) {
        is Primary -> Button(item.label, modifier = modifier, size = Size.Medium, style = Style.Primary, singleLine = false, onClick = item.onClick, function = { testTag = item.label })
        is Transparent -> Button(label = item.label, modifier = modifier, size = Size.Medium, style = Style.Transparent, singleLine = false, onClick = item.onClick, contentDescription = item.contentDescription ?: item.label, function = { testTag = item.label })
        is TransparentIcon -> IconButton(icon = item.icon, modifier = modifier.aspectRatio(1f).fillMaxSize(), style = Style.Transparent, size = Size.Medium, onClick = item.onClick, contentDescription = item.contentDescription)
        is NakedOnLight -> Button(item.label, modifier = modifier, size = Size.Medium, style = Style.Naked.OnLight, singleLine = false, onClick = item.onClick, function = { testTag = item.label })
        is Slot -> item.composable(modifier)
        is VerticalNakedOnDark -> {
            // The testTag lambda is created inside a key group on icon and contentDescription, and
            // both form-factor branches share it.
            val function: SemanticsPropertyReceiver.() -> Unit = key(item.icon, item.contentDescription) { { testTag = item.label } }
            // Mobile uses the Naked.OnDark style with the item's icon; TV drops the icon and uses
            // Transparent.
            FormFactorAware(mobile = {
                Button(item.label, modifier = modifier, size = Size.Medium, style = Style.Naked.OnDark, icon = item.icon, onClick = item.onClick, contentDescription = item.contentDescription ?: item.label, function = function)
            }, tv = {
                Button(item.label, modifier = modifier, size = Size.Medium, style = Style.Transparent, onClick = item.onClick, contentDescription = item.contentDescription ?: item.label, function = function)
            })
        }
    }
}

/**
 * Small-size counterpart of MediumButtonGroupItem. singleLine is left at Button's default here.
 * VerticalNakedOnDark always renders as Transparent without its icon, whatever the form factor.
 */
@Composable
fun SmallButtonGroupItem(item: Item, modifier: Modifier) {
    when (item) {
        is Primary -> Button(item.label, modifier = modifier, size = Size.Small, style = Style.Primary, onClick = item.onClick, function = { testTag = item.label })
        is Transparent -> Button(item.label, modifier = modifier, size = Size.Small, style = Style.Transparent, onClick = item.onClick, contentDescription = item.contentDescription ?: item.label, function = { testTag = item.label })
        is TransparentIcon -> IconButton(icon = item.icon, modifier = modifier.aspectRatio(1f).fillMaxSize(), style = Style.Transparent, size = Size.Small, onClick = item.onClick, contentDescription = item.contentDescription)
        is NakedOnLight -> Button(item.label, modifier = modifier, size = Size.Small, style = Style.Naked.OnLight, onClick = item.onClick, function = { testTag = item.label })
        is Slot -> item.composable(modifier)
        is VerticalNakedOnDark -> {
            val function: SemanticsPropertyReceiver.() -> Unit = key(item.icon, item.contentDescription) { { testTag = item.label } }
            Button(item.label, modifier = modifier, size = Size.Small, style = Style.Transparent, onClick = item.onClick, contentDescription = item.contentDescription ?: item.label, function = function)
        }
    }
}
