/*
 * Keeps the arguments of one LazyColumn call so the composition can repeat it; invoke passes them
 * with the supplied composer to Api21Impl.LazyColumn in their declared order. Unlike the LazyRow
 * variant it captures no scroll offset and no flag values.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.work.impl.Api21Impl

// Restart lambda that recomposes LazyColumn with the captured arguments.
class FocusLazyListLayoutsLambda5(
    private val key: String,
    private val modifier: Modifier,
    private val focusSharedActivityViewModel: LazyListStatesHolder,
    private val focusedIndex: Int,
    private val currentKeys: FocusRequester,
    private val insetPadding: PaddingValuesImpl,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalAlignment: BiasAlignment.Horizontal,
    private val flingBehavior: DefaultFlingBehavior,
    private val userScrollEnabled: Boolean,
    private val function: LazyListScopeImpl.() -> Unit,
) : (ComposerImpl, Int) -> Unit {
    /**
     * The changed argument is ignored here as well; no caller-specific flags are stored.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // The changed flags are a fixed constant, so every recomposition through this lambda
        // passes the same value to updateChangedFlags.
        Api21Impl.LazyColumn(
            key,
            modifier,
            focusSharedActivityViewModel,
            focusedIndex,
            currentKeys,
            insetPadding,
            verticalArrangement,
            horizontalAlignment,
            flingBehavior,
            userScrollEnabled,
            function,
            composer,
            Updater.updateChangedFlags(24577),
        )
    }
}
