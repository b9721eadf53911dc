/*
 * Captures every argument of one LazyRow call as fields, so the composition can run that call
 * again later with the same values; invoke hands them, plus the new composer, back to
 * Api21Impl.LazyRow in the same order.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.work.impl.Api21Impl

// Restart lambda that recomposes LazyRow with the captured arguments.
internal class FocusLazyListLayoutsLambda2(
    private val key: String,
    private val modifier: Modifier,
    private val focusLazyListStates: LazyListStatesHolder,
    private val focusedIndex: Int,
    private val scrollOffset: Int,
    private val visibleKeysSnapshot: FocusRequester,
    private val id: PaddingValues,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val verticalAlignment: BiasAlignment.Vertical,
    private val flingBehavior: DefaultFlingBehavior,
    private val userScrollEnabled: Boolean,
    private val function: LazyListScopeImpl.() -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (ComposerImpl, Int) -> Unit {
    /**
     * The incoming changed value is not read; the flags passed on come only from the captured
     * changedFlags and defaultFlags.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // ORing in 1 sets the lowest bit of the captured flags, so stored flags of 6 reach
        // updateChangedFlags as 7.
        Api21Impl.LazyRow(
            key,
            modifier,
            focusLazyListStates,
            focusedIndex,
            scrollOffset,
            visibleKeysSnapshot,
            id,
            horizontalArrangement,
            verticalAlignment,
            flingBehavior,
            userScrollEnabled,
            function,
            composer,
            Updater.updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }

}
