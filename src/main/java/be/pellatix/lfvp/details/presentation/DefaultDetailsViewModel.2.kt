package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.interactors.DefaultDetailsInteractor

import kotlinx.coroutines.launch

internal class DefaultDetailsViewModel(
    private val detailsInteractor: DefaultDetailsInteractor,
    private val viewStateProcessor: ViewStateProcessor,
    private val seasonCache: SeasonCache,
) : ViewModel() {
    private fun selectSeason(seasonIndex: Int) {
        viewModelScope.launch {
            // Without cached details there is nothing to select from, so NoCachedItem is reported
            // and nothing is logged or emitted.
            val cachedItem = cachedDetails ?: run {
                handleFailure(DetailError.NoCachedItem)

                return@launch
            }
            val currentSeason = cachedItem.getCurrentSelectedSeasonIndex()

            // Reselecting the season already shown does nothing: no click event and no reload. A
            // null current index never matches, so any selection goes ahead.
            if (currentSeason != null && seasonIndex == currentSeason) return@launch

            // Season menu click: default extras plus the chosen season and the asset id
            val extras = LinkedHashMap<String, Any>()
            extras.putAll(eventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
            extras["click_label"] = seasonIndex.toLong()
            extras["click_type"] = "detail_menu"
            extras["screen_asset_id"] = cachedItem.id
            eventTracker.logEvent(AnalyticsEvent("detail_click", extras))

            // The loading state is emitted before the interactor is asked for the season, so the
            // view never shows the old season as current.
            _detailsViewState.emit(
                viewState.copy(
                    detailsViewState = viewStateProcessor.loadingSeason(
                        viewState.detailsViewState,
                        cachedItem,
                        seasonIndex
                    )
                )
            )
            detailsInteractor.onSeasonSelected(cachedItem, seasonIndex, seasonCache)
        }
    }

}
