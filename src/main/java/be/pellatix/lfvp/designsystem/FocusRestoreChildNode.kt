/*
 * Tracks focus for one restorable child in a modifier chain. The element copies the key and both
 * requesters into the node on creation and on each update, so the lateinit fields are set before
 * any event arrives. When the child or a descendant gains focus, the node records its key in the
 * nearest FocusRestoreParentNode's holder cache under that parent's key, and while focused it
 * reports each global positioning to the parent's callback.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import timber.log.Timber

class FocusRestoreChildNode : Modifier.Node(),
    FocusEventModifierNode,
    TraversableNode,
    GlobalPositionAwareModifierNode {

    companion object TraverseKey

    /**
     * All instances share the companion as traversal key, so a search by it matches any child
     * node.
     */
    override val traverseKey: Any get() = TraverseKey

    lateinit var key: Any
    lateinit var focusRequester: FocusRequester
    lateinit var bringIntoViewRequester: BringIntoViewRequester
    private var lastFocusState: FocusState? = null

    override fun onFocusEvent(focusState: FocusState) {
        // Acts only when hasFocus flips; the first event counts as a flip, since null differs from
        // either Boolean.
        if (lastFocusState?.hasFocus != focusState.hasFocus) {
            if (focusState.hasFocus) {
                Timber.tag("FocusRestore").d("FocusRestoreChildNode($key): focused")

                // Also update focusCache in focus restore parent
                val ancestor = if (isAttached) {
                    findNearestAncestor(FocusRestoreParentNode.TraverseKey) as? FocusRestoreParentNode
                } else {
                    null
                }
                // A missing parent or holder makes this a no-op.
                ancestor?.focusKeyHolder?.focusCache?.put(
                    ancestor.key,
                    key,
                )
            }
        }
        // Saved on every event so the next comparison sees the latest state.
        lastFocusState = focusState
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        if (isAttached && lastFocusState?.hasFocus == true) {
            val focusKeyHolder =
                (findNearestAncestor(FocusRestoreParentNode.TraverseKey) as? FocusRestoreParentNode)
            focusKeyHolder?.onFocusedItemPositioned?.invoke(key, coordinates)
        }
    }
}

internal data class FocusRestoreChildElement(
    val key: Any,
    val focusRequester: FocusRequester,
    val bringIntoViewRequester: BringIntoViewRequester,
) : ModifierNodeElement<FocusRestoreChildNode>() {
    override fun create() = FocusRestoreChildNode().also { update(it) }

    override fun update(node: FocusRestoreChildNode) {
        node.key = key
        node.focusRequester = focusRequester
        node.bringIntoViewRequester = bringIntoViewRequester
    }
}
