package be.pellatix.lfvp.profile.domain

/**
 * Decides, from whether the stored selection has expired and whether the start comes from a kids
 * deeplink, if the profile has to be chosen again.
 */
fun interface ShouldSelectProfileCallback {
    fun shouldSelectProfile(expired: Boolean, isDeeplinkToKids: Boolean): Boolean
}

/**
 * On TV, shared by the household, the flag (the start-up sequence passes its cold launch) forces selection; otherwise
 * the expiry result stands.
 */
fun tvShouldSelectProfileCallback(): ShouldSelectProfileCallback =
    ShouldSelectProfileCallback { expired, isDeeplinkToKids -> isDeeplinkToKids || expired }

/**
 * On mobile the expiry result stands only with the flag (a cold launch after the app was left for an hour: the main
 * activity moves the selection time to each pause) and is forced false otherwise.
 */
fun mobileShouldSelectProfileCallback(): ShouldSelectProfileCallback =
    ShouldSelectProfileCallback { expired, isDeeplinkToKids -> isDeeplinkToKids && expired }
