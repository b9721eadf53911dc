package be.pellatix.lfvp.details.presentation.view

import android.view.View
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner

/**
 * A close or back button of the details page goes back as the system back does: through the
 * back dispatcher of the screen that holds the view.
 */
internal fun View.handleBackDispatcher() {
    findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher?.onBackPressed()
}
