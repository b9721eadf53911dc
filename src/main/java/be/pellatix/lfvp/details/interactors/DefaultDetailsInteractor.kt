/*
 * Loads an asset's details from the repository and publishes every outcome, success or failure, as
 * an Emission on one shared flow instead of returning it. onRefreshData and onScreenResumed both
 * fetch details for "VTM_GO", and onScreenResumed also logs a screen view and may run the
 * add-to-my-list action the caller asked for. onSeasonSelected resolves one season from a
 * caller-owned cache or the network and emits the updated details. All three methods emit through
 * the same _state flow, which observers read via emissions.
 */
package be.pellatix.lfvp.details.interactors

import be.pellatix.lfvp.details.domain.getCurrentSelectedSeasonIndex
import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.network.DetailsRepository
import be.pellatix.lfvp.details.presentation.DetailsCallbacks
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.LinkedHashMap

class DefaultDetailsInteractor(
    private val detailsRepository: DetailsRepository,
    private val platformSelector: PlatformConfig,
    private val detailCallbacksAdapter: DetailsCallbacks,
    private val handleAddToMyListInteractor: HandleMyListInteractor,
    private val fetchProgramSeasonInteractor: FetchProgramSeasonInteractor,
) : DetailsInteractor {
    /**
     * Re-fetches while keeping the season the user was viewing; with no last known details or no
     * selected season, null is sent as the season index.
     */
    suspend fun onRefreshData(assetId: String, lastKnownDetails: Details?) {
        val emission = detailsRepository.getDetailsFromNetwork(
            platformName = "VTM_GO",
            assetId = assetId,
            seasonIndex = lastKnownDetails?.selectedSeason?.index,
        )
        _state.emit(DetailsInteractor.Emission.Details(emission))
    }

    suspend fun onScreenResumed(
        lastKnownDetails: Details?,
        callerParameters: DetailsCallerParameters,
    ): DetailsCallerParameters {
        val assetId = callerParameters.assetId
        // The season index prefers the last known details over the caller's value, so with no
        // prior details and selectedSeason 2 the request asks for season 2.
        val detailsEmission = detailsRepository.getDetailsFromNetwork(
            platformName = "VTM_GO",
            assetId = assetId,
            seasonIndex = lastKnownDetails?.getCurrentSelectedSeasonIndex()
                ?: callerParameters.selectedSeason,
        )
        _state.emit(DetailsInteractor.Emission.Details(detailsEmission))

        // Screen view tracking for the loaded details
        if (detailsEmission is Either.Right) {
            val details = detailsEmission.value
            val comingSoon = details.comingSoon != null
            val eventTracker = detailCallbacksAdapter.analytics.eventTracker
            val params = LinkedHashMap<String, Any>()
            params["screen_name"] = "detail"
            params["screen_asset_id"] = details.id
            params["coming_soon"] = comingSoon
            eventTracker.logEvent(AnalyticsEvent("screenview", params))
        }

        // Only an explicit true triggers the action; null or false skip it, as does a failed load.
        if (detailsEmission is Either.Right && callerParameters.shouldAddToMyList == true) {
            val details = detailsEmission.value
            // An asset already in the list gets an already_in_list event and an AlreadyInMyList
            // error without calling handleMyList.
            val handleMyList = if (details.addedToMyList) {
                val eventTracker = detailCallbacksAdapter.analytics.eventTracker
                val params = LinkedHashMap<String, Any>()
                params["screen_name"] = "detail"
                params["screen_asset_id"] = details.id
                eventTracker.logEvent(AnalyticsEvent("already_in_list", params))
                Either.Left(HandleMyListInteractor.Result.Error.AlreadyInMyList(details.name))
            } else {
                handleAddToMyListInteractor.handleMyList(details)
            }
            _state.emit(
                DetailsInteractor.Emission.AddToMyList(
                    detailName = details.name,
                    handleMyListFromCallerAction = handleMyList,
                ),
            )
        }
        // The add-to-my-list request is consumed once the screen has resumed
        return callerParameters.copy(shouldAddToMyList = null)
    }

    suspend fun onSeasonSelected(details: Details, seasonIndex: Int, seasonCache: KeyValueCacheImpl) {
        val seasonUpdate = either {
            // Runs only on a cache miss; the season is cached only after a successful fetch, so a
            // failure leaves the cache unchanged and ends the either block with a Left.
            suspend fun fetchSeasonFromNetwork() = either {
                with(fetchProgramSeasonInteractor) {
                    val season = getProgramSeason(
                        platformName = "VTM_GO",
                        programId = details.id,
                        seasonId = seasonIndex,
                    ).bind()
                    seasonCache.ref[seasonIndex] = season
                    season
                }
            }

            // A cache hit skips the network, so selecting season 3 twice fetches it once.
            details.copy(
                selectedSeason = seasonCache.ref[seasonIndex] as Season? ?: fetchSeasonFromNetwork().bind(),
            )
        }
        // The season index travels with the result, so observers know which selection a failure
        // belongs to.
        _state.emit(DetailsInteractor.Emission.SeasonUpdate(seasonIndex, seasonUpdate))
    }

    /**
     * No replay or buffer is configured, so emit waits for active collectors and an emission with
     * no collectors is dropped.
     */
    private val _state = MutableSharedFlow<DetailsInteractor.Emission>()

    override val emissions: SharedFlow<DetailsInteractor.Emission> = _state
}
