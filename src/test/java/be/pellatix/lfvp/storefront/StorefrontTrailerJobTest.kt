/*
 * Runs the main activity in a TV-sized television configuration and follows one teaser's trailer
 * from focus to release. It signs in by storing auth data with a token issued by the backend,
 * picks the test account's profile, navigates to the storefront itself and moves focus with
 * semantics actions. State is read from the page's trailer view model, from the player view found
 * in the classic view tree and from the kept mute preference. No media is served, so the
 * first-frame report is triggered by hand.
 */
package be.pellatix.lfvp.storefront

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * On a TV, signed in, the home storefront shows the teaser in focus in its hero and plays its trailer at the top
 * right in the app's player, muted; its button unmutes it (the choice is kept); leaving the storefront releases the player.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h540dp-television")
class StorefrontTrailerJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * Depth-first search for the first StorefrontFragment, which sits nested under the nav host.
     */
    private fun FragmentManager.page(): StorefrontFragment? =
        fragments.firstNotNullOfOrNull { it as? StorefrontFragment ?: it.childFragmentManager.page() }

    /**
     * Depth-first search of the view tree for the first LfvpPopcornVideoPlayerView; it returns
     * null when the tree holds none.
     */
    private fun View.player(): LfvpPopcornVideoPlayerView? =
        this as? LfvpPopcornVideoPlayerView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).player() } }

    /** Waits with the page's composition kept up to date (the trailer's player follows its state there). */
    private fun until(done: () -> Boolean) = waitFor { compose.waitForIdle(); done() }

    @Test
    fun theTrailerOfTheTeaserInFocusPlaysMutedAndItsButtonUnmutesIt() {
        val state = app.backend.state
        // The token's expiry is Long.MAX_VALUE so the session never counts as expired during the
        // test; first is the token from the pair issueLfvpToken returns.
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(state.testAccount.email, "Tess", 0L, UserInfo.Gender.FEMALE)),
        )
        // The test account's profile is chosen before the activity starts.
        val tess = state.profileOf(state.testAccount.id, null)
        app.chooseProfile(tess)
        val (controller, host) = startMainActivity()
        val activity = controller.get()
        // A TV asks for the profile first; choosing one opens the home storefront.
        host.navController.navigate("store_front")
        waitFor { activity.supportFragmentManager.page()?.viewmodel?.viewState?.value?.swimlanes?.isNotEmpty() == true }
        val page = activity.supportFragmentManager.page()!!

        compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_row-top10"))
        // The tag is built from the teaser's title and limited to row-top10 in case the title
        // appears in other rows; RequestFocus moves focus the way a remote would.
        compose.onNode(hasTestTag("teaser_North Wind") and hasAnyAncestor(hasTestTag("row_row-top10")))
            .performSemanticsAction(SemanticsActions.RequestFocus)
        // Focus on a teaser is what hands the trailer view model its player parameters, so the
        // wait ends once they exist.
        until { page.trailerViewModel.viewState.value.playerCallerParameters != null }
        // The hero shows the teaser in focus: its title and its labels (its rank and year).
        compose.onNode(hasTestTag("hero_title") and hasText("North Wind")).assertExists()
        // Each label's Text semantics is a list of strings, joined into one so the rank and year
        // compare as plain strings.
        assertEquals(listOf("#2", "2023"), compose.onAllNodes(hasTestTag("hero_label")).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() })
        // The trailer asset t-northwind differs from the teaser it belongs to; startMuted is true
        // because no mute choice has been stored yet, and the preference read below defaults to
        // true.
        assertEquals(
            LfvpVideoPlayerCallerParameters(
                LfvpVideoPlayerCallerParameters.Asset.ById("t-northwind"), screenName = "main", startMuted = true,
                bufferingConfiguration = LfvpVideoPlayerCallerParameters.BufferingConfiguration.FAST_START,
            ),
            page.trailerViewModel.viewState.value.playerCallerParameters,
        )
        // The player is a classic View inside the page, so it is found through the fragment's view
        // rather than through Compose nodes.
        val player = page.requireView().player()!!
        // Waits until the view has loaded the trailer and created its underlying player, which the
        // unmute and release checks below rely on.
        until { (player.lfvpVideo as? LfvpVideo.Online)?.playable?.id == "t-northwind" && player.player != null }
        assertEquals("t-northwind", (player.lfvpVideo as LfvpVideo.Online).playable.id)

        // No media is served, so the player's first frame is reported as the player reports it.
        player.onRenderedFirstFrame()
        // Only after the first frame does the state move from loading to playing, still muted.
        until { page.trailerViewModel.viewState.value.playbackState == TrailerPlaybackState.Playing(isMuted = true) }
        // The trailer button is matched by its visible label as well as its tag, so it must be in
        // its unmute form.
        compose.onNode(hasTestTag("storefront_trailer_button") and hasText("Player unmute")).performClick()
        until { player.player?.isMuted == false }
        assertEquals(false, player.player?.isMuted)
        assertEquals(TrailerPlaybackState.Playing(isMuted = false), page.trailerViewModel.viewState.value.playbackState)
        // The preference defaults to true, so false proves the unmute was stored.
        assertFalse(graph.sharedPrefs.getBoolean("MUTE_PLAYERS_IN_STOREFRONT_TEASERS", true))

        // Focus on a springboard tile empties the hero.
        compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_row-springboard"))
        // A springboard tile is not a content teaser, so focusing it is expected to clear the
        // hero.
        compose.onNode(hasTestTag("teaser_kids") and hasAnyAncestor(hasTestTag("row_row-springboard"))).performSemanticsAction(SemanticsActions.RequestFocus)
        until { page.viewmodel.viewState.value.heroContent == null }
        compose.onNodeWithTag("hero").assertDoesNotExist()

        // Leaving the storefront must release the player and reset the playback state, which the
        // two checks below confirm.
        host.navController.navigate("collection/col-crime")
        until { player.player == null }
        assertNull(player.player)
        assertEquals(TrailerPlaybackState.None, page.trailerViewModel.viewState.value.playbackState)
        // The activity is ended by hand because this class has no tearDown.
        controller.pause().stop().destroy()
    }
}
