package be.pellatix.lfvp.profile.domain

/**
 * Decides, from whether the stored selection has expired and whether the start comes from a kids
 * deeplink, if the profile has to be chosen again.
 */
fun interface ShouldSelectProfileCallback {
    fun shouldSelectProfile(expired: Boolean, isDeeplinkToKids: Boolean): Boolean
}

/**
 * On TV the expiry result stands only for kids deeplinks and is forced false otherwise.
 */
fun tvShouldSelectProfileCallback(): ShouldSelectProfileCallback =
    ShouldSelectProfileCallback { expired, isDeeplinkToKids -> isDeeplinkToKids && expired }

/**
 * On mobile a kids deeplink forces selection; otherwise the expiry result stands.
 */
fun mobileShouldSelectProfileCallback(): ShouldSelectProfileCallback =
    ShouldSelectProfileCallback { expired, isDeeplinkToKids -> isDeeplinkToKids || expired }
