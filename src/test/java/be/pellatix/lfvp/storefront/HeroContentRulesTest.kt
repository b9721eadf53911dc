/*
 * Checks the storefront's teaser label mappers and HeroContentViewStateMapper as plain functions.
 * Each of the six label mappers, invoked directly, must map an emphasized TeaserLabel to a
 * highlighted label and any other to a regular one. The hero mapper must build a HeroContent from
 * a Top10 teaser view state, using title art when the teaser has an art URL and plain text
 * otherwise.
 */
package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent.Label
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonTeaserLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.ContinueWatchingTeaserLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.DefaultTeaserLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.HeroContentViewStateMapper
import be.pellatix.lfvp.storefront.presentation.mapper.LiveTeaserLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.MyListsTeaserLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.OnTop10TeaserLabelMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo

/** The hero's rules: an emphasized teaser label is highlighted, the same for every teaser kind; title art stands in for the title. */
class HeroContentRulesTest {
    @Test
    fun anEmphasizedLabelIsHighlightedAndAnyOtherRegularForEveryTeaserKind() {
        // The loop stops at the first mapper that differs, and the assertion message does not name
        // which one it was.
        listOf(
            DefaultTeaserLabelMapper, LiveTeaserLabelMapper, ComingSoonTeaserLabelMapper,
            ContinueWatchingTeaserLabelMapper, MyListsTeaserLabelMapper, OnTop10TeaserLabelMapper,
        ).forEach { mapper ->
            assertEquals(Label.Highlighted("New"), mapper(TeaserLabel("New", emphasized = true)))
            assertEquals(Label.Regular("2023"), mapper(TeaserLabel("2023", emphasized = false)))
        }
    }

    @Test
    fun aTop10TeasersHeroShowsItsTitleArtElseItsTitleWithItsLabelsAndLogo() {
        val teaser = Swimlane.Top10.Teaser(
            "t-1", "m-1", "North Wind", "https://img/art", null, null, "Two sisters.", "https://img/hero",
            listOf(TeaserLabel("#1", true), TeaserLabel("2023", false)), PremiumProductLogo("https://img/logo", "Plus"),
        )
        // The hero takes its id t-1 and its description from the wrapped teaser.
        val hero = HeroContentViewStateMapper(TeaserViewState.Top10("m-1", teaser, "North Wind", "1", null, null))
        // Labels keep their order: #1, emphasized, becomes highlighted and 2023 stays regular. The
        // domain logo becomes the presentation logo with the same URL and name.
        assertEquals(
            HeroContent(
                HeroContent.Title.Art("https://img/art", "North Wind"), "Two sisters.", "https://img/hero", "t-1",
                PresentationPremiumProductLogo("https://img/logo", "Plus"), listOf(Label.Highlighted("#1"), Label.Regular("2023")),
            ),
            hero,
        )
        // Title art still carries the title as its content description.
        assertEquals("North Wind", hero.title.contentDescription)
        // With the art URL removed, the title falls back to plain text.
        val plain = HeroContentViewStateMapper(TeaserViewState.Top10("m-1", teaser.copy(titleArtImageUrl = null), "North Wind", "1", null, null))
        assertEquals(HeroContent.Title.Text("North Wind"), plain.title)
    }
}
