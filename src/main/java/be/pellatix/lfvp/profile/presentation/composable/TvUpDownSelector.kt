package be.pellatix.lfvp.profile.presentation.composable

import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.inputDefaultBorderWidth
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.libs.videoplayerview.util.isDown
import java.util.Calendar

/**
 * One entry of an up/down selector: the value it stands for and the text it shows.
 */
data class UpDownSelectorItem(val id: Any, val text: String)

/**
 * The TV's vertical selector: the chosen item and the ones after it; up and down on the D-pad choose the previous
 * or next item. With touch exploration on, every item is shown and a tap chooses it.
 */
@Composable
fun TvUpDownSelector(
    items: List<UpDownSelectorItem>,
    selectedId: Any?,
    onItemSelected: (UpDownSelectorItem) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    focusRequester: FocusRequester? = null,
) {
    val dictionary = lfvpStyleDictionary
    val isTouchExplorationEnabled by rememberIsTouchExplorationEnabled()
    val currentItemIndex = items.indexOfFirst { it.id == selectedId }
    val previous = PreviousItemAction(currentItemIndex, onItemSelected, items)
    val next = NextItemAction(items, currentItemIndex, onItemSelected)
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val shape = RoundedCornerShape(dictionary.inputDefaultBorderRadius.dp)
    AnimatedContent(
        targetState = items to currentItemIndex.coerceAtLeast(0),
        modifier = modifier
            .then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
            .onKeyEvent { event ->
                val keyCode = event.nativeKeyEvent.keyCode
                if (!enabled || (keyCode != KEYCODE_DPAD_UP && keyCode != KEYCODE_DPAD_DOWN)) return@onKeyEvent false
                if (event.nativeKeyEvent.isDown()) if (keyCode == KEYCODE_DPAD_UP) previous() else next()
                true
            }
            .focusable(enabled, interactionSource)
            .border(
                dictionary.inputDefaultBorderWidth,
                (if (isFocused) dictionary.inputFocusBorderColor else dictionary.inputNormalBorderColor).getColor(),
                shape,
            )
            .semantics { contentDescription = label },
        label = label,
    ) { pair ->
        UpDownSelectorItems(pair, isTouchExplorationEnabled, enabled, dictionary, currentItemIndex, onItemSelected, shape)
    }
}

/**
 * The date of the chosen day, zero-based month and year, or why it is no date: a part not chosen, a day the month
 * does not have, or a date after [latestBirthday].
 */
fun calculateSelectedDate(day: Int?, month: Int?, year: Int?, latestBirthday: Calendar): Either<InvalidDateReason, Calendar> {
    if (day == null) return InvalidDateReason.DAY_EMPTY.left()
    if (month == null) return InvalidDateReason.MONTH_EMPTY.left()
    if (year == null) return InvalidDateReason.YEAR_EMPTY.left()
    val date = Calendar.getInstance().apply {
        clear()
        set(year, month, 1)
    }
    if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) return InvalidDateReason.INVALID_DAY_OF_MONTH.left()
    date.set(Calendar.DAY_OF_MONTH, day)
    if (date.after(latestBirthday)) return InvalidDateReason.DATE_AFTER_MINIMUM_AGE.left()
    return date.right()
}
