package be.pellatix.lfvp.collection.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * Sealed, so a when over it needs no else branch.
 */
sealed interface CollectionError {
    data class Remote(val error: LfvpError) : CollectionError

    /** A click on a teaser that the page does not (or no longer) hold. */
    sealed interface ItemClick : CollectionError

    data class UnknownCollection(val collectionId: String) : ItemClick

    data class UnknownTeaser(val collectionId: String, val detailId: String) : ItemClick
}
