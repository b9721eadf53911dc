/*
 * Applies each value collected from a flow to a details page, reading the value according to the
 * classId given at construction. With classId 0 the value is a ViewState whose details state
 * drives the loading placeholder, the accessibility pane title, a tint animation on the header
 * image, the close button, the section list, and the header title, image and badge. Any other
 * classId treats the value as a DetailsAction and turns it into navigation, error or message
 * toasts, a dropdown, scrolling, focus, or clearing saved scroll state on the fragment. Section
 * updates go through the top-level bind, which diffs the adapter's current sections against the
 * new ones. The collector keeps no state of its own; the animator's collapsed flag, the stored
 * header url and the scroll collections live on the fragment and its views.
 */
package be.pellatix.lfvp.details.presentation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.common.toast
import be.pellatix.lfvp.common.ToastData
import be.pellatix.lfvp.details.api.ToastDataType
import be.pellatix.lfvp.details.presentation.viewstate.HeaderMode
import be.pellatix.lfvp.details.presentation.viewstate.ViewState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import androidx.recyclerview.widget.DiffUtil
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewState
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableDiffUtilCallback

/**
 * The classId is fixed for the collector's life, so one instance handles only one kind of value; a
 * value of the other kind fails the cast in emit with a ClassCastException.
 */
class DetailsFragmentStateCollector(
    private val detailsFragment: DetailsFragment,
    private val classId: Int
) : FlowCollector<Any?> {

    /**
     * Every classId other than 0 falls through to the action branch, so any non-zero id means the
     * flow carries DetailsAction values.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                (value as ViewState).run {
                    detailsFragment.run {
                        binding.run {
                            // The placeholder shows only while loading and before any section
                            // exists, so a reload over sections already on screen keeps them
                            // visible instead of blanking the page.
                            detailsViewState
                                .let { state ->
                                    core.detailsLoadingPlaceholder.visibility = if (isLoading && state.sections.isEmpty()) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                    // The pane title follows the header title, so accessibility
                                    // services announce the page by its current title on every
                                    // emission.
                                    ViewCompat.setAccessibilityPaneTitle(root, state.headerTitle.title)
                                    // Animate the header image tint between the expanded and collapsed colours
                                    tvImageForegroundAnimator?.run {
                                        val headerMediaImage = core.headerMediaImage
                                        val isHeaderCollapsed = state.isHeaderCollapsed
                                        // Only a change in collapsed state starts an animation;
                                        // repeated emissions with the same state leave the tint
                                        // alone. For example, expanded to collapsed animates from
                                        // expandedColor to collapsedColor over animationDuration,
                                        // and isCollapsed is set at once, so the next emission
                                        // compares against the target state rather than the colour
                                        // still in flight.
                                        if (isCollapsed != isHeaderCollapsed) {
                                            val animator = if (isHeaderCollapsed) {
                                                ValueAnimator.ofObject(ArgbEvaluator(), expandedColor, collapsedColor)
                                            } else {
                                                ValueAnimator.ofObject(ArgbEvaluator(), collapsedColor, expandedColor)
                                            }
                                            animator.duration = animationDuration
                                            // Each animation frame applies the interpolated ARGB
                                            // int as the header image's colour filter.
                                            animator.addUpdateListener {
                                                headerMediaImage.setColorFilter((it.animatedValue as Int))
                                            }
                                            animator.start()
                                            isCollapsed = isHeaderCollapsed
                                        }
                                    }
                                    core.closeOrBackButton?.bind(state.closeButtonMode)
                                    // A reference to the top-level bind lets the same call run
                                    // either now or later from the posted runnable below.
                                    val postedBinder = ::bind
                                    // The adapter must not be updated while the list computes its layout
                                    core.sections.let { recyclerView ->
                                        if (recyclerView.isComputingLayout) {
                                            // Posting defers the diff to a later pass of the
                                            // view's message queue, and the state captured here is
                                            // the one applied at that point.
                                            recyclerView.post {
                                                postedBinder(detailsFragment, state)
                                            }
                                        } else postedBinder(detailsFragment, state)
                                    }
                                    with(core) {
                                        headerTitleTop?.run {
                                            text = state.headerTitle.title
                                        }
                                        with(headerMediaImage) {
                                            // COMING_SOON dims the header image to 20% opacity,
                                            // and REGULAR sets it back to full, so switching modes
                                            // in either direction resets the alpha.
                                            alpha = when (state.headerMode) {
                                                HeaderMode.REGULAR -> {
                                                    1F
                                                }
                                                HeaderMode.COMING_SOON -> {
                                                    .2F
                                                }
                                            }
                                            val headerImageUrl = state.headerImageUrl
                                            // Comparing with the stored url avoids reloading the
                                            // same image on each emission; a null url is stored
                                            // and passed on through the same path.
                                            if (url != headerImageUrl) {
                                                url = headerImageUrl
                                                loadRemoteImage(headerImageUrl)
                                            }
                                            // Apart from the view load above, any non-null url is
                                            // fetched through the image loader on every emission
                                            // and the result goes to the view model; a result that
                                            // is not a Bitmap arrives there as null.
                                            if (headerImageUrl != null) {
                                                detailsContext.imageLoader.load(headerImageUrl) {
                                                    (viewModel as DefaultDetailsViewModel).onHeaderImageLoaded(it as? Bitmap)
                                                }
                                            }
                                        }
                                        d2gTvodBadge?.run {
                                            // The safe call skips layouts without this badge;
                                            // where it exists it shows only when
                                            // headerComingSoonIndicator is true.
                                            visibility = if (state.headerComingSoonIndicator) View.VISIBLE else View.GONE
                                        }
                                    }
                                }
                        }
                    }
                }
            }
            else -> {
                // Any value that is not a DetailsAction fails this cast.
                val action = value as DetailsAction
                detailsFragment.run {
                    when (action) {
                        is DetailsAction.Navigation -> lifecycleScope.launch {
                            handleNavigationAction(action)
                        }
                        is DetailsAction.Error -> when (action) {
                            is DetailsAction.Error.ShowErrorMessageAction -> {
                                // Unlike ShowErrorAction, this shows the message as a toast at
                                // once, without launching a coroutine.
                                requireContext().toast(ToastData(action.message, 0, 1))
                            }
                            is DetailsAction.Error.ShowErrorAction -> {
                                lifecycleScope.launch {
                                    handleErrorAction(action)
                                }
                            }
                        }
                        is DetailsAction.Message -> when (action) {
                            is DetailsAction.Message.AddedToMyListMessage -> view?.context?.run {
                                // The view?.context chain makes this a no-op when the fragment has
                                // no view; the toast content comes from the provider, keyed by the
                                // title.
                                toast(
                                    detailsContext.toastDataProvider.provideToastData(
                                        ToastDataType.DeeplinkAddToMyList(action.title)
                                    )
                                )
                            }
                            is DetailsAction.Message.AlreadyInMyListMessage -> view?.context?.run {
                                toast(
                                    detailsContext.toastDataProvider.provideToastData(
                                        ToastDataType.DeeplinkAlreadyInList(action.title)
                                    )
                                )
                            }
                        }
                        is DetailsAction.Other -> when (action) {
                            is DetailsAction.Other.OpenDropdown -> {
                                detailsContext.navigator.navigateToDropDown(findNavController(), action.args)
                            }
                            is DetailsAction.Other.ScrollToTop -> _binding?.run {
                                // The safe call on _binding skips the scroll when the binding is
                                // gone; posting queues the scroll behind work already posted to
                                // the list, such as a deferred bind.
                                core.sections.post {
                                    core.sections.scrollToPosition(0)
                                }
                            }
                            DetailsAction.Other.EnsureFocus -> {
                                focusDirector.ensureValidFocus()
                            }
                            DetailsAction.Other.ClearScrollState -> {
                                // All three scroll collections are cleared together so no saved
                                // state, key or offset outlives the others.
                                scrollStateHolder.run {
                                    scrollStates.clear()
                                    scrolledKeys.clear()
                                    itemOffsets.clear()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hands the state's sections to the page's adapter as a diff against the sections it shows.
 */
internal fun bind(fragment: DetailsFragment, state: DetailsViewState) {
    // With no adapter the state is dropped, not kept for later.
    val adapter = fragment.sectionAdapter ?: return
    // The callback must capture the old list before the field is replaced on the next line;
    // swapping the two lines would diff the new list against itself and dispatch no changes.
    val callback = ViewStateDiffableDiffUtilCallback(adapter.sections, state.sections)
    adapter.sections = state.sections
    // With detectMoves set to true, the diff also reports moves, and dispatchUpdatesTo sends
    // inserts, removals, moves and changes to the adapter. For example, if the callback treats
    // equal items as the same, old [A, B, C] and new [B, C, D] give a removal of A and an insert
    // of D.
    DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(adapter)
}
