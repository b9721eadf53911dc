/*
 * Publishes details data as a Flow of emissions: a full details load, a season reload tagged with
 * its index, or a my-list result tagged with the title's name. Each emission carries an Either
 * whose Left holds the failure.
 */
package be.pellatix.lfvp.details.interactors

import arrow.core.Either
import be.pellatix.lfvp.details.domain.DetailError
import kotlinx.coroutines.flow.Flow

interface DetailsInteractor {

    val emissions: Flow<Emission>

    sealed interface Emission {

        data class Details(
            val details: Either<DetailError, be.pellatix.lfvp.details.domain.Details>,
        ) : Emission

        data class SeasonUpdate(
            val seasonIndex: Int,
            val details: Either<DetailError, be.pellatix.lfvp.details.domain.Details>,
        ) : Emission

        data class AddToMyList(
            val detailName: String,
            val handleMyListFromCallerAction: Either<HandleMyListInteractor.Result.Error, HandleMyListInteractor.Result.Success>,
        ) : Emission
    }
}
