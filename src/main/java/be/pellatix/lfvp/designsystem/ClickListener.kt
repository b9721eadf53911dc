package be.pellatix.lfvp.designsystem

import android.view.View

/**
 * Runs [onClick] with the clicked view on each click of this view.
 */
fun View.setClickListener(onClick: (View) -> Unit) {
    setOnClickListener(onClick)
}
