/*
 * Starts the main activity signed in and clicks home storefront teasers, checking the nav host's
 * destination and arguments afterwards. This covers the path from a teaser click through the app
 * navigator to the next route. startSignedIn signs in, records a profile timestamp, starts the
 * activity and waits until the storefront fragment, found by searching the fragment tree, has
 * rows. Each test destroys its own activity at the end.
 */
package be.pellatix.lfvp.storefront

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start, the home storefront's teasers open their targets through the app navigator: the marketing billboard its collection, a program its detail page. */
@RunWith(AndroidJUnit4::class)
class StorefrontTeaserTargetJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * Depth-first search through each fragment and its children, returning the first
     * StorefrontFragment; the storefront sits nested under the nav host and its container, so a
     * flat lookup would miss it.
     */
    private fun FragmentManager.page(): StorefrontFragment? =
        fragments.firstNotNullOfOrNull { it as? StorefrontFragment ?: it.childFragmentManager.page() }

    private fun startSignedIn(): Pair<org.robolectric.android.controller.ActivityController<VtmGoMainActivity>, NavHostFragment> {
        app.signIn()
        // commit rather than apply writes the value synchronously, so it is stored before the
        // activity starts.
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val (controller, host) = startMainActivity()
        val activity = controller.get()
        waitFor { activity.supportFragmentManager.page()?.viewmodel?.viewState?.value?.swimlanes?.isNotEmpty() == true }
        return controller to host
    }

    @Test
    fun theBillboardOpensItsCollection() {
        val (controller, host) = startSignedIn()
        compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_row-billboard"))
        // The first clickable node inside the billboard row is its call to action, which targets
        // collection col-crime.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("row_row-billboard"))).onFirst().performClick()
        waitFor { host.navController.currentDestination?.route == "collection/{collectionId}" }
        assertEquals("collection/{collectionId}", host.navController.currentDestination?.route)
        // The collection id reaches the destination as a string argument of its back stack entry.
        assertEquals("col-crime", host.navController.currentBackStackEntry!!.arguments!!.getString("collectionId"))
        controller.pause().stop().destroy()
    }

    @Test
    fun aProgramTeaserOpensItsDetailPage() {
        val (controller, host) = startSignedIn()
        compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_row-new"))
        // The first clickable node in row-new is its first teaser, p-harbour, the same order the
        // swimlane grid test expects.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("row_row-new"))).onFirst().performClick()
        waitFor { host.navController.currentDestination?.route == "details/{detailCallerParameters}" }
        assertEquals("details/{detailCallerParameters}", host.navController.currentDestination?.route)
        // getParcelable with only a key is deprecated on newer API levels, so the warning is
        // suppressed here.
        @Suppress("DEPRECATION")
        assertEquals("p-harbour", (host.navController.currentBackStackEntry!!.arguments!!.getParcelable<DetailsCallerParameters>("detailCallerParameters"))!!.assetId)
        controller.pause().stop().destroy()
    }
}
