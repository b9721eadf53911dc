package net.pellatix.popcorn.exception

/**
 * The part of the player a [PopcornException] comes from.
 */
enum class Owner {
    GENERAL,
    BUTTER,
    NATIVE,
    AKTA_PLAYER,
}
