/*
 * Draws the selector's rows as a column of Text items, in one of two modes. With touch exploration
 * on, every item is listed, each row is clickable and calls onItemClicked, and the row at
 * currentItemIndex gets a focus background and border. Otherwise only a window of items starting
 * at the pair's start index is drawn, with the third row dimmed. In both modes each row gets
 * UpDownSelectorItemSemantics with its position in the full list, so screen readers can tell which
 * option is current.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.inputDefaultBorderWidth

@Composable
fun AnimatedContentScope.UpDownSelectorItems(
    pair: Pair<List<UpDownSelectorItem>, Int>,
    isTouchExplorationEnabled: Boolean,
    enabled: Boolean,
    styleDictionary: StyleDictionary,
    currentItemIndex: Int,
    onItemClicked: (UpDownSelectorItem) -> Unit,
    indicatorShape: RoundedCornerShape,
) {
    // items is the full list and startIndex is the first item of the visible window; startIndex is
    // read only when touch exploration is off.
    val (items, startIndex) = pair
    Column(
        modifier = Modifier.semantics {
            // The column as a whole is always flagged selected, whatever row is current.
            selected = true
        },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // subList needs startIndex between 0 and items.size. For example, 5 items with startIndex
        // 2 show items 2, 3 and 4 when enabled, and only item 2 when disabled.
        val visibleItems =
            if (isTouchExplorationEnabled) {
                items
            } else {
                // Show at most 3 items (1 when disabled), starting at the start index
                items.subList(startIndex, items.size).take(if (enabled) 3 else 1)
            }

        visibleItems.forEachIndexed { index, item ->
            Text(
                text = item.text,
                modifier =
                    Modifier
                        .then(
                            if (isTouchExplorationEnabled) {
                                Modifier
                                    .clickable {
                                        onItemClicked(item)
                                    }.then(
                                        if (index == currentItemIndex) {
                                            // Here index is a position in the full list because
                                            // every item is shown, so it can be compared directly
                                            // with currentItemIndex.
                                            Modifier
                                                .background(
                                                    color = styleDictionary.inputFocusBackgroundColor.getColor(),
                                                    shape = RectangleShape,
                                                ).border(
                                                    width = styleDictionary.inputDefaultBorderWidth,
                                                    color = styleDictionary.inputFocusBorderColor.getColor(),
                                                    shape = indicatorShape,
                                                )
                                        } else {
                                            Modifier
                                        },
                                    )
                            } else {
                                Modifier
                            },
                        ).fillMaxWidth()
                        .semantics(
                            mergeDescendants = false,
                            UpDownSelectorItemSemantics(
                                if (isTouchExplorationEnabled) index else startIndex + index,
                                currentItemIndex,
                            ),
                        ).height(48.dp)
                        .wrapContentHeight()
                        .padding(horizontal = 18.dp, vertical = 12.dp)
                        .then(
                            if (isTouchExplorationEnabled) {
                                // No dimming in touch exploration mode, where every row keeps full
                                // opacity.
                                Modifier
                            } else {
                                // Dims visible rows past the second: in the window of items 2, 3
                                // and 4, item 4 sits at visible index 2 and gets alpha 0.5.
                                Modifier.alpha(if (index > 1) 0.5f else 1.0f)
                            },
                        ),
                textAlign = TextAlign.Center,
                style = styleDictionary.formTypographyInput,
            )
        }
    }
}
