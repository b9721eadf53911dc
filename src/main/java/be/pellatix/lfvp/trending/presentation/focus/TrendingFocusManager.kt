package be.pellatix.lfvp.trending.presentation.focus

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import kotlin.math.abs
import kotlin.math.max

internal class TrendingFocusManager(
    private val currentTimeProvider: DefaultCurrentTimeProvider,
    private val recyclerView: RecyclerView,
    private val listener: Listener,
) : RecyclerView.OnScrollListener() {

    interface Listener {
        fun onFocusedItemIndexChanged(index: Int)
    }

    private var lastFocusedIndex: Int? = null

    private var lastUpdateTimestamp: Long = 0
    private var lastScrollEventTimestamp: Long = 0

    fun calculateFocusedView() {
        // The focus line sits at 45% of the height and moves towards 75% once the end of the list scrolls into view.
        val scrolledFraction =
            (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()).toFloat() /
                recyclerView.computeVerticalScrollRange()
        // Half of one item's share of the scroll range, so the focus line only starts moving once
        // the last half item is reachable. For example, 10 items give 0.05 and a threshold of
        // 0.95. The max() keeps an empty or missing adapter from dividing by zero.
        val lastItemFraction = 0.5F / max(recyclerView.adapter?.itemCount ?: 1, 1)
        val lastItemThreshold = 1 - lastItemFraction
        var focusLineFraction = 0.45F
        if (scrolledFraction > lastItemThreshold) {
            // Goes from 0 to 1 over the final stretch. For example, 0.975 with 10 items gives 0.5,
            // putting the line at 0.6.
            val progress = (scrolledFraction - lastItemThreshold) / lastItemFraction
            focusLineFraction = progress * 0.75F + (1 - progress) * 0.45F
        }
        val yPositionInWindow = recyclerView.getYPositionInWindow()
        val focusLineY = recyclerView.height * focusLineFraction + yPositionInWindow

        val focusedHolder = recyclerView.children
            .mapNotNull { view ->
                // first check if a viewholder is assigned, if not then the view is not important
                recyclerView.findContainingViewHolder(view)
            }
            .minByOrNull { holder ->
                (holder as? FocusableViewHolder)
                    ?.let { abs(it.getFocusPointYPositionInWindow() - focusLineY).toInt() }
                    ?: Int.MAX_VALUE
            }

        val focusedIndex = focusedHolder?.bindingAdapterPosition
        // A null index is never reported, but it is still stored, so the next real index is
        // reported even if it is unchanged.
        if (focusedIndex != lastFocusedIndex && focusedIndex != null) {
            listener.onFocusedItemIndexChanged(focusedIndex)
        }
        lastFocusedIndex = focusedIndex

        lastUpdateTimestamp = currentTimeProvider.currentTimeMillis()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // Idle always recalculates, so the throttling in onScrolled cannot leave a stale
            // focus.
            RecyclerView.SCROLL_STATE_IDLE -> calculateFocusedView()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val currentTimestamp = currentTimeProvider.currentTimeMillis()

        // Calculate the fraction in terms of the difference in y in function of the duration difference
        // to take into account the speed at which the user is scrolling.
        val fraction = abs(dy).toFloat() / (currentTimestamp - lastScrollEventTimestamp)

        // Further if the last update is at least 750 msec in the past and the user is scrolling slowly then update the focus
        if (currentTimestamp - lastUpdateTimestamp >= 750 && fraction <= 0.25F) {
            calculateFocusedView()
        }

        lastScrollEventTimestamp = currentTimestamp
    }
}

// Vertical position of the top of the view within its window.
internal fun View.getYPositionInWindow(): Float {
    val location = IntArray(2)
    getLocationInWindow(location)
    return location[1].toFloat()
}
