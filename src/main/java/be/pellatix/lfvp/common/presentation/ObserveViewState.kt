/*
 * Collects view state only while the activity is resumed. Collection is cancelled when the
 * activity drops below RESUMED and restarts on each resume.
 */
package be.pellatix.lfvp.common.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import be.pellatix.vtmgo.VtmGoMainActivity

suspend fun VtmGoMainActivity.observeViewState() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
    collectViewState()
}
