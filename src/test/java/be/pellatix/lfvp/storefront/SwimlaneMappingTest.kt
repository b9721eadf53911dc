package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import be.pellatix.lfvp.storefront.domain.DefaultDomainMapper
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.network.DefaultTeaserResponse
import be.pellatix.lfvp.storefront.network.MarketingCallToActionResponse
import be.pellatix.lfvp.storefront.network.MetadataResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.StorefrontPageResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a storefront page response becomes swimlanes: duplicates, rows that can't be shown, overlays. */
class SwimlaneMappingTest {
    private val meta = TrackingMetaDataResponse(provider = "p", campaignId = "c")

    private fun page(vararg rows: RowResponse?, overlays: List<OverlayResponse> = emptyList()) =
        runBlocking { DefaultDomainMapper().map(StorefrontPageResponse("Home", MetadataResponse("r-1", "g", "ab"), rows.toList(), overlays), 3) }

    @Test
    fun duplicateTeasersAreLeftOutAndPageMetadataIsMerged() {
        val teasers = listOf("a", "b", "a").map { DefaultTeaserResponse(it, "Title $it") }
        val row = page(RowResponse.SwimlanePortrait("row", meta, "Row", teasers = teasers)).storefrontPage.swimlanes.single() as Swimlane.Default
        assertEquals(listOf("a", "b"), row.teasers.map { it.detailId })
        assertEquals(listOf("p", "r-1", "g", "ab", "c"), row.metaData.let { listOf(it.provider, it.requestId, it.routingGroup, it.abGroup, it.campaignId) })
    }

    @Test
    fun rowWithAnUnknownTargetIsAnErrorAndTheRestOfThePageStays() {
        val billboard = RowResponse.MarketingBillboard(
            "bb", meta, "Billboard", null, RowResponse.MarketingBillboard.BackgroundImage("s", "m", "l"),
            MarketingCallToActionResponse("Go", NavigationTargetResponse.Unknown),
        )
        val result = page(billboard, null, RowResponse.MyList("ml", meta, "My list"))
        assertEquals(1, result.errors.size)
        assertEquals(listOf("ml"), result.storefrontPage.swimlanes.map { it.id })
    }

    @Test
    fun continueWatchingTeaserFindsItsBlockingOverlay() {
        fun teaser(id: String, overlay: String?) = RowResponse.ContinueWatching.Teaser(id, "$id-1", id, blockingOverlayId = overlay)
        val row = page(
            RowResponse.ContinueWatching("cw", meta, "Continue", teasers = listOf(teaser("a", "kids"), teaser("b", "gone"), teaser("c", null))),
            overlays = listOf(OverlayResponse.Snackbar("kids", "Not for kids")),
        ).storefrontPage.swimlanes.single() as Swimlane.ContinueWatching
        assertEquals("kids", row.teasers[0].blockingOverlay.getOrNull()?.id)
        assertTrue(row.teasers[1].blockingOverlay.isLeft())
        assertEquals(null, row.teasers[2].blockingOverlay.getOrNull())
    }
}
