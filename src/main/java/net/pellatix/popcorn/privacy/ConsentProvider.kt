package net.pellatix.popcorn.privacy

/**
 * The viewer's consent string (IAB TCF) that the player passes on with its ad and analytics
 * requests; null when none is stored.
 */
interface ConsentProvider {
    val tcString: String?
}
