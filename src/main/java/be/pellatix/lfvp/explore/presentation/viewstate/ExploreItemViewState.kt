package be.pellatix.lfvp.explore.presentation.viewstate

import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class ExploreItemViewState : ViewStateDiffable {
    abstract val targetId: String

    /**
     * Always null: items never supply a partial change payload.
     */
    final override fun getChangePayload(diffable: ViewStateDiffable): Any? = null
}
