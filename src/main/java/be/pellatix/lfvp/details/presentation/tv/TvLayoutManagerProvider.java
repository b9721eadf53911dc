/*
 * Chooses a RecyclerView layout manager from the integer fixed at construction. A value of 0 gives
 * a NoScrollLinearLayoutManager, and any other value gives a StickyHeadersLinearLayoutManager
 * shifted down by the toolbar height.
 */
package be.pellatix.lfvp.details.presentation.tv;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.details.R;
import be.pellatix.lfvp.uicomponents.stickyheader.StickyHeadersLinearLayoutManager;

public final class TvLayoutManagerProvider {

    /**
     * Read only by provide, which builds a new layout manager on every call, so no two
     * RecyclerViews receive the same instance.
     */
    public final int classId;

    public TvLayoutManagerProvider(int classId) {
        this.classId = classId;
    }

    public final RecyclerView.LayoutManager provide(Context context) {
        switch (this.classId) {
            case 0:
                return new NoScrollLinearLayoutManager(context, 1);
            default:
                StickyHeadersLinearLayoutManager lm = new StickyHeadersLinearLayoutManager(context);
                // Offset sticky headers below the toolbar
                lm.translationY = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
                lm.requestLayout();
                return lm;
        }
    }
}
