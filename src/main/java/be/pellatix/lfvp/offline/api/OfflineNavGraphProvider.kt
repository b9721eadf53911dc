/*
 * Builds a NavGraph for a given NavController; lambdas can implement it.
 */
package be.pellatix.lfvp.offline.api

import androidx.navigation.NavController
import androidx.navigation.NavGraph

fun interface OfflineNavGraphProvider {
    fun provideGraph(controller: NavController): NavGraph
}
