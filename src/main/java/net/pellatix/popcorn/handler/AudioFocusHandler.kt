/*
 * Requests and releases media audio focus for a player and turns system focus changes into lost
 * and regained calls on its listener. hasFocus guards requests and releases so repeated calls do
 * nothing. lostTransiently makes sure that only a gain following a temporary loss is reported.
 * Instances are built through Factory.
 */
package net.pellatix.popcorn.handler

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * Holds the audio focus for a player while it plays and tells its [Listener] when another app
 * takes the focus or gives it back.
 */
class AudioFocusHandler private constructor(
    private val audioManager: AudioManager,
    private val listener: Listener,
) : AudioManager.OnAudioFocusChangeListener {

    interface Listener {
        fun onAudioFocusLost()
        fun onAudioFocusRegained()
    }

    private var hasFocus = false
    private var lostTransiently = false

    /**
     * Built once per handler and reused, because the release must pass the same request object
     * that was granted.
     */
    private val request: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
        )
        .setOnAudioFocusChangeListener(this)
        .build()

    fun requestFocus() {
        if (hasFocus) return
        // A refused request leaves hasFocus false, so the next call asks again.
        hasFocus = audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonFocus() {
        // After a permanent loss hasFocus is already false, so this returns without releasing the
        // request.
        if (!hasFocus) return
        audioManager.abandonAudioFocusRequest(request)
        hasFocus = false
        lostTransiently = false
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // A permanent loss clears hasFocus, and no regain is reported afterwards; playing
            // again needs a new requestFocus.
            AudioManager.AUDIOFOCUS_LOSS -> {
                hasFocus = false
                listener.onAudioFocusLost()
            }
            // hasFocus stays true here, so a later abandonFocus still releases the request.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                lostTransiently = true
                listener.onAudioFocusLost()
            }
            // A gain that does not follow a temporary loss is ignored.
            AudioManager.AUDIOFOCUS_GAIN -> if (lostTransiently) {
                lostTransiently = false
                listener.onAudioFocusRegained()
            }
        }
    }

    /**
     * The constructor is private, so this is the only way to create a handler.
     */
    object Factory {
        fun get(audioManager: AudioManager, listener: Listener) = AudioFocusHandler(audioManager, listener)
    }
}
