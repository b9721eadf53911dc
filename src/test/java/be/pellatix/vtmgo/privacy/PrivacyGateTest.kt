/*
 * Builds the gate with vtmGoPrivacyGateSdk from the default shared preferences, an account consent
 * repository and a Firebase tracker, so the device configuration alone decides which
 * implementation comes back. The TV case stores an account consent in the preferences the
 * repository reads, wraps the gate in ConsentReadyAwarePrivacyGateSdk with three listeners, and
 * refreshes once. It then checks the returned consent, the tracking consent context, the last
 * listener's record and the stored TCF string, and finally that reading the consent again notifies
 * no one.
 */
package be.pellatix.vtmgo.privacy

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider

import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.analytics.tracking.api.TrackingSdkDelegate
import be.pellatix.lfvp.analytics.tracking.api.trackingConsentOf
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.privacy.FirebaseConsentReadyListener
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.ACCOUNT_CONSENT_KEY
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentEntityMapper
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentPrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentRepository
import be.pellatix.lfvp.privacy.accountconsent.domain.AccountConsent
import be.pellatix.lfvp.privacy.accountconsent.repository.entity.AccountConsentEntity
import be.pellatix.lfvp.privacy.dpg.DpgPg
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.tracking.config.InitConfigHandler

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's privacy gate: the device picks the gate, and each consent it gives reaches every listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyGateTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val moshi = createMoshiInstance()
    /**
     * Shares prefs with the test, which writes the account consent under ACCOUNT_CONSENT_KEY in
     * the same preferences.
     */
    private val repository = AccountConsentRepository(prefs, moshi, AccountConsentEntityMapper())
    /**
     * Uses the same preferences for app mode, auth and device registration; the connectivity
     * manager, the punctuation regex and the date format are lazy, so each is created only if
     * used.
     */
    private val tracker = FirebaseAnalyticsEventTracker(
        FirebaseAnalytics.getInstance(app),
        DefaultExtrasProvider(app, DefaultAppModeManager(prefs), DefaultAuthenticationRepository(prefs),
            lazy { app.getSystemService(ConnectivityManager::class.java) }, prefs,
            DefaultLoginDeviceRegistrationInfoProvider(prefs), lazy { "\\p{Punct}".toRegex() },
            lazy { SimpleDateFormat("yyyyMMdd", Locale.ROOT) }),
    )

    @Test
    fun aPhoneGetsTheDpgGate() {
        assertTrue(vtmGoPrivacyGateSdk(app, repository, tracker) is DpgPg)
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvTheAccountsConsentReachesEveryListener() = runBlocking {
        val gate = vtmGoPrivacyGateSdk(app, repository, tracker)
        assertTrue(gate is AccountConsentPrivacyGateSdk)
        // Starts from MINIMUM_CONSENT and grants only marketing and advertising1, with its own TCF
        // string.
        val given = AccountConsent.MINIMUM_CONSENT.copy(tcfConsentString = "TCF-TV", marketing = true, advertising1 = true)
        // Serialised through the entity mapper and a Moshi adapter; commit writes it synchronously
        // before the gate reads it.
        prefs.edit().putString(ACCOUNT_CONSENT_KEY,
            moshi.adapter(AccountConsentEntity::class.java).toJson(AccountConsentEntityMapper().toEntity(given))).commit()

        // Records each call of the last listener, so the count shows how often it fired.
        val heard = mutableListOf<String>()
        val sdk = ConsentReadyAwarePrivacyGateSdk(
            gate,
            FirebaseConsentReadyListener(FirebaseAnalytics.getInstance(app)),
            DefaultTrackingSdk(TrackingSdkDelegate(app), ::trackingConsentOf),
            { heard += "last:${it.hasMarketingConsent}" },
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // An empty Listener object, relying on the interface's default methods.
        val consent = sdk.refreshConsent(activity, object : PrivacyGateSdk.Listener {})

        assertTrue(consent.hasMarketingConsent && consent.tcfPurpose1StorageAndAccessData && !consent.hasTargetedAdvertisingConsent)
        val tracking = InitConfigHandler.consentManager.getConsentContext()
        assertEquals(true, tracking["marketing"])
        assertEquals(true, tracking["advertising1"])
        // advertising1 was granted and advertising3 was not.
        assertEquals(false, tracking["advertising3"])
        assertEquals(listOf("last:true"), heard)
        // The consent's TCF string is stored under the IABTCF_TCString key of that preferences
        // file.
        assertEquals("TCF-TV", app.getSharedPreferences("KotlinPrivacyGateTcfPrefsProvider", Context.MODE_PRIVATE).getString("IABTCF_TCString", null))

        // Reading the consent property again must not notify the listener a second time.
        sdk.consent
        assertEquals(1, heard.size)
    }
}
