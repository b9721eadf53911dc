/*
 * Supplies the Cast framework's options: the receiver application ID from string resources, an
 * expanded controller and a media notification that both open CastControllerActivity, and stopping
 * the receiver app when a session ends.
 */
package net.pellatix.popcorn.player.jalvilix

import android.content.Context

import androidx.annotation.Keep

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

import net.pellatix.popcorn.jalvilix.R

/**
 * Keeps the class intact under code shrinking.
 */
@Keep
@Suppress("unused")
class JalvilixCastOptionsProvider : OptionsProvider {

    companion object {
        const val NAMESPACE = "urn:x-cast:com.jalvilix.chromecast"
    }

    override fun getCastOptions(context: Context): CastOptions {

        // Notification actions in display order; the compact-view indices below refer to positions
        // in this list.
        val options = listOf(
            MediaIntentReceiver.ACTION_REWIND,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_FORWARD,
            MediaIntentReceiver.ACTION_STOP_CASTING
        )

        // intArrayOf(1, 3) selects TOGGLE_PLAYBACK and STOP_CASTING for the compact notification
        // view.
        return CastOptions.Builder()
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setExpandedControllerActivityClassName(CastControllerActivity::class.java.name)
                    .setNotificationOptions(
                        NotificationOptions.Builder()
                            .setActions(options, intArrayOf(1, 3))
                            .setTargetActivityClassName(CastControllerActivity::class.java.name)
                            .build()
                    )
                    .build()
            )
            .setReceiverApplicationId(context.getString(R.string.popcorn_chromecast_app_id))
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    /**
     * Returning null registers no additional session providers.
     */
    override fun getAdditionalSessionProviders(context: Context): Nothing? = null
}
