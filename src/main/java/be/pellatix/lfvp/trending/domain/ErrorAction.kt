/*
 * Models the error outcomes trending screens react to: showing a given LfvpError, showing a
 * generic message, or prompting for login with the program or video and whether adding to My List
 * was asked.
 */
package be.pellatix.lfvp.trending.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

sealed class ErrorAction {
    data class ShowErrorAction(val error: LfvpError) : ErrorAction()
    /**
     * Has no fields, so equality is by type alone: any two instances are equal.
     */
    class ShowErrorMessageAction : ErrorAction() {
        override fun toString(): String {
            return "ShowErrorMessageAction(message=${VtmGoTrendingResourceProvider.somethingWentWrongLabel})"
        }

        override fun equals(other: Any?): Boolean {
            return other is ShowErrorMessageAction
        }

        override fun hashCode(): Int {
            // Every instance returns the same hash, which keeps hashCode consistent with equals.
            return VtmGoTrendingResourceProvider.somethingWentWrongLabel.hashCode()
        }
    }
    data class ShowLoginPersuasion(
        val programId: String?,
        val videoId: String?,
        val addToMyList: Boolean,
    ) : ErrorAction()
}
