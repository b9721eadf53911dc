/*
 * A one-shot layout listener: on the first layout change after it is registered, it unregisters
 * itself and asks the activity to focus its content.
 */
package be.pellatix.lfvp.common.presentation

import android.view.View
import be.pellatix.vtmgo.VtmGoMainActivity

class InflateTvMenuLayoutChangeListener(private val activity: VtmGoMainActivity) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only react to the next layout pass
        view.removeOnLayoutChangeListener(this)

        // Removal happens first, so repeated layout passes request focus only once per registered
        // listener.
        activity.requestContentFocus()
    }
}
