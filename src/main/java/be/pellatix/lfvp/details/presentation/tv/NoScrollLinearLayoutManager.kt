package be.pellatix.lfvp.details.presentation.tv

import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    /**
     * False by default, so both directions stay blocked until set true.
     */
    var canScroll = false

    override fun canScrollVertically(): Boolean {
        return canScroll
    }

    override fun canScrollHorizontally(): Boolean {
        return canScroll
    }

}
