package be.pellatix.vtmgo.di

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.VtmGoPopcornInitializer
import net.pellatix.popcorn.Popcorn

/**
 * The app's player start-up steps (VtmGoPopcornInitializer), once popcornStartupAction has set up
 * the player library.
 */
internal fun VtmGoDependencyGraph.popcornInitializerStartupAction(): StartupAction = StartupAction {
    VtmGoPopcornInitializer(this).onPopcornInitialized(Popcorn)
}
