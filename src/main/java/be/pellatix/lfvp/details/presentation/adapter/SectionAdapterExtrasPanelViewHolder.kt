package be.pellatix.lfvp.details.presentation.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.`CardView$1`
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkerWrapper
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder.ScrollStateKeyProvider

/**
 * Extras panel row; scrollKey identifies it to scroll state saving.
 */
class SectionAdapterExtrasPanelViewHolder(
    @JvmField val binding: `CardView$1`,
    @JvmField val listener: DetailsFragment
) : SectionAdapter.SectionViewHolder(binding.mCardBackground as ConstraintLayout),
    FocusAwareViewHolder, ScrollStateKeyProvider {
    /**
     * Null until assigned; scrollStateKey then returns null too.
     */
    @JvmField
    var scrollKey: String? = null

    override val type: FocusType = FocusType.PANEL_EXTRAS

    /**
     * This text view is hidden as soon as the holder is made.
     */
    init {
        ((binding.`this$0` as WorkerWrapper.Builder).workDatabase as AppCompatTextView).visibility = View.GONE
    }

    override val scrollStateKey: String?
        get() = scrollKey

    /**
     * Focus can only leave this panel to the right.
     */
    override fun canMoveFocusLeft(): Boolean {
        return false
    }

    override fun canMoveFocusRight(): Boolean {
        return true
    }

    override fun canMoveFocusUp(): Boolean {
        return false
    }
}
