/*
 * Tracks the vertical positions of a header view and a bottom anchor view inside a RecyclerView.
 * The attach and detach callbacks hold references to these views; updatePositions reads those
 * references and stores headerY, bottomY and initialBottomY. Positions are recomputed on every
 * scroll and, once a move animation starts, repeatedly in a coroutine on the lifecycle scope until
 * the next scroll state change cancels it. onDestroy unregisters the scroll, child attach and move
 * listeners, then drops the RecyclerView and Lifecycle references.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.details.presentation.animation.DetailsItemAnimator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recyclerutil.detailsItemAnimator
import be.pellatix.lfvp.details.R
import viewids.bottomAnchorViewId
import viewids.headerViewId
import viewstate.isIgnoredView

internal class GradientPositionCalculator :
    RecyclerView.OnScrollListener(),
    DefaultLifecycleObserver,
    RecyclerView.OnChildAttachStateChangeListener,
    DetailsItemAnimator.MoveListener {

    private var recyclerView: RecyclerView? = null
    private var lifecycle: Lifecycle? = null
    private var bottomGradientEnabled: Boolean = false
    private var headerView: View? = null
    private var bottomAnchorView: View? = null

    private var headerOffset: Int = 0
    private var headerY: Int? = null
    private var bottomY: Int? = null
    private var initialBottomY: Int? = null

    private var animationJob: Job? = null

    /**
     * A null view leaves its stored position unchanged. View.y is a float truncated toward zero,
     * so a header at y 120.6 with headerOffset 0 gives headerY 120.
     */
    private fun updatePositions() {
        headerView?.let { headerView ->
            headerY = headerView.y.toInt() + headerOffset
        }
        bottomAnchorView?.let { bottomAnchorView ->
            val newBottomY: Int = bottomAnchorView.y.toInt()
            // Keeps the first non-null bottom position; after readings of 800 and then 650,
            // initialBottomY stays 800 and bottomY becomes 650.
            initialBottomY = initialBottomY ?: newBottomY
            bottomY = newBottomY
        }
    }

    private suspend fun repeatBottomGradientCalculationWhileActive() {
        // Recalculates the positions on the main thread every millisecond while the scope is active
        withContext(Dispatchers.IO) {
            // Cancellation ends the loop: isActive turns false, and delay throws
            // CancellationException when the job is cancelled.
            while (isActive) {
                // View positions are read on the main thread, and this block waits for each update
                // to finish before the next delay.
                withContext(Dispatchers.Main) {
                    updatePositions()
                }
                delay(1)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updatePositions()
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // The bottom anchor is cleared only for views that isIgnoredView rejects; otherwise a view
        // matching R.id.header_container clears the header.
        if (!isIgnoredView(view) && view.id == bottomAnchorViewId()) {
            bottomAnchorView = null
        } else if (view.id == R.id.header_container) {
            headerView = null
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        // The bottom anchor is tracked only while bottomGradientEnabled is true.
        if (bottomGradientEnabled && view.id == bottomAnchorViewId() && !isIgnoredView(view)) {
            bottomAnchorView = view
        } else if (view.id == headerViewId()) {
            headerView = view
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any scroll state change stops the animation polling; onScrolled then handles scroll
        // updates.
        animationJob?.cancel()
        animationJob = null
    }

    override fun onAnimationMoveStarted(newState: Int) {
        // With no lifecycle set, no loop starts and animationJob becomes null; a new start
        // replaces the stored job reference.
        animationJob = lifecycle?.let { it.coroutineScope }?.let { lifecycleScope ->
            lifecycleScope.launch {
                repeatBottomGradientCalculationWhileActive()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView?.removeOnScrollListener(this)
        recyclerView?.removeOnChildAttachStateChangeListener(this)
        // The move listener is removed under the same bottomAnchorViewId key.
        recyclerView?.let { recyclerView -> detailsItemAnimator(recyclerView) }
            ?.removeMoveListener(bottomAnchorViewId(), this)
        recyclerView = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
