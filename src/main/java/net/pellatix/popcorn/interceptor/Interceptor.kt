/*
 * Declares the contract for a component that may take over a repository request, add options menu
 * items, expose and end a cast session, and report session changes to a registered Listener.
 */
package net.pellatix.popcorn.interceptor

import android.view.Menu
import android.view.MenuInflater

import androidx.lifecycle.r_2

import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository

interface Interceptor: r_2 {

    fun intercept(params: ButterRepository.Params, info: UserInformation): Boolean
    fun onCreateOptionsMenu(menuInflater: MenuInflater, menu: Menu)
    fun onButterReturnedSuccessfully(butter: String)
    fun setListener(listener: Listener)
    fun hasActiveCastSession(): Boolean
    fun setCastMenuItemVisible(press: Boolean)
    fun endSession()

    interface Listener {
        // Called with the player when a session starts; the listener may answer with a string or
        // null.
        fun onSessionStarted(player: Player): String?
        fun onSessionEnded()
        val isPlaying: Boolean
        val position: Double
    }
}
