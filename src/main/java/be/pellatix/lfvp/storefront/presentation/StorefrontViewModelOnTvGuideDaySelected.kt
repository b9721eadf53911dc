/*
 * Switches the TV guide swimlane to a newly selected day, using the mapper to rebuild the view
 * state around the given swimlane; the result replaces the view state or is logged as an error.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.Either

import be.pellatix.lfvp.storefront.domain.Swimlane

import timber.log.Timber

internal suspend fun StorefrontViewModel.onTvGuideDaySelected(
    tvGuide: Swimlane.TvGuide,
    selectedDayIndex: Int
) {
    when (
        val result = viewStateMapper.tvGuideSwimlaneMutator(
            currViewState,
            tvGuide
        ) {
            viewStateMapper.getNewSelectedDayState(tvGuide, selectedDayIndex)
        }
    ) {
        is Either.Right -> {
            _viewState.emit(result.value)
        }

        is Either.Left -> {
            // On failure the view state stays unchanged.
            Timber.e(Exception(result.value.toString()))
        }
    }
}
