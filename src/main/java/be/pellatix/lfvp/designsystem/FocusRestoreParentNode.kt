package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.Snake
import androidx.compose.ui.node.TraversableNode
import timber.log.Timber

/**
 * Registered for traversal under TraverseKey and, while restoration is enabled, supplies the
 * focus-enter behaviour that restores focus to a remembered child.
 */
class FocusRestoreParentNode :
    Modifier.Node(),
    FocusPropertiesModifierNode,
    TraversableNode,
    CompositionLocalConsumerModifierNode {

    /**
     * The companion object is the key, so lookups by FocusRestoreParentNode.TraverseKey find this
     * node.
     */
    override val traverseKey: Any = TraverseKey

    var key: String? = null
    lateinit var focusKeyHolder: FocusKeyHolder
    lateinit var onRequestInitialFocus: () -> Unit
    lateinit var onFocusedItemPositioned: (key: String, layoutCoordinates: LayoutCoordinates) -> Unit
    var restorationEnabled: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // While disabled, focus properties are left untouched and the default enter behaviour
        // applies.
        if (!restorationEnabled) return
        focusProperties.enter =
            `AvatarKt$Avatar$3$$ExternalSyntheticLambda3`(this, 2) as (FocusDirection) -> FocusRequester
    }

    /**
     * Returns the first attached descendant whose key equals focusedKey, else null. The search
     * stops at the first key match even if that node is detached, so later nodes with the same key
     * are never checked.
     */
    fun findFocusedChild(focusedKey: Any?): FocusRestoreChildNode? {
        val logBuilder = StringBuilder()
        logBuilder.appendLine("FocusRestoreParentNode($key): Trying to restore $focusedKey:")
        var result: FocusRestoreChildNode? = null
        Snake.traverseDescendants(this, FocusRestoreChildNode.TraverseKey) { descendantNode ->
            if (descendantNode !is FocusRestoreChildNode) {
                logBuilder.appendLine("- Found unrelated node $descendantNode, continue traversal")
                return@traverseDescendants TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal
            }
            logBuilder.append("- Found FocusRestoreChildNode with key ${descendantNode.key}")
            if (descendantNode.key != focusedKey) {
                logBuilder.appendLine(", this is not the focused node")
                return@traverseDescendants TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal
            }
            // descendantNode is the focused node
            logBuilder.append(", this is the focused node")
            if (!descendantNode.isAttached) {
                logBuilder.append(", but descendantNode is not attached")
                return@traverseDescendants TraversableNode.Companion.TraverseDescendantsAction.CancelTraversal
            }
            logBuilder.appendLine()
            result = descendantNode
            return@traverseDescendants TraversableNode.Companion.TraverseDescendantsAction.CancelTraversal
        }
        // The whole search is logged as one entry, written after traversal ends.
        Timber.tag("FocusRestore").d(logBuilder.toString())
        return result
    }

    companion object TraverseKey
}
