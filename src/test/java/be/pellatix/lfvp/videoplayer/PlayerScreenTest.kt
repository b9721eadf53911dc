package be.pellatix.lfvp.videoplayer

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.components.navigation.addPlayerRoute
import be.pellatix.vtmgo.encodeUrlSafe
import net.pellatix.popcorn.PlaybackBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player screen as the app opens it: the player route with the asset's caller parameters, its fragment made by
 * the graph's fragment factory; the screen plays the asset's play configuration from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val backend = PlaybackBackend(app.backend)
    private val graph = app.vtmGoDepGraphBuilder
    /**
     * Built and set up when each test instance is made, so every test starts with its own resumed
     * activity, which finish closes again.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun finish() = activity.finish()

    private val host by lazy {
        val (token, lifetimeSeconds) = app.backend.state.issueLfvpToken(app.backend.state.testAccount.id)
        graph.authManager.dataStore.storeAuthData(
            AuthData(token, System.currentTimeMillis() + lifetimeSeconds * 1000, UserInfo("tester@example.invalid", "Tess", 0L, UserInfo.Gender.FEMALE)),
        )
        // Set before the host is added, so the fragments the host creates come from the graph's
        // factory.
        activity.supportFragmentManager.fragmentFactory = graph.delegatingFragmentFactory
        NavHostFragment().also { host ->
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            // "home" is the start, so a player that closes pops back to it, which the ending tests
            // wait for.
            host.navController.graph = host.navController.createGraph("home") {
                fragment<Fragment>("home")
                addPlayerRoute(graph.moshi)
            }
        }
    }

    /** Opens the player as a play action does: the player route with the asset's caller parameters as JSON. */
    private fun openPlayer(assetId: String): LfvpVideoPlayerFragment {
        // Remembered so that opening a second player waits for the new fragment, not the one
        // already shown.
        val previous = host.childFragmentManager.primaryNavigationFragment
        val parameters = LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById(assetId), screenName = "details")
        // The caller parameters go into the route as JSON from the graph's Moshi adapter, made
        // URL-safe.
        host.navController.navigate("player/${graph.moshi.adapter(LfvpVideoPlayerCallerParameters::class.java).toJson(parameters).encodeUrlSafe()}")
        // Returns once a different LfvpVideoPlayerFragment is the host's primary navigation
        // fragment and has reached RESUMED.
        return backend.awaitMain { (host.childFragmentManager.primaryNavigationFragment as? LfvpVideoPlayerFragment)?.takeIf { it !== previous && it.isResumed } }
    }

    /**
     * Plays m-lastferry until its first heartbeat exists, reports STARTED, and waits for the view
     * model to hold a recommendation image URL. Only then does it report COMPLETED, so the ending
     * sees a loaded recommendation.
     */
    private fun endMovieWithARecommendation(): LfvpVideoPlayerFragment {
        val movie = openPlayer("m-lastferry")
        backend.awaitMain { backend.standIn.state.heartbeats.keys.firstOrNull { it.startsWith("hb-m-lastferry-") } }
        movie.onVideoStateChanged(LfvpVideoPlayerView.VideoState.STARTED)
        backend.awaitMain { movie.viewModel._state.value.recommendationImageUrl }
        movie.onVideoStateChanged(LfvpVideoPlayerView.VideoState.COMPLETED)
        return movie
    }

    /** The nodes of the screen's composition by the texts and content descriptions they show. */
    private fun LfvpVideoPlayerFragment.shown(): Map<String, SemanticsNode> = buildMap {
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { put(it.text, node) }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { put(it, node) }
            node.children.forEach(::walk)
        }
        // Only compose roots inside the fragment's own view are walked. A text seen twice keeps
        // the node found last.
        requireView().allViews.filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Climbs from the node to its nearest ancestor with an OnClick action, since the node holding
     * a text is often not the clickable one.
     */
    private fun SemanticsNode.click() = generateSequence(this) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!()

    @Test
    fun thePlayerScreenPlaysTheAssetsPlayConfigurationWithHeartbeats() {
        val player = openPlayer("m-northwind")
        // singleOrNull keeps waiting while more than one heartbeat session for this asset exists;
        // the wait ends at one session with a count of at least 1.
        backend.awaitMain { backend.standIn.state.heartbeats.filterKeys { it.startsWith("hb-m-northwind-") }.values.singleOrNull()?.takeIf { it >= 1 } }
        assertEquals("player/{lfvpArguments}", player.findNavController().currentDestination?.route)
    }

    @Test
    fun aMovieThatEndsWithNoRecommendationClosesThePlayerAndAnEpisodeWithANextOneStays() {
        val movie = openPlayer("m-northwind")
        val navController = movie.findNavController()
        backend.awaitMain { backend.standIn.state.heartbeats.keys.firstOrNull { it.startsWith("hb-m-northwind-") } }
        // Without a recommendation, the movie's end pops the back stack to "home".
        movie.onVideoStateChanged(LfvpVideoPlayerView.VideoState.COMPLETED)
        backend.awaitMain { navController.currentDestination?.route?.takeIf { it == "home" } }

        val episode = openPlayer("e-harbour-1-1")
        backend.awaitMain { backend.standIn.state.heartbeats.keys.firstOrNull { it.startsWith("hb-e-harbour-1-1-") } }
        episode.onVideoStateChanged(LfvpVideoPlayerView.VideoState.COMPLETED)
        // Staying has no state to wait for, so the main looper is drained to run any pending
        // navigation before the route is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("player/{lfvpArguments}", navController.currentDestination?.route)
    }

    @Test
    fun aMovieThatEndsWithARecommendationShowsItOverThePlayerAndItsMyListButtonAddsIt() {
        val movie = endMovieWithARecommendation()

        // Waits until both the button and the title are shown, so the click hits the finished
        // overlay.
        backend.awaitMain { movie.shown()["Add North Wind to list"]?.takeIf { "North Wind" in movie.shown() } }.click()
        backend.awaitMain { backend.standIn.state.myList.values.firstOrNull { "m-northwind" in it } }
        assertEquals("player/{lfvpArguments}", movie.findNavController().currentDestination?.route)
    }

    @Test
    fun theRecommendationOverAMoviesEndIsHeadedByTheRecommendationsLabel() {
        val movie = endMovieWithARecommendation()

        backend.awaitMain { movie.shown()["Recommendations something for you"] }
    }

    @Test
    fun theVideosEndDuringAnAdBreakNeitherClosesThePlayerNorShowsTheRecommendation() {
        val movie = openPlayer("m-lastferry")
        backend.awaitMain { backend.standIn.state.heartbeats.keys.firstOrNull { it.startsWith("hb-m-lastferry-") } }
        movie.onVideoStateChanged(LfvpVideoPlayerView.VideoState.STARTED)
        backend.awaitMain { movie.viewModel._state.value.recommendationImageUrl }

        // An end reported while an ad break runs must be ignored: recoInPlayer stays null and the
        // route stays the player's.
        movie.onAdBreakStarted()
        movie.onVideoStateChanged(LfvpVideoPlayerView.VideoState.COMPLETED)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(movie.viewModel._state.value.recoInPlayer)
        assertEquals("player/{lfvpArguments}", movie.findNavController().currentDestination?.route)

        // Once the break has ended, the same COMPLETED shows the recommendation, titled North
        // Wind.
        movie.onAdBreakEnded()
        movie.onVideoStateChanged(LfvpVideoPlayerView.VideoState.COMPLETED)
        backend.awaitMain { movie.shown()["North Wind"] }
    }
}
