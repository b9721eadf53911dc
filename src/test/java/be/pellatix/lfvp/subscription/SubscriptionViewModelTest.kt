/*
 * Checks the view state SubscriptionViewModel derives from fixed SubscriptionScreenViewData and
 * from the auth manager of the test application's dependency graph. Each test first sets or clears
 * the stored auth data, then builds a fresh view model and reads its current viewState value at
 * once. So the state has to reflect the stored auth as soon as the view model exists.
 */
package be.pellatix.lfvp.subscription

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.designsystem.SubscriptionInfoViewState
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewData
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewModel
import be.pellatix.vtmgo.TestVtmGoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The screen's state: the products in their order, each with its selling points, under the stored account's e-mail;
 * signed out, no e-mail.
 */
@RunWith(AndroidJUnit4::class)
class SubscriptionViewModelTest {
    private val graph = ApplicationProvider.getApplicationContext<TestVtmGoApplication>().vtmGoDepGraphBuilder
    /**
     * One current product and two others. The second of the others has no selling points, and the
     * test expects the order Plus then Max to survive into the state.
     */
    private val data = SubscriptionScreenViewData(
        listOf(SubscriptionViewData("Basic", "2 downloads", listOf("HD"), "basic.jpg")),
        listOf(SubscriptionViewData("Plus", "More", listOf("4K", "Offline"), "plus.jpg"), SubscriptionViewData("Max", "All", emptyList(), "max.jpg")),
    )

    private fun viewState() =
        SubscriptionViewModel(data, graph.authManager, DefaultPushCallbacks(graph.analyticsEventTracker)).viewState.value

    @Test
    fun theStateListsTheProductsUnderTheAccountsEmail() {
        graph.authManager.dataStore.storeAuthData(AuthData("token", Long.MAX_VALUE, UserInfo("tess@example.com", "Tess", 0L, UserInfo.Gender.FEMALE)))
        val state = viewState()

        assertEquals("tess@example.com", state.emailAddress)
        // The current product maps to SubscriptionInfoViewState with the image second and the
        // description last. For example, SubscriptionViewData("Basic", "2 downloads", ["HD"],
        // "basic.jpg") becomes ("Basic", "basic.jpg", ["HD"], "2 downloads").
        assertEquals(listOf(SubscriptionInfoViewState("Basic", "basic.jpg", listOf("HD"), "2 downloads")), state.currentSubscriptions)
        assertEquals(listOf("Plus", "Max"), state.others.map { it.name })
        assertEquals(listOf("4K", "Offline"), state.others.first().uniqueSellingPoints)
    }

    @Test
    fun signedOutTheStateHasNoEmail() {
        // With no stored auth data the view model has no account, and the e-mail comes back null.
        graph.authManager.dataStore.clearAuthData()
        assertNull(viewState().emailAddress)
    }
}
