package be.pellatix.lfvp.libs.videoplayerview.api

import net.pellatix.popcorn.info.UserInformation

/**
 * Who is watching, as the player's analytics and heartbeats report it.
 */
fun interface UserInformationProvider {
    fun getUserInfo(): UserInformation
}
