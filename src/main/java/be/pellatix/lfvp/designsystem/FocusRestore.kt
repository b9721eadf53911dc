@file:OptIn(ExperimentalFoundationApi::class)

package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * viewModel returns one instance per ViewModelStoreOwner, so all parents under the same owner
 * share a FocusKeyHolder and its focus cache.
 */
@Composable
fun currentFocusKeyHolder(): FocusKeyHolder = viewModel<FocusKeyHolder>()

/**
 * Marks this element as the parent of focus-restorable children. When a [focusRestoreChild] below it
 * gains focus, the child's key is stored under [key] in the [FocusKeyHolder].
 * [onFocusedItemPositioned] is called with the focused child's key when that child is positioned; [requester] gives the child to focus when none is remembered.
 */
@Composable
fun Modifier.focusRestoreParent(
    key: String,
    onFocusedItemPositioned: ((key: Any, layoutCoordinates: LayoutCoordinates) -> Unit)? = null,
    requester: (() -> FocusRequester)? = null,
): Modifier {
    // Passed to the element negated, so the element receives true only while touch exploration is
    // off.
    val accessibilityEnabled by rememberIsTouchExplorationEnabled()
    val focusKeyHolder = currentFocusKeyHolder()
    return this
        .then(
            FocusRestoreParentElement(
                key,
                requester ?: { FocusRequester.Default },
                onFocusedItemPositioned,
                focusKeyHolder,
                !accessibilityEnabled,
            ),
        )
        .then(Modifier.focusGroup())
}

/**
 * Makes this element a focus-restorable child identified by [itemKey]; when it gains focus, the key is
 * stored by the nearest [focusRestoreParent]. [focusRequester] is attached to the element.
 */
@Composable
fun Modifier.focusRestoreChild(
    itemKey: Any,
    focusRequester: FocusRequester? = null,
): Modifier {
    val requester = focusRequester ?: remember { FocusRequester() }
    // Remembered so that the modifier chain and the child element receive the same instance across
    // recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The same requesters go to the standard modifiers and to the element, so the node refers to
    // the element it is attached to.
    return this
        .then(Modifier.focusRequester(requester).bringIntoViewRequester(bringIntoViewRequester))
        .then(
            FocusRestoreChildElement(
                itemKey,
                requester,
                bringIntoViewRequester,
            ),
        )
}
