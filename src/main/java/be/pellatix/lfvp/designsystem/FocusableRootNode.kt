/*
 * Reports a focusable root's position and focus to the nearest ancestor
 * CurrentFocusRootLayoutBoundsChangedNode. Focus events and global positioning each store their
 * data on the node and then call notifyObserverWhenAttached. While the coordinates are attached,
 * that method passes the index, the coordinates and the focus flag upward. Otherwise it calls the
 * ancestor's onPositioned with a null second argument.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.Snake
import arrow.core.raise.nullable

class FocusableRootNode : Modifier.Node(), FocusEventModifierNode, GlobalPositionAwareModifierNode {

    var index: Int = 0
    var layoutCoordinates: NodeCoordinator? = null
    var focusState: FocusStateImpl? = null

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onFocusEvent(focusState: FocusStateImpl) {
        // An event whose focus state equals the stored one is ignored.
        if (focusState == this.focusState) return

        // On losing focus, the ancestor's onPositioned receives its last key event, if there is
        // one, together with null.
        if (!focusState.hasFocus) {
            (Snake.findNearestAncestor(this, CurrentFocusRootLayoutBoundsChangedNode.TraverseKey) as? CurrentFocusRootLayoutBoundsChangedNode)?.let { currentFocusRootBoundsChangeNode ->
                currentFocusRootBoundsChangeNode.onPositioned(currentFocusRootBoundsChangeNode.lastKeyEvent?.let(::KeyEvent), null)
            }
        } else {
            // The state is stored before notifying, so the notification reads hasFocus as true.
            this.focusState = focusState
            notifyObserverWhenAttached()
        }

        this.focusState = focusState
    }

    override fun onGloballyPositioned(coordinates: NodeCoordinator) {
        layoutCoordinates = coordinates
        notifyObserverWhenAttached()
    }

    fun notifyObserverWhenAttached() {
        nullable {
            // bind ends the nullable block while no coordinates have arrived yet, so nothing is
            // reported before the first positioning.
            val coords = layoutCoordinates.bind()
            if (coords.isAttached) {
                (Snake.findNearestAncestor(this@FocusableRootNode, CurrentFocusRootLayoutBoundsChangedNode.TraverseKey) as? CurrentFocusRootLayoutBoundsChangedNode)
                    ?.apply {
                        // A missing focus state counts as unfocused.
                        setFocusLayoutCoordinates(
                            this@FocusableRootNode.index,
                            coords,
                            this@FocusableRootNode.focusState?.hasFocus ?: false,
                        )
                    }
            } else {
                (Snake.findNearestAncestor(this@FocusableRootNode, CurrentFocusRootLayoutBoundsChangedNode.TraverseKey) as? CurrentFocusRootLayoutBoundsChangedNode)
                    ?.apply { onPositioned(lastKeyEvent?.let(::KeyEvent), null) }
            }
        }
    }
}
