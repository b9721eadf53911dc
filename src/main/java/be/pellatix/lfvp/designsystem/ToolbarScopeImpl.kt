// BoxScopeInstance is internal to compose foundation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance

/**
 * BoxScope is delegated to BoxScopeInstance so toolbar content can use Box alignment modifiers.
 */
class ToolbarScopeImpl : BoxScope by BoxScopeInstance {

    data class Config(
        val title: Text? = null,
        val onBackButtonClicked: (() -> Unit)? = null,
        val onDismissButtonClicked: (() -> Unit)? = null,
        val onSearchButtonClicked: (() -> Unit)? = null,
        val edit: Edit? = null,
    ) {
        /**
         * This class describes all the content for the Edit Button in the toolbar.
         */
        class Edit(
            /**
             * Whether the Edit Button should be selected
             */
            val isSelected: Boolean,
            /**
             * Callback for when the Edit Button is clicked
             */
            val onEditButtonClicked: () -> Unit,
        )
    }

    /**
     * Every item starts null until set.
     */
    var config = Config()

    /**
     * Replaces config with a copy, so the dismiss callback survives. Calling this twice keeps only
     * the last callback.
     */
    fun withBack(onBackButtonClicked: () -> Unit) {
        config = config.copy(onBackButtonClicked = onBackButtonClicked)
    }

    /**
     * Keeps any back callback already set and overwrites only the dismiss callback.
     */
    fun withDismiss(onDismissButtonClicked: () -> Unit) {
        config = config.copy(onDismissButtonClicked = onDismissButtonClicked)
    }

    fun backButton(onClick: () -> Unit) = withBack(onClick)

    fun title(title: String) {
        config = config.copy(title = Text.Str(title))
    }

    fun searchButton(onClick: () -> Unit) {
        config = config.copy(onSearchButtonClicked = onClick)
    }
}
