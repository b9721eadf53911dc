/*
 * Registers the collection page fragment under a route with one path argument.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.collection.presentation.CollectionFragment

/**
 * A collection page ("collection/" + the collection id).
 */
fun NavGraphBuilder.addCollectionRoute() {
    fragment<CollectionFragment>("collection/{collectionId}") {
        argument("collectionId") {
            // A path argument is required, so "collection/" with nothing after it matches no
            // destination.
            type = NavType.StringType
        }
    }
}
