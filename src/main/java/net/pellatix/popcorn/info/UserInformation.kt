package net.pellatix.popcorn.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who is watching: sent with the play configuration and the ad and analytics calls.
 */
@Parcelize
data class UserInformation(
    val accountNumber: String? = null,
    val dmoiKey: String? = null,
    val authToken: String? = null,
    val profileId: String? = null,
    val idForAdvertising: String? = null,
    val gdprConsent: String? = null,
    val privacyGateConsent: String? = null,
) : Parcelable
