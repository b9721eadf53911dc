package net.pellatix.popcorn.player

import net.pellatix.popcorn.exception.PopcornException

/**
 * Turns a [PopcornException] into the message the player shows the viewer.
 */
interface PlayerExceptionTranslator {
    fun getPlayerExceptionTranslation(exception: PopcornException): String
}
