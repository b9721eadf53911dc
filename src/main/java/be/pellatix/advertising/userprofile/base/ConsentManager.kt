package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.garnolin.privacy.privacygatesdk.Consent as ConsentProvider

/**
 * Where the app gives the SDK its consent: the purposes it was given, or the privacy gate's consent
 * itself.
 */
interface ConsentManager {
    fun setConsent(consent: UserProfileConsent)

    fun setProvider(consentProvider: ConsentProvider)

    fun addListener(listener: ConsentChangeListener)
}
