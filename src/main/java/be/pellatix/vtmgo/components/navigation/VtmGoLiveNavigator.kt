package be.pellatix.vtmgo.components.navigation

import androidx.compose.ui.node.UiApplier
import coil3.memory.MemoryCacheService

/**
 * Exposes the navigator and error handler as properties; applier is only a constructor parameter.
 */
class VtmGoLiveNavigator(
    val navigator: MemoryCacheService,
    val errorDataHandler: UiApplier,
    applier: UiApplier,
)
