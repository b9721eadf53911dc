/*
 * Holds one reusable composable item for the settings list.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.Gap

internal object ComposableSingletons {
    // 40dp spacing item for the settings list.
    @JvmField
    val gapItem: @Composable LazyItemScope.() -> Unit = {
        Gap(40.dp)
    }
}
