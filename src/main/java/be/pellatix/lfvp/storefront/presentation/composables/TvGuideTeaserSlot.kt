/*
 * Draws one item of a lazy teaser row: kind picks either a kids profile teaser or a TV guide
 * teaser. The teaser and the stored callback are cast to that kind's types, and the callback is
 * wrapped in a remembered zero-argument click lambda.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Teaser item content: kind 0 renders a TV guide teaser, any other kind a kids profile teaser.
 */
class TvGuideTeaserSlot {
    val kind: Int
    /**
     * Typed only as Function so one field can hold a one-argument profile callback or a
     * two-argument TV guide callback; kind must match it, or the cast below throws
     * ClassCastException.
     */
    val onTeaserClicked: Function<Unit>

    constructor(kind: Int, onTeaserClicked: Function<Unit>) : super() {
        this.kind = kind
        this.onTeaserClicked = onTeaserClicked
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    public fun invoke(
        c: LazyItemScope,
        index: Int,
        teaser: Any,
        modifier: Modifier
    ): Unit {
        when {
            this.kind != 0 -> {
                val profile = teaser as TeaserViewState.KidsProfile
                val onClick = this.onTeaserClicked as (TeaserViewState.KidsProfile) -> Unit
                // Rebuilt only when the callback or the profile changes.
                val onProfileClicked = remember(onClick, profile) {
                    {
                        onClick(profile)
                    }
                }
                val profileConfig = storefrontComposeConfigProvider.grid.profile
                // The resolved amountOfItems, as a Float, goes to itemsWidthSizedBy, and the
                // result is chained after the incoming modifier.
                val profileTeaserModifier = modifier.then(c.itemsWidthSizedBy(Modifier,
                    profileConfig.amountOfItems.resolve().toFloat()))
                c.ProfileTeaser(profile = profile, onClick = onProfileClicked, modifier =
                    profileTeaserModifier)
              }
            else -> {
                val tvGuideTeaser = teaser as TeaserViewState.TvGuide
                val onClick = this.onTeaserClicked as (TeaserViewState.TvGuide, Int) -> Unit
                // The index is a key too, so a teaser that moves to another position gets a lambda
                // that reports its new index.
                val onTeaserClicked = remember(onClick, tvGuideTeaser, index) {
                    {
                        onClick(tvGuideTeaser, index)
                    }
                }
                // Unlike the profile branch, the incoming modifier is used as is, with no item
                // width added.
                c.TvGuideTeaser(teaser = tvGuideTeaser, onClick = onTeaserClicked, modifier =
                    modifier)
              }
        }
    }
}
