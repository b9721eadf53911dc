/*
 * Exposes the gap list item as one shared lambda instance for the upsell screen.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsUpsellScreen {
    val gapItem: @Composable LazyItemScope.() -> Unit = gapItemContent
}
