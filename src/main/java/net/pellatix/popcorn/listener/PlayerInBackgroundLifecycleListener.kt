package net.pellatix.popcorn.listener

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.Player

/**
 * Pauses the player once its screen has stayed in the background for
 * [Popcorn.Config.maxPlayerInBackgroundTimeMs]; coming back before then leaves it as it is.
 * [playerProvider] is read when the time is up, so it pauses whichever player is current then.
 */
class PlayerInBackgroundLifecycleListener(
    private val playerProvider: () -> Player?,
    private val handler: Handler = Handler(Looper.getMainLooper()),
) : DefaultLifecycleObserver {

    private val pausePlayer = Runnable { playerProvider()?.pause() }

    override fun onStop(owner: LifecycleOwner) {
        handler.postDelayed(pausePlayer, Popcorn.config.maxPlayerInBackgroundTimeMs)
    }

    override fun onStart(owner: LifecycleOwner) {
        handler.removeCallbacks(pausePlayer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(pausePlayer)
    }
}
