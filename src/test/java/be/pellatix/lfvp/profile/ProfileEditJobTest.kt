/*
 * Drives the whole app, started on its main activity, from a stored sign-in. The test writes auth
 * data for the backend's test account, adds a second adult profile Sam to that account's backend
 * profile list, selects the owner's profile and navigates to the profile page. From there it walks
 * the UI through the switcher, the form, a rename and a two-step delete. Each result is checked
 * directly on the backend's profile objects. Navigation and network calls finish asynchronously,
 * so every step waits on the nav route or the semantics tree before it acts.
 */
package be.pellatix.lfvp.profile

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.stubs.backend.Profile as BackendProfile
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Signed in on a phone, the profile page's "manage profiles" opens the switcher in edit mode; a profile tapped there
 * opens its form: a new name is saved at the backend stand-in, and its delete button (after its question) deletes it.
 */
@RunWith(AndroidJUnit4::class)
class ProfileEditJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val state = app.backend.state

    /**
     * True when at least one node matches; unlike onNode, this neither throws on zero matches nor
     * on several.
     */
    private fun exists(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Matches a control labelled either by visible text or by content description.
     */
    private fun button(label: String) = hasText(label).or(hasContentDescription(label))

    private fun openForm(host: NavHostFragment, name: String) {
        // Waits for a switcher route with the profile's tile, then for a form route with a
        // scrollable container, so the form is composed before its fields are touched.
        waitFor { host.navController.currentDestination?.route?.startsWith("profile_switcher/") == true && exists(hasContentDescription(name)) }
        compose.onAllNodes(hasContentDescription(name)).onFirst().performClick()
        waitFor { host.navController.currentDestination?.route?.startsWith("profile_form") == true && exists(hasScrollAction()) }
    }

    @Test
    fun aProfileIsRenamedAndDeletedFromTheProfilePage() {
        graph.authManager.dataStore.storeAuthData(
            AuthData(
                state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE,
                UserInfo(state.testAccount.email, "Tess", 0L, UserInfo.Gender.FEMALE),
            ),
        )
        val tess = state.profileOf(state.testAccount.id, null)
        val profiles = state.profiles.getValue(state.testAccount.id)
        // Adding the backend object itself lets the later rename and delete be observed on sam and
        // profiles.
        val sam = BackendProfile("p-sam", "Sam", 2, false, "1990-05-01").also { profiles.add(it) }
        app.chooseProfile(tess)
        val (controller, host) = startMainActivity()
        graph.vtmGoNavigator().navigateToProfile(host.navController as NavHostController)
        val manage = button(app.getString(R.string.profile_manage))
        waitFor { exists(manage) }
        compose.onAllNodes(manage).onFirst().performClick()

        openForm(host, "Sam")
        val name = hasContentDescription(app.getString(VtmGoProfileResourceProvider(app.resources).form.name))
        compose.onNode(name).performTextClearance()
        compose.onNode(name).performTextInput("Samuel")
        val save = button(app.getString(R.string.profile_form_update_adult_profile))
        // The save button can lie below the visible part of the scrollable form, so the form is
        // scrolled to it before the click.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(save)
        compose.onAllNodes(save).onFirst().performClick()
        waitFor { sam.name == "Samuel" && host.navController.currentDestination?.route?.startsWith("profile_switcher/") == true }
        assertEquals("Samuel", sam.name)

        openForm(host, "Samuel")
        val delete = button(app.getString(R.string.profile_form_remove_adult_profile))
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(delete)
        compose.onAllNodes(delete).onFirst().performClick()
        // The first tap opens a confirmation with the same label, so the match count rises above
        // one and the last match is the confirming button.
        waitFor { compose.onAllNodes(delete).fetchSemanticsNodes().size > 1 }
        compose.onAllNodes(delete).onLast().performClick()
        waitFor { profiles.none { it.id == sam.id } }

        assertTrue(profiles.none { it.id == sam.id })
        assertTrue(profiles.any { it.id == tess.id })
        // The nav host is removed and the looper idled before the activity is torn down, so
        // pending fragment and Compose work finishes first.
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
