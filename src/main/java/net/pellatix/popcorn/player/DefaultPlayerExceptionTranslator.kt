package net.pellatix.popcorn.player

import android.content.res.Resources
import net.pellatix.popcorn.R
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.PopcornException

/**
 * The message the player shows for each kind of [Code].
 */
class DefaultPlayerErrorMessageProvider(private val resources: Resources) {
    fun getMessage(code: Code): String = resources.getString(
        when (code) {
            is Code.Network -> R.string.popcorn_error_network
            is Code.Drm -> R.string.popcorn_error_drm
            is Code.Playback -> R.string.popcorn_error_playback
        }
    )
}

/**
 * Shows the message of the exception's kind followed by its code (owner, code and the source's
 * own code), which support asks for.
 */
class DefaultPlayerExceptionTranslator(
    private val errorProvider: DefaultPlayerErrorMessageProvider,
) : PlayerExceptionTranslator {
    override fun getPlayerExceptionTranslation(exception: PopcornException): String =
        "${errorProvider.getMessage(exception.code)} (${exception.message})"
}
