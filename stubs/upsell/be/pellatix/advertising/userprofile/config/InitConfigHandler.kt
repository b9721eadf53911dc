// Stand-in for the advertising user-profile SDK's start (the SDK is not served): it keeps the platform and environment
// it is started for and holds the SDK stand-in; it reaches no init endpoint.
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.UserProfileSDK

class InitConfigHandler(
    val context: Context,
    val platform: Platform,
    val environment: Environment,
) {
    val userProfileSDK = UserProfileSDK()
}
