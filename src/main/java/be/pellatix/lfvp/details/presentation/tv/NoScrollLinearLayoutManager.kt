/*
 * Linear layout manager whose scrolling on both axes stays off until canScroll is set true; the
 * flag is read on every check.
 */
package be.pellatix.lfvp.details.presentation.tv

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    var canScroll = false

    override fun canScrollVertically(): Boolean {
        return canScroll
    }

    override fun canScrollHorizontally(): Boolean {
        return canScroll
    }

}
