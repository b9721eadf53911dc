/*
 * Fills a LazyListScope for the TV profile row with one item per profile entry, followed by an
 * add-profile tile when profiles offers one. invoke works out the focus positions once and hands
 * them, together with the shared focusedIndex state and addProfileFocusRequester, to the item and
 * tile lambdas. Both lambdas read and update the same focus state.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester

import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

class TvProfilesLazyRowLambda(
    private val profileItems: ArrayList<*>,
    private val profiles: ProfileOverviewItemViewState.Profiles,
    private val onBorderForProfile: OnBorderForProfile,
    private val onClickForProfile: OnClickForProfile,
    private val focusedIndex: MutableIntState,
    private val addProfileFocusRequester: FocusRequester,
    private val onClickForAddProfile: OnClickForAddProfile,
) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The number of profile items is also the index the add tile takes, because it is appended
        // right after them.
        val profilesFocusElements = profileItems.size
        // This is the total count of focusable elements. For example, 3 profiles with an add tile
        // give 4, and without one give 3.
        val profileOffsetFocusedIndex =
            profilesFocusElements.plus(if (profiles.addProfile != null) 1 else 0)
        lazyListScope.itemsIndexed(
            items = profileItems,
            itemContent = TvProfilesLazyRowItemLambda(
                profileItems,
                profileOffsetFocusedIndex,
                onBorderForProfile,
                onClickForProfile,
                focusedIndex,
                addProfileFocusRequester,
            ),
        )
        // The add tile is created only when addProfile is non-null, and it receives
        // profilesFocusElements as its own position.
        profiles.addProfile?.let { item ->
            lazyListScope.item(
                content = TvProfileAddLambda(
                    item,
                    profilesFocusElements,
                    profileOffsetFocusedIndex,
                    onClickForAddProfile,
                    focusedIndex,
                    addProfileFocusRequester,
                ),
            )
        }
    }
}
