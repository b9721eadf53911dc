package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import timber.log.Timber

/**
 * Reports focus gains to the nearest FocusRestoreParentNode and forwards its own position to that
 * parent while it has focus.
 */
class FocusRestoreChildNode : Modifier.Node(),
    FocusEventModifierNode,
    TraversableNode,
    GlobalPositionAwareModifierNode {

    companion object TraverseKey

    override val traverseKey: Any get() = TraverseKey

    lateinit var key: Any
    lateinit var focusRequester: FocusRequester
    lateinit var bringIntoViewRequester: BringIntoViewRequesterImpl
    private var lastFocusState: FocusStateImpl? = null

    override fun onFocusEvent(focusState: FocusStateImpl) {
        // Acts only when hasFocus flips. Repeated events with the same hasFocus value leave the
        // cache untouched.
        if (lastFocusState?.hasFocus != focusState.hasFocus) {
            if (focusState.hasFocus) {
                Timber.tag("FocusRestore").d("FocusRestoreChildNode($key): focused")

                // Also update focusCache in focus restore parent
                val ancestor = if (isAttached) {
                    findNearestAncestor(FocusRestoreParentNode.TraverseKey) as? FocusRestoreParentNode
                } else {
                    null
                }
                ancestor?.focusKeyHolder?.focusCache?.put(
                    ancestor.key,
                    key,
                )
            }
        }
        // Stored on every event, even without a flip, so onGloballyPositioned reads the latest
        // state.
        lastFocusState = focusState
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Forwarding requires an attached node that currently has focus. Before the first focus
        // event, lastFocusState is null and nothing is forwarded.
        if (isAttached && lastFocusState?.hasFocus == true) {
            val focusKeyHolder =
                (findNearestAncestor(FocusRestoreParentNode.TraverseKey) as? FocusRestoreParentNode)
            focusKeyHolder?.onFocusedItemPositioned?.invoke(bringIntoViewRequester, coordinates)
        }
    }
}
