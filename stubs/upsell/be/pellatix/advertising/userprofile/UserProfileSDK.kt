// Stand-in for the advertising user-profile SDK (not served): when its init config names the in-house data, it starts
// the SDK's own in-house data source (InHouseDataUserProfileInitializer) and gives its consent and its ids (dmoi,
// rdmoi); else it keeps the consent it is given (the SDK's own InHouseDataConsentManager) and gives no ids. Either way
// it keeps the app's user ids it is asked to link.
package be.pellatix.advertising.userprofile

import android.content.Context
import android.provider.Settings
import be.pellatix.advertising.inhousedata.InHouseDataConsentManager
import be.pellatix.advertising.inhousedata.InHouseDataUserProfileInitializer
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfig

class UserProfileSDK(context: Context, environment: Environment, initConfig: InitConfig?) {
    private val inHouseData = initConfig?.inHouseData?.let {
        InHouseDataUserProfileInitializer().init(
            context.applicationContext,
            UserProfileConfig.InHouseData(environment.name, it.dmoiApiKey, it.rdmoiRotatingFrequencyInDays),
            CacheManager(context.applicationContext),
            DeviceInfoProvider {
                mapOf(UserProfileIdType.DEVICE_ID.toString() to
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            },
        )
    }

    private val consents = inHouseData?.consentManager as? InHouseDataConsentManager ?: InHouseDataConsentManager()

    val consentManager: ConsentManager get() = consents

    val consentReader: ConsentReader get() = consents

    val idManager = LinkedIds(inHouseData?.idManager)

    class LinkedIds(private val source: IdManager?) : IdManager {
        var externalUserIds: Map<String, String> = emptyMap()
            private set

        override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
            this.externalUserIds = externalUserIds
            source?.setExternalUserIds(externalUserIds, context)
        }

        override fun getUserIds(): Map<String, String> = source?.userIds.orEmpty()
    }
}
