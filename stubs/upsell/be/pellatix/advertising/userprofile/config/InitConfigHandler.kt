// Stand-in for the advertising user-profile SDK's start (the SDK is not served): it keeps the platform and environment
// it is started for and starts the SDK stand-in from the init config the SDK cached or shipped (InitConfigCache); it
// reaches no init endpoint.
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.UserProfileSDK

class InitConfigHandler(
    val context: Context,
    val platform: Platform,
    val environment: Environment,
) {
    val userProfileSDK = UserProfileSDK(
        context,
        environment,
        InitConfigCache(context, platform).let { it.readFromCache() ?: it.readShippedConfig() },
    )
}
