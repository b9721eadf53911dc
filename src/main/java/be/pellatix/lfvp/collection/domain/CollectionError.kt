package be.pellatix.lfvp.collection.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * Sealed, so a when over it needs no else branch.
 */
sealed interface CollectionError {
    data class Remote(val error: LfvpError) : CollectionError
}
