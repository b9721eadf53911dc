package be.pellatix.lfvp.profile.domain

import androidx.fragment.app.FragmentActivity

/**
 * What the app does once a kids profile has been made the active one from a screen.
 */
fun interface KidsProfileActivatedCallback {
    fun onKidsProfileActivated(activity: FragmentActivity)
}
