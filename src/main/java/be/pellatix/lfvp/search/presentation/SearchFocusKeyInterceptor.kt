/*
 * Handles a D-pad up press in a results fragment by finding the outermost RecyclerView around the
 * focused view. Only when that list is at its top and no item above takes focus does it move focus
 * to the search bar in the grandparent fragment's view. It returns true only if that focus request
 * succeeded.
 */
package be.pellatix.lfvp.search.presentation

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.searchcontainer.R

/** Up from a results list scrolled to its top hands the focus to the search container's search bar. */
class SearchFocusKeyInterceptor(private val fragment: Fragment) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only the key-down of up is handled; key-up events and other keys return false and pass
        // through.
        if (event.keyCode != KeyEvent.KEYCODE_DPAD_UP || event.action != KeyEvent.ACTION_DOWN) return false
        val focused = fragment.view?.findFocus() ?: return false
        // The sequence walks from the focused view out toward the root, so lastOrNull picks the
        // outermost list.
        val list = generateSequence(focused) { it.parent as? View }.filterIsInstance<RecyclerView>().lastOrNull() ?: return false
        if (list.canScrollVertically(-1) || focused.focusSearch(View.FOCUS_UP)?.let { list.findContainingItemView(it) } != null) return false
        // requireParentFragment throws if this fragment is not nested two levels deep.
        return fragment.requireParentFragment().requireParentFragment().view
            ?.findViewById<View>(R.id.search_teaserflowsearch_txt)?.requestFocus() ?: false
    }
}
