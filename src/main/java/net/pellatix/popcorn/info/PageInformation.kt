package net.pellatix.popcorn.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.helper.ParcelableHashMap

/**
 * Where the player is shown: the screen name for analytics, the Butter zone of the play
 * configuration and the extra tracking parameters of the caller.
 */
@Parcelize
data class PageInformation(
    val screenName: String? = null,
    val zone: String? = null,
    val autoExposure: Boolean = false,
    val playerParameters: ParcelableHashMap? = null,
    val isLoginRequired: Boolean = false,
) : Parcelable {

    val extraTrackingData: Map<String, Any>?
        get() = playerParameters
}
