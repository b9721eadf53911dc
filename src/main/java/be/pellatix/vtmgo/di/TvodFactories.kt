package be.pellatix.vtmgo.di

import be.pellatix.lfvp.details.presentation.TvodCallbacks
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.features.details.VtmGoTvodCallbacks

/**
 * The buy-or-rent dialog's answers, for the details page's fragment factory.
 */
internal fun VtmGoDependencyGraph.tvodCallbacks(): TvodCallbacks = VtmGoTvodCallbacks(analyticsEventTracker, vtmGoNavigator())
