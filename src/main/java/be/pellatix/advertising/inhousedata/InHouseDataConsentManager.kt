/*
 * Answers in-house data consent questions from one of two sources and tells registered listeners
 * whenever either source is set. Once a provider is set, both checks read its custom permissions
 * and the stored consent snapshot is no longer consulted. Without a provider, a missing snapshot
 * counts as no permission.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.garnolin.privacy.privacygatesdk.Consent as ConsentProvider

internal class InHouseDataConsentManager: ConsentReader(), ConsentManager {

    /**
     * When this is non-null, it takes precedence over consent in both isDeviceClassAllowed and
     * hasConsent.
     */
    private var consentProvider: ConsentProvider? = null

    private var consent: UserProfileConsent? = null

    private val consentChangeListeners: MutableList<ConsentChangeListener> = mutableListOf()

    override fun isDeviceClassAllowed(): Boolean {
        return if (consentProvider != null) {
            consentProvider!!.hasCustomPermission("share-ad-device-properties")
        } else {
            // A null consent gives false, because null == true is false.
            consent?.isDeviceClassAllowed == true
        }
    }

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        // map is used only for its side effect: each listener is called synchronously, in the
        // order it was added.
        this.consentChangeListeners.map { it.onConsentChanged() }
    }

    override fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        this.consentChangeListeners.map { it.onConsentChanged() }
    }

    override fun addListener(listener: ConsentChangeListener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        consentChangeListeners.add(listener)
    }

    override val hasConsent: Boolean
        get() {
            return if (consentProvider != null) {
               consentProvider!!.hasCustomPermission("use-dmoi")
            } else {
                consent?.isDmoiAllowed == true
            }
        }

}
