package be.pellatix.lfvp.offline.api

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController

fun interface OfflineNavGraphProvider {
    fun provideGraph(controller: NavHostController): NavGraph
}
