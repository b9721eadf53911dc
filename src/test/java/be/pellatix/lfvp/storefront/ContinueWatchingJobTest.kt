package be.pellatix.lfvp.storefront

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start, the home page's continue watching row draws its teasers as continue-watching
 * tiles: a teaser that can be played shows a play button; the title under the image opens the detail
 * page; in the row's edit mode a teaser's click removes it from the backend's progress, while a my
 * list teaser still opens its detail page.
 */
@RunWith(AndroidJUnit4::class)
class ContinueWatchingJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val state = app.backend.state
    /**
     * Matches only nodes below the continue-watching row's tag, so the same title in another row
     * does not count.
     */
    private val row = hasAnyAncestor(hasTestTag("row_row-continue"))

    /**
     * Depth-first through nested child fragment managers, returning the first StorefrontFragment
     * found.
     */
    private fun FragmentManager.page(): StorefrontFragment? =
        fragments.firstNotNullOfOrNull { it as? StorefrontFragment ?: it.childFragmentManager.page() }

    private fun start(): Triple<org.robolectric.android.controller.ActivityController<VtmGoMainActivity>, NavHostFragment, StorefrontFragment> {
        app.signIn()
        val profile = state.profileOf(state.testAccount.id, null)
        app.chooseProfile(profile)
        // Seeds 2970 as m-northwind's progress before start, creating the profile's map when
        // absent, so the row has a teaser once the storefront loads.
        state.progress.getOrPut(profile.id) { ConcurrentHashMap() }["m-northwind"] = 2970
        val (controller, host) = startMainActivity()
        val activity = controller.get()
        waitFor { activity.supportFragmentManager.page()?.viewmodel?.viewState?.value?.swimlanes?.any { it is Swimlane.ContinueWatching && it.teasers.isNotEmpty() } == true }
        // Scrolls the row into view so its nodes are composed and can be matched.
        compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_row-continue"))
        return Triple(controller, host, activity.supportFragmentManager.page()!!)
    }

    @Test
    fun theTeasersTitleOpensItsDetailPage() {
        val (controller, host) = start()
        // Several clickable nodes in the row can carry "North Wind". onLast picks the last one,
        // the title under the image.
        compose.onAllNodes(hasClickAction() and hasText("North Wind") and row).onLast().performClick()
        waitFor { host.navController.currentDestination?.route == "details/{detailCallerParameters}" }
        @Suppress("DEPRECATION")
        assertEquals("m-northwind", host.navController.currentBackStackEntry!!.arguments!!.getParcelable<DetailsCallerParameters>("detailCallerParameters")!!.assetId)
        controller.pause().stop().destroy()
    }

    @Test
    fun aTeaserThatCanBePlayedShowsAPlayButton() {
        val (controller) = start()
        // The play button is a node with the Button role, described by the teaser's title, inside
        // the row.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasContentDescription("North Wind") and row).assertExists()
        controller.pause().stop().destroy()
    }

    @Test
    fun whileTheRowIsEditedAMyListTeaserOpensItsDetailPage() {
        val profile = state.profileOf(state.testAccount.id, null)
        // Puts m-lastferry in the profile's my list before start, creating a synchronized list
        // when absent, so a my list row exists.
        state.myList.getOrPut(profile.id) { java.util.Collections.synchronizedList(ArrayList()) } += "m-lastferry"
        val (controller, host, page) = start()
        // Only the continue-watching swimlane enters edit mode, yet the my list teaser must still
        // open its details.
        page.viewmodel.onSwimlaneEditButtonClicked(page.viewmodel.viewState.value.swimlanes.first { it is Swimlane.ContinueWatching })
        compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_row-mylist"))
        compose.onAllNodes(hasTestTag("teaser_The Last Ferry") and hasAnyAncestor(hasTestTag("row_row-mylist"))).onFirst().performClick()
        waitFor { host.navController.currentDestination?.route == "details/{detailCallerParameters}" }
        // My list still holds m-lastferry alone, so the click removed nothing there.
        assertEquals(listOf("m-lastferry"), state.myList[profile.id])
        controller.pause().stop().destroy()
    }

    @Test
    fun inEditModeATeasersClickRemovesItsProgress() {
        val (controller, _, page) = start()
        val profile = state.profileOf(state.testAccount.id, null)
        page.viewmodel.onSwimlaneEditButtonClicked(page.viewmodel.viewState.value.swimlanes.first { it is Swimlane.ContinueWatching })
        // Waits for recomposition, so the click lands on the edit-mode teaser.
        compose.waitForIdle()
        compose.onAllNodes(hasClickAction() and row).onFirst().performClick()
        // The removal reaches the backend asynchronously, so the test waits until the key is gone
        // from the profile's progress map.
        waitFor { state.progress[profile.id]?.containsKey("m-northwind") == false }
        assertFalse(state.progress.getValue(profile.id).containsKey("m-northwind"))
        controller.pause().stop().destroy()
    }
}
