/*
 * Uses the app's dependency graph to check the cast sender and the player navigation rule built on
 * it. The first test joins the sender to the global Popcorn object through the start-up action and
 * always removes it in finally, since Popcorn.castSenders is shared by every later test in the
 * process. The second test builds the rule from the graph's auth manager, the cast sender and a
 * zone provider that reads the app mode from the graph's shared preferences, then signs in and
 * switches the mode between calls.
 */
package be.pellatix.lfvp.cast

import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.cast.LfvpCastSender.CastAsset
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.presentation.startupaction.PopcornCastStartupAction
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.navigation.PlayerNavigationRule
import be.pellatix.lfvp.navigation.PlayerNavigationRule.Result
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.Popcorn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The graph's cast sender and the player navigation rule it joins; the test device has no cast receiver. */
@RunWith(RobolectricTestRunner::class)
class CastSenderTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    /**
     * The graph is read from the test application, so these tests share its auth store and
     * preferences.
     */
    private val graph = app.vtmGoDepGraphBuilder
    private val asset = PlayableAsset("a1", "https://img.example/a1.jpg")

    @Test
    fun thePlayersStartUpJoinsTheSenderToPopcornWhichCastsNothingWithoutAReceiver() = runBlocking {
        PopcornCastStartupAction(graph.castSender).onPopcornInitialized(Popcorn)
        try {
            // Two reads of graph.castSender must give the same instance, or the membership and
            // removal below would act on different objects.
            assertSame(graph.castSender, graph.castSender)
            assertTrue(graph.castSender in Popcorn.castSenders)
            assertFalse(graph.castSender.hasActiveCastSession())
            assertNull(graph.castSender.getCurrentCastReceiverName())
            // cast returns false here because the sender has no session and no receiver name.
            assertFalse(graph.castSender.cast(CastAsset("a1", CastAsset.CastAssetType.VOD), "pub-1", 12.0))
        } finally {
            // Removing the sender keeps the shared castSenders list as it was before the test,
            // even when an assertion fails.
            Popcorn.castSenders.remove(graph.castSender)
        }
    }

    @Test
    fun playingAsksASignedOutUserToSignInElseOpensThePlayerInTheAppModesZone() = runBlocking {
        val rule = PlayerNavigationRule(graph.authManager, graph.castSender,
            AppModeAwarePlayerZoneProvider(DefaultAppModeManager(graph.sharedPrefs)))
        // Signed out, execute with true yields UserNotAuthenticated carrying the asset id "a1",
        // while execute with false goes to the player in the "vtmgo" zone.
        assertEquals(Result.UserNotAuthenticated("a1"), rule.execute(asset, true))
        assertEquals(Result.GoToPlayer(Result.GoToPlayer.PlayerCallerParameters(asset, "vtmgo")), rule.execute(asset, false))

        // The test backend issues a token and expiry for its test account; storing them as auth
        // data signs the user in.
        val (token, expiry) = app.backend.state.issueLfvpToken(app.backend.state.testAccount.id)
        graph.authManager.dataStore.storeAuthData(AuthData(token, expiry, UserInfo(null, null, -1, UserInfo.Gender.UNDEFINED)))
        // Setting "kidszoneenabled" makes the zone provider answer "vtmgo-kids", so the same
        // signed-in call with true now goes to the player there.
        graph.sharedPrefs.edit().putBoolean("kidszoneenabled", true).commit()
        assertEquals(Result.GoToPlayer(Result.GoToPlayer.PlayerCallerParameters(asset, "vtmgo-kids")), rule.execute(asset, true))
    }
}
