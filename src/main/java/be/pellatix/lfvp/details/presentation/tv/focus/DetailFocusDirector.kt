package be.pellatix.lfvp.details.presentation.tv.focus

import android.view.KeyEvent
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptor

/**
 * Keeps D-pad focus inside the details rows: a move the focused row does not allow is consumed,
 * and with nothing focused the buttons take focus.
 */
internal class DetailFocusDirector : KeyInterceptor, DefaultLifecycleObserver {
    private var fragment: DetailsFragment? = null
    private var adapter: SectionAdapter? = null

    fun attach(fragment: DetailsFragment, adapter: SectionAdapter, lifecycle: Lifecycle) {
        this.fragment = fragment
        this.adapter = adapter
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        fragment = null
        adapter = null
    }

    /**
     * Runs after the list's current layout pass, which the adapter's change must not interrupt.
     */
    fun ensureValidFocus() {
        val list = adapter?.recyclerView ?: return
        list.post {
            val adapter = adapter ?: return@post
            if (list.focusedChild == null && adapter.hasButtons()) adapter.focusButtons()
        }
    }

    override fun interceptKeyEvent(view: ViewGroup, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val holder = adapter?.findFocusAwareViewHolder() ?: return false
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> !holder.canMoveFocusLeft()
            KeyEvent.KEYCODE_DPAD_RIGHT -> !holder.canMoveFocusRight()
            KeyEvent.KEYCODE_DPAD_UP -> !holder.canMoveFocusUp()
            else -> false
        }
    }
}
