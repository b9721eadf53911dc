/*
 * Waits for a HeaderViewHolder to appear in a RecyclerView, then passes its position to the layout
 * manager's I1, runs the firstFocusGiven callback and drops its references. attach must run first:
 * it stores the RecyclerView and callback and hands this object to lifecycle.a and recyclerView.j.
 * detach runs after the header is handled, or in onDestroy if no header ever appears.
 */
package be.pellatix.lfvp.storefront.utils

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.storefront.presentation.adapter.sections.HeaderViewHolder
import focus.StorefrontInitialFocusManager
import viewutils.ViewHolderExtensions

class TvStorefrontStorefrontInitialFocusManager : StorefrontInitialFocusManager, DefaultLifecycleObserver, RecyclerView.OnChildAttachStateChangeListener {

    private var firstFocusGiven: (()->Unit)? = null
    private var recyclerView: RecyclerView? = null

    override fun attach(
        recyclerView: RecyclerView,
        lifecycle: Lifecycle,
        firstFocusGiven: () -> Unit
    ) {
        lifecycle.a(this)
        this.recyclerView = recyclerView
        recyclerView.j(this)
        this.firstFocusGiven = firstFocusGiven
    }

    override fun c(view: View) {
        // empty on purpose
    }

    /**
     * After detach both fields are null, so R is never reached and later calls do nothing. The
     * callback therefore runs at most once per attach.
     */
    override fun d(view: View) {
        val viewHolder = recyclerView?.R(view)
        if (viewHolder is HeaderViewHolder) {
            recyclerView?.layoutManager?.I1(ViewHolderExtensions.position(viewHolder))
            firstFocusGiven?.invoke()
            detach()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        detach()
    }

    private fun detach() {
        recyclerView?.P0(this)
        firstFocusGiven = null
        recyclerView = null
    }
}
