package be.pellatix.lfvp.details.presentation.viewstate

/**
 * What the details screen shows: its sections and header, and whether the details are still
 * loading.
 */
data class ViewState(
    val isLoading: Boolean,
    val detailsViewState: DetailsViewState,
)
