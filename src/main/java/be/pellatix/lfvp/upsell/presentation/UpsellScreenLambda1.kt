package be.pellatix.lfvp.upsell.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.resolve

// List item that only holds a gap, its size resolved by the design system.
val gapItemContent: @Composable LazyItemScope.() -> Unit = {
    Gap(
        resolve(
            { 16.dp },
            { 24.dp },
        ),
    )
}
