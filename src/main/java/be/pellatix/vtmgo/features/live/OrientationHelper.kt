/*
 * Turns a live-screen orientation mode into the activity's requested orientation: landscape is
 * posted to the handler, by default the main looper's, while portrait and user rotation are set at
 * once.
 */
package be.pellatix.vtmgo.features.live

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import be.pellatix.lfvp.common.presentation.orientation.OrientationMode

/**
 * Sets the activity's orientation for the live screen's fullscreen mode; landscape goes through
 * the main looper's handler.
 */
class OrientationHelper(private val handler: Handler = Handler(Looper.getMainLooper())) {

    fun setRequestedOrientation(activity: Activity, orientationMode: OrientationMode) {
        // If landscape and then portrait are asked before the post runs, this clears the pending
        // landscape, so portrait stays.
        handler.removeCallbacksAndMessages(null)
        when (orientationMode) {
            OrientationMode.FIXED_LANDSCAPE -> {
                handler.post { activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
            }
            OrientationMode.FIXED_PORTRAIT ->
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Follows the user's rotation setting.
            OrientationMode.ALLOW_LANDSCAPE ->
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }
}
