/*
 * Remembers which child held focus inside a container and sends focus back to that child when
 * focus enters the container again, with a caller-chosen fallback target.
 * FocusRestoreParentElement copies its settings onto a FocusRestoreParentNode. When restoration is
 * enabled, the node installs an enter handler that reads the last focused child key for its own
 * key from the shared FocusKeyHolder cache. It then walks its descendants to find the matching
 * FocusRestoreChildNode. A stale entry or a failure removes the cached key, so the next entry
 * starts over.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.ExperimentalComposeUiApi
import arrow.core.raise.recover
import timber.log.Timber

class FocusRestoreParentNode :
    Modifier.Node(),
    FocusPropertiesModifierNode,
    TraversableNode,
    CompositionLocalConsumerModifierNode {

    /**
     * Traversals identify parent nodes by this key, which is the companion object declared at the
     * end of the class.
     */
    override val traverseKey: Any = TraverseKey

    var key: String? = null
    /**
     * These lateinit fields are set by FocusRestoreParentElement.update, which create calls before
     * it returns the node.
     */
    lateinit var focusKeyHolder: FocusKeyHolder
    lateinit var onRequestInitialFocus: () -> FocusRequester
    var onFocusedItemPositioned: ((key: Any, layoutCoordinates: LayoutCoordinates) -> Unit)? = null
    var restorationEnabled: Boolean = false

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // While restoration is disabled, no enter handler is installed and focus enters the
        // default way.
        if (!restorationEnabled) return
        focusProperties.enter = { direction -> restoreFocus(direction) }
    }

    internal fun restoreFocus(direction: FocusDirection): FocusRequester {
        val node = this
        return try {
          // recover turns the raise below into null, so null here means only that nothing is
          // cached; a failed child lookup returns Default instead.
          var result: FocusRequester? = recover<Unit, FocusRequester?>({
            // Timber.tag applies only to the next log call, which is why it comes before each d
            // call.
            Timber.tag("FocusRestore")
            Timber.d("FocusRestoreParentNode(${node.key}): focus search , trying to restore focus in direction $direction")
            val focusedChildKey: Any = node.focusKeyHolder.focusCache[node.key]
              ?: raise(Unit)
            val childNode = node.findFocusedChild(focusedChildKey)
            if (childNode != null) {
              Timber.tag("FocusRestore")
              Timber.d("FocusRestoreParentNode(${node.key}): requesting focus on child ($focusedChildKey)")
              childNode.focusRequester.requestFocus()
              // Focus was moved by hand, so Cancel stops the focus system from choosing its own
              // target.
              FocusRequester.Cancel
            } else {
              Timber.tag("FocusRestore")
              Timber.d("FocusRestoreParentNode(${node.key}): can't find focused child ($focusedChildKey) anymore, falling back to Default focus")
              // The cached key points at a child that no longer exists, so it is removed before
              // falling back to Default.
              node.focusKeyHolder.remove(node.key)
              FocusRequester.Default
            }
          }) { null }
          if (result == null) {
            Timber.tag("FocusRestore")
            Timber.d("FocusRestoreParentNode(${node.key}): no focused child found, calling onRequestInitialFocus")
            val initialFocusRequester = node.onRequestInitialFocus()
            if (initialFocusRequester == FocusRequester.Default) {
              Timber.tag("FocusRestore")
              Timber.d("FocusRestoreParentNode(${node.key}): initial focus requester is default, returning this")
              // Default is returned unchanged, which lets the focus system pick the target itself.
              return initialFocusRequester
            }
            Timber.tag("FocusRestore")
            Timber.d("FocusRestoreParentNode(${node.key}): initial focus requester is not default, requesting focus")
            initialFocusRequester.requestFocus()
            // A specific initial target was given focus directly, so entry is cancelled, just as
            // after a restored child.
            result = FocusRequester.Cancel
          }
          result
        } catch (e: Exception) {
          Timber.e(
            Exception(e),
            "FocusRestoreParentNode(${node.key}): error while trying to restore focus, falling back to Default focus",
          )
          // Any exception removes this container's cached key and falls back to Default focus.
          node.focusKeyHolder.remove(node.key)
          FocusRequester.Default
        }
    }

    fun findFocusedChild(focusedKey: Any?): FocusRestoreChildNode? {
        val logBuilder = StringBuilder()
        logBuilder.appendLine("FocusRestoreParentNode($key): Trying to restore $focusedKey:")
        var result: FocusRestoreChildNode? = null
        // Visits only nodes under the child traverse key and stops at the first node whose key
        // equals focusedKey; a match that is detached returns null without checking any other
        // node.
        traverseDescendants(FocusRestoreChildNode.TraverseKey) { descendantNode ->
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
        // The whole trace is logged as one message once traversal ends.
        Timber.tag("FocusRestore").d(logBuilder.toString())
        return result
    }

    companion object TraverseKey
}

/**
 * As a data class, the element compares all five fields, so a new lambda instance or a changed
 * restorationEnabled counts as a change and update runs on the existing node.
 */
internal data class FocusRestoreParentElement(
    val key: String,
    val onRequestInitialFocus: () -> FocusRequester,
    val onFocusedItemPositioned: ((key: Any, layoutCoordinates: LayoutCoordinates) -> Unit)?,
    val focusKeyHolder: FocusKeyHolder,
    val restorationEnabled: Boolean,
) : ModifierNodeElement<FocusRestoreParentNode>() {
    override fun create() = FocusRestoreParentNode().also { update(it) }

    override fun update(node: FocusRestoreParentNode) {
        node.key = key
        node.onRequestInitialFocus = onRequestInitialFocus
        node.onFocusedItemPositioned = onFocusedItemPositioned
        node.focusKeyHolder = focusKeyHolder
        node.restorationEnabled = restorationEnabled
    }
}
