/*
 * Checks what navigateToDownloadsUpsell passes to the navigator for a given DownloadsUpsell,
 * without any real navigation. A dynamic proxy implements VtmGoNavigator, records the arguments of
 * each navigateToUpsell call and returns null for every method. open calls the function once and
 * expects exactly one recorded call. The tests cover the header chosen for each needed product and
 * the missing offer section when no products are needed.
 */
package be.pellatix.lfvp.upsell

import android.app.Application
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import be.pellatix.lfvp.download.presentation.navigateToDownloadsUpsell
import be.pellatix.lfvp.upsell.presentation.UpsellHeader
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** What the downloads upsell hands the upsell screen: the products as the backend gave them, a header per product. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpsellRulesTest {
    private val opened = mutableListOf<Pair<UpsellViewState, UpsellScreenName>>()
    /**
     * Reads arguments by position: index 1 is the view state and index 2 the screen name, while
     * index 0 is left unread.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VtmGoNavigator::class.java)) { _, method, args ->
        if (method.name == "navigateToUpsell") opened += args[1] as UpsellViewState to args[2] as UpsellScreenName
        null
    } as VtmGoNavigator

    private fun open(upsell: DownloadsUpsell): Pair<UpsellViewState, UpsellScreenName> {
        // The NavHostController needs only the application context here.
        navigateToDownloadsUpsell(navigator, NavHostController(ApplicationProvider.getApplicationContext()), upsell)
        // single() fails if navigateToUpsell was called zero times or more than once.
        return opened.single()
    }

    @Test
    fun aProductWithALogoShowsItsLogoAndOneWithoutItsName() {
        val (state, screen) = open(
            DownloadsUpsell(
                "Downloads are full", listOf(DownloadsUpsell.Current("Basic", "3 downloads", "https://img.example/basic.png")),
                listOf(
                    DownloadsUpsell.Needed("Plus", "https://img.example/plus.png", listOf("More downloads"), true),
                    DownloadsUpsell.Needed("Family", null, listOf("Four screens"), false),
                ),
            ),
        )
        assertEquals(UpsellScreenName.UPSELL_DOWNLOAD, screen)
        assertEquals("Basic", state.currentSubscriptions.single().name)
        val headers = state.neededSubscriptionsSection!!.upsellSubscriptions.map { it.header }
        // Plus has a logo URL and gets a Logo header with that URL and its name. Family's logo is
        // null, so it falls back to a Title with its name.
        assertEquals(listOf(UpsellHeader.Logo("https://img.example/plus.png", "Plus"), UpsellHeader.Title("Family")), headers)
    }

    @Test
    fun withoutNeededProductsThereIsNoOfferSection() {
        // Empty current and needed lists.
        val (state, _) = open(DownloadsUpsell("Downloads are full", emptyList(), emptyList()))
        // With no needed products the state has no offer section at all, rather than an empty one.
        assertNull(state.neededSubscriptionsSection)
    }
}
