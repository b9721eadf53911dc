package be.pellatix.lfvp.searchcontainer.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard of the window this view is in. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the soft keyboard of the fragment's window; a fragment without a view has none. */
fun Fragment.hideKeyboard() {
    view?.hideKeyboard()
}
