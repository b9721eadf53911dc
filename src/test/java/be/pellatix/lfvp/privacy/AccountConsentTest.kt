/*
 * Exercises the account-consent path from end to end. An update use case fetches the signed-in
 * account's consent from the backend API and writes it through the repository to the
 * account_consent preferences. The privacy gate then reads it back from there via the fetch use
 * case. All collaborators share one backend and one preferences file, so the update must run
 * before the gate's refresh for the stored consent to be seen. The tests cover a full consent, a
 * failed fetch with unreadable stored data, and the lifecycle observer that runs the update on
 * resume.
 */
package be.pellatix.lfvp.privacy

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.login.SignedInBackend
import be.pellatix.lfvp.privacy.accountconsent.ACCOUNT_CONSENT_KEY
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentDataSource
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentPrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentRepository
import be.pellatix.lfvp.privacy.accountconsent.FetchAccountConsentUseCase
import be.pellatix.lfvp.privacy.accountconsent.api.AccountConsentApi
import be.pellatix.lfvp.privacy.accountconsent.defaultUpdateAccountConsentUseCase
import be.pellatix.vtmgo.UpdateAccountConsentAppLifecycleObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV privacy gate: the consent the account gave, fetched from the backend stand-in and kept. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AccountConsentTest {
    private val backend = SignedInBackend()
    private val consentPrefs = backend.app.getSharedPreferences("account_consent", Context.MODE_PRIVATE)
    private val repository = AccountConsentRepository(consentPrefs, backend.moshi)
    private val update = defaultUpdateAccountConsentUseCase(
        repository, AccountConsentDataSource(backend.retrofit.create(AccountConsentApi::class.java), "VTM_GO"),
    )
    private val gate = AccountConsentPrivacyGateSdk(FetchAccountConsentUseCase(repository), backend.app)

    /**
     * Stops the backend that SignedInBackend started, after every test.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun theAccountsConsentIsFetchedKeptAndGiven() = runBlocking {
        backend.signIn()
        // Reuses the backend's own flag names and sets every flag true except
        // non-personalised_ads. The gate should therefore grant marketing and targeted
        // advertising. The TCF string gets a known value so that its copy can be checked.
        val flags = backend.standIn.state.accountConsentOf("acc-test")["trackingConsents"] as Map<*, *>
        backend.standIn.state.accountConsents["acc-test"] = mapOf(
            "tcfConsentString" to "TCF-ALL", "trackingConsents" to flags.mapValues { it.key != "non-personalised_ads" },
        )

        update.update()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val consent = gate.refreshConsent(activity, object : PrivacyGateSdk.Listener {})

        assertTrue(consent.hasMarketingConsent && consent.hasTargetedAdvertisingConsent && consent.tcfPurpose1StorageAndAccessData)
        assertNull(consent.privacyUuid)
        // The TCF string lands under the IABTCF_TCString key of a separate preferences file, not
        // in account_consent.
        assertEquals("TCF-ALL", backend.app.getSharedPreferences("KotlinPrivacyGateTcfPrefsProvider", Context.MODE_PRIVATE).getString("IABTCF_TCString", null))
    }

    @Test
    fun withoutAReadableKeptConsentOnlyTheMinimumIsGiven() = runBlocking {
        assertTrue(gate.consent.hasFunctionalConsent && gate.consent.hasAnalyticsConsent)
        assertFalse(gate.consent.hasMarketingConsent)

        // This test never signs in, so the update fails with an HTTP error and must leave nothing
        // stored.
        val failure = runCatching { update.update() }.exceptionOrNull()
        assertTrue("signed out, the fetch fails: $failure", failure is retrofit2.HttpException)
        assertFalse(consentPrefs.contains(ACCOUNT_CONSENT_KEY))

        // Stored text that does not parse as JSON must give the same minimum consent as having no
        // stored consent at all.
        consentPrefs.edit().putString(ACCOUNT_CONSENT_KEY, "{not json").commit()
        assertFalse(gate.consent.hasMarketingConsent)
        assertTrue(gate.consent.hasFunctionalConsent)
    }

    @Test
    fun onResumeTheConsentIsFetchedOnlyWhenSignedIn() {
        val observer = UpdateAccountConsentAppLifecycleObserver(ApplicationScopeImpl(), backend.authRepository, update)
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        observer.onResume(owner)
        // Idling the main looper lets any launched work run; the key stays absent because the
        // update must not happen while signed out.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(consentPrefs.contains(ACCOUNT_CONSENT_KEY))

        runBlocking { backend.signIn() }
        observer.onResume(owner)
        // The update may finish on another thread, so the test polls up to 500 times with 10 ms
        // sleeps, about five seconds, and returns as soon as the key appears.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (consentPrefs.contains(ACCOUNT_CONSENT_KEY)) return
            Thread.sleep(10)
        }
        error("the account consent was not kept")
    }
}
