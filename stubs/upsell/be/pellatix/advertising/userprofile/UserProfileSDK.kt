// Stand-in for the advertising user-profile SDK (not served): it keeps the consent it is given (the SDK's own
// InHouseDataConsentManager) and the app's user ids it is asked to link; without the SDK's service it gives no ids of
// its own.
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.inhousedata.InHouseDataConsentManager
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager

class UserProfileSDK {
    private val consents = InHouseDataConsentManager()

    val consentManager: ConsentManager get() = consents

    val consentReader: ConsentReader get() = consents

    val idManager = LinkedIds()

    class LinkedIds : IdManager {
        var externalUserIds: Map<String, String> = emptyMap()
            private set

        override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
            this.externalUserIds = externalUserIds
        }

        override fun getUserIds(): Map<String, String> = emptyMap()
    }
}
