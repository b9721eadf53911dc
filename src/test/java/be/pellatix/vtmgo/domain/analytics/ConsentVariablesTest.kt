/*
 * Sets the static CustomTagFunctions.repository to a privacy gate that wraps a fixed Consent, and
 * reads each consent variable's getValue as a string. Without a repository the variables give the
 * text "null". Because the repository is static, @After clears it so one test's consent cannot
 * reach the other. The tests run on plain JUnit, without Robolectric.
 */
package be.pellatix.vtmgo.domain.analytics

import androidx.fragment.app.FragmentActivity
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.privacy.Consent
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentVariablesTest {

    /**
     * A stub gate: refresh and resurface both return the consent it was built with, since the
     * variables only read that consent.
     */
    private class GivenConsent(override val consent: Consent) : PrivacyGateSdk {
        override suspend fun refreshConsent(activity: FragmentActivity, listener: PrivacyGateSdk.Listener) = consent
        override suspend fun resurface(activity: FragmentActivity) = consent
    }

    @After
    fun tearDown() {
        CustomTagFunctions.repository = null
    }

    @Test
    fun `each variable gives the consent of its own purpose`() {
        CustomTagFunctions.repository = ConsentReadyAwarePrivacyGateSdk(GivenConsent(Consent(
            privacyUuid = "uuid", hasPersonalisationConsent = true, hasMarketingConsent = false,
            hasSocialMediaConsent = true, tcfPurpose1StorageAndAccessData = true, tcfPurpose2BasicAds = true,
            tcfPurpose3PersonalizedAdsProfile = false, tcfPurpose4PersonalizedAds = true,
            tcfPurpose7MeasureAdsPerformance = true, tcfPurpose9MarketingResearch = false,
            tcfPurpose10ImprovementDataCollection = true, hasDeviceLocationConsent = false,
            hasFunctionalConsent = false, hasAnalyticsConsent = true,
        )))
        // The expected strings follow the Consent arguments in order, with the
        // targeted-advertising variable in the place of hasDeviceLocationConsent; the values mix
        // true and false, so swapping two variables of different values changes the list. getValue
        // is given an empty map each time.
        val values = listOf(
            IsPersonalisationConsentGiven(), IsMarketingConsentGiven(), IsSocialMediaConsentGiven(),
            IsIABPurpose1ConsentGiven(), IsIABPurpose2ConsentGiven(), IsIABPurpose3ConsentGiven(),
            IsIABPurpose4ConsentGiven(), IsIABPurpose7ConsentGiven(), IsIABPurpose9ConsentGiven(),
            IsIABPurpose10ConsentGiven(), IsTargetedAdvertisingConsentGiven(), IsFunctionalConsentGiven(),
            IsAnalyticsConsentGiven(),
        ).map { it.getValue(mutableMapOf()) }
        assertEquals(
            listOf("true", "false", "true", "true", "true", "false", "true", "true", "false", "true", "false", "false", "true"),
            values,
        )
    }

    @Test
    fun `without the privacy gate set up every variable is null`() {
        // The text "null", not a Kotlin null: with no repository set, every variable gives this
        // string.
        assertEquals("null", IsAnalyticsConsentGiven().getValue(mutableMapOf()))
        assertEquals("null", IsIABPurpose1ConsentGiven().getValue(mutableMapOf()))
    }
}
