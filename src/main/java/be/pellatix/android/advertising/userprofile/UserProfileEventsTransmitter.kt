/*
 * Serves as a tag-manager custom tag that hands each call's parameter map to a wrapped
 * transmitter, built by default.
 */
package be.pellatix.android.advertising.userprofile

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider

@Keep
open class UserProfileEventsTransmitter @JvmOverloads constructor(
    private val userProfileEventsTransmitter: be.pellatix.advertising.userprofile.UserProfileEventsTransmitter =
        be.pellatix.advertising.userprofile.UserProfileEventsTransmitter()
) : CustomTagProvider {

    override fun execute(parameters: Map<String, Any>) {
        // Inside with, execute resolves to the wrapped transmitter's method rather than this one,
        // so the call does not recurse.
        with(userProfileEventsTransmitter) { execute(parameters) }
    }
}
