/*
 * Checks that account consent and the signed-in account reach the advertising user-profile SDK,
 * under a television configuration. consentGiven stores a consent as JSON in shared preferences
 * and asks the privacy gate to refresh from a fresh activity; the tests then read the SDK through
 * the graph's wrapper. The last test seeds the init config and the SDK's cache first, then gives
 * and withdraws consent, reading the player's user info after each step.
 */
package be.pellatix.lfvp.dmoi

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.config.InitConfig
import be.pellatix.advertising.userprofile.config.InitConfigCache
import be.pellatix.advertising.userprofile.config.InitConfigModel
import be.pellatix.advertising.userprofile.config.Platform
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.ACCOUNT_CONSENT_KEY
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentEntityMapper
import be.pellatix.lfvp.privacy.accountconsent.domain.AccountConsent
import be.pellatix.lfvp.privacy.accountconsent.repository.entity.AccountConsentEntity
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.videoPlayerViewDependencyFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The advertising user profile: the privacy gate's consent and the signed-in account reach the user-profile SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class AdvertisingUserProfileTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * Reached through the same wrapper chain each time; the first test checks that these calls
     * return the same instance.
     */
    private fun sdk(): UserProfileSDK = graph.dmoiIdProvider.userProfileSdkWrapper.initConfigHandler.userProfileSDK

    /**
     * Starts from MINIMUM_CONSENT, turns advertising1 on and sets advertising3 and advertising4 to
     * ads, stores the entity JSON under ACCOUNT_CONSENT_KEY, then refreshes the privacy gate from
     * a fully set-up activity, all inside runBlocking.
     */
    private fun consentGiven(ads: Boolean) = runBlocking {
        val consent = AccountConsent.MINIMUM_CONSENT.copy(advertising1 = true, advertising3 = ads, advertising4 = ads)
        graph.sharedPrefs.edit().putString(ACCOUNT_CONSENT_KEY,
            graph.moshi.adapter(AccountConsentEntity::class.java).toJson(AccountConsentEntityMapper().toEntity(consent))).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        graph.privacyGateSdk.refreshConsent(activity, object : PrivacyGateSdk.Listener {})
    }

    @Test
    fun theConsentAndTheAccountIdReachTheSdk() {
        // The backend issues a token and its expiry for acc-42; both go into the stored auth data
        // below.
        val (token, expiry) = app.backend.state.issueLfvpToken("acc-42")
        // Signing in fetches the account's consent from the backend: it holds the same consent as the test.
        val stored = app.backend.state.accountConsentOf("acc-42")
        @Suppress("UNCHECKED_CAST")
        val purposes = stored["trackingConsents"] as Map<String, Boolean>
        // Map plus overwrites existing keys, so the three purposes end up true whatever the
        // backend held before.
        app.backend.state.accountConsents["acc-42"] = stored +
            ("trackingConsents" to purposes + listOf("advertising_1", "advertising_3", "advertising_4").associateWith { true })
        graph.authManager.dataStore.storeAuthData(AuthData(token, expiry, UserInfo(null, null, -1, UserInfo.Gender.UNDEFINED)))

        consentGiven(ads = true)

        assertSame(sdk(), sdk())
        // The TV qualifier of this class selects the platform whose profile name is checked here.
        assertEquals("vtmgo_tv", graph.dmoiIdProvider.userProfileSdkWrapper.config.platform.profileName)
        assertTrue(sdk().consentReader.hasConsent)
        // With consent, the account id is linked as the only external user id.
        assertEquals(mapOf("gigya_id" to "acc-42"), sdk().idManager.externalUserIds)
    }

    @Test
    fun withoutTheAdsPurposesNoDmoiIsAllowedAndNoIdIsLinked() {
        consentGiven(ads = false)

        assertFalse(sdk().consentReader.hasConsent)
        // Without the ads purposes, the device class is refused as well as the consent.
        assertTrue(sdk().consentReader.isDeviceClassAllowed().not())
        assertEquals(emptyMap<String, String>(), sdk().idManager.externalUserIds)
    }

    @Test
    fun theInHouseDataIdOfTheInitConfigReachesThePlayerOnlyWithTheAdsConsent() {
        // Caches an init config with in-house data for the TV platform, plus an id in the SDK's
        // cache under dmoi, before the player's provider is created.
        InitConfigCache(app, Platform("vtmgo_tv")).putInCache(app, InitConfigModel(InitConfig(inHouseData = InitConfig.InHouseData("key", 30))))
        CacheManager(app).store("dmoi", "dmoi-7")
        val player = graph.videoPlayerViewDependencyFactory().userInformationProvider

        consentGiven(ads = true)
        // With consent, the player reads the cached id and the SDK lists it among its user ids.
        assertEquals("dmoi-7", player.getUserInfo().dmoiKey)
        assertEquals(mapOf("dmoi" to "dmoi-7"), sdk().idManager.userIds)

        // Withdrawing consent clears the player's key and removes the cached value itself.
        consentGiven(ads = false)
        assertEquals(null, player.getUserInfo().dmoiKey)
        assertEquals(null, CacheManager(app).value("dmoi"))
    }
}
